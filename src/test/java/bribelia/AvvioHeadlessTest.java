package bribelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import bribelia.core.ContenitoreElementi;

import lcelement25.Element25;

import myshelterbridge.msBridge;

import org.junit.Test;

public class AvvioHeadlessTest {

    @Test
    public void connettiECaricaElementiSuCartellaNuova() throws Exception {
        AmbienteDiProva.preparaCartella(true);
        Main main = AmbienteDiProva.connetti();
        long id = AmbienteDiProva.inserisciElemento(3, "Luce cucina", 0, "CampoTestoA", "-1", "CampoTestoB", "0");
        msBridge.ContenitoreGlobale = new ContenitoreElementi();

        main.caricaElementi("Select * from lista_elementi_gruppo order by id_gruppo,posizione");

        Element25 el = msBridge.ContenitoreGlobale.getElemento(id, "Luce cucina");
        assertNotNull(el);
        assertEquals(3, el.getTipoElemento());
        assertEquals("Home", el.getDescrizione_Categoria());
    }
}
