// Stand-in for the telephone appliance's configuration GUI: base of the settings panels. The appliance's
// settings live in memory for the run, keyed by their label; Salva stores the edited ones.
package it.unitsoftware.appliance.gui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class PannelloImpostazioni extends Modulo {
    static final Map<String, String> IMPOSTAZIONI = new ConcurrentHashMap<>();
    private final String[] voci;

    /** voci: etichetta e valore predefinito, alternati. */
    protected PannelloImpostazioni(String... voci) {
        super(false, etichette(voci));
        this.voci = voci;
        String[] v = new String[voci.length / 2];
        for (int i = 0; i < v.length; i++) {
            v[i] = IMPOSTAZIONI.getOrDefault(voci[2 * i], voci[2 * i + 1]);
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
        for (int i = 0; i < valori.length; i++) {
            IMPOSTAZIONI.put(voci[2 * i], valori[i]);
        }
        return true;
    }
}
