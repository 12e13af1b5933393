package bribelia.settings.activator;

import bribelia.WebConnect.ConnessioneWEB;
import bribelia.settings.OggettoImpostazioni;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import myshelterbridge.msBridge;

/**
 * Attivazione online: chiede la chiave al server licenze (impostazione UrlServerLicenze). La chiave
 * arriva solo dal server, mai generata qui.
 */
public class BribeLiaActivator {

    private final BribeLiaActivateEvent evt;

    public BribeLiaActivator(BribeLiaActivateEvent evt) {
        this.evt = evt;
    }

    /**
     * GET sincrono di &lt;UrlServerLicenze&gt;/activate?code=..&amp;user=..&amp;password=..&amp;serial=..;
     * una risposta "OK &lt;chiave&gt; &lt;nome software&gt;" chiama onKeyGenerated, tutto il resto
     * onKeyGeneratedError.
     */
    public void activeSoftwareOnLine(String code, String user, String password, String serial) throws UnsupportedEncodingException {
        String server = msBridge.impostazioni != null ? msBridge.impostazioni.getUrlServerLicenze() : OggettoImpostazioni.URL_SERVER_LICENZE_PREDEFINITO;
        String url = server + "/activate?code=" + URLEncoder.encode(code, "UTF-8") + "&user=" + URLEncoder.encode(user, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8") + "&serial=" + URLEncoder.encode(serial, "UTF-8");
        evt.onConsoleOutput("activation request to " + server);
        String risposta = new ConnessioneWEB().InviaRichiestaHTTP(url, "").trim();
        if (risposta.isEmpty()) {
            evt.onKeyGeneratedError("licence server not reachable: " + server);
            return;
        }
        String[] parti = risposta.split("\\s+", 3);
        if (parti.length == 3 && parti[0].equals("OK")) {
            evt.onKeyGenerated(parti[1], parti[2]);
        } else {
            evt.onKeyGeneratedError(risposta);
        }
    }
}
