/*
 * Non-modal warning dialog shown when the program runs as a beta. The HTML label fills the center
 * and a single OK button sits in a panel at the bottom. The constructor only builds the
 * components, and showing the dialog is left to the caller. Both OK and the window's close button
 * dispose the dialog without recording anything.
 */
package bribelia;

/**
 * Avviso mostrato all'avvio quando il programma e' una versione beta (Main.Beta).
 */
public class FormBeta extends javax.swing.JDialog {

    public FormBeta() {
        initComponents();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabelAvviso = new javax.swing.JLabel();
        jButtonOk = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("BribeLia - Versione Beta");
        // No pack() follows, so the window keeps this size whatever the label's text would need.
        setSize(420, 200);
        getContentPane().setLayout(new java.awt.BorderLayout());

        jLabelAvviso.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        jLabelAvviso.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // HTML text lets the label break lines at each <br> and center them; a plain string would
        // stay on a single line.
        jLabelAvviso.setText("<html><center>Questa e' una versione <b>beta</b> di BribeLia.<br>"
                + "Alcune funzioni potrebbero non essere complete:<br>fare una copia di backup dei dati prima di usarla.</center></html>");
        getContentPane().add(jLabelAvviso, java.awt.BorderLayout.CENTER);

        jButtonOk.setText("OK");
        jButtonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Dispose rather than hide, matching DISPOSE_ON_CLOSE, so closing by button or by
                // window frame ends the same way.
                dispose();
            }
        });
        javax.swing.JPanel jPanelSud = new javax.swing.JPanel();
        jPanelSud.add(jButtonOk);
        getContentPane().add(jPanelSud, java.awt.BorderLayout.SOUTH);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonOk;
    private javax.swing.JLabel jLabelAvviso;
    // End of variables declaration//GEN-END:variables
}
