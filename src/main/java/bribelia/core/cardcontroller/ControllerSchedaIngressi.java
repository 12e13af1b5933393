package bribelia.core.cardcontroller;

import bribelia.core.controller.ThreadCiclico;

import myshelterbridge.msBridge;

/**
 * Thread degli ingressi physical_In[Inizio..Fine) della scheda all'indirizzo dato (la scheda e' un
 * dispositivo esterno); gira fino all'arresto.
 */
public class ControllerSchedaIngressi extends ThreadCiclico {

    public ControllerSchedaIngressi(String IndirizzoScheda, int Inizio, int Fine, int ReleDa, int ReleA, ControllerSchedaAttivaRele CtrlAttivaRele) {
        setName("Controller ingressi " + IndirizzoScheda + " [" + Inizio + "," + Fine + ")");
        msBridge.ContenitoreControllerIngressi.add(this);
    }
}
