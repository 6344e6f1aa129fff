// Stand-in for OpenInstall's AppWakeUpAdapter (com.fm.openinstall, not served): hears the data a
// wake-up link carries.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {

    public abstract void onWakeUp(AppData appData);
}
