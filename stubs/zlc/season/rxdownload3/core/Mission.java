// Stand-in for zlc.season:rxdownload3 Mission: one file to download, named by its URL.
package zlc.season.rxdownload3.core;

public class Mission {
    private final String mUrl;
    private boolean mOverwrite;

    public Mission(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean getOverwrite() {
        return mOverwrite;
    }

    /**
     * False keeps a finished file from an earlier download; true downloads it again.
     */
    public void setOverwrite(boolean overwrite) {
        mOverwrite = overwrite;
    }
}
