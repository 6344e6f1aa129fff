/*
 * Runnable that reports one task event to the server. It builds a plain parameter string with the
 * link id, package, cid and event type. That string is encrypted with EncryptUtil and URL-encoded
 * as sign, and the token from the SDK preferences is added. The GET is sent with no callback, so
 * its outcome is not checked.
 */
package com.drabevia.sdk.mdsdk;

import android.content.Context;

import com.drabevia.sdk.mdsdk.util.EncryptUtil;
import com.drabevia.sdk.mdsdk.util.HttpUtil;
import com.drabevia.sdk.mdsdk.util.SpUtil;

import java.net.URLEncoder;

/**
 * 上报任务事件（type：2 申请，3 放弃，4 复制关键词，5 打开市场，6 已安装，7 完成）。
 */
public class ReportTask implements Runnable {
    private final Context context;
    private final String id;
    private final String type;
    private final String packageName;

    public ReportTask(Context context, String id, String type, String packageName) {
        this.context = context.getApplicationContext();
        this.id = id;
        this.type = type;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        // Example: id 12, package com.example.app and type 7 give
        // "applinkid=12&package=com.example.app&cid=<cid>&type=7" before encryption.
        String params = "applinkid=" + id + "&package=" + packageName + "&cid="
                + AdManager.getInstance(context).getSetting(Constants.CID_KEY) + "&type=" + type;
        // URLEncoder.encode without a charset uses the platform default; when no token is stored,
        // token= is sent empty.
        HttpUtil.get(Constants.API + "/api/aso/report?sign=" + URLEncoder.encode(EncryptUtil.encrypt(params))
                + "&token=" + SpUtil.get(context, Constants.PREF_NAME, "token", ""), null);
    }
}
