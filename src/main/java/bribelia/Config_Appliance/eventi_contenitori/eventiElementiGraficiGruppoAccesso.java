/*
 * Shows the AccessGroup records as elements inside a group of the graphic container and lets the
 * user edit or delete them. Opening the group empties its container and refills it from
 * AccessGroupDao.getFullElements, one element per record, with the record attached and a string id
 * derived from its id. Properties edits the attached record in a modal AccessGroupUserForm, then
 * relabels the element and reloads the enclosing group through el_Gruppo_Aperto. Delete asks for
 * confirmation, deletes through the DAO and only on success removes the element from its
 * container; failures are logged and shown in an ErrorDialog.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import com.muscariello.smm.DeletionException;
import com.muscariello.smm.SMMException;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import it.unitsoftware.appliance.gui.AccessGroupUserForm;
import it.unitsoftware.appliance.gui.panels.ErrorDialog;
import it.unitsoftware.lats.dao.AccessGroupDao;
import it.unitsoftware.lats.models.AccessGroup;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import libreriacpsoft.FunzioniVarie;

import bribelia.ConfigureAppliance;
import bribelia.Main;
import bribelia.config_appliance.tool.GUIContext;

import myshelterbridge.msBridge;

public class eventiElementiGraficiGruppoAccesso implements EventiElementoGrafico
{      
    /**
     * Icon used as both images of every element created in el_Gruppo_Aperto, loaded once per
     * handler instance from a resource relative to Main.
     */
    private ImageIcon imA = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/gruppi-accesso.png"));
    
    @Override
    public void el_cliccato(ElementoGrafico el_cliccato) 
    {
        
    }
    
    @Override
    public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el_cliccato) 
    {
        
    }    

    @Override
    public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato)
    {     
        // Only an attached AccessGroup opens the editor; a null or differently typed object makes
        // the call do nothing.
        Object obj = el_cliccato.getVarObject();
        if(obj != null)
        {
            if(obj instanceof AccessGroup)
            {
                AccessGroup te = (AccessGroup) obj;
                AccessGroupUserForm pan = new AccessGroupUserForm(false);            
                pan.setModelValue(te);                
                JDialog fn = new JDialog();
                fn.setLayout(new BorderLayout());
                fn.add(pan);
                fn.setSize(640,480);
                FunzioniVarie.CentraFinestra(fn);
                // setModal(true) must come before setVisible so that setVisible(true) blocks until
                // the dialog closes; the model read below then holds the user's edits, and dispose
                // releases the window.
                fn.setModal(true);
                fn.setVisible(true);   
                fn.dispose();
                // The label is refreshed from the form's model, so a name change shows
                // immediately.
                el_cliccato.setEtichettaElemento(((AccessGroup)pan.getModelValue()).getGroupName());
                
                // Reloading the enclosing group rebuilds all of its elements from the DAO,
                // replacing the edited element along with the rest.
                ElementoGrafico el_gruppo = el_cliccato.getPadre().getSuoElementoGraficoTipoGruppo();
                el_Gruppo_Aperto(el_gruppo);
            }
        }
    }
    
    @Override
    public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato)
    {                
        if (JOptionPane.showConfirmDialog(el_cliccato.getPadre(),"Elimino l'elemento: "+el_cliccato.getEtichettaElemento()+"?","Richiesta",JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) 
        {
            
            // The DAO instance is obtained by class from the GUIContext singleton.
            AccessGroupDao tldao = (AccessGroupDao) GUIContext.getInstance().getDaoForClass(AccessGroupDao.class);
            
            try 
            {
                // The store is changed before the view: if deleteElement throws, the remove and
                // refresh below are skipped and the element stays in the container.
                tldao.deleteElement((AccessGroup)el_cliccato.getVarObject());
                
                ContenitoreElementiGrafici con_mom = el_cliccato.getPadre();
                con_mom.RimuoviElementoGrafico(el_cliccato);                
                con_mom.AggiornaContenitore();
                
                el_cliccato = null;
            }         
            catch (DeletionException ex) 
            {
                // A DeletionException is logged under this class's logger and its message shown in
                // a centered ErrorDialog.
                Logger.getLogger(eventiElementiGraficiGruppoAccesso.class.getName()).log(Level.SEVERE, null, ex);
                ErrorDialog er = new ErrorDialog(null,ex.getMessage());
                FunzioniVarie.CentraFinestra(er);
                er.setVisible(true);
            } 
            catch (SMMException ex) 
            {
                // Any other SMMException shows the same dialog and is logged under the
                // ConfigureAppliance logger.
                ErrorDialog er = new ErrorDialog(null,ex.getMessage());
                FunzioniVarie.CentraFinestra(er);
                er.setVisible(true);
                Logger.getLogger(ConfigureAppliance.class.getName()).log(Level.SEVERE, null, ex);
            }
        }        
    }

    @Override
    public void el_Gruppo_Aperto(ElementoGrafico el_aperto) 
    {    
        // The container is cleared first so that deleted groups vanish. If the load then fails,
        // the group stays empty and the error is shown.
        el_aperto.getSuoContenitoreElementi().RimuoviTuttiGliElementi();       
                
        AccessGroupDao tldao = (AccessGroupDao) GUIContext.getInstance().getDaoForClass(AccessGroupDao.class);
        try 
        {
            // Each AccessGroup returned becomes one element, provided no element with its string
            // key is already registered.
            List<AccessGroup> li = tldao.getFullElements();
            Iterator<AccessGroup> it1 = li.iterator();
            while (it1.hasNext())
            {
                AccessGroup rountingset = it1.next();
                
                String nome = rountingset.getGroupName();
                //Se non esiste l'elemento allora lo aggiungo
                if (msBridge.ctrlGen_Config_Appliance.getElemento("GruppoAccesso_"+String.valueOf(rountingset.getId().intValue()))==null)                
                {
                    // Added only when msBridge.ctrlGen_Config_Appliance finds no element for
                    // "GruppoAccesso_" plus the integer id, for example "GruppoAccesso_3" for id
                    // 3; the group name fills both text arguments.
                    ElementoGrafico el = el_aperto.getSuoContenitoreElementi().add_Elemento(rountingset.getId(), nome, nome, imA.getImage(),imA.getImage(), false, false,false); 
                    // The key set here must match the one checked above, or the check would never
                    // find elements created by this loop.
                    el.setId_unicovo_stringa("GruppoAccesso_"+String.valueOf(rountingset.getId().intValue()));                     
                    // The attached record is what the Properties and Delete handlers later read
                    // from the element.
                    el.setVarObject(rountingset);                
                }
            }
            
            // One refresh after the loop shows all added elements together.
            el_aperto.getSuoContenitoreElementi().AggiornaContenitore();
        } 
        catch (SMMException ex) 
        {
            // When loading fails the refresh is skipped and the exception message is shown in a
            // centered ErrorDialog, then logged.
            ErrorDialog er = new ErrorDialog(null,ex.getMessage());
            FunzioniVarie.CentraFinestra(er);
            er.setVisible(true);
            Logger.getLogger(ConfigureAppliance.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
    
    @Override
    public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el_aperto)
    {
                
    }
    
    @Override
    public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el_aperto, String PercorsoDiProvenienza)
    {
                
    }

    @Override
    public void el_PopMenu_Esporta_Cliccato(ElementoGrafico el_cliccato) 
    {
        
    }

    @Override
    public void el_PopMenu_Duplica_Cliccato(ElementoGrafico el_cliccato) 
    {
        
    }

    @Override
    public void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici con_ele) 
    {
        
    }  

    @Override
    public void el_PopMenu_SmartGui_Cliccato(ElementoGrafico el_cliccato) 
    {
        
    }  
    
    @Override
    public void el_cliccato(ElementoGrafico el_cliccato, MouseEvent evt) 
    {
        
    }       
    
    @Override
    public void QuandoRiceviDropDaUnContenitoreEsterno(ContenitoreElementiGrafici con_ele, ElementoGrafico elemento_ricevuto)
    {
        
    }

    @Override
    public void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico el_cliccato) 
    {
        
    }

    @Override
    public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato) 
    {
        // Group opening is never blocked by this handler.
        return true;        
    }
}
