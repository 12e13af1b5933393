/*
 * Exercises ConfigureAppliance windows. Each test opens windows with configura and opens a named
 * group such as "CPS routing" the way a double click does. It then drives add, rename and delete
 * through AmbienteDiProva.conRisposte, which answers the modal forms and confirmations from
 * another thread. msBridge.ctrlGen_Config_Appliance is rebuilt before each test and tracks
 * elements across all open windows. Records are saved and read through DAOs taken from GUIContext,
 * and every window opened is disposed after each test.
 */
package bribelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import bribelia.config_appliance.tool.GUIContext;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ControllerDiTuttiiContenitoriElementiGrafici;
import cpLibUI.ControllerGeneraleElementiGrafici;
import cpLibUI.ElementoGrafico;

import it.unitsoftware.lats.dao.AccessGroupDao;
import it.unitsoftware.lats.dao.CPSRoutingDao;
import it.unitsoftware.lats.models.AccessGroup;
import it.unitsoftware.lats.models.CPSRouting;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import libreriacpsoft.BottoniApplicazioni.cpBottone;

import myshelterbridge.msBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Configurazione dell'appliance: i gruppi della finestra, i loro gestori e i dialoghi modali guidati dal test. */
public class ConfigureApplianceTest {

    /**
     * Filled inside invokeAndWait on the EDT and read only after that call returns, so the test
     * thread sees each new window.
     */
    private final List<ConfigureAppliance> finestre = new ArrayList<>();

    @Before
    public void controller() {
        // come Main.InizaTutto
        msBridge.ctrlGen_Config_Appliance = new ControllerGeneraleElementiGrafici(new ControllerDiTuttiiContenitoriElementiGrafici());
    }

    @After
    public void chiudi() throws Exception {
        for (ConfigureAppliance f : finestre) SwingUtilities.invokeAndWait(f::dispose);
    }

    /** Come il pulsante Configura della finestra principale. */
    private ConfigureAppliance configura() throws Exception {
        // The window is built on the EDT; the last entry in the list is the one just added.
        SwingUtilities.invokeAndWait(() -> finestre.add(new ConfigureAppliance()));
        ConfigureAppliance f = finestre.get(finestre.size() - 1);
        SwingUtilities.invokeAndWait(() -> f.setVisible(true));
        return f;
    }

    /** Apre il gruppo dell'area come il doppio click e ne rende il contenitore. */
    private static ContenitoreElementiGrafici apri(ConfigureAppliance f, String area) throws Exception {
        ElementoGrafico g = gruppo(f, area);
        SwingUtilities.invokeAndWait(g::ApriGruppo);
        // After ApriGruppo, the group element's own container is the one holding its entries.
        return g.getSuoContenitoreElementi();
    }

    private static ElementoGrafico gruppo(ConfigureAppliance f, String area) {
        for (ElementoGrafico el : AmbienteDiProva.tutti(f, ElementoGrafico.class)) {
            // Only group elements have their own container; the first one with a matching label is
            // returned.
            if (el.getSuoContenitoreElementi() != null && area.equals(el.getEtichettaElemento())) return el;
        }
        return null;
    }

    private static ElementoGrafico elemento(ContenitoreElementiGrafici c, String etichetta) {
        for (ElementoGrafico el : AmbienteDiProva.tutti(c.getContenitore(), ElementoGrafico.class)) {
            if (etichetta.equals(el.getEtichettaElemento())) return el;
        }
        return null;
    }

    /** Il modulo: scrive i valori nei primi campi e salva. */
    private static Consumer<Window> compila(String... valori) {
        // Fills text fields in the order tutti finds them (depth first), then presses Salva.
        // conRisposte runs this on the EDT.
        return w -> {
            List<JTextField> campi = AmbienteDiProva.tutti(w, JTextField.class);
            for (int i = 0; i < valori.length; i++) campi.get(i).setText(valori[i]);
            AmbienteDiProva.trova(w, JButton.class, "Salva").doClick();
        };
    }

    @Test(timeout = 60000)
    public void cpsRoutingAggiuntoRinominatoEliminato() throws Exception {
        ContenitoreElementiGrafici cps = apri(configura(), "CPS routing");
        // The first cpBottone in the opened group serves as the add button, and its form receives
        // three values in field order.
        AmbienteDiProva.conRisposte(AmbienteDiProva.trova(cps, cpBottone.class, null)::doClick, compila("Uscita", "0612345", "201"));
        ElementoGrafico el = elemento(cps, "Uscita");
        CPSRouting r = (CPSRouting) el.getVarObject();
        assertEquals("0612345", r.getNumber());
        // The string id is "CPS_" followed by the record id; the controller uses it to find the
        // element again.
        assertEquals("CPS_" + r.getId(), el.getId_unicovo_stringa());

        AmbienteDiProva.conRisposte(el.getjMenuItemProprieta()::doClick, compila("Uscita notte"));
        el = elemento(cps, "Uscita notte");
        assertEquals("Uscita notte", ((CPSRouting) el.getVarObject()).getName());

        // Delete first asks for confirmation, answered yes. The element must then be gone from the
        // view, from the controller and from the archive.
        AmbienteDiProva.conRisposte(el.getjMenuItemElimina()::doClick, AmbienteDiProva.SI);
        assertNull(elemento(cps, "Uscita notte"));
        assertNull(msBridge.ctrlGen_Config_Appliance.getElemento("CPS_" + r.getId()));
        assertEquals(0, ((CPSRoutingDao) GUIContext.getInstance().getDaoForClass(CPSRoutingDao.class)).getAllCPSRouting().stream()
                .filter(x -> x.getId().equals(r.getId())).count());
    }

    @Test(timeout = 60000)
    public void unIdGiaMostratoNonSiAggiungeDueVolte() throws Exception {
        CPSRouting r = new CPSRouting();
        r.setName("Centralino");
        ((CPSRoutingDao) GUIContext.getInstance().getDaoForClass(CPSRoutingDao.class)).save(r);
        ConfigureAppliance prima = configura();
        ContenitoreElementiGrafici cps = apri(prima, "CPS routing");
        ElementoGrafico el = elemento(cps, "Centralino");
        assertNotNull(el);
        // riaperto il gruppo, e in un'altra finestra di configurazione, l'id resta mostrato una volta sola
        cps = apri(prima, "CPS routing");
        ContenitoreElementiGrafici altra = apri(configura(), "CPS routing");
        assertNotNull(elemento(cps, "Centralino"));
        assertNull(elemento(altra, "Centralino"));
        assertEquals(1, msBridge.ctrlGen_Config_Appliance.getListaElementi().stream()
                .filter(x -> ("CPS_" + r.getId()).equals(x.getId_unicovo_stringa())).count());
    }

    @Test(timeout = 60000)
    public void eliminazioneRifiutataDallArchivioMostraErroreELasciaLElemento() throws Exception {
        AccessGroupDao dao = (AccessGroupDao) GUIContext.getInstance().getDaoForClass(AccessGroupDao.class);
        AccessGroup g = new AccessGroup();
        g.setGroupName("Famiglia");
        dao.save(g);
        ContenitoreElementiGrafici gruppi = apri(configura(), "Gruppi di accesso");
        ElementoGrafico el = elemento(gruppi, "Famiglia");
        // The record is deleted directly first, so the later delete from the window fails.
        dao.deleteElement(g); // tolto dall'apparato: l'archivio rifiuta la nuova eliminazione
        List<String> errori = new ArrayList<>();
        // There are two answers: yes to the confirmation, then the error dialog, whose class name
        // and first label text are recorded before it is closed.
        AmbienteDiProva.conRisposte(el.getjMenuItemElimina()::doClick, AmbienteDiProva.SI, w -> {
            errori.add(w.getClass().getSimpleName() + ": " + AmbienteDiProva.trova(w, javax.swing.JLabel.class, null).getText());
            w.dispose();
        });
        assertTrue(errori.toString(), errori.get(0).startsWith("ErrorDialog: ") && errori.get(0).contains("Impossibile eliminare"));
        // The same element instance is still shown after the failed delete.
        assertSame(el, elemento(gruppi, "Famiglia"));
    }

    @Test(timeout = 60000)
    public void leVociDellApparatoSiAggiungonoUnaVolta() throws Exception {
        ConfigureAppliance f = configura();
        // The group is opened twice; entries 101 to 107 must each still appear once and in order.
        apri(f, "Apparato");
        ContenitoreElementiGrafici apparato = apri(f, "Apparato");
        List<Integer> id = new ArrayList<>();
        for (ElementoGrafico el : AmbienteDiProva.tutti(apparato.getContenitore(), ElementoGrafico.class)) id.add(el.getId_univoco());
        assertEquals(Arrays.asList(101, 102, 103, 104, 105, 106, 107), id);
    }
}
