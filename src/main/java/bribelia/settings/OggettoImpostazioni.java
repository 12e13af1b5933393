/*
 * Holds general settings as name/value strings in the inherited map valori. It reads them from
 * table imp_def of msBridge.cnn_GeneraleImpostazioni and writes them back with SalvaNew. The
 * constructor puts every known key into the map with an empty value. The typed getters turn each
 * string into a boolean, int or text, and fall back to a default for each setting when the value
 * is empty or cannot be parsed. CaricaNew also loads the monitor window state from the temporary
 * database.
 */
package bribelia.settings;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import myshelterbridge.msBridge;

import util.ClassToDB;

/**
 * Impostazioni generali, salvate in imp_def(nome, valore) del database principale
 * (msBridge.cnn_GeneraleImpostazioni). Un valore vuoto vale come predefinito.
 */
public class OggettoImpostazioni extends Altre_Impostazioni {

    /** Server licenze quando UrlServerLicenze e' vuota o le impostazioni non sono ancora caricate. */
    public static final String URL_SERVER_LICENZE_PREDEFINITO = "http://localhost:8090";

    /**
     * A single instance, returned by getMonStato, so all callers share and change the same window
     * state.
     */
    private final MonStato MonStato = new MonStato();

    public OggettoImpostazioni() {
        for (String chiave : new String[]{"time_auto_connection", "EmailDestinatarioNotifiche", "EmailMittente", "ServerSMTP", "TimeOutSchede",
            "AutoConnectSchede", "ServerIntegratoAttivo", "PortaAscoltoServerIntegrato", "PasswordServerIntegrato", "Firma_md5", "Password_sez_prog",
            "Chiedi_pw_letocrono", "InviaNotificheEMAIL", "FrequenzaAggiornamentoSchede", "ListaIpAccettati", "UltimoPercorsoFile", "ProjectCode",
            "MostraCondizioni", "Interfaccia_ascolto", "Ip_server_push_notification", "List_custom_main_thread_log", "PortaAscoltoServerAppliance",
            "SectokenAppliance", "UrlServerLicenze"}) {
            // Every key exists in valori before any load, so SalvaNew writes a row for each of
            // them even when imp_def lacks it.
            valori.put(chiave, "");
        }
    }

    @Override
    protected Connection connessione() {
        return msBridge.cnn_GeneraleImpostazioni;
    }

    @Override
    protected String tabella() {
        return "imp_def";
    }

    /** Legge tutte le righe di imp_def e la posizione delle finestre monitor. */
    public void CaricaNew() throws SQLException {
        leggi();
        // The window state is loaded only once the temporary connection is open; otherwise
        // MonStato keeps its defaults.
        if (msBridge.cnn_GeneraleTemp != null) {
            ClassToDB.Initialize(msBridge.cnn_GeneraleTemp);
            ClassToDB.getIstance().LoadObjectFieldFromDB(MonStato);
        }
    }

    /** Riscrive tutti i valori in imp_def (aggiorna per nome, o inserisce). */
    public void SalvaNew() {
        try {
            // Both statements are prepared once and reused for every entry.
            PreparedStatement agg = connessione().prepareStatement("update imp_def set valore=? where nome=?");
            PreparedStatement ins = connessione().prepareStatement("insert into imp_def (nome, valore) values (?,?)");
            for (Map.Entry<String, String> v : valori.entrySet()) {
                agg.setString(1, v.getValue());
                agg.setString(2, v.getKey());
                // executeUpdate returns the number of rows changed. Zero means the name is not in
                // the table yet, so the row is inserted instead.
                if (agg.executeUpdate() == 0) {
                    ins.setString(1, v.getKey());
                    ins.setString(2, v.getValue());
                    ins.execute();
                }
            }
            ins.close();
            agg.close();
        } catch (SQLException ex) {
            // An SQL error ends the loop and is only logged, so the caller gets no signal.
            Logger.getLogger(OggettoImpostazioni.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private boolean booleano(String nome, boolean predefinito) {
        String v = getValore(nome).trim();
        // After trimming, an empty value gives the default. Otherwise only "true", "y" (both in
        // any case) or "1" count as true, so "yes" or "0" give false.
        return v.isEmpty() ? predefinito : v.equalsIgnoreCase("true") || v.equals("1") || v.equalsIgnoreCase("y");
    }

    private int intero(String nome, int predefinito) {
        try {
            // Any non-numeric text, including an empty one, makes parseInt throw and the default
            // is returned. For example, " 8081 " parses to 8081 after the trim.
            return Integer.parseInt(getValore(nome).trim());
        } catch (NumberFormatException ex) {
            return predefinito;
        }
    }

    private String testo(String nome, String predefinito) {
        String v = getValore(nome);
        // There is no trim here, unlike in intero and booleano, so a value made only of spaces is
        // returned as it is instead of the default.
        return v.isEmpty() ? predefinito : v;
    }

    public String getProjectCode() {
        return getValore("ProjectCode");
    }

    public void setProjectCode(String ProjectCode) {
        setValore("ProjectCode", ProjectCode);
    }

    public boolean isMostraCondizioni() {
        // Defaults to true when unset.
        return booleano("MostraCondizioni", true);
    }

    public void setMostraCondizioni(boolean b) {
        // Stored as "true" or "false", which booleano reads back.
        setValore("MostraCondizioni", String.valueOf(b));
    }

    public boolean isAutoConnectSchede() {
        return booleano("AutoConnectSchede", false);
    }

    public String getIp_server_push_notification() {
        return getValore("Ip_server_push_notification");
    }

    public String getInterfaccia_ascolto() {
        return getValore("Interfaccia_ascolto");
    }

    public String getList_custom_main_thread_log() {
        return getValore("List_custom_main_thread_log");
    }

    public int getPortaAscoltoServerAppliance() {
        // Gives 80 when the value is unset or not a number.
        return intero("PortaAscoltoServerAppliance", 80);
    }

    public String getSectokenAppliance() {
        return getValore("SectokenAppliance");
    }

    public String getUrlServerLicenze() {
        // An empty value falls back to the constant, which BribeLiaActivator also uses when
        // msBridge.impostazioni is null.
        return testo("UrlServerLicenze", URL_SERVER_LICENZE_PREDEFINITO);
    }

    public int getPortaAscoltoServerIntegrato() {
        // Defaults to 8081; AscoltoLeto binds this port when it starts.
        return intero("PortaAscoltoServerIntegrato", 8081);
    }

    public boolean isServerIntegratoAttivo() {
        // Defaults to true when unset.
        return booleano("ServerIntegratoAttivo", true);
    }

    public String getPasswordServerIntegrato() {
        return getValore("PasswordServerIntegrato");
    }

    /**
     * Defaults to true. With an empty value, AscoltoLeto expects the hex MD5 of the password
     * instead of the plain text.
     */
    public boolean isFirma_md5() {
        return booleano("Firma_md5", true);
    }

    public MonStato getMonStato() {
        return MonStato;
    }
}
