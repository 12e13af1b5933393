/*
 * Exercises the SmartGUI condition editor of an action and the load/save rules of Modello_Azioni
 * against a freshly prepared database with the main window shown. Setup inserts two actions and
 * two elements once, and every test shares their ids and the same database. GUI tests open the
 * editor through an element's menu item and drive it on the EDT. They then reload the action from
 * the database with leggi to see what was actually stored. salvaERileggi and aggiorna write rows
 * through the model or raw SQL, so the loading rules can be checked without the editor.
 */
package bribelia.Elementi.SmartGUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import bribelia.AmbienteDiProva;
import bribelia.Elementi.SmartGUI.ModelliActionGrafici.Record_Allora;
import bribelia.Elementi.SmartGUI.ModelliActionGrafici.Record_SE;
import bribelia.Elementi.SmartGUI.ModelliActionGrafici.pannelloAggiungiCondizione;
import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Azioni;
import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Condizioni;
import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Righe_Allora;
import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Righe_SE;
import bribelia.Elementi.SmartGUI.ModelloAction.Tipo_di_Allora;
import bribelia.Elementi.SmartGUI.ModelloAction.Tipo_di_Se;

import cpLibUI.ElementoGrafico;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import myshelterbridge.msBridge;

import org.junit.BeforeClass;
import org.junit.Test;

/** L'editor SmartGUI delle condizioni di un'azione, aperto dalla finestra principale, e le regole di Modello_Azioni. */
public class SmartGUITest {

    /**
     * Ids returned by the inserts in setup; azioneOrfana is the action into which two tests save
     * their own condition before opening the editor on it.
     */
    static long azione, azioneOrfana, luce, sala;

    /**
     * Runs once before all tests: folder, connection and initialisation come first, then the rows,
     * and the main window last, whose graphic items apri and altClick look up by id.
     */
    @BeforeClass
    public static void finestraPrincipale() throws Exception {
        AmbienteDiProva.preparaCartella(false);
        AmbienteDiProva.connetti().PrimaInizializzazione(false);
        azione = AmbienteDiProva.inserisciElemento(4, "Azione sera", 0);
        azioneOrfana = AmbienteDiProva.inserisciElemento(4, "Azione notte", 0);
        luce = AmbienteDiProva.inserisciElemento(3, "Luce cucina", 0, "CampoTestoA", "-1");
        sala = AmbienteDiProva.inserisciElemento(3, "Luce sala", 0, "CampoTestoA", "-1");
        AmbienteDiProva.finestraPrincipale();
    }

    /** Voce SmartGUI del menu dell'azione nella finestra principale. */
    static FormSmartGUI apri(long id) throws Exception {
        // The menu click runs on the EDT and is waited for; the editor is then whichever showing
        // FormSmartGUI Window.getWindows lists first, or null if none is showing.
        SwingUtilities.invokeAndWait(() -> AmbienteDiProva.elementoGrafico(id).getjMenuItemSmartGUI().doClick());
        for (Window w : Window.getWindows()) {
            if (w instanceof FormSmartGUI && w.isShowing()) {
                return (FormSmartGUI) w;
            }
        }
        return null;
    }

    /**
     * Synthetic left click with Alt held, dispatched synchronously to the element's graphic item;
     * after a SE or ALLORA panel is selected, the editor test expects this element to end up in
     * that panel's row.
     */
    static void altClick(long id) {
        ElementoGrafico el = AmbienteDiProva.elementoGrafico(id);
        el.dispatchEvent(new MouseEvent(el, MouseEvent.MOUSE_CLICKED, 0, InputEvent.ALT_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
    }

    /** L'azione dell'elemento letta dal database. */
    static Modello_Azioni leggi(long id) {
        // A new model with only the id set, filled by Caria_Azione, so asserts see the stored
        // state and not the editor's in-memory copy.
        Modello_Azioni a = new Modello_Azioni();
        a.setId_Elemento_Azione((int) id);
        a.Caria_Azione();
        return a;
    }

    /**
     * Saves one condition under the given id and returns condition 0 reloaded from the database,
     * whose getId is the key used by the raw SQL in later steps; ids 901 to 903 are used directly
     * and are not created in setup.
     */
    static Modello_Condizioni salvaERileggi(int id, Modello_Condizioni c) {
        Modello_Azioni a = new Modello_Azioni();
        a.setId_Elemento_Azione(id);
        a.add_Condizione(c);
        a.Salva_Azione();
        return leggi(id).getCondizione(0);
    }

    /**
     * Runs a parameterised statement on cnn_GeneraleTemp, the same connection the tests query, to
     * put saved rows into states such as an empty sqllite column before reloading.
     */
    static void aggiorna(String sql, Object... valori) throws Exception {
        AmbienteDiProva.esegui(msBridge.cnn_GeneraleTemp, sql, valori);
    }

    @Test
    public void editorAggiungeUnaCondizioneConSEEAlloraESalva() throws Exception {
        FormSmartGUI f = apri(azione);
        // All GUI steps run in one EDT task and in this order: add a condition, select the SE
        // panel and alt-click luce to add its row, choose the comparison and value, then select
        // ALLORA and alt-click sala before saving.
        SwingUtilities.invokeAndWait(() -> {
            AmbienteDiProva.trova(AmbienteDiProva.trova(f, pannelloAggiungiCondizione.class, null), AbstractButton.class, null).doClick();
            f.getPannelloGUI_SE_ATTUALE().setSelezionato(true);
            altClick(luce);
            Record_SE se = AmbienteDiProva.trova(f.getPannelloGUI_SE_ATTUALE(), Record_SE.class, null);
            AmbienteDiProva.trova(se, JComboBox.class, null).setSelectedIndex(Tipo_di_Se.Maggiore_DI);
            JTextField valore = AmbienteDiProva.trova(se, JTextField.class, null);
            valore.setText("7.5");
            // After setText, a KEY_RELEASED event is dispatched so that any key listeners on the
            // value field run with the new text.
            valore.dispatchEvent(new KeyEvent(valore, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_5, '5'));
            f.getPannelloGUI_ALLORA_ATTUALE().setSelezionato(true);
            altClick(sala);
            AmbienteDiProva.trova(f, AbstractButton.class, "Salva").doClick();
        });
        // Salva disposes the editor, so the frame is no longer displayable once the task returns.
        assertFalse(f.isDisplayable());
        Modello_Azioni a = leggi(azione);
        assertEquals(1, a.getNumCondizioni());
        Modello_Condizioni c = a.getCondizione(0);
        // No formula text was typed, so the stored formula is expected to be the editor's default
        // text.
        assertEquals("Inserire testo", c.getStringa_Formula());
        assertEquals(1, c.getNumSE());
        assertEquals(luce, c.getSE(0).getId_Elemento_Della_Condizione());
        assertEquals(Tipo_di_Se.Maggiore_DI, c.getSE(0).getTipo_di_Se());
        assertEquals(7.5, c.getSE(0).getValore_Double_DaConfrontare(), 0);
        assertEquals(1, c.getNumAllora());
        assertEquals(sala, c.getAllora(0).getId_Elemento_Da_Impostare());
        // The ALLORA type was never chosen in the editor, so a new ALLORA row is expected to be
        // saved as Attiva.
        assertEquals(Tipo_di_Allora.Attiva, c.getAllora(0).getTipo_Di_Allora());
    }

    @Test
    public void righeDiUnElementoEliminatoMostrateComeEliminate() throws Exception {
        // Both rows point to element 999, which was never inserted, so the editor has no element
        // to show for them.
        Modello_Condizioni c = new Modello_Condizioni();
        c.add_se(new Modello_Righe_SE()).setId_Elemento_Della_Condizione(999);
        c.add_Allora(new Modello_Righe_Allora()).setId_Elemento_Da_Impostare(999);
        salvaERileggi((int) azioneOrfana, c);
        FormSmartGUI f = apri(azioneOrfana);
        Record_SE se = AmbienteDiProva.trova(f.getPannelloGUI_SE_ATTUALE(), Record_SE.class, null);
        Record_Allora allora = AmbienteDiProva.trova(f.getPannelloGUI_ALLORA_ATTUALE(), Record_Allora.class, null);
        // Esci is pressed before the checks; the row components found above can still be inspected
        // after the editor closes.
        SwingUtilities.invokeAndWait(() -> AmbienteDiProva.trova(f, AbstractButton.class, "Esci").doClick());
        assertNotNull(AmbienteDiProva.trova(se, JLabel.class, "*** ELIMINATO ***"));
        assertNotNull(AmbienteDiProva.trova(allora, JLabel.class, "*** ELIMINATO ***"));
        // The label marks the row as deleted, but the model keeps the missing id 999 instead of
        // clearing it.
        assertEquals(999, se.getMod_Righe_SE().getId_Elemento_Della_Condizione());
    }

    /** Riga SE cancellata mentre il suo campo valore ha il fuoco: la perdita del fuoco arriva dopo. */
    @Test
    public void rigaSECancellataPoiPerdeIlFuoco() throws Exception {
        // The saved SE row refers to luce, so the editor opens with exactly one Record_SE whose
        // value field and "X" label are used below.
        Modello_Condizioni c = new Modello_Condizioni();
        c.add_se(new Modello_Righe_SE()).setId_Elemento_Della_Condizione(luce);
        salvaERileggi((int) azioneOrfana, c);
        FormSmartGUI f = apri(azioneOrfana);
        Record_SE se = AmbienteDiProva.trova(f.getPannelloGUI_SE_ATTUALE(), Record_SE.class, null);
        JLabel cancella = AmbienteDiProva.trova(se, JLabel.class, "X");
        JTextField valore = AmbienteDiProva.trova(se, JTextField.class, null);
        // The whole sequence runs inside conRisposte with AmbienteDiProva.SI passed as the answer.
        AmbienteDiProva.conRisposte(() -> {
            // The "X" is a JLabel, so it is clicked by dispatching a MOUSE_CLICKED event instead
            // of doClick.
            cancella.dispatchEvent(new MouseEvent(cancella, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
            // The focus-lost listeners are called by hand on the field of the row just removed,
            // reproducing a focus loss that arrives after the deletion; the test then only needs
            // Esci to complete and the SE panel to be empty.
            for (FocusListener l : valore.getFocusListeners()) {
                l.focusLost(new FocusEvent(valore, FocusEvent.FOCUS_LOST));
            }
            AmbienteDiProva.trova(f, AbstractButton.class, "Esci").doClick();
        }, AmbienteDiProva.SI);
        assertNull(AmbienteDiProva.trova(f.getPannelloGUI_SE_ATTUALE(), Record_SE.class, null));
    }

    @Test
    public void tipoSEInTestoERitorno() throws Exception {
        Modello_Condizioni c = new Modello_Condizioni();
        // One row per SE type from Disattivo to Diverso_da_Stringa; the position equals the type,
        // so row t comes back at index t, and the string "v"+t tells the rows apart.
        for (int t = Tipo_di_Se.Disattivo; t <= Tipo_di_Se.Diverso_da_Stringa; t++) {
            Modello_Righe_SE r = c.add_se(new Modello_Righe_SE());
            r.setTipo_di_Se(t);
            r.setPosizione(t);
            r.setValore_Stringa_Da_Confrontare("v" + t);
        }
        Modello_Condizioni letta = salvaERileggi(901, c);
        List<String> testi = new ArrayList<>();
        // Reads the raw sqllite text with the Elemento_SE_Attivo flag appended, in position order,
        // for the condition just saved.
        PreparedStatement ps = msBridge.cnn_GeneraleTemp.prepareStatement("select sqllite, Elemento_SE_Attivo from Dettagli_Elementi_SE where id_Dettagli_Elementi=? order by posizione");
        ps.setLong(1, letta.getId());
        ResultSet rs = ps.executeQuery();
        while (rs.next()) {
            testi.add(rs.getString(1) + rs.getInt(2));
        }
        // Eight rows are expected. The first two types are both stored as "DIGIT" and differ only
        // in the flag, 0 then 1. The other six store their operator text, for example ">" or
        // "!=s", with flag 0.
        assertEquals(List.of("DIGIT0", "DIGIT1", "=0", ">0", "<0", "!=0", "=s0", "!=s0"), testi);
        for (int t = Tipo_di_Se.Disattivo; t <= Tipo_di_Se.Diverso_da_Stringa; t++) {
            // Loading reverses the mapping: every type and its string value read back unchanged.
            assertEquals(t, letta.getSE(t).getTipo_di_Se());
            assertEquals("v" + t, letta.getSE(t).getValore_Stringa_Da_Confrontare());
        }
    }

    @Test
    public void tipoAlloraDaN2OB1EDallaColonnaAttivaSenzaTesto() throws Exception {
        Modello_Condizioni c = new Modello_Condizioni();
        // One ALLORA row per type from Disattiva to PermutaStato, with the position equal to the
        // type so it can be addressed by index after reload.
        for (int t = Tipo_di_Allora.Disattiva; t <= Tipo_di_Allora.PermutaStato; t++) {
            Modello_Righe_Allora r = c.add_Allora(new Modello_Righe_Allora());
            r.setTipo_Di_Allora(t);
            r.setPosizione(t);
        }
        Modello_Condizioni letta = salvaERileggi(902, c);
        for (int t = Tipo_di_Allora.Disattiva; t <= Tipo_di_Allora.PermutaStato; t++) {
            assertEquals(t, letta.getAllora(t).getTipo_Di_Allora());
        }
        // b1 vince su tutto; senza testo in sqllite (righe vecchie) conta Elemento_Da_Attivare_Attiva
        aggiorna("update Dettagli_Elementi_Allora set b1=1 where posizione=? and id_Dettagli_Elementi=?", Tipo_di_Allora.Setta_Valore_Numerico, letta.getId());
        aggiorna("update Dettagli_Elementi_Allora set sqllite=null, n2=0 where posizione=? and id_Dettagli_Elementi=?", Tipo_di_Allora.Attiva, letta.getId());
        // The row at position Setta_Valore_Numerico, now with b1=1, is expected back as
        // PermutaStato. The row at position Attiva, with sqllite and n2 cleared, is still expected
        // to read as Attiva.
        Modello_Azioni a = leggi(902);
        assertEquals(Tipo_di_Allora.PermutaStato, a.getCondizione(0).getAllora(Tipo_di_Allora.Setta_Valore_Numerico).getTipo_Di_Allora());
        assertEquals(Tipo_di_Allora.Attiva, a.getCondizione(0).getAllora(Tipo_di_Allora.Attiva).getTipo_Di_Allora());
    }

    @Test
    public void valoreDaS2OppureDallaColonnaNumerica() throws Exception {
        Modello_Condizioni c = new Modello_Condizioni();
        // Three SE rows and three ALLORA rows at positions 0 to 2, so each can be targeted by its
        // position in the updates below.
        for (int i = 0; i < 3; i++) {
            c.add_se(new Modello_Righe_SE()).setPosizione(i);
            c.add_Allora(new Modello_Righe_Allora()).setPosizione(i);
        }
        long id = salvaERileggi(903, c).getId();
        Object[] s2 = {"3.5", null, "abc"};
        for (int i = 0; i < 3; i++) {
            // Every row gets 9 in its numeric column (ValoreElementoSe for SE, n3 for ALLORA), and
            // s2 gets "3.5", null or "abc" by position.
            aggiorna("update Dettagli_Elementi_SE set s2=?, ValoreElementoSe=9 where posizione=? and id_Dettagli_Elementi=?", s2[i], i, id);
            aggiorna("update Dettagli_Elementi_Allora set s2=?, n3=9 where posizione=? and id_Dettagli_Elementi=?", s2[i], i, id);
        }
        Modello_Azioni a = leggi(903);
        // A numeric s2 wins: 3.5 at position 0. A null or non-numeric s2 falls back to the numeric
        // column: 9 at positions 1 and 2.
        double[] attesi = {3.5, 9, 9};
        for (int i = 0; i < 3; i++) {
            assertEquals(attesi[i], a.getCondizione(0).getSE(i).getValore_Double_DaConfrontare(), 0);
            assertEquals(attesi[i], a.getCondizione(0).getAllora(i).getValore_Double_Da_Impostare(), 0);
        }
    }
}
