package bribelia.core.classloader;

import lccontrollerv30.LCControllerInterface;

/**
 * Controller delle schede caricati come plug-in.
 */
public class ControllerContainer extends ContenitoreJar {

    /** Nuova istanza per ogni chiamata, o null se la classe non c'e'. */
    public LCControllerInterface getNewIstanceFromCardName(String nomeClasse) {
        return nuovaIstanza(nomeClasse, LCControllerInterface.class);
    }
}
