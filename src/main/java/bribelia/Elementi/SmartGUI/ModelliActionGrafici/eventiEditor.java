/*
 * Handles the add, remove and edit buttons of a RecordCondizioni row through the evtAggRimEdit
 * callbacks. Add inserts a new condition right after this row. Remove asks for confirmation, then
 * detaches the row's SE and ALLORA panels, drops its graphic element, selects another element and
 * removes the condition from its action model. Edit flips the row's editing flag.
 */
package bribelia.Elementi.SmartGUI.ModelliActionGrafici;

import cpLibUI.ElementoGrafico;
import cpLibUI.grAggRimEdit.evtAggRimEdit;

import javax.swing.JOptionPane;
import javax.swing.JSplitPane;

import libreriacpsoft.BottoniApplicazioni.cpBottoneStandart;

import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Condizioni;

class eventiEditor implements evtAggRimEdit {
    RecordCondizioni rec_cond=null;
    public eventiEditor(RecordCondizioni Rec_Condizioni) {
        rec_cond=Rec_Condizioni;
    }
    @Override
    public void ARE_Aggiungi_Cliccato(cpBottoneStandart bt) {
        // One past this row's index places the new condition directly below it: a row at index 2
        // gets the new one at 3.
        rec_cond.getSuoPannelloGui_Condizioni().Aggiungi_Condizione(rec_cond.getSuoContenitoreGrafico(),rec_cond.getSuoElementoGrafico().getIndice()+1);
    }

    @Override
    public void ARE_Rimuovi_Cliccato(cpBottoneStandart bt) {
        // The dialog is centred on the component three levels above the button.
        int Risposta=JOptionPane.showConfirmDialog(bt.getParent().getParent().getParent(), "Cancello questa riga?", "Richiesta", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (Risposta==JOptionPane.YES_OPTION){
            // The ALLORA panel's parent is cast to JSplitPane, and both panels leave it before the
            // graphic element is removed.
            JSplitPane contenitore=(JSplitPane)rec_cond.getSuoPannelloGUI_ALLORA().getParent();
            contenitore.remove(rec_cond.getSuoPannelloGUI_ALLORA());
            contenitore.remove(rec_cond.getSuoPannelloGUI_SE());
            contenitore.repaint();
            ElementoGrafico el=rec_cond.getSuoElementoGrafico();
            int posizione=el.getIndice();
            rec_cond.getSuoContenitoreGrafico().RimuoviElementoGrafico(el);
            el=null;
            rec_cond.getSuoContenitoreGrafico().AggiornaContenitore();
            // The count is taken after the removal and refresh. The element now at the removed
            // position is selected, except that a position equal to the last index wraps to 0;
            // e.g. removing index 1 with four components left selects component 1.
            int n_componenti=rec_cond.getSuoContenitoreGrafico().getContenitore().getComponentCount();
            if (posizione==n_componenti-1){posizione=0;}
            ElementoGrafico  elemento_da_selezionare=(ElementoGrafico) rec_cond.getSuoContenitoreGrafico().getContenitore().getComponent(posizione);
            elemento_da_selezionare.SimulaIlClick();
            // The model is removed last, through the action model that owns the condition.
            Modello_Condizioni cond_mom=rec_cond.getMod_condizione();
            
            cond_mom.getSuoModello_Azioni().Rimuovi_Condizione(cond_mom);
            
            
        }
        
    }

    @Override
    public void ARE_Edit_Cliccato(cpBottoneStandart bt) {
        rec_cond.setEdit_In_Corso(!rec_cond.isEdit_In_Corso());
    }
    
}
