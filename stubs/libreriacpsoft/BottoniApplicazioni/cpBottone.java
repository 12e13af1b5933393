// Stand-in for the libreriacpsoft library (BottoniApplicazioni.cpBottone), written from its callers.
package libreriacpsoft.BottoniApplicazioni;

import java.awt.Graphics;
import java.awt.Image;
import javax.swing.JButton;

/** Pulsante a immagini: disegna ImmagineA, o ImmagineB mentre e' premuto, adattate alla sua area. */
public class cpBottone extends JButton {

    protected Image ImmagineA, ImmagineB;
    protected int effetto;

    public cpBottone() {
        setContentAreaFilled(false);
        setBorderPainted(false);
        setFocusPainted(false);
        setOpaque(false);
    }

    public void setImmagineA(Image img) { ImmagineA = img; repaint(); }

    public void setImmagineB(Image img) { ImmagineB = img; repaint(); }

    public void setEffetto(int effetto) { this.effetto = effetto; }

    @Override
    protected void paintComponent(Graphics g) {
        Image img = getModel().isPressed() && ImmagineB != null ? ImmagineB : ImmagineA;
        if (img == null) { super.paintComponent(g); return; }
        int w = img.getWidth(this), h = img.getHeight(this);
        if (w <= 0 || h <= 0) return;
        double k = Math.min((double) getWidth() / w, (double) getHeight() / h);
        int dw = (int) (w * k), dh = (int) (h * k);
        g.drawImage(img, (getWidth() - dw) / 2, (getHeight() - dh) / 2, dw, dh, this);
    }
}
