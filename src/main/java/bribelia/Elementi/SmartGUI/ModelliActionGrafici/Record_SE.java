/*
 * Swing panel for one "SE" (if) row of a condition. It binds a Modello_Righe_SE to four widgets: a
 * combo of condition types, a value field, a small element graphic and a label for the element.
 * Picking a type in the combo calls setTipoCondizione, which writes the type into the model;
 * AggiornaTipoCondizione then refills and enables the field and switches the graphic to match.
 * Each key release in the field writes the text and its parsed number back into the model. The
 * model must be set before the combo or field is used, and the container, graphic element and
 * PannelloGUI_SE must be set before the X label can delete the row.
 */
package bribelia.Elementi.SmartGUI.ModelliActionGrafici;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;

import java.awt.Color;

import javax.swing.JOptionPane;

import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Righe_SE;
import bribelia.Elementi.SmartGUI.ModelloAction.Tipo_di_Se;
import bribelia.Elementi.SmartGUI.PannelloGUI_Condizioni;
import bribelia.Elementi.SmartGUI.PannelloGUI_SE;
import bribelia.FunzioniVarie;

public class Record_SE extends javax.swing.JPanel {

    protected Modello_Righe_SE mod_Righe_SE= null; // SE
    /**
     * Read by callers and drives the background colour chosen in setSelezionato.
     */
    protected boolean Selezionato;
    protected boolean Edit_In_Corso;
    protected ContenitoreElementiGrafici suoContenitoreGrafico;
    protected PannelloGUI_Condizioni suoPannelloGui_Condizioni;
    protected ElementoGrafico suoElementoGrafico;
    /**
     * Passed to FunzioniVarie to pick the reduced images shown by the graphic.
     */
    protected int tipoelemento;
    /**
     * Kept alongside the label's tooltip, which shows the same text wrapped as HTML.
     */
    protected String PercorsoElementoInChiaro;
    protected String EtichettaElemento;
    protected PannelloGUI_SE suoPannelloGui_SE;
    public PannelloGUI_SE getSuoPannelloGui_SE() {
        return suoPannelloGui_SE;
    }
    public void setSuoPannelloGui_SE(PannelloGUI_SE suoPannelloGui_SE) {
        this.suoPannelloGui_SE = suoPannelloGui_SE;
    }
    /**
     * Brings the widgets in line with the model's current type; with no model set, only the focus
     * request at the end runs. The field is cleared first, so types that show no value leave it
     * empty. Disattivo and Attivo disable the field and reset the model's double to -1.0, and only
     * Attivo switches the graphic to active.
     */
    public void AggiornaTipoCondizione(){
        if (mod_Righe_SE!=null){
            jTextValoriCondizione.setText("");
            // The model's type is used directly as the combo index, so the combo items must stay
            // in the same order as the Tipo_di_Se constants.
            jComboBox1.setSelectedIndex(mod_Righe_SE.getTipo_di_Se());
            int tipoSE=mod_Righe_SE.getTipo_di_Se();
            switch (tipoSE){
                case Tipo_di_Se.Disattivo:
                    piccolo_ele_Grafico_Leto1.setAttivo(false);
                    jTextValoriCondizione.setEnabled(false);
                    mod_Righe_SE.setValore_Double_DaConfrontare(-1.0);
                    break;
                case Tipo_di_Se.Attivo:
                    piccolo_ele_Grafico_Leto1.setAttivo(true);
                    jTextValoriCondizione.setEnabled(false);
                    mod_Righe_SE.setValore_Double_DaConfrontare(-1.0);
                    break;
                case Tipo_di_Se.Uguale_A:
                    piccolo_ele_Grafico_Leto1.setAttivo(false);
                    jTextValoriCondizione.setEnabled(true);
                    // A stored string beginning with "@" is shown as typed; otherwise the stored
                    // double is shown, e.g. string "12a" with double 5.0 shows "5.0". The next
                    // three numeric cases use the same rule.
                    if (mod_Righe_SE.getValore_Stringa_Da_Confrontare().startsWith("@")){
                        jTextValoriCondizione.setText(mod_Righe_SE.getValore_Stringa_Da_Confrontare());
                    }else{
                        jTextValoriCondizione.setText(String.valueOf(mod_Righe_SE.getValore_Double_DaConfrontare()));
                    }
                    break;
                case Tipo_di_Se.Maggiore_DI:
                    piccolo_ele_Grafico_Leto1.setAttivo(false);
                    jTextValoriCondizione.setEnabled(true);
                    if (mod_Righe_SE.getValore_Stringa_Da_Confrontare().startsWith("@")){
                        jTextValoriCondizione.setText(mod_Righe_SE.getValore_Stringa_Da_Confrontare());
                    }else{
                        jTextValoriCondizione.setText(String.valueOf(mod_Righe_SE.getValore_Double_DaConfrontare()));
                    }
                    break;
                case Tipo_di_Se.Minore_Di:
                    piccolo_ele_Grafico_Leto1.setAttivo(false);
                    jTextValoriCondizione.setEnabled(true);
                    if (mod_Righe_SE.getValore_Stringa_Da_Confrontare().startsWith("@")){
                       jTextValoriCondizione.setText(mod_Righe_SE.getValore_Stringa_Da_Confrontare());
                    }else{
                        jTextValoriCondizione.setText(String.valueOf(mod_Righe_SE.getValore_Double_DaConfrontare()));
                    }
                    break;
                case Tipo_di_Se.Diverso_Da:
                    piccolo_ele_Grafico_Leto1.setAttivo(false);
                    jTextValoriCondizione.setEnabled(true);
                    if (mod_Righe_SE.getValore_Stringa_Da_Confrontare().startsWith("@")){
                        jTextValoriCondizione.setText(mod_Righe_SE.getValore_Stringa_Da_Confrontare());
                    }else{
                        jTextValoriCondizione.setText(String.valueOf(mod_Righe_SE.getValore_Double_DaConfrontare()));
                    }
                    break;
                // The two string comparisons show the stored text as it is, with no "@" check.
                case Tipo_di_Se.Uguale_a_Stringa:
                    piccolo_ele_Grafico_Leto1.setAttivo(false);
                    jTextValoriCondizione.setEnabled(true);
                    jTextValoriCondizione.setText(mod_Righe_SE.getValore_Stringa_Da_Confrontare());
                    break;
                case Tipo_di_Se.Diverso_da_Stringa:
                    piccolo_ele_Grafico_Leto1.setAttivo(false);
                    jTextValoriCondizione.setEnabled(true);
                    jTextValoriCondizione.setText(mod_Righe_SE.getValore_Stringa_Da_Confrontare());
                    break;
                default:
                    piccolo_ele_Grafico_Leto1.setAttivo(false);
                    jTextValoriCondizione.setVisible(false);
                    break;
            }


        }
        // The request is made whenever the field is visible, whether or not the case above enabled
        // it.
        if (jTextValoriCondizione.isVisible()){
            jTextValoriCondizione.requestFocus();
        }
    }
    public String getEtichettaElemento() {
        return EtichettaElemento;
    }

    public void setEtichettaElemento(String EtichettaElemento) {
        this.EtichettaElemento = EtichettaElemento;
        // The text is set as an HTML paragraph, so the label renders it left aligned.
        jLabelEtichettaElemento.setText("<html><p align='left'>"+EtichettaElemento+"</p></html>");
    }
    public String getPercorsoElementoInChiaro() {
        return PercorsoElementoInChiaro;
    }

    public void setPercorsoElementoInChiaro(String PercorsoElementoInChiaro) {
        this.PercorsoElementoInChiaro = PercorsoElementoInChiaro;
        // The full path appears only in the tooltip, wrapped the same way as the label text.
        jLabelEtichettaElemento.setToolTipText("<html><p align='left'>"+PercorsoElementoInChiaro+"</p></html>");
    }
    public int getTipoelemento() {
        return tipoelemento;
    }
    /**
     * Loads both reduced images for the type, false for A and true for B, then repaints so the
     * graphic shows the new images at once.
     */
    public void setTipoelemento(int tipoelemento) {
        this.tipoelemento = tipoelemento;
        piccolo_ele_Grafico_Leto1.setImmagineA(FunzioniVarie.RestImmagineRidottaDalTipo(tipoelemento, false));
        piccolo_ele_Grafico_Leto1.setImmagineB(FunzioniVarie.RestImmagineRidottaDalTipo(tipoelemento, true));
        piccolo_ele_Grafico_Leto1.repaint();
    }
    /**
     * Needs mod_Righe_SE to be set, because it writes to the model before refreshing the widgets;
     * the combo handler calls it with the selected index.
     */
    public void setTipoCondizione(int TipoCondizioneDaSettare) {
        mod_Righe_SE.setTipo_di_Se(TipoCondizioneDaSettare);
        AggiornaTipoCondizione();
    }

    public ElementoGrafico getSuoElementoGrafico() {
        return suoElementoGrafico;
    }

    public void setSuoElementoGrafico(ElementoGrafico suoElementoGrafico) {
        this.suoElementoGrafico = suoElementoGrafico;
    }

    public PannelloGUI_Condizioni getSuoPannelloGui_Condizioni() {
        return suoPannelloGui_Condizioni;
    }

    public void setSuoPannelloGui_Condizioni(PannelloGUI_Condizioni suoPannelloGui_Condizioni) {
        this.suoPannelloGui_Condizioni = suoPannelloGui_Condizioni;
    }

    public ContenitoreElementiGrafici getSuoContenitoreGrafico() {
        return suoContenitoreGrafico;
    }

    public void setSuoContenitoreGrafico(ContenitoreElementiGrafici suoContenitoreGrafico) {
        this.suoContenitoreGrafico = suoContenitoreGrafico;
    }
    public boolean isEdit_In_Corso() {
        return Edit_In_Corso;
    }

    public boolean isSelezionato() {
        return Selezionato;
    }
    /**
     * Selected rows paint the right-hand panel red and unselected rows paint it blue; the grey set
     * in initComponents lasts until the first call.
     */
    public void setSelezionato(boolean Selezionato) {
        this.Selezionato = Selezionato;
        if (Selezionato){
            jPanelElementoLeto.setBackground(new Color(255, 100, 100));
        }else{
            jPanelElementoLeto.setBackground(new Color(153, 153, 255));
        }
    }
    /**
     * Creates new form Record_SE
     */
    public Record_SE() {
        // setRec_se must come after initComponents, because the graphic it is called on is created
        // there.
        initComponents();
        piccolo_ele_Grafico_Leto1.setRec_se(this);
    }
    public Modello_Righe_SE getMod_Righe_SE() {
        return mod_Righe_SE;
    }
    /**
     * Only stores the reference; the widgets change only when AggiornaTipoCondizione or
     * setTipoCondizione runs.
     */
    public void setMod_Righe_SE(Modello_Righe_SE mod_Righe_SE) {
        this.mod_Righe_SE = mod_Righe_SE;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Layout: the WEST strip holds the X delete label and the "SE" caption; CENTER holds the
        // element graphic and its label; EAST holds the "E'" caption beside the combo, with the
        // value field below it.
        jPopupMenu1 = new javax.swing.JPopupMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        jPanelElementoLeto = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jPanelAltro = new javax.swing.JPanel();
        jComboBox1 = new javax.swing.JComboBox<>();
        jPanel2 = new javax.swing.JPanel();
        jTextValoriCondizione = new javax.swing.JTextField();
        jPanelSposta = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jLabel_Cancella = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jPanelGlobale = new javax.swing.JPanel();
        jLabelEtichettaElemento = new javax.swing.JLabel();
        piccolo_ele_Grafico_Leto1 = new bribelia.Elementi.SmartGUI.ModelliActionGrafici.CompGrafici.Piccolo_ele_Grafico_Leto();

        // The popup is attached to both the element label and the graphic, and its only item shows
        // where the element is.
        jMenuItem1.setText("Mostra Posizione Elemento");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem1);

        setBackground(new java.awt.Color(255, 255, 255));
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        setPreferredSize(new java.awt.Dimension(174, 160));
        setLayout(new java.awt.BorderLayout());

        jPanelElementoLeto.setBackground(new java.awt.Color(204, 204, 204));
        jPanelElementoLeto.setPreferredSize(new java.awt.Dimension(140, 0));
        jPanelElementoLeto.setLayout(new java.awt.BorderLayout());

        jLabel2.setBackground(new java.awt.Color(255, 255, 255));
        jLabel2.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("E'");
        jLabel2.setOpaque(true);
        jLabel2.setPreferredSize(new java.awt.Dimension(20, 13));
        jPanelElementoLeto.add(jLabel2, java.awt.BorderLayout.WEST);

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanelAltro.setBackground(new java.awt.Color(255, 255, 255));
        jPanelAltro.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanelAltro.setLayout(new java.awt.BorderLayout());

        jComboBox1.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        // This item order is the Tipo_di_Se numbering relied on by AggiornaTipoCondizione and
        // jComboBox1ActionPerformed.
        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Disattivo", "Attivo", "Uguale a", "Maggiore di", "Minore di", "Diverso da", "Uguale a stringa", "Diverso da Stringa" }));
        jComboBox1.setMinimumSize(new java.awt.Dimension(146, 30));
        jComboBox1.setPreferredSize(new java.awt.Dimension(146, 30));
        jComboBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });
        jPanelAltro.add(jComboBox1, java.awt.BorderLayout.CENTER);

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setPreferredSize(new java.awt.Dimension(100, 30));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jTextValoriCondizione.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        // Focus loss restores -1.0 for value-less types, and key release stores the typed value;
        // key press does nothing.
        jTextValoriCondizione.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextValoriCondizioneFocusLost(evt);
            }
        });
        jTextValoriCondizione.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextValoriCondizioneKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextValoriCondizioneKeyReleased(evt);
            }
        });
        jPanel2.add(jTextValoriCondizione, java.awt.BorderLayout.CENTER);

        jPanelAltro.add(jPanel2, java.awt.BorderLayout.SOUTH);

        jPanel1.add(jPanelAltro, java.awt.BorderLayout.CENTER);

        jPanelElementoLeto.add(jPanel1, java.awt.BorderLayout.CENTER);

        add(jPanelElementoLeto, java.awt.BorderLayout.EAST);

        jPanelSposta.setBackground(new java.awt.Color(153, 153, 255));
        jPanelSposta.setPreferredSize(new java.awt.Dimension(30, 0));
        jPanelSposta.setLayout(new java.awt.BorderLayout());

        jPanel4.setOpaque(false);
        jPanel4.setLayout(new java.awt.BorderLayout());

        jLabel_Cancella.setBackground(new java.awt.Color(0, 153, 153));
        jLabel_Cancella.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabel_Cancella.setForeground(new java.awt.Color(255, 255, 255));
        jLabel_Cancella.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_Cancella.setText("X");
        jLabel_Cancella.setOpaque(true);
        // A click asks for confirmation before deleting, and entering or leaving swaps the label
        // between its hover blue and its normal teal.
        jLabel_Cancella.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel_CancellaMouseClicked(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jLabel_CancellaMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jLabel_CancellaMouseEntered(evt);
            }
        });
        jPanel4.add(jLabel_Cancella, java.awt.BorderLayout.NORTH);

        jPanelSposta.add(jPanel4, java.awt.BorderLayout.CENTER);

        jPanel3.setLayout(new java.awt.BorderLayout());

        jLabel3.setBackground(new java.awt.Color(255, 255, 255));
        jLabel3.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("SE");
        jLabel3.setOpaque(true);
        jLabel3.setPreferredSize(new java.awt.Dimension(20, 13));
        jPanel3.add(jLabel3, java.awt.BorderLayout.EAST);

        jPanelSposta.add(jPanel3, java.awt.BorderLayout.EAST);

        add(jPanelSposta, java.awt.BorderLayout.WEST);

        jPanelGlobale.setPreferredSize(new java.awt.Dimension(70, 14));
        jPanelGlobale.setLayout(new java.awt.BorderLayout());

        jLabelEtichettaElemento.setBackground(new java.awt.Color(255, 255, 204));
        jLabelEtichettaElemento.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabelEtichettaElemento.setText("jLabel1");
        jLabelEtichettaElemento.setComponentPopupMenu(jPopupMenu1);
        jLabelEtichettaElemento.setOpaque(true);
        jPanelGlobale.add(jLabelEtichettaElemento, java.awt.BorderLayout.CENTER);

        piccolo_ele_Grafico_Leto1.setComponentPopupMenu(jPopupMenu1);
        piccolo_ele_Grafico_Leto1.setPreferredSize(new java.awt.Dimension(70, 0));
        jPanelGlobale.add(piccolo_ele_Grafico_Leto1, java.awt.BorderLayout.WEST);

        add(jPanelGlobale, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    private void jComboBox1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jComboBox1ActionPerformed
    {//GEN-HEADEREND:event_jComboBox1ActionPerformed
        // The selected index is passed on as the Tipo_di_Se value with no translation.
        setTipoCondizione(jComboBox1.getSelectedIndex());
    }//GEN-LAST:event_jComboBox1ActionPerformed

    private void jTextValoriCondizioneFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jTextValoriCondizioneFocusLost
    {//GEN-HEADEREND:event_jTextValoriCondizioneFocusLost
        // A deleted row has no model; its field can still lose focus after the deletion.
        if (mod_Righe_SE==null){return;}
        // Only Disattivo and Attivo are touched, getting back the -1.0 double; the other types
        // keep what key release stored.
        int tipoSE=mod_Righe_SE.getTipo_di_Se();
        switch (tipoSE){
                case Tipo_di_Se.Disattivo:
                    mod_Righe_SE.setValore_Double_DaConfrontare(-1.0);
                    break;
                case Tipo_di_Se.Attivo:
                    mod_Righe_SE.setValore_Double_DaConfrontare(-1.0);
                    break;
                default:
                    break;
        }

    }//GEN-LAST:event_jTextValoriCondizioneFocusLost

    private void jLabel_CancellaMouseEntered(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jLabel_CancellaMouseEntered
    {//GEN-HEADEREND:event_jLabel_CancellaMouseEntered
        jLabel_Cancella.setBackground(new Color(102, 204, 255));
    }//GEN-LAST:event_jLabel_CancellaMouseEntered

    private void jLabel_CancellaMouseExited(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jLabel_CancellaMouseExited
    {//GEN-HEADEREND:event_jLabel_CancellaMouseExited
        jLabel_Cancella.setBackground(new Color(0, 153, 153));
    }//GEN-LAST:event_jLabel_CancellaMouseExited

    private void jLabel_CancellaMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jLabel_CancellaMouseClicked
    {//GEN-HEADEREND:event_jLabel_CancellaMouseClicked
        // The modal dialog is centred on this row and returns YES_OPTION only when "Yes" is
        // pressed.
        int Risposta=JOptionPane.showConfirmDialog(this, "Cancello questa riga?", "Richiesta", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        // "No" or closing the dialog keeps the row.
        if (Risposta==JOptionPane.YES_OPTION){
         // The graphic element is removed and the container refreshed first, then the model is
         // taken out of the condition model reached through suoPannelloGui_SE.
         suoContenitoreGrafico.RimuoviElementoGrafico(suoElementoGrafico);
         suoContenitoreGrafico.AggiornaContenitore();
         suoPannelloGui_SE.getMod_condizione_appartenenza().Rimuovi_Righe_SE(mod_Righe_SE);
         // The row is no longer shown, so its key, combo and menu handlers are not reached again;
         // the focus-lost handler skips a row without a model.
         mod_Righe_SE=null;
        }

    }//GEN-LAST:event_jLabel_CancellaMouseClicked

    private void jTextValoriCondizioneKeyPressed(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTextValoriCondizioneKeyPressed
    {//GEN-HEADEREND:event_jTextValoriCondizioneKeyPressed

    }//GEN-LAST:event_jTextValoriCondizioneKeyPressed

    private void jTextValoriCondizioneKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTextValoriCondizioneKeyReleased
    {//GEN-HEADEREND:event_jTextValoriCondizioneKeyReleased
        // Both forms are stored on every key release: the raw text always, and the number when the
        // text parses.
        mod_Righe_SE.setValore_Stringa_Da_Confrontare(jTextValoriCondizione.getText());
        try{
            mod_Righe_SE.setValore_Double_DaConfrontare(Double.valueOf(jTextValoriCondizione.getText()));
        }catch(Exception ex){
            // Text that Double.valueOf rejects, including empty and "@"-prefixed values, stores
            // 0.0. For example, "@soglia" stores that string with 0.0, while "3.5" stores "3.5"
            // with 3.5.
            mod_Righe_SE.setValore_Double_DaConfrontare(0.0);
        }
        
    }//GEN-LAST:event_jTextValoriCondizioneKeyReleased

    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItem1ActionPerformed
    {//GEN-HEADEREND:event_jMenuItem1ActionPerformed
        // Passes the id of the model's element to MostraElemento on the window returned by
        // getFinestraLetoCrono, so it needs both the model and suoPannelloGui_SE.
        suoPannelloGui_SE.getFinestraMadre().getFinestraLetoCrono().MostraElemento(mod_Righe_SE.getId_Elemento_Della_Condizione());
    }//GEN-LAST:event_jMenuItem1ActionPerformed


    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabelEtichettaElemento;
    private javax.swing.JLabel jLabel_Cancella;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanelAltro;
    private javax.swing.JPanel jPanelElementoLeto;
    private javax.swing.JPanel jPanelGlobale;
    private javax.swing.JPanel jPanelSposta;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JTextField jTextValoriCondizione;
    /**
     * Created in initComponents and linked back to this row by the constructor.
     */
    private bribelia.Elementi.SmartGUI.ModelliActionGrafici.CompGrafici.Piccolo_ele_Grafico_Leto piccolo_ele_Grafico_Leto1;
    // End of variables declaration//GEN-END:variables
}
