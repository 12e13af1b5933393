/*
 * Callbacks BribeLiaActivator uses to report console text, a received key or an error.
 */
package bribelia.settings.activator;

/**
 * Esito dell'attivazione online.
 */
public interface BribeLiaActivateEvent {

    void onKeyGenerated(String key, String softwareName);

    void onKeyGeneratedError(String message);

    void onConsoleOutput(String text);
}
