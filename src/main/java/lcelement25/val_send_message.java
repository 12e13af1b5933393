/*
 * Holds the settings of a send-message element: monitors to target, message text, recipients,
 * email subject, URL with credentials and an appliance command. Arrays and strings start empty
 * rather than null, so readers can iterate or concatenate them without null checks.
 */
package lcelement25;

/**
 * Valori di un elemento Send Message (tipo 10).
 */
public class val_send_message {

    private boolean Azzera_Monitor_Stato;
    /**
     * An empty array means no monitor is targeted; the setter stores the caller's array reference,
     * so later changes the caller makes to that array show up here.
     */
    private int[] ListaMonitorPuntati = new int[0];
    private String TestoDaInviare = "";
    /**
     * The same rules as the monitor list apply: empty means no recipients, and the array passed to
     * the setter is kept by reference.
     */
    private String[] ElentoDestinatari = new String[0];
    private String Oggetto_EMAIL = "";
    private String IndirizzoURL = "";
    private String Utente_and_Password = "";
    private String ComandoLetoCronoAppliance = "";

    public void setAzzera_Monitor_Stato(boolean Azzera_Monitor_Stato) {
        this.Azzera_Monitor_Stato = Azzera_Monitor_Stato;
    }

    public int[] getListaMonitorPuntati() {
        return ListaMonitorPuntati;
    }

    public void setListaMonitorPuntati(int[] ListaMonitorPuntati) {
        this.ListaMonitorPuntati = ListaMonitorPuntati;
    }

    public String getTestoDaInviare() {
        return TestoDaInviare;
    }

    public void setTestoDaInviare(String TestoDaInviare) {
        this.TestoDaInviare = TestoDaInviare;
    }

    public String[] getElentoDestinatari() {
        return ElentoDestinatari;
    }

    public void setElentoDestinatari(String[] ElentoDestinatari) {
        this.ElentoDestinatari = ElentoDestinatari;
    }

    public void setOggetto_EMAIL(String Oggetto_EMAIL) {
        this.Oggetto_EMAIL = Oggetto_EMAIL;
    }

    public void setIndirizzoURL(String IndirizzoURL) {
        this.IndirizzoURL = IndirizzoURL;
    }

    public void setUtente_and_Password(String Utente_and_Password) {
        this.Utente_and_Password = Utente_and_Password;
    }

    public void setComandoLetoCronoAppliance(String ComandoLetoCronoAppliance) {
        this.ComandoLetoCronoAppliance = ComandoLetoCronoAppliance;
    }
}
