/*
 * Shows the AnsweringGroup records as elements inside a group of the graphic container and lets
 * the user edit or delete them. Opening the group empties its container and refills it from the
 * AnsweringGroupDao, one element per record, each with the record attached and a string id built
 * from the record id. Properties edits the attached record in a modal AnsweringGroupForm, then
 * relabels the element and reloads the enclosing group through el_Gruppo_Aperto. Delete asks for
 * confirmation, deletes through the DAO and only then removes the element; the DAO comes from the
 * GUIContext singleton, and errors are logged and shown in an ErrorDialog.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import com.muscariello.smm.DeletionException;
import com.muscariello.smm.SMMException;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import it.unitsoftware.appliance.gui.AnsweringGroupForm;
import it.unitsoftware.appliance.gui.panels.ErrorDialog;
import it.unitsoftware.lats.dao.AnsweringGroupDao;
import it.unitsoftware.lats.models.AnsweringGroup;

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

public class eventiElementiGraficiGruppiDiRisposta implements EventiElementoGrafico
{      
    /**
     * Icon used as both images of every element built in el_Gruppo_Aperto; resolved relative to
     * Main and loaded once per handler instance.
     */
    private ImageIcon imA = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/gruppi-di-risposta.png"));    

    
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
        // Elements with no attached object, or one that is not an AnsweringGroup, are ignored;
        // elements built in el_Gruppo_Aperto always carry an AnsweringGroup.
        Object obj = el_cliccato.getVarObject();
        if(obj != null)
        {
            if(obj instanceof AnsweringGroup)
            {
                AnsweringGroup te = (AnsweringGroup) obj;
                AnsweringGroupForm pan = new AnsweringGroupForm(false);            
                pan.setModelValue(te);                
                JDialog fn = new JDialog();
                fn.setLayout(new BorderLayout());
                fn.add(pan);
                fn.setSize(640,480);
                FunzioniVarie.CentraFinestra(fn);
                // Modality is set before setVisible, so setVisible(true) blocks until the user
                // closes the dialog and the form's model is read only after editing ends; dispose
                // then frees the window.
                fn.setModal(true);
                fn.setVisible(true);   
                fn.dispose();
                // The label comes from the form's model value, so a renamed group shows its new
                // name at once.
                el_cliccato.setEtichettaElemento(((AnsweringGroup)pan.getModelValue()).getGroupName());
                                
                // The enclosing group's element is passed to el_Gruppo_Aperto, which empties and
                // refills the container from the DAO so the view matches what is stored.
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
            // The DAO is looked up by class from the GUIContext singleton on each delete.
            AnsweringGroupDao tldao = (AnsweringGroupDao) GUIContext.getInstance().getDaoForClass(AnsweringGroupDao.class);
            
            try 
            {
                // The record is deleted first; the element leaves the container only if this call
                // returns without an exception, so after a failed delete the element stays
                // visible.
                tldao.deleteElement((AnsweringGroup)el_cliccato.getVarObject());
                
                ContenitoreElementiGrafici con_mom = el_cliccato.getPadre();
                con_mom.RimuoviElementoGrafico(el_cliccato);                
                con_mom.AggiornaContenitore();
            }         
            catch (DeletionException ex) 
            {
                // Deletion failures are logged under this class's logger and their message shown
                // in an ErrorDialog centered with FunzioniVarie.
                Logger.getLogger(eventiElementiGraficiGruppiDiRisposta.class.getName()).log(Level.SEVERE, null, ex);
                ErrorDialog er = new ErrorDialog(null,ex.getMessage());
                FunzioniVarie.CentraFinestra(er);
                er.setVisible(true);
            } 
            catch (SMMException ex) 
            {
                // Other SMMException failures show the same dialog and are logged under the
                // ConfigureAppliance logger.
                ErrorDialog er = new ErrorDialog(null,ex.getMessage());
                FunzioniVarie.CentraFinestra(er);
                er.setVisible(true);
                Logger.getLogger(ConfigureAppliance.class.getName()).log(Level.SEVERE, null, ex);
            }
            
            el_cliccato = null;
        }        
    }

    @Override
    public void el_Gruppo_Aperto(ElementoGrafico el_aperto) 
    {    
        // The container is cleared before reloading so that deleted groups disappear. If the load
        // then fails, the group stays empty and the error is shown.
        el_aperto.getSuoContenitoreElementi().RimuoviTuttiGliElementi();       
        
        AnsweringGroupDao tldao = (AnsweringGroupDao) GUIContext.getInstance().getDaoForClass(AnsweringGroupDao.class);
        try 
        {
            List<AnsweringGroup> li = tldao.getCompleteElements();
            Iterator<AnsweringGroup> it1 = li.iterator();
            while (it1.hasNext())
            {
                AnsweringGroup rountingset = it1.next();

                String nome = rountingset.getGroupName();

                //Se non esiste l'elemento allora lo aggiungo
                if (msBridge.ctrlGen_Config_Appliance.getElemento("GruppiRisposta_"+String.valueOf(rountingset.getId().intValue()))==null)
                    {
                        // Reached only when msBridge.ctrlGen_Config_Appliance has no element
                        // registered under "GruppiRisposta_" plus the integer id; for a group with
                        // id 7 the key is "GruppiRisposta_7", and if it is found the group is
                        // skipped. The group name is passed as both text arguments.
                        ElementoGrafico el = el_aperto.getSuoContenitoreElementi().add_Elemento(rountingset.getId(), nome, nome, imA.getImage(),imA.getImage(), false, false,false); 
                        // This string id is the same key the check above looks up, so the two
                        // prefixes must stay identical.
                        el.setId_unicovo_stringa("GruppiRisposta_"+String.valueOf(rountingset.getId().intValue()));                     
                        // The attached record is what the Properties and Delete handlers read back
                        // from the element.
                        el.setVarObject(rountingset);
                    }
            }
            
            // The container is refreshed once, after all elements are added.
            el_aperto.getSuoContenitoreElementi().AggiornaContenitore();
        } 
        catch (SMMException ex) 
        {
            // On a load failure the refresh above is skipped and the message appears in a centered
            // ErrorDialog before being logged.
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
        // Group opening is always allowed to go ahead.
        return true;        
    }
}
