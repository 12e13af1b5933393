package bribelia.settings;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import myshelterbridge.msBridge;

/**
 * Altre impostazioni nome/valore, nella tabella altre_impostazioni di LC_other_imp.rsd
 * (msBridge.cnn_other_impostazioni), creata se manca.
 */
public class Altre_Impostazioni {

    private final HashMap<String, String> valori = new HashMap<>();

    protected Connection connessione() {
        return msBridge.cnn_other_impostazioni;
    }

    protected String tabella() {
        return "altre_impostazioni";
    }

    private void creaTabella() throws SQLException {
        connessione().createStatement().execute("CREATE TABLE if not exists " + tabella() + " (nome varchar(255) PRIMARY KEY, valore varchar(255))");
    }

    public void Carica() throws SQLException {
        creaTabella();
        valori.clear();
        try (PreparedStatement ps = connessione().prepareStatement("select nome, valore from " + tabella())) {
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                valori.put(rs.getString("nome"), rs.getString("valore") == null ? "" : rs.getString("valore"));
            }
        }
    }

    /** Valore della chiave, "" se manca. */
    public String getValore(String nome) {
        return valori.getOrDefault(nome, "");
    }

    /** Imposta e salva il valore della chiave. */
    public void setValore(String nome, String valore) {
        valori.put(nome, valore == null ? "" : valore);
        try {
            creaTabella();
            try (PreparedStatement ps = connessione().prepareStatement("insert or replace into " + tabella() + " (nome, valore) values (?,?)")) {
                ps.setString(1, nome);
                ps.setString(2, valori.get(nome));
                ps.execute();
            }
        } catch (SQLException ex) {
            Logger.getLogger(Altre_Impostazioni.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
