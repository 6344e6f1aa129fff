/*
 * Startup and app-wide lifecycle tracking for the application's main process. onCreate returns
 * early in any other process; in the main one it reads a device identifier, wipes preferences that
 * lack a version marker, runs every SDK and UI setup step through init, and registers activity
 * lifecycle callbacks. Those callbacks share counters with the class to detect the first created
 * and last destroyed activity, which trigger a session report, and foreground and background
 * transitions. On each resume they show one queued coin message and a pending red-rain dialog.
 * getTopActivity exposes the activity between its resume and pause.
 */
package com.hh.fanliwang.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bun.miitmdid.core.JLibrary;
import com.fm.openinstall.OpenInstall;
import com.google.gson.Gson;
import com.hazz.baselibs.app.BaseApplication;
import com.hh.fanliwang.R;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.dialog.RedRainDialog;
import com.hh.fanliwang.module.main.LaunchActivity;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.JpushMessageBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;
import com.hh.fanliwang.utils.ClipboardUtil;
import com.hh.fanliwang.utils.OaidUtils;
import com.hh.fanliwang.utils.PackgeUtils;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.CoinToast;
import com.hh.fanliwang.widget.RefreshHeader;
import com.kongzue.dialog.v2.DialogSettings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import fdg.ewa.wda.AdManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import iwangzha.com.novel.manager.NovelSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.uetool.UETool;

import zlc.season.rxdownload3.core.DownloadConfig;
import zlc.season.rxdownload3.extension.ApkInstallExtension;
import zlc.season.rxdownload3.extension.ApkOpenExtension;

public class XZApplication extends BaseApplication {
    /**
     * Activities created and not yet destroyed. Reaching 0 in onActivityDestroyed sends the "1"
     * session report.
     */
    private int actitivtyCount;
    /**
     * Activities started and not yet stopped; a change from 0 to 1 marks a return to the
     * foreground.
     */
    private int resumCount;
    /**
     * Lets the "0" report fire once per process, even if the created count later drops to 0 and
     * rises to 1 again.
     */
    private boolean isFirst = true;
    /**
     * Set on resume and cleared on pause, so it is null while no activity is in the resumed state.
     */
    private Activity mActivity;
    /**
     * Public queue that other code fills; on the next resume only its first entry is shown and the
     * whole list is then cleared.
     */
    public List<JpushMessageBean> mJpushDialogData;

    @Override
    public void onCreate() {
        super.onCreate();
        //程序入口，APP多进程
        String currentProcessName = ProcessUtils.getCurrentProcessName();
        LogUtils.dTag("xzapp", "onCreate" + currentProcessName);
        // Secondary processes have a different name, so they skip init and the lifecycle
        // callbacks; an empty name is treated the same way.
        if (TextUtils.isEmpty(currentProcessName) || !currentProcessName.equals("com.hh.fanliwang")) {
            return;
        }
        try {
            // The identifier is read only above API 28 and arrives through a callback into
            // FlagBean.oaId. Any exception is swallowed so startup continues without it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                new OaidUtils(oaId -> FlagBean.oaId = oaId).getDeviceIds(getApplicationContext());
            }
        } catch (Exception e) {
        }
        //旧版本本地存储清空
        if (SPUtils.getInstance().getInt("version") < 1) {
            SPUtils.getInstance().clear();
            SPUtils.getInstance().put("version", 1);
        }
        LogUtils.dTag("xzapp", "onCreate init()");
        // Created before the callbacks are registered, so onActivityResumed can read it.
        mJpushDialogData = new ArrayList<>();
        init();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            private int visibleActivityCount;
            private int uetoolDismissY = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                actitivtyCount++;
                // Example: the first activity raises the count to 1 with isFirst true, which sends
                // "0". If every activity is destroyed and a new one is created, the count is 1
                // again but no second "0" is sent.
                if (actitivtyCount == 1 && isFirst) {
                    isFirst = false;
                    getAppSaveTime("0");
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                resumCount++;
                // The transition from 0 to 1 started activity sets both foreground flags; later
                // starts while already visible leave them unchanged.
                if (resumCount == 1) {
                    FlagBean.isFont = true;
                    FlagBean.isBack2Before = true;
                    LogUtils.d("回到前台了---" + activity.getClass().getSimpleName() + "----" + FlagBean.isBack2Before);
                }
                visibleActivityCount++;
                if (visibleActivityCount == 1) {
                    // The menu is shown only while the stored value is not negative. Setting it to -1
                    // stops a second show until a later dismiss returns a position again.
                    if (uetoolDismissY >= 0) {
                        LogUtils.d("展示UEtool" + activity.getClass().getSimpleName());
                        UETool.showUETMenu(uetoolDismissY);
                        uetoolDismissY = -1;
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mActivity = activity;
                // Coin message shown as a toast with the amount prefixed by "+"; extra entries are
                // dropped by the clear.
                if (mJpushDialogData != null && mJpushDialogData.size() > 0) {
                    JpushMessageBean jpushMessageBean = mJpushDialogData.get(0);
                    //金币任务提示
                    CoinToast.showShort("+" + jpushMessageBean.amount, jpushMessageBean.title, getResources().getString(R.string.tips_tree_task_info));
                    mJpushDialogData.clear();
                }

                // The launch screen is skipped, so stored red-rain data waits for the first other
                // activity to resume.
                if (!(mActivity instanceof LaunchActivity)) {
                    String redRainData = SPUtils.getInstance().getString("red_rain_jpush_data");
                    if (!StringUtils.isTrimEmpty(redRainData)) {
                        JpushMessageBean jpushMessageBean = new Gson().fromJson(redRainData, JpushMessageBean.class);
                        // endTime is compared against epoch milliseconds. An expired entry shows
                        // no dialog but is still erased below, so it is used at most once.
                        if (System.currentTimeMillis() < jpushMessageBean.endTime) {
                            RedRainDialog.newInstance(jpushMessageBean.url).show(activity.getFragmentManager(), "red_rain");
                        }
                        SPUtils.getInstance().put("red_rain_jpush_data", "");
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtils.d(activity.getClass().getSimpleName() + "----onActivityPaused");
                mActivity = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                resumCount--;
                visibleActivityCount--;
                // When the last visible activity stops, the menu is dismissed and the position it
                // returns re-enables showing it on the next start.
                if (visibleActivityCount == 0) {
                    uetoolDismissY = UETool.dismissUETMenu();
                    FlagBean.isFont = false;
                    LogUtils.d("隐藏UEtool" + activity.getClass().getSimpleName());
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                actitivtyCount--;
                // The last live activity being destroyed sends the "1" session report.
                if (actitivtyCount == 0) {
                    getAppSaveTime("1");
                }
            }
        });
    }

    /**
     * Null whenever no activity is between resume and pause.
     */
    public Activity getTopActivity() {
        return mActivity;
    }

    //极光分享
    private void initJg() {
        // 开启调试模式
        JShareInterface.setDebugMode(true);


        PlatformConfig platformConfig = new PlatformConfig().setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
                .setQQ("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
                .setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                        "http://sns.whalecloud.com");
        // JShareInterface设置平台信息
        JShareInterface.init(this, platformConfig);
    }

    private void initUm() {
        //关闭LOG日志
        UMConfigure.setLogEnabled(false);
        //设置支持加密
        UMConfigure.setEncryptEnabled(true);
        //不自动捕获异常
        MobclickAgent.setCatchUncaughtExceptions(false);
        // Analytics start with the channel from PackgeUtils and phone as the device type; logging
        // is off and crash capture is left to the crash reporter.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", PackgeUtils.getChanner(), UMConfigure.DEVICE_TYPE_PHONE, "");
        try {
            // Index 1 of the test device info is used as the device id. Any failure reading it is
            // ignored, leaving device_id as it was.
            LogUtils.d("XZApplication_DeviceInfo", String.format("[0]:%s [1]%s", UMConfigure.getTestDeviceInfo(this)[0], UMConfigure.getTestDeviceInfo(this)[1]));
            // The id is stored only while none is saved, so the first value persists and feeds the
            // session reports.
            if (StringUtils.isTrimEmpty(SPUtils.getInstance().getString("device_id"))) {
                SPUtils.getInstance().put("device_id", UMConfigure.getTestDeviceInfo(this)[1]);
            }
        } catch (Exception e) {
        }

    }

    //阿里百川
    private void initAlibc() {
        // Runs asynchronously; success and failure are only logged and nothing waits for them.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {

            @Override
            public void onSuccess() {
                LogUtils.d("LaunchActivity", "ali电商-初始化成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e("LaunchActivity", "ali电商---错误码---" + code + "---错误消息--" + msg);
            }

        });
    }

    private void initClipboard() {
        ClipboardUtil.init(this);
    }

    private void initRefresh() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置（优先级最低）
            return new RefreshHeader(context);
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            ClassicsFooter classicsFooter = new ClassicsFooter(context);
            // Every list using the default footer gets auto load-more and footer translation, set
            // on its layout when the footer is built.
            classicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
            layout.setEnableAutoLoadMore(true);
            layout.setEnableFooterTranslationContent(true);
            classicsFooter.setFinishDuration(0);
            return classicsFooter;
        });
    }

    /**
     * Called once from onCreate and only in the main process. The global log tag is set first so
     * the setup steps after it log under it.
     */
    private void init() {
        LogUtils.getConfig().setGlobalTag("txc_log");
        OpenInstall.init(this);
        initX5();
        initUm();
        initRefresh();
        initDialog();
        initClipboard();
        initBugly();
        initJg();
        initTTAd();
        AdManager.getInstance(this).init("YOUR_AD_APP_ID", "YOUR_AD_APP_SECRET", false);
        initAlibc();
        initDownload();
        initNovel();
    }

    private void initX5() {

        // Web core setup is asynchronous; onViewInitFinished only logs whether the core loaded.
        QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean isX5Loaded) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功

                LogUtils.d("X5内核是否加载成功---" + isX5Loaded);
            }
        });
    }

    //阅读
    private void initNovel() {
        //debug模式
        NovelSdk.setDebug(false);
        //初始化
        NovelSdk.init(
                this,
                "YOUR_NOVEL_APP_ID",
                "YOUR_NOVEL_APP_SECRET"
        );
    }

    private void initTTAd() {
        TTAdManagerHolder.init(this);
    }

    private void initBugly() {
        /* Bugly SDK初始化
         * 参数1：上下文对象
         * 参数2：appId，平台注册时得到
         * 参数3：是否开启调试模式
         */
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // 10 * 1000 = 10000 ms, so crash reports start ten seconds after launch.
        strategy.setAppReportDelay(10 * 1000);//延迟10秒上报
        strategy.setAppChannel(PackgeUtils.getChanner());
        strategy.setAppVersion("3.0.4");
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.setIsDevelopmentDevice(getApplicationContext(), false);
        // The user id is read once here, so it reflects the session present at startup.
        CrashReport.setUserId(this, UserSession.getUserId());
        // Replaces the channel set in the strategy with the channel read from manifest metadata.
        CrashReport.setAppChannel(this, Utils.getAppMetaData(this, "UMENG_CHANNEL"));
    }

    private void initDialog() {
        DialogSettings.type = 2;
        DialogSettings.dialog_theme = 0;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so secondary dex files are installed before any
        // SDK setup loads classes from them.
        MultiDex.install(base);
        //初始化移动安全联盟OAID SDK
        JLibrary.InitEntry(base);
    }

    /**
     * type is "0" when the first activity of the process is created and "1" when the last live
     * activity is destroyed. The result and any error are ignored.
     */
    public void getAppSaveTime(String type) {
        // device_id and the user id tag each report; an empty string is sent if no device id has
        // been stored yet.
        Map mapParams = new HashMap();
        mapParams.put("systemId", SPUtils.getInstance().getString("device_id"));
        mapParams.put("userId", UserSession.getUserId());
        mapParams.put("type", type);
        // The request runs on the io scheduler; both the result and any error are discarded.
        RetrofitUtils.getHttpService().getAppAliveTime(mapParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                }, throwable -> {

                });
    }

    private void initDownload() {
        // Downloads do not start on their own, are kept in a database and show notifications; the
        // two extensions install and open finished APKs.
        DownloadConfig.Builder builder = DownloadConfig.Builder.Companion.create(this)
                .enableAutoStart(false)
                .enableDb(true)
                .enableNotification(true)
                .addExtension(ApkInstallExtension.class)
                .addExtension(ApkOpenExtension.class);
        // Must run before any download is requested, since it installs the global download
        // configuration.
        DownloadConfig.INSTANCE.init(builder);
    }
}
