/*
 * Shows a small undecorated progress dialog and runs the startup loading steps on a separate
 * thread named "Carica Impostazioni", so the event thread stays free to animate the indeterminate
 * bar. Each step first reports its text through Passo, which prints it to the console and queues
 * it for the status label, then calls the matching Main.me loader. However the loading ends,
 * closing is queued back onto the event thread.
 */
package bribelia;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Caricamento con finestra (controparte di Main.CaricaImpostazioniNoSwing): appena visibile carica,
 * fuori dall'EDT e nello stesso ordine, schede, plugin V31, elementi e stato dei rele', poi si chiude.
 */
public class CaricaImpostazioni extends javax.swing.JDialog {

    public CaricaImpostazioni() {
        initComponents();
    }

    /**
     * Runs on the worker thread started in windowOpened, not on the event thread. A
     * RuntimeException from any step is logged as SEVERE and skips the steps after it, but the
     * finally block still queues dispose, so the dialog closes after a failure too.
     */
    private void Carica() {
        try {
            Passo("Caricamento controller delle schede ...");
            Main.me.CaricaControllerSchede();
            Passo("Caricamento plugin degli elementi ...");
            Main.me.CaricaContenitoreElementV31();
            Passo("Caricamento elementi ...");
            // Elements are read ordered by group id and then by position, while the relay-state
            // query below reads the same table unordered.
            Main.me.caricaElementi("Select * from lista_elementi_gruppo order by id_gruppo,posizione");
            Passo("Attivazione o disattivazione elementi ...");
            Main.me.CaricaStatoRele("Select * from lista_elementi_gruppo");
        } catch (RuntimeException ex) {
            Logger.getLogger(CaricaImpostazioni.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // dispose is posted with invokeLater because this code runs off the event thread, and
            // Swing components should only be changed on that thread.
            SwingUtilities.invokeLater(() -> {
                dispose();
            });
        }
    }

    /**
     * Called from the worker thread: the console line is written at once, while the label change
     * is queued, so the label can appear slightly after the console text.
     */
    private void Passo(final String testo) {
        System.out.println("BribeLia: " + testo);
        SwingUtilities.invokeLater(() -> {
            jLabelStato.setText(testo);
        });
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabelTitolo = new javax.swing.JLabel();
        jLabelStato = new javax.swing.JLabel();
        jProgressBar1 = new javax.swing.JProgressBar();

        // Closing by the user is disabled and the window has no decorations, so the dispose queued
        // at the end of Carica is the normal way it closes.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("BribeLia");
        setUndecorated(true);
        setSize(420, 110);
        setLocationRelativeTo(null);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                // Starting the load from windowOpened rather than from the constructor means the
                // dialog is already on screen before the first step runs.
                Thread t = new Thread(() -> {
                    Carica();
                }, "Carica Impostazioni");
                t.start();
            }
        });

        javax.swing.JPanel jPanel1 = new javax.swing.JPanel(new java.awt.GridLayout(3, 1, 4, 4));
        jPanel1.setBorder(javax.swing.BorderFactory.createCompoundBorder(
                javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 255), 2),
                javax.swing.BorderFactory.createEmptyBorder(8, 12, 8, 12)));
        jLabelTitolo.setFont(new java.awt.Font("Arial", 1, 13)); // NOI18N
        jLabelTitolo.setText("BribeLia: caricamento impostazioni");
        jPanel1.add(jLabelTitolo);
        jLabelStato.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jLabelStato.setText("Avvio ...");
        jPanel1.add(jLabelStato);
        jProgressBar1.setIndeterminate(true);
        jPanel1.add(jProgressBar1);
        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabelStato;
    private javax.swing.JLabel jLabelTitolo;
    private javax.swing.JProgressBar jProgressBar1;
    // End of variables declaration//GEN-END:variables
}
