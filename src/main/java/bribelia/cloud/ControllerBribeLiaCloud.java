package bribelia.cloud;

import myshelterbridge.msBridge;

/**
 * Stand-in del controller della connessione a BribeLia Cloud: il servizio cloud e' un host che non
 * si puo' raggiungere, quindi questo thread non si connette a nulla e gira solo fino all'arresto
 * (FermaTuttiThread o interrupt). Main lo registra in msBridge.ContenitoreThread.
 */
public class ControllerBribeLiaCloud extends Thread {

    public ControllerBribeLiaCloud() {
        setName("Controller BribeLia Cloud");
    }

    @Override
    public void run() {
        while (!msBridge.FermaTuttiThread && !isInterrupted()) {
            try {
                Thread.sleep(msBridge.UsoCPU);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }
}
