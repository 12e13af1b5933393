/*
 * Exercises the output and input monitor windows against two boards written by
 * AmbienteDiProva.tabellaSchede: board A uses the SchedaAnalogica plug-in and board B uses none.
 * Each apri points msBridge.finestrafunzionale at that query, has Main reload the board
 * controllers, and then opens the monitor on the EDT. The opened windows are recorded in aperte
 * and closed after every test by a WINDOW_CLOSING event. Tests click or drag on the
 * ElementoPiccoloRele items and check msBridge.physical_Out and physical_In. They then poll with
 * attendi until changes reach the items and Main's visibility flags.
 */
package bribelia.Elementi.monitorstato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bribelia.AmbienteDiProva;
import bribelia.Main;

import cpLibUI.ProgressBar.PannelloPerProgressBar;

import io.InputOutputType;
import io.InputOutputValue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import lccontrollerv30.LCControllerInterface;

import myshelterbridge.msBridge;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Monitor di uscite e ingressi su due schede di prova caricate da Main (query propria al posto della chiave). */
public class MonitorStatoTest {

    /** Plug-in della scheda A: la prima uscita e il primo ingresso sono analogici, massimo 10. */
    public static class SchedaAnalogica implements LCControllerInterface {
        /**
         * One analog output with maximum 10; the input list is the same list, so board A's first
         * output and first input are analog with maximum 10.
         */
        public List getOutputValue() { return Arrays.asList(new InputOutputValue(InputOutputType.ANALOG, "0-10V", 10)); }
        public List getInputValue() { return getOutputValue(); }
    }

    /**
     * Query built once in setup and assigned to finestrafunzionale before every reload of the
     * controllers.
     */
    private static String query;
    private final List<JFrame> aperte = new ArrayList<>();

    @BeforeClass
    public static void schede() throws Exception {
        AmbienteDiProva.preparaCartella(false);
        AmbienteDiProva.connetti().PrimaInizializzazione(false);
        AmbienteDiProva.caricaImpostazioni();
        // The third and fourth values of each row are counted by the tests as outputs and inputs:
        // A 2 and 1, B 3 and 2, giving 5 output items and 3 input items in the monitors.
        query = AmbienteDiProva.tabellaSchede(new Object[]{"A", "10.0.0.1", 2, 1, SchedaAnalogica.class.getName()}, new Object[]{"B", "10.0.0.2", 3, 2, null});
    }

    /** Schede ricaricate da Main, poi il monitor aperto come fa il suo tasto nella finestra principale. */
    private JFrame apri(boolean uscite) throws Exception {
        msBridge.finestrafunzionale = query;
        // The controllers are reloaded before each window, so every opening starts from the boards
        // in query.
        Main.me.CaricaControllerSchede();
        JFrame[] f = new JFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            f[0] = uscite ? new formMonitorRele() : new formMonitorIngressi();
            // senza fuoco: la geometria si salva solo quando il test chiama windowDeactivated
            f[0].setFocusableWindowState(false);
            f[0].setVisible(true);
        });
        aperte.add(f[0]);
        return f[0];
    }

    @After
    public void chiudi() throws Exception {
        for (JFrame f : aperte) {
            // The close goes through the frame's own window listeners on the EDT, which the tests
            // expect to clear Main's visibility flag.
            SwingUtilities.invokeAndWait(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
        }
        aperte.clear();
    }

    private static List<ElementoPiccoloRele> elementi(JFrame f) {
        return AmbienteDiProva.tutti(f.getContentPane(), ElementoPiccoloRele.class);
    }

    private static void mouse(Component c, int tipo, int x) throws Exception {
        // Event at (x, 5); drag events carry NOBUTTON and all other types BUTTON1.
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, tipo, 0, 0, x, 5, 1, false, tipo == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1)));
    }

    private static Component barra(ElementoPiccoloRele e) {
        return AmbienteDiProva.trova(e, PannelloPerProgressBar.class, null);
    }

    private static void attendi(BooleanSupplier cond) throws Exception {
        // Polls up to 30 times every 100 ms, about 3 seconds, then asserts the condition once
        // more, so a timeout fails on the last reading.
        for (int i = 0; i < 30 && !cond.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(cond.getAsBoolean());
    }

    @Test
    public void monitorUsciteCommutaESegueLeUscite() throws Exception {
        // Item 3 is the first output of board B, after A's two. Clicking it must switch
        // physical_Out[3] on, and switching physical_Out[1] from code must show up on item 1.
        List<ElementoPiccoloRele> el = elementi(apri(true));
        assertTrue(Main.me.MOnitorReleVisibile);
        assertEquals(5, el.size());
        assertEquals("B", el.get(3).getRele_associato().getEtichettaScheda());
        mouse(el.get(3), MouseEvent.MOUSE_CLICKED, 5);
        assertTrue(msBridge.physical_Out[3].isReleAttivo());
        msBridge.physical_Out[1].setReleAttivo(true);
        attendi(() -> el.get(1).isAttivo());
        chiudi();
        attendi(() -> !Main.me.MOnitorReleVisibile);
    }

    @Test
    public void monitorIngressiCommutaESegueGliIngressi() throws Exception {
        List<ElementoPiccoloRele> el = elementi(apri(false));
        assertTrue(Main.me.MonitorIngressiVisibile);
        // One input from A and two from B; item 2 is B's second input.
        assertEquals(3, el.size());
        mouse(el.get(2), MouseEvent.MOUSE_CLICKED, 5);
        assertTrue(msBridge.physical_In[2].getIngressoChiuso().get());
        msBridge.physical_In[1].getIngressoChiuso().set(true);
        attendi(() -> el.get(1).isAttivo());
        chiudi();
        attendi(() -> !Main.me.MonitorIngressiVisibile);
    }

    /** Uscita: x scalato dalla larghezza della barra a 0..massimo del plug-in; ingresso: x scalato dalla larghezza a 0..65535, o la lettura se il controller e' attivo. */
    @Test
    public void barraLimitataPerUsciteEIngressi() throws Exception {
        Component bu = barra(elementi(apri(true)).get(0));
        // Pressing at half the bar's width gives about 5, which is half of the plug-in's maximum
        // 10, within 0.1. Dragging past the right edge clamps to 10, and dragging to x = -4 clamps
        // to 0.
        mouse(bu, MouseEvent.MOUSE_PRESSED, bu.getWidth() / 2);
        assertEquals(5, msBridge.physical_Out[0].getDoubleValue(), 0.1);
        mouse(bu, MouseEvent.MOUSE_DRAGGED, bu.getWidth() + 10);
        assertEquals(10, msBridge.physical_Out[0].getDoubleValue(), 0);
        mouse(bu, MouseEvent.MOUSE_DRAGGED, -4);
        assertEquals(0, msBridge.physical_Out[0].getDoubleValue(), 0);
        Component bi = barra(elementi(apri(false)).get(0));
        mouse(bi, MouseEvent.MOUSE_PRESSED, bi.getWidth() / 2);
        // On the input bar, half the width gives 65535/2 = 32767 within 1; the same drags clamp to
        // 65535 and 0.
        assertEquals(65535 / 2, msBridge.physical_In[0].getValoreAnalogico(), 1);
        mouse(bi, MouseEvent.MOUSE_DRAGGED, bi.getWidth() + 10);
        assertEquals(65535, msBridge.physical_In[0].getValoreAnalogico(), 0);
        mouse(bi, MouseEvent.MOUSE_DRAGGED, -4);
        assertEquals(0, msBridge.physical_In[0].getValoreAnalogico(), 0);
        // While ControllerAttivo is true, a press is expected to leave the value read from the
        // input at 1234. The flag is reset right after the press so later code sees it false.
        msBridge.ControllerAttivo = true;
        msBridge.physical_In[0].setDoubleValue(1234);
        mouse(bi, MouseEvent.MOUSE_PRESSED, 90);
        msBridge.ControllerAttivo = false;
        assertEquals(1234, msBridge.physical_In[0].getValoreAnalogico(), 0);
    }

    /** Posizione e dimensione salvate quando la finestra perde il fuoco, rilette con le impostazioni. */
    @Test
    public void geometriaSalvataERiletta() throws Exception {
        Rectangle[] r = {new Rectangle(60, 70, 520, 330), new Rectangle(600, 80, 300, 260)};
        // Output monitor first, then input monitor; since apri makes them non-focusable,
        // windowDeactivated is called on every listener by hand to make each window store its
        // bounds.
        for (int i = 0; i < 2; i++) {
            JFrame f = apri(i == 0);
            Rectangle b = r[i];
            SwingUtilities.invokeAndWait(() -> {
                f.setBounds(b);
                for (WindowListener l : f.getWindowListeners()) l.windowDeactivated(new WindowEvent(f, WindowEvent.WINDOW_DEACTIVATED));
            });
        }
        chiudi();
        // After closing and reloading settings, the stored position and size of each monitor must
        // rebuild the rectangles set above, and reopened windows must take those bounds.
        AmbienteDiProva.caricaImpostazioni();
        assertEquals(r[0], new Rectangle(msBridge.impostazioni.getMonStato().getPosRele(), msBridge.impostazioni.getMonStato().getDimRele()));
        assertEquals(r[1], new Rectangle(msBridge.impostazioni.getMonStato().getPosIng(), msBridge.impostazioni.getMonStato().getDimIng()));
        assertEquals(r[0], apri(true).getBounds());
        assertEquals(r[1], apri(false).getBounds());
    }
}
