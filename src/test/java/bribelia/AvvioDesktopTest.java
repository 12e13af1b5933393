/*
 * Drives the desktop startup of Main in this JVM as far as Principale25. avvia seeds a small group
 * tree and an orphan row, starts a daemon thread that answers modal dialogs, and runs
 * PrimaInizializzazione and InizaTutto once for all tests. The tests then inspect the selected tab
 * of the main window, open groups, show and highlight elements, and open the system log. The
 * refusal case instead launches this class's own main in a child JVM, so the program can exit
 * without stopping the test runner.
 */
package bribelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import myshelterbridge.msBridge;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Avvio desktop (Main senza argomenti) fino a Principale25, con i dialoghi modali risposti dal test.
 */
public class AvvioDesktopTest {

    /**
     * Synchronized because the responder thread appends to it while the test thread reads it. It
     * holds simple class names in the order the dialogs appeared.
     */
    static final List<String> dialoghi = Collections.synchronizedList(new ArrayList<>());
    /**
     * Row ids returned by inserisciElemento: gruppo and luce sit on Home (id_gruppo 0), bagno sits
     * inside gruppo, and luceBagno sits inside bagno.
     */
    static long gruppo, luce, bagno, luceBagno;

    /** Risponde ai dialoghi modali: preme il pulsante col testo dato se c'e', altrimenti chiude (il caricamento si chiude da se'). */
    static void rispondi(String pulsante) {
        // Polls every 100 ms until it is interrupted; the daemon flag below keeps it from holding
        // the JVM open.
        Thread t = new Thread(() -> {
            List<Window> fatti = new ArrayList<>();
            while (true) {
                for (Window w : Window.getWindows()) {
                    // fatti makes sure each dialog is handled once. CaricaImpostazioni is skipped
                    // because it closes on its own.
                    if (w instanceof JDialog && w.isShowing() && !(w instanceof CaricaImpostazioni) && !fatti.contains(w)) {
                        fatti.add(w);
                        dialoghi.add(w.getClass().getSimpleName());
                        System.out.println("dialogo: " + w.getClass().getSimpleName());
                        AbstractButton b = AmbienteDiProva.trova(w, AbstractButton.class, pulsante);
                        // The click or dispose is posted to the EDT rather than run from this
                        // thread. A dialog with no button matching the text is simply disposed.
                        SwingUtilities.invokeLater(b != null ? b::doClick : w::dispose);
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** Il processo figlio del rifiuto: il comando del README, con "Non accetto" premuto dal test. */
    public static void main(String[] args) {
        // The answer "Non accetto" refuses the conditions, so the child process started by the
        // refusal test should end on its own.
        rispondi("Non accetto");
        Main.main(new String[0]);
    }

    @BeforeClass
    public static void avvia() throws Exception {
        AmbienteDiProva.preparaCartella(false);
        AmbienteDiProva.connetti();
        gruppo = AmbienteDiProva.inserisciElemento(11, "Piano terra", 0);
        luce = AmbienteDiProva.inserisciElemento(3, "Luce cucina", 0, "CampoTestoA", "-1");
        bagno = AmbienteDiProva.inserisciElemento(11, "Bagno", gruppo);
        luceBagno = AmbienteDiProva.inserisciElemento(3, "Luce bagno", bagno);
        // Parent id 999 matches no row; startup is expected to delete this element, which the
        // first test checks by counting zero rows.
        AmbienteDiProva.inserisciElemento(3, "Orfano", 999);
        // Closed so that InizaTutto reopens the databases and runs its corrections on the seeded
        // rows.
        msBridge.CloseAllDB();
        rispondi("Accetto");
        Main.me.PrimaInizializzazione(true);
        Main.me.InizaTutto();
    }

    static ContenitoreElementiGrafici schedaScelta() {
        // Index 1 of getCpSSTAB1 is taken to be the tab pane; its selected component is the
        // container currently on screen.
        JTabbedPane t = (JTabbedPane) Main.me.fn.getCpSSTAB1().getComponent(1);
        return (ContenitoreElementiGrafici) t.getSelectedComponent();
    }

    @Test
    public void avvioMostraGliElementiDiHomeEApreIGruppi() throws Exception {
        // These are the dialogs answered during startup, in the exact order they appeared.
        assertEquals(List.of("DiscoverAppliance", "JDialog", "PannelloInformazioni"), dialoghi);
        assertTrue(Main.me.fn.isShowing());
        Component[] home = schedaScelta().getContenitore().getComponents();
        // Only two items remain on Home: the "Piano terra" group and "Luce cucina". Bagno and its
        // light sit deeper in the tree, and the orphan has been removed.
        assertEquals(2, home.length);
        ElementoGrafico g = (ElementoGrafico) home[0];
        assertEquals("Piano terra", g.getEtichettaElemento());
        assertEquals(gruppo, g.getId_univoco());
        assertEquals("elementi_letocrono", g.getTipologia());
        assertEquals("Luce cucina", ((ElementoGrafico) home[1]).getEtichettaElemento());
        // Opening a group switches the selected tab to that group's container, whose first child
        // must be "Bagno".
        SwingUtilities.invokeAndWait(g::ApriGruppo);
        assertEquals("Bagno", ((ElementoGrafico) schedaScelta().getContenitore().getComponent(0)).getEtichettaElemento());
        // accettate: non si chiedono piu'; correzioni del database: percorsi, orfano cancellato
        PreparedStatement ps = msBridge.cnn_Generale1.prepareStatement("select (select valore from imp_def where nome='MostraCondizioni'),"
                + " (select CampoTestoR||CampoTestoS from lista_elementi_gruppo where id_lista_elementi_gruppo=?),"
                + " (select count(*) from lista_elementi_gruppo where etichetta='Orfano')");
        ps.setLong(1, luceBagno);
        ResultSet rs = ps.executeQuery();
        assertEquals("false", rs.getString(1));
        // The concatenated columns give the id path followed by the label path, for example "/0/"
        // + gruppo + "/" + bagno + "/Home/Piano terra/Bagno/".
        assertEquals("/0/" + gruppo + "/" + bagno + "/Home/Piano terra/Bagno/", rs.getString(2));
        assertEquals(0, rs.getInt(3));
    }

    @Test
    public void mostraElementoApreLaCatenaDeiGruppiEEvidenzia() throws Exception {
        // MostraElemento has to open Piano terra and then Bagno before luceBagno can show, and it
        // marks it with a red LineBorder. Showing luce afterwards removes that border.
        SwingUtilities.invokeAndWait(() -> Main.me.fn.MostraElemento(luceBagno));
        ElementoGrafico el = AmbienteDiProva.elementoGrafico(luceBagno);
        assertTrue(el.isShowing());
        assertEquals(Color.red, ((LineBorder) el.getBorder()).getLineColor());
        SwingUtilities.invokeAndWait(() -> Main.me.fn.MostraElemento(luce));
        assertTrue(AmbienteDiProva.elementoGrafico(luce).isShowing());
        assertFalse(el.getBorder() instanceof LineBorder);
    }

    @Test
    public void logDiSistemaMostraLeRigheAllApertura() throws Exception {
        AbstractButton log = AmbienteDiProva.trova(Main.me.fn, AbstractButton.class, "Log di Sistema");
        JTextArea testo = null;
        // la riga di avvio arriva nel log dal thread di scrittura: ogni apertura rilegge
        for (int i = 0; i < 50 && (testo == null || !testo.getText().contains("BribeLia Server Started !!!")); i++) {
            SwingUtilities.invokeAndWait(log::doClick);
            testo = AmbienteDiProva.trova(msBridge.FinestraLogSistema, JTextArea.class, null);
            Thread.sleep(100);
        }
        assertTrue(msBridge.FinestraLogSistema.isShowing());
        assertTrue(testo.getText().contains("BribeLia Server Started !!!"));
    }

    @Test
    public void rifiutoDelleCondizioniTerminaConCodiceZero() throws Exception {
        // A separate temporary directory, used both as user.home and as the working directory,
        // keeps the child apart from the folder prepared by avvia.
        File dir = Files.createTempDirectory("bribelia").toFile();
        File out = new File(dir, "out.txt");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + dir, "-cp", System.getProperty("java.class.path"),
                AvvioDesktopTest.class.getName()).directory(dir).redirectErrorStream(true).redirectOutput(out).start();
        try {
            // The finally block kills the child if it did not end within 60 s, so a hung child
            // cannot outlive the test.
            assertTrue("il programma non e' terminato", p.waitFor(60, TimeUnit.SECONDS));
        } finally {
            p.destroyForcibly();
        }
        String testo = Files.readString(out.toPath());
        // The child's output is used as the failure message. Exit code 0 together with no server
        // line shows that refusing stops the program before the server starts.
        assertEquals(testo, 0, p.exitValue());
        assertTrue(testo.contains("dialogo: PannelloInformazioni"));
        assertFalse(testo.contains("Server Started"));
    }
}
