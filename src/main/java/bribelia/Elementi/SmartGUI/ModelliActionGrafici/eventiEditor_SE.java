package bribelia.Elementi.SmartGUI.ModelliActionGrafici;

import cpLibUI.ElementoGrafico;
import cpLibUI.grAggRimEdit.evtAggRimEdit;

import libreriacpsoft.BottoniApplicazioni.cpBottoneStandart;

/**
 * Classe che gestisce gli eventi sui pulsanti presenti all'interno del editor
 * Serve a gestire l'effettiva aggiunta di un nuovo SE in alla fila dei SE una fila sopra il padre
 * schiacciando sul pulsante + oppure la rimozione del proprio SE schiacciando sul pulsante -
 * Si deve trovare necessariamente alla stessa altezza di un SE.
 *
 */

class eventiEditor_SE implements evtAggRimEdit {
    /**
     * Set once by the constructor and dereferenced by every handler without a check, so building
     * this with a null record makes the first click throw a NullPointerException.
     */
    Record_SE rec_cond = null;

    public eventiEditor_SE(Record_SE Rec_Condizioni) {
        rec_cond = Rec_Condizioni;
    }

    /**
     * The + button inserts the new SE at the index right after this SE's own element, so it lands
     * directly below it. For an element at index 2, the new one goes in at 3.
     */
    public void ARE_Aggiungi_Cliccato(cpBottoneStandart bt) {
        rec_cond.getSuoPannelloGui_Condizioni().Aggiungi_Condizione(rec_cond.getSuoContenitoreGrafico(), rec_cond.getSuoElementoGrafico().getIndice() + 1);
    }

    public void ARE_Rimuovi_Cliccato(cpBottoneStandart bt) {
        // Prints the list size before removal; the matching print after the refresh shows whether
        // the controller's list changed.
        System.out.println(rec_cond.getSuoPannelloGui_Condizioni().getCtrlGenCondizioni().getListaElementi().size());
        ElementoGrafico el = rec_cond.getSuoElementoGrafico();
        // The element is removed from the container first and the container is refreshed only
        // afterwards, so the refresh lays out the reduced set of components.
        rec_cond.getSuoContenitoreGrafico().RimuoviElementoGrafico(el);
        el = null;
        rec_cond.getSuoContenitoreGrafico().AggiornaContenitore();
        System.out.println(rec_cond.getSuoPannelloGui_Condizioni().getCtrlGenCondizioni().getListaElementi().size());

    }

    /**
     * The edit button does nothing for an SE.
     */
    public void ARE_Edit_Cliccato(cpBottoneStandart bt) {
    }
}
