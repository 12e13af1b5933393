/*
 * Builds a key for one machine by joining the host name, the sorted MAC addresses and the user
 * name, then hashing that text with MD5. Genera must run before getChiaveUnivocaSistema returns
 * anything but the empty string. AscoltoLeto and LetoCronoCNN also use the static md5 helper to
 * sign passwords.
 */
package bribelia.settings;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Chiave univoca del sistema, stabile sulla stessa macchina: MD5 esadecimale (32 caratteri) di
 * nome host, indirizzi MAC (ordinati) e nome utente.
 */
public class OggettoChiaveUnivoca {

    /**
     * Stays empty until Genera is called.
     */
    private String ChiaveUnivocaSistema = "";

    public void Genera() {
        StringBuilder base = new StringBuilder();
        try {
            base.append(InetAddress.getLocalHost().getHostName());
        } catch (Exception ex) {
            // If the local host lookup throws, the HOSTNAME environment variable is used, or
            // nothing if it is unset.
            base.append(System.getenv().getOrDefault("HOSTNAME", ""));
        }
        // The TreeSet keeps the addresses sorted and unique, so the order in which interfaces are
        // listed does not change the key.
        TreeSet<String> mac = new TreeSet<>();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] hw = ni.getHardwareAddress();
                // Skips loopback interfaces, virtual interfaces and those without a hardware
                // address.
                if (hw != null && hw.length > 0 && !ni.isLoopback() && !ni.isVirtual()) {
                    // Signum 1 reads the bytes as unsigned and drops leading zeros, so bytes
                    // 0x00,0x1A give "1a".
                    mac.add(new BigInteger(1, hw).toString(16));
                }
            }
        } catch (Exception ex) {
            // After a failure, the key is built from whatever addresses were gathered before it.
            Logger.getLogger(OggettoChiaveUnivoca.class.getName()).log(Level.WARNING, null, ex);
        }
        // The set is appended in its toString form, such as "[1a, 2b]", followed by the user.name
        // property.
        base.append(mac).append(System.getProperty("user.name"));
        ChiaveUnivocaSistema = md5(base.toString());
    }

    public String getChiaveUnivocaSistema() {
        return ChiaveUnivocaSistema;
    }

    /** MD5 esadecimale minuscolo (32 caratteri) del testo. */
    public static String md5(String testo) {
        try {
            // %032x pads with leading zeros, so the result is 32 characters even when the digest
            // begins with zero bytes.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(testo.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException ex) {
            // MD5 is a required algorithm on every Java platform, so this path is not expected to
            // run.
            throw new IllegalStateException(ex);
        }
    }
}
