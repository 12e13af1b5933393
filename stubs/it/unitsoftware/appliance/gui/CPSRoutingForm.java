// Stand-in for the telephone appliance's configuration GUI: the form of a CPS routing.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.dao.CPSRoutingDao;
import it.unitsoftware.lats.models.CPSRouting;

public class CPSRoutingForm extends ModelForm<CPSRouting> {

    public CPSRoutingForm(boolean readOnly) {
        super(CPSRoutingDao.class, CPSRouting::new, readOnly, "Nome", "Numero", "Destinazione");
    }

    @Override
    protected String[] valori(CPSRouting m) {
        return new String[]{m.getName(), m.getNumber(), m.getDestination()};
    }

    @Override
    protected void imposta(CPSRouting m, String[] v) {
        m.setName(v[0]);
        m.setNumber(v[1]);
        m.setDestination(v[2]);
    }
}
