/*
 * Shows the FAQ web pages under a fixed title and sends both the back icon and the hardware back
 * key through the web history before closing. The child_index extra is read before init, which
 * loads the question page for index "4" and the general FAQ page otherwise. onBackPressedSupport
 * is the shared back path: it steps back in the web view while it can and only then leaves the
 * activity.
 */
package com.hh.fanliwang.module.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hh.fanliwang.app.BaseActivity;
import com.hh.fanliwang.utils.XwebView;
import com.drabevia.sdk.mdsdk.R;

public class WebIssueActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(com.hh.fanliwang.R.id.webview)
    XwebView webview;

    private String childIndex;

    @Override
    protected void getIntent(Intent intent) {
        childIndex = intent.getStringExtra("child_index");
    }

    @Override
    protected int getLayoutId() {
        return com.hh.fanliwang.R.layout.activity_web_issue;
    }

    /**
     * The click is bound with com.hh.fanliwang.R.id.iv_back but compared against
     * iwangzha.com.novel.R.id.iv_back, so both ids must hold the same value for the back icon to
     * respond.
     */
    @OnClick({com.hh.fanliwang.R.id.iv_back})
    public void onClick(View view) {
        int id = view.getId();
        if (id == iwangzha.com.novel.R.id.iv_back) {
            onBackPressedSupport();
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the key stops the default finish, so the web history is stepped through
            // first.
            onBackPressedSupport();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void init() {
        tv_title.setText("常见问题");
        // The equals check runs only after the empty check, so a missing extra falls through to
        // the general FAQ page.
        if (!TextUtils.isEmpty(childIndex) && childIndex.equals("4")) {
            webview.loadUrl("http://c.h5host.example/app-h5/1.0.0/questions.html?q=4");
        } else {
            webview.loadUrl("http://c.h5host.example/app-h5/1.0.0/FAQ.html");
        }
    }
}
