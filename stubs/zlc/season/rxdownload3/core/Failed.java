// Stand-in for zlc.season:rxdownload3 Failed: the mission is ended by an error.
package zlc.season.rxdownload3.core;

public class Failed extends Status {

    public Failed(Status status) {
        super(status);
    }
}
