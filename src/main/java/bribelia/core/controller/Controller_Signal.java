package bribelia.core.controller;

import bribelia.Main;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import sun.misc.Signal;
import sun.misc.SignalHandler;

/**
 * Segnali del sistema operativo (INT, TERM, HUP, ABRT): arrestano tutto (Main.ReinizializzaTutto,
 * che chiude anche i database) e terminano il processo.
 */
public class Controller_Signal {

    private static final AtomicBoolean arrestoInCorso = new AtomicBoolean(false);

    public void addSignal(String nome) {
        try {
            Signal.handle(new Signal(nome), new SignalHandler() {
                public void handle(Signal segnale) {
                    if (arrestoInCorso.compareAndSet(false, true)) {
                        System.out.println("BribeLia: signal " + segnale.getName() + ", stopping...");
                        // L'arresto gira come shutdown hook: un'uscita chiesta altrove mentre e' in corso
                        // (mvn exec:java esce quando i thread del programma finiscono) lo attende.
                        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                            if (Main.me != null) {
                                Main.me.ReinizializzaTutto();
                            }
                        }));
                        System.exit(0);
                    }
                }
            });
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(Controller_Signal.class.getName()).log(Level.WARNING, "signal " + nome + " not supported", ex);
        }
    }
}
