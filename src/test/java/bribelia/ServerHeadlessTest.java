/*
 * Runs server start-up without windows on a fresh test folder and checks what it rebuilds from the
 * database. Each test calls preparaCartella(true) and connetti(), inserts element and log rows,
 * and only then loads with caricaSenzaFinestre. Results are read from static msBridge state:
 * loaded Element25 objects through ContenitoreGlobale, relays through physical_Out and analog
 * inputs through controller_ingressi_analogici. One test instead runs verificaDataBase on a
 * damaged schema, and another writes the log through a running Controller_Log thread.
 */
package bribelia;

import static bribelia.AmbienteDiProva.inserisciElemento;
import static bribelia.AmbienteDiProva.numero;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bribelia.log.Controller_Log;

import java.sql.Connection;
import java.sql.Statement;
import java.text.SimpleDateFormat;

import lcelement25.Element25;

import myshelterbridge.msBridge;

import org.junit.Test;

public class ServerHeadlessTest {

    private static Element25 el(long id) {
        return msBridge.ContenitoreGlobale.getElemento(id, "");
    }

    @Test
    public void avvioCaricaICampiERipristinaLoStato() throws Exception {
        AmbienteDiProva.preparaCartella(true);
        Main m = AmbienteDiProva.connetti();
        // The arguments are a type, a name, a group id and then field name/value pairs.
        long espr = inserisciElemento(13, "Somma", 0, "CampoTestoN", "[2]+[5]", "attivasempre", 1);
        // CampoTestoA "1" is expected back as commanded index 1, so physical_Out[1] follows this
        // element.
        long luce = inserisciElemento(3, "Luce", 0, "CampoTestoA", "1", "CampoTestoV", "y", "nc", 1);
        // The start time "6:5" is expected back as "06:05:00".
        long timer = inserisciElemento(2, "Timer", 0, "sc_da", "2024-01-01", "sc_a", "2030-12-31", "ora_da", "6:5", "ora_a", "7:30:00", "CampoTestoG", "1,2");
        long ana = inserisciElemento(7, "Sonda", 0, "CampoTestoM", "50", "CampoTestoN", "-10", "CampoTestoH", "1000", "CampoTestoP", "2", "CampoTestoZ", "5");
        // The monitor text "/3/7" is expected back as {0, 3, 7}, and the recipient text, split by
        // a comma and a newline, as two addresses.
        long msg = inserisciElemento(10, "Avviso", 0, "CampoTestoO", "/3/7", "CampoTestoN", "Ciao", "CampoTestoP", "a@x.it,\nb@y.it", "CampoTestoQ", "Ogg");
        // A last logged state of 1 is expected to restore this element as active, with its relay
        // on.
        AmbienteDiProva.esegui(msBridge.cnn_log, "insert into log (id_elemento, tempo_univoco, stato) values (?, 1, 1)", luce);
        // An explicit commit is needed because the log connection does not autocommit.
        msBridge.cnn_log.commit();

        // Only one board row is given, and the checks below read physical_Out[0] and
        // physical_Out[1].
        AmbienteDiProva.caricaSenzaFinestre(m, AmbienteDiProva.tabellaSchede(new Object[]{"S", "10.0.0.2", 2, 0, ""}));

        assertEquals(1, el(luce).getIndiceElementoComandato());
        assertTrue(el(luce).isNc() && el(luce).isAttivo() && msBridge.physical_Out[1].isReleAttivo());
        assertFalse(msBridge.physical_Out[0].isReleAttivo());
        assertEquals("2024-01-01 06:05:00", new SimpleDateFormat("yyyy-MM-dd ").format(el(timer).getTimerDal()) + el(timer).getOraDal());
        assertEquals("1,2", el(timer).getGiorni_Settimana());
        Element25 a = el(ana);
        assertArrayEquals(new double[]{50, -10, 1000, 2, 5}, new double[]{a.getValore_Max_10V(), a.getValore_Min_0V(), a.getValoreConversione(), a.getValoreConversioneMin(), a.getSecondiTempoMedia()}, 0);
        assertTrue(msBridge.controller_ingressi_analogici.getElementi().contains(a));
        assertArrayEquals(new int[]{0, 3, 7}, el(msg).getVal_SendMessage().getListaMonitorPuntati());
        assertArrayEquals(new String[]{"a@x.it", "b@y.it"}, el(msg).getVal_SendMessage().getElentoDestinatari());
        assertEquals("Ciao", el(msg).getVal_SendMessage().getTestoDaInviare());
        // riferimenti risolti dopo il caricamento di tutti gli elementi, anche quelli caricati dopo
        assertEquals(2, el(espr).getEspressioni_Elemento().getElementiRiferiti().size());
        assertTrue(el(espr).isAttivo());
    }

    /**
     * The schema is damaged on purpose: an extra type row with Tipo_Elemento 99, a deleted
     * ServerSMTP setting, a dropped view, and an element in group 2.
     */
    @Test
    public void verificaDataBaseRiscriveITipiEMigraIGruppi() throws Exception {
        AmbienteDiProva.preparaCartella(true);
        Main m = AmbienteDiProva.connetti();
        Statement st = msBridge.cnn_Generale1.createStatement();
        st.execute("insert into tipoelementi (id_tipo_elementi, Descrizione, Tipo_Elemento) values (13, 'Extra', 99)");
        st.execute("delete from imp_def where nome='ServerSMTP'");
        st.execute("drop view qelementicercaPOS");
        st.execute("insert into gruppo (id_Gruppo, Etichetta_Gruppo) values (2, 'Cucina')");
        long luce = inserisciElemento(3, "Luce", 2);

        m.verificaDataBase();
        // It runs twice, so the counts below also show that a repeat run adds no duplicates.
        m.verificaDataBase();

        Connection c = msBridge.cnn_Generale1;
        // Both counts are 12, so no row with Tipo_Elemento 99 remains.
        assertEquals(12, numero(c, "select count(*) from tipoelementi where Tipo_Elemento<>99"));
        assertEquals(12, numero(c, "select count(*) from tipoelementi"));
        assertEquals(1, numero(c, "select count(*) from imp_def where nome='ServerSMTP'"));
        assertEquals(2, numero(c, "select count(*) from sqlite_master where type='view'"));
        // Cucina leaves gruppo for a tipo 11 row of lista_elementi_gruppo, and the element's own
        // row there, keyed by its id, points to it.
        assertEquals(0, numero(c, "select count(*) from gruppo"));
        long gruppo = numero(c, "select id_lista_elementi_gruppo from lista_elementi_gruppo where tipo=11 and etichetta='Cucina' and id_gruppo=0");
        assertEquals(gruppo, numero(c, "select id_gruppo from lista_elementi_gruppo where id_lista_elementi_gruppo=?", luce));
    }

    /**
     * Fields that are -1, empty or non-numeric ("x") read back as 0 for the analog values and as
     * -1 for both commanded indexes. For A, even N "30" and P "5" read back as 0.
     */
    @Test
    public void campiMenoUnoEVuotiValgonoZeroONessunaUscita() throws Exception {
        AmbienteDiProva.preparaCartella(true);
        Main m = AmbienteDiProva.connetti();
        long meno = inserisciElemento(7, "A", 0, "CampoTestoM", "-1", "CampoTestoN", "30", "CampoTestoH", "-1", "CampoTestoP", "5", "CampoTestoZ", "-1",
                "CampoTestoD", "-1", "CampoTestoE", "-1", "CampoTestoF", "-1", "CampoTestoL", "-1", "CampoTestoA", "-1");
        long vuoto = inserisciElemento(7, "B", 0, "CampoTestoM", "", "CampoTestoN", "", "CampoTestoH", "", "CampoTestoP", "x", "CampoTestoZ", "",
                "CampoTestoD", "", "CampoTestoE", "", "CampoTestoF", "", "CampoTestoL", "", "CampoTestoA", "");

        AmbienteDiProva.caricaSenzaFinestre(m, AmbienteDiProva.tabellaSchede());

        for (long id : new long[]{meno, vuoto}) {
            Element25 a = el(id);
            assertArrayEquals(new double[]{0, 0, 0, 0, 0, 0}, new double[]{a.getValore_Max_10V(), a.getValore_Min_0V(), a.getValoreConversione(),
                a.getValoreConversioneMin(), a.getSecondiTempoMedia(), a.getTolleranza_ing_Ana()}, 0);
            assertEquals("0-0", a.getValoreAnalogicoDa() + "-" + a.getValoreAnalogicoA());
            assertEquals(-1, a.getIndiceElementoComandato());
            assertEquals(-1, a.getIndiceElementoComandatoPulsante());
        }
    }

    @Test
    public void scritturaDelLogERipristinoDellUltimoStato() throws Exception {
        AmbienteDiProva.preparaCartella(true);
        Main m = AmbienteDiProva.connetti();
        long a = inserisciElemento(3, "A", 0, "CampoTestoA", "0", "CampoTestoV", "y", "attivasempre", 1);
        long fuori = inserisciElemento(3, "Fuori", 0, "CampoTestoA", "7", "CampoTestoV", "y");
        long senza = inserisciElemento(3, "Senza", 0, "CampoTestoA", "1");
        Controller_Log scrittore = new Controller_Log();
        scrittore.start();
        // The fourth argument is the state; A gets two requests, for four in all.
        msBridge.schedulatore_log.inviaRichiesta("A", a, 3, 0, "", 0, true, "");
        msBridge.schedulatore_log.inviaRichiesta("Senza", senza, 3, 1, "", 0, true, "");
        msBridge.schedulatore_log.inviaRichiesta("A", a, 3, 1, "", 0, false, "");
        msBridge.schedulatore_log.inviaRichiesta("Fuori", fuori, 3, 1, "", 0, true, "");
        // dalLog gets the whole-log count together with 4, the number of requests, and then counts
        // A's rows that have a description and a date, expecting 2.
        assertEquals(2, AmbienteDiProva.dalLog("select count(*) from log", 4, "select count(*) from log where id_elemento=? and descrizione='A' and data is not null", a));
        // Interrupt and join, so the writer has stopped before loading reads the log.
        scrittore.interrupt();
        scrittore.join();

        AmbienteDiProva.caricaSenzaFinestre(m, AmbienteDiProva.tabellaSchede(new Object[]{"S", "10.0.0.2", 2, 0, ""}));

        // attivasempre accende A, poi vale la sua ultima riga di log (spento)
        assertFalse(el(a).isAttivo() || msBridge.physical_Out[0].isReleAttivo());
        assertTrue(el(fuori).isAttivo());
        // Senza, unlike Fuori, lacks CampoTestoV "y", and despite its logged state of 1 it is
        // expected to be off.
        assertFalse(el(senza).isAttivo() || msBridge.physical_Out[1].isReleAttivo());
    }
}
