// Stand-in for OpenInstall's AppInstallAdapter (com.fm.openinstall, not served): hears the install
// data; a finish without error hands it to onInstall.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

public abstract class AppInstallAdapter {

    public abstract void onInstall(AppData appData);

    public void onInstallFinish(AppData appData, Error error) {
        if (error == null) {
            onInstall(appData);
        }
    }
}
