/*
 * Separates producers of log rows from the database writer. inviaRichiesta stamps a RichiestaLog
 * and queues it without blocking, and Controller_Log takes the requests in arrival order through
 * the package-private prossima.
 */
package bribelia.log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Coda delle richieste di log: inviaRichiesta accoda, Controller_Log scrive nella tabella log.
 */
public class SchedulatoreRichiesteLog {

    /** Una riga di log, con l'istante della richiesta. */
    public static class RichiestaLog {

        /**
         * Milliseconds since the epoch, taken when the request is queued; the writer derives data,
         * ora and tempo_univoco from it.
         */
        private final long tempo;
        private final String descrizione;
        private final long id_elemento;
        private final int tipo_elemento;
        private final double valore_numerico;
        private final String valore_stringa;
        private final int id_gruppo;
        private final boolean stato;
        private final String var1;

        /**
         * Stores the values as given, including null strings, with no checks.
         */
        public RichiestaLog(long tempo, String descrizione, long id_elemento, int tipo_elemento, double valore_numerico,
                String valore_stringa, int id_gruppo, boolean stato, String var1) {
            this.tempo = tempo;
            this.descrizione = descrizione;
            this.id_elemento = id_elemento;
            this.tipo_elemento = tipo_elemento;
            this.valore_numerico = valore_numerico;
            this.valore_stringa = valore_stringa;
            this.id_gruppo = id_gruppo;
            this.stato = stato;
            this.var1 = var1;
        }

        public long getTempo() {
            return tempo;
        }

        public String getDescrizione() {
            return descrizione;
        }

        public long getId_elemento() {
            return id_elemento;
        }

        public int getTipo_elemento() {
            return tipo_elemento;
        }

        public double getValore_numerico() {
            return valore_numerico;
        }

        public String getValore_stringa() {
            return valore_stringa;
        }

        public int getId_gruppo() {
            return id_gruppo;
        }

        public boolean isStato() {
            return stato;
        }

        public String getVar1() {
            return var1;
        }
    }

    /**
     * Unbounded, so add never waits or fails for lack of space and callers return at once; order
     * is first in, first out.
     */
    private final LinkedBlockingQueue<RichiestaLog> coda = new LinkedBlockingQueue<>();

    public void inviaRichiesta(String descrizione, long id_elemento, int tipo_elemento, double valore_numerico, String valore_stringa, int id_gruppo, boolean stato, String var1) {
        // The timestamp is taken here, at enqueue time, not when the row is written.
        coda.add(new RichiestaLog(System.currentTimeMillis(), descrizione, id_elemento, tipo_elemento, valore_numerico, valore_stringa, id_gruppo, stato, var1));
    }

    /** La prossima richiesta, attesa al massimo attesaMs (0 = senza attesa); null se non arriva. */
    RichiestaLog prossima(long attesaMs) throws InterruptedException {
        // An attesaMs of 0 or below uses poll without a timeout, which returns null at once on an
        // empty queue. For example, 50 waits up to 50 ms and throws InterruptedException if the
        // thread is interrupted while waiting.
        return attesaMs > 0 ? coda.poll(attesaMs, TimeUnit.MILLISECONDS) : coda.poll();
    }
}
