/*
 * Checks the headless startup and shutdown from end to end. It seeds one element in a temporary
 * folder, closes the databases and runs Main.main with the noswing arguments. It then checks that
 * the element was reloaded, that the log thread and the integrated server are running, and that
 * the startup line reached the log table. Finally it checks that ReinizializzaTutto stops the
 * threads and the server and closes all five connections.
 */
package bribelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;

import myshelterbridge.msBridge;

import org.junit.Test;

public class ArrestoServerTest {

    @Test
    public void avvioDaMainScriveIlLogEArrestoChiudeTutto() throws Exception {
        AmbienteDiProva.preparaCartella(true);
        AmbienteDiProva.connetti();
        // The row is written before the databases are closed, so Main.main can only find it by
        // reloading from disk under this id.
        long luce = AmbienteDiProva.inserisciElemento(3, "Luce", 0, "CampoTestoA", "-1");
        // porta 0: il server integrato ascolta su una porta libera
        msBridge.cnn_Generale1.createStatement().execute("update imp_def set valore='0' where nome='PortaAscoltoServerIntegrato'");
        // The test connections are released here so that Main.main opens the databases itself.
        msBridge.CloseAllDB();

        Main.main(AmbienteDiProva.argomentiNoSwing());

        assertNotNull(msBridge.ContenitoreGlobale.getElemento(luce, "Luce"));
        assertTrue(msBridge.controller_log.isAlive() && msBridge.ServerIntegrato.isServerAttivo());
        String righe = "select count(*) from log where descrizione='BribeLia Server Started !!!'";
        // dalLog polls through a separate connection for up to 5 s, because the row only becomes
        // visible there once the log thread commits.
        assertEquals(1, AmbienteDiProva.dalLog(righe, 1, righe));

        Main.me.ReinizializzaTutto();

        assertTrue(msBridge.FermaTuttiThread);
        assertFalse(msBridge.ServerIntegrato.isServerAttivo());
        for (Thread t : msBridge.ContenitoreThread) {
            assertFalse(t.getName(), t.isAlive());
        }
        for (Connection c : new Connection[]{msBridge.cnn_log, msBridge.cnn_Last_Elements_status, msBridge.cnn_Generale1, msBridge.cnn_GeneraleImpostazioni, msBridge.cnn_other_impostazioni}) {
            assertTrue(c.isClosed());
        }
    }
}
