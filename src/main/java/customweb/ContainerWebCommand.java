package customweb;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Comandi web registrati per il server integrato.
 */
public class ContainerWebCommand {

    private final CopyOnWriteArrayList<custom_web_command> comandi = new CopyOnWriteArrayList<>();

    public void addCommand(custom_web_command comando) {
        comandi.add(comando);
    }

    /** Il primo comando che accetta il testo, o null. */
    public custom_web_command getCommand(String command) {
        for (custom_web_command c : comandi) {
            if (c.Command_Equals(command)) {
                return c;
            }
        }
        return null;
    }
}
