// Stand-in for the libreriacpsoft library (Dialog.cpPassword), written from its callers.
package libreriacpsoft.Dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/** Richiesta nome utente e password; si puo' mostrare piu' volte (annullata si azzera a ogni apertura). */
public class cpPassword extends JDialog {

    private final JLabel jLabelTitolo = new JLabel(" ");
    private final JLabel jLabelNomeUtente = new JLabel("Nome utente");
    private final JTextField jTextNomeUtente = new JTextField(18);
    private final JPasswordField jPassword = new JPasswordField(18);
    private boolean operazione_annullata = true;

    public cpPassword() {
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        JPanel campi = new JPanel(new GridLayout(2, 2, 6, 6));
        campi.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
        campi.add(jLabelNomeUtente);
        campi.add(jTextNomeUtente);
        campi.add(new JLabel("Password"));
        campi.add(jPassword);
        JButton ok = new JButton("OK"), annulla = new JButton("Annulla");
        ok.addActionListener(e -> { operazione_annullata = false; setVisible(false); });
        annulla.addActionListener(e -> setVisible(false));
        jPassword.addActionListener(e -> ok.doClick());
        JPanel tasti = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        tasti.add(ok);
        tasti.add(annulla);
        jLabelTitolo.setBorder(BorderFactory.createEmptyBorder(8, 10, 0, 10));
        add(jLabelTitolo, BorderLayout.NORTH);
        add(campi, BorderLayout.CENTER);
        add(tasti, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }

    @Override
    public void setVisible(boolean b) {
        if (b) operazione_annullata = true; // diventa false solo con OK
        super.setVisible(b);
    }

    public void setTitoloNomeUtente(String t) { jLabelNomeUtente.setText(t); }

    public void setNomeUtente(String n) { jTextNomeUtente.setText(n); }

    public String getNomeUtente() { return jTextNomeUtente.getText(); }

    public void setTitolo(String t) { jLabelTitolo.setText(t); setTitle(t); }

    public String getPassword() { return new String(jPassword.getPassword()); }

    public boolean isOperazione_annullata() { return operazione_annullata; }
}
