/*
 * Computes an element's path once, in the constructor, by climbing id_gruppo links one row at a
 * time with a single prepared statement on msBridge.cnn_GeneraleCalcolaPercorso. The getters only
 * return the stored strings, and a failed climb stores the same not-found text in both.
 */
package bribelia.core;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import myshelterbridge.msBridge;

/**
 * Percorso di un elemento: la catena dei suoi gruppi da Home (id_gruppo 0) in
 * lista_elementi_gruppo, codificato ("/0/57/") e leggibile ("Home/Luci/").
 */
public class Elemento_DB {

    private static final String NON_TROVATO = "[not found]";
    private String PercorsoCodificato;
    private String PercorsoInChiaro;

    public Elemento_DB(long idListaElementiGruppo) throws SQLException {
        StringBuilder codificato = new StringBuilder("/");
        StringBuilder chiaro = new StringBuilder();
        PreparedStatement ps = msBridge.cnn_GeneraleCalcolaPercorso.prepareStatement("select id_gruppo, etichetta from lista_elementi_gruppo where id_lista_elementi_gruppo=?");
        long id = idListaElementiGruppo;
        // The first row read is the element itself, so its group id is followed but its own label
        // is not part of the path.
        boolean elemento = true;
        // al massimo 1000 livelli: oltre c'e' un ciclo nei gruppi
        for (int livello = 0; livello < 1000; livello++) {
            ps.setLong(1, id);
            ResultSet rs = ps.executeQuery();
            if (!rs.next()) {
                rs.close();
                break;
            }
            // Example: element 120 sits in group 57 (label Luci), and group 57 has id_gruppo 0.
            // The first pass only moves id to 57, the second prepends /57 and Luci/, and then id 0
            // gives /0/57/ and Home/Luci/.
            if (!elemento) {
                codificato.insert(0, "/" + id);
                chiaro.insert(0, rs.getString("etichetta") + "/");
            }
            elemento = false;
            id = rs.getLong("id_gruppo");
            rs.close();
            if (id == 0) {
                ps.close();
                PercorsoCodificato = "/0" + codificato;
                PercorsoInChiaro = "Home/" + chiaro;
                return;
            }
        }
        ps.close();
        // Reached when a row is missing or after 1000 levels; id is the last group looked up.
        PercorsoCodificato = NON_TROVATO + " id " + idListaElementiGruppo + " group " + id;
        PercorsoInChiaro = PercorsoCodificato;
    }

    public static String getPercorsoElementoDBSync(Elemento_DB el) {
        return el.PercorsoCodificato;
    }

    public String getPercorsoElementoDBInChiaro() {
        return PercorsoInChiaro;
    }
}
