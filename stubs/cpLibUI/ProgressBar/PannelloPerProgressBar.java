// Stand-in for the cpLibUI library (ProgressBar.PannelloPerProgressBar), written from its callers.
package cpLibUI.ProgressBar;

import java.awt.Graphics;
import javax.swing.JPanel;

/** Pannello che disegna il suo cpProgressBar sopra lo sfondo. */
public class PannelloPerProgressBar extends JPanel {

    private final cpProgressBar suoProgressBar = new cpProgressBar(this);

    public cpProgressBar getSuoProgressBar() { return suoProgressBar; }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        suoProgressBar.disegna(g, getWidth(), getHeight());
    }
}
