// Stand-in for the Inceptium network library: addresses of this machine's interfaces.
package com.inceptium.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

public class INAddressDiscovery {

    /** L'indirizzo IPv4 (testo) dell'interfaccia, "" se non esiste o non ne ha. */
    public String getIpFromInterfaceName(String ifName) {
        try {
            NetworkInterface ni = ifName == null || ifName.isEmpty() ? null : NetworkInterface.getByName(ifName);
            if (ni != null) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (a instanceof Inet4Address) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Logger.getLogger(INAddressDiscovery.class.getName()).log(Level.WARNING, null, ex);
        }
        return "";
    }
}
