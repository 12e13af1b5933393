// Stand-in for the telephone appliance's configuration GUI: the date and time settings.
package it.unitsoftware.appliance.gui;

import java.util.TimeZone;

public class TimeSettings extends PannelloImpostazioni {

    public TimeSettings() {
        super("Fuso orario", TimeZone.getDefault().getID(), "Server NTP", "", "Sincronizzazione automatica (si/no)", "si");
    }
}
