/*
 * Menu action that lets a user edit an element's notes: for the Element25 behind the graphic
 * element, it checks the element password, shows the notes object in a modal FormObjectEdit and
 * saves it once the form closes. msBridge.ModificheInCorso stays true for the whole action.
 */
package bribelia.Elementi.popupmenu;

import cpLibUI.ElementoGrafico;
import cpLibUI.datagui.editor.FormObjectEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import lcelement25.Element25;
import lcelement25.properties.verifica_proprieta;

import libreriacpsoft.FunzioniVarie;

import bribelia.Main;

import myshelterbridge.msBridge;

/**
 * Gerisce l'evento di una jMenuItem per mostrare la finestra per le note dell'elemento
 */
public class popupmenu_elementograficoNote implements ActionListener{
    /**
     * Its getVarObject is cast to Element25 on each click, so it must hold one.
     */
    ElementoGrafico elemento_grafico;
        
    public popupmenu_elementograficoNote (ElementoGrafico elemento_grafico){        
        this.elemento_grafico= elemento_grafico;        
        
        
    }
    
    public void  actionPerformed(ActionEvent ae) {
        Element25 elemento25 = (Element25) elemento_grafico.getVarObject();        
        // Raised before the password prompt so the whole check-and-edit span counts as an edit in
        // progress.
        msBridge.ModificheInCorso=true;//settiamo che sono in corso modifiche
        if (verifica_proprieta.verifica_password_elemento(elemento25)){
            try {
                FormObjectEdit    frm;
                frm=new FormObjectEdit();
                frm.setTitoloForm(Main.lingaBD.getString ("TitoloFinestraImpostazioniNoteElemento"));
                frm.setBundle(Main.lingaBD);
                // Modal, so setVisible returns only after the user closes the form, and
                // SalvaOggetto then saves their edits.
                frm.setModal(true);
                frm.setSize(620,330);
                frm.Inizializza();
                frm.LoadObjectToEdit(elemento25.getOggettoNoteElemento());
                FunzioniVarie.CentraFinestra(frm);
                frm.setVisible(true);
                elemento25.getOggettoNoteElemento().SalvaOggetto();
                
            } catch (NoSuchMethodException ex) {
                Logger.getLogger(popupmenu_elementograficoNote.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(popupmenu_elementograficoNote.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalArgumentException ex) {
                Logger.getLogger(popupmenu_elementograficoNote.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InvocationTargetException ex) {
                Logger.getLogger(popupmenu_elementograficoNote.class.getName()).log(Level.SEVERE, null, ex);
            }
        } 
        // Cleared alike on a denied password, a finished edit, or any of the four logged
        // reflection exceptions.
        msBridge.ModificheInCorso=false;            
    }
    
}
