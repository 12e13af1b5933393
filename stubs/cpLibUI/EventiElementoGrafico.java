// Stand-in for the cpLibUI library (EventiElementoGrafico), written from its callers.
package cpLibUI;

import java.awt.event.MouseEvent;

/** Eventi degli elementi di un ContenitoreElementiGrafici, inviati al gestore del contenitore. */
public interface EventiElementoGrafico {

    default void el_cliccato(ElementoGrafico el) {}

    void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el);

    void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el);

    void el_PopMenu_Elimina_Cliccato(ElementoGrafico el);

    /** Gruppo aperto: inviato al gestore del contenitore del gruppo, che lo riempie. */
    void el_Gruppo_Aperto(ElementoGrafico el);

    default void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el) {}

    /** L'elemento e' gia' nella nuova posizione; PercorsoDiProvenienza e' il percorso del contenitore. */
    void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el, String PercorsoDiProvenienza);

    void el_PopMenu_Esporta_Cliccato(ElementoGrafico el);

    void el_PopMenu_Duplica_Cliccato(ElementoGrafico el);

    void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici con_ele);

    void el_PopMenu_SmartGui_Cliccato(ElementoGrafico el);

    void el_cliccato(ElementoGrafico el, MouseEvent evt);

    /** Un elemento trascinato da un altro contenitore e' stato rilasciato su con_ele. */
    void QuandoRiceviDropDaUnContenitoreEsterno(ContenitoreElementiGrafici con_ele, ElementoGrafico elemento_ricevuto);

    void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico el);

    /** Prima di aprire un gruppo (doppio click): false lo lascia chiuso. */
    boolean el_Prima_che_apro_Gruppo(ElementoGrafico el);
}
