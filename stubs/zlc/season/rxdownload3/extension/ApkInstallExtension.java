// Stand-in for zlc.season:rxdownload3 ApkInstallExtension: opens the system installer for a
// downloaded APK (through the app's FileProvider "<package>.fileProvider" on Android 7+) and
// reports Installing, then Installed once the APK's package is added.
package zlc.season.rxdownload3.extension;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.DownloadConfig;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;

public class ApkInstallExtension implements Extension {

    @Override
    public void action(RxDownload.Task task) {
        if (!(task.getStatus() instanceof Succeed)) {
            return;
        }
        Context context = DownloadConfig.INSTANCE.getContext();
        File apk = task.getFile();
        String packageName = packageOf(context, apk);
        if (packageName != null && isInstalled(context, packageName)) {
            task.emit(new Installed(task.getStatus()));
            return;
        }
        task.emit(new Installing(task.getStatus()));
        if (packageName != null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (intent.getData() != null && packageName.equals(intent.getData().getSchemeSpecificPart())) {
                        c.unregisterReceiver(this);
                        task.emit(new Installed(task.getStatus()));
                    }
                }
            }, filter);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * The package an APK file holds, or null when it is no readable APK.
     */
    static String packageOf(Context context, File apk) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        return info == null ? null : info.packageName;
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static class Installing extends Status {

        public Installing(Status status) {
            super(status);
        }
    }

    public static class Installed extends Status {

        public Installed(Status status) {
            super(status);
        }
    }
}
