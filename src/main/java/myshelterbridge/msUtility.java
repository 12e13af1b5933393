package myshelterbridge;

import bribelia.Main;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class msUtility {

    /**
     * Carica nel bridge l'icona del programma e le immagini piccole di rele' e ingressi.
     */
    public static void CaricaImmaginiElementi() {
        msBridge.IconaLetoCrono = Immagine("IconaLetoCrono.png");
        msBridge.imgPiccoliRele = new ImmaginiElemento(Immagine("Elementi/PiccoloReleA.png").getImage(), Immagine("Elementi/PiccoloReleB.png").getImage());
        msBridge.imgPiccoliIngressi = new ImmaginiElemento(Immagine("Elementi/PiccoloIngressoA.png").getImage(), Immagine("Elementi/PiccoloIngressoB.png").getImage());
    }

    /**
     * Immagine sotto bribelia/RisorseGrafiche.
     */
    public static ImageIcon Immagine(String nome) {
        return new ImageIcon(Main.class.getResource("RisorseGrafiche/" + nome));
    }

    public static void MessageBoxShow(java.awt.Component parent, String messaggio) {
        JOptionPane.showMessageDialog(parent, messaggio);
    }

    /**
     * Crea la cartella del database della stringa di connessione e, se il file manca e lo schema
     * e' indicato, crea il database dallo schema (istruzioni separate da ';').
     *
     * @return true se il file del database non esisteva
     */
    public static boolean PreparaDataBase(String stringaConnessione, String schema) {
        File file = new File(stringaConnessione.substring("jdbc:sqlite:".length()));
        if (file.exists()) {
            return false;
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        if (schema != null) {
            try {
                InputStream in = Main.class.getResourceAsStream(schema);
                String istruzioni = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                in.close();
                Connection cnn = DriverManager.getConnection(stringaConnessione);
                Statement st = cnn.createStatement();
                for (String istruzione : istruzioni.split(";")) {
                    if (!istruzione.isBlank()) {
                        st.execute(istruzione);
                    }
                }
                st.close();
                cnn.close();
            } catch (IOException | SQLException ex) {
                Logger.getLogger(msUtility.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return true;
    }
}
