package io;

/**
 * Scheda di ingressi/uscite e nome della classe del suo controller (plug-in LCControllerInterface).
 */
public class CardObject {

    private final String EtichettaScheda;
    private int Id_card;
    private int N_input;
    private int N_out;
    private String IP_Schede = "";
    private long RefreshRate;
    /** Predefinito quando la riga della scheda non ne indica uno (s1 vuoto o card.lchw_old). */
    private String ClassCardController = "card.lchw";

    public CardObject(String EtichettaScheda) {
        this.EtichettaScheda = EtichettaScheda;
    }

    public String getEtichettaScheda() {
        return EtichettaScheda;
    }

    public void setId_card(int Id_card) {
        this.Id_card = Id_card;
    }

    public void setN_input(int N_input) {
        this.N_input = N_input;
    }

    public int getN_out() {
        return N_out;
    }

    public void setN_out(int N_out) {
        this.N_out = N_out;
    }

    public String getIP_Schede() {
        return IP_Schede;
    }

    public void setIP_Schede(String IP_Schede) {
        this.IP_Schede = IP_Schede;
    }

    public void setRefreshRate(long RefreshRate) {
        this.RefreshRate = RefreshRate;
    }

    public String getClassCardController() {
        return ClassCardController;
    }

    public void setClassCardController(String ClassCardController) {
        this.ClassCardController = ClassCardController;
    }
}
