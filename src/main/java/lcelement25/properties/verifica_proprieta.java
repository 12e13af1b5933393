/*
 * Checks an element's password through a modal dialog and stores one Properties object per element
 * and object name as text in a single table. carica and salva reach that table only through
 * connessione, which creates the table when needed and fails when the shared connection is not
 * set. Database and text errors are logged and never thrown, so carica then returns an empty
 * Properties and salva writes nothing.
 */
package lcelement25.properties;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import lcelement25.Element25;

import myshelterbridge.msBridge;

/**
 * Verifica della password di un elemento e memoria delle proprieta' per elemento (tabella
 * proprieta_elementi su msBridge.cnn_proprieta_elementi, un oggetto Properties per riga).
 */
public class verifica_proprieta {

    /** true se l'elemento non ha password o se l'utente la digita giusta. */
    public static boolean verifica_password_elemento(Element25 el) {
        String password = el.getOggettoProprietaAvanzate().getPasswordElemento();
        if (password.isEmpty()) {
            return true;
        }
        JPasswordField campo = new JPasswordField(20);
        int scelta = JOptionPane.showConfirmDialog(null, campo, "Password dell'elemento " + el.getEtichettaElemento(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        // True only when OK is pressed and the typed text matches exactly, case included; Cancel
        // or closing the dialog gives false.
        return scelta == JOptionPane.OK_OPTION && password.equals(new String(campo.getPassword()));
    }

    private static Connection connessione() throws SQLException {
        Connection cnn = msBridge.cnn_proprieta_elementi;
        if (cnn == null) {
            throw new SQLException("database delle proprieta' non connesso");
        }
        // Run on every call, so the first carica on a new database finds an empty table instead of
        // failing. The key on (id_elemento, oggetto) allows one row per pair, which the insert or
        // replace in salva relies on.
        cnn.createStatement().execute("CREATE TABLE if not exists proprieta_elementi (id_elemento integer, oggetto varchar(50), valore text, PRIMARY KEY (id_elemento, oggetto))");
        return cnn;
    }

    static Properties carica(long idElemento, String oggetto) {
        Properties p = new Properties();
        try {
            PreparedStatement ps = connessione().prepareStatement("select valore from proprieta_elementi where id_elemento=? and oggetto=?");
            ps.setLong(1, idElemento);
            ps.setString(2, oggetto);
            ResultSet rs = ps.executeQuery();
            // At most one row can match; with no row the Properties stays empty and the callers'
            // "" defaults apply.
            if (rs.next()) {
                p.load(new StringReader(rs.getString("valore")));
            }
            rs.close();
            ps.close();
        } catch (SQLException | IOException ex) {
            Logger.getLogger(verifica_proprieta.class.getName()).log(Level.SEVERE, null, ex);
        }
        return p;
    }

    static void salva(long idElemento, String oggetto, Properties p) {
        try {
            // Insert or replace overwrites an existing row for the same pair, so each save
            // replaces the whole object and keys left out of p are dropped.
            PreparedStatement ps = connessione().prepareStatement("insert or replace into proprieta_elementi (id_elemento, oggetto, valore) values (?,?,?)");
            StringWriter testo = new StringWriter();
            // Properties.store writes the key=value text, escaped, that Properties.load parses
            // back in carica.
            p.store(testo, null);
            ps.setLong(1, idElemento);
            ps.setString(2, oggetto);
            ps.setString(3, testo.toString());
            ps.execute();
            ps.close();
        } catch (SQLException | IOException ex) {
            Logger.getLogger(verifica_proprieta.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
