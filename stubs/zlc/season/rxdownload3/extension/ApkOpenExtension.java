// Stand-in for zlc.season:rxdownload3 ApkOpenExtension: launches the app that a downloaded APK
// holds, once it is installed.
package zlc.season.rxdownload3.extension;

import android.content.Context;
import android.content.Intent;

import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.DownloadConfig;

public class ApkOpenExtension implements Extension {

    @Override
    public void action(RxDownload.Task task) {
        Context context = DownloadConfig.INSTANCE.getContext();
        String packageName = ApkInstallExtension.packageOf(context, task.getFile());
        Intent launch = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
