// Stand-in for the telephone appliance's configuration GUI: the form of an ICMS item of one type
// (incoming call routing or special function), saved to the appliance's ICMS store.
package it.unitsoftware.appliance.gui.panels;

import it.unitsoftware.appliance.gui.ModelForm;
import it.unitsoftware.lats.dao.ICMSItemDao;
import it.unitsoftware.lats.models.ICMSItem;
import javax.swing.BorderFactory;

public class ICMSFormPanel extends ModelForm<ICMSItem> {

    public ICMSFormPanel(String tipo) {
        super(ICMSItemDao.class, () -> {
            ICMSItem i = new ICMSItem();
            i.setType(tipo);
            return i;
        }, false, "Nome", "Destinazione");
        setBorder(BorderFactory.createTitledBorder(tipo));
    }

    @Override
    protected String[] valori(ICMSItem m) {
        return new String[]{m.getName(), m.getDestination()};
    }

    @Override
    protected void imposta(ICMSItem m, String[] v) {
        m.setName(v[0]);
        m.setDestination(v[1]);
    }
}
