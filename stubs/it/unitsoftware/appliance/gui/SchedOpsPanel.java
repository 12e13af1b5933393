// Stand-in for the telephone appliance's configuration GUI: the scheduled maintenance operations.
package it.unitsoftware.appliance.gui;


public class SchedOpsPanel extends PannelloImpostazioni {

    public SchedOpsPanel() {
        super("Riavvio programmato (HH:mm)", "", "Backup della configurazione (HH:mm)", "", "Pulizia dei log (giorni)", "30");
    }
}
