// Stand-in for the libreriacpsoft library (oggettiselettori.jFrameSelettoreMultiplo), written from its callers.
package libreriacpsoft.oggettiselettori;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/** Selettore da una lista (JDialog): getIndiceSelezionato() e' -1 se chiuso senza scelta. */
public class jFrameSelettoreMultiplo extends JDialog {

    private final DefaultListModel<String> modello = new DefaultListModel<>();
    private final JList<String> jList = new JList<>(modello);
    private final JLabel jLabelTitolo = new JLabel(" ");
    private long indiceSelezionato = -1;

    public jFrameSelettoreMultiplo() {
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JButton ok = new JButton("OK"), annulla = new JButton("Annulla");
        ok.addActionListener(e -> { indiceSelezionato = jList.getSelectedIndex(); setVisible(false); });
        annulla.addActionListener(e -> setVisible(false));
        jList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) { if (e.getClickCount() == 2 && jList.getSelectedIndex() >= 0) ok.doClick(); }
        });
        JPanel tasti = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        tasti.add(ok);
        tasti.add(annulla);
        add(jLabelTitolo, BorderLayout.NORTH);
        add(new JScrollPane(jList), BorderLayout.CENTER);
        add(tasti, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
    }

    @Override
    public void setVisible(boolean b) {
        if (b) indiceSelezionato = -1;
        super.setVisible(b);
    }

    public void AggiungiElementi(String... voci) {
        for (String v : voci) modello.addElement(v);
    }

    public void setTitoloSelettore(String t) { jLabelTitolo.setText(t); setTitle(t); }

    public long getIndiceSelezionato() { return indiceSelezionato; }
}
