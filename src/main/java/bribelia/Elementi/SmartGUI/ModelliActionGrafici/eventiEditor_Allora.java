/*
 * Handles the add, remove and edit buttons of a Record_Allora row. Add inserts a new condition
 * right after this row's index in the same container. Remove drops the row's graphic element
 * without asking and prints the size of the condition controller's element list to standard output
 * before and after. Edit does nothing.
 */
package bribelia.Elementi.SmartGUI.ModelliActionGrafici;

import cpLibUI.ElementoGrafico;
import cpLibUI.grAggRimEdit.evtAggRimEdit;

import libreriacpsoft.BottoniApplicazioni.cpBottoneStandart;

class eventiEditor_Allora implements evtAggRimEdit {
    Record_Allora rec_cond=null;
    public eventiEditor_Allora(Record_Allora Rec_Condizioni) {
        rec_cond=Rec_Condizioni;
    }
    @Override
    public void ARE_Aggiungi_Cliccato(cpBottoneStandart bt) {
        // One past the current index puts the new condition directly below this row.
        rec_cond.getSuoPannelloGui_Condizioni().Aggiungi_Condizione(rec_cond.getSuoContenitoreGrafico(),rec_cond.getSuoElementoGrafico().getIndice()+1);
    }

    @Override
    public void ARE_Rimuovi_Cliccato(cpBottoneStandart bt) {
        System.out.println(rec_cond.getSuoPannelloGui_Condizioni().getCtrlGenCondizioni().getListaElementi().size());
            ElementoGrafico el=rec_cond.getSuoElementoGrafico();
            // The container is refreshed after removal so the row disappears from view.
            rec_cond.getSuoContenitoreGrafico().RimuoviElementoGrafico(el);
            el=null;
            rec_cond.getSuoContenitoreGrafico().AggiornaContenitore();
        
        System.out.println(rec_cond.getSuoPannelloGui_Condizioni().getCtrlGenCondizioni().getListaElementi().size());

    }
    @Override
    public void ARE_Edit_Cliccato(cpBottoneStandart bt) {
        
    }
    
}
