// Stand-in for the telephone appliance's record store: the LCR routings (saved by LCRRoutingForm).
package it.unitsoftware.lats.dao;

import it.unitsoftware.lats.models.LCRRouting;

public class LCRRoutingDao extends MemoryDao<LCRRouting> {
}
