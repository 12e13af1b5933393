/*
 * Menu action that opens the advanced-settings editor for the Element25 held by a graphic element,
 * guarded by the element's password check. While it runs, msBridge.ModificheInCorso is true to
 * mark edits in progress. After the modal editor closes, the advanced-properties object is saved
 * and the element reloads its custom log class, warning the user if none is found.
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
import myshelterbridge.msUtility;

/**
 * Gerisce l'evento di una jMenuItem per mostrare la finestra per le impostazioni avanzate
 */
public class popupmenu_elementografico implements ActionListener{
    /**
     * Graphic element whose getVarObject must be an Element25; the cast in actionPerformed fails
     * otherwise.
     */
    ElementoGrafico elemento_grafico;
        
    public popupmenu_elementografico (ElementoGrafico elemento_grafico){        
        this.elemento_grafico= elemento_grafico;        
        
        
    }
    
    public void  actionPerformed(ActionEvent ae) {
        Element25 elemento25 = (Element25) elemento_grafico.getVarObject();
        msBridge.ModificheInCorso=true;//settiamo che sono in corso modifiche
        if (verifica_proprieta.verifica_password_elemento(elemento25)){
            try {
                FormObjectEdit    frm;
                frm=new FormObjectEdit();
                frm.setTitoloForm(Main.lingaBD.getString ("TitoloFinestraImpostazioniAvanzateElemento"));
                frm.setBundle(Main.lingaBD);
                // Being modal, the form blocks in setVisible until it is closed, so the save below
                // sees the user's edits.
                frm.setModal(true);
                frm.setSize(640,400);
                frm.Inizializza();
                frm.LoadObjectToEdit(elemento25.getOggettoProprietaAvanzate());
                FunzioniVarie.CentraFinestra(frm);
                frm.setVisible(true);
                elemento25.getOggettoProprietaAvanzate().SalvaOggetto();
                
                // Reloaded after each save so a changed custom log class takes effect; false only
                // brings up a warning, and the saved settings stay.
                if (!elemento25.carica_classe_log_custom()){
                    msUtility.MessageBoxShow(null, "Attenzione la classe per il logging custom, non è stata trovata!!!");
                }
                
            } catch (NoSuchMethodException ex) {
                Logger.getLogger(popupmenu_elementografico.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(popupmenu_elementografico.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalArgumentException ex) {
                Logger.getLogger(popupmenu_elementografico.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InvocationTargetException ex) {
                Logger.getLogger(popupmenu_elementografico.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Reached whether the check failed, the edit succeeded, or a reflection exception was
        // logged.
        msBridge.ModificheInCorso=false;            

    }
    
}
