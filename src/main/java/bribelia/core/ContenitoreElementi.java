package bribelia.core;

import java.util.ArrayList;

import lcelement25.Element25;

/**
 * Tutti gli elementi caricati.
 */
public class ContenitoreElementi extends ArrayList<Element25> {

    /** L'elemento con quell'id (e quell'etichetta, se non vuota), o null. */
    public Element25 getElemento(long id, String etichetta) {
        for (Element25 el : this) {
            if (el.getId_Lista_elementi_gruppo() == id && (etichetta == null || etichetta.isEmpty() || etichetta.equals(el.getEtichettaElemento()))) {
                return el;
            }
        }
        return null;
    }
}
