package bribelia.core.controller;

import java.util.concurrent.CopyOnWriteArrayList;

import lcelement25.Element25;

/**
 * Controller di un gruppo di elementi (ingressi, analogici, pulsanti auto, RFID, plug-in V31),
 * associati da bribelia.FunzioniVarie.AggiungiElementoAiController; gira fino all'arresto.
 */
public class Controller_Oggetti extends ThreadCiclico {

    private final CopyOnWriteArrayList<Element25> Elementi = new CopyOnWriteArrayList<>();

    public Controller_Oggetti(String nome) {
        setName(nome);
    }

    public void AggiungiElemento(Element25 el) {
        Elementi.add(el);
    }

    public CopyOnWriteArrayList<Element25> getElementi() {
        return Elementi;
    }
}
