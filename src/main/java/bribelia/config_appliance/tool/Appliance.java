/*
 * Immutable pair of a serial number and a network address for one discovered instance.
 * DiscoverAppliance uses it for item labels, the database download and the connected appliance.
 */
package bribelia.config_appliance.tool;

import java.net.InetAddress;

/**
 * Un apparato trovato in rete: numero di serie e indirizzo.
 */
public class Appliance {
    private final String serialNumber;
    private final InetAddress inetAddress;

    public Appliance(String serialNumber, InetAddress inetAddress) {
        this.serialNumber = serialNumber;
        this.inetAddress = inetAddress;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public InetAddress getInetAddress() {
        return inetAddress;
    }
}
