/*
 * Main window that shows the project's Element25 objects as graphic items in nested group
 * containers, with Home holding group 0. It also holds the monitor and log buttons, the connected
 * appliance's serial number and the entry point to the SmartGUI action editor. The constructor
 * reloads the global element list when it is empty, registers the tab control and fills Home; each
 * other group is filled the first time it is opened. A one-second Swing timer copies each
 * element's active state onto its graphic item, so the A/B icons follow the model. While a
 * SmartGUI form is open, Alt+click adds the clicked item to the SE or ALLORA panel chosen by the
 * editor mode.
 */
package bribelia;

import bribelia.Elementi.SmartGUI.FormSmartGUI;
import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Azioni;
import bribelia.Elementi.SmartGUI.ModelloAction.Tipo_di_Allora;
import bribelia.Elementi.SmartGUI.ModelloAction.Tipo_di_Se;
import bribelia.Elementi.SmartGUI.TipoEditorSmartGUI;
import bribelia.Elementi.monitorstato.formMonitorIngressi;
import bribelia.Elementi.monitorstato.formMonitorRele;
import bribelia.Elementi.popupmenu.popupmenu_elementografico;
import bribelia.Elementi.popupmenu.popupmenu_elementograficoNote;
import bribelia.config_appliance.tool.GUIContext;
import bribelia.core.FinestraLog;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import lcelement25.Element25;

import myshelterbridge.msBridge;

/**
 * Finestra principale: gli elementi del progetto per gruppi (Home = gruppo 0) nel cpSSTAB, i tasti
 * funzione (monitor, log), il pannello dell'appliance e l'editor SmartGUI delle azioni.
 */
public class Principale25 extends javax.swing.JFrame {

    private Principale25 io;
    /**
     * Chooses what Alt+click feeds: Edit_SE adds conditions and Edit_Allora adds settings. Any
     * other value, including the initial Edit_Niente, makes the click do nothing.
     */
    private int TipoEditorInCorso = TipoEditorSmartGUI.Edit_Niente;
    /**
     * Non-null while a SmartGUI form is open, so at most one exists: ApriSmartGUI then only raises
     * it. SpegniFormSmartGui clears this field so a new form can be opened.
     */
    private FormSmartGUI formSmartGUI = null;
    /**
     * Last item highlighted by MostraElemento, kept so the next call can remove its highlight
     * before marking a new one.
     */
    private ElementoGrafico elementoEvidenziato = null;
    /**
     * Container for group 0; MostraElemento always starts its walk down the group chain from here.
     */
    private final ContenitoreElementiGrafici conHome;
    // l'immagine degli elementi (B = attivo) segue lo stato degli Element25
    private final javax.swing.Timer timerStato = new javax.swing.Timer(1000, new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            for (ElementoGrafico el : msBridge.ctrlGen.getListaElementi()) {
                if (el.getVarObject() instanceof Element25 && el.isAttivo() != ((Element25) el.getVarObject()).isAttivo()) {
                    el.setAttivo(((Element25) el.getVarObject()).isAttivo());
                }
            }
        }
    });

    public Principale25() {
        initComponents();
        // dopo Main.Riavvia il contenitore globale e' vuoto: si ricaricano gli elementi
        if (msBridge.ContenitoreGlobale.isEmpty()) {
            msBridge.FermaTuttiThread = false;
            msBridge.ContenitoreGlobale.add(msBridge.elServerIntegrato);
            CaricaImpostazioni carica = new CaricaImpostazioni();
            // Modal, so setVisible blocks until CaricaImpostazioni closes and the global container
            // is loaded before Riempi reads it below.
            carica.setModal(true);
            carica.setVisible(true);
        }
        msBridge.ctrlGen.setSSTAB_def(cpSSTAB1);
        conHome = new ContenitoreElementiGrafici(msBridge.ctrlGen, 0, "Home");
        conHome.setTipologia("elementi_letocrono");
        conHome.add_eventi_elementi(new EventiLetoCrono());
        // Only group 0 is filled now; each sub-group is filled on its first opening by
        // EventiLetoCrono.el_Gruppo_Aperto.
        Riempi(conHome, 0);
        cpSSTAB1.Aggiungi_Scheda("Home", conHome);
        // Started last, once Home holds its items; dispose stops the timer again.
        timerStato.start();
    }

    @Override
    public void dispose() {
        // Stop the timer first; a running Swing timer keeps firing and keeps its listener, and
        // with it this frame, reachable.
        timerStato.stop();
        super.dispose();
    }

    /**
     * Mette nel contenitore gli elementi del gruppo indicato, nell'ordine di caricamento (posizione).
     */
    private void Riempi(ContenitoreElementiGrafici con, long idGruppo) {
        // Each call scans the whole global list, and the items appear in list order.
        for (int i = 0; i < msBridge.ContenitoreGlobale.size(); i++) {
            Element25 e = msBridge.ContenitoreGlobale.get(i);
            // Skips elements of other groups and those whose position id is -999.
            if (e.getId_Categoria() != idGruppo || e.getId_Lista_elementi_gruppo() == -999) {
                continue;
            }
            int tipo = e.getTipoElemento();
            // The position id becomes the item's unique id, narrowed to int. el_Gruppo_Aperto
            // later uses that id as a group id, and MostraElemento matches it against element ids,
            // so the two must agree. Images come from the type. For example, type 4 gives
            // tipo_4_A.png when off and tipo_4_B.png when on, while type 20 falls back to tipo_0.
            // The flag after the images is true only for type 11.
            ElementoGrafico el = con.add_Elemento((int) e.getId_Lista_elementi_gruppo(), e.getName(), e.getEtichettaElemento(),
                    FunzioniVarie.RestImmagineRidottaDalTipo(tipo, false), FunzioniVarie.RestImmagineRidottaDalTipo(tipo, true), tipo == 11, false, false);
            el.setVarObject(e);
            // del menu restano Proprieta' (impostazioni avanzate), SmartGUI sulle azioni e Note
            for (Component k : el.getjPopupMenu().getComponents()) {
                // Hides every stock menu entry except Proprieta', and keeps SmartGUI only for type
                // 4. For example, a type 5 element keeps just Proprieta' plus the Note item added
                // below.
                k.setVisible(k == el.getjMenuItemProprieta() || (k == el.getjMenuItemSmartGUI() && tipo == 4));
            }
            el.getjMenuItemProprieta().addActionListener(new popupmenu_elementografico(el));
            JMenuItem note = new JMenuItem("Note");
            note.addActionListener(new popupmenu_elementograficoNote(el));
            el.getjPopupMenu().add(note);
        }
        // A single refresh after all items are added, rather than one per item.
        con.AggiornaContenitore();
    }

    /**
     * Checks only the direct children of the container's panel, so it finds an item at that one
     * level and never inside nested groups; returns null when the id is absent.
     */
    private static ElementoGrafico Trova(ContenitoreElementiGrafici con, long id) {
        for (Component c : con.getContenitore().getComponents()) {
            if (c instanceof ElementoGrafico && ((ElementoGrafico) c).getId_univoco() == id) {
                return (ElementoGrafico) c;
            }
        }
        return null;
    }

    /**
     * Apre i gruppi dell'elemento a partire da Home e lo evidenzia.
     */
    public void MostraElemento(long idElemento) {
        Element25 e = msBridge.ContenitoreGlobale.getElemento(idElemento, "");
        // Unknown id: the method returns without even bringing the window to front.
        if (e == null) {
            return;
        }
        // Walks up the parent ids, inserting each at index 0, so the list runs from Home downward.
        // For example, an element in group 7, whose parent is group 3, whose parent is 0, gives
        // [3, 7].
        ArrayList<Long> catena = new ArrayList<>();
        for (long g = e.getId_Categoria(); g != 0; ) {
            Element25 gruppo = msBridge.ContenitoreGlobale.getElemento(g, "");
            // A missing group, or an id seen twice (a cycle in the parent links), ends the walk
            // silently instead of looping forever.
            if (gruppo == null || catena.contains(g)) {
                return;
            }
            catena.add(0, g);
            g = gruppo.getId_Categoria();
        }
        ContenitoreElementiGrafici con = conHome;
        // Home is shown again in the tab control before the groups are opened one by one from it.
        cpSSTAB1.Aggiungi_Scheda("Home", conHome);
        for (long g : catena) {
            ElementoGrafico gruppo = Trova(con, g);
            if (gruppo == null) {
                return;
            }
            // The next level is searched in this group's own container, which el_Gruppo_Aperto
            // fills the first time the group is opened.
            gruppo.ApriGruppo();
            con = gruppo.getSuoContenitoreElementi();
        }
        ElementoGrafico el = Trova(con, idElemento);
        if (el != null) {
            // Only one highlight at a time: the previous one is cleared first.
            if (elementoEvidenziato != null) {
                elementoEvidenziato.setEvidenziato(false, null);
            }
            el.setEvidenziato(true, Color.red);
            elementoEvidenziato = el;
            // A rectangle at (0,0) with the item's own size, in the item's own coordinates, asks
            // the enclosing scroll view to bring the whole item into view.
            el.scrollRectToVisible(new java.awt.Rectangle(el.getSize()));
        }
        // Reached also when the last Trova finds nothing; a missing group earlier in the chain
        // returns before this line.
        toFront();
    }

    public void setIo(Principale25 io) {
        this.io = io;
    }

    public void setTipoEditorInCorso(int TipoEditorInCorso) {
        this.TipoEditorInCorso = TipoEditorInCorso;
    }

    /**
     * Must be called when the SmartGUI form closes. Otherwise formSmartGUI stays set, ApriSmartGUI
     * keeps raising the old form and Alt+click keeps targeting it.
     */
    public void SpegniFormSmartGui() {
        formSmartGUI = null;
    }

    public cpLibUI.sstab.cpSSTAB getCpSSTAB1() {
        return cpSSTAB1;
    }

    public JPanel getjPanel_Appliance() {
        return jPanel_Appliance;
    }

    public JLabel getjLabelSerialeAppliance() {
        return jLabelSerialeAppliance;
    }

    public JCheckBox getjCheckBoxAttivaController() {
        return jCheckBoxAttivaController;
    }

    public JLabel getjLabelInfoUtente() {
        return jLabelInfoUtente;
    }

    public JLabel getjLabelTipoDiAzione() {
        return jLabelTipoDiAzione;
    }

    public JComponent getjPanel_TastiFunzione() {
        return jPanel_TastiFunzione;
    }

    private void ApriSmartGUI(ElementoGrafico el) {
        // An open form is raised even when it edits another item, and the new item's request is
        // dropped.
        if (formSmartGUI != null) {
            formSmartGUI.toFront();
            return;
        }
        FormSmartGUI f = new FormSmartGUI();
        f.setFinestraLetoCrono(this);
        f.setElementoGraficoAzione(el);
        // Each new form starts from a fresh, empty action whose only preset value is the item's
        // id.
        Modello_Azioni azione = new Modello_Azioni();
        azione.setId_Elemento_Azione(el.getId_univoco());
        f.setAzione_Da_Editare(azione);
        f.setTitle("SmartGUI - " + el.getEtichettaElemento());
        f.setIconImage(getIconImage());
        // a destra dello schermo, alta quanto serve a condizioni, SE e ALLORA
        java.awt.Dimension schermo = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Height is the smaller of 760 and the space from this window's top to the screen bottom.
        // On a 1080-pixel screen, a frame at y=400 gives 680, and a frame at y=100 gives 760.
        f.setSize(470, Math.min(760, schermo.height - getY()));
        // Right-aligned to the screen edge and level with this window's top; on a 1920-pixel-wide
        // screen x becomes 1450.
        f.setLocation(schermo.width - f.getWidth(), getY());
        f.CaricaCondizioni();
        // Recorded before setVisible, so el_cliccato sees the form as soon as it appears.
        formSmartGUI = f;
        // This highlight is not stored in elementoEvidenziato, so MostraElemento does not clear
        // it.
        el.setEvidenziato(true, new Color(251, 154, 116));
        // FormSmartGUI.ChiudiTutto li rende di nuovo visibili
        jPanel_TastiFunzione.setVisible(false);
        jLabelInfoUtente.setVisible(false);
        f.setVisible(true);
    }

    private void jButtonMonitorReleActionPerformed(java.awt.event.ActionEvent evt) {
        // Opens a new monitor only when the flag in Main.me reports none visible; this class never
        // sets that flag.
        if (!Main.me.MOnitorReleVisibile) {
            new formMonitorRele().setVisible(true);
        }
    }

    private void jButtonMonitorIngressiActionPerformed(java.awt.event.ActionEvent evt) {
        if (!Main.me.MonitorIngressiVisibile) {
            new formMonitorIngressi().setVisible(true);
        }
    }

    private void jButtonLogActionPerformed(java.awt.event.ActionEvent evt) {
        // The shared log window is created once and reused; Aggiorna runs before every show so it
        // displays current content.
        if (msBridge.FinestraLogSistema == null) {
            msBridge.FinestraLogSistema = new FinestraLog();
        }
        msBridge.FinestraLogSistema.Aggiorna();
        msBridge.FinestraLogSistema.setVisible(true);
        msBridge.FinestraLogSistema.toFront();
    }

    private void jButtonConfiguraApplianceActionPerformed(java.awt.event.ActionEvent evt) {
        ConfigureAppliance conf = new ConfigureAppliance();
        libreriacpsoft.FunzioniVarie.CentraFinestra(conf);
        conf.setVisible(true);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanelNord = new javax.swing.JPanel();
        jPanel_TastiFunzione = new javax.swing.JPanel();
        jButtonMonitorRele = new javax.swing.JButton();
        jButtonMonitorIngressi = new javax.swing.JButton();
        jButtonLog = new javax.swing.JButton();
        jCheckBoxAttivaController = new javax.swing.JCheckBox();
        jPanel_Appliance = new javax.swing.JPanel();
        jLabelAppliance = new javax.swing.JLabel();
        jLabelSerialeAppliance = new javax.swing.JLabel();
        jButtonConfiguraAppliance = new javax.swing.JButton();
        jLabelTipoDiAzione = new javax.swing.JLabel();
        cpSSTAB1 = new cpLibUI.sstab.cpSSTAB();
        jLabelInfoUtente = new javax.swing.JLabel();
        jPanelSud = new javax.swing.JPanel();

        // Closing the main window ends the whole process, not just this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("BribeLia " + msBridge.VersioneCorrenteLetoCrono);

        jPanelNord.setLayout(new java.awt.BorderLayout());

        jPanel_TastiFunzione.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jButtonMonitorRele.setText("Monitor Uscite");
        jButtonMonitorRele.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonMonitorReleActionPerformed(evt);
            }
        });
        jPanel_TastiFunzione.add(jButtonMonitorRele);

        jButtonMonitorIngressi.setText("Monitor Ingressi");
        jButtonMonitorIngressi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonMonitorIngressiActionPerformed(evt);
            }
        });
        jPanel_TastiFunzione.add(jButtonMonitorIngressi);

        jButtonLog.setText("Log di Sistema");
        jButtonLog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonLogActionPerformed(evt);
            }
        });
        jPanel_TastiFunzione.add(jButtonLog);

        // mostra lo stato della connessione alle schede, aggiornato da AvviaConnessioneSchede
        jCheckBoxAttivaController.setText("Controller schede");
        // Disabled so the user cannot toggle it; its checked state is set only from code.
        jCheckBoxAttivaController.setEnabled(false);

        jPanelNord.add(jPanel_TastiFunzione, java.awt.BorderLayout.CENTER);

        jPanel_Appliance.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        jLabelAppliance.setText("Appliance:");
        jPanel_Appliance.add(jLabelAppliance);
        jLabelSerialeAppliance.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        // anche dopo Main.Riavvia, che non imposta il seriale
        jLabelSerialeAppliance.setText(GUIContext.getCurrentlyConnectedAppliance() == null ? "No present" : GUIContext.getCurrentlyConnectedAppliance().getSerialNumber());
        jPanel_Appliance.add(jLabelSerialeAppliance);
        jButtonConfiguraAppliance.setText("Configura");
        jButtonConfiguraAppliance.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonConfiguraApplianceActionPerformed(evt);
            }
        });
        jPanel_Appliance.add(jButtonConfiguraAppliance);
        jPanelNord.add(jPanel_Appliance, java.awt.BorderLayout.EAST);

        jLabelTipoDiAzione.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabelTipoDiAzione.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // A fixed preferred height keeps this row in place even when the label's text is empty.
        jLabelTipoDiAzione.setPreferredSize(new java.awt.Dimension(100, 18));
        jPanelNord.add(jLabelTipoDiAzione, java.awt.BorderLayout.SOUTH);

        getContentPane().add(jPanelNord, java.awt.BorderLayout.NORTH);
        getContentPane().add(cpSSTAB1, java.awt.BorderLayout.CENTER);

        jLabelInfoUtente.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabelInfoUtente.setText(" Doppio click su un gruppo per aprirlo; tasto destro su un elemento per proprieta', note e SmartGUI.");
        jPanelSud.setLayout(new java.awt.BorderLayout());
        jPanelSud.add(jLabelInfoUtente, java.awt.BorderLayout.CENTER);
        jPanelSud.add(jCheckBoxAttivaController, java.awt.BorderLayout.EAST);
        getContentPane().add(jPanelSud, java.awt.BorderLayout.SOUTH);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private cpLibUI.sstab.cpSSTAB cpSSTAB1;
    private javax.swing.JButton jButtonConfiguraAppliance;
    private javax.swing.JButton jButtonLog;
    private javax.swing.JButton jButtonMonitorIngressi;
    private javax.swing.JButton jButtonMonitorRele;
    private javax.swing.JCheckBox jCheckBoxAttivaController;
    private javax.swing.JLabel jLabelAppliance;
    private javax.swing.JLabel jLabelInfoUtente;
    private javax.swing.JLabel jLabelSerialeAppliance;
    private javax.swing.JLabel jLabelTipoDiAzione;
    private javax.swing.JPanel jPanelNord;
    private javax.swing.JPanel jPanelSud;
    private javax.swing.JPanel jPanel_Appliance;
    private javax.swing.JPanel jPanel_TastiFunzione;
    // End of variables declaration//GEN-END:variables

    /**
     * Gestore degli eventi di tutti i contenitori della finestra (Home e gruppi).
     */
    private class EventiLetoCrono implements EventiElementoGrafico {

        public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el) {
            // Lets every group open.
            return true;
        }

        public void el_Gruppo_Aperto(ElementoGrafico el) {
            ContenitoreElementiGrafici con = el.getSuoContenitoreElementi();
            // A group is filled only while its panel is empty, so reopening it adds no duplicates.
            // A group with no children is rescanned on every opening.
            if (con.getContenitore().getComponentCount() == 0) {
                // The opened item's unique id serves as the group id that its children carry in
                // getId_Categoria.
                Riempi(con, el.getId_univoco());
            }
        }

        public void el_PopMenu_SmartGui_Cliccato(ElementoGrafico el) {
            ApriSmartGUI(el);
        }

        // Alt + click con un pannello SE o ALLORA selezionato aggiunge l'elemento a quel pannello
        public void el_cliccato(ElementoGrafico el, MouseEvent evt) {
            // Plain clicks, or any click while no SmartGUI form is open, do nothing here.
            if (formSmartGUI == null || !evt.isAltDown()) {
                return;
            }
            if (TipoEditorInCorso == TipoEditorSmartGUI.Edit_SE) {
                formSmartGUI.getPannelloGUI_SE_ATTUALE().Aggiungi_Condizione(el.getId_univoco(), Tipo_di_Se.Attivo);
            } else if (TipoEditorInCorso == TipoEditorSmartGUI.Edit_Allora) {
                formSmartGUI.getPannelloGUI_ALLORA_ATTUALE().Aggiungi_Settaggio_Allora(el.getId_univoco(), Tipo_di_Allora.Attiva);
            }
        }

        /**
         * Every other event is ignored in this window, so there is no delete, move, export,
         * duplicate or import.
         */
        public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el) { }
        public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el) { }
        public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el) { }
        public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el, String PercorsoDiProvenienza) { }
        public void el_PopMenu_Esporta_Cliccato(ElementoGrafico el) { }
        public void el_PopMenu_Duplica_Cliccato(ElementoGrafico el) { }
        public void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici con) { }
        public void QuandoRiceviDropDaUnContenitoreEsterno(ContenitoreElementiGrafici con, ElementoGrafico el) { }
        public void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico el) { }
    }
}
