/*
 * Shows each form panel created by the inherited selection dialog in a separate modal window.
 * After that window closes, it reloads the graphic-element container attached through
 * setContenitoreElementi by firing the container's group-opened event on its group element. The
 * container has to be set before any panel is created, because the refresh step reads it
 * unconditionally.
 */
package bribelia.Config_Appliance.EstensioniDialog;

import cpLibUI.ContenitoreElementiGrafici;

import it.unitsoftware.appliance.gui.ICMSSelectionDialogAbstract;
import it.unitsoftware.appliance.gui.panels.ICMSFormPanel;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;

import libreriacpsoft.FunzioniVarie;

public class dialog_ICM extends ICMSSelectionDialogAbstract{
 
    
    public ContenitoreElementiGrafici contenitoreElementi=null; 

    public void setContenitoreElementi(ContenitoreElementiGrafici contenitoreElementi) {
        this.contenitoreElementi = contenitoreElementi;
        
    }
    

    public dialog_ICM(Frame parent, Runnable refreshRunnable, boolean buildSelectionPanel) {
        super(parent, refreshRunnable, buildSelectionPanel);
        
    
        
    }

    public dialog_ICM(Frame parent, Runnable refreshRunnable, boolean buildSelectionPanel, int opzSelectionPanel) {
        super(parent, refreshRunnable, buildSelectionPanel, opzSelectionPanel);
       
        
    }

    
    

    /**
     * setVisible on the modal dialog blocks until the user closes it, so the container refresh
     * below runs only after editing ends; dispose then releases the window.
     */
    @Override
    protected void newPanelCreated(ICMSFormPanel x) {
        JDialog fn = new JDialog();
        fn.setLayout(new BorderLayout());
        fn.add(x);
        fn.setSize(640, 480);
        FunzioniVarie.CentraFinestra(fn);
        fn.setModal(true);
        fn.setVisible(true);
        fn.dispose();
        //poi aggiorno il contenitore
        contenitoreElementi.getEventielementi().el_Gruppo_Aperto(contenitoreElementi.getSuoElementoGraficoTipoGruppo());
    }

    
}
