// Stand-in for zlc.season:rxdownload3 Extension: an action that RxDownload.extension runs on a
// mission (ApkInstallExtension, ApkOpenExtension).
package zlc.season.rxdownload3.extension;

import zlc.season.rxdownload3.RxDownload;

public interface Extension {
    void action(RxDownload.Task task);
}
