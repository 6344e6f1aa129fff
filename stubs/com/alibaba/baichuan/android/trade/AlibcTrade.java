// Stand-in for Alibaba Baichuan's AlibcTrade (not served). Opening a Taobao page shows that URL: in
// the WebView the caller hands in (with its clients), else through the system's VIEW intent, which
// the Taobao client or a browser answers. The callback then reports the visit; no trade is made.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> exParams, AlibcTradeCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onFailure(-1, "url is empty");
            return -1;
        }
        if (webView != null) {
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(url);
        } else {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                callback.onFailure(-2, "no app can show " + url);
                return -2;
            }
        }
        callback.onTradeSuccess(new AlibcTradeResult());
        return 0;
    }

    public static int show(Activity activity, AlibcPage page, AlibcShowParams showParams,
                           AlibcTaokeParams taokeParams, Map<String, String> exParams,
                           AlibcTradeCallback callback) {
        return openByUrl(activity, "", page.getUrl(), null, null, null, showParams, taokeParams, exParams, callback);
    }
}
