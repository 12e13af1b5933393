// Stand-in for the Inceptium appliance library: the appliance's serial number, the first line of the
// file named by the system property "appliance.serial.file" (default /root/BaseDati/etc/serial.no).
package com.inceptium.core.appliance;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class ApplianceSerialNumber {

    /** Il seriale, "" se il file manca o è vuoto. */
    public static String loadSerialNumber() {
        try {
            List<String> righe = Files.readAllLines(Path.of(System.getProperty("appliance.serial.file", "/root/BaseDati/etc/serial.no")));
            return righe.isEmpty() ? "" : righe.get(0).trim();
        } catch (IOException ex) {
            return "";
        }
    }
}
