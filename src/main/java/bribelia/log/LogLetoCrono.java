package bribelia.log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import lcelement25.Element25;

import myshelterbridge.msBridge;

/**
 * Lettura del log: ripristina l'ultimo stato registrato degli elementi.
 */
public class LogLetoCrono {

    private final Connection cnnLog;

    public LogLetoCrono(Connection cnnLog) {
        this.cnnLog = cnnLog;
    }

    /**
     * Per ogni elemento con Ripristina_ultimo_stato_durante_riavvio applica lo stato della sua
     * ultima riga di log (tempo_univoco piu' alto).
     */
    public void AttivaElementiDaLog() throws SQLException {
        PreparedStatement ps = cnnLog.prepareStatement("select stato from log where id_elemento=? order by tempo_univoco desc, rowid desc limit 1");
        for (Element25 el : msBridge.ContenitoreGlobale) {
            if (el.isRipristina_ultimo_stato_durante_riavvio()) {
                ps.setLong(1, el.getId_Lista_elementi_gruppo());
                ResultSet rs = ps.executeQuery();
                if (rs.next()) {
                    el.setAttivo(rs.getBoolean("stato"));
                }
                rs.close();
            }
        }
        ps.close();
    }
}
