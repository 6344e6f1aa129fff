// Stand-in for zlc.season:rxdownload3 Succeed: the mission is the whole file is on disk.
package zlc.season.rxdownload3.core;

public class Succeed extends Status {

    public Succeed(Status status) {
        super(status);
    }
}
