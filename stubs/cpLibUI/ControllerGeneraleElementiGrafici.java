// Stand-in for the cpLibUI library (ControllerGeneraleElementiGrafici), written from its callers.
package cpLibUI;

import cpLibUI.sstab.cpSSTAB;
import java.util.ArrayList;
import java.util.List;

/** Conosce i suoi contenitori e i loro elementi; i gruppi si aprono nel suo cpSSTAB predefinito. */
public class ControllerGeneraleElementiGrafici {

    final ControllerDiTuttiiContenitoriElementiGrafici controllerDiTutti;
    final List<ContenitoreElementiGrafici> contenitori = new ArrayList<>();
    private final List<ElementoGrafico> elementi = new ArrayList<>();
    private cpSSTAB sstab_def;

    public ControllerGeneraleElementiGrafici(ControllerDiTuttiiContenitoriElementiGrafici controllerDiTutti) {
        this.controllerDiTutti = controllerDiTutti;
        if (controllerDiTutti != null) controllerDiTutti.controller.add(this);
    }

    public void setSSTAB_def(cpSSTAB sstab) { sstab_def = sstab; }

    cpSSTAB getSSTAB_def() { return sstab_def; }

    /** L'elemento con quella chiave (setId_unicovo_stringa), o null. */
    public ElementoGrafico getElemento(String id) {
        for (ElementoGrafico el : elementi) {
            if (id != null && id.equals(el.getId_unicovo_stringa())) return el;
        }
        return null;
    }

    public List<ElementoGrafico> getListaElementi() { return elementi; }

    // toglie l'elemento e, se e' un gruppo, il suo contenitore con tutto il contenuto
    void rimuovi(ElementoGrafico el) {
        elementi.remove(el);
        ContenitoreElementiGrafici c = el.getSuoContenitoreElementi();
        if (c != null) {
            c.RimuoviTuttiGliElementi();
            contenitori.remove(c);
        }
    }
}
