package bribelia.core.controller;

import myshelterbridge.msBridge;

/**
 * Thread di controllo: si registra in msBridge.ContenitoreThread e ripete ciclo() ogni
 * msBridge.UsoCPU millisecondi fino all'arresto (FermaTuttiThread o interrupt).
 */
public abstract class ThreadCiclico extends Thread {

    protected ThreadCiclico() {
        if (msBridge.ContenitoreThread != null) {
            msBridge.ContenitoreThread.add(this);
        }
    }

    /** Lavoro di un giro. */
    protected void ciclo() {
    }

    /** Chiamato una volta alla fine del thread. */
    protected void fine() {
    }

    @Override
    public void run() {
        try {
            while (!msBridge.FermaTuttiThread && !isInterrupted()) {
                ciclo();
                Thread.sleep(msBridge.UsoCPU);
            }
        } catch (InterruptedException ex) {
            // arresto
        } finally {
            fine();
        }
    }
}
