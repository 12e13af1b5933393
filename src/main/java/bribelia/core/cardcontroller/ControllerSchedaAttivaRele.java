package bribelia.core.cardcontroller;

import lccontrollerv30.LCControllerInterface;

/**
 * Controller che attiva i rele' di una scheda attraverso il suo plug-in (passato a
 * ControllerSchedaIngressi).
 */
public class ControllerSchedaAttivaRele {

    private final LCControllerInterface Plugin;

    public ControllerSchedaAttivaRele(LCControllerInterface Plugin) {
        this.Plugin = Plugin;
    }
}
