// Stand-in for the offer-wall SDK's DiyAppNotify (fdg.ewa.wda, not served): download and install
// progress of an offer's app.
package fdg.ewa.wda.os.df;

public interface DiyAppNotify {
    void onDownloadProgressUpdate(int appAdId, long contentLength, long completeLength, int percent, long speed);

    void onDownloadStart(int appAdId);

    void onDownloadSuccess(int appAdId);

    void onDownloadFailed(int appAdId);

    void onInstallSuccess(int appAdId);
}
