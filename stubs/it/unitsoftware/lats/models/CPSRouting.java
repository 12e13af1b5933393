// Stand-in for the telephone appliance's data model (it.unitsoftware lats): a CPS routing (calls to a number go to a destination).
package it.unitsoftware.lats.models;

public class CPSRouting extends Model {
    private String name = "";
    private String number = "";
    private String destination = "";

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getNumber() { return number; }

    public void setNumber(String number) { this.number = number; }

    public String getDestination() { return destination; }

    public void setDestination(String destination) { this.destination = destination; }
}
