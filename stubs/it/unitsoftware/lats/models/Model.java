// Stand-in for the telephone appliance's data model (it.unitsoftware lats): base of the records, an Integer id that the store assigns on the first save.
package it.unitsoftware.lats.models;

public abstract class Model {
    private Integer id;

    public Integer getId() { return id; }

    public void setId(Integer id) { this.id = id; }
}
