package lccontrollerv30;

import java.util.List;

/**
 * Controller di una scheda, caricato come plug-in: la descrizione (io.InputOutputValue) di ogni
 * uscita e di ogni ingresso, nell'ordine dei canali della scheda.
 */
public interface LCControllerInterface {

    List getOutputValue();

    List getInputValue();
}
