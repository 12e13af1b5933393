/*
 * Drives the built-in server AscoltoLeto over real HTTP on localhost port 8081. The class setup
 * prepares the folder, connects, registers the web commands, loads the settings and stores one
 * server in msBridge.ServerIntegrato, shared by both tests. Each test sets the server's active
 * state itself before sending requests. One test forwards commands to a local appliance service
 * and then switches the server off; the other answers password prompts from
 * CaricaConfigurazioneAppliance and checks login with and without md5 signing.
 */
package bribelia.srvlc;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import bribelia.AmbienteDiProva;
import bribelia.Main;
import bribelia.config_appliance.tool.Appliance;
import bribelia.config_appliance.tool.GUIContext;
import bribelia.settings.OggettoChiaveUnivoca;

import com.sun.net.httpserver.HttpServer;

import it.unitsoftware.appliance.service.ApplianceServiceStandIn;

import java.awt.Window;
import java.io.File;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.Timer;

import libreriacpsoft.Dialog.cpPassword;

import myshelterbridge.msBridge;

import org.junit.BeforeClass;
import org.junit.Test;

/** Server integrato sulla porta predefinita 8081, avviato come in InizaTutto; la richiesta di password risposta dal test. */
public class ServerIntegratoTest {

    @BeforeClass
    public static void avvia() throws Exception {
        AmbienteDiProva.preparaCartella(false);
        AmbienteDiProva.connetti().AggiungiComandiWeb();
        AmbienteDiProva.caricaImpostazioni();
        msBridge.ServerIntegrato = new AscoltoLeto();
    }

    /**
     * openConnection does not connect; the request goes out on getResponseCode or getInputStream,
     * which is where a stopped server shows up as a ConnectException.
     */
    private static HttpURLConnection apri(String query) throws Exception {
        return (HttpURLConnection) new URL("http://localhost:8081/?" + query).openConnection();
    }

    @Test
    public void comandoWebRispostoDalServizioDellApplianceEArresto() throws Exception {
        msBridge.ServerIntegrato.setServerAttivo(msBridge.impostazioni.isServerIntegratoAttivo());
        // Port 0 lets the system pick a free port, which is then stored as
        // PortaAscoltoServerAppliance, along with the matching token "tk".
        HttpServer servizio = new ApplianceServiceStandIn("tk").avvia(0);
        msBridge.impostazioni.setValore("PortaAscoltoServerAppliance", "" + servizio.getAddress().getPort());
        msBridge.impostazioni.setValore("SectokenAppliance", "tk");
        try {
            assertEquals(200, apri("command=enableondemand").getResponseCode());
            // getvpnmode reads back ondemand, the mode set by the previous command, as exact
            // ISO-8859-1 XML.
            HttpURLConnection c = apri("command=getvpnmode");
            assertEquals("text/xml", c.getContentType());
            assertEquals("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>\n<letocrono_status>\n<vpnmode>ondemand</vpnmode>\n</letocrono_status>\n",
                    new String(c.getInputStream().readAllBytes(), ISO_8859_1));
            assertEquals(404, apri("command=sconosciuto").getResponseCode());
        } finally {
            servizio.stop(0);
        }
        // Once the server is inactive, nothing listens on 8081, so any response fails the test.
        msBridge.ServerIntegrato.setServerAttivo(false);
        try {
            apri("command=login").getResponseCode();
            fail("il server risponde ancora");
        } catch (ConnectException ex) {
            assertFalse(msBridge.ServerIntegrato.isServerAttivo());
        }
    }

    @Test
    public void passwordErrataRichiestaDiNuovoGiustaAccettataAnnullaTorna() throws Exception {
        msBridge.ServerIntegrato.setServerAttivo(true);
        msBridge.impostazioni.setValore("PasswordServerIntegrato", "segreta");
        GUIContext.setCurrentlyConnectedAppliance(new Appliance("BL-9", InetAddress.getLoopbackAddress()));
        File nuovo = new File(msBridge.applicationPath + "/BaseDati/temp/LCimp_new.rsd");
        nuovo.getParentFile().mkdirs();
        Files.write(nuovo.toPath(), new byte[]{1});
        // l'utente: una risposta per richiesta, poi Annulla
        List<String> risposte = new ArrayList<>(Arrays.asList("sbagliata", "segreta"));
        Timer utente = new Timer(100, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof cpPassword && w.isShowing()) {
                    String pw = risposte.isEmpty() ? null : risposte.remove(0);
                    AmbienteDiProva.trova(w, JPasswordField.class, null).setText(pw);
                    AmbienteDiProva.trova(w, JButton.class, pw == null ? "Annulla" : "OK").doClick();
                }
            }
        });
        utente.start();
        try {
            Main.me.CaricaConfigurazioneAppliance();
            // The wrong password led to a second prompt, so both answers were used and the
            // appliance connected.
            assertTrue(risposte.isEmpty() && msBridge.appliance_corrente_connesso.isConnected());
            risposte.add("sbagliata");
            Main.me.CaricaConfigurazioneAppliance();
            assertTrue(risposte.isEmpty());
            // After one wrong answer and then Annulla, the appliance stays disconnected.
            assertFalse(msBridge.appliance_corrente_connesso.isConnected());
        } finally {
            utente.stop();
        }
        // With md5 signing on, the plain password gets 401 and its md5 gets 200; setting Firma_md5
        // to false makes the plain password accepted.
        assertEquals(401, apri("command=login&password=segreta").getResponseCode());
        assertEquals(200, apri("command=login&password=" + OggettoChiaveUnivoca.md5("segreta")).getResponseCode());
        msBridge.impostazioni.setValore("Firma_md5", "false");
        assertEquals(200, apri("command=login&password=segreta").getResponseCode());
    }
}
