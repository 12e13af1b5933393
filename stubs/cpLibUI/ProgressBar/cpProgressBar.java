// Stand-in for the cpLibUI library (ProgressBar.cpProgressBar), written from its callers.
package cpLibUI.ProgressBar;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Barra di avanzamento disegnata dal suo PannelloPerProgressBar (non e' un componente figlio:
 * i chiamanti impostano sul pannello un GroupLayout senza componenti).
 */
public class cpProgressBar {

    private final PannelloPerProgressBar pannello;
    private double max = 100, valore;
    private boolean contorno;
    private Color colorePB = new Color(100, 160, 230);

    cpProgressBar(PannelloPerProgressBar pannello) { this.pannello = pannello; }

    /** Memorizza massimo e valore; il valore e' limitato a 0..max. */
    public void ImpostaValoriPB(double max, double valore) {
        this.max = Math.max(0, max);
        this.valore = Math.max(0, Math.min(this.max, valore));
    }

    public double getValoreAttualePB() { return valore; }

    public void setContorno(boolean contorno) { this.contorno = contorno; }

    public void setColorePB(Color c) { colorePB = c; }

    public void AggiornaComponenteGrafico(boolean ridisegna) {
        if (ridisegna) pannello.repaint();
    }

    void disegna(Graphics g, int w, int h) {
        int riempito = max > 0 ? (int) Math.round(w * valore / max) : 0;
        g.setColor(colorePB);
        g.fillRect(0, 0, riempito, h);
        if (contorno) {
            g.setColor(Color.GRAY);
            g.drawRect(0, 0, w - 1, h - 1);
        }
    }
}
