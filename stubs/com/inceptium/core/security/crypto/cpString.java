// Stand-in for the Inceptium crypto library: string helpers for key preparation.
package com.inceptium.core.security.crypto;

public class cpString {
    /** s portata a esattamente len caratteri: troncata, o completata con '#'; null vale "". */
    public static String setAndChangeToBitString(String s, int len) {
        StringBuilder b = new StringBuilder(s == null ? "" : s);
        while (b.length() < len) {
            b.append('#');
        }
        return b.substring(0, len);
    }
}
