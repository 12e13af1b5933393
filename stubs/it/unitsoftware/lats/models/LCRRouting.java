// Stand-in for the telephone appliance's data model (it.unitsoftware lats): a least-cost routing (a number prefix goes out through a provider).
package it.unitsoftware.lats.models;

public class LCRRouting extends Model {
    private String name = "";
    private String prefix = "";
    private String provider = "";

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getPrefix() { return prefix; }

    public void setPrefix(String prefix) { this.prefix = prefix; }

    public String getProvider() { return provider; }

    public void setProvider(String provider) { this.provider = provider; }
}
