/*
 * Terms-of-use dialog that records whether the user accepted. The terms sit in a read-only,
 * word-wrapped text area inside a scroll pane, with the two buttons below it. Only the Accetto
 * handler changes AccettatoLicenza, setting it to true before disposing. Non accetto and the
 * window's close button just dispose, leaving the flag false. The answer only means something once
 * the dialog has closed, so a caller that must wait for it shows the dialog modally before reading
 * isAccettatoLicenza().
 */
package bribelia;

/**
 * Condizioni d'uso mostrate al primo avvio. isAccettatoLicenza() e' vero solo dopo "Accetto";
 * "Non accetto" o la chiusura della finestra valgono come rifiuto.
 */
public class PannelloInformazioni extends javax.swing.JDialog {

    /**
     * Nothing resets this flag, so on a reused instance an earlier acceptance would still read as
     * true.
     */
    private boolean AccettatoLicenza = false;

    public PannelloInformazioni() {
        initComponents();
    }

    /**
     * Returns false while the dialog is still open, because only the Accetto click sets the flag.
     */
    public boolean isAccettatoLicenza() {
        return AccettatoLicenza;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jTextCondizioni = new javax.swing.JTextArea();
        jButtonAccetto = new javax.swing.JButton();
        jButtonNonAccetto = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("BribeLia - Condizioni d'uso");
        setSize(560, 400);
        getContentPane().setLayout(new java.awt.BorderLayout());

        jTextCondizioni.setEditable(false);
        // Wrapping by word lets each numbered paragraph reflow to the 560-pixel width instead of
        // needing horizontal scrolling.
        jTextCondizioni.setLineWrap(true);
        jTextCondizioni.setWrapStyleWord(true);
        jTextCondizioni.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        jTextCondizioni.setMargin(new java.awt.Insets(8, 8, 8, 8));
        jTextCondizioni.setText("Condizioni d'uso di BribeLia\n\n"
                + "1. Il programma comanda impianti elettrici e dispositivi collegati: l'installazione e i "
                + "collegamenti devono essere eseguiti da personale qualificato, nel rispetto delle norme vigenti.\n\n"
                + "2. Il programma e' fornito \"cosi' com'e'\", senza garanzie di alcun tipo. L'autore non risponde "
                + "di danni a persone o cose derivanti dal suo uso o dal mancato funzionamento.\n\n"
                + "3. L'utente e' responsabile della configurazione degli elementi, delle azioni e della "
                + "conservazione di copie di backup dei dati.\n\n"
                + "4. L'uso del programma oltre la modalita' dimostrativa richiede una chiave di attivazione valida.\n\n"
                + "Premendo \"Accetto\" si dichiara di aver letto e accettato queste condizioni.");
        // Moves the caret back to the start after setText, so the view opens at the title rather
        // than wherever setText left the caret.
        jTextCondizioni.setCaretPosition(0);
        jScrollPane1.setViewportView(jTextCondizioni);
        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jButtonAccetto.setText("Accetto");
        jButtonAccetto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The flag is set before dispose, so it is already true when a modal setVisible
                // call returns to the caller.
                AccettatoLicenza = true;
                dispose();
            }
        });
        jButtonNonAccetto.setText("Non accetto");
        jButtonNonAccetto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        javax.swing.JPanel jPanelPulsanti = new javax.swing.JPanel();
        jPanelPulsanti.add(jButtonAccetto);
        jPanelPulsanti.add(jButtonNonAccetto);
        getContentPane().add(jPanelPulsanti, java.awt.BorderLayout.SOUTH);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonAccetto;
    private javax.swing.JButton jButtonNonAccetto;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextCondizioni;
    // End of variables declaration//GEN-END:variables
}
