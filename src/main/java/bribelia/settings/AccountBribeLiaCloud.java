/*
 * Keeps the account settings as name/value strings in insertion order. loadFromFile replaces them
 * from the file using a regular expression, and writeToFile writes them back as a flat JSON
 * object, so the setters change only memory until writeToFile runs.
 */
package bribelia.settings;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Account BribeLia Cloud in un file JSON (bribeLiaAccount.json): account, codice, password
 * codificata (Base64), chiave e nome del software.
 */
public class AccountBribeLiaCloud {

    /**
     * Matches "name": "value" pairs, allowing backslash escapes in the value; numbers, booleans
     * and nested objects are not picked up.
     */
    private static final Pattern COPPIA = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private final File file;
    private final LinkedHashMap<String, String> valori = new LinkedHashMap<>();

    public AccountBribeLiaCloud(File file) {
        this.file = file;
    }

    private String get(String nome) {
        return valori.getOrDefault(nome, "");
    }

    /**
     * null is stored as an empty string, so writeToFile never meets a null value.
     */
    private void set(String nome, String valore) {
        valori.put(nome, valore == null ? "" : valore);
    }

    public void setBribeLiaAccount(String account) {
        set("account", account);
    }

    public String getBribeLiaSoftwareCode() {
        return get("code");
    }

    public void setBribeLiaSoftwareCode(String code) {
        set("code", code);
    }

    /** Password in chiaro (il file la conserva codificata). */
    public String getPassword() {
        return new String(Base64.getDecoder().decode(get("password")), StandardCharsets.UTF_8);
    }

    /**
     * Stored as Base64 of the UTF-8 bytes, e.g. ab becomes YWI=.
     */
    public void _setPasswordEncode(String password) {
        set("password", Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8)));
    }

    public String getBribeLiaSoftwareKey() {
        return get("key");
    }

    public void setBribeLiaSoftwareKey(String key) {
        set("key", key);
    }

    public void setBribeLiaSoftwareName(String name) {
        set("softwareName", name);
    }

    /** Legge il file; se manca tutti i valori restano vuoti. */
    public void loadFromFile() throws IOException {
        // Cleared first so keys from an earlier load or set do not survive a reload.
        valori.clear();
        if (!file.exists()) {
            return;
        }
        Matcher m = COPPIA.matcher(Files.readString(file.toPath(), StandardCharsets.UTF_8));
        while (m.find()) {
            set(m.group(1), m.group(2).replaceAll("\\\\(.)", "$1"));
        }
    }

    public void writeToFile() throws IOException {
        StringBuilder json = new StringBuilder("{\n");
        for (Map.Entry<String, String> v : valori.entrySet()) {
            // The buffer starts as {\n, of length 2, so a comma goes before every entry except the
            // first. Backslashes are doubled before quotes are escaped, so the backslash added for
            // a quote is not doubled again.
            json.append(json.length() > 2 ? ",\n" : "").append("  \"").append(v.getKey()).append("\": \"")
                    .append(v.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        // getAbsoluteFile gives even a bare file name a parent directory, which mkdirs then
        // creates if it is missing.
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), json.append("\n}\n"), StandardCharsets.UTF_8);
    }
}
