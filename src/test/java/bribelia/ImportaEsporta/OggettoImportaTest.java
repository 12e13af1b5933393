/*
 * Builds a small import tree in memory (one group with an element and an action, whose condition
 * holds one SE and one ALLORA) and reads it back through the getters. It checks ids, record
 * strings, and that two extra properties added to the group are joined with a newline and no
 * trailing separator.
 */
package bribelia.ImportaEsporta;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OggettoImportaTest {

    @Test
    public void alberoDiImportazione() {
        OggettoImporta imp = new OggettoImporta();
        Gruppi_imp gruppo = imp.add_gruppo(7, "gruppo-7");
        gruppo.addAltreProprieta("colore=rosso");
        gruppo.addAltreProprieta("icona=luce");
        gruppo.add_Elementi(21, "luce").addAltreProprieta("nota");
        Condizioni_imp cond = gruppo.add_Azioni(30, "azione").add_Condizione(31, "se luce");
        cond.add_se(40, "se-40");
        cond.add_Allora(50, "allora-50");

        Gruppi_imp letto = imp.getGruppo(0);
        assertEquals(1, imp.getNumeroGruppi());
        assertEquals("gruppo-7", letto.getStringa_Record());
        assertEquals("colore=rosso\nicona=luce", letto.getAltrePoprieta());
        assertEquals(21, letto.getElemento(0).getId());
        assertEquals("nota", letto.getElemento(0).getAltrePoprieta());
        Condizioni_imp c = letto.getAzione(0).getCondizione(0);
        assertEquals(31, c.getId());
        assertEquals("se-40", c.getSE(0).getStringa_Record());
        assertEquals(50, c.getAllora(0).getId());
    }
}
