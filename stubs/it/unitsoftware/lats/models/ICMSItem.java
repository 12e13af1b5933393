// Stand-in for the telephone appliance's data model (it.unitsoftware lats): an ICMS item (incoming call routing or special function) of a given type.
package it.unitsoftware.lats.models;

public class ICMSItem extends Model {
    private String type = "";
    private String name = "";
    private String destination = "";

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getDestination() { return destination; }

    public void setDestination(String destination) { this.destination = destination; }
}
