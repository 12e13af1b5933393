/*
 * Tests the ACTIVE command on the local command socket at port 4444, and the account file
 * BaseDati/bribeLiaAccount.json. avvia prepares a headless folder and a serial file named by the
 * appliance.serial.file property, then opens the databases and loads the settings. Each test calls
 * PrimaInizializzazione before sending commands or reading the account. Results are checked
 * through captured System.out text, the account file and msBridge.accountBribeLiaSetting.
 */
package bribelia.Config_Appliance.tool.insocket;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import bribelia.AmbienteDiProva;
import bribelia.Main;
import bribelia.settings.AccountBribeLiaCloud;

import com.inceptium.licence.ServerLicenzeStandIn;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;

import myshelterbridge.msBridge;

import org.junit.BeforeClass;
import org.junit.Test;

/** ACTIVE sul socket dei comandi (porta 4444) del programma in questa JVM; nessuna chiave puo' nascere. */
public class ComandoActiveTest {

    /**
     * This path is both written by the round-trip test and expected to be absent after a refused
     * activation.
     */
    private static File account;

    @BeforeClass
    public static void avvia() throws Exception {
        File cartella = AmbienteDiProva.preparaCartella(true);
        Files.writeString(new File(cartella, "serial.no").toPath(), "BL-ATT-10\n");
        System.setProperty("appliance.serial.file", cartella + "/serial.no");
        AmbienteDiProva.connetti();
        AmbienteDiProva.caricaImpostazioni();
        account = new File(cartella, "BaseDati/bribeLiaAccount.json");
    }

    private static String invia(String riga) throws Exception {
        // Each command uses a new connection and reads a single reply line.
        try (Socket s = new Socket("localhost", 4444)) {
            s.getOutputStream().write((riga + "\n").getBytes(UTF_8));
            return new BufferedReader(new InputStreamReader(s.getInputStream(), UTF_8)).readLine();
        }
    }

    @Test
    public void activeRifiutatoLasciaIlContoSenzaChiaveEIlProgrammaInDemo() throws Exception {
        Files.deleteIfExists(account.toPath());
        Main.me.PrimaInizializzazione(false);
        HttpServer licenze = ServerLicenzeStandIn.avvia(0);
        // Port 0 let the licence server pick a free port, and the settings URL is pointed at it.
        msBridge.impostazioni.setValore("UrlServerLicenze", "http://localhost:" + licenze.getAddress().getPort());
        PrintStream out = System.out;
        ByteArrayOutputStream visto = new ByteArrayOutputStream();
        // Activation errors are only checked through printed lines, so output is captured here and
        // restored in the finally block.
        System.setOut(new PrintStream(visto, true));
        try {
            invia("ACTIVE?user=mario&password=pw&code=M01-ABCD");
            // The same command is sent again with the server stopped, to produce the "not
            // reachable" error in place of a refusal.
            licenze.stop(0);
            invia("ACTIVE?user=mario&password=pw&code=M01-ABCD");
        } finally {
            System.setOut(out);
        }
        assertTrue(visto.toString().contains(".onKeyGeneratedError() -> ERROR activation refused"));
        assertTrue(visto.toString().contains(".onKeyGeneratedError() -> licence server not reachable"));
        assertFalse(account.exists());
        assertEquals("", msBridge.accountBribeLiaSetting.getBribeLiaSoftwareKey());
    }

    @Test
    public void contoScrittoDaUnAttivazioneSiRileggeAlProssimoAvvio() throws Exception {
        Main.me.PrimaInizializzazione(false);
        AccountBribeLiaCloud a = msBridge.accountBribeLiaSetting;
        // come onKeyGenerated; "non-una-chiave" e' solo un testo
        a.setBribeLiaSoftwareCode("M01-\"AB\"");
        a.setBribeLiaAccount("mario@rossi.it");
        a._setPasswordEncode("p&w \\ è");
        a.setBribeLiaSoftwareKey("non-una-chiave");
        a.setBribeLiaSoftwareName("BribeLia \\Casa\\");
        a.writeToFile();
        // The password is written encoded, so its plain text must not appear in the file.
        assertFalse(Files.readString(account.toPath()).contains("p&w"));

        // The second call builds a new account object, which can only get these values by reading
        // the file written above.
        Main.me.PrimaInizializzazione(false);

        AccountBribeLiaCloud b = msBridge.accountBribeLiaSetting;
        assertNotSame(a, b);
        assertEquals(List.of("M01-\"AB\"", "p&w \\ è", "non-una-chiave"), List.of(b.getBribeLiaSoftwareCode(), b.getPassword(), b.getBribeLiaSoftwareKey()));
        // The file is removed so the folder holds no account for later tests.
        Files.delete(account.toPath());
    }
}
