/*
 * A window that edits one action's conditions while attached to the main Principale25 window,
 * whose editor mode, border, labels and drag state it drives. The caller sets the main window, the
 * graphic element and the action before CaricaCondizioni. CaricaCondizioni hands the action and
 * the lower IF/THEN split pane to the conditions panel and draws it. AggiornaTipoEditor turns the
 * selection state of the current IF and THEN panels into an editor mode, a coloured border and a
 * flashing hint. Closing by the window button, by Esci, or by Salva after saving all goes through
 * ChiudiTutto, which restores the main window and disposes this frame.
 */
package bribelia.Elementi.SmartGUI;

import cpLibUI.ElementoGrafico;

import java.awt.Color;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Azioni;
import bribelia.Principale25;

import myshelterbridge.msBridge;

public class FormSmartGUI extends javax.swing.JFrame {

    protected Principale25 FinestraLetoCrono;
    /**
     * Holds a TipoEditorSmartGUI constant. It matches the main window's mode except in the drag
     * case, where the main window gets Edit_Drag and this field gets Edit_Niente.
     */
    protected int TipoEditorInCorso;
    protected Modello_Azioni Azione_Da_Editare;
    /**
     * Set from outside. AggiornaTipoEditor needs both current panels to be non-null.
     */
    protected PannelloGUI_SE pannelloGUI_SE_ATTUALE;
    protected PannelloGUI_Allora pannelloGUI_ALLORA_ATTUALE;
    protected ElementoGrafico ElementoGraficoAzione;
    protected boolean ModificheEffettuate=false;

    public boolean isModificheEffettuate() {
        return ModificheEffettuate;
    }

    public void setModificheEffettuate(boolean ModificheEffettuate) {
        this.ModificheEffettuate = ModificheEffettuate;
    }
    
    
    

    public ElementoGrafico getElementoGraficoAzione() {
        return ElementoGraficoAzione;
    }

    public void setElementoGraficoAzione(ElementoGrafico ElementoGraficoAzione) {
        this.ElementoGraficoAzione = ElementoGraficoAzione;
    }
    
    

    public PannelloGUI_Allora getPannelloGUI_ALLORA_ATTUALE() {
        return pannelloGUI_ALLORA_ATTUALE;
    }

    public void setPannelloGUI_ALLORA_ATTUALE(PannelloGUI_Allora pannelloGUI_ALLORA_ATTUALE) {
        this.pannelloGUI_ALLORA_ATTUALE = pannelloGUI_ALLORA_ATTUALE;
    }

    public PannelloGUI_SE getPannelloGUI_SE_ATTUALE() {
        return pannelloGUI_SE_ATTUALE;
    }

    public void setPannelloGUI_SE_ATTUALE(PannelloGUI_SE pannelloGUI_SE_ATTUALE) {
        this.pannelloGUI_SE_ATTUALE = pannelloGUI_SE_ATTUALE;
    }

    public Modello_Azioni getAzione_Da_Editare() {
        return Azione_Da_Editare;
    }

    public void setAzione_Da_Editare(Modello_Azioni Azione_Da_Editare) {
        this.Azione_Da_Editare = Azione_Da_Editare;
        // Setting an action also loads it through Caria_Azione, so passing null throws
        // NullPointerException.
        this.Azione_Da_Editare.Caria_Azione();
    }

    public int getTipoEditorInCorso() {
        return TipoEditorInCorso;
    }

    public void setTipoEditorInCorso(int TipoEditorInCorso) {
        this.TipoEditorInCorso = TipoEditorInCorso;
    }

    public void setFinestraLetoCrono(Principale25 FinestraLetoCrono) {
        this.FinestraLetoCrono = FinestraLetoCrono;
    }

    public Principale25 getFinestraLetoCrono() {
        return FinestraLetoCrono;
    }

    /**
     * Creates new form FormSmartGUI
     */
    public FormSmartGUI() {

        initComponents();
    }

    /**
     * Needs the action to be set first. The panel receives its data, parent frame and container
     * before Disegna draws it.
     */
    public void CaricaCondizioni() {
        //ricarica azioni

        this.pannelloGUI_Condizioni1.setMod_condizione(getAzione_Da_Editare());
        this.pannelloGUI_Condizioni1.setFinestraMadreGUI(this);
        this.pannelloGUI_Condizioni1.setContenitore_Pannello_SE_ALLORA(jSplitPane_Se_Allora);

        this.pannelloGUI_Condizioni1.Disegna();
    }

    public void AggiornaTipoEditor() {
        // These starting values never reach the border or the flash. The three checks below cover
        // every selection combination, and each one replaces them.
        Color colore = new Color(150, 150, 255);
        Border bordo = BorderFactory.createLineBorder(new Color(255, 255, 0), 3);
        // Hidden while editing; ChiudiTutto shows it again.
        getFinestraLetoCrono().getjLabelInfoUtente().setVisible(false);
        // When neither panel is selected, the main window switches to drag mode and the border
        // turns light blue (162, 210, 255).
        if (!pannelloGUI_ALLORA_ATTUALE.isSelezionato() && !pannelloGUI_SE_ATTUALE.isSelezionato()) {
            setTipoEditorInCorso(TipoEditorSmartGUI.Edit_Niente);
            this.getFinestraLetoCrono().setTipoEditorInCorso(TipoEditorSmartGUI.Edit_Drag);
            this.getFinestraLetoCrono().getjLabelTipoDiAzione().setText("Trascina gli Elementi nel pannello SE o ALLORA");
            bordo = BorderFactory.createLineBorder(new Color(162, 210, 255), 3);
            getFinestraLetoCrono().getCpSSTAB1().setBorder(bordo);
            colore = new Color(162, 210, 255);
        }
        // If both panels are selected, the SE block below runs last, so its pale yellow mode and
        // border win.
        if (pannelloGUI_ALLORA_ATTUALE.isSelezionato()) {
            setTipoEditorInCorso(TipoEditorSmartGUI.Edit_Allora);
            this.getFinestraLetoCrono().setTipoEditorInCorso(TipoEditorSmartGUI.Edit_Allora);
            bordo = BorderFactory.createLineBorder(new Color(251, 154, 116), 3);
            getFinestraLetoCrono().getCpSSTAB1().setBorder(bordo);
            this.getFinestraLetoCrono().getjLabelTipoDiAzione().setText("Alt + Click -> aggiunge Elementi nel pannello ALLORA");
            colore = new Color(251, 154, 116);
        }

        if (pannelloGUI_SE_ATTUALE.isSelezionato()) {
            setTipoEditorInCorso(TipoEditorSmartGUI.Edit_SE);
            this.getFinestraLetoCrono().setTipoEditorInCorso(TipoEditorSmartGUI.Edit_SE);
            bordo = BorderFactory.createLineBorder(new Color(255, 240, 188), 3);
            getFinestraLetoCrono().getCpSSTAB1().setBorder(bordo);
            this.getFinestraLetoCrono().getjLabelTipoDiAzione().setText("Alt + Click -> aggiunge Elementi nel pannello SE");
            colore = new Color(255, 240, 188);
        }
        // A new flashing thread starts on every call, so quick repeated calls can overlap their
        // flashes on the same label.
        LampeggioInsegna thread = new LampeggioInsegna(getFinestraLetoCrono().getjLabelTipoDiAzione(), bordo, colore);
        thread.start();
    }

    /**
     * Builds a vertical split with the conditions panel on top. Below it sits a second vertical
     * split whose two white panels form the IF/THEN area that CaricaCondizioni passes on. A
     * one-row button bar sits at the bottom.
     */
    private void initComponents() {

        jPanelTotale = new javax.swing.JPanel();
        jSplitPane1 = new javax.swing.JSplitPane();
        pannelloGUI_Condizioni1 = new bribelia.Elementi.SmartGUI.PannelloGUI_Condizioni();
        jPanelSE_Allora = new javax.swing.JPanel();
        jSplitPane_Se_Allora = new javax.swing.JSplitPane();
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanelGruppoSalvaEsci = new javax.swing.JPanel();
        cpBottoneMostraAzione = new libreriacpsoft.BottoniApplicazioni.cpBottoneStandart();
        cpBottoneSalva = new libreriacpsoft.BottoniApplicazioni.cpBottoneStandart();
        cpBottoneEsci = new libreriacpsoft.BottoniApplicazioni.cpBottoneStandart();

        // Disposal on close is paired with the windowClosing listener, which runs ChiudiTutto
        // first to reset the main window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setAlwaysOnTop(true);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        
        

        jPanelTotale.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255), 4));
        jPanelTotale.setLayout(new java.awt.BorderLayout());

        jSplitPane1.setBorder(null);
        jSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        pannelloGUI_Condizioni1.setPreferredSize(new java.awt.Dimension(431, 150));
        jSplitPane1.setTopComponent(pannelloGUI_Condizioni1);

        jPanelSE_Allora.setLayout(new java.awt.BorderLayout());

        jSplitPane_Se_Allora.setBorder(null);
        // The inner divider starts 200 pixels down, matching the 200-pixel preferred height of the
        // upper panel.
        jSplitPane_Se_Allora.setDividerLocation(200);
        jSplitPane_Se_Allora.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 200));
        jPanel1.setSize(new java.awt.Dimension(100, 200));
        jSplitPane_Se_Allora.setTopComponent(jPanel1);

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jSplitPane_Se_Allora.setRightComponent(jPanel2);

        jPanelSE_Allora.add(jSplitPane_Se_Allora, java.awt.BorderLayout.CENTER);

        jSplitPane1.setBottomComponent(jPanelSE_Allora);

        jPanelTotale.add(jSplitPane1, java.awt.BorderLayout.CENTER);

        jPanelGruppoSalvaEsci.setPreferredSize(new java.awt.Dimension(100, 30));
        // One row with as many columns as there are buttons, so the three buttons share the width
        // equally.
        jPanelGruppoSalvaEsci.setLayout(new java.awt.GridLayout(1, 0));

        cpBottoneMostraAzione.setEffetto(0);
        cpBottoneMostraAzione.setFontTitolo(new java.awt.Font("Arial", 0, 11));
        cpBottoneMostraAzione.setLabel("Mostra Azione");
        cpBottoneMostraAzione.setTitolo("Mostra Posizione Azione");
        cpBottoneMostraAzione.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cpBottoneMostraAzioneActionPerformed(evt);
            }
        });
        jPanelGruppoSalvaEsci.add(cpBottoneMostraAzione);

        cpBottoneSalva.setText("Salva");
        cpBottoneSalva.setEffetto(0);
        cpBottoneSalva.setFontTitolo(new java.awt.Font("Arial", 1, 11));
        cpBottoneSalva.setTitolo("Salva");
        cpBottoneSalva.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cpBottoneSalvaActionPerformed(evt);
            }
        });
        jPanelGruppoSalvaEsci.add(cpBottoneSalva);

        cpBottoneEsci.setText("Esci");
        cpBottoneEsci.setEffetto(0);
        cpBottoneEsci.setFontTitolo(new java.awt.Font("Arial", 0, 11));
        cpBottoneEsci.setTitolo("Esci");
        cpBottoneEsci.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cpBottoneEsciActionPerformed(evt);
            }
        });
        jPanelGruppoSalvaEsci.add(cpBottoneEsci);

        jPanelTotale.add(jPanelGruppoSalvaEsci, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanelTotale, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * All cleanup runs from formWindowClosing, not from here.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {

    }

    private void formWindowClosing(java.awt.event.WindowEvent evt) {

        ChiudiTutto();
    }

    private void cpBottoneEsciActionPerformed(java.awt.event.ActionEvent evt) {

        ChiudiTutto();
    }

    private void cpBottoneSalvaActionPerformed(java.awt.event.ActionEvent evt) {
        // Saves through the action held by the conditions panel before ChiudiTutto disposes the
        // frame.
        pannelloGUI_Condizioni1.getMod_condizione().Salva_Azione();
        ChiudiTutto();

    }

    private void cpBottoneMostraAzioneActionPerformed(java.awt.event.ActionEvent evt) {

        // Asks the main window to show the element whose id is stored on the action being edited.
        getFinestraLetoCrono().MostraElemento(getAzione_Da_Editare().getId_Elemento_Azione());

    }

    /**
     * Expects the main window and the graphic element to still be set. Because the main window
     * reference is cleared near the end, a second call throws at the first getFinestraLetoCrono
     * use. The THEN panel's null check also guards the IF panel, so both are expected to be set
     * together.
     */
    private void ChiudiTutto() {
        ElementoGraficoAzione.setEvidenziato(false, null);
        if (getPannelloGUI_ALLORA_ATTUALE() != null) {
            getPannelloGUI_ALLORA_ATTUALE().setSelezionato(false);
            getPannelloGUI_SE_ATTUALE().setSelezionato(false);
        }

        setTipoEditorInCorso(TipoEditorSmartGUI.Edit_Niente);
        this.getFinestraLetoCrono().setTipoEditorInCorso(TipoEditorSmartGUI.Edit_Niente);
        getFinestraLetoCrono().getCpSSTAB1().setBorder(null);
        getFinestraLetoCrono().getjPanel_TastiFunzione().setVisible(true);
        getFinestraLetoCrono().getjLabelInfoUtente().setVisible(true);
        getFinestraLetoCrono().getjLabelTipoDiAzione().setText("");
        getFinestraLetoCrono().SpegniFormSmartGui();
        msBridge.ctrlGeneraleDiTuttiiContenitoriGrafici.setElementoCheIniziaDrag(null);
        // Must stay after every getFinestraLetoCrono call above, which all rely on the reference
        // it clears.
        setFinestraLetoCrono(null);

        this.dispose();
    }

    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanelGruppoSalvaEsci;
    private javax.swing.JPanel jPanelSE_Allora;
    private javax.swing.JPanel jPanelTotale;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JSplitPane jSplitPane_Se_Allora;
    private bribelia.Elementi.SmartGUI.PannelloGUI_Condizioni pannelloGUI_Condizioni1;
    private libreriacpsoft.BottoniApplicazioni.cpBottoneStandart cpBottoneEsci;
    private libreriacpsoft.BottoniApplicazioni.cpBottoneStandart cpBottoneMostraAzione;
    private libreriacpsoft.BottoniApplicazioni.cpBottoneStandart cpBottoneSalva;

    /**
     * Flashes a label three times. Each cycle shows the given colour for 500 ms and then black for
     * 500 ms, about three seconds in all.
     */
    private class LampeggioInsegna extends Thread {

        private javax.swing.JLabel labellampeggia;
        private Border bordo;
        private Color colore;

        public LampeggioInsegna(JLabel labelDaLampeggiare, Border bordo, Color colore) {
            this.labellampeggia = labelDaLampeggiare;
            this.bordo = bordo;
            this.colore = colore;
        }

        @Override
        public void run() {
            super.run();
            for (int i = 0; i < 3; i++) {
                try {
                    // The label is changed on the event thread; this thread only waits.
                    javax.swing.SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            labellampeggia.setForeground(colore);
                            labellampeggia.repaint();
                        }
                    });

                    Thread.sleep(500);
                    javax.swing.SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            labellampeggia.setForeground(Color.BLACK);
                            labellampeggia.repaint();
                        }
                    });
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                    Logger.getLogger(FormSmartGUI.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        }

    }

}
