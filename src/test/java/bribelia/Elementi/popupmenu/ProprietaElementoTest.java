/*
 * Drives the Properties and Notes items of an element's popup menu in the shown main window. voce
 * clicks the item from invokeLater and returns a latch, because the click opens modal dialogs that
 * keep the listener from finishing until they are answered. The test thread then finds those
 * dialogs with finestra, fills and confirms them through editor and rispondi, and awaits the latch
 * last. Setup inserts three elements once, and each test works on its own element.
 */
package bribelia.Elementi.popupmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bribelia.AmbienteDiProva;

import cpLibUI.ElementoGrafico;
import cpLibUI.datagui.editor.FormObjectEdit;

import java.awt.Dialog;
import java.awt.Window;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import lcelement25.Element25;
import lcelement25.properties.ProprietaAvanzateElemento;
import lcelement25.properties.verifica_proprieta;

import myshelterbridge.msBridge;

import org.junit.BeforeClass;
import org.junit.Test;

/** Voci Proprieta' e Note del menu di un elemento della finestra principale; i dialoghi modali li guida il test. */
public class ProprietaElementoTest {

    static long luce, sala, bagno;
    /**
     * Titles expected on the FormObjectEdit dialogs opened by the Properties item and by the Notes
     * item.
     */
    static final String AVANZATE = "Impostazioni avanzate dell'elemento", NOTE = "Note dell'elemento";

    @BeforeClass
    public static void finestraPrincipale() throws Exception {
        AmbienteDiProva.preparaCartella(false);
        AmbienteDiProva.connetti().PrimaInizializzazione(false);
        luce = AmbienteDiProva.inserisciElemento(3, "Luce cucina", 0, "CampoTestoA", "-1");
        sala = AmbienteDiProva.inserisciElemento(3, "Luce sala", 0, "CampoTestoA", "-1");
        bagno = AmbienteDiProva.inserisciElemento(3, "Luce bagno", 0, "CampoTestoA", "-1");
        AmbienteDiProva.finestraPrincipale();
    }

    /** Clic sulla voce del menu dell'elemento: l'ascoltatore gira sull'EDT; il latch scatta quando ha finito. */
    static CountDownLatch voce(long id, String testo) {
        ElementoGrafico el = AmbienteDiProva.elementoGrafico(id);
        // A null text selects the element's dedicated Properties item; any other text is looked up
        // by label in its popup menu.
        JMenuItem v = testo == null ? el.getjMenuItemProprieta() : AmbienteDiProva.trova(el.getjPopupMenu(), JMenuItem.class, testo);
        CountDownLatch fine = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> {
            v.doClick();
            fine.countDown();
        });
        return fine;
    }

    /** La finestra mostrata che e' o contiene un componente della classe data. */
    static Window finestra(Class<? extends java.awt.Component> k) throws InterruptedException {
        // Checks every 100 ms for up to 50 rounds, about 5 seconds, for a showing window that is,
        // or contains, a component of class k; returns null on timeout.
        for (int i = 0; i < 50; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && AmbienteDiProva.trova(w, k, null) != null) return w;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Nell'editor mostrato (col titolo dato) scrive i valori nei campi, in ordine di proprieta', e preme il tasto. */
    static void editor(String titolo, String tasto, String... valori) throws Exception {
        Window f = finestra(FormObjectEdit.class);
        assertEquals(titolo, ((Dialog) f).getTitle());
        // Text fields in container order: valori[i] goes into the i-th field and later fields are
        // left as they are, so with no values only the button is pressed.
        List<JTextField> campi = AmbienteDiProva.tutti(f, JTextField.class);
        SwingUtilities.invokeLater(() -> {
            for (int i = 0; i < valori.length; i++) campi.get(i).setText(valori[i]);
            AmbienteDiProva.trova(f, JButton.class, tasto).doClick();
        });
    }

    /** Risponde OK al JOptionPane mostrato (con la password, se data) e ne rende il messaggio. */
    static Object rispondi(String password) throws Exception {
        JOptionPane p = AmbienteDiProva.trova(finestra(JOptionPane.class), JOptionPane.class, null);
        SwingUtilities.invokeAndWait(() -> {
            if (password != null) AmbienteDiProva.trova(p, JPasswordField.class, null).setText(password);
            // Setting OK_OPTION as the pane's value answers it; the message is read afterwards and
            // returned for the caller to compare.
            p.setValue(JOptionPane.OK_OPTION);
        });
        return p.getMessage();
    }

    @Test
    public void noteEProprietaModificateERiletteAlRiavvio() throws Exception {
        // Notes first and then Properties, each awaited before the next. In the Properties editor
        // the first field takes the custom log class and the second the password, as the reload
        // checks show.
        CountDownLatch fine = voce(luce, "Note");
        editor(NOTE, "OK", "Accesa la sera");
        assertTrue(fine.await(5, TimeUnit.SECONDS));
        fine = voce(luce, null);
        editor(AVANZATE, "OK", "customlog.custom_thread_controller_log", "segreto");
        assertTrue(fine.await(5, TimeUnit.SECONDS));
        assertFalse(msBridge.ModificheInCorso);

        // Databases closed, reopened and elements reloaded, so the checks read what was stored and
        // not the objects edited in memory.
        msBridge.CloseAllDB();
        AmbienteDiProva.connetti();
        AmbienteDiProva.caricaElementi();
        Element25 e = msBridge.ContenitoreGlobale.getElemento(luce, "");
        assertEquals("Accesa la sera", e.getOggettoNoteElemento().getNote());
        ProprietaAvanzateElemento p = e.getOggettoProprietaAvanzate();
        assertEquals("segreto", p.getPasswordElemento());
        assertEquals("customlog.custom_thread_controller_log", p.getClasseLogCustom());
    }

    /** Senza password passa; con la password giusta si apre l'editor; una sbagliata lo ferma. */
    @Test
    public void passwordDellElemento() throws Exception {
        Element25 e = msBridge.ContenitoreGlobale.getElemento(sala, "");
        // With no password set, the check passes without asking anything.
        assertTrue(verifica_proprieta.verifica_password_elemento(e));
        // The password is set only on the loaded element; from then on the Notes item asks for it
        // before opening its editor.
        e.getOggettoProprietaAvanzate().setPasswordElemento("segreto");
        CountDownLatch fine = voce(sala, "Note");
        rispondi("segreto");
        editor(NOTE, "Annulla");
        assertTrue(fine.await(5, TimeUnit.SECONDS));
        fine = voce(sala, "Note");
        // A wrong password still releases the latch and no editor is driven, and no modification
        // is left pending.
        rispondi("sbagliata");
        assertTrue(fine.await(5, TimeUnit.SECONDS));
        assertFalse(msBridge.ModificheInCorso);
    }

    @Test
    public void classeLogCustomNonTrovataAvvisa() throws Exception {
        CountDownLatch fine = voce(bagno, null);
        // An unknown class name makes the OK press raise a warning pane; the listener finishes and
        // releases the latch only after that pane is answered.
        editor(AVANZATE, "OK", "non.esiste.LogCustom");
        assertEquals("Attenzione la classe per il logging custom, non è stata trovata!!!", rispondi(null));
        assertTrue(fine.await(5, TimeUnit.SECONDS));
    }
}
