// Stand-in for the telephone appliance's record store: the access groups.
package it.unitsoftware.lats.dao;

import com.muscariello.smm.SMMException;
import it.unitsoftware.lats.models.AccessGroup;
import java.util.List;

public class AccessGroupDao extends MemoryDao<AccessGroup> {
    public List<AccessGroup> getFullElements() throws SMMException {
        return elenco();
    }
}
