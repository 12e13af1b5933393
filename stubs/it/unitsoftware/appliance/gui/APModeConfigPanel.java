// Stand-in for the telephone appliance's configuration GUI: the access-point (Wi-Fi) settings.
package it.unitsoftware.appliance.gui;


public class APModeConfigPanel extends PannelloImpostazioni {

    public APModeConfigPanel() {
        super("SSID", "", "Password Wi-Fi", "", "Canale", "6", "Attivo (si/no)", "no");
    }
}
