/*
 * Carries out task actions with the application context. It opens apps through AppUtil and builds
 * ACTION_VIEW intents for market searches, market detail pages, deep links and WeChat mini
 * programs. Downloads and reports are handed to ActionDispatcher. The constructor also sets
 * TaskState.context, which TaskState.enqueue needs before it starts polling. Launches go through
 * start(), which logs failures instead of throwing.
 */
package com.drabevia.sdk.mdsdk;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drabevia.sdk.mdsdk.common.AdData;
import com.drabevia.sdk.mdsdk.common.TaskState;
import com.drabevia.sdk.mdsdk.util.AppUtil;
import com.drabevia.sdk.mdsdk.util.LogUtil;
import com.drabevia.sdk.mdsdk.util.ToastUtil;

import java.net.URLEncoder;

/**
 * TaskHandler 的实现：用 Intent 打开应用、市场、深链与微信小程序，经 TaskState 跟踪任务。
 */
class TaskLoader implements TaskHandler {
    private final Context context;

    TaskLoader(Context context) {
        this.context = context.getApplicationContext();
        // Set on every construction, so the most recent TaskLoader's context is the one TaskState
        // uses.
        TaskState.context = this.context;
    }

    /** 任务应用装好后上报安装（市场任务由任务详情页自己上报）并打开它 */
    @Override
    public void forward(int taskType, String from, String packageName) {
        TaskRequest request = TaskState.get(packageName);
        // Packages with no tracked task are skipped too, so an unrelated install reports nothing.
        if ("market".equals(from) || request == null) {
            return;
        }
        // Event 6 is sent on a worker thread before the app opens. The task stays in TaskState so
        // it can still be timed and reported complete.
        ActionDispatcher.execute(new ReportTask(context, request.getId(), "6", packageName));
        AppUtil.launchApp(context, packageName);
    }

    @Override
    public void cancel(String from) {
        TaskState.cancel(from);
    }

    /** 已安装则打开应用；否则有应用市场时去市场搜索关键词，没有时下载应用市场 */
    @Override
    public void handleMarketTask(AdData adData, CommonCallBack callBack) {
        // Result strings: "1" means the app was launched and "0" means a market search was opened;
        // onFailure carries a message while the market app downloads.
        if (AppUtil.isAppInstalled(context, adData.getPackage_name())) {
            AppUtil.launchApp(context, adData.getPackage_name());
            callBack.onSuccess("1");
        } else if (AppUtil.isAppInstalled(context, adData.getMarketPackage())) {
            // Uri.encode keeps a keyword with spaces or non-ASCII text intact in the query, and
            // setPackage limits the intent to that market app.
            Intent intent = view("market://search?q=" + Uri.encode(adData.getKeyword()));
            intent.setPackage(adData.getMarketPackage());
            start(intent);
            callBack.onSuccess("0");
        } else {
            // The download is recorded with source "market" and the market app's package name,
            // keyed by its download id.
            ActionDispatcher.execute(new DownloadTask(context, adData.getMarketUrl(), adData.getMarketName(),
                    (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE), adData.getId(), "market",
                    adData.getMarketPackage()));
            callBack.onFailure("正在下载" + adData.getMarketName());
        }
    }

    /** 用微信的小程序 URL Scheme 打开：appid 为任务 id，query 带上 mycode */
    @Override
    public void launchMiniProgram(AdData adData) {
        // URLEncoder encodes the whole mycode=... pair, so "=" becomes %3D inside the query value.
        // Example: mycode AB gives query=mycode%3DAB.
        start(view("weixin://dl/business/?appid=" + adData.getId() + "&query="
                + URLEncoder.encode("mycode=" + adData.getMycode())));
    }

    @Override
    public void openDeepLink(AdData adData) {
        // Any app registered for the link's scheme may handle it; if none does, start() only logs.
        start(view(adData.getDeepLink()));
    }

    /** 打开任务应用并提示任务说明；未安装时打开它在市场的详情页 */
    @Override
    public void startTask(Activity activity, AdData adData) {
        String packageName = adData.getPackage_name();
        // The passed activity is used for the install check and the launch; the market intent
        // still goes through the application context.
        if (!AppUtil.isAppInstalled(activity, packageName)) {
            start(view("market://details?id=" + packageName));
            return;
        }
        AppUtil.launchApp(activity, packageName);
        TaskRequest request = TaskState.get(packageName);
        if (request != null) {
            // The hint appears only for tasks already in TaskState.
            ToastUtil.show(activity, request.getDescription());
        }
    }

    private static Intent view(String uri) {
        // NEW_TASK is required because start() launches from the application context, not from an
        // Activity.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private void start(Intent intent) {
        // Launch failures are logged with the URI and swallowed, so callers such as
        // handleMarketTask still report success.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.log("mdsdk", "cannot open " + intent.getData() + ": " + e);
        }
    }
}
