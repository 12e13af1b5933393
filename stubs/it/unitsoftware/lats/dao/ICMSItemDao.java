// Stand-in for the telephone appliance's record store: the ICMS items (saved by ICMSFormPanel).
package it.unitsoftware.lats.dao;

import it.unitsoftware.lats.models.ICMSItem;

public class ICMSItemDao extends MemoryDao<ICMSItem> {
}
