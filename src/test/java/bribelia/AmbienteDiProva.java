package bribelia;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import myshelterbridge.msBridge;

/**
 * Cartella temporanea per i test: i percorsi del programma puntano li', come farebbero gli
 * argomenti di Main (noswing, media, BaseDati, CustomLib).
 */
public class AmbienteDiProva {

    public static File cartella;

    /** Percorsi in una nuova cartella temporanea; noSwing come il server senza finestre. */
    public static File preparaCartella(boolean noSwing) throws IOException {
        cartella = Files.createTempDirectory("bribelia").toFile();
        msBridge.noSwing = noSwing;
        msBridge.UserHomePath = cartella + "/home";
        msBridge.applicationPath = noSwing ? "" : cartella.getPath();
        msBridge.MediaPath = noSwing ? cartella + "/media" : "";
        msBridge.pathBaseDati = noSwing ? cartella + "/BaseDati" : "/BaseDati";
        msBridge.pathCustomLib = noSwing ? cartella + "/CustomLib" : "/CustomLib";
        return cartella;
    }

    /** Argomenti di Main per il server senza finestre nella cartella preparata. */
    public static String[] argomentiNoSwing() {
        return new String[]{"noswing", cartella + "/media", cartella + "/BaseDati", cartella + "/CustomLib", "lo", "lo"};
    }

    /** Crea Main (come main) e apre i database. */
    public static Main connetti() {
        Main.me = new Main();
        Main.me.connetti();
        return Main.me;
    }

    /**
     * Inserisce un elemento in lista_elementi_gruppo; le altre colonne a coppie nome, valore.
     *
     * @return l'id dell'elemento
     */
    public static long inserisciElemento(int tipo, String etichetta, long idGruppo, Object... colonne) throws SQLException {
        StringBuilder nomi = new StringBuilder("tipo,etichetta,id_gruppo");
        StringBuilder valori = new StringBuilder("?,?,?");
        for (int i = 0; i < colonne.length; i += 2) {
            nomi.append(',').append(colonne[i]);
            valori.append(",?");
        }
        try (PreparedStatement ps = msBridge.cnn_Generale1.prepareStatement("insert into lista_elementi_gruppo (" + nomi + ") values (" + valori + ")")) {
            ps.setInt(1, tipo);
            ps.setString(2, etichetta);
            ps.setLong(3, idGruppo);
            for (int i = 0; i < colonne.length; i += 2) {
                ps.setObject(4 + i / 2, colonne[i + 1]);
            }
            ps.execute();
        }
        try (Statement st = msBridge.cnn_Generale1.createStatement(); ResultSet rs = st.executeQuery("select last_insert_rowid()")) {
            return rs.getLong(1);
        }
    }
}
