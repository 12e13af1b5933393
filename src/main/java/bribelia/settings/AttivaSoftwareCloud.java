package bribelia.settings;

/**
 * Attivazione del software dal cloud: usata solo come nome del logger.
 */
public class AttivaSoftwareCloud {
}
