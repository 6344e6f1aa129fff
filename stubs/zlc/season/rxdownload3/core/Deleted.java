// Stand-in for zlc.season:rxdownload3 Deleted: the mission is removed from the missions.
package zlc.season.rxdownload3.core;

public class Deleted extends Status {

    public Deleted(Status status) {
        super(status);
    }
}
