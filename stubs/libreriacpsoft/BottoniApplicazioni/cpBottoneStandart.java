// Stand-in for the libreriacpsoft library (BottoniApplicazioni.cpBottoneStandart), written from its callers.
package libreriacpsoft.BottoniApplicazioni;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import javax.swing.JButton;

/** Pulsante standard: sfondo sfumato (piu' scuro se premuto o sotto il mouse) e il titolo disegnato con fontTitolo. */
public class cpBottoneStandart extends JButton {

    protected String titolo = "";
    protected Font fontTitolo = new Font("Arial", Font.PLAIN, 11);
    protected int effetto;

    public cpBottoneStandart() {
        setContentAreaFilled(false);
        setFocusPainted(false);
        setRolloverEnabled(true);
    }

    public void setTitolo(String titolo) { this.titolo = titolo == null ? "" : titolo; repaint(); }

    public void setFontTitolo(Font f) { fontTitolo = f; repaint(); }

    public void setEffetto(int effetto) { this.effetto = effetto; }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (isPreferredSizeSet()) return d;
        FontMetrics fm = getFontMetrics(fontTitolo);
        return new Dimension(Math.max(d.width, fm.stringWidth(titolo) + 16), Math.max(d.height, fm.getHeight() + 8));
    }

    @Override
    protected void paintComponent(Graphics g0) {
        Graphics2D g = (Graphics2D) g0.create();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        int w = getWidth(), h = getHeight();
        Color a = new Color(250, 250, 255), b = new Color(200, 205, 230);
        if (getModel().isPressed()) { Color t = a; a = b; b = t; }
        else if (getModel().isRollover()) b = new Color(180, 190, 235);
        g.setPaint(new GradientPaint(0, 0, a, 0, h, b));
        g.fillRect(0, 0, w, h);
        g.setFont(fontTitolo);
        g.setColor(isEnabled() ? Color.BLACK : Color.GRAY);
        FontMetrics fm = g.getFontMetrics();
        g.drawString(titolo, (w - fm.stringWidth(titolo)) / 2, (h - fm.getHeight()) / 2 + fm.getAscent());
        g.dispose();
    }
}
