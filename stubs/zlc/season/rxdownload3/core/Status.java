// Stand-in for zlc.season:rxdownload3 Status: the bytes downloaded so far and the total (-1 while
// unknown); its subclasses name the state a mission is in.
package zlc.season.rxdownload3.core;

import java.util.Locale;

public class Status {
    private final long mDownloadSize;
    private final long mTotalSize;

    public Status() {
        this(0, -1);
    }

    public Status(long downloadSize, long totalSize) {
        mDownloadSize = downloadSize;
        mTotalSize = totalSize;
    }

    public Status(Status status) {
        this(status.mDownloadSize, status.mTotalSize);
    }

    public long getDownloadSize() {
        return mDownloadSize;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    /**
     * For example "42.50%"; "0.00%" while the total is unknown.
     */
    public String percent() {
        double percent = mTotalSize > 0 ? mDownloadSize * 100.0 / mTotalSize : 0;
        return String.format(Locale.US, "%.2f%%", percent);
    }
}
