/*
 * Runs a task screen where the user searches a keyword in an app market, installs the listed app
 * and keeps it open for a set time, after which the task is recorded as done. onCreate reads an
 * AdData from the launch intent's "data" extra, fills the views and wires the buttons. The count
 * button applies for the task, and the copy button copies the keyword and shows a MarketPanel. The
 * panel's open action starts the market search, the countdown, the foreground polling and an
 * overlay window. All timing runs on one Handler created in onCreate: a one-second countdown over
 * remainingSeconds, and a five-second poll that adds to elapsedSeconds while the target app is in
 * front and reports completion once it reaches taskDuration. Flags keep each loop and the overlay
 * from starting twice, and onDestroy clears the Handler and removes the overlay.
 */
package com.drabevia.sdk.mdsdk;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.drabevia.sdk.mdsdk.util.AppUtil;
import com.drabevia.sdk.mdsdk.util.DeviceUtil2;
import com.drabevia.sdk.mdsdk.util.LogUtil;
import com.drabevia.sdk.mdsdk.util.ResUtil;
import com.drabevia.sdk.mdsdk.util.ToastUtil;
import com.drabevia.sdk.mdsdk.common.AdData;
import com.drabevia.sdk.mdsdk.common.TaskState;
import com.drabevia.sdk.mdsdk.market.ConfirmDialog;
import com.drabevia.sdk.mdsdk.market.GuideDialog;
import com.drabevia.sdk.mdsdk.market.MarketPanel;
import com.drabevia.sdk.mdsdk.market.MdTitleBar;
import com.drabevia.sdk.mdsdk.view.FloatView;

import java.util.List;

/**
 * 挂机界面
 */
public class MarketDetailActivity extends FragmentActivity {

    private Button openButton, copyButton, countButton;
    private ConfirmDialog marketDialog, giveUpDialog;
    private GuideDialog guideDialog;
    private TextView tipKeywordText, keywordText, titleText, coinsText, rankText, giveUpText,
            taskGuideText, asoGuideText;
    private MdTitleBar titleBar;
    /**
     * Set to true once the user confirms downloading the market app; after that the copy button
     * shows a toast instead of opening marketDialog again.
     */
    private boolean downloading;
    /**
     * Task record read from the intent extras in onCreate; it stays null when the extras are
     * missing. Its id and package name go into every report.
     */
    AdData adData;
    private String marketName, keyword, logoUrl, packageName, tipText;
    private ImageView logoImage;
    /**
     * Foreground seconds the task requires, copied from adData.getDuration(); it is compared
     * against elapsedSeconds, which grows in steps of 5.
     */
    private int taskDuration;
    private Handler handler;
    // 剩余时间，单位：s
    int remainingSeconds = 30 * 60;
    /**
     * Foreground seconds counted so far; only the polling runnable changes it, adding 5 per
     * qualifying poll.
     */
    private int elapsedSeconds = 0;
    UsageStatsManager usageStatsManager;
    /**
     * Last non-empty package read from TaskState.topPackage; it is kept between polls, so an empty
     * reading does not clear it.
     */
    private String topAppPackage = "";
    // 任务状态
    private int taskStatus;
    /**
     * While true, the polling loop skips the install check, so the install report "6" is not sent
     * again; the copy button sets it back to false when the target app is absent.
     */
    private boolean appInstalled;
    // 挂机窗口
    private WindowManager windowManager;
    // 挂机悬浮框
    private FloatView floatView;
    /**
     * Set before the overlay is added and cleared in onDestroy, so a second showFloatWindow call
     * does nothing.
     */
    private boolean floatShown = false;
    /**
     * Once true, later startCountdown calls return early, but they can still change
     * remainingSeconds beforehand, and the running loop picks up the new value.
     */
    private boolean countdownStarted = false;
    /**
     * Never reset, so polling runs at most once per activity instance, including after it
     * finishes.
     */
    private boolean pollingStarted = false;
    /**
     * Bottom panel shown after the keyword is copied; its open callback starts the market,
     * countdown, polling and overlay.
     */
    private MarketPanel marketPanel;
    private LinearLayout topGuideLayout, bottomGuideLayout;

    /**
     * Multiplies by the screen density and adds 0.5 before truncating to round to the nearest
     * pixel; for example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
     */
    private int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Produces mm:ss below one hour and hh:mm:ss from 3600 up, padding each part to two digits
     * except hours of 10 or more. For example, 9 gives "00:09", 75 gives "01:15" and 3725 gives
     * "01:02:05".
     */
    public static String formatDuration(int seconds) {
        String timeStr = "";
        if (seconds < 10) {
            timeStr = "00:0" + seconds;
        } else if (seconds < 60) {
            timeStr = "00:" + seconds;
        } else if (seconds >= 3600) {
            // Splits the total into hours, then minutes of the remainder, then seconds; for 3725
            // this gives 1, (3725 - 3600) / 60 = 2 and 3725 - 3600 - 120 = 5.
            int hour = seconds / 3600;
            int min = (seconds - hour * 3600) / 60;
            int sec = seconds - hour * 3600 - min * 60;
            if (hour < 10) {
                if (min < 10) {
                    if (sec < 10) {
                        timeStr = "0" + hour + ":0" + min + ":0" + sec;
                    } else {
                        timeStr = "0" + hour + ":0" + min + ":" + sec;
                    }
                } else {
                    if (sec < 10) {
                        timeStr = "0" + hour + ":" + min + ":0" + sec;
                    } else {
                        timeStr = "0" + hour + ":" + min + ":" + sec;
                    }
                }
            } else {
                if (min < 10) {
                    if (sec < 10) {
                        timeStr = hour + ":0" + min + ":0" + sec;
                    } else {
                        timeStr = hour + ":0" + min + ":" + sec;
                    }
                } else {
                    if (sec < 10) {
                        timeStr = hour + ":" + min + ":0" + sec;
                    } else {
                        timeStr = hour + ":" + min + ":" + sec;
                    }
                }
            }
        } else {
            // Between 60 and 3599 seconds only minutes and seconds are shown; for example, 1200
            // gives 20 and 0, so the result is "20:00".
            int min = seconds / 60;
            int sec = seconds - min * 60;
            if (min < 10) {
                if (sec < 10) {
                    timeStr = "0" + min + ":0" + sec;
                } else {
                    timeStr = "0" + min + ":" + sec;
                }
            } else {
                if (sec < 10) {
                    timeStr = min + ":0" + sec;
                } else {
                    timeStr = min + ":" + sec;
                }
            }
        }
        return timeStr;
    }

    /**
     * Returns the package most recently brought to the foreground, or "" when none is found. Below
     * Lollipop it reads the top activity of the first running task. From Lollipop on it scans
     * usage events from the last minute.
     */
    private String getTopAppPackage(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            if (runningTasks != null && !runningTasks.isEmpty()) {
                ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
                return runningTaskInfo.topActivity.getPackageName();
            }
        } else {
            UsageEvents usageEvents = null;
            UsageEvents.Event event = null;
            long ts = System.currentTimeMillis();
            String ret = "";
            // The query covers only the last 60 000 ms, so an app that came to the front earlier
            // than that produces no event here.
            long MIN = 60 * 1000;
            long begin = ts - MIN;
            event = new UsageEvents.Event();
            // The manager is fetched once and cached on the field for later polls.
            if (null == usageStatsManager) {
                usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            }
            usageEvents = usageStatsManager.queryEvents(begin, ts);
            // Each MOVE_TO_FOREGROUND event overwrites ret, so the latest such event in the window
            // decides the result.
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    ret = event.getPackageName();
                }
            }

            if (!TextUtils.isEmpty(ret)) {
                return ret;
            }
        }

        return "";
    }

    /**
     * Starts the five-second loop that counts foreground time toward taskDuration; the flag makes
     * repeated calls from the panel callbacks no-ops.
     */
    private void startTaskPolling() {
        if (pollingStarted) {
            return;
        }
        pollingStarted = true;
        // The first run happens at once; each run then re-posts itself five seconds later, except
        // after completion, when it returns without re-posting.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Two counting modes. When adData names activities, the top package and activity
                // come from TaskState, and time counts only while the named activity is on top.
                // Otherwise getTopAppPackage supplies the top package, and time counts whenever
                // the target package is in front.
                if (adData != null && !TextUtils.isEmpty(adData.getActivities())) {
                    String activity = adData.getActivities();
                    LogUtil.log("mdsdk", "top activity: " + TaskState.topActivity + " 任务activity：" + activity + " 任务时长：" + (taskDuration) + "当前时长：" + elapsedSeconds);
                    String topPackageName = TaskState.topPackage;
                    if(!TextUtils.isEmpty(topPackageName)) {
                        topAppPackage = topPackageName;
                    }
                    // Time and install checks apply only while the target package is the one in
                    // front.
                    if (packageName != null && packageName.equals(topAppPackage)) {
                        //查询已安装应用
                        if (!appInstalled) {
                            if (adData != null) {
                                // The first time the app is found installed while in front, report
                                // "6" is sent and the install is marked on adData; the copy button
                                // later checks that mark through getInstalled().
                                if (AppUtil.isAppInstalled(MarketDetailActivity.this, adData.getPackage_name())) {
                                    ActionDispatcher.execute(new ReportTask(MarketDetailActivity.this, adData.getId(), "6", adData.getPackage_name()));
                                    appInstalled = true;
                                    adData.setInstalled(1);
                                }
                            }
                        }
                        // The 5 added here matches the 5000 ms re-post delay; changing one without
                        // the other skews the count. For example, a taskDuration of 60 needs 12
                        // polls with the activity on top.
                        if (!TextUtils.isEmpty(activity) && activity.equals(TaskState.topActivity)) {
                            elapsedSeconds += 5;
                        }
                        // Completion: report "7" is sent and the record is added. The return ends
                        // the loop, and because pollingStarted stays true it cannot restart.
                        if (elapsedSeconds >= taskDuration) {
                            ActionDispatcher.execute(new ReportTask(MarketDetailActivity.this, adData.getId(), "7", adData.getPackage_name()));
                            AdManager.getInstance(MarketDetailActivity.this).addRecord(MarketDetailActivity.this, new CommonCallBack() {
                                @Override
                                public void onFailure() {

                                }

                                @Override
                                public void onFailure(String result) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.show(MarketDetailActivity.this, result);
                                        }
                                    });
                                }

                                @Override
                                public void onSuccess(String result) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.show(MarketDetailActivity.this, "任务完成");
                                            // guideDialog's confirm and cancel both call finish(),
                                            // so dismissing this message closes the screen.
                                            guideDialog.showMessage("");
                                        }
                                    });
                                }
                            }, adData);
                            return;
                        }
                    }
                } else {
                    // Without activity names, the system-reported foreground package decides.
                    String topApp = getTopAppPackage(MarketDetailActivity.this);
                    LogUtil.debug("mdsdk", "market top app is " + topApp);
                    if (packageName != null && packageName.equals(topApp)) {
                        //查询已安装应用
                        if (!appInstalled) {
                            if (adData != null && AppUtil.isAppInstalled(MarketDetailActivity.this, adData.getPackage_name())) {
                                appInstalled = true;
                                ActionDispatcher.execute(new ReportTask(MarketDetailActivity.this, adData.getId(), "6", adData.getPackage_name()));
                                adData.setInstalled(1);
                            }
                        }
                        // Here every poll with the target in front counts, whatever activity it
                        // shows.
                        elapsedSeconds += 5;
                        LogUtil.debug("mdsdk", "market top time " + elapsedSeconds + "  duration:" + taskDuration);
                        // Same completion path as above: report "7", add the record, then stop by
                        // returning before the re-post.
                        if (elapsedSeconds >= taskDuration) {
                            //上报完成事件
                            ActionDispatcher.execute(new ReportTask(MarketDetailActivity.this, adData.getId(), "7", adData.getPackage_name()));
                            LogUtil.debug("mdsdk", "订单完成");
                            AdManager.getInstance(MarketDetailActivity.this).addRecord(MarketDetailActivity.this, new CommonCallBack() {
                                @Override
                                public void onFailure() {

                                }

                                @Override
                                public void onFailure(String result) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.show(MarketDetailActivity.this, result);
                                        }
                                    });
                                }

                                @Override
                                public void onSuccess(String result) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.show(MarketDetailActivity.this, "任务完成");
                                            guideDialog.showMessage("");
                                        }
                                    });
                                }
                            }, adData);
                            return;
                        }
                    }
                }
                // 使用handler.postDelayed来定时执行任务
                handler.postDelayed(this, 5000); // 每5000毫秒（5秒）执行一次
            }
        });
    }

    /**
     * 显示挂机悬浮窗
     */
    private void showFloatWindow() {
        // 如果 FloatWindow 已经显示，或者当前 Activity 正在结束，则不再显示 FloatWindow.
        if (MarketDetailActivity.this.isFinishing() || floatShown) {
            // Skipping when the activity is finishing avoids adding an overlay that onDestroy may
            // already have passed.
            return;
        }
        floatShown = true;
        if (windowManager == null) {
            // The window manager is taken from the application context and kept on the field for
            // reuse.
            windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        // 创建悬浮窗口布局参数
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_TOAST,
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.RGBA_8888
        );

        // The window type depends on the SDK level. Later checks overwrite earlier ones, so on 8.0
        // and above both the N_MR1 and O branches run and TYPE_APPLICATION_OVERLAY wins.
        // NOT_FOCUSABLE and NOT_TOUCH_MODAL let key input and outside touches reach the windows
        // below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // android 7.1 适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // android 8.0 处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        //确定悬浮窗的开启位置
        layoutParams.x = 30;
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner, so the overlay sits
        // 30 px from the left edge.
        layoutParams.y = 0;
        Point screenSize = new Point();
        windowManager.getDefaultDisplay().getSize(screenSize);
        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Places the top of the overlay 320 dp above the bottom edge; for a 1920 px tall screen at
        // density 3.0 that is 1920 - 960 = 960 px from the top.
        layoutParams.y = screenHeight - dpToPx(MarketDetailActivity.this, 320);

        floatView = new FloatView(MarketDetailActivity.this);
        floatView.setParams(layoutParams);
        floatView.setIsShowing(true);
        // The overlay shows the task data and the same tipText that openMarket toasts.
        floatView.bindData(adData, tipText);
        // Added to the system window manager, so it stays over other apps until onDestroy removes
        // it.
        windowManager.addView(floatView, layoutParams);
    }

    private void startCountdown() {
        // A null handler means onDestroy has run, so no countdown is started after teardown.
        if (countdownStarted || handler == null) {
            return;
        }
        countdownStarted = true;
        // The count button becomes the timer display and the give-up link appears once counting
        // starts.
        countButton.setVisibility(View.VISIBLE);
        giveUpText.setVisibility(View.VISIBLE);
        // Each tick shows the value and then decrements it. Starting from 2, the ticks show
        // "00:02" and then "00:01"; the second tick drops the value to 0 and replaces the text
        // with the expired message at once. A final tick shows "00:00", posts nothing more and
        // sets the expired text again. Starting at 0 shows the expired text immediately, and no
        // tick is posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                countButton.setText(formatDuration(remainingSeconds));
                if (remainingSeconds > 0) {
                    remainingSeconds--;
                    handler.postDelayed(this, 1000); // 每隔1秒执行一次
                }
                if (remainingSeconds == 0) {
                    countButton.setText("任务已过期");
                    // Once expired, the copy button can no longer start the search flow.
                    copyButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * Looks up the platform dimension by name and returns 0 when the resource is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * 打开应用市场搜索关键词
     * @param keyword
     * @param packageName 应用市场包名
     */
    public void openMarket(String keyword, String packageName) {
        //上报启动事件
        ActionDispatcher.execute(new ReportTask(MarketDetailActivity.this, adData.getId(), "5", adData.getPackage_name()));

        // Report "5" is sent before the launch attempt, so it is sent even when no market can
        // open. A failed launch, for example when no app handles market URIs, is caught and
        // printed, and the tip toast is then skipped.
        try {
            // Uri.encode escapes spaces and non-ASCII characters so that a keyword in any script
            // survives in the query string.
            String uriStr = "market://search?q=" + Uri.encode(keyword);
            Uri uri = Uri.parse(uriStr);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            // Needed because the target market runs as a separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            ToastUtil.show(this, tipText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制
     * @param key
     * @param str
     */
    public void copyText(String key, String str) {
        // The success toast is shown before the clip is set; the key is used as the clip's label.
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(key, str);
        clipboardManager.setPrimaryClip(clipData);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);

        // Lollipop and later colour the system status bar directly. Older versions add a plain
        // view of status-bar height to the decor view instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#E43C3D"));
        } else {
            // 获取根视图
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();

            // 创建一个自定义的颜色条
            View colorBar = new View(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            colorBar.setBackgroundColor(Color.parseColor("#E43C3D"));
            decorView.addView(colorBar, params);
        }

        // Layouts and ids are resolved by name at runtime through ResUtil rather than through
        // generated R constants.
        setContentView(ResUtil.getResId(this, "layout", "mdtec_market_detail"));
        // Opening the market needs a permission check first. When it is required and not granted,
        // the steps run only from the checkPermissionAndDownload callback; otherwise they run at
        // once. Either way the order is: open the market, start the countdown, start polling, show
        // the overlay if allowed, and dismiss the panel.
        marketPanel = new MarketPanel(this, new MarketPanel.PanelListener() {
            @Override
            public void onOpenMarket() {
                if (AppUtil.needsPermission(MarketDetailActivity.this) && !AppUtil.hasPermission(MarketDetailActivity.this)) {
                    AdManager.getInstance(MarketDetailActivity.this).checkPermissionAndDownload(MarketDetailActivity.this, new PermissionDialog.ActionCallback() {
                        @Override
                        public void onAction() {
                            openMarket(keyword, adData.getMarketPackage());
                            startCountdown();
                            startTaskPolling();
                            // The overlay is optional: the countdown and polling run even when
                            // overlays are not allowed.
                            if(AppUtil.canShowFloatWindow(MarketDetailActivity.this)) {
                                showFloatWindow();
                            }
                            //关闭面板
                            marketPanel.dismissPanel();
                        }
                    }, DeviceUtil2.getDeviceInfo(MarketDetailActivity.this));
                    return;
                }
                openMarket(keyword, adData.getMarketPackage());
                startCountdown();
                startTaskPolling();
                if(AppUtil.canShowFloatWindow(MarketDetailActivity.this)) {
                    showFloatWindow();
                }
                //关闭面板
                marketPanel.dismissPanel();
            }
        });

        // Every view is looked up by its resource name; a missing name leaves the field null.
        keywordText = findViewById(ResUtil.getResId(this, "id", "tv_keyword"));
        copyButton = findViewById(ResUtil.getResId(this, "id", "tv_copy"));
        titleText = findViewById(ResUtil.getResId(this, "id", "title"));
        coinsText = findViewById(ResUtil.getResId(this, "id", "tv_coins"));
        giveUpText = findViewById(ResUtil.getResId(this, "id", "tv_giveup"));
        tipKeywordText = findViewById(ResUtil.getResId(this, "id", "tv_tip_keyword"));
        openButton = findViewById(ResUtil.getResId(this, "id", "tv_open"));
        logoImage = findViewById(ResUtil.getResId(this, "id", "iv_logo"));
        rankText = findViewById(ResUtil.getResId(this, "id", "tv_rank"));
        countButton = findViewById(ResUtil.getResId(this, "id", "btn_count"));
        titleBar = findViewById(ResUtil.getResId(this, "id", "titlebar"));
        taskGuideText = findViewById(ResUtil.getResId(this, "id", "tv_task_guide"));
        asoGuideText = findViewById(ResUtil.getResId(this, "id", "tv_aso_guide"));
        topGuideLayout = findViewById(ResUtil.getResId(this, "id", "ll_guide_top"));
        bottomGuideLayout = findViewById(ResUtil.getResId(this, "id", "ll_guide_bottom"));

        // guideDialog is shown only after a completed task, and either button closes the activity.
        guideDialog = new GuideDialog(this, null, null, new GuideDialog.GuideListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        guideDialog.setButtonText("知道啦");

        titleBar.setTitleText("任务详情");
        // The no-argument Handler binds to the main thread's Looper here, so the countdown and
        // polling runnables can touch views directly.
        handler = new Handler();
        // Without extras, adData and keyword stay null; string concatenation then shows the word
        // "null" in keywordText.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            adData = (AdData) bundle.getSerializable("data");
            if (adData != null) {
                taskDuration = adData.getDuration();
                marketName = adData.getMarketName();
                keyword = adData.getKeyword();
                packageName = adData.getPackage_name();
                // 当前时间戳，单位：s
                long currentTime = System.currentTimeMillis() / 1000;
                long lastApplyTime = adData.getLastapplytime();
                // When an ASO guide is present, it replaces both standard guide layouts and is
                // rendered from HTML.
                if (!TextUtils.isEmpty(adData.getAso_guide())) {
                    topGuideLayout.setVisibility(View.GONE);
                    bottomGuideLayout.setVisibility(View.GONE);
                    asoGuideText.setText(Html.fromHtml(adData.getAso_guide()));
                    asoGuideText.setVisibility(View.VISIBLE);
                }
                taskGuideText.setText(TextUtils.isEmpty(adData.getTask_guide()) ? "" :
                        Html.fromHtml(adData.getTask_guide()));
                // 最后一次申请和当前的时间差，单位：s
                int gap = (int) (currentTime - lastApplyTime);
                int timeout = adData.getTimeout();
                if (gap < timeout) {
                    remainingSeconds = timeout - gap;
                    taskStatus = adData.getStatus();
                    // A task already applied for (status 1) resumes its countdown with the count
                    // button disabled and copying enabled.
                    if(taskStatus == 1) {
                        startCountdown();
                        countButton.setEnabled(false);
                        copyButton.setEnabled(true);
                    }
                } else {
                    // The window has passed, so the countdown is not started and shows nothing
                    // until a new apply succeeds.
                    remainingSeconds = 0;
                }
                logoUrl = adData.getLogo();
                Glide.with(this).load(logoUrl).into(logoImage);
                titleText.setText("在" + adData.getMarketName() + "搜索" + adData.getKeyword());
                coinsText.setText(adData.getPrice());

                tipKeywordText.setText(keyword);

                rankText.setText(adData.getRank() + "");
                // Shown as a toast after the market opens and bound into the overlay.
                tipText = "搜索关键词“" + adData.getKeyword() + "”,排名在第" + adData.getRank() + "左右,找到图标对应的应用，下载该应用并打开";

                // Confirming starts the market download through DownloadTask and the system
                // DownloadManager, and sets downloading so the copy button stops offering the
                // dialog.
                marketDialog = new ConfirmDialog(this, null, "当前设备需要安装“" + adData.getMarketName() + "”后才能继续下载应用\n是否下载应用市场",
                        new ConfirmDialog.DialogListener() {

                            @Override
                            public void onConfirm() {
                                downloading = true;
                                Toast.makeText(MarketDetailActivity.this, "正在下载" + adData.getMarketName(),
                                        Toast.LENGTH_LONG).show();

                                // 使用系统下载控件下载
                                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

                                ActionDispatcher.execute(new DownloadTask(MarketDetailActivity.this, adData.getMarketUrl(), adData.getMarketName(),
                                        downloadManager, adData.getId(), "market", adData.getMarketPackage()));
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                // The confirm action stops with a toast if the target app is installed but not
                // recorded as installed. Otherwise it applies for the task. It then offers the
                // market download if the market is absent and sends report "2", whether or not the
                // apply succeeds.
                giveUpDialog = new ConfirmDialog(this, null, "你有正在进行的任务,是否放弃",
                        new ConfirmDialog.DialogListener() {

                            @Override
                            public void onConfirm() {


                                if (AppUtil.isAppInstalled(MarketDetailActivity.this, adData.getPackage_name()) && adData.getInstalled() == 0) {
                                    ToastUtil.show(MarketDetailActivity.this, "系统检测到已经安装了该应用，建议卸载后到应用市场重新安装");
                                    return;
                                } else {
                                    AdManager.getInstance(MarketDetailActivity.this).applyAsoTask(MarketDetailActivity.this, new CommonCallBack() {
                                        @Override
                                        public void onFailure() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.show(MarketDetailActivity.this, "网络异常,请稍后再试");
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure(String result) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.show(MarketDetailActivity.this, "网络异常,请稍后再试");
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(String result) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // On success the timer restarts from the full
                                                    // timeout. If a countdown is already running,
                                                    // startCountdown returns early, but the loop
                                                    // continues from the new value.
                                                    remainingSeconds = adData.getTimeout();
                                                    startCountdown();
                                                    countButton.setEnabled(false);
                                                    giveUpText.setVisibility(View.VISIBLE);
                                                    copyButton.setEnabled(true);
                                                }
                                            });
                                        }
                                    }, adData);
                                }
                                if (!AppUtil.isAppInstalled(MarketDetailActivity.this,  adData.getMarketPackage())) {
                                    marketDialog.showDialog();
                                }
                                //上报申请事件
                                ActionDispatcher.execute(new ReportTask(MarketDetailActivity.this, adData.getId(), "2", adData.getPackage_name()));
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                // Both dialogs get the same cancel and confirm labels.
                marketDialog.setCancelText("取消");
                marketDialog.setConfirmText("确定");
                giveUpDialog.setCancelText("取消");
                giveUpDialog.setConfirmText("确定");
            }
        }
        // The keyword is shown in quotes even when adData is missing.
        keywordText.setText("“" + keyword + "”");
        copyButton.setText("点击按钮复制关键词");
        // Three cases. If the target is installed and recorded as installed, the button reports
        // "4", copies the keyword and shows the panel. If it is installed but not recorded, a
        // toast asks for a reinstall through the market. If it is absent, the same copy-and-panel
        // path runs when the market is present; otherwise the market download is offered once and
        // a toast is shown after that.
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果当前设备安装了目标APP，复制关键词
                if (AppUtil.isAppInstalled(MarketDetailActivity.this, adData.getPackage_name())) {
                    // getInstalled() is 1 only after the polling loop has seen the install, so an
                    // app installed outside the task is refused.
                    if (adData.getInstalled() == 1) {
                        appInstalled = true;
                        //上报按钮被按事件
                        ActionDispatcher.execute(new ReportTask(MarketDetailActivity.this, adData.getId(), "4", adData.getPackage_name()));

                        // 复制关键词到剪贴板
                        copyText("keyword", keyword);

                        // 唤起后显示底部面板，提示已启动xxx市场，在搜索框粘贴关键词进行搜索，排名在第xx左右的应用下载并打开。
                       marketPanel.showPanel(adData.getRank() + "", logoUrl);

                    } else {
                        ToastUtil.show(MarketDetailActivity.this, "系统检测到已经安装了该应用，建议卸载后到应用市场重新安装");
                    }
                } else {
                    if (AppUtil.isAppInstalled(MarketDetailActivity.this,  adData.getMarketPackage())) {
                        //上报按钮被按事件
                        ActionDispatcher.execute(new ReportTask(MarketDetailActivity.this, adData.getId(), "4", adData.getPackage_name()));
                        // 复制关键词到剪贴板
                        copyText("keyword", keyword);
                        // The target is absent, so the polling loop will check for its install
                        // again.
                        appInstalled = false;
                        // 唤起后显示底部面板，提示已启动xxx市场，在搜索框粘贴关键词进行搜索，排名在第xx左右的应用下载并打开。
                        marketPanel.showPanel(adData.getRank() + "", logoUrl);
                    } else {
                        //应用市场未安装，弹出窗口提示下载应用市场
                        if (!downloading) {
                            marketDialog.showDialog();
                        } else {
                            ToastUtil.show(MarketDetailActivity.this, "应用市场没有安装好哟");
                        }
                    }
                }
            }
        });
        // Launches the target app when it is installed and does nothing otherwise.
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtil.isAppInstalled(MarketDetailActivity.this, packageName)) {
                    AppUtil.launchApp(MarketDetailActivity.this, packageName);
                }
            }
        });

        // When marketStatus is 1 the button opens giveUpDialog. Otherwise it refuses if the target
        // is installed but unrecorded, runs the permission check when one is needed, offers the
        // market download when the market is missing, or applies for the task. Report "2" at the
        // end is sent on every path except the two early returns; the permission path sends it
        // from its own callback.
        countButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果已经申请任务
                if (adData.getMarketStatus() == 1) {
                    giveUpDialog.showDialog();
                    return;
                } else {
                    // 如果当前设备安装了目标APP
                    if (AppUtil.isAppInstalled(MarketDetailActivity.this, adData.getPackage_name()) && adData.getInstalled() == 0) {
                        ToastUtil.show(MarketDetailActivity.this, "系统检测到已经安装了该应用，建议卸载后到应用市场重新安装");
                        return;
                    } else {
                        if(AppUtil.needsPermission(MarketDetailActivity.this) && !AppUtil.hasPermission(MarketDetailActivity.this)) {
                            AdManager.getInstance(MarketDetailActivity.this).checkPermissionAndDownload(MarketDetailActivity.this, new PermissionDialog.ActionCallback() {
                                @Override
                                public void onAction() {
                                    // The same apply-or-download choice as below, deferred until
                                    // the permission flow calls back.
                                    marketPanel.dismissPanel();
                                    if (!AppUtil.isAppInstalled(MarketDetailActivity.this,  adData.getMarketPackage())) {
                                        marketDialog.showDialog();
                                    } else {
                                        AdManager.getInstance(MarketDetailActivity.this).applyAsoTask(MarketDetailActivity.this, new CommonCallBack() {
                                            @Override
                                            public void onFailure() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtil.show(MarketDetailActivity.this, "网络异常,请稍后再试");
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFailure(String result) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtil.show(MarketDetailActivity.this, "网络异常,请稍后再试");
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onSuccess(String result) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        remainingSeconds = adData.getTimeout();
                                                        startCountdown();
                                                        countButton.setEnabled(false);
                                                        // Both adData and the field are marked as applied,
                                                        // matching what onCreate reads as status 1 on a
                                                        // later launch.
                                                        adData.setStatus(1);
                                                        taskStatus = 1;
                                                        giveUpText.setVisibility(View.VISIBLE);
                                                        copyButton.setEnabled(true);

                                                        Toast.makeText(MarketDetailActivity.this, "任务申请成功", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        }, adData);
                                    }

                                    //上报申请事件
                                    ActionDispatcher.execute(new ReportTask(MarketDetailActivity.this, adData.getId(), "2", adData.getPackage_name()));
                                }
                            }, DeviceUtil2.getDeviceInfo(MarketDetailActivity.this));
                            return;
                        } else if (!AppUtil.isAppInstalled(MarketDetailActivity.this,  adData.getMarketPackage())) {
                            marketDialog.showDialog();
                        } else {
                            AdManager.getInstance(MarketDetailActivity.this).applyAsoTask(MarketDetailActivity.this, new CommonCallBack() {
                                @Override
                                public void onFailure() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.show(MarketDetailActivity.this, "网络异常,请稍后再试");
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(String result) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.show(MarketDetailActivity.this, "网络异常,请稍后再试");
                                        }
                                    });
                                }

                                @Override
                                public void onSuccess(String result) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            remainingSeconds = adData.getTimeout();
                                            startCountdown();
                                            countButton.setEnabled(false);
                                            adData.setStatus(1);
                                            taskStatus = 1;
                                            giveUpText.setVisibility(View.VISIBLE);
                                            copyButton.setEnabled(true);
                                            Toast.makeText(MarketDetailActivity.this, "任务申请成功", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }, adData);
                        }
                    }
                }

                //上报申请事件
                ActionDispatcher.execute(new ReportTask(MarketDetailActivity.this, adData.getId(), "2", adData.getPackage_name()));
            }
        });
        // Report "3" is sent before the cancel request. The screen closes only when cancelAso
        // succeeds, and both failure callbacks do nothing.
        giveUpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上报放弃事件
                ActionDispatcher.execute(new ReportTask(MarketDetailActivity.this, adData.getId(), "3", adData.getPackage_name()));

                AdManager.getInstance(MarketDetailActivity.this).cancelAso(MarketDetailActivity.this, new CommonCallBack() {
                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onFailure(String result) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MarketDetailActivity.this, "任务已取消", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }
                }, adData);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing every callback stops both the countdown and polling loops; nulling the
            // handler makes later startCountdown calls no-ops.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (floatView != null) {
            // floatView is non-null only if showFloatWindow got as far as creating it.
            floatView.setIsShowing(false);
        }
        floatShown = false;
        if (windowManager != null && floatView != null) {
            // removeViewImmediate detaches the overlay synchronously, before the activity is gone.
            windowManager.removeViewImmediate(floatView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (marketPanel != null) {
            // Refreshes the panel each time the screen returns to the front, such as after the
            // market has been opened.
            marketPanel.refresh();
        }
    }
}
