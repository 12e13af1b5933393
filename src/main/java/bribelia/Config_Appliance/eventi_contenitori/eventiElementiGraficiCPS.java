/*
 * Keeps a container of CPS routing items in step with the records reached through the
 * CPSRoutingDao that the GUIContext singleton supplies. Opening the group clears the container and
 * adds one item per record, attaching the record as the item's object and using "CPS_" plus its id
 * as the item's string key. The properties action edits that attached record in a modal form,
 * relabels the item with the edited name and reloads the whole group. The delete action asks for
 * confirmation, deletes the record and then removes the item. SMMException and DeletionException
 * are logged and shown in an ErrorDialog.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import com.muscariello.smm.DeletionException;
import com.muscariello.smm.SMMException;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import it.unitsoftware.appliance.gui.CPSRoutingForm;
import it.unitsoftware.appliance.gui.panels.ErrorDialog;
import it.unitsoftware.lats.dao.CPSRoutingDao;
import it.unitsoftware.lats.models.CPSRouting;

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

public class eventiElementiGraficiCPS implements EventiElementoGrafico {

    /**
     * One icon for every routing item, used for both image arguments.
     */
    private ImageIcon imA = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/cps.png"));

    @Override
    public void el_cliccato(ElementoGrafico el_cliccato) {
    }

    @Override
    public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el_cliccato) {
    }

    /**
     * Acts only when the item carries a CPSRouting; any other object, or none, is ignored.
     */
    @Override
    public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato) {
        Object obj = el_cliccato.getVarObject();
        if (obj != null) {
            if (obj instanceof CPSRouting) {
                //devo aprire il pannello di configurazione..
                CPSRouting te = (CPSRouting) obj;
                CPSRoutingForm pan = new CPSRoutingForm(false);
                pan.setModelValue(te);
                JDialog fn = new JDialog();
                fn.setLayout(new BorderLayout());
                fn.add(pan);
                fn.setSize(640, 480);
                FunzioniVarie.CentraFinestra(fn);
                fn.setModal(true);
                // Blocks until the user closes the form, so the label and reload below see the
                // edited value.
                fn.setVisible(true);
                fn.dispose();
                //rinomino l'elemento eventualmente...
                el_cliccato.setEtichettaElemento(((CPSRouting) pan.getModelValue()).getName());
                // The group element of the parent container is passed because el_Gruppo_Aperto
                // clears and refills the container it belongs to, so the group is rebuilt from the
                // database after the edit.
                ElementoGrafico el_gruppo=el_cliccato.getPadre().getSuoElementoGraficoTipoGruppo();
                el_Gruppo_Aperto(el_gruppo);
            }
        }
    }

    /**
     * The item leaves the container only when deleteElement returns normally, so a failed deletion
     * keeps it on screen. DeletionException is handled by the inner catch and logged under this
     * class; other SMMException failures are handled by the outer one and logged under
     * ConfigureAppliance.
     */
    @Override
    public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato) {
        //elimino questo collegamento dal db
        if (JOptionPane.showConfirmDialog(el_cliccato.getPadre(), "Elimino l'elemento: "
                + el_cliccato.getEtichettaElemento() + "?", "Richiesta", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)
                == JOptionPane.YES_OPTION) {
            //elimino
            CPSRoutingDao tldao = (CPSRoutingDao) GUIContext.getInstance().getDaoForClass(CPSRoutingDao.class);
            try {
                try {
                    // Expects the attached object to be a CPSRouting, as el_Gruppo_Aperto sets it.
                    tldao.deleteElement((CPSRouting) el_cliccato.getVarObject());
                    //rimuovo l'elemento dal contenitore
                    ContenitoreElementiGrafici con_mom = el_cliccato.getPadre();
                    con_mom.RimuoviElementoGrafico(el_cliccato);
                    con_mom.AggiornaContenitore();
                    el_cliccato = null;
                } catch (DeletionException ex) {
                    //devo mostrare un form di errore
                    ErrorDialog er=new ErrorDialog(null, ex.getMessage());
                    FunzioniVarie.CentraFinestra(er);
                    er.setVisible(true);
                    Logger.getLogger(eventiElementiGraficiCPS.class.getName()).log(Level.SEVERE, null, ex);
                }
            } catch (SMMException ex) {
                //devo mostrare un form di errore
                ErrorDialog er=new ErrorDialog(null, ex.getMessage());
                FunzioniVarie.CentraFinestra(er);
                er.setVisible(true);
                Logger.getLogger(ConfigureAppliance.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    @Override
    public void el_Gruppo_Aperto(ElementoGrafico el_aperto) {
        // Clears the container before reloading. If the DAO call then fails, the error is logged
        // and shown in an error dialog, and the container stays empty.
        el_aperto.getSuoContenitoreElementi().RimuoviTuttiGliElementi();
        // The DAO is looked up by class through the GUIContext singleton on each opening.
        CPSRoutingDao tldao = (CPSRoutingDao) GUIContext.getInstance().getDaoForClass(CPSRoutingDao.class);
        try {
            List<CPSRouting> li = tldao.getAllCPSRouting();
            Iterator<CPSRouting> it1 = li.iterator();
            while (it1.hasNext()) {
                CPSRouting cpsRouting = it1.next();
                String nome = cpsRouting.getName();
                // An item is added only if msBridge.ctrlGen_Config_Appliance has no element under
                // the same key: a record with id 7 gets key "CPS_7" and is skipped when that key
                // is already found there.
                if (msBridge.ctrlGen_Config_Appliance.getElemento("CPS_"+String.valueOf(cpsRouting.getId().intValue())) == null) { //aggiungo solo se non è già presente
                    // The record id becomes the item's numeric id, and its name fills both text
                    // arguments.
                    ElementoGrafico el = el_aperto.getSuoContenitoreElementi().add_Elemento(cpsRouting.getId(), nome, nome, imA.getImage(), imA.getImage(), false, false, false);
                    el.setId_unicovo_stringa("CPS_"+String.valueOf(cpsRouting.getId().intValue()));
                    el.setVarObject(cpsRouting);
                }
            }
            // Skipped when the DAO throws, so no refresh follows a failed load.
            el_aperto.getSuoContenitoreElementi().AggiornaContenitore();
        } catch (SMMException ex) {
            ErrorDialog er=new ErrorDialog(null, ex.getMessage());
            FunzioniVarie.CentraFinestra(er);
            er.setVisible(true);
            Logger.getLogger(ConfigureAppliance.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el_aperto) {
    }

    @Override
    public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el_aperto, String PercorsoDiProvenienza) {
    }

    @Override
    public void el_PopMenu_Esporta_Cliccato(ElementoGrafico el_cliccato) {
    }

    @Override
    public void el_PopMenu_Duplica_Cliccato(ElementoGrafico el_cliccato) {
    }

    @Override
    public void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici con_ele) {
    }

    @Override
    public void el_PopMenu_SmartGui_Cliccato(ElementoGrafico el_cliccato) {
    }

    @Override
    public void el_cliccato(ElementoGrafico el_cliccato, MouseEvent evt) {
    }

    @Override
    public void QuandoRiceviDropDaUnContenitoreEsterno(ContenitoreElementiGrafici con_ele, ElementoGrafico elemento_ricevuto) {
    }

    @Override
    public void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico el_cliccato) {
    }

    /**
     * Returns true for every element without inspecting it.
     */
    @Override
    public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato) {
        return true;
    }

}
