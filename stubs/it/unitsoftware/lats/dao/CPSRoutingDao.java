// Stand-in for the telephone appliance's record store: the CPS routings.
package it.unitsoftware.lats.dao;

import com.muscariello.smm.SMMException;
import it.unitsoftware.lats.models.CPSRouting;
import java.util.List;

public class CPSRoutingDao extends MemoryDao<CPSRouting> {
    public List<CPSRouting> getAllCPSRouting() throws SMMException {
        return elenco();
    }
}
