package bribelia.controllerschede.zegbee;

/**
 * Ricerca dei moduli ZegBee collegati alle porte USB.
 */
public interface EsploraControllerUSB {

    String[] getController();
}
