/*
 * Shows a web page under a toolbar. jump starts the screen with the url and title as extras, and
 * onCreate reads them back to set the toolbar title and load the page. getData and loadData are
 * empty; all the work happens in onCreate.
 */
package com.hh.fanliwang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The older screens' web page: the url under a toolbar with the title.
 */
public class WebActivity extends BaseActivity {

    /**
     * The extra keys "url" and "title" must match the ones onCreate reads.
     */
    public static void jump(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_old);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        // The toolbar's navigation arrow closes the screen.
        toolbar.setNavigationOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, links clicked in the page open in this WebView instead of in
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void loadData() {
    }
}
