// Stand-in for the telephone appliance's configuration GUI: base of the record forms. Without
// setModelValue it creates a new record, with it it edits that one; Salva stores it through the shared
// DAO (GUIContext). The constructor flag makes the form read-only.
package it.unitsoftware.appliance.gui;

import bribelia.config_appliance.tool.GUIContext;
import it.unitsoftware.lats.dao.MemoryDao;
import it.unitsoftware.lats.models.Model;
import java.util.function.Supplier;

public abstract class ModelForm<M extends Model> extends Modulo {
    private final Class<? extends MemoryDao<M>> daoClass;
    private final Supplier<M> nuovo;
    private M model;

    protected ModelForm(Class<? extends MemoryDao<M>> daoClass, Supplier<M> nuovo, boolean readOnly, String... etichette) {
        super(false, etichette);
        this.daoClass = daoClass;
        this.nuovo = nuovo;
        setTesti(valori(nuovo.get()));
        setModificabile(!readOnly);
    }

    protected abstract String[] valori(M m);

    /** Copia i valori nel record; NumberFormatException se un campo numerico non è valido. */
    protected abstract void imposta(M m, String[] v);

    public void setModelValue(M m) {
        model = m;
        setTesti(valori(m));
    }

    public Object getModelValue() {
        return model;
    }

    @Override
    protected boolean salva(String[] v) {
        M m = model != null ? model : nuovo.get();
        try {
            imposta(m, v);
        } catch (NumberFormatException ex) {
            return errore("Valore numerico non valido: " + ex.getMessage());
        }
        daoClass.cast(GUIContext.getInstance().getDaoForClass(daoClass)).save(m);
        model = m;
        return true;
    }
}
