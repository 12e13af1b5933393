// Stand-in for the cpLibUI library (grAggRimEdit.evtAggRimEdit), written from its callers.
package cpLibUI.grAggRimEdit;

import libreriacpsoft.BottoniApplicazioni.cpBottoneStandart;

public interface evtAggRimEdit {

    void ARE_Aggiungi_Cliccato(cpBottoneStandart bt);

    void ARE_Rimuovi_Cliccato(cpBottoneStandart bt);

    void ARE_Edit_Cliccato(cpBottoneStandart bt);
}
