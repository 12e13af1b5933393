/*
 * Mirrors the CPS handler for Letocrono commands: the group shows one item per LetocronoCommand
 * record read through the DAO from the GUIContext singleton. Opening the group clears the
 * container and adds items labelled with each command's description, each carrying its record and
 * the string key "LetoCommand_" plus the id. Editing from the properties menu runs a modal form,
 * relabels the item with the new description and reloads the group. Deleting asks for confirmation
 * and removes the item only after the DAO deletion succeeds. DAO failures are logged and reported
 * in an ErrorDialog.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import com.muscariello.smm.DeletionException;
import com.muscariello.smm.SMMException;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import it.unitsoftware.appliance.gui.LetocronoCommandForm;
import it.unitsoftware.appliance.gui.panels.ErrorDialog;
import it.unitsoftware.lats.dao.LetocronoCommandDao;
import it.unitsoftware.lats.models.LetocronoCommand;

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

public class eventiElementiGraficiComandiLeto implements EventiElementoGrafico {

    /**
     * Single icon for all command items, passed as both images.
     */
    private ImageIcon imA = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/comandi-letocrono.png"));

    @Override
    public void el_cliccato(ElementoGrafico el_cliccato) {
    }

    @Override
    public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el_cliccato) {
    }

    /**
     * Does nothing unless the item's attached object is a LetocronoCommand.
     */
    @Override
    public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato) {
        Object obj = el_cliccato.getVarObject();
        if (obj != null) {
            if (obj instanceof LetocronoCommand) {
                //devo aprire il pannello di configurazione..
                LetocronoCommand te = (LetocronoCommand) obj;
                // The form is filled from the attached command; after the modal dialog closes, the
                // label is read back from the form's model value, so the description the user left
                // becomes the item's text.
                LetocronoCommandForm pan = new LetocronoCommandForm(false);
                pan.setModelValue(te);
                JDialog fn = new JDialog();
                fn.setLayout(new BorderLayout());
                fn.add(pan);
                fn.setSize(640, 480);
                FunzioniVarie.CentraFinestra(fn);
                fn.setModal(true);
                fn.setVisible(true);
                fn.dispose();
                //rinomino l'elemento eventualmente...
                el_cliccato.setEtichettaElemento(((LetocronoCommand) pan.getModelValue()).getDescription());
                ElementoGrafico el_gruppo=el_cliccato.getPadre().getSuoElementoGraficoTipoGruppo();
                // Passes the parent container's group element so el_Gruppo_Aperto can clear and
                // refill that container from the stored commands.
                el_Gruppo_Aperto(el_gruppo);
            }
        }
    }

    /**
     * Two nested try blocks separate the failures. DeletionException is logged under this class
     * before its dialog appears; any other SMMException is shown first and then logged under
     * ConfigureAppliance. In both cases the item stays in the container.
     */
    @Override
    public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato) {
        //elimino questo collegamento dal db
        if (JOptionPane.showConfirmDialog(el_cliccato.getPadre(), "Elimino l'elemento: "
                + el_cliccato.getEtichettaElemento() + "?", "Richiesta", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)
                == JOptionPane.YES_OPTION) {
            //elimino
            LetocronoCommandDao tldao = (LetocronoCommandDao) GUIContext.getInstance().getDaoForClass(LetocronoCommandDao.class);
            try {
                try {
                    // Casts the attached object, which el_Gruppo_Aperto sets to a
                    // LetocronoCommand.
                    tldao.deleteElement((LetocronoCommand) el_cliccato.getVarObject());
                    //rimuovo l'elemento dal contenitore
                    ContenitoreElementiGrafici con_mom = el_cliccato.getPadre();
                    con_mom.RimuoviElementoGrafico(el_cliccato);
                    con_mom.AggiornaContenitore();
                } catch (DeletionException ex) {
                    Logger.getLogger(eventiElementiGraficiComandiLeto.class.getName()).log(Level.SEVERE, null, ex);
                    //devo mostrare un form di errore
                    ErrorDialog er=new ErrorDialog(null, ex.getMessage());
                    FunzioniVarie.CentraFinestra(er);
                    er.setVisible(true);
                }
            } catch (SMMException ex) {
                //devo mostrare un form di errore
                ErrorDialog er=new ErrorDialog(null, ex.getMessage());
                FunzioniVarie.CentraFinestra(er);
                er.setVisible(true);
                Logger.getLogger(ConfigureAppliance.class.getName()).log(Level.SEVERE, null, ex);
            }
            el_cliccato = null;
        }
    }

    @Override
    public void el_Gruppo_Aperto(ElementoGrafico el_aperto) {
        // Clears the container before reloading. If getAllElements fails, the error is logged
        // and shown in an error dialog, and the container stays empty.
        el_aperto.getSuoContenitoreElementi().RimuoviTuttiGliElementi();
        // The DAO is fetched by class from the GUIContext singleton on every opening.
        LetocronoCommandDao tldao = (LetocronoCommandDao) GUIContext.getInstance().getDaoForClass(LetocronoCommandDao.class);
        try {
            List<LetocronoCommand> li = tldao.getAllElements();
            Iterator<LetocronoCommand> it1 = li.iterator();
            while (it1.hasNext()) {
                LetocronoCommand letocronoCommand = it1.next();
                String nome = letocronoCommand.getDescription();
                // Adds a command only when msBridge.ctrlGen_Config_Appliance holds no element
                // under its key; for id 12 the key is "LetoCommand_12", and if an element is
                // already found under it the command is not added again.
                if (msBridge.ctrlGen_Config_Appliance.getElemento("LetoCommand_"+String.valueOf(letocronoCommand.getId().intValue())) == null) { //aggiungo solo se non è già presente
                    // The command id becomes the item's numeric id, and the description is used
                    // for both texts.
                    ElementoGrafico el = el_aperto.getSuoContenitoreElementi().add_Elemento(letocronoCommand.getId(), nome, nome, imA.getImage(), imA.getImage(), false, false, false);
                    el.setId_unicovo_stringa("LetoCommand_"+String.valueOf(letocronoCommand.getId().intValue()));
                    el.setVarObject(letocronoCommand);
                }
            }
            // Reached only if the whole list was read; on SMMException the refresh is skipped.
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

    @Override
    public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato) {
        // Returns true for every element without looking at it.
        return true;
    }

}
