package bribelia.bridgeapi;

/**
 * Punto d'accesso agli ingressi/uscite fisici (msBridge.PhysicalIO); nel codice se ne usa solo la
 * creazione.
 */
public class PhysicalIO {
}
