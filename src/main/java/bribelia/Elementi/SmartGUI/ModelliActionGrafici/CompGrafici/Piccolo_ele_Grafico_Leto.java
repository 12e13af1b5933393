/*
 * Small transparent panel that draws one of two images, chosen by the Attivo flag, centred and
 * scaled down to fit. Images are never enlarged beyond their own size.
 */
package bribelia.Elementi.SmartGUI.ModelliActionGrafici.CompGrafici;

import bribelia.Elementi.SmartGUI.ModelliActionGrafici.Record_SE;

import java.awt.Graphics;
import java.awt.Image;

/**
 * Piccola immagine di un elemento LetoCrono in una riga SE/ALLORA: immagine B se attivo, A se no.
 */
public class Piccolo_ele_Grafico_Leto extends javax.swing.JPanel {

    protected Image ImmagineA;
    protected Image ImmagineB;
    protected boolean Attivo = false;
    protected Record_SE rec_se;

    public Piccolo_ele_Grafico_Leto() {
        setOpaque(false);
    }

    public void setRec_se(Record_SE rec_se) {
        this.rec_se = rec_se;
    }

    public void setImmagineA(Image ImmagineA) {
        this.ImmagineA = ImmagineA;
    }

    public void setImmagineB(Image ImmagineB) {
        this.ImmagineB = ImmagineB;
    }

    /**
     * repaint is needed so the other image appears at once.
     */
    public void setAttivo(boolean Attivo) {
        this.Attivo = Attivo;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Image img = Attivo ? ImmagineB : ImmagineA;
        if (img != null) {
            // centrata, ridotta se piu' grande del pannello
            int w = img.getWidth(this), h = img.getHeight(this);
            // A size of -1 means the image is not loaded yet; passing this as observer lets the
            // panel repaint once it is.
            if (w <= 0 || h <= 0) {
                return;
            }
            // Example: a 100x80 image in a 50x60 panel gives s = min(1, 0.5, 0.75) = 0.5, so it is
            // drawn 50x40 at (0,10). A 40x40 image in a 200x200 panel keeps s = 1 and is drawn at
            // (80,80).
            double s = Math.min(1.0, Math.min((double) getWidth() / w, (double) getHeight() / h));
            int dw = (int) (w * s), dh = (int) (h * s);
            g.drawImage(img, (getWidth() - dw) / 2, (getHeight() - dh) / 2, dw, dh, this);
        }
    }
}
