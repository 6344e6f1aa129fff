/*
 * Shows a web page inside a WebView that is built at runtime and handed to the Alibaba Baichuan
 * trade SDK through AlibcTrade.openByUrl, with a title bar and progress bar around it. init reads
 * url and tabTitle, so getIntent must have filled them first; without extras they stay null. The
 * WebViewClient checks each navigation for the partner callback address. On a match it either
 * returns RESULT_OK or posts an EventBus event, chosen by the code extra, and then finishes. Back
 * presses walk the WebView history first, and onDestroy detaches and tears the WebView down.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.blankj.utilcode.util.LogUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseActivity;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.widget.TitleView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WebActiveActivity extends BaseActivity {

    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.title_view)
    TitleView mTitleView;
    /**
     * Set from the extras: a bundle without "title" gives an empty title, while a missing bundle
     * leaves both fields null.
     */
    private String url, tabTitle;
    /**
     * Defaults to -1 when the "code" extra is absent; shouldOverrideUrlLoading uses it to choose
     * how the callback is reported.
     */
    private int bindCode;

    /**
     * Created in init rather than bound from the layout, so it is null until init runs; onDestroy
     * checks for that before teardown.
     */
    private WebView mXwebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_content2;
    }

    @Override
    protected void getIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            tabTitle = bundle.getString("title", "");
            bindCode = bundle.getInt("code", -1);
            LogUtils.d(url);
        }
    }

    @Override
    protected void init() {
        // The same instance is added to the frame and passed to openByUrl, so the SDK loads its
        // page into the view the user sees.
        mXwebView = new WebView(this);
        mFrameLayout.addView(mXwebView);
        mTitleView.setListener(view -> onBackPressed());
        mTitleView.setTitle(tabTitle);
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        //设置页面打开方式
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");//设置返回按钮的返回链接，只对WebView链接有效。
        //当Native无法打开的时候，由SDK内置的webview打开h5链接。
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);

        // Taoke params are built from empty strings and exParams stays empty; both are only passed
        // through to openByUrl.
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        Map<String, String> exParams = new HashMap<>();

        // Both clients must be assigned before openByUrl below, which receives them; they are
        // stored in the fields declared at the end of the class.
        mWebViewClient = new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // pages with certificate errors are never loaded
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matching is by substring, so any URL containing the callback prefix and its
                // query mark triggers this, whichever page led there.
                if (url.contains("https://web.partner.example/pid/callBack?")) {
                    // Any code other than -1 returns RESULT_OK to the caller; otherwise
                    // BIND_RELATIONID is posted on the default EventBus.
                    if (bindCode != -1)
                        WebActiveActivity.this.setResult(RESULT_OK);
                    else {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.BIND_RELATIONID));
                    }
                    // Runs in both branches, so reaching the callback always closes the screen.
                    WebActiveActivity.this.finish();
                }
                // Returns the default result, so the WebView still handles each URL itself, the
                // callback one included, while the activity finishes.
                return super.shouldOverrideUrlLoading(view, url);
            }
        };

        mWebChromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Null-checked because unbind in the binding class sets this field to null.
                if (mProgressBar != null) {
                    // At 100 the bar is hidden; any lower value, for example 40, shows it and sets
                    // its progress to 40.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                        mProgressBar.setProgress(newProgress);//设置进度值
                    }
                }
            }
        };
        // The page is loaded through the SDK instead of loadUrl; the callback only logs success,
        // and on failure it logs the code and message.
        AlibcTrade.openByUrl(this, "", url, mXwebView, mWebViewClient, mWebChromeClient, alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                AlibcLogger.i("WebViewActivity", "request success");
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e("WebViewActivity", "code=" + code + ", msg=" + msg);
                // Only failure code -1 shows the SDK's message as a toast; other codes are only
                // logged.
                if (code == -1) {
                    Toast.makeText(WebActiveActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // Back first steps through the WebView's history, and the activity handles it only once
        // there is no page to return to.
        if (mXwebView.canGoBack()) {
            mXwebView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to onBackPressedSupport, so it never reaches the
        // default key handling; other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedSupport();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Order: detach from the frame, stop loading, turn JavaScript off, clear history and
        // content, then destroy; skipped if init never created the WebView.
        if (mXwebView != null) {
            mFrameLayout.removeAllViews();
            mXwebView.stopLoading();
            WebSettings settings = mXwebView.getSettings();
            settings.setJavaScriptEnabled(false);
            mXwebView.clearHistory();
            mXwebView.clearView();
            mXwebView.removeAllViews();
            mXwebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Created in init and passed to openByUrl; they are used only inside init.
     */
    private WebViewClient mWebViewClient;
    private WebChromeClient mWebChromeClient;

}
