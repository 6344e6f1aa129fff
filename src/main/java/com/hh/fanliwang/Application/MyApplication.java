/*
 * Sets up process-wide state when the app starts: onCreate initialises the X5 web core, the NoHttp
 * client over OkHttp, logging, the saved login user, Umeng analytics and sharing, Bugly crash
 * reporting, a greenDAO database session and the Alibaba trade SDK, in that order. Other code
 * reaches the results through static members: getApp for the instance with its user and network
 * flag, getDaoInstant for the database session. appContext and the DAO session are filled only by
 * onCreate, so reads made before it runs see null.
 */
package com.hh.fanliwang.Application;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.common.adapter.security.AlibcSecurityGuard;
import com.hh.fanliwang.bean.DaoMaster;
import com.hh.fanliwang.bean.DaoSession;
import com.hh.fanliwang.utils.BuglyUtils;
import com.hh.fanliwang.utils.CodeManager;
import com.hh.fanliwang.utils.SharedPreferencesUtil;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;

public class MyApplication extends Application {
    public static float basic;
    /**
     * Set at the start of onCreate and null before that.
     */
    public static MyApplication appContext;
    /**
     * Assigned in the constructor, so it refers to the instance even before onCreate runs.
     */
    protected static MyApplication mInstance;
    /**
     * Volatile, so a value written on one thread is seen by readers on other threads; it starts
     * true and changes only through setNetworkAvailable.
     */
    private volatile boolean networkAvailable = true;
    /**
     * Static and set by setupDatabase; getDaoInstant returns null until then.
     */
    private static DaoSession daoSession;
    /**
     * The logged-in user as restored by initUserInfo or replaced by setUserBean; screens such as
     * the withdrawal list read it and treat null as not logged in.
     */
    private LoginUserBean userBean;

    public MyApplication() {
        mInstance = this;
    }


    /**
     * Returns the instance stored by the constructor; the other branches build a new instance and
     * call its onCreate directly.
     */
    public static MyApplication getApp() {
        synchronized (mInstance) {
            if (mInstance != null) {
                if (mInstance instanceof MyApplication) {
                    return mInstance;
                } else {
                    mInstance = new MyApplication();
                    mInstance.onCreate();
                    return mInstance;
                }
            } else {
                mInstance = new MyApplication();
                mInstance.onCreate();
                return mInstance;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;

        QbSdk.initX5Environment(getApplicationContext(),  new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
        // Every NoHttp request goes through OkHttp and gives up after 30 000 ms trying to connect
        // or 30 000 ms waiting for data.
        NoHttp.Config config = new NoHttp.Config()
                .setNetworkExecutor(new OkHttpNetworkExecutor());
        config.setConnectTimeout(30 * 1000);
        config.setReadTimeout(30 * 1000);
        NoHttp.initialize(this, config);
        // Silences both this app logger and NoHttp's debug output.
        Logger.init().logLevel(LogLevel.NONE);
        //       初始化 nohttp日志
        com.yanzhenjie.nohttp.Logger.setDebug(false);
        com.yanzhenjie.nohttp.Logger.setTag("NoHttpSample");
//        初始化 登录的用户信息
        initUserInfo();
        UMConfigure.setLogEnabled(true);

        UMShareConfig shareConfig= new UMShareConfig();
        shareConfig.isNeedAuthOnGetUserInfo(true);
        UMConfigure.setEncryptEnabled(true);
        // Registers analytics as a phone device on the "umeng" channel; the PlatformConfig calls
        // that follow give the share SDK its keys for three social platforms.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // bugly
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = BuglyUtils.getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crashes are uploaded only from the main process, or when the process name cannot be
        // read; for example, a process named after the package plus ":remote" does not match and
        // does not upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true ,strategy);

        // The database opens before the trade SDK starts, so the session exists once onCreate
        // returns.
        setupDatabase();
        AlibcSecurityGuard.getInstance().init();
        // Runs in the background; a failure is ignored and success only writes a log line.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                com.yanzhenjie.nohttp.Logger.e("初始化成功");
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void setupDatabase(){
        // Opens or creates search.db on the calling thread, which is the main thread during
        // onCreate; greenDAO's DevOpenHelper drops and recreates every table when the schema
        // version changes, so stored rows do not survive an upgrade.
        DaoMaster.DevOpenHelper helper= new DaoMaster.DevOpenHelper(this,"search.db",null);
        SQLiteDatabase db = helper.getWritableDatabase();
        daoSession=new DaoMaster(db).newSession();
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    private void initUserInfo() {
        // Restores the user saved under CodeManager.User_Info, with null passed as the fallback
        // value.
        userBean = (LoginUserBean) SharedPreferencesUtil.getBean(getApplicationContext(), CodeManager.User_Info, null);
    }

    public LoginUserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(LoginUserBean userBean) {
        // Replaces only the in-memory copy; nothing here writes it back to shared preferences.
        this.userBean = userBean;
    }


    /**
     * Absolute path of the app-private cache directory.
     */
    public String getCacheDirPath() {
        return getCacheDir().getAbsolutePath();
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public void setNetworkAvailable(boolean networkAvailable) {
        this.networkAvailable = networkAvailable;
    }
}
