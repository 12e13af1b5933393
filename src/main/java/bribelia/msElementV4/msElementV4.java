package bribelia.msElementV4;

/**
 * Base degli elementi plug-in (tipo 14): la classe nominata in CampoTestoN la estende e ha un
 * costruttore senza argomenti.
 */
public abstract class msElementV4 {
}
