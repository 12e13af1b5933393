package bribelia.core.classloader;

import bribelia.msElementV4.msElementV4;

/**
 * Elementi V4 (tipo 14) caricati come plug-in.
 */
public class ElementContainerV31 extends ContenitoreJar {

    /** Nuova istanza per ogni chiamata, o null se la classe non c'e'. */
    public msElementV4 getNewIstanceFromElementName(String nomeClasse) {
        return nuovaIstanza(nomeClasse, msElementV4.class);
    }
}
