// Stand-in for the telephone appliance's record store: the LetoCrono commands.
package it.unitsoftware.lats.dao;

import com.muscariello.smm.SMMException;
import it.unitsoftware.lats.models.LetocronoCommand;
import java.util.List;

public class LetocronoCommandDao extends MemoryDao<LetocronoCommand> {
    public List<LetocronoCommand> getAllElements() throws SMMException {
        return elenco();
    }
}
