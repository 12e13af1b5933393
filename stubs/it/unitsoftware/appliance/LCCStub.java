// Stand-in for the telephone appliance's controller stub (LCC): the appliance's network interfaces,
// here those of this machine, always in the same order (by interface index).
package it.unitsoftware.appliance;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LCCStub {

    public List<NetworkInterface> getNetworkInterfaces() throws SocketException {
        List<NetworkInterface> l = Collections.list(NetworkInterface.getNetworkInterfaces());
        l.sort(Comparator.comparingInt(NetworkInterface::getIndex));
        return l;
    }
}
