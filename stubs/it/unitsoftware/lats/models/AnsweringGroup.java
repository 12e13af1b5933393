// Stand-in for the telephone appliance's data model (it.unitsoftware lats): a group of extensions answering together.
package it.unitsoftware.lats.models;

public class AnsweringGroup extends Model {
    private String groupName = "";
    private String extensions = "";
    private int ringTimeout = 20;

    public String getGroupName() { return groupName; }

    public void setGroupName(String groupName) { this.groupName = groupName; }

    public String getExtensions() { return extensions; }

    public void setExtensions(String extensions) { this.extensions = extensions; }

    public int getRingTimeout() { return ringTimeout; }

    public void setRingTimeout(int ringTimeout) { this.ringTimeout = ringTimeout; }
}
