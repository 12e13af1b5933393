package lcelement25.expression;

import bribelia.core.ContenitoreElementi;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lcelement25.Element25;

import myshelterbridge.msBridge;

/**
 * Espressione di un elemento Expression (tipo 13). Gli elementi citati nel testo come [id] vengono
 * risolti da InizializzaExpression, dopo che tutti gli elementi sono caricati.
 */
public class Espressioni_Elemento {

    private static final Pattern RIFERIMENTO = Pattern.compile("\\[(\\d+)\\]");
    private String TestoEspressioni = "";
    private final ArrayList<Element25> ElementiRiferiti = new ArrayList<>();

    public Espressioni_Elemento(Element25 ElementoProprietario) {
    }

    public void setTestoEspressioni(String TestoEspressioni) {
        this.TestoEspressioni = TestoEspressioni;
    }

    public ArrayList<Element25> getElementiRiferiti() {
        return ElementiRiferiti;
    }

    /**
     * Risolve i riferimenti [id] nel contenitore dato (null = msBridge.ContenitoreGlobale); i
     * riferimenti non trovati vengono saltati.
     */
    public void InizializzaExpression(ContenitoreElementi contenitore) {
        ContenitoreElementi elementi = contenitore != null ? contenitore : msBridge.ContenitoreGlobale;
        ElementiRiferiti.clear();
        Matcher m = RIFERIMENTO.matcher(TestoEspressioni);
        while (m.find() && elementi != null) {
            Element25 el = elementi.getElemento(Long.parseLong(m.group(1)), "");
            if (el != null && !ElementiRiferiti.contains(el)) {
                ElementiRiferiti.add(el);
            }
        }
    }
}
