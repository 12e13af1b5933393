// Stand-in for the cpLibUI library (ContenitoreElementiGrafici), written from its callers.
package cpLibUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.Scrollable;

/**
 * Contenitore di ElementoGrafico: il pannello interno getContenitore() li dispone in righe che
 * vanno a capo, con l'elemento di controllo (se aggiunto) sempre per ultimo. Si registra nel
 * suo ControllerGeneraleElementiGrafici.
 */
public class ContenitoreElementiGrafici extends JPanel {

    private final ControllerGeneraleElementiGrafici ctrl;
    private final String nome;          // nome nel percorso
    private final Pannello contenitore = new Pannello();
    private String tipologia = "";
    private EventiElementoGrafico eventi;
    private JPanel panelControllo, paneInAttesa;
    private ElementoGrafico elementoDiControllo, suoElementoGraficoTipoGruppo;
    int dimX = 96, dimY = 92, posEtX = 3, posEtY = 68, dimEtX = 90, dimEtY = 20;

    public ContenitoreElementiGrafici(ControllerGeneraleElementiGrafici ctrl, int livello, String nome) {
        super(new BorderLayout());
        this.ctrl = ctrl;
        this.nome = nome;
        JScrollPane sp = new JScrollPane(contenitore);
        sp.setBorder(null);
        sp.getVerticalScrollBar().setUnitIncrement(16);
        add(sp, BorderLayout.CENTER);
        ctrl.contenitori.add(this);
    }

    public JPanel getContenitore() { return contenitore; }

    ControllerGeneraleElementiGrafici getController() { return ctrl; }

    /** Percorso leggibile: nome della radice, poi le etichette dei gruppi ("Home/Piano terra"). */
    public String getPercorso() {
        ElementoGrafico g = suoElementoGraficoTipoGruppo;
        return g == null ? nome : g.getPadre().getPercorso() + "/" + g.getEtichettaElemento();
    }

    public void setTipologia(String t) { tipologia = t == null ? "" : t; }

    public String getTipologia() { return tipologia; }

    public void add_eventi_elementi(EventiElementoGrafico ev) { eventi = ev; }

    /** Il gestore del contenitore; un contenitore di gruppo senza gestore proprio usa quello del contenitore del gruppo. */
    public EventiElementoGrafico getEventielementi() {
        return eventi != null || suoElementoGraficoTipoGruppo == null ? eventi : suoElementoGraficoTipoGruppo.getPadre().getEventielementi();
    }

    public ElementoGrafico getSuoElementoGraficoTipoGruppo() { return suoElementoGraficoTipoGruppo; }

    public void setDim_X_Def_Elemento(int x) { dimX = x; }

    public void setDim_Y_Def_Elemento(int y) { dimY = y; }

    public void Set_Pos_Def_Etichetta(int x, int y) { posEtX = x; posEtY = y; }

    public void Set_Dim_Def_Etichetta(int w, int h) { dimEtX = w; dimEtY = h; }

    /** Pannello dell'elemento di controllo; se e' un interfacciaPannelloAggiungi riceve questo contenitore. */
    public void setPanelPerElementoDiControllo(JPanel p) {
        panelControllo = p;
        if (p instanceof interfacciaPannelloAggiungi) ((interfacciaPannelloAggiungi) p).setContenitoreElementi(this);
        if (elementoDiControllo != null) elementoDiControllo.setCorpo(p);
    }

    /** Aggiunge (una volta) l'elemento di controllo, che resta sempre ultimo e non genera eventi. */
    public void AggiungiElementoDiControllo() {
        if (elementoDiControllo != null) return;
        elementoDiControllo = new ElementoGrafico(this, -1, "controllo", "", null, null, panelControllo == null ? new JPanel() : panelControllo, true);
        contenitore.add(elementoDiControllo);
    }

    /** Pannello in attesa: diventa il corpo del prossimo elemento aggiunto con conPannello=true. */
    public void setEventualePaneElementoGrafico(JPanel p) { paneInAttesa = p; }

    /**
     * Aggiunge un elemento prima dell'elemento di controllo e lo registra nel controller.
     * gruppo: l'elemento e' un gruppo e riceve subito il suo contenitore (getSuoContenitoreElementi,
     * stesso controller, stessa tipologia, stesse dimensioni; finche' non riceve un gestore
     * proprio usa quello di questo contenitore). conPannello: il corpo e' il pannello in attesa invece di icona+etichetta.
     * Il terzo booleano e' ignorato (tutti i chiamanti passano false).
     */
    public ElementoGrafico add_Elemento(Object id, String nome, String etichetta, Image imgA, Image imgB, boolean gruppo, boolean conPannello, boolean b3) {
        JPanel pane = conPannello ? paneInAttesa : null;
        if (conPannello) paneInAttesa = null;
        ElementoGrafico el = new ElementoGrafico(this, id, nome, etichetta, imgA, imgB, pane, false);
        if (gruppo) {
            ContenitoreElementiGrafici c = new ContenitoreElementiGrafici(ctrl, 1, etichetta);
            c.suoElementoGraficoTipoGruppo = el;
            c.tipologia = tipologia;
            c.dimX = dimX; c.dimY = dimY; c.posEtX = posEtX; c.posEtY = posEtY; c.dimEtX = dimEtX; c.dimEtY = dimEtY;
            el.setSuoContenitoreElementi(c);
        }
        contenitore.add(el, elementoDiControllo == null ? -1 : contenitore.getComponentCount() - 1);
        ctrl.getListaElementi().add(el);
        return el;
    }

    public void AggiornaContenitore() {
        contenitore.revalidate();
        contenitore.repaint();
    }

    /** Sposta l'elemento alla posizione data (l'elemento di controllo resta ultimo). */
    public void InserisciElemento(ElementoGrafico el, int posizione) {
        if (el == elementoDiControllo) return;
        contenitore.remove(el);
        int max = contenitore.getComponentCount() - (elementoDiControllo == null ? 0 : 1);
        contenitore.add(el, Math.max(0, Math.min(posizione, max)));
    }

    public void RimuoviElementoGrafico(ElementoGrafico el) {
        if (el == elementoDiControllo) return;
        contenitore.remove(el);
        ctrl.rimuovi(el);
    }

    public void RimuoviTuttiGliElementi() {
        for (Component c : contenitore.getComponents()) {
            if (c != elementoDiControllo) RimuoviElementoGrafico((ElementoGrafico) c);
        }
    }

    /** Pannello interno: segue la larghezza della vista e va a capo. */
    private static class Pannello extends JPanel implements Scrollable {

        Pannello() {
            super(new FlowLayout(FlowLayout.LEFT, 6, 6) {
                @Override
                public Dimension preferredLayoutSize(Container c) {
                    int w = c.getParent() instanceof JViewport ? c.getParent().getWidth() : c.getWidth();
                    Insets in = c.getInsets();
                    int max = w > 0 ? w - in.left - in.right - getHgap() : Integer.MAX_VALUE;
                    int x = getHgap(), y = getVgap(), alt = 0, larg = 0;
                    for (Component k : c.getComponents()) {
                        if (!k.isVisible()) continue;
                        Dimension d = k.getPreferredSize();
                        if (x > getHgap() && x + d.width > max) { y += alt + getVgap(); x = getHgap(); alt = 0; }
                        x += d.width + getHgap();
                        alt = Math.max(alt, d.height);
                        larg = Math.max(larg, x);
                    }
                    return new Dimension(larg + in.left + in.right, y + alt + getVgap() + in.top + in.bottom);
                }
            });
        }

        public Dimension getPreferredScrollableViewportSize() { return getPreferredSize(); }

        public int getScrollableUnitIncrement(Rectangle r, int o, int d) { return 16; }

        public int getScrollableBlockIncrement(Rectangle r, int o, int d) { return Math.max(16, r.height - 16); }

        public boolean getScrollableTracksViewportWidth() { return true; }

        public boolean getScrollableTracksViewportHeight() {
            return getParent() instanceof JViewport && getParent().getHeight() > getPreferredSize().height;
        }
    }
}
