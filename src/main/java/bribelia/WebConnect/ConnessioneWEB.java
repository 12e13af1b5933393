/*
 * Synchronous HTTP GET that reads the whole response body as UTF-8 and keeps it in a field,
 * readable again through the getter. Each call clears the field first, so after a failure it holds
 * an empty string rather than an earlier body.
 */
package bribelia.WebConnect;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Richiesta HTTP GET sincrona; conserva il corpo dell'ultima risposta.
 */
public class ConnessioneWEB {

    private String Testo_Puro_Restituito = "";

    /** GET dell'url; il secondo argomento non e' usato dai chiamanti (sempre ""). Errori: corpo "". */
    public String InviaRichiestaHTTP(String url, String s) {
        Testo_Puro_Restituito = "";
        try {
            HttpURLConnection cnn = (HttpURLConnection) new URL(url).openConnection();
            // 10 s to connect and 30 s to read; a timeout raises IOException and the call returns
            // "".
            cnn.setConnectTimeout(10000);
            cnn.setReadTimeout(30000);
            // For HTTP error statuses such as 404, getInputStream throws, so those also return an
            // empty result.
            InputStream in = cnn.getInputStream();
            Testo_Puro_Restituito = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            in.close();
        } catch (IOException ex) {
            Logger.getLogger(ConnessioneWEB.class.getName()).log(Level.SEVERE, url, ex);
        }
        return Testo_Puro_Restituito;
    }

    public String getTesto_Puro_Restituito() {
        return Testo_Puro_Restituito;
    }
}
