// Stand-in for the telephone appliance's configuration GUI: the DNS settings.
package it.unitsoftware.appliance.gui.panels;

import it.unitsoftware.appliance.gui.PannelloImpostazioni;

public class DNSConfiguration extends PannelloImpostazioni {

    public DNSConfiguration() {
        super("DNS primario", "", "DNS secondario", "", "Dominio di ricerca", "");
    }
}
