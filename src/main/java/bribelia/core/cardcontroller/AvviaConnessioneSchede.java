package bribelia.core.cardcontroller;

import bribelia.core.controller.ThreadCiclico;

/**
 * Connessione delle schede in background (solo in modalita' completa); le schede sono dispositivi
 * esterni. Gira fino all'arresto.
 */
public class AvviaConnessioneSchede extends ThreadCiclico {

    public AvviaConnessioneSchede() {
        setName("Connessione schede");
    }
}
