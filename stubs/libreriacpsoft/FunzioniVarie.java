// Stand-in for the libreriacpsoft library (FunzioniVarie), written from its callers.
package libreriacpsoft;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

public class FunzioniVarie {

    /** Centra la finestra sullo schermo in base alla sua dimensione attuale (non la mostra). */
    public static void CentraFinestra(Component w) {
        Rectangle s = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        w.setLocation(s.x + Math.max(0, (s.width - w.getWidth()) / 2), s.y + Math.max(0, (s.height - w.getHeight()) / 2));
    }

    /** Raddoppia gli apici per un letterale SQL '...'. */
    public static String AggiungiApostrofo(String s) {
        return s == null ? null : s.replace("'", "''");
    }

    public static boolean StringaContieneSoloNumeri(String s) {
        return s != null && s.matches("[0-9]+");
    }

    /** Normalizza un orario "H:m[:s]" (anche preceduto da una data o seguito da frazioni) in "HH:mm:ss"; se non valido "00:00:00". */
    public static String AggiustaTempoCalendari(String t) {
        if (t == null || t.isBlank()) return "00:00:00";
        String s = t.trim();
        s = s.substring(s.lastIndexOf(' ') + 1);
        if (s.indexOf('.') >= 0) s = s.substring(0, s.indexOf('.'));
        String[] p = s.split(":");
        if (p.length < 2 || p.length > 3) return "00:00:00";
        int[] v = new int[3], max = {23, 59, 59};
        for (int i = 0; i < p.length; i++) {
            if (!p[i].matches("[0-9]{1,2}")) return "00:00:00";
            v[i] = Integer.parseInt(p[i]);
            if (v[i] > max[i]) return "00:00:00";
        }
        return String.format("%02d:%02d:%02d", v[0], v[1], v[2]);
    }
}
