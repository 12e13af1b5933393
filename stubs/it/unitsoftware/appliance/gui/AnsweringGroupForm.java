// Stand-in for the telephone appliance's configuration GUI: the form of an answering group.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.dao.AnsweringGroupDao;
import it.unitsoftware.lats.models.AnsweringGroup;

public class AnsweringGroupForm extends ModelForm<AnsweringGroup> {

    public AnsweringGroupForm(boolean readOnly) {
        super(AnsweringGroupDao.class, AnsweringGroup::new, readOnly, "Nome gruppo", "Interni (separati da virgola)", "Tempo di squillo (s)");
    }

    @Override
    protected String[] valori(AnsweringGroup m) {
        return new String[]{m.getGroupName(), m.getExtensions(), String.valueOf(m.getRingTimeout())};
    }

    @Override
    protected void imposta(AnsweringGroup m, String[] v) {
        int squillo = Integer.parseInt(v[2]);
        m.setGroupName(v[0]);
        m.setExtensions(v[1]);
        m.setRingTimeout(squillo);
    }
}
