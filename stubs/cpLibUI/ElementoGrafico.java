// Stand-in for the cpLibUI library (ElementoGrafico), written from its callers.
package cpLibUI;

import cpLibUI.sstab.cpSSTAB;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.function.Consumer;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Elemento di un ContenitoreElementiGrafici: icona (ImmagineA, o B se attivo) con etichetta, oppure
 * un pannello come corpo. Click, doppio click sui gruppi, menu e trascinamento vanno al gestore
 * di eventi del suo contenitore. Si crea solo con ContenitoreElementiGrafici.add_Elemento.
 */
public class ElementoGrafico extends JPanel {

    private static final Color COLORE_EVIDENZIATO = new Color(255, 140, 0);
    private final ContenitoreElementiGrafici padre;
    private final Object id;
    final boolean controllo;            // elemento di controllo: nessun evento
    private final String tipologia;
    private final Image imgA, imgB;
    private String etichetta = "", id_unicovo_stringa;
    private boolean attivo;
    private Object varObject;
    private ContenitoreElementiGrafici suoContenitoreElementi;
    private JPanel eventualePannello;
    private final JLabel jLabelIcona = new JLabel("", SwingConstants.CENTER);
    private final JLabel jLabelEtichetta = new JLabel("", SwingConstants.CENTER);
    private final JPopupMenu jPopupMenu = new JPopupMenu();
    private final JMenuItem jMenuItemProprieta = voce("Proprietà", h -> h.el_PopMenu_Proprieta_Cliccato(this));
    private final JMenuItem jMenuItemElimina = voce("Elimina", h -> h.el_PopMenu_Elimina_Cliccato(this));
    private final JMenuItem jMenuItemEsporta = voce("Esporta", h -> h.el_PopMenu_Esporta_Cliccato(this));
    private final JMenuItem jMenuItemNuovaFinestra = voce("Nuova finestra", h -> h.el_PopMenu_ApriFinestra_Cliccato(this));
    private final JMenuItem jMenuItemSmartGUI = voce("SmartGUI", h -> h.el_PopMenu_SmartGui_Cliccato(this));

    {
        voce("Duplica", h -> h.el_PopMenu_Duplica_Cliccato(this));
        voce("Valori variabili", h -> h.el_PopMenu_ValoriVariabili_Cliccato(this));
    }

    ElementoGrafico(ContenitoreElementiGrafici padre, Object id, String nome, String etichetta, Image imgA, Image imgB, JPanel pane, boolean controllo) {
        this.padre = padre;
        this.id = id;
        this.controllo = controllo;
        this.imgA = imgA;
        this.imgB = imgB;
        tipologia = padre.getTipologia();
        setName(nome);
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        setPreferredSize(new Dimension(padre.dimX, padre.dimY));
        if (pane != null) {
            setCorpo(pane);
        } else {
            setLayout(null);
            jLabelIcona.setBounds(2, 2, padre.dimX - 4, Math.max(1, padre.posEtY - 2));
            jLabelEtichetta.setBounds(padre.posEtX, padre.posEtY, padre.dimEtX, padre.dimEtY);
            jLabelEtichetta.setFont(new Font("Arial", Font.PLAIN, 11));
            add(jLabelIcona);
            add(jLabelEtichetta);
            aggiornaIcona();
        }
        setEtichettaElemento(etichetta);
        if (!controllo) ascolta(this);
    }

    private JMenuItem voce(String testo, Consumer<EventiElementoGrafico> azione) {
        JMenuItem m = new JMenuItem(testo);
        m.addActionListener(e -> evento(azione));
        jPopupMenu.add(m);
        return m;
    }

    private void evento(Consumer<EventiElementoGrafico> azione) {
        EventiElementoGrafico h = padre.getEventielementi();
        if (h != null && !controllo) azione.accept(h);
    }

    void setCorpo(JPanel p) {
        removeAll();
        setLayout(new BorderLayout());
        add(p, BorderLayout.CENTER);
        eventualePannello = p;
        revalidate();
        repaint();
    }

    // il mouse si ascolta sull'elemento, sul suo pannello e sui figli "passivi" (etichette, JPanel semplici senza ascoltatori)
    private void ascolta(Component c) {
        c.addMouseListener(mouse);
        c.addMouseMotionListener(mouse);
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                if (k == eventualePannello || ((k instanceof JLabel || k.getClass() == JPanel.class) && k.getMouseListeners().length == 0)) ascolta(k);
            }
        }
    }

    private final MouseAdapter mouse = new MouseAdapter() {
        private Point inizio;
        private boolean trascinato;

        @Override
        public void mousePressed(MouseEvent e) {
            if (menu(e)) return;
            inizio = e.getLocationOnScreen();
            trascinato = false;
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            if (inizio != null && !trascinato && inizio.distance(e.getLocationOnScreen()) > 5) {
                trascinato = true;
                setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            if (menu(e)) return;
            if (trascinato) {
                setCursor(null);
                Rilascia(e.getLocationOnScreen());
            }
            inizio = null;
            trascinato = false;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            if (!SwingUtilities.isLeftMouseButton(e)) return;
            if (e.getClickCount() == 1) clic(SwingUtilities.convertMouseEvent((Component) e.getSource(), e, ElementoGrafico.this));
            else if (e.getClickCount() == 2 && suoContenitoreElementi != null) ApriGruppo();
        }

        private boolean menu(MouseEvent e) {
            if (!e.isPopupTrigger()) return false;
            Point p = SwingUtilities.convertPoint((Component) e.getSource(), e.getPoint(), ElementoGrafico.this);
            jPopupMenu.show(ElementoGrafico.this, p.x, p.y);
            return true;
        }
    };

    private void clic(MouseEvent e) {
        evento(h -> { h.el_cliccato(this, e); h.el_cliccato(this); });
    }

    /** Rilascio di un trascinamento: su un altro contenitore lo avvisa, sullo stesso sposta l'elemento. */
    private void Rilascia(Point schermo) {
        ControllerDiTuttiiContenitoriElementiGrafici g = padre.getController().controllerDiTutti;
        ContenitoreElementiGrafici dest = g == null ? null : g.getContenitoreSotto(schermo);
        if (dest == null) return;
        if (dest != padre) {
            if (dest.getEventielementi() != null) dest.getEventielementi().QuandoRiceviDropDaUnContenitoreEsterno(dest, this);
            return;
        }
        JPanel cont = padre.getContenitore();
        Point q = new Point(schermo);
        SwingUtilities.convertPointFromScreen(q, cont);
        Component sotto = cont.getComponentAt(q);
        int n = 0;
        for (Component c : cont.getComponents()) if (!((ElementoGrafico) c).controllo) n++;
        int nuovo = sotto instanceof ElementoGrafico && !((ElementoGrafico) sotto).controllo ? cont.getComponentZOrder(sotto) : n - 1;
        if (nuovo == getIndice()) return;
        padre.InserisciElemento(this, nuovo);
        padre.AggiornaContenitore();
        evento(h -> { h.el_Spostamento_Elemento_Avvenuto(this, padre.getPercorso()); h.el_Spostamento_Elemento_Avvenuto(this); });
    }

    /** Come il doppio click su un gruppo: chiede el_Prima_che_apro_Gruppo, mostra il suo contenitore nel cpSSTAB predefinito e invia el_Gruppo_Aperto. */
    public void ApriGruppo() {
        if (suoContenitoreElementi == null) return;
        EventiElementoGrafico h = padre.getEventielementi();
        if (h != null && !h.el_Prima_che_apro_Gruppo(this)) return;
        cpSSTAB tab = padre.getController().getSSTAB_def();
        if (tab != null) tab.Aggiungi_Scheda(etichetta, suoContenitoreElementi);
        EventiElementoGrafico hg = suoContenitoreElementi.getEventielementi();
        if (hg != null) hg.el_Gruppo_Aperto(this);
    }

    /** Fa cio' che fa un click dell'utente (nulla sull'elemento di controllo). */
    public void SimulaIlClick() {
        if (controllo) return;
        clic(new MouseEvent(this, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, getWidth() / 2, getHeight() / 2, 1, false, MouseEvent.BUTTON1));
    }

    private void aggiornaIcona() {
        Image img = attivo && imgB != null ? imgB : imgA;
        if (img == null) { jLabelIcona.setIcon(null); return; }
        ImageIcon ic = new ImageIcon(img);
        int w = ic.getIconWidth(), h = ic.getIconHeight(), mw = jLabelIcona.getWidth(), mh = jLabelIcona.getHeight();
        if (w > mw || h > mh) {
            double k = Math.min((double) mw / w, (double) mh / h);
            ic = new ImageIcon(img.getScaledInstance(Math.max(1, (int) (w * k)), Math.max(1, (int) (h * k)), Image.SCALE_SMOOTH));
        }
        jLabelIcona.setIcon(ic);
    }

    public void setAttivo(boolean attivo) { this.attivo = attivo; aggiornaIcona(); }

    public boolean isAttivo() { return attivo; }

    /** Bordo di evidenziazione (colore null = arancione). */
    public void setEvidenziato(boolean on, Color colore) {
        setBorder(on ? BorderFactory.createLineBorder(colore == null ? COLORE_EVIDENZIATO : colore, 2) : BorderFactory.createEmptyBorder(2, 2, 2, 2));
        repaint();
    }

    public int getIndice() { return padre.getContenitore().getComponentZOrder(this); }

    public ContenitoreElementiGrafici getPadre() { return padre; }

    public ContenitoreElementiGrafici getSuoContenitoreElementi() { return suoContenitoreElementi; }

    void setSuoContenitoreElementi(ContenitoreElementiGrafici c) { suoContenitoreElementi = c; }

    public JPanel getEventualePannelloElementoGrafico() { return eventualePannello; }

    public int getId_univoco() {
        if (id instanceof Number) return ((Number) id).intValue();
        try {
            return Integer.parseInt(String.valueOf(id).trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public void setId_unicovo_stringa(String s) { id_unicovo_stringa = s; }

    public String getId_unicovo_stringa() { return id_unicovo_stringa; }

    public void setVarObject(Object o) { varObject = o; }

    public Object getVarObject() { return varObject; }

    public void setEtichettaElemento(String s) { etichetta = s == null ? "" : s; jLabelEtichetta.setText(etichetta); }

    public String getEtichettaElemento() { return etichetta; }

    public String getTipologia() { return tipologia; }

    public JPopupMenu getjPopupMenu() { return jPopupMenu; }

    public JMenuItem getjMenuItemProprieta() { return jMenuItemProprieta; }

    public JMenuItem getjMenuItemElimina() { return jMenuItemElimina; }

    public JMenuItem getjMenuItemEsporta() { return jMenuItemEsporta; }

    public JMenuItem getjMenuItemNuovaFinestra() { return jMenuItemNuovaFinestra; }

    public JMenuItem getjMenuItemSmartGUI() { return jMenuItemSmartGUI; }
}
