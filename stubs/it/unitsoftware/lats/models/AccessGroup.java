// Stand-in for the telephone appliance's data model (it.unitsoftware lats): a group of users with an access PIN.
package it.unitsoftware.lats.models;

public class AccessGroup extends Model {
    private String groupName = "";
    private String users = "";
    private String pin = "";

    public String getGroupName() { return groupName; }

    public void setGroupName(String groupName) { this.groupName = groupName; }

    public String getUsers() { return users; }

    public void setUsers(String users) { this.users = users; }

    public String getPin() { return pin; }

    public void setPin(String pin) { this.pin = pin; }
}
