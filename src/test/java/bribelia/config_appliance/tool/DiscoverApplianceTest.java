/*
 * Checks that desktop start-up finds an instance running in a child process, connects to it and
 * loads its database. The test seeds the folder with one element, closes every msBridge database,
 * writes the serial file that the child reads through a system property, and waits for the child's
 * start line. A Swing Timer then plays the user while PrimaInizializzazione and InizaTutto run,
 * recording each listed serial and each password prompt in visti.
 */
package bribelia.config_appliance.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import bribelia.AmbienteDiProva;
import bribelia.Main;

import cpLibUI.ElementoGrafico;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.Timer;

import libreriacpsoft.Dialog.cpPassword;

import myshelterbridge.msBridge;

import org.junit.Test;

/** Avvio desktop con un'istanza senza finestre (senza password) avviata dal test in un processo figlio. */
public class DiscoverApplianceTest {

    @Test
    public void avvioDesktopTrovaLIstanzaNeApreIlDatabaseEMostraIlSeriale() throws Exception {
        File figlio = AmbienteDiProva.preparaCartella(true);
        Main m = AmbienteDiProva.connetti();
        long luce = AmbienteDiProva.inserisciElemento(3, "Luce remota", 0);
        msBridge.CloseAllDB();
        Files.writeString(new File(figlio, "serial.no").toPath(), "BL-PROVA-9\n");
        Process p = AmbienteDiProva.avviaProgramma("-Dappliance.serial.file=" + figlio + "/serial.no");
        List<String> visti = new ArrayList<>();
        // A one-slot array lets the timer lambda count ticks; at 200 ms a tick, 150 ticks make the
        // 30 s wait.
        int[] attese = {0};
        // l'utente: Collega sull'istanza elencata, Annulla alle password, OK/Accetto agli altri dialoghi
        Timer utente = new Timer(200, e -> {
            for (Window w : Window.getWindows()) {
                // The discovery window shows each found instance as an ElementoGrafico whose var
                // object is the Appliance.
                ElementoGrafico el = w instanceof DiscoverAppliance && w.isShowing() ? AmbienteDiProva.trova(w, ElementoGrafico.class, null) : null;
                if (el != null) {
                    visti.add(((Appliance) el.getVarObject()).getSerialNumber());
                    AmbienteDiProva.trova(el.getjPopupMenu(), JMenuItem.class, "Collega").doClick();
                } else if (w instanceof DiscoverAppliance && w.isShowing() && ++attese[0] > 150) {
                    w.dispose(); // nessuna istanza in 30 s: si continua senza
                } else if (w instanceof cpPassword && w.isShowing()) {
                    visti.add("password");
                    AmbienteDiProva.trova(w, AbstractButton.class, "Annulla").doClick();
                } else if (w instanceof JDialog && !(w instanceof DiscoverAppliance) && w.isShowing()) {
                    AbstractButton b = AmbienteDiProva.trova(w, AbstractButton.class, "OK");
                    (b != null ? b : AmbienteDiProva.trova(w, AbstractButton.class, "Accetto")).doClick();
                }
            }
        });
        try {
            assertTrue(AmbienteDiProva.attendiUscita(p, figlio, "BribeLia: BribeLia Server Started !!!").contains("Server Started"));
            AmbienteDiProva.preparaCartella(false);
            utente.start();
            m.PrimaInizializzazione(true);
            m.InizaTutto();
            // Exactly one entry is expected: the child's serial listed once, with no password
            // prompt.
            assertEquals(List.of("BL-PROVA-9"), visti);
            assertTrue(msBridge.appliance_corrente_connesso.isConnected());
            assertEquals("BL-PROVA-9", m.fn.getjLabelSerialeAppliance().getText());
            assertNotNull(msBridge.ContenitoreGlobale.getElemento(luce, "Luce remota"));
            // The temp copy LCimp_new.rsd must contain the element that was seeded before the
            // child started.
            try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + msBridge.applicationPath + "/BaseDati/temp/LCimp_new.rsd")) {
                assertEquals(1, AmbienteDiProva.numero(c, "select count(*) from lista_elementi_gruppo where etichetta='Luce remota'"));
            }
        } finally {
            utente.stop();
            // The child is killed and awaited even when an assertion fails.
            p.destroyForcibly().waitFor();
        }
    }
}
