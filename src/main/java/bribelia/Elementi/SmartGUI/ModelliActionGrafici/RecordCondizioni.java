/*
 * Each instance is one row of a condition list: a Swing panel that shows one Modello_Condizioni
 * formula either as a read-only label or as an editable text field, swapped through a CardLayout.
 * setMod_condizione and setSuoPannelloGui_Condizioni must run before CreaIlSuoPannelloGUI_SE and
 * CreaIlSuoPannelloGUI_ALLORA, because both builders read the model and the parent window from
 * them. Selecting the row installs its SE and ALLORA panels in a split pane shared with other rows
 * and registers them as current on the parent window. Text typed in the field reaches the model
 * only when the field loses focus.
 */
package bribelia.Elementi.SmartGUI.ModelliActionGrafici;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;

import java.awt.CardLayout;

import javax.swing.JSplitPane;

import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Condizioni;
import bribelia.Elementi.SmartGUI.PannelloGUI_Allora;
import bribelia.Elementi.SmartGUI.PannelloGUI_Condizioni;
import bribelia.Elementi.SmartGUI.PannelloGUI_SE;

public class RecordCondizioni extends javax.swing.JPanel 
{
        
        
        /**
         * Every text and panel method reads this model without a null check, so it must be set
         * before the row is used.
         */
        protected  Modello_Condizioni mod_condizione=null;
        protected boolean Selezionato;
        protected boolean Edit_In_Corso;
        protected ContenitoreElementiGrafici suoContenitoreGrafico;
        protected PannelloGUI_Condizioni suoPannelloGui_Condizioni;
        protected ElementoGrafico suoElementoGrafico;
        protected PannelloGUI_SE suoPannelloGUI_SE;
        /**
         * The split pane is shared, and setSelezionato(true) replaces both of its halves with this
         * row's panels.
         */
        protected JSplitPane  Contenitore_Pannello_SE_ALLORA;
        protected PannelloGUI_Allora suoPannelloGUI_ALLORA;  
    
    
    public PannelloGUI_Allora getSuoPannelloGUI_ALLORA() {
        return suoPannelloGUI_ALLORA;
    }

    public void setSuoPannelloGUI_ALLORA(PannelloGUI_Allora suoPannelloGUI_ALLORA) {
        this.suoPannelloGUI_ALLORA = suoPannelloGUI_ALLORA;
    }

    public JSplitPane getContenitore_Pannello_SE_ALLORA() {
        return Contenitore_Pannello_SE_ALLORA;
    }

    public void setContenitore_Pannello_SE_ALLORA(JSplitPane Contenitore_Pannello_SE_ALLORA) {
        this.Contenitore_Pannello_SE_ALLORA = Contenitore_Pannello_SE_ALLORA;
    }
    
    
    public PannelloGUI_SE getSuoPannelloGUI_SE() {
        return suoPannelloGUI_SE;
    }

    public void setSuoPannelloGUI_SE(PannelloGUI_SE suoPannelloGUI_SE) {
        this.suoPannelloGUI_SE = suoPannelloGUI_SE;
    }
               
    /**
     * The combo index comes from the model's SE condition type, so that value must lie within the
     * combo's item range or Swing's setSelectedIndex throws.
     */
    public void CreaIlSuoPannelloGUI_SE()
    {
        suoPannelloGUI_SE=new PannelloGUI_SE();
        suoPannelloGUI_SE.setMod_condizione_appartenenza(this.mod_condizione);
        suoPannelloGUI_SE.setFinestraMadre(getSuoPannelloGui_Condizioni().getFinestraMadreGUI());
        suoPannelloGUI_SE.getjComboTipoCondizione().setSelectedIndex(this.mod_condizione.getTipoCondizione_SE());
        suoPannelloGUI_SE.Disegna();
        
    }
    
     public void CreaIlSuoPannelloGUI_ALLORA()
    {
        suoPannelloGUI_ALLORA=new PannelloGUI_Allora();
        suoPannelloGUI_ALLORA.setMod_condizione_appartenenza(this.mod_condizione);
        suoPannelloGUI_ALLORA.setFinestraMadre(getSuoPannelloGui_Condizioni().getFinestraMadreGUI());
        suoPannelloGUI_ALLORA.Disegna();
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

    /**
     * The string keys "cardtext" and "cardlabel" must match the names given to the cards in
     * initComponents, or CardLayout shows nothing new.
     */
    public void setEdit_In_Corso(boolean Edit_In_Corso) {
        
        this.Edit_In_Corso = Edit_In_Corso;
        CardLayout schede=(CardLayout)jPanelContenitoreTextEdit.getLayout();
        if (Edit_In_Corso)
            {    
                schede.show(jPanelContenitoreTextEdit,"cardtext");
                // Focus is requested so the user can type at once, and the focusLost handler will
                // later store the text.
                jTextCondizione.requestFocus();
            }
        else
            {
                // Leaving edit mode copies the field into the label only; the model itself is
                // updated by the focusLost handler.
                jLabelTestoCondizione.setText(jTextCondizione.getText());
                schede.show(jPanelContenitoreTextEdit,"cardlabel");
            }
        
    }

    public boolean isSelezionato() {
        return Selezionato;
    }

    /**
     * Calling this with true needs the split pane and both child panels to be set first, or it
     * fails on a null reference.
     */
    public void setSelezionato(boolean Selezionato) {
        this.Selezionato = Selezionato;
        if (Selezionato)
            { 
                // The divider position is read before the halves are swapped and applied again
                // afterwards, so a divider at 350 stays at 350 when moving between rows.
                int dim_split=Contenitore_Pannello_SE_ALLORA.getDividerLocation();
                jPanelSposta.setBackground(new java.awt.Color(255, 100, 100));
                Contenitore_Pannello_SE_ALLORA.setTopComponent(suoPannelloGUI_SE);
                Contenitore_Pannello_SE_ALLORA.setBottomComponent(suoPannelloGUI_ALLORA);
                suoPannelloGui_Condizioni.getFinestraMadreGUI().setPannelloGUI_SE_ATTUALE(suoPannelloGUI_SE);
                suoPannelloGui_Condizioni.getFinestraMadreGUI().setPannelloGUI_ALLORA_ATTUALE(suoPannelloGUI_ALLORA);
                // Each time the row becomes selected, its SE panel is set back to its own
                // unselected state.
                suoPannelloGUI_SE.setSelezionato(false);
                // divider never placed yet: fall back to a default position
                if (dim_split==0) {dim_split=200;};
                Contenitore_Pannello_SE_ALLORA.setDividerLocation(dim_split);
                
            }
        else
            {
                jPanelSposta.setBackground(new java.awt.Color(153, 153, 255));
            }
        // The add/remove/edit control sits on the right and is visible only while the row is
        // selected.
        aggRimEdit1.setVisible(Selezionato);
    }

    
    
    
    
    
    public RecordCondizioni() 
    {        
        
        // The components must exist before the listener is attached to aggRimEdit1.
        initComponents();
        aggRimEdit1.Aggiungi_Evento_ARE(new eventiEditor(this));
    }

    public Modello_Condizioni getMod_condizione() {
        return mod_condizione;
    }

    /**
     * A null argument throws at once, because the formula string is read to fill both the field
     * and the label.
     */
    public void setMod_condizione(Modello_Condizioni mod_condizione) {
        this.mod_condizione = mod_condizione;
        jTextCondizione.setText(mod_condizione.getStringa_Formula());
        jLabelTestoCondizione.setText(mod_condizione.getStringa_Formula());
        
    }

    
    
    
   
    private void initComponents() {

        aggRimEdit1 = new cpLibUI.grAggRimEdit.AggRimEdit();
        jPanelContenitoreTextEdit = new javax.swing.JPanel();
        jLabelTestoCondizione = new javax.swing.JLabel();
        jTextCondizione = new javax.swing.JTextField();
        jPanelSposta = new javax.swing.JPanel();

        setBackground(new java.awt.Color(255, 255, 255));
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // The layout puts the coloured strip on the left, the label or field in the centre, and
        // the control on the right, with a 4-pixel horizontal gap.
        setLayout(new java.awt.BorderLayout(4, 0));

        aggRimEdit1.setPreferredSize(new java.awt.Dimension(39, 30));
        add(aggRimEdit1, java.awt.BorderLayout.EAST);

        jPanelContenitoreTextEdit.setLayout(new java.awt.CardLayout());

        jLabelTestoCondizione.setBackground(new java.awt.Color(255, 255, 255));
        jLabelTestoCondizione.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabelTestoCondizione.setText("jLabel1");
        jLabelTestoCondizione.setOpaque(true);
        // The label is added first, so CardLayout shows it at start and the row opens in read-only
        // mode.
        jPanelContenitoreTextEdit.add(jLabelTestoCondizione, "cardlabel");

        jTextCondizione.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        // This placeholder is only shown until setMod_condizione replaces it with the model's
        // formula.
        jTextCondizione.setText("inserire testo");
        jTextCondizione.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));
        jTextCondizione.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextCondizioneActionPerformed(evt);
            }
        });
        jTextCondizione.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextCondizioneFocusLost(evt);
            }
        });
        jPanelContenitoreTextEdit.add(jTextCondizione, "cardtext");

        add(jPanelContenitoreTextEdit, java.awt.BorderLayout.CENTER);

        // This default colour matches the unselected colour that setSelezionato(false) restores.
        jPanelSposta.setBackground(new java.awt.Color(153, 153, 255));
        add(jPanelSposta, java.awt.BorderLayout.WEST);
    }

    private void jTextCondizioneActionPerformed(java.awt.event.ActionEvent evt) {
       
    }

    private void jTextCondizioneFocusLost(java.awt.event.FocusEvent evt) {
        // The text is written back to the model whenever the field loses focus, whether or not the
        // row is still in edit mode.
        this.mod_condizione.setStringa_Formula(jTextCondizione.getText());
    }

                                                      

    
    private cpLibUI.grAggRimEdit.AggRimEdit aggRimEdit1;
    private javax.swing.JLabel jLabelTestoCondizione;
    private javax.swing.JPanel jPanelContenitoreTextEdit;
    private javax.swing.JPanel jPanelSposta;
    private javax.swing.JTextField jTextCondizione;
               

}
