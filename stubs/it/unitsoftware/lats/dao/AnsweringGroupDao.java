// Stand-in for the telephone appliance's record store: the answering groups.
package it.unitsoftware.lats.dao;

import com.muscariello.smm.SMMException;
import it.unitsoftware.lats.models.AnsweringGroup;
import java.util.List;

public class AnsweringGroupDao extends MemoryDao<AnsweringGroup> {
    public List<AnsweringGroup> getCompleteElements() throws SMMException {
        return elenco();
    }
}
