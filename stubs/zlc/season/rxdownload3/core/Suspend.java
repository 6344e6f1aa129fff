// Stand-in for zlc.season:rxdownload3 Suspend: the mission is stopped before the end.
package zlc.season.rxdownload3.core;

public class Suspend extends Status {

    public Suspend(Status status) {
        super(status);
    }
}
