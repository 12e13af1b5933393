/*
 * Edits one ALLORA row: the combo picks the action type, a text field holds the value and a second
 * one holds the DopoAspetta wait. AggiornaTipoAllora copies the model into the controls, and the
 * combo and key listeners copy user input back. The aggiornamento flag keeps these two directions
 * from feeding each other. The delete label removes both the graphical element and the model row,
 * using references injected by PannelloGUI_Allora before the first refresh.
 */
package bribelia.Elementi.SmartGUI.ModelliActionGrafici;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;

import java.awt.Color;

import javax.swing.JOptionPane;

import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Righe_Allora;
import bribelia.Elementi.SmartGUI.ModelloAction.Tipo_di_Allora;
import bribelia.Elementi.SmartGUI.PannelloGUI_Allora;
import bribelia.Elementi.SmartGUI.PannelloGUI_Condizioni;
import bribelia.FunzioniVarie;

/**
 * Una riga "ALLORA" di una condizione: etichetta e icona dell'elemento, tipo di impostazione,
 * valore, attesa (DopoAspetta) e cancellazione. Le modifiche vanno direttamente in mod_Righe_Allora.
 */
public class Record_Allora extends javax.swing.JPanel {

    /**
     * Row model that every control reads and writes; it must be set before AggiornaTipoAllora or
     * any listener runs, because they dereference it without a check.
     */
    protected Modello_Righe_Allora mod_Righe_Allora = null;
    /**
     * Container holding this row's element; delete uses it to remove the element and refresh the
     * container.
     */
    protected ContenitoreElementiGrafici suoContenitoreGrafico;
    protected PannelloGUI_Condizioni suoPannelloGui_Condizioni;
    /**
     * Element created for this row by the container; it is the one removed on delete.
     */
    protected ElementoGrafico suoElementoGrafico;
    /**
     * Owning panel; delete uses it to reach the condition model, and the popup uses it to reach
     * the parent window.
     */
    protected PannelloGUI_Allora suoPannelloGui_Allora;
    // vero mentre i campi vengono riempiti dal modello, per non riscriverlo
    private boolean aggiornamento = false;

    public void setSuoPannelloGui_Allora(PannelloGUI_Allora suoPannelloGui_Allora) {
        this.suoPannelloGui_Allora = suoPannelloGui_Allora;
    }

    /**
     * Riporta i controlli al tipo del modello (indice del combo = Tipo_di_Allora).
     */
    public void AggiornaTipoAllora() {
        // Set before setSelectedIndex because that call fires the combo's ActionEvent; without the
        // flag the handler would call setTipoAllora and write the type back to the model again.
        aggiornamento = true;
        int tipo = mod_Righe_Allora.getTipo_Di_Allora();
        // The stored type must be a valid combo index, from 0 to 6; JComboBox throws
        // IllegalArgumentException for an index outside the list.
        jComboBox1.setSelectedIndex(tipo);
        // Only Attiva shows image B, the active look; every other type shows image A.
        piccolo_ele_Grafico_Leto1.setAttivo(tipo == Tipo_di_Allora.Attiva);
        switch (tipo) {
            case Tipo_di_Allora.Setta_Valore_Numerico:
            case Tipo_di_Allora.IncrementaValoreDi:
            case Tipo_di_Allora.DecrementaValoreDi:
                jTextValore.setEnabled(true);
                // Numeric types show the stored double as text, for example 5 as "5.0".
                jTextValore.setText(String.valueOf(mod_Righe_Allora.getValore_Double_Da_Impostare()));
                break;
            case Tipo_di_Allora.Setta_Valore_Stringa:
                jTextValore.setEnabled(true);
                String s = mod_Righe_Allora.getValore_Stringa_Da_Impostare();
                jTextValore.setText(s == null ? "" : s);
                break;
            default: // Disattiva, Attiva, PermutaStato: nessun valore
                jTextValore.setEnabled(false);
                jTextValore.setText("");
                break;
        }
        // DopoAspetta is always shown, whatever the type.
        jTextDopoAspetta.setText(String.valueOf(mod_Righe_Allora.getDopoAspetta()));
        aggiornamento = false;
    }

    public void setEtichettaElemento(String EtichettaElemento) {
        // The text is placed inside HTML without escaping, so it is rendered as HTML and wraps
        // within the label width.
        jLabelEtichettaElemento.setText("<html><p align='left'>" + EtichettaElemento + "</p></html>");
    }

    public void setPercorsoElementoInChiaro(String PercorsoElementoInChiaro) {
        jLabelEtichettaElemento.setToolTipText("<html><p align='left'>" + PercorsoElementoInChiaro + "</p></html>");
    }

    /**
     * Both the inactive and the active small image come from the element type; PannelloGUI_Allora
     * passes -1 when the element no longer exists.
     */
    public void setTipoelemento(int tipoelemento) {
        piccolo_ele_Grafico_Leto1.setImmagineA(FunzioniVarie.RestImmagineRidottaDalTipo(tipoelemento, false));
        piccolo_ele_Grafico_Leto1.setImmagineB(FunzioniVarie.RestImmagineRidottaDalTipo(tipoelemento, true));
        piccolo_ele_Grafico_Leto1.repaint();
    }

    /**
     * Writes the type to the model first, then refreshes every control from it, which also enables
     * or clears the value field.
     */
    public void setTipoAllora(int tipo) {
        mod_Righe_Allora.setTipo_Di_Allora(tipo);
        AggiornaTipoAllora();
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

    public ContenitoreElementiGrafici getSuoContenitoreGrafico() {
        return suoContenitoreGrafico;
    }

    public void setSuoContenitoreGrafico(ContenitoreElementiGrafici suoContenitoreGrafico) {
        this.suoContenitoreGrafico = suoContenitoreGrafico;
    }

    public Record_Allora() {
        initComponents();
    }

    public Modello_Righe_Allora getMod_Righe_Allora() {
        return mod_Righe_Allora;
    }

    /**
     * Memorizza soltanto il modello; AggiornaTipoAllora aggiorna poi i controlli.
     */
    public void setMod_Righe_Allora(Modello_Righe_Allora mod_Righe_Allora) {
        // Controls are not refreshed here; the caller must then call AggiornaTipoAllora, as
        // PannelloGUI_Allora does.
        this.mod_Righe_Allora = mod_Righe_Allora;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPopupMenu1 = new javax.swing.JPopupMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        jPanelElementoLeto = new javax.swing.JPanel();
        jPanelAltro = new javax.swing.JPanel();
        jComboBox1 = new javax.swing.JComboBox<>();
        jPanel2 = new javax.swing.JPanel();
        jTextValore = new javax.swing.JTextField();
        jLabelAspetta = new javax.swing.JLabel();
        jTextDopoAspetta = new javax.swing.JTextField();
        jPanelSposta = new javax.swing.JPanel();
        jLabel_Cancella = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jPanelGlobale = new javax.swing.JPanel();
        jLabelEtichettaElemento = new javax.swing.JLabel();
        piccolo_ele_Grafico_Leto1 = new bribelia.Elementi.SmartGUI.ModelliActionGrafici.CompGrafici.Piccolo_ele_Grafico_Leto();

        jMenuItem1.setText("Mostra Posizione Elemento");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem1);

        setBackground(new java.awt.Color(255, 255, 255));
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // Rows are 174x160 by default; the owning container sets its own element size separately.
        setPreferredSize(new java.awt.Dimension(174, 160));
        setLayout(new java.awt.BorderLayout());

        jPanelElementoLeto.setBackground(new java.awt.Color(204, 204, 204));
        // The right column is fixed at 170 wide and holds the combo, with the value and wait
        // fields under it.
        jPanelElementoLeto.setPreferredSize(new java.awt.Dimension(170, 0));
        jPanelElementoLeto.setLayout(new java.awt.BorderLayout());

        jPanelAltro.setBackground(new java.awt.Color(255, 255, 255));
        jPanelAltro.setLayout(new java.awt.BorderLayout());

        jComboBox1.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        // L'ordine delle voci e' il codice Tipo_di_Allora salvato nel modello.
        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Disattiva", "Attiva", "Imposta valore numerico", "Imposta valore stringa", "Incrementa valore di", "Decrementa valore di", "Permuta stato" }));
        jComboBox1.setPreferredSize(new java.awt.Dimension(146, 30));
        jComboBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });
        jPanelAltro.add(jComboBox1, java.awt.BorderLayout.CENTER);

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setPreferredSize(new java.awt.Dimension(100, 28));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jTextValore.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jTextValore.setToolTipText("Valore da impostare");
        jTextValore.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextValoreKeyReleased(evt);
            }
        });
        jPanel2.add(jTextValore, java.awt.BorderLayout.CENTER);

        jLabelAspetta.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabelAspetta.setText(" dopo ");
        jTextDopoAspetta.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jTextDopoAspetta.setToolTipText("Dopo aspetta");
        jTextDopoAspetta.setPreferredSize(new java.awt.Dimension(45, 28));
        jTextDopoAspetta.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextDopoAspettaKeyReleased(evt);
            }
        });
        javax.swing.JPanel jPanelAspetta = new javax.swing.JPanel(new java.awt.BorderLayout());
        jPanelAspetta.setOpaque(false);
        jPanelAspetta.add(jLabelAspetta, java.awt.BorderLayout.WEST);
        jPanelAspetta.add(jTextDopoAspetta, java.awt.BorderLayout.CENTER);
        jPanel2.add(jPanelAspetta, java.awt.BorderLayout.EAST);

        jPanelAltro.add(jPanel2, java.awt.BorderLayout.SOUTH);

        jPanelElementoLeto.add(jPanelAltro, java.awt.BorderLayout.CENTER);

        add(jPanelElementoLeto, java.awt.BorderLayout.EAST);

        jPanelSposta.setBackground(new java.awt.Color(251, 154, 116));
        // The left strip is 30 wide and holds the X delete label above the "ALL." tag.
        jPanelSposta.setPreferredSize(new java.awt.Dimension(30, 0));
        jPanelSposta.setLayout(new java.awt.BorderLayout());

        jLabel_Cancella.setBackground(new java.awt.Color(0, 153, 153));
        jLabel_Cancella.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        jLabel_Cancella.setForeground(new java.awt.Color(255, 255, 255));
        jLabel_Cancella.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_Cancella.setText("X");
        jLabel_Cancella.setOpaque(true);
        jLabel_Cancella.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel_CancellaMouseClicked(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jLabel_Cancella.setBackground(new Color(0, 153, 153));
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jLabel_Cancella.setBackground(new Color(102, 204, 255));
            }
        });
        jPanelSposta.add(jLabel_Cancella, java.awt.BorderLayout.NORTH);

        jLabel3.setFont(new java.awt.Font("Arial", 1, 9)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("ALL.");
        jPanelSposta.add(jLabel3, java.awt.BorderLayout.CENTER);

        add(jPanelSposta, java.awt.BorderLayout.WEST);

        jPanelGlobale.setPreferredSize(new java.awt.Dimension(70, 14));
        jPanelGlobale.setLayout(new java.awt.BorderLayout());

        jLabelEtichettaElemento.setBackground(new java.awt.Color(255, 255, 204));
        jLabelEtichettaElemento.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabelEtichettaElemento.setText("jLabel1");
        // The label and the small image share one popup, so a right click on either offers the
        // position command.
        jLabelEtichettaElemento.setComponentPopupMenu(jPopupMenu1);
        jLabelEtichettaElemento.setOpaque(true);
        jPanelGlobale.add(jLabelEtichettaElemento, java.awt.BorderLayout.CENTER);

        piccolo_ele_Grafico_Leto1.setComponentPopupMenu(jPopupMenu1);
        piccolo_ele_Grafico_Leto1.setPreferredSize(new java.awt.Dimension(50, 0));
        jPanelGlobale.add(piccolo_ele_Grafico_Leto1, java.awt.BorderLayout.WEST);

        add(jPanelGlobale, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Ignores the events fired while AggiornaTipoAllora fills the combo; only a user choice
     * reaches the model.
     */
    private void jComboBox1ActionPerformed(java.awt.event.ActionEvent evt) {
        if (!aggiornamento) {
            setTipoAllora(jComboBox1.getSelectedIndex());
        }
    }

    private void jTextValoreKeyReleased(java.awt.event.KeyEvent evt) {
        // Each key release writes the whole field to the model. Only the string type keeps the raw
        // text; every other type is parsed as a double after trimming, so " 2.5 " becomes 2.5,
        // while "", "3,5" or "abc" store 0.0.
        if (mod_Righe_Allora.getTipo_Di_Allora() == Tipo_di_Allora.Setta_Valore_Stringa) {
            mod_Righe_Allora.setValore_Stringa_Da_Impostare(jTextValore.getText());
        } else {
            try {
                mod_Righe_Allora.setValore_Double_Da_Impostare(Double.parseDouble(jTextValore.getText().trim()));
            } catch (NumberFormatException ex) {
                mod_Righe_Allora.setValore_Double_Da_Impostare(0.0);
            }
        }
    }

    private void jTextDopoAspettaKeyReleased(java.awt.event.KeyEvent evt) {
        try {
            // The wait must be a whole number: "10" stores 10, while "1.5", "" or "x" store 0.
            mod_Righe_Allora.setDopoAspetta(Long.parseLong(jTextDopoAspetta.getText().trim()));
        } catch (NumberFormatException ex) {
            mod_Righe_Allora.setDopoAspetta(0L);
        }
    }

    private void jLabel_CancellaMouseClicked(java.awt.event.MouseEvent evt) {
        // Nothing is removed unless the user answers Yes; closing the dialog or answering No
        // leaves the row untouched.
        int Risposta = JOptionPane.showConfirmDialog(this, "Cancello questa riga?", "Richiesta", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (Risposta == JOptionPane.YES_OPTION) {
            // The graphical element is removed and the container refreshed before the model row is
            // taken out of the condition reached through the owning panel.
            suoContenitoreGrafico.RimuoviElementoGrafico(suoElementoGrafico);
            suoContenitoreGrafico.AggiornaContenitore();
            suoPannelloGui_Allora.getMod_condizione_appartenenza().Rimuovi_Righe_Allora(mod_Righe_Allora);
            // The record drops its model reference once the row has been removed.
            mod_Righe_Allora = null;
        }
    }

    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Asks the LetoCrono window, reached through the owning panel's parent window, to show the
        // element this row sets, by its id.
        suoPannelloGui_Allora.getFinestraMadre().getFinestraLetoCrono().MostraElemento(mod_Righe_Allora.getId_Elemento_Da_Impostare());
    }

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JComboBox<String> jComboBox1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabelAspetta;
    private javax.swing.JLabel jLabelEtichettaElemento;
    private javax.swing.JLabel jLabel_Cancella;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanelAltro;
    private javax.swing.JPanel jPanelElementoLeto;
    private javax.swing.JPanel jPanelGlobale;
    private javax.swing.JPanel jPanelSposta;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JTextField jTextDopoAspetta;
    private javax.swing.JTextField jTextValore;
    private bribelia.Elementi.SmartGUI.ModelliActionGrafici.CompGrafici.Piccolo_ele_Grafico_Leto piccolo_ele_Grafico_Leto1;
    // End of variables declaration//GEN-END:variables
}
