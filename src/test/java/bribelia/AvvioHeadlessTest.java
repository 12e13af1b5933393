package bribelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import lcelement25.Element25;

import myshelterbridge.msBridge;

import org.junit.Test;

public class AvvioHeadlessTest {

    @Test
    public void connettiECaricaElementiSuCartellaNuova() throws Exception {
        AmbienteDiProva.preparaCartella(true);
        AmbienteDiProva.connetti();
        long id = AmbienteDiProva.inserisciElemento(3, "Luce cucina", 0, "CampoTestoA", "-1", "CampoTestoB", "0");

        AmbienteDiProva.caricaElementi();

        Element25 el = msBridge.ContenitoreGlobale.getElemento(id, "Luce cucina");
        assertNotNull(el);
        assertEquals(3, el.getTipoElemento());
        assertEquals("Home", el.getDescrizione_Categoria());
    }
}
