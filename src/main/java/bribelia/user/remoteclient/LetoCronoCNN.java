package bribelia.user.remoteclient;

import bribelia.settings.OggettoChiaveUnivoca;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Connessione al server integrato di un BribeLia remoto (bribelia.srvlc.AscoltoLeto).
 */
public class LetoCronoCNN {

    private final String host;
    private String port;
    private String password = "";
    private String seriale = "";
    private boolean connected;
    private boolean md5;
    private int codiceRisposta;
    private String firmaMD5 = "";

    public LetoCronoCNN(String host, String port) {
        this.host = host;
        this.port = port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setPassword(String password) {
        this.password = password == null ? "" : password;
    }

    public void setSeriale(String seriale) {
        this.seriale = seriale;
    }

    public boolean isConnected() {
        return connected;
    }

    /** true se il server vuole la password firmata MD5 (saputo dopo un rifiuto). */
    public boolean isMD5() {
        return md5;
    }

    /** Prova il login; un rifiuto (401) dice se il server vuole la password in MD5. */
    public boolean tryConnection() throws IOException {
        richiesta("login");
        connected = codiceRisposta == 200;
        if (codiceRisposta == 401) {
            md5 = firmaMD5.equalsIgnoreCase("true");
        }
        return connected;
    }

    /** Corpo della risposta al comando se il server risponde 200, altrimenti null. */
    public byte[] Comando(String comando) throws IOException {
        byte[] corpo = richiesta(comando);
        return codiceRisposta == 200 ? corpo : null;
    }

    /** Invia un comando con la password; torna il corpo della risposta e ne memorizza codice e Firma-MD5. */
    private byte[] richiesta(String comando) throws IOException {
        String pw = md5 ? OggettoChiaveUnivoca.md5(password) : password;
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, Integer.parseInt(port.trim())), 5000);
            s.setSoTimeout(30000);
            OutputStream out = s.getOutputStream();
            out.write(("GET /?command=" + URLEncoder.encode(comando, StandardCharsets.UTF_8) + "&password=" + URLEncoder.encode(pw, StandardCharsets.UTF_8)
                    + " HTTP/1.0\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            byte[] tutto = s.getInputStream().readAllBytes();
            String testa = new String(tutto, StandardCharsets.ISO_8859_1);
            int fine = testa.indexOf("\r\n\r\n");
            if (fine < 0) {
                throw new IOException("bad response from " + host);
            }
            String[] righe = testa.substring(0, fine).split("\r\n");
            String[] stato = righe[0].split(" ");
            codiceRisposta = stato.length > 1 ? Integer.parseInt(stato[1]) : 0;
            firmaMD5 = "";
            for (String riga : righe) {
                if (riga.regionMatches(true, 0, "Firma-MD5:", 0, 10)) {
                    firmaMD5 = riga.substring(10).trim();
                }
            }
            return java.util.Arrays.copyOfRange(tutto, fine + 4, tutto.length);
        } finally {
            s.close();
        }
    }
}
