/*
 * Exercises plug-in loading from jars. Setup compiles two classes at run time with the system Java
 * compiler and puts each in its own jar in a temporary folder. prepara gives every test a fresh
 * folder and database with that folder as msBridge.pathCustomLib, plus a
 * List_custom_main_thread_log setting. The tests then load without windows and check custom log
 * controllers, type-14 elements backed by plug-in instances, and board input/output types taken
 * from the plug-in, including what happens when a class cannot be found.
 */
package bribelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bribelia.srvlc.AscoltoLeto;

import customlog.custom_thread_controller_log;

import io.InputOutputType;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import lcelement25.Element25;

import myshelterbridge.msBridge;

import org.junit.BeforeClass;
import org.junit.Test;

import bribelia.core.cardcontroller.AvviaConnessioneSchede;

public class PluginTest {

    /**
     * Temporary folder holding elemento.jar and scheda.jar, created once and reused by every test.
     */
    private static File plugin;

    /** Controller di log custom del test, nel class path. */
    public static class LogProva extends custom_thread_controller_log {

        /**
         * Static volatile fields are written by the controller thread and read by the test thread;
         * elementiAllAvvio stays -1 until start runs.
         */
        static volatile int elementiAllAvvio = -1;
        static volatile boolean inizializzato, chiusoConClose;

        @Override
        public void init() {
            inizializzato = true;
        }

        @Override
        public synchronized void start() {
            // Counts the loaded elements when the controller starts; the test expects 1, the
            // single element inserted before loading, so the controller starts only after elements
            // are loaded.
            elementiAllAvvio = msBridge.ContenitoreGlobale.size();
            super.start();
        }

        @Override
        public void run() {
            // Checks the inherited chiuso flag every 20 ms; an interrupt also ends the loop, and
            // chiusoConClose records whether the flag was set when it ended.
            while (!chiuso) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ex) {
                    break;
                }
            }
            chiusoConClose = chiuso;
        }
    }

    /** Compila la classe del plug-in e la mette in un jar della cartella dei plug-in. */
    private static void creaJar(String jar, String classe, String codice) throws Exception {
        Path sorgenti = Files.createTempDirectory("src"), classi = Files.createTempDirectory("classi");
        // The source file is named after the text following the first dot, so
        // "plugin.ElementoProva" becomes ElementoProva.java, which fits the one-level package used
        // here.
        Path java = Files.writeString(sorgenti.resolve(classe.substring(classe.indexOf('.') + 1) + ".java"), codice);
        // Compiled against the test class path so the plug-in can refer to the program's types; a
        // return code of 0 means compilation succeeded.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"), "-d", classi.toString(), java.toString()));
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(new File(plugin, jar)))) {
            // Entry path from the class name, for example plugin/ElementoProva.class, the only
            // entry written to the jar.
            String voce = classe.replace('.', '/') + ".class";
            out.putNextEntry(new JarEntry(voce));
            out.write(Files.readAllBytes(classi.resolve(voce)));
        }
    }

    @BeforeClass
    public static void creaPlugin() throws Exception {
        plugin = Files.createTempDirectory("CustomLib").toFile();
        creaJar("elemento.jar", "plugin.ElementoProva", "package plugin; public class ElementoProva extends bribelia.msElementV4.msElementV4 {}");
        creaJar("scheda.jar", "plugin.SchedaProva", "package plugin; import io.*; import java.util.List; public class SchedaProva implements lccontrollerv30.LCControllerInterface {"
                + " public List getOutputValue() { return List.of(new InputOutputValue(InputOutputType.ANALOG, \"Dimmer\", 10)); }"
                + " public List getInputValue() { return List.of(new InputOutputValue(InputOutputType.ANALOG, \"Sonda\", 10)); } }");
    }

    /** Cartella nuova con i plug-in, impostazione dei log custom e database aperti. */
    private static Main prepara(String logCustom) throws Exception {
        AmbienteDiProva.preparaCartella(true);
        msBridge.pathCustomLib = plugin.getPath();
        Main m = AmbienteDiProva.connetti();
        // The setting is written through cnn_Generale1 before loading; the tests pass an empty
        // string when they want no custom log.
        AmbienteDiProva.esegui(msBridge.cnn_Generale1, "insert into imp_def (nome, valore) values ('List_custom_main_thread_log', ?)", logCustom);
        return m;
    }

    @Test
    public void controllerLogCustomAvviatoDopoGliElementiEChiusoAllArresto() throws Exception {
        Main m = prepara(LogProva.class.getName());
        AmbienteDiProva.inserisciElemento(3, "Luce", 0, "CampoTestoA", "-1");
        // The flag is cleared before loading, after which the test expects the custom controller
        // to be initialised and running.
        msBridge.ControllerCustomAvviati.set(false);

        AmbienteDiProva.caricaSenzaFinestre(m, AmbienteDiProva.tabellaSchede());

        custom_thread_controller_log c = msBridge.contenitore_custom_main_thread_log.get(0);
        assertTrue(LogProva.inizializzato && c.isAlive());
        assertEquals(1, LogProva.elementiAllAvvio);
        // ReinizializzaTutto runs with a new AscoltoLeto as the integrated server; the controller
        // must then end within 5 seconds through its chiuso flag.
        msBridge.ServerIntegrato = new AscoltoLeto();
        m.ReinizializzaTutto();
        c.join(5000);
        assertTrue(!c.isAlive() && LogProva.chiusoConClose);
    }

    @Test
    public void elementoTipo14HaLaSuaIstanzaDelPlugin() throws Exception {
        Main m = prepara("");
        long a = AmbienteDiProva.inserisciElemento(14, "P1", 0, "CampoTestoN", "plugin.ElementoProva");
        long b = AmbienteDiProva.inserisciElemento(14, "P2", 0, "CampoTestoN", "plugin.ElementoProva");

        AmbienteDiProva.caricaSenzaFinestre(m, AmbienteDiProva.tabellaSchede());

        Element25 p1 = msBridge.ContenitoreGlobale.getElemento(a, "P1");
        assertEquals("plugin.ElementoProva", p1.getElementoV4().getClass().getName());
        // Two elements naming the same class get separate plug-in instances, and the first is
        // registered with controller_ingressi_V31.
        assertNotSame(p1.getElementoV4(), msBridge.ContenitoreGlobale.getElemento(b, "P2").getElementoV4());
        assertTrue(msBridge.controller_ingressi_V31.getElementi().contains(p1));
    }

    @Test
    public void schedeDietroIlControlloConITipiDelPlugin() throws Exception {
        Main m = prepara("");

        AmbienteDiProva.caricaSenzaFinestre(m, AmbienteDiProva.tabellaSchede(new Object[]{"Dimmer", "10.0.0.2", 1, 1, "plugin.SchedaProva"}));

        // The single board's first output and first input take the ANALOG type and the
        // descriptions from the plug-in's lists.
        assertEquals(InputOutputType.ANALOG, msBridge.physical_Out[0].getOutputType());
        assertEquals("Dimmer", msBridge.physical_Out[0].getDescriptionOutputType());
        assertEquals(InputOutputType.ANALOG, msBridge.physical_In[0].getInputType());
        assertEquals("Sonda", msBridge.physical_In[0].getDescriptionInputType());

        // la connessione delle schede avvia, attraverso il plug-in, il thread degli ingressi di ogni scheda
        new AvviaConnessioneSchede().start();
        // A fixed wait of 500 ms lets the connection thread start the board's input thread before
        // the counts are checked.
        Thread.sleep(500);
        assertEquals(1, msBridge.ContenitoreControllerIngressiV30.size());
        assertTrue(msBridge.ContenitoreControllerIngressi.get(0).getState() != Thread.State.NEW);
    }

    @Test
    public void classeNonTrovataEPluginConMenoUsciteDellaScheda() throws Exception {
        Main m = prepara("bribelia.NonEsiste");
        long el = AmbienteDiProva.inserisciElemento(14, "P", 0, "CampoTestoN", "plugin.NonEsiste");

        // Board A has 3 outputs and 2 inputs, but the plug-in lists one of each. Output 0 and
        // input 0 are analog, outputs 1 and 2 fall back to DIGIT, input 1 gets "Ingresso
        // digitale", and input 2 is DIGIT. Board B's class is missing, so its single output 3 is
        // DIGIT with B's address, giving 4 outputs in all.
        AmbienteDiProva.caricaSenzaFinestre(m, AmbienteDiProva.tabellaSchede(new Object[]{"A", "10.0.0.2", 3, 2, "plugin.SchedaProva"},
                new Object[]{"B", "10.0.0.3", 1, 1, "plugin.NonEsiste"}));

        // The unknown log class leaves no custom controller, and the unknown element class leaves
        // the element without a plug-in instance.
        assertTrue(msBridge.contenitore_custom_main_thread_log.isEmpty());
        assertNull(msBridge.ContenitoreGlobale.getElemento(el, "P").getElementoV4());
        assertEquals(4, msBridge.physical_Out.length);
        assertEquals(InputOutputType.ANALOG, msBridge.physical_Out[0].getOutputType());
        for (int i : new int[]{1, 2, 3}) {
            assertEquals(InputOutputType.DIGIT, msBridge.physical_Out[i].getOutputType());
        }
        assertEquals("10.0.0.3", msBridge.physical_Out[3].getIndirizzoScheda());
        assertEquals(InputOutputType.ANALOG, msBridge.physical_In[0].getInputType());
        assertEquals("Ingresso digitale", msBridge.physical_In[1].getDescriptionInputType());
        assertEquals(InputOutputType.DIGIT, msBridge.physical_In[2].getInputType());
    }
}
