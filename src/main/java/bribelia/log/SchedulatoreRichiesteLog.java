package bribelia.log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Coda delle richieste di log: inviaRichiesta accoda, Controller_Log scrive nella tabella log.
 */
public class SchedulatoreRichiesteLog {

    /** Una riga di log, con l'istante della richiesta. */
    public record RichiestaLog(long tempo, String descrizione, long id_elemento, int tipo_elemento, double valore_numerico,
            String valore_stringa, int id_gruppo, boolean stato, String var1) {
    }

    private final LinkedBlockingQueue<RichiestaLog> coda = new LinkedBlockingQueue<>();

    public void inviaRichiesta(String descrizione, long id_elemento, int tipo_elemento, double valore_numerico, String valore_stringa, int id_gruppo, boolean stato, String var1) {
        coda.add(new RichiestaLog(System.currentTimeMillis(), descrizione, id_elemento, tipo_elemento, valore_numerico, valore_stringa, id_gruppo, stato, var1));
    }

    /** La prossima richiesta, attesa al massimo attesaMs (0 = senza attesa); null se non arriva. */
    RichiestaLog prossima(long attesaMs) throws InterruptedException {
        return attesaMs > 0 ? coda.poll(attesaMs, TimeUnit.MILLISECONDS) : coda.poll();
    }
}
