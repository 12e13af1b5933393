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
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import myshelterbridge.msBridge;

import org.junit.BeforeClass;
import org.junit.Test;

/** ACTIVE sul socket dei comandi (porta 4444) del programma in questa JVM; nessuna chiave puo' nascere. */
public class ComandoActiveTest {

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
        try (Socket s = new Socket("localhost", 4444)) {
            s.getOutputStream().write((riga + "\n").getBytes(UTF_8));
            return new BufferedReader(new InputStreamReader(s.getInputStream(), UTF_8)).readLine();
        }
    }

    @Test
    public void activeRifiutatoLasciaIlContoSenzaChiaveEIlProgrammaInDemo() throws Exception {
        Files.deleteIfExists(account.toPath());
        Main.me.PrimaInizializzazione(false);
        String demo = msBridge.ChiaveDemo;
        HttpServer licenze = ServerLicenzeStandIn.avvia(0);
        msBridge.impostazioni.setValore("UrlServerLicenze", "http://localhost:" + licenze.getAddress().getPort());
        PrintStream out = System.out;
        ByteArrayOutputStream visto = new ByteArrayOutputStream();
        System.setOut(new PrintStream(visto, true));
        try {
            assertEquals("COMMAND_OK", invia("ACTIVE?user=mario&password=pw&code=M01-ABCD"));
            licenze.stop(0);
            assertEquals("COMMAND_OK", invia("ACTIVE?user=mario&password=pw&code=M01-ABCD"));
        } finally {
            System.setOut(out);
        }
        assertTrue(visto.toString().contains(".onKeyGeneratedError() -> ERROR activation refused"));
        assertTrue(visto.toString().contains(".onKeyGeneratedError() -> licence server not reachable"));
        assertFalse(account.exists());
        assertEquals("", msBridge.accountBribeLiaSetting.getBribeLiaSoftwareKey());
        assertEquals(demo, msBridge.ChiaveDemo);
    }

    @Test
    public void parametriDecodificatiArrivanoAllaRichiestaDiLicenza() throws Exception {
        List<String> richieste = new CopyOnWriteArrayList<>();
        HttpServer licenze = HttpServer.create(new InetSocketAddress(0), 0);
        licenze.createContext("/activate", ex -> {
            richieste.add(ex.getRequestURI().getRawQuery());
            ex.sendResponseHeaders(403, -1);
            ex.close();
        });
        licenze.start();
        msBridge.impostazioni.setValore("UrlServerLicenze", "http://localhost:" + licenze.getAddress().getPort());
        try {
            invia("ACTIVE?user=mario%40rossi.it&password=p%26w+%C3%A8%3D1&code=M01-AB%20CD");
            // doppioni: vale il primo; senza valore o assente: ""
            invia("ACTIVE?code=M01&code=M02&user");
        } finally {
            licenze.stop(0);
        }
        assertEquals(List.of("code=M01-AB+CD&user=mario%40rossi.it&password=p%26w+%C3%A8%3D1&serial=BL-ATT-10",
                "code=M01&user=&password=&serial=BL-ATT-10"), richieste);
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
        assertFalse(Files.readString(account.toPath()).contains("p&w"));

        Main.me.PrimaInizializzazione(false);

        AccountBribeLiaCloud b = msBridge.accountBribeLiaSetting;
        assertNotSame(a, b);
        assertEquals(List.of("M01-\"AB\"", "mario@rossi.it", "p&w \\ è", "non-una-chiave", "BribeLia \\Casa\\"),
                List.of(b.getBribeLiaSoftwareCode(), b.getBribeLiaAccount(), b.getPassword(), b.getBribeLiaSoftwareKey(), b.getBribeLiaSoftwareName()));
        Files.delete(account.toPath());
    }
}
