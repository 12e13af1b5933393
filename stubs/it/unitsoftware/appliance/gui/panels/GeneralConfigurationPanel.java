// Stand-in for the telephone appliance's configuration GUI: the general configuration.
package it.unitsoftware.appliance.gui.panels;

import it.unitsoftware.appliance.gui.PannelloImpostazioni;

public class GeneralConfigurationPanel extends PannelloImpostazioni {

    public GeneralConfigurationPanel() {
        super("Nome apparato", "", "Prefisso internazionale", "+39", "Interni: prima cifra", "2", "Lingua", "it");
    }
}
