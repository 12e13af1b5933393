// Stand-in for the Inceptium code utilities: random codes shaped by a mask. In the mask 'A' is an
// alphanumeric character, '9' a digit, anything else is copied; the flag asks for upper case.
package com.inceptium.util.code;

import java.security.SecureRandom;

public class INCodeGeneration {
    private static final String MAIUSCOLE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private final SecureRandom rnd = new SecureRandom();
    private final String mask;
    private final String alfabeto;

    public INCodeGeneration(String mask, boolean maiuscolo) {
        this.mask = mask;
        alfabeto = maiuscolo ? MAIUSCOLE : MAIUSCOLE + "abcdefghijklmnopqrstuvwxyz";
    }

    public String getNewCode() {
        StringBuilder b = new StringBuilder();
        for (char m : mask.toCharArray()) {
            b.append(m == 'A' ? alfabeto.charAt(rnd.nextInt(alfabeto.length())) : m == '9' ? (char) ('0' + rnd.nextInt(10)) : m);
        }
        return b.toString();
    }
}
