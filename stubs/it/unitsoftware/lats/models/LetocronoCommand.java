// Stand-in for the telephone appliance's data model (it.unitsoftware lats): a LetoCrono command that a phone call can run.
package it.unitsoftware.lats.models;

public class LetocronoCommand extends Model {
    private String description = "";
    private String command = "";
    private String parameter = "";

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public String getCommand() { return command; }

    public void setCommand(String command) { this.command = command; }

    public String getParameter() { return parameter; }

    public void setParameter(String parameter) { this.parameter = parameter; }
}
