// Stand-in for zlc.season:rxdownload3 Downloading: the mission is receiving bytes.
package zlc.season.rxdownload3.core;

public class Downloading extends Status {

    public Downloading(Status status) {
        super(status);
    }
}
