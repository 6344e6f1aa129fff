// Stand-in for zlc.season:rxdownload3 Waiting: the mission is started, waiting for the server.
package zlc.season.rxdownload3.core;

public class Waiting extends Status {

    public Waiting(Status status) {
        super(status);
    }
}
