package bribelia.Config_Appliance.tool.insocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bribelia.AmbienteDiProva;
import bribelia.settings.OggettoChiaveUnivoca;

import java.io.File;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Il socket dei comandi (porta 4444) di un programma senza finestre avviato in un processo figlio. */
public class ComandoRestartTest {

    @Test
    public void restartTerminaIlProgrammaConCodice102() throws Exception {
        File cartella = AmbienteDiProva.preparaCartella(true);
        Process p = AmbienteDiProva.avviaProgramma();
        try {
            String uscita = AmbienteDiProva.attendiUscita(p, cartella, "BribeLia: BribeLia Server Started !!!");
            assertTrue(uscita, uscita.contains("BribeLia: BribeLia Server Started !!!"));
            // la chiave univoca del sistema e' la stessa in un altro processo sulla stessa macchina
            OggettoChiaveUnivoca chiave = new OggettoChiaveUnivoca();
            chiave.Genera();
            assertTrue(uscita.contains("Personal Code: " + chiave.getChiaveUnivocaSistema()));
            try (Socket s = new Socket("localhost", 4444)) {
                s.getOutputStream().write("restart\n".getBytes());
                assertTrue(p.waitFor(30, TimeUnit.SECONDS));
            }
            assertEquals(102, p.exitValue());
        } finally {
            p.destroyForcibly();
        }
    }
}
