// Stand-in for the telephone appliance's record store (it.unitsoftware lats DAOs): the records of one
// kind, kept in memory for the run in id order.
package it.unitsoftware.lats.dao;

import com.muscariello.smm.DeletionException;
import com.muscariello.smm.SMMException;
import it.unitsoftware.lats.models.Model;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class MemoryDao<M extends Model> {
    private final Map<Integer, M> archivio = new TreeMap<>();
    private int ultimoId;

    protected synchronized List<M> elenco() {
        return new ArrayList<>(archivio.values());
    }

    /** Inserisce (assegnando l'id) o aggiorna il record. */
    public synchronized void save(M m) {
        if (m.getId() == null) {
            m.setId(++ultimoId);
        }
        archivio.put(m.getId(), m);
    }

    /** DeletionException se il record non è (più) nell'archivio. */
    public synchronized void deleteElement(M m) throws SMMException {
        if (m == null || m.getId() == null || archivio.remove(m.getId()) == null) {
            throw new DeletionException("Impossibile eliminare: l'elemento non è presente nell'apparato");
        }
    }
}
