/*
 * Empty interface that declares no methods or constants.
 */
package bribelia.Elementi.SmartGUI.ModelliActionGrafici.Eventi;

public interface evtRecordCondizioni {
}
