// Stand-in for OpenInstall (com.fm.openinstall, a vendor SDK that is not served). Install
// attribution is a service that is not rebuilt: this install came with no parameters, so
// getInstall reports empty install data, on the main thread.
package com.fm.openinstall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    public static void init(Context context) {
    }

    public static void getInstall(AppInstallAdapter adapter) {
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstallFinish(new AppData("", ""), null));
    }
}
