// Stand-in for the cpLibUI library (ControllerDiTuttiiContenitoriElementiGrafici), written from its callers.
package cpLibUI;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingUtilities;

/** Registro globale dei ControllerGeneraleElementiGrafici: serve al trascinamento fra contenitori e finestre. */
public class ControllerDiTuttiiContenitoriElementiGrafici {

    final List<ControllerGeneraleElementiGrafici> controller = new ArrayList<>();
    private ElementoGrafico elementoCheIniziaDrag;

    public void setElementoCheIniziaDrag(ElementoGrafico el) { elementoCheIniziaDrag = el; }

    /** Il contenitore visibile sotto il punto (coordinate schermo); se piu' finestre si sovrappongono vince quella piu' "in alto". */
    ContenitoreElementiGrafici getContenitoreSotto(Point p) {
        ContenitoreElementiGrafici ris = null;
        int rango = -1;
        for (ControllerGeneraleElementiGrafici cg : controller) {
            for (ContenitoreElementiGrafici c : cg.contenitori) {
                if (!c.isShowing() || !new Rectangle(c.getLocationOnScreen(), c.getSize()).contains(p)) continue;
                int k = rango(SwingUtilities.getWindowAncestor(c));
                if (k > rango) { rango = k; ris = c; }
            }
        }
        return ris;
    }

    // sempre in primo piano > finestre possedute (sopra il proprietario) > finestra attiva
    private static int rango(Window w) {
        if (w == null) return 0;
        int k = (w.isAlwaysOnTop() ? 1000 : 0) + (w.isActive() ? 1 : 0);
        for (Window o = w.getOwner(); o != null; o = o.getOwner()) k += 2;
        return k;
    }
}
