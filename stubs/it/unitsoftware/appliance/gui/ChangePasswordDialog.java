// Stand-in for the telephone appliance's configuration GUI: the modal dialog that changes the
// appliance's password (kept with the appliance settings, empty at first).
package it.unitsoftware.appliance.gui;

import java.awt.Frame;
import javax.swing.JDialog;

public class ChangePasswordDialog extends JDialog {

    public ChangePasswordDialog(Frame parent) {
        super(parent, "Cambio Password", true);
        add(new Modulo(true, "Password attuale", "Nuova password", "Conferma password") {
            @Override
            protected boolean salva(String[] v) {
                if (!v[0].equals(PannelloImpostazioni.IMPOSTAZIONI.getOrDefault("Password", ""))) {
                    return errore("La password attuale non è corretta");
                }
                if (!v[1].equals(v[2])) {
                    return errore("Le due password non coincidono");
                }
                PannelloImpostazioni.IMPOSTAZIONI.put("Password", v[1]);
                return true;
            }
        });
        setSize(420, 200);
    }
}
