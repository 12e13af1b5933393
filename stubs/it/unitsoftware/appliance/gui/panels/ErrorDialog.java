// Stand-in for the telephone appliance's configuration GUI: a modal dialog showing an error message.
package it.unitsoftware.appliance.gui.panels;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ErrorDialog extends JDialog {

    public ErrorDialog(Frame parent, String message) {
        super(parent, "Errore", true);
        JLabel testo = new JLabel("<html><body style='width:300px'>" + (message == null ? "Errore sconosciuto" : message
                .replace("&", "&amp;").replace("<", "&lt;")) + "</body></html>");
        testo.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(testo, BorderLayout.CENTER);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> dispose());
        JPanel p = new JPanel(new FlowLayout());
        p.add(ok);
        add(p, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(parent);
    }
}
