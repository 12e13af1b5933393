// Stand-in for the telephone appliance's configuration GUI: the form of an access group.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.dao.AccessGroupDao;
import it.unitsoftware.lats.models.AccessGroup;

public class AccessGroupUserForm extends ModelForm<AccessGroup> {

    public AccessGroupUserForm(boolean readOnly) {
        super(AccessGroupDao.class, AccessGroup::new, readOnly, "Nome gruppo", "Utenti (separati da virgola)", "PIN");
    }

    @Override
    protected String[] valori(AccessGroup m) {
        return new String[]{m.getGroupName(), m.getUsers(), m.getPin()};
    }

    @Override
    protected void imposta(AccessGroup m, String[] v) {
        m.setGroupName(v[0]);
        m.setUsers(v[1]);
        m.setPin(v[2]);
    }
}
