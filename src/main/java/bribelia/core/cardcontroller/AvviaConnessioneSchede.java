package bribelia.core.cardcontroller;

import bribelia.Main;
import bribelia.core.controller.ThreadCiclico;

import io.CardObject;

import lccontrollerv30.LCControllerInterface;

import myshelterbridge.msBridge;

/**
 * Connessione delle schede in background (solo in modalita' completa); le schede sono dispositivi
 * esterni. Per ogni scheda prende un'istanza del suo plug-in e avvia il thread dei suoi ingressi,
 * poi gira fino all'arresto.
 */
public class AvviaConnessioneSchede extends ThreadCiclico {

    public AvviaConnessioneSchede() {
        setName("Connessione schede");
    }

    @Override
    public void run() {
        // I rele' sono numerati di seguito su tutte le schede, come in Main.CaricaControllerSchede.
        int rele = 0;
        for (CardObject scheda : msBridge.physical_card) {
            LCControllerInterface plugin = msBridge.contenitore_card_controller.getNewIstanceFromCardName(scheda.getClassCardController());
            if (plugin != null) {
                msBridge.ContenitoreControllerIngressiV30.add(plugin);
            }
            Main.AttivaControlleIngressi_old(msBridge.checkBoxFromControll, scheda.getIP_Schede(), rele, rele + scheda.getN_out() - 1, new ControllerSchedaAttivaRele(plugin));
            rele += scheda.getN_out();
        }
        if (msBridge.checkBoxFromControll != null) {
            msBridge.checkBoxFromControll.setSelected(true);
        }
        super.run();
    }
}
