// Stand-in for the telephone appliance's configuration GUI: the form of a LetoCrono command.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.dao.LetocronoCommandDao;
import it.unitsoftware.lats.models.LetocronoCommand;

public class LetocronoCommandForm extends ModelForm<LetocronoCommand> {

    public LetocronoCommandForm(boolean readOnly) {
        super(LetocronoCommandDao.class, LetocronoCommand::new, readOnly, "Descrizione", "Comando", "Parametro");
    }

    @Override
    protected String[] valori(LetocronoCommand m) {
        return new String[]{m.getDescription(), m.getCommand(), m.getParameter()};
    }

    @Override
    protected void imposta(LetocronoCommand m, String[] v) {
        m.setDescription(v[0]);
        m.setCommand(v[1]);
        m.setParameter(v[2]);
    }
}
