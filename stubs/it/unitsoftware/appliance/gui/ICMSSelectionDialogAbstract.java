// Stand-in for the telephone appliance's configuration GUI: modal choice of an ICMS item type (set 1 =
// "Funzioni speciali", otherwise "Instradamento chiamate entranti"); the choice builds its form and
// hands it to newPanelCreated, then runs refreshRunnable (if any) and closes.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.appliance.gui.panels.ICMSFormPanel;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class ICMSSelectionDialogAbstract extends JDialog {
    private static final String[] FUNZIONI_SPECIALI = {"Non disturbare", "Trasferimento di chiamata", "Richiamata automatica", "Parcheggio chiamata"};
    private static final String[] INSTRADAMENTI = {"Instradamento su interno", "Instradamento su gruppo di risposta", "Instradamento per fascia oraria", "Instradamento per numero chiamante"};
    private final Runnable refreshRunnable;
    private final JList<String> lista;

    protected ICMSSelectionDialogAbstract(Frame parent, Runnable refreshRunnable, boolean buildSelectionPanel) {
        this(parent, refreshRunnable, buildSelectionPanel, 0);
    }

    protected ICMSSelectionDialogAbstract(Frame parent, Runnable refreshRunnable, boolean buildSelectionPanel, int opzSelectionPanel) {
        super(parent, opzSelectionPanel == 1 ? "Funzioni speciali" : "Instradamento chiamate entranti", true);
        this.refreshRunnable = refreshRunnable;
        lista = new JList<>(opzSelectionPanel == 1 ? FUNZIONI_SPECIALI : INSTRADAMENTI);
        lista.setSelectedIndex(0);
        lista.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    scelta();
                }
            }
        });
        if (buildSelectionPanel) {
            add(new JScrollPane(lista), BorderLayout.CENTER);
        }
        JButton crea = new JButton("Crea");
        JButton chiudi = new JButton("Chiudi");
        crea.addActionListener(e -> scelta());
        chiudi.addActionListener(e -> dispose());
        JPanel bottoni = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottoni.add(crea);
        bottoni.add(chiudi);
        add(bottoni, BorderLayout.SOUTH);
        setSize(420, 300);
        setLocationRelativeTo(parent);
    }

    private void scelta() {
        String tipo = lista.getSelectedValue();
        if (tipo != null) {
            newPanelCreated(new ICMSFormPanel(tipo));
            if (refreshRunnable != null) {
                refreshRunnable.run();
            }
            dispose();
        }
    }

    protected abstract void newPanelCreated(ICMSFormPanel panel);
}
