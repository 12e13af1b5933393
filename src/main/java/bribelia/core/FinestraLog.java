/*
 * Swing window that shows the most recent rows of the log table from msBridge.cnn_log.
 * initComponents builds a read-only text area and a button. Both the button and outside callers
 * run Aggiorna, which rebuilds the whole text from a new query.
 */
package bribelia.core;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import myshelterbridge.msBridge;

/**
 * Finestra con le ultime righe della tabella log (LCstorage.db); non si mostra da sola.
 */
public class FinestraLog extends javax.swing.JFrame {

    public FinestraLog() {
        initComponents();
    }

    private void initComponents() {
        jTextAreaLog = new javax.swing.JTextArea();
        jButtonAggiorna = new javax.swing.JButton();
        setTitle("Log");
        // Closing only hides the frame, so the same instance can be shown again and refreshed.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        jTextAreaLog.setEditable(false);
        jButtonAggiorna.setText("Aggiorna");
        jButtonAggiorna.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Aggiorna();
            }
        });
        getContentPane().add(new javax.swing.JScrollPane(jTextAreaLog), java.awt.BorderLayout.CENTER);
        getContentPane().add(jButtonAggiorna, java.awt.BorderLayout.SOUTH);
        setSize(640, 400);
    }

    /** Rilegge le ultime 200 righe del log, la piu' recente in alto. */
    public void Aggiorna() {
        StringBuilder testo = new StringBuilder();
        // Without a log connection the area is cleared to empty text.
        if (msBridge.cnn_log != null) {
            try {
                // rowid breaks ties between rows with the same tempo_univoco, keeping the newest
                // insert first.
                PreparedStatement ps = msBridge.cnn_log.prepareStatement("select data, ora, id_elemento, descrizione, stato from log order by tempo_univoco desc, rowid desc limit ?");
                ps.setInt(1, 200);
                ResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    // Each row becomes data ora  [id] descrizione, plus two spaces and ON when
                    // stato is true, e.g. [42] Luce  ON.
                    testo.append(rs.getString("data")).append(' ').append(rs.getString("ora")).append("  [").append(rs.getLong("id_elemento"))
                            .append("] ").append(rs.getString("descrizione")).append(rs.getBoolean("stato") ? "  ON" : "").append('\n');
                }
                rs.close();
                ps.close();
            } catch (SQLException ex) {
                Logger.getLogger(FinestraLog.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // After an SQL error the lines read before it are still shown.
        jTextAreaLog.setText(testo.toString());
        // Moves the view back to the top, where the newest row is.
        jTextAreaLog.setCaretPosition(0);
    }

    private javax.swing.JButton jButtonAggiorna;
    private javax.swing.JTextArea jTextAreaLog;
}
