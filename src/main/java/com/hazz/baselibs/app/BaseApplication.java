package com.hazz.baselibs.app;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the application as a static context and has AppManager track the
 * activities of this process.
 */
public class BaseApplication extends Application {

    private static Context context;

    /**
     * The running application itself (the app casts it back to its own Application class). Set
     * in onCreate.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // utilcode's own start-up provider is not merged into this app's manifest
        com.blankj.utilcode.util.Utils.init(this);
        AppManager.register(this);
    }
}
