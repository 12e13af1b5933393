package customweb;

/**
 * Comando del server integrato: riconosce il comando e prepara la risposta.
 */
public abstract class custom_web_command {

    public abstract boolean Command_Equals(String command);

    public abstract String getResponseToSend();

    /** Content-Type della risposta. */
    public abstract String it_contains();
}
