/*
 * Drives a fixed group of appliance-configuration items and opens the editor behind each one. The
 * first time the group is opened, el_Gruppo_Aperto adds seven items with ids 101 to 107 and sets a
 * flag so later openings do not add them again; every opening ends with a container refresh. The
 * properties menu action switches on the clicked item's id to show the matching panel in a shared
 * modal dialog. For 101 it instead shows a selector listing the network interface names obtained
 * from the LCC stub of the GUIContext singleton. The other events have empty handlers.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import it.unitsoftware.appliance.gui.APModeConfigPanel;
import it.unitsoftware.appliance.gui.ChangePasswordDialog;
import it.unitsoftware.appliance.gui.SchedOpsPanel;
import it.unitsoftware.appliance.gui.TimeSettings;
import it.unitsoftware.appliance.gui.panels.DNSConfiguration;
import it.unitsoftware.appliance.gui.panels.GeneralConfigurationPanel;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.net.NetworkInterface;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import libreriacpsoft.FunzioniVarie;
import libreriacpsoft.oggettiselettori.jFrameSelettoreMultiplo;

import bribelia.Main;
import bribelia.config_appliance.tool.GUIContext;

public class eventiElementiGraficiApparato implements EventiElementoGrafico {

    /**
     * Icons are loaded from classpath resources next to Main when the handler is built; each item
     * passes the same image for both image arguments of add_Elemento.
     */
    private ImageIcon immRete = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/Rete_lan.png"));
    private ImageIcon immDNS = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/dns.png"));
    private ImageIcon immDataOra = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/data-ora.png"));
    private ImageIcon immManutenzione = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/Op_manutenzione_schedulate.png"));
    private ImageIcon immCambioPW = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/Password.png"));
    private ImageIcon immConfigGen = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/config_generale.png"));
    private ImageIcon immAccessPoint = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/Access-Point.png"));
    /**
     * Set to true after the seven items are first added; it lives on this instance, so duplicates
     * are avoided only while the same handler serves the group.
     */
    private boolean primo_avvio=false;
    
    /**
     * Plain clicks are ignored; only the properties menu action opens an editor for these items.
     */
    @Override
    public void el_cliccato(ElementoGrafico el_cliccato) {
       
    }

    @Override
    public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el_cliccato) {
       
    }

    /**
     * The id given to each item in el_Gruppo_Aperto selects the case, so the two places must stay
     * in step; an id with no case leaves the dialog unused, and it is only disposed. Any exception
     * from a panel or the stub is logged at SEVERE and not rethrown.
     */
    @Override
    public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato) {
        //in base al tipo di collegamento devo aprire un pannello differente...
        try {
            JDialog frame = new JDialog();
            // Modality is set before any setVisible, so each case below blocks until the user
            // closes the dialog.
            frame.setModal(true);
            frame.setLayout(new BorderLayout());
            switch (el_cliccato.getId_univoco()) {
                //pannelli vari
                case 101: //	Configura Interfacce di Rete 
                    //creo una jframeSelettoreMultiplo...
                    jFrameSelettoreMultiplo selettore = new jFrameSelettoreMultiplo();
                    selettore.setAlwaysOnTop(true);
                    selettore.setModal(true);

                    // Interface names are joined with a leading slash each, e.g. eth0 and lo give
                    // "/eth0/lo"; replaceFirst drops the first slash and split yields ["eth0",
                    // "lo"]. An empty list gives "", which splits into a single empty entry.
                    List< NetworkInterface> indir = GUIContext.getInstance().getLCCStub().getNetworkInterfaces();
                    Iterator< NetworkInterface> it1 = indir.iterator();
                    String indirizzi = "";
                    while (it1.hasNext()) {
                        NetworkInterface ni = it1.next();
                        indirizzi += "/" + ni.getName();
                    }
                    System.out.println("BribeLia: " + indirizzi);
                    selettore.AggiungiElementi(indirizzi.replaceFirst("/", "").split("/"));
                    selettore.setTitoloSelettore("Seleziona un interfaccia");
                    selettore.setSize(300, 200);
                    FunzioniVarie.CentraFinestra(selettore);
                    selettore.setVisible(true);
                    // The selector is modal, so the index is read only after the user closes it;
                    // -1 means nothing was chosen.
                    int sel = (int) selettore.getIndiceSelezionato();
                    selettore.dispose();
                    if (sel != -1) {
                        // The list is fetched again and indexed by the selector position, which
                        // points at the chosen interface only if the stub returns the interfaces
                        // in the same order as the first call.
                        NetworkInterface ni = GUIContext.getInstance().getLCCStub().getNetworkInterfaces().get(sel);
                    }
                    break;
                // Cases 102, 103, 104, 106 and 107 share one pattern: put the panel into the
                // shared dialog, size it, centre it and show it; control returns here once the
                // user closes the dialog.
                case 102://Configura DNS
                    DNSConfiguration dn = new DNSConfiguration();
                    frame.add(dn);
                    frame.setSize(500, 350);
                    FunzioniVarie.CentraFinestra(frame);
                    frame.setVisible(true);
                    break;
                case 103://Configura Data / Ora
                    final TimeSettings ts = new TimeSettings();
                    frame.add(ts);
                    frame.setSize(550, 400);
                    FunzioniVarie.CentraFinestra(frame);
                    frame.setVisible(true);
                    break;
                case 104://Operazioni di Manutenzione
                    SchedOpsPanel sop = new SchedOpsPanel();
                    frame.add(sop);
                    frame.setSize(550, 400);
                    FunzioniVarie.CentraFinestra(frame);
                    frame.setVisible(true);
                    break;
                case 105: ///Cambio Password
                    // The password change comes as its own dialog with no parent, so the shared
                    // dialog stays empty and is only disposed after the switch.
                    ChangePasswordDialog cp = new ChangePasswordDialog(null);
                    FunzioniVarie.CentraFinestra(cp);
                    cp.setVisible(true);
                    cp.dispose();
                    break;  
                case 106:
                    GeneralConfigurationPanel gp=new GeneralConfigurationPanel();
                    frame.add(gp);
                    frame.setSize(640, 500);
                    FunzioniVarie.CentraFinestra(frame);
                    frame.setVisible(true);
                    break;
                case 107:
                    APModeConfigPanel ac=new APModeConfigPanel();
                    frame.add(ac);
                    frame.setSize(500, 400);
                    FunzioniVarie.CentraFinestra(frame);
                    frame.setVisible(true);
                    break;
              
            }
            // Every case has returned, so the dialog, used or not, is released.
            frame.dispose();
        } catch (Exception ex) {
            // The log record carries only the exception, with no message of its own; nothing is
            // shown to the user.
            Logger.getLogger(eventiElementiGraficiApparato.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato) {
         
    }

     /**
      * Adds the items only on the first call; the ids here are the values the properties switch
      * matches, so a new item needs both an entry here and a case there.
      */
     @Override
    public void el_Gruppo_Aperto(ElementoGrafico el_aperto) {
        if (!primo_avvio) {
             
            el_aperto.getSuoContenitoreElementi().add_Elemento(101,"Configura Interfacce di Rete", "Configura Interfacce di Rete", immRete.getImage(), immRete.getImage(), false, false, false);
            el_aperto.getSuoContenitoreElementi().add_Elemento(102,"Configura DNS", "Configura DNS", immDNS.getImage(), immDNS.getImage(), false, false, false);
            el_aperto.getSuoContenitoreElementi().add_Elemento(103,"Configura Data / Ora", "Configura Data / Ora", immDataOra.getImage(), immDataOra.getImage(), false, false, false);
            el_aperto.getSuoContenitoreElementi().add_Elemento(104,"Operazioni di Manutenzione", "Operazioni di Manutenzione", immManutenzione.getImage(), immManutenzione.getImage(), false, false, false);
            el_aperto.getSuoContenitoreElementi().add_Elemento(105,"Cambio Password", "Cambio Password", immCambioPW.getImage(), immCambioPW.getImage(), false, false, false);
            el_aperto.getSuoContenitoreElementi().add_Elemento(106,"ConfigGenerale", "Config. Gen.", immConfigGen.getImage(), immConfigGen.getImage(), false, false, false);
            el_aperto.getSuoContenitoreElementi().add_Elemento(107,"ConfigAccessPoint", "Config. Acces Point", immAccessPoint.getImage(), immAccessPoint.getImage(), false, false, false);
            
            primo_avvio=true;
        }
        // The refresh runs on every opening, including later ones that add nothing.
        el_aperto.getSuoContenitoreElementi().AggiornaContenitore();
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
     * Returns true for every element without looking at it.
     */
    @Override
    public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato) {
        return true;
    }
}
