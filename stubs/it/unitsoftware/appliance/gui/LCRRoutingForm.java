// Stand-in for the telephone appliance's configuration GUI: the form of an LCR routing.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.dao.LCRRoutingDao;
import it.unitsoftware.lats.models.LCRRouting;

public class LCRRoutingForm extends ModelForm<LCRRouting> {

    public LCRRoutingForm(boolean readOnly) {
        super(LCRRoutingDao.class, LCRRouting::new, readOnly, "Nome", "Prefisso", "Operatore");
    }

    @Override
    protected String[] valori(LCRRouting m) {
        return new String[]{m.getName(), m.getPrefix(), m.getProvider()};
    }

    @Override
    protected void imposta(LCRRouting m, String[] v) {
        m.setName(v[0]);
        m.setPrefix(v[1]);
        m.setProvider(v[2]);
    }
}
