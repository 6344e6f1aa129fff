/*
 * Holds the SDK's shared state in one process-wide instance: settings kept in a private
 * SharedPreferences file, a server token, and several maps that other SDK classes reach through
 * package-private getters. Public entry points load task lists through AdLoader, run usage-access
 * and storage-permission checks before a task starts, and put a TaskRequest on TaskState before
 * handing the ad to TaskHandler. The request methods build a query and sign it with EncryptUtil or
 * Md5Util, send it through HttpUtil, and read a JSON reply in which "code" 1 means success. The
 * initialized flag is set only after init's asynchronous token request returns a non-empty token.
 * requestAppLinkTask, getCplGameList and getWakeUpList check that flag; until it is set they start
 * init again and report failure at once.
 */
package com.drabevia.sdk.mdsdk;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.drabevia.sdk.mdsdk.common.AdConfig;
import com.drabevia.sdk.mdsdk.common.AdData;
import com.drabevia.sdk.mdsdk.common.TaskState;
import com.drabevia.sdk.mdsdk.util.AppUtil;
import com.drabevia.sdk.mdsdk.util.DeviceUtil2;
import com.drabevia.sdk.mdsdk.util.EncryptUtil;
import com.drabevia.sdk.mdsdk.util.HttpUtil;
import com.drabevia.sdk.mdsdk.util.LogUtil;
import com.drabevia.sdk.mdsdk.util.Md5Util;
import com.drabevia.sdk.mdsdk.util.SpUtil;
import com.drabevia.sdk.mdsdk.util.ToastUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdManager {
    /**
     * Declared volatile so the double-checked locking in getInstance never lets another thread see
     * a partly built instance.
     */
    private static volatile AdManager instance;
    public static boolean debugEnabled;
    /**
     * When set, requestAppLinkTask, applyAsoTask, addRecord, cancelAso, getTreasureChestTask and
     * posTreasureChestReward use test hosts. getTaskIsDone ignores this flag.
     */
    public static boolean testMode;
    /**
     * Holds the application context, not the caller's Activity, so the long-lived singleton does
     * not keep an Activity alive.
     */
    protected Context context;
    public ToastListener toastListener;
    /**
     * Receives the work once a request is queued: forwarding events, cancelling, starting tasks,
     * deep links, mini programs and market tasks.
     */
    private TaskHandler taskHandler;
    /**
     * Requests the token during init and loads every ad and task list.
     */
    private AdLoader adLoader;
    private AppInstallReceiver appInstallReceiver;
    /**
     * Each call to checkPermissionAndDownload, applyMarketTask or openOrDownLoadApps replaces this
     * field. The inner callbacks read the field rather than a local copy, so they act on the
     * dialog that was created last.
     */
    PermissionDialog permissionDialog;
    ScreenReceiver screenReceiver;

    public static AdConfig adConfig;
    /**
     * Keys are DownloadManager ids. cancelDownload and onAppExit remove every positive id from the
     * system download queue. Entries are added by other classes through getDownloadIds.
     */
    private final Map<Long, String> downloadIds;
    private final Map<Long, String> downloadNames;
    /**
     * openOrDownLoadApps looks up an ad here by AdData.getId() to build the TaskRequest. The ad
     * must already be stored under its id before a task is started.
     */
    private final Map<String, AdData> adDataById;
    private final Map<String, AdData> adDataCache;
    /**
     * Exposed unchanged through the public getFromMap.
     */
    private final Map<Long, Map<String, String>> fromParams;
    private final Map<String, String> stringParams;
    /**
     * Stays false until requestToken delivers a non-empty token, and goes back to false when the
     * token request reports onFailure().
     */
    private boolean initialized;
    private RewardListener rewardListener;
    private AppDownloadListener downloadListener;
    /**
     * Starts as an empty string and is replaced only by a non-empty token from init.
     * requestAppLinkTask appends it straight after the base URL.
     */
    private String token;
    public static String sdkVersion = "1.2.5.5";
    /**
     * These two statics are reset to empty strings in the constructor. openOrDownLoadApps sets
     * them from the AdData just before a task is built, so they describe the most recent task
     * start.
     */
    static String downloadFrom;
    static String downloadPackageName;


    /**
     * Double-checked locking, so only the first caller's context is used; the context passed on
     * any later call is ignored.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The context field is assigned before ToastUtil.init and registerReceivers because both of
     * them use it. TaskLoader receives the context exactly as the caller passed it.
     */
    private AdManager(Context context) {
        this.token = "";
        this.initialized = false;
        this.adDataById = new HashMap<>();
        this.stringParams = new HashMap<>();
        this.rewardListener = null;
        this.context = context.getApplicationContext();
        this.taskHandler = new TaskLoader(context);
        adLoader = new DefaultAdLoader();
        this.downloadIds = new HashMap<>();
        this.downloadNames = new HashMap<>();
        this.adDataCache = new HashMap<>();
        this.fromParams = new HashMap<>();
        ToastUtil.init(this.context);
        downloadFrom = "";
        downloadPackageName = "";
        registerReceivers();

    }

    /**
     * Each receiver is created and registered only while its field is null, so a second call does
     * not register it twice. onAppExit clears both fields after unregistering.
     */
    private void registerReceivers() {
        if (screenReceiver == null) {
            screenReceiver = new ScreenReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            context.registerReceiver(screenReceiver, intentFilter);
        }
        if (appInstallReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a "package:" data URI. Without this scheme the filter would
            // match none of the three package actions.
            intentFilter.addDataScheme("package");
            appInstallReceiver = new AppInstallReceiver();
            context.registerReceiver(appInstallReceiver, intentFilter);
        }
    }

    /**
     * Returns the live map, so callers that add ids change the set that cancelDownload and
     * onAppExit remove.
     */
    Map<Long, String> getDownloadIds() {
        return this.downloadIds;
    }

    void forwardEvent(int taskType, String from, String packageName) {
        taskHandler.forward(taskType, from, packageName);
    }

    /**
     * Wraps a CommonCallBack in the ResponseHandler that requestAppLinkTask expects. A reply code
     * of 1 becomes onSuccess("1"); any other code becomes onFailure with the server message; a
     * transport or parse error becomes onFailure() with no message.
     */
    void startAppLinkTask(final Activity activity, final CommonCallBack callBack, String applinkid, String pkg, String from) {
        requestAppLinkTask(activity, new ResponseHandler() {
            @Override
            public Object parse(AdResponse adResponse) {
                return null;
            }

            @Override
            public void onError(int StatusCode, Exception exception) {
                callBack.onFailure();
            }

            @Override
            public void onSuccess(Object obj, AdResponse response) {
                // This is the code requestAppLinkTask read from the reply; it is -1 when the JSON
                // had no "code" field.
                int code = response.getCode();
                if (null != callBack) {
                    if (code == 1) {
                        callBack.onSuccess("1");
                    } else {
                        callBack.onFailure(response.getMsg());
                    }

                }
            }
        }, applinkid, pkg, from);
    }

    /**
     * When the SDK is not initialized yet, this starts init with the stored cid and secret and
     * fails the listener at once; the caller has to try again after the token arrives. When it is
     * initialized, it collects device details into a JSON object, builds a plain query string,
     * encrypts that whole string and sends the result as the sign parameter next to the token.
     */
    void requestAppLinkTask(Activity activity, final TaskListener listener, String applinkid, String pkg, String from) {
        if (!this.initialized) {
            init(activity, getSetting(Constants.CID_KEY), getSetting(Constants.SECRET_KEY));
            if (listener != null) {
                listener.onError(new Exception());
            }
            return;
        }
        JSONObject jSONObject = new JSONObject();
        // JSONObject.put only throws for null keys or non-finite numbers. If it did throw, the
        // fields added so far are still sent.
        try {
            jSONObject.put("bright", DeviceUtil2.getBrightness(activity) + "");
            jSONObject.put("connectionType", DeviceUtil2.getConnectionType(activity));
            jSONObject.put("operatorType", DeviceUtil2.getOperatorType(activity));
            jSONObject.put("screenWidth", DeviceUtil2.getScreenWidth(activity));
            jSONObject.put("screenHeight", DeviceUtil2.getScreenHeight(activity));
            jSONObject.put("density", DeviceUtil2.getDensity(activity));
            jSONObject.put("userAgent", DeviceUtil2.getUserAgent(activity));
            jSONObject.put("vendor", DeviceUtil2.getVendor());
            jSONObject.put("model", Build.MODEL);
            jSONObject.put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example of the built string:
        // "applinkid=42&time=1700000000000&extra={...}&from=list&package=com.x&cid=7". Only the
        // encrypted result is URL-encoded; the values inside it are not escaped one by one.
        String params = "applinkid=" + applinkid + "&time=" + System.currentTimeMillis() + "&extra=" + jSONObject.toString() + "&from=" + from + "&package=" +
                pkg + "&cid=" + getSetting(Constants.CID_KEY);
        // The token is appended straight to the base URL, so the base has to end in a "token="
        // parameter, as the test URL does. The encrypted query follows as "&sign=".
        HttpUtil.get((testMode ? "http://test-api.sample-ads.example/api/ads/appismy?token=" : Constants.getApiUrl()) + token + "&sign=" + URLEncoder.encode
                (EncryptUtil.encrypt(params)), new CommonCallBack() {
            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onError(new Exception());
                }
            }

            @Override
            public void onSuccess(String str) {
                // A null body reaches neither listener callback.
                if (str != null) {

                    // 解析string，获得有效信息
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        if (jSONObject != null) {
                            // optInt falls back to -1 when "code" is missing or not a number.
                            // Callers that treat only 1 as success therefore read that case as a
                            // failure.
                            int code = jSONObject.optInt("code", -1);
                            String msg = jSONObject.optString("msg");

                            if (listener != null) {
                                // The message and code are passed on with an empty map. The
                                // listener judges success from the code.
                                AdResponse adResponse = new AdResponse("" + msg, new HashMap<>(), code);
                                listener.onResponse(adResponse);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new Exception());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String str) {

            }
        });
    }

    /**
     * There are two mutually exclusive paths. If the device runs Lollipop or later, supports usage
     * stats and lacks usage access, a dialog is shown. Its first tap opens the usage-access
     * settings and TipActivity, then rewires the dialog so that a second tap checks access again;
     * if access was granted, it calls onGotoClick and queues a market request for packageName.
     * Otherwise, the storage permissions are checked, and the request is queued only when both are
     * granted and the network is up. onGotoClick runs only on the dialog path.
     */
    void checkPermissionAndDownload(final Activity activity, final PermissionDialog.ActionCallback onGotoClick, final String packageName) {
        final String appName = getSetting("app_name");
        final String iconUrl = getSetting("iconUrl");
        // The dialog text includes the app name stored by setAppName, which is "" if it was never
        // set.
        permissionDialog = new PermissionDialog(activity, null, "请开启" + appName + "有权查看使用情况权限", new PermissionDialog.ActionCallback() {
            @Override
            public void onAction() {
                // Checked again on tap because the user may have granted access while the dialog
                // was open. If access is already there, the tap does nothing.
                if (AppUtil.isUsageStatsSupported(activity) && !AppUtil.hasUsageAccess(activity)) {
                    activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                    final Intent intent = new Intent(activity, TipActivity.class);
                    intent.putExtra("name", appName);
                    // Above Android N, TipActivity starts straight after the settings screen. At N
                    // or below, the same activity starts inside the delayed runnable instead.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        activity.startActivity(intent);
                    }
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                                Intent intent = new Intent(activity, TipActivity.class);
                                intent.putExtra("name", appName);
                                activity.startActivity(intent);
                            }
                            // After the 1200 ms delay the dialog text changes, so the same dialog
                            // now serves as the confirmation prompt.
                            permissionDialog.setMessage("设置好了");
                        }
                    }, 1200);

                    // Swapping the callback makes the next tap verify access instead of opening
                    // the settings screen again.
                    permissionDialog.setCallback(new PermissionDialog.ActionCallback() {
                        @Override
                        public void onAction() {
                            if (!AppUtil.hasUsageAccess(activity)) {
                                ToastUtil.show(activity, "还没有设置好哦");
                                permissionDialog.dismiss();
                            } else {
                                onGotoClick.onAction();
                                // Market requests use task type 0 and the from value "market".
                                // TaskState picks them up from its queue.
                                TaskRequest req = new TaskRequest();
                                req.setPackageName(packageName);
                                req.setFrom("market");
                                req.setTaskType(0);
                                TaskState.enqueue(req);
                            }
                            permissionDialog.dismiss();
                        }
                    });
                }
            }
        });
        // Together with the negated test on the next statement, this makes exactly one of the two
        // paths run on each call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && AppUtil.isUsageStatsSupported(activity) && !AppUtil.hasUsageAccess(activity)) {
            permissionDialog.show(appName, iconUrl);
        }

        if (!(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && AppUtil.isUsageStatsSupported(activity) && !AppUtil.hasUsageAccess(activity))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Each missing permission is requested on its own, with request code 1, and the
                // method returns. The caller must call again after the user answers, or the
                // download is never queued.
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    return;
                }
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    return;
                }
            }
            if (HttpUtil.isNetworkAvailable(activity)) {
                TaskRequest req = new TaskRequest();
                req.setPackageName(packageName);
                req.setFrom("market");
                req.setTaskType(0);
                TaskState.enqueue(req);
            } else {
                ToastUtil.show(activity, "网络异常");
            }
        }

    }

    /**
     * Signs "applinkid=<id>&package=<pkg>&cid=<cid>" with EncryptUtil and URL-encodes the result.
     * The token is read from the "token" preference through SpUtil, not from the token field. A
     * reply code of 1 gives onSuccess("1"); any other code gives onFailure(msg); parse and
     * transport errors give onFailure().
     */
    void applyAsoTask(Context context, final CommonCallBack callBack, final AdData adData) {
        String params = "applinkid=" + adData.getId() + "&package=" + adData.getPackage_name() + "&cid=" + getSetting(Constants.CID_KEY);
        HttpUtil.get((testMode ? "http://test-api.sample-ads.example/api/aso/applya" : "http://api.sample-ads.example/api/aso/applya") + "?sign=" + URLEncoder.encode(EncryptUtil
                .encrypt(params)) + "&token=" + SpUtil.get(context, Constants.PREF_NAME, "token", ""), new CommonCallBack() {
            @Override
            public void onFailure() {
                if (callBack != null) {
                    callBack.onFailure();
                }
            }

            @Override
            public void onSuccess(String str) {
                if (str != null) {

                    // 解析string，获得有效信息
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        if (jSONObject != null) {
                            int code = jSONObject.optInt("code", -1);
                            String msg = jSONObject.optString("msg");

                            // This also covers the -1 that optInt returns when the reply has no
                            // "code" field.
                            if (code != 1) {
                                callBack.onFailure("" + msg);
                                return;
                            } else {
                                if (callBack != null) {
                                    callBack.onSuccess(code + "");
                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callBack != null) {
                            callBack.onFailure();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String str) {
                if (callBack != null) {
                    callBack.onFailure();
                }
            }
        });
    }

    /**
     * Hands the from value to TaskHandler, which decides what is cancelled.
     */
    void cancelTask(String from) {
        taskHandler.cancel(from);
    }


    /**
     * commit() writes to disk synchronously on the calling thread and returns only after the write
     * finishes.
     */
    void saveString(String key, String value) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString(key, value);
        et.commit();
    }

    /**
     * Stops with an advice toast when the package is already installed and the ad's installed flag
     * is 0. Otherwise it uses the same dialog and permission flow as checkPermissionAndDownload.
     * The queued request names the current foreground app from DeviceUtil2.getTopAppPackage, not
     * the ad's package, and adLoader.startMarketTask runs right after it is queued.
     */
    public void applyMarketTask(final Activity activity, final CommonCallBack callBack, final AdData adData) {
        if (AppUtil.isAppInstalled(activity, adData.getPackage_name()) && adData.getInstalled() == 0) {
            ToastUtil.show(activity, "系统检测到已经安装了该应用，建议卸载后到应用市场重新安装");
            return;
        }
        final String appName = getSetting("app_name");
        final String iconUrl = getSetting("iconUrl");
        permissionDialog = new PermissionDialog(activity, null, "请开启" + appName + "有权查看使用情况权限", new PermissionDialog.ActionCallback() {
            @Override
            public void onAction() {
                if (AppUtil.isUsageStatsSupported(activity) && !AppUtil.hasUsageAccess(activity)) {
                    activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                    final Intent intent = new Intent(activity, TipActivity.class);
                    intent.putExtra("name", appName);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        activity.startActivity(intent);
                    }
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                                Intent intent = new Intent(activity, TipActivity.class);
                                intent.putExtra("name", appName);
                                activity.startActivity(intent);
                            }
                            permissionDialog.setMessage("设置好了");
                        }
                    }, 1200);

                    permissionDialog.setCallback(new PermissionDialog.ActionCallback() {
                        @Override
                        public void onAction() {
                            if (!AppUtil.hasUsageAccess(activity)) {
                                ToastUtil.show(activity, "还没有设置好哦");
                                permissionDialog.dismiss();
                            } else {
                                TaskRequest req = new TaskRequest();
                                // The foreground package is read when the user taps, after
                                // returning from the settings screen.
                                req.setPackageName(DeviceUtil2.getTopAppPackage(activity));
                                req.setFrom("market");
                                req.setTaskType(0);
                                TaskState.enqueue(req);

                                // The request is queued before the market task starts, so
                                // TaskState already holds it when startMarketTask runs.
                                adLoader.startMarketTask(activity, adData, callBack);
                            }
                            permissionDialog.dismiss();
                        }
                    });
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && AppUtil.isUsageStatsSupported(activity) && !AppUtil.hasUsageAccess(activity)) {
            permissionDialog.show(appName, iconUrl);
        }

        if (!(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && AppUtil.isUsageStatsSupported(activity) && !AppUtil.hasUsageAccess(activity))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    return;
                }
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    return;
                }
            }
            if (HttpUtil.isNetworkAvailable(activity)) {
                TaskRequest req = new TaskRequest();
                req.setPackageName(DeviceUtil2.getTopAppPackage(activity));
                req.setFrom("market");
                req.setTaskType(0);
                TaskState.enqueue(req);
                // As in the dialog path, the request is queued first and the market task is
                // started second.
                adLoader.startMarketTask(activity, adData, callBack);
            } else {
                ToastUtil.show(activity, "网络异常");
            }
        }
    }

    /**
     * Returns "" for a key that was never saved. init skips saving empty values, so a stored value
     * cannot be cleared by passing "" later.
     */
    String getSetting(String key) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    Map<String, AdData> getAdDataById() {
        return this.adDataById;
    }

    /**
     * Same request and reply handling as applyAsoTask, sent to the addrecord endpoint.
     */
    void addRecord(final Context context, final CommonCallBack callBack, final AdData data) {
        String params = "applinkid=" + data.getId() + "&package=" + data.getPackage_name() + "&cid=" + getSetting(Constants.CID_KEY);
        HttpUtil.get((testMode ? "http://test-api.sample-ads.example/api/aso/addrecord" : "http://api.sample-ads.example/api/aso/addrecord") + "?sign=" + URLEncoder.encode(EncryptUtil
                .encrypt(params)) + "&token=" + SpUtil.get(context, Constants.PREF_NAME, "token", ""), new CommonCallBack() {
            @Override
            public void onFailure() {
                if (callBack != null) {
                    callBack.onFailure();
                }
            }

            @Override
            public void onSuccess(String str) {
                if (str != null) {

                    // 解析string，获得有效信息
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        if (jSONObject != null) {
                            int code = jSONObject.optInt("code", -1);
                            String msg = jSONObject.optString("msg");

                            if (code != 1) {
                                callBack.onFailure("" + msg);
                                return;
                            } else {
                                if (callBack != null) {
                                    callBack.onSuccess(code + "");
                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callBack != null) {
                            callBack.onFailure();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String str) {
                if (callBack != null) {
                    callBack.onFailure();
                }
            }
        });
    }

    Map<String, String> getStringParams() {
        return this.stringParams;
    }

    /**
     * Same signing and reply handling as applyAsoTask, sent to the cancela endpoint.
     */
    void cancelAso(final Context context, final CommonCallBack callBack, final AdData data) {
        String params = "applinkid=" + data.getId() + "&package=" + data.getPackage_name() + "&cid=" + getSetting(Constants.CID_KEY);
        HttpUtil.get((testMode ? "http://test-api.sample-ads.example/api/aso/cancela" : "http://api.sample-ads.example/api/aso/cancela") + "?sign=" + URLEncoder.encode(EncryptUtil
                .encrypt(params)) + "&token=" + SpUtil.get(context, Constants.PREF_NAME, "token", ""), new CommonCallBack() {
            @Override
            public void onFailure() {
                if (callBack != null) {
                    callBack.onFailure();
                }
            }

            @Override
            public void onSuccess(String str) {
                if (str != null) {

                    // 解析string，获得有效信息
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        if (jSONObject != null) {
                            int code = jSONObject.optInt("code", -1);
                            String msg = jSONObject.optString("msg");

                            if (code != 1) {
                                callBack.onFailure("" + msg);
                                return;
                            } else {
                                if (callBack != null) {
                                    callBack.onSuccess(code + "");
                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callBack != null) {
                            callBack.onFailure();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String str) {
                if (callBack != null) {
                    callBack.onFailure();
                }
            }
        });
    }

    /**
     * Removes every positive id in downloadIds from the system DownloadManager. The map itself is
     * not cleared, so a later call asks to remove the same ids again.
     */
    public void cancelDownload() {
        Map<Long, String> ids = getDownloadIds();
        DownloadManager dMgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (ids != null && ids.size() > 0) {
            for (Map.Entry<Long, String> entry : ids.entrySet()) {
                Long key = entry.getKey();
                if (dMgr == null || key <= 0) continue;
                dMgr.remove(key);

            }
        }
    }

    Map<Long, String> getDownloadNames() {
        return this.downloadNames;
    }

    Map<String, AdData> getAdDataCache() {
        return this.adDataCache;
    }

    AppDownloadListener getDownloadListener() {
        return this.downloadListener;
    }

    RewardListener getRewardListener() {
        return this.rewardListener;
    }

    /**
     * Loads list type 1 with the given page index and size. A null listener returns silently. This
     * method does not check the initialized flag.
     */
    public void getAdListAsync(Activity activity, GetAdListListener listener, int index, int pageSize) {
        if (listener == null)
            return;
        adLoader.loadAds(activity, listener, 1, index, pageSize);
    }

    /**
     * Before init has succeeded this starts init again and reports onLoadAdFailure at once, so the
     * caller must request the list again later.
     */
    public void getCplGameList(Activity activity, GetCplListListener listener) {
        if (listener == null)
            return;
        if (!this.initialized) {
            init(activity, getSetting(Constants.CID_KEY), getSetting(Constants.SECRET_KEY));
            listener.onLoadAdFailure();
            return;
        }
        adLoader.loadCplGameList(activity, listener);
    }

    public Map<Long, Map<String, String>> getFromMap() {
        return this.fromParams;
    }

    public void getMarketTaskList(Activity activity, GetAdListListener listener) {
        // A null listener returns silently. No initialized check is made before loading.
        if (listener == null)
            return;
        adLoader.loadMarketTasks(activity, listener);
    }

    /**
     * The same paged load as getAdListAsync, but with list type 2.
     */
    public void getSignListAsync(Activity activity, GetAdListListener listener, int index, int pageSize) {
        if (listener == null)
            return;
        adLoader.loadAds(activity, listener, 2, index, pageSize);
    }

    /**
     * Builds "?cid=<cid>&mycode=<code>&status=<s>" and signs it with an MD5 of the three values
     * joined without separators. For example, cid "7", mycode "ab" and status "1" give
     * md5("7ab1"). The HTTPS production host is used whatever testMode is set to. Only a reply
     * code of 1 counts as done.
     */
    public void getTaskIsDone(String mycode, String status, final Context context, final CommonCallBack callBack) {

        // getInstance returns the existing singleton here, so this is the same object as this.
        AdManager adManager = AdManager
                .getInstance(context);
        String cid = adManager.getSetting(Constants.CID_KEY);

        String cidParam = "?cid=" + cid;
        String mycodeParam = "&mycode=" + mycode;

        String params = cidParam + mycodeParam;



        params += "&status=" + status;
        Log.d("AdSdk", "params:" + params);

        String sign = Md5Util.md5(cid + mycode + status);
        String uri = "https://api.sample-ads.example/api/mini/isdone" + params + "&sign=" + sign;
        HttpUtil.get(uri, new CommonCallBack() {
            @Override
            public void onFailure() {
                if (callBack != null) {
                    callBack.onFailure();
                }
            }

            @Override
            public void onSuccess(String str) {
                if (str != null) {

                    // 解析string，获得有效信息
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        if (jSONObject != null) {
                            int code = jSONObject.optInt("code", -1);
                            String msg = jSONObject.optString("msg");

                            if (code != 1) {
                                callBack.onFailure("" + msg);
                                return;
                            } else {
                                if (callBack != null) {
                                    callBack.onSuccess(code + "");
                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callBack != null) {
                            callBack.onFailure();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String str) {
                if (callBack != null) {
                    callBack.onFailure();
                }
            }
        });
    }

    /**
     * Signs "imei=<imei>&cid=<cid>" with the stored sign key appended and hashed by MD5; the key
     * itself is never sent. For example, imei "123", cid "9" and key "k" give
     * md5("imei=123&cid=9k"). The reply body goes unparsed to back through HttpUtil.fetch.
     */
    public void getTreasureChestTask(Activity activity, final CommonCallBack back) {
        String imei = DeviceUtil2.getImei(activity);
        String cid = getSetting(Constants.CID_KEY);
        String url = testMode ? "http://test-api.sample-ads.example/api/ads/mdic" : "https://api.sample-ads.example/api/mini/getordercount";
        String params = "imei=" + imei + "&cid=" + cid;

        String txt = params + getSetting(Constants.SIGN_KEY);
        Log.e("AdSdk", "text:" + params);
        url += "?sign=" + Md5Util.md5(txt) + "&imei=" + imei + "&cid=" + cid;
        LogUtil.log("AdSdk", "url:" + url);
        HttpUtil.fetch(url, back);
    }

    /**
     * Works like getCplGameList: before init has succeeded it starts init again and reports
     * failure at once.
     */
    public void getWakeUpList(Activity activity, GetAdListListener listener) {
        if (listener == null)
            return;
        if (!this.initialized) {
            init(activity, getSetting(Constants.CID_KEY), getSetting(Constants.SECRET_KEY));
            listener.onLoadAdFailure();
            return;
        }
        adLoader.loadWakeUpList(activity, listener);
    }

    /**
     * Uses the four-argument loadAds with -1 and 0. How AdLoader reads those values is up to
     * AdLoader.
     */
    public void getWeChatOfficialTask(Activity act, GetAdListListener listener) {
        if (listener == null)
            return;
        adLoader.loadAds(act, listener, -1, 0);
    }

    /**
     * Passes -1 in both numeric slots. The overload below lets the caller choose the first value.
     */
    public void getWeChatTaskList(Activity act, GetAdListListener listener) {
        if (listener == null)
            return;
        adLoader.loadAds(act, listener, -1, -1);

    }

    public void getWeChatTaskList(Activity act, GetAdListListener listener, int TASK_TYPE) {
        if (listener == null)
            return;
        adLoader.loadAds(act, listener, TASK_TYPE, -1);

    }

    /**
     * The ad travels as a Serializable extra under the key "data", so the detail activity must
     * read that same key.
     */
    public void goMarketDetailActivity(Activity activity, AdData adData) {
        Intent intent = new Intent(activity, MarketDetailActivity.class);

        Bundle bundle = new Bundle();

        bundle.putSerializable("data", adData);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Passes an empty secret, which init does not save, so any secret stored earlier is kept.
     */
    public void init(Activity activity, String cid) {
        init(activity, cid, "");
    }

    /**
     * Saves the non-empty cid and secret, then asks for a token asynchronously. Calls made right
     * after init returns still see initialized as false until the callback runs.
     */
    public void init(final Activity activity, String cid, String secretKey) {
        if (!TextUtils.isEmpty(cid)) {
            saveString(Constants.CID_KEY, cid);
        }
        if (!TextUtils.isEmpty(secretKey)) {
            saveString(Constants.SECRET_KEY, secretKey);
        }
        final CommonCallBack callBack = new CommonCallBack() {
            @Override
            public void onFailure() {
                initialized = false;
            }

            @Override
            public void onSuccess(String param) {
                if (!TextUtils.isEmpty(param)) {
                    token = param;
                }
                // An empty token marks the SDK as uninitialized but keeps any earlier non-empty
                // token in the token field.
                initialized = !TextUtils.isEmpty(param);
            }

            // A failure that carries a message leaves the initialized flag unchanged.
            @Override
            public void onFailure(String str) {

            }
        };
        this.adLoader.requestToken(activity, callBack);
    }

    /**
     * Also saves the sign key that getTreasureChestTask and posTreasureChestReward use. The token
     * request starts before any permission prompt, so it does not wait for the user.
     */
    public void init(final Activity activity, String cid, String secretKey, String signKey) {
        if (!TextUtils.isEmpty(cid)) {
            saveString(Constants.CID_KEY, cid);
        }
        if (!TextUtils.isEmpty(secretKey)) {
            saveString(Constants.SECRET_KEY, secretKey);
        }
        if (!TextUtils.isEmpty(signKey)) {
            saveString(Constants.SIGN_KEY, signKey);
        }
        final CommonCallBack callBack = new CommonCallBack() {
            @Override
            public void onFailure() {
                initialized = false;
            }

            @Override
            public void onSuccess(String param) {
                if (!TextUtils.isEmpty(param)) {
                    token = param;
                }
                initialized = !TextUtils.isEmpty(param);
            }

            @Override
            public void onFailure(String str) {

            }
        };
        this.adLoader.requestToken(activity, callBack);
        // The else-if chain requests at most one missing permission per call, checked in the order
        // phone state, Wi-Fi state, change Wi-Fi state, with request codes 1, 2 and 3. The other
        // permissions are asked for on later init calls.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_WIFI_STATE}, 2);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context,
                Manifest.permission.CHANGE_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CHANGE_WIFI_STATE}, 3);
        }
    }

    /**
     * Works like the four-argument init but reports the outcome to callBackR. A non-empty token
     * gives onSuccess(token); an empty token or onFailure() gives onFailure(); a failure with a
     * message is passed on as onFailure(str) without changing the initialized flag.
     */
    public void init(final Activity activity, String cid, String secretKey, String signKey, final CommonCallBack callBackR) {
        if (!TextUtils.isEmpty(cid)) {
            saveString(Constants.CID_KEY, cid);
        }
        if (!TextUtils.isEmpty(secretKey)) {
            saveString(Constants.SECRET_KEY, secretKey);
        }
        if (!TextUtils.isEmpty(signKey)) {
            saveString(Constants.SIGN_KEY, signKey);
        }
        final CommonCallBack callBack = new CommonCallBack() {
            @Override
            public void onFailure() {
                initialized = false;
                if (callBackR != null) {
                    callBackR.onFailure();
                }
            }

            @Override
            public void onSuccess(String param) {
                if (!TextUtils.isEmpty(param)) {
                    token = param;
                }
                initialized = !TextUtils.isEmpty(param);
                if (initialized) {
                    callBackR.onSuccess(token);
                } else if (callBackR != null) {
                    callBackR.onFailure();
                }
            }

            @Override
            public void onFailure(String str) {
                if (callBackR != null) {
                    callBackR.onFailure(str);
                }
            }
        };
        this.adLoader.requestToken(activity, callBack);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_WIFI_STATE}, 2);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context,
                Manifest.permission.CHANGE_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CHANGE_WIFI_STATE}, 3);
        }
    }

    /**
     * True only after the latest token request returned a non-empty token.
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Unregisters both receivers and clears their fields, then removes the tracked downloads the
     * same way cancelDownload does.
     */
    public void onAppExit() {
        if (appInstallReceiver != null) {
            context.unregisterReceiver(appInstallReceiver);
            appInstallReceiver = null;
        }
        if (screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }

        Map<Long, String> ids = getDownloadIds();
        DownloadManager dMgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (ids != null && ids.size() > 0) {
            for (Map.Entry<Long, String> entry : ids.entrySet()) {
                Long key = entry.getKey();
                if (dMgr == null || key <= 0) continue;
                dMgr.remove(key);

            }
        }
    }

    /**
     * Unlike the download flows, there is no dialog here: when usage access is missing, the method
     * opens the settings screen, shows a toast and returns, so the caller must call it again. With
     * access in place, each storage permission is requested on its own, and the deep link opens
     * only once both are granted.
     */
    public void onWakeUpApps(Activity activity, AdData adData) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && AppUtil.isUsageStatsSupported(activity) && !AppUtil.hasUsageAccess(activity)) {
            activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            ToastUtil.show(activity, "请开启有权查看使用情况权限");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return;
            }
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return;
            }
        }
        if (adData.getDeepLink() != null) {
            taskHandler.openDeepLink(adData);
        }
    }

    /**
     * Checks for the messaging app by its package name, then for a null ad. The launch goes ahead
     * only when the ad id is non-null.
     */
    public void openMiniProgram(Activity activity, AdData adData) {
        if (AppUtil.isAppInstalled(activity, "com.tencent.mm")) {
            if (adData == null) {
                Log.e("mdsdk", "adData is null");
                return;
            }
            String appId = adData.getId();
            Log.e("mdsdk", "openMiniProgram");
            if (appId != null) {
                taskHandler.launchMiniProgram(adData);
            }
        } else {
            ToastUtil.show(activity, "微信没有安装");
        }

    }

    /**
     * The try block covers only the synchronous part of this method. Code inside the dialog and
     * network callbacks runs later and is outside it. For taskType 1 the TaskRequest is built from
     * adDataById right away; for any other type, startAppLinkTask must first get reply code 1, and
     * the request is built in its success callback.
     */
    public void openOrDownLoadApps(final Activity activity, final AdData adData, final int taskType) {
        try {

            // getApplicationEnabledSetting throws IllegalArgumentException when the downloads
            // provider package is absent. The catch block then shows a long toast on the UI
            // thread.
            context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            final String appName = getSetting("app_name");
            final String iconUrl = getSetting("iconUrl");
            permissionDialog = new PermissionDialog(activity, null, "请开启" + appName + "有权查看使用情况权限", new PermissionDialog.ActionCallback() {
                @Override

                public void onAction() {
                    // Unlike the other two dialogs, this tap checks only for usage access and does
                    // not check isUsageStatsSupported.
                    if (!AppUtil.hasUsageAccess(activity)) {
                        activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                        final Intent intent = new Intent(activity, TipActivity.class);
                        intent.putExtra("name", appName);
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                            activity.startActivity(intent);
                        }
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                                    Intent intent = new Intent(activity, TipActivity.class);
                                    intent.putExtra("name", appName);
                                    activity.startActivity(intent);
                                }
                                permissionDialog.setMessage("设置好了");
                            }
                        }, 1200);

                        permissionDialog.setCallback(new PermissionDialog.ActionCallback() {
                            @Override
                            public void onAction() {
                                if (!AppUtil.hasUsageAccess(activity)) {
                                    ToastUtil.show(activity, "还没有设置好哦");
                                    permissionDialog.dismiss();
                                    return;
                                }
                                // The dialog is dismissed before the storage checks, so if a
                                // permission is missing the user has to start the task again.
                                permissionDialog.dismiss();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (ContextCompat.checkSelfPermission(context,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(activity,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                        return;
                                    }
                                    if (ContextCompat.checkSelfPermission(context,
                                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(activity,
                                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                                        return;
                                    }
                                }
                                // Declared final so the app-link callback can fill it in after the
                                // network reply arrives.
                                final TaskRequest request = new TaskRequest();
                                final String id = adData.getId();
                                // These statics are set before the task type branches, so they are
                                // updated even if the app-link request later fails.
                                downloadFrom = adData.getFrom();
                                downloadPackageName = adData.getPackage_name();
                                if (taskType == 1) {
                                    if (adDataById != null) {
                                        AdData data = adDataById.get(id);
                                        request.setPackageName(data.getPackage_name());
                                        request.setId(data.getId());
                                        // Falls back to the sign duration when the main duration
                                        // is below 1. For example, duration 0 and sign duration 30
                                        // give 30.
                                        int duration = data.getDuration();
                                        if (duration < 1) {
                                            duration = data.getSign_duration();
                                        }
                                        request.setDuration(duration);
                                        request.setSign(true);
                                        // The description comes from the ad passed in, not from
                                        // the adDataById entry, and falls back to the sign
                                        // description when it is empty.
                                        String descriptionOri = adData.getDescription();
                                        if (TextUtils.isEmpty(descriptionOri)) {
                                            descriptionOri = adData.getSign_description();
                                        }
                                        String description = "当前体验的任务为：[" + adData.getName() + "]\n" + descriptionOri;
                                        request.setDescription(description);
                                        request.setFrom(data.getFrom());
                                        CopyOnWriteArrayList<String> commands = new CopyOnWriteArrayList<>();
                                        String commandsStr = data.getActivities();
                                        if (!TextUtils.isEmpty(commandsStr)) {
                                            // String.split drops trailing empty strings and does
                                            // not trim spaces. For example, "a.Main,b.Det," gives
                                            // ["a.Main","b.Det"], while "a, b" gives ["a"," b"].
                                            String[] commandsArray = commandsStr.split(",");
                                            for (int i = 0; i < commandsArray.length; i++) {
                                                commands.add(commandsArray[i]);
                                            }
                                        }
                                        request.setActivities(commands);
                                        request.setTaskType(taskType);
                                        // The request is queued before the task starts, so
                                        // TaskHandler.startTask runs with the request already on
                                        // TaskState.
                                        TaskState.enqueue(request);
                                        taskHandler.startTask(activity, data);
                                    }

                                } else {
                                    // The server must accept the app link, with code 1, before
                                    // anything is queued. Any other code shows the server's
                                    // message as a toast.
                                    startAppLinkTask(activity, new CommonCallBack() {

                                        @Override
                                        public void onFailure() {
                                            ToastUtil.show(activity, "任务暂时被抢完了，稍后再试试吧");
                                        }

                                        @Override
                                        public void onFailure(String str) {
                                            ToastUtil.show(activity, str);
                                        }

                                        @Override
                                        public void onSuccess(String str) {
                                            if (adDataById != null) {
                                                AdData data = adDataById.get(id);
                                                if (data != null) {
                                                    request.setPackageName(data.getPackage_name());
                                                    request.setId(data.getId());
                                                    int duration = data.getDuration();
                                                    if (duration < 1) {
                                                        duration = data.getSign_duration();
                                                    }
                                                    // In the app-link path a duration that is still
                                                    // below 1 is stored as 0. For example, duration 0
                                                    // and sign duration -5 give 0.
                                                    if (duration < 1) duration = 0;
                                                    request.setDuration(duration);
                                                    request.setSign(true);
                                                    request.setFrom(data.getFrom());

                                                    CopyOnWriteArrayList<String> commands = new CopyOnWriteArrayList<>();
                                                    String commandsStr = data.getActivities();
                                                    if (!TextUtils.isEmpty(commandsStr)) {
                                                        String[] commandsArray = commandsStr.split(",");
                                                        for (int i = 0; i < commandsArray.length; i++) {
                                                            commands.add(commandsArray[i]);
                                                        }
                                                    }
                                                    request.setActivities(commands);
                                                    request.setTaskType(taskType);
                                                    String descriptionOri = adData.getDescription();
                                                    if (TextUtils.isEmpty(descriptionOri)) {
                                                        descriptionOri = adData.getSign_description();
                                                    }
                                                    String description = "当前体验的任务为：[" + adData.getName() + "]\n" + descriptionOri;
                                                    request.setDescription(description);
                                                    TaskState.enqueue(request);
                                                    taskHandler.startTask(activity, data);
                                                }
                                            }
                                        }
                                    }, id, adData.getPackage_name(), adData.getFrom());
                                }
                            }
                        });
                    }
                }
            });
            // The same condition, negated below, picks between the dialog path and the direct
            // path, so only one of them runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && AppUtil.isUsageStatsSupported(activity) && !AppUtil.hasUsageAccess(activity)) {
                permissionDialog.show(appName, iconUrl);
            }

            if (!(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && AppUtil.isUsageStatsSupported(activity) && !AppUtil.hasUsageAccess(activity))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        return;
                    }
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                        return;
                    }
                }
                // Direct path: usage access is present or not needed, and both storage permissions
                // are granted.
                final TaskRequest request = new TaskRequest();
                final String id = adData.getId();
                downloadFrom = adData.getFrom();
                downloadPackageName = adData.getPackage_name();
                if (taskType != 1) {
                    startAppLinkTask(activity, new CommonCallBack() {
                        @Override
                        public void onSuccess(String code) {
                            if (adDataById != null) {
                                AdData data = adDataById.get(id);
                                if (data != null) {
                                    request.setPackageName(data.getPackage_name());
                                    request.setId(data.getId());
                                    int duration = data.getDuration();
                                    if (duration < 1) {
                                        duration = data.getSign_duration();
                                    }
                                    // Clamps to 0 as in the dialog path, so the app-link request
                                    // never carries a negative duration.
                                    if (duration < 1) duration = 0;
                                    request.setDuration(duration);
                                    request.setSign(true);
                                    request.setFrom(data.getFrom());
                                    CopyOnWriteArrayList<String> commands = new CopyOnWriteArrayList<>();
                                    String commandsStr = data.getActivities();
                                    if (!TextUtils.isEmpty(commandsStr)) {
                                        String[] commandsArray = commandsStr.split(",");
                                        for (int i = 0; i < commandsArray.length; i++) {
                                            commands.add(commandsArray[i]);
                                        }
                                    }
                                    request.setActivities(commands);
                                    request.setTaskType(taskType);
                                    String descriptionOri = adData.getDescription();
                                    if (TextUtils.isEmpty(descriptionOri)) {
                                        descriptionOri = adData.getSign_description();
                                    }
                                    String description = "当前体验的任务为：[" + adData.getName() + "]\n" + descriptionOri;
                                    request.setDescription(description);
                                    TaskState.enqueue(request);
                                    taskHandler.startTask(activity, data);
                                }
                            }
                        }

                        @Override
                        public void onFailure() {
                            ToastUtil.show(activity, "任务暂时被抢完了，稍后再试试吧");
                        }

                        @Override
                        public void onFailure(String str) {
                            ToastUtil.show(activity, str);
                        }
                    }, id, adData.getPackage_name(), adData.getFrom());
                } else {
                    // For taskType 1 no server call is made. The request is built and queued
                    // straight from the adDataById entry.
                    if (adDataById != null) {
                        AdData data = adDataById.get(id);
                        request.setPackageName(data.getPackage_name());
                        request.setId(data.getId());
                        int duration = data.getDuration();
                        if (duration < 1) {
                            duration = data.getSign_duration();
                        }
                        request.setDuration(duration);
                        request.setSign(true);
                        request.setFrom(data.getFrom());
                        CopyOnWriteArrayList<String> commands = new CopyOnWriteArrayList<>();
                        String commandsStr = data.getActivities();
                        if (!TextUtils.isEmpty(commandsStr)) {
                            String[] commandsArray = commandsStr.split(",");
                            for (int i = 0; i < commandsArray.length; i++) {
                                commands.add(commandsArray[i]);
                            }
                        }
                        request.setActivities(commands);
                        request.setTaskType(taskType);
                        String descriptionOri = adData.getDescription();
                        if (TextUtils.isEmpty(descriptionOri)) {
                            descriptionOri = adData.getSign_description();
                        }
                        String description = "当前体验的任务为：[" + adData.getName() + "]\n" + descriptionOri;
                        request.setDescription(description);
                        TaskState.enqueue(request);
                        taskHandler.startTask(activity, data);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "任务不支持当前设备", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Hands the ad and the callback straight to TaskHandler, with no initialization or permission
     * checks here.
     */
    public void openOrDownloadMarketTask(AdData adData, CommonCallBack callBack) {
        taskHandler.handleMarketTask(adData, callBack);
    }


    /**
     * Uses the same MD5 signing as getTreasureChestTask, with the stored sign key appended and not
     * sent. The sign, imei and cid go in a form-style POST body instead of the URL.
     */
    public void posTreasureChestReward(Activity activity, final CommonCallBack back) {
        String imei = DeviceUtil2.getImei(activity);
        String cid = getSetting(Constants.CID_KEY);
        String url = testMode ? "https://test-api.sample-ads.example/api/mini/addorderbonus" : "https://api.sample-ads.example/api/mini/addorderbonus";
        String params = "imei=" + imei + "&cid=" + cid;

        String txt = params + getSetting(Constants.SIGN_KEY);
        Log.e("AdSdk", "text:" + params);
        String body = "sign=" + Md5Util.md5(txt) + "&imei=" + imei + "&cid=" + cid;

        LogUtil.log("AdSdk", "url:" + url);
        HttpUtil.post(url, body, back);
    }

    /**
     * Stored under "app_name", which the permission dialogs read for their message text.
     */
    public void setAppName(String appName) {
        if (appName != null)
            saveString("app_name", appName);
    }

    public void setDownloadListener(AppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setListener(ToastListener toastListener) {
        this.toastListener = toastListener;
    }

    /**
     * Saved under "mdtec_provider_name" only when the value is non-null.
     */
    public void setProviderName(String providerName) {
        if (providerName != null)
            saveString("mdtec_provider_name", providerName);
    }

    /**
     * getRewardListener hands this object to other SDK classes. null clears it.
     */
    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

}
