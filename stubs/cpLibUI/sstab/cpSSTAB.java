// Stand-in for the cpLibUI library (sstab.cpSSTAB), written from its callers.
package cpLibUI.sstab;

import cpLibUI.ContenitoreElementiGrafici;
import java.awt.BorderLayout;
import java.awt.Font;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** Schede di ContenitoreElementiGrafici (ognuno scorre da se') con in alto il percorso della scheda scelta. */
public class cpSSTAB extends JPanel {

    private final JTabbedPane jTabbedPane = new JTabbedPane();
    private final JLabel jLabelPercorso = new JLabel(" ");

    public cpSSTAB() {
        super(new BorderLayout());
        jLabelPercorso.setFont(new Font("Arial", Font.PLAIN, 11));
        jLabelPercorso.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        jTabbedPane.addChangeListener(e -> {
            ContenitoreElementiGrafici c = (ContenitoreElementiGrafici) jTabbedPane.getSelectedComponent();
            jLabelPercorso.setText(c == null ? " " : c.getPercorso());
        });
        add(jLabelPercorso, BorderLayout.NORTH);
        add(jTabbedPane, BorderLayout.CENTER);
    }

    public void setNascondiPercorso(boolean nascondi) { jLabelPercorso.setVisible(!nascondi); }

    /** Aggiunge la scheda del contenitore, o seleziona quella che lo mostra gia'. */
    public void Aggiungi_Scheda(String titolo, ContenitoreElementiGrafici c) {
        if (jTabbedPane.indexOfComponent(c) < 0) jTabbedPane.addTab(titolo, c);
        jTabbedPane.setSelectedComponent(c);
    }
}
