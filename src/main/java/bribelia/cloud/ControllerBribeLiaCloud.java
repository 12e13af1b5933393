package bribelia.cloud;

import bribelia.core.controller.ThreadCiclico;

/**
 * Stand-in del controller della connessione a BribeLia Cloud: il servizio cloud e' un host che non
 * si puo' raggiungere, quindi questo thread non si connette a nulla e gira solo fino all'arresto.
 */
public class ControllerBribeLiaCloud extends ThreadCiclico {

    public ControllerBribeLiaCloud() {
        setName("Controller BribeLia Cloud");
    }
}
