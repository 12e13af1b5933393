// Stand-in for the telephone appliance's configuration GUI: base of the settings panels. The appliance's
// settings live in memory for the run, keyed by their label; Salva stores the edited ones.
package it.unitsoftware.appliance.gui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class PannelloImpostazioni extends Modulo {
    public static final Map<String, String> IMPOSTAZIONI = new ConcurrentHashMap<>();
    private final String[] chiavi;

    /** voci: etichetta e valore predefinito, alternati. */
    protected PannelloImpostazioni(String... voci) {
        this(etichette(voci), voci);
    }

    private PannelloImpostazioni(String[] chiavi, String[] voci) {
        super(false, chiavi);
        this.chiavi = chiavi;
        String[] v = new String[chiavi.length];
        for (int i = 0; i < v.length; i++) {
            v[i] = IMPOSTAZIONI.getOrDefault(chiavi[i], voci[2 * i + 1]);
        }
        setTesti(v);
    }

    private static String[] etichette(String[] voci) {
        String[] e = new String[voci.length / 2];
        for (int i = 0; i < e.length; i++) {
            e[i] = voci[2 * i];
        }
        return e;
    }

    @Override
    protected boolean salva(String[] valori) {
        for (int i = 0; i < chiavi.length; i++) {
            IMPOSTAZIONI.put(chiavi[i], valori[i]);
        }
        return true;
    }
}
