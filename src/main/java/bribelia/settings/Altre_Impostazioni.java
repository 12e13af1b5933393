/*
 * Loads name/value settings from a table into an insertion-ordered map. Carica creates the table
 * if needed and reads every row, after which getValore and setValore work on memory only.
 * Subclasses can point it at another connection or table by overriding connessione and tabella.
 */
package bribelia.settings;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;

import myshelterbridge.msBridge;

/**
 * Altre impostazioni nome/valore, nella tabella altre_impostazioni di LC_other_imp.rsd
 * (msBridge.cnn_other_impostazioni), creata se manca.
 */
public class Altre_Impostazioni {

    protected final LinkedHashMap<String, String> valori = new LinkedHashMap<>();

    protected Connection connessione() {
        return msBridge.cnn_other_impostazioni;
    }

    protected String tabella() {
        return "altre_impostazioni";
    }

    public void Carica() throws SQLException {
        // The table name is concatenated because SQL cannot bind identifiers; nome as primary key
        // keeps one row per name.
        connessione().createStatement().execute("CREATE TABLE if not exists " + tabella() + " (nome varchar(255) PRIMARY KEY, valore varchar(255))");
        leggi();
    }

    /** Legge tutte le righe nome/valore della tabella. */
    protected void leggi() throws SQLException {
        PreparedStatement ps = connessione().prepareStatement("select nome, valore from " + tabella());
        ResultSet rs = ps.executeQuery();
        while (rs.next()) {
            // Rows with a null nome are skipped and a null valore becomes "". The map is not
            // cleared, so names already in memory stay.
            if (rs.getString("nome") != null) {
                setValore(rs.getString("nome"), rs.getString("valore"));
            }
        }
        rs.close();
        ps.close();
    }

    /** Valore della chiave, "" se manca. */
    public String getValore(String nome) {
        return valori.getOrDefault(nome, "");
    }

    public void setValore(String nome, String valore) {
        valori.put(nome, valore == null ? "" : valore);
    }
}
