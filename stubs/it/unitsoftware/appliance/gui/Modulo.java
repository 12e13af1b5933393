// Stand-in for the telephone appliance's configuration GUI: base of its forms and panels, a column of
// labelled text fields with Salva (stores, then closes the window) and Annulla (closes it).
package it.unitsoftware.appliance.gui;

import it.unitsoftware.appliance.gui.panels.ErrorDialog;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public abstract class Modulo extends JPanel {
    private final JTextField[] campi;
    private final JButton jButtonSalva = new JButton("Salva");

    protected Modulo(boolean password, String... etichette) {
        super(new BorderLayout());
        JPanel griglia = new JPanel(new GridLayout(0, 2, 6, 6));
        griglia.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        campi = new JTextField[etichette.length];
        for (int i = 0; i < campi.length; i++) {
            campi[i] = password ? new JPasswordField() : new JTextField();
            griglia.add(new JLabel(etichette[i]));
            griglia.add(campi[i]);
        }
        add(griglia, BorderLayout.NORTH);
        JButton annulla = new JButton("Annulla");
        jButtonSalva.addActionListener(e -> {
            if (salva(getTesti())) {
                chiudi();
            }
        });
        annulla.addActionListener(e -> chiudi());
        JPanel bottoni = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottoni.add(jButtonSalva);
        bottoni.add(annulla);
        add(bottoni, BorderLayout.SOUTH);
    }

    /** Memorizza i valori; false (dopo aver mostrato l'errore) lascia aperta la finestra. */
    protected abstract boolean salva(String[] valori);

    private String[] getTesti() {
        String[] v = new String[campi.length];
        for (int i = 0; i < v.length; i++) {
            v[i] = campi[i].getText().trim();
        }
        return v;
    }

    protected void setTesti(String... v) {
        for (int i = 0; i < campi.length; i++) {
            campi[i].setText(v[i]);
        }
    }

    protected void setModificabile(boolean si) {
        for (JTextField c : campi) {
            c.setEditable(si);
        }
        jButtonSalva.setEnabled(si);
    }

    protected boolean errore(String messaggio) {
        ErrorDialog er = new ErrorDialog(null, messaggio);
        er.setLocationRelativeTo(this);
        er.setVisible(true);
        return false;
    }

    protected void chiudi() {
        Window w = SwingUtilities.getWindowAncestor(this);
        if (w != null) {
            w.dispose();
        }
    }
}
