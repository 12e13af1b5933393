// Stand-in for the Inceptium crypto library: AES/ECB/PKCS5Padding, key = the UTF-8 bytes of the password
// (32 characters give AES-256), ciphertext as hex text.
package com.inceptium.core.security.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HexFormat;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    private SecretKeySpec chiave;

    public void setKeyPassword(String password) {
        chiave = new SecretKeySpec(password.getBytes(StandardCharsets.UTF_8), "AES");
    }

    private byte[] esegui(int modo, byte[] dati) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(modo, chiave);
        return c.doFinal(dati);
    }

    /** Il testo cifrato in esadecimale; IllegalStateException se la chiave non è valida. */
    public String encryptToHexString(String plain) {
        try {
            return HexFormat.of().formatHex(esegui(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Il testo in chiaro; "" (con log) se l'esadecimale, la chiave o il padding non sono validi. */
    public String decryptFromHexString(String hex) {
        try {
            return new String(esegui(Cipher.DECRYPT_MODE, HexFormat.of().parseHex(hex.trim())), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            Logger.getLogger(AesCrypto.class.getName()).log(Level.WARNING, "decifratura non riuscita: " + ex);
            return "";
        }
    }
}
