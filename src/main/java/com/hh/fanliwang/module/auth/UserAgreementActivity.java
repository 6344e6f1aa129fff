/*
 * Shows either the user agreement or the privacy policy in a web view, chosen by the int "type"
 * extra. getIntent reduces the extra to one of two constants, and init reads it to set both the
 * title and the page address, so getIntent must run before init. A WebChromeClient shows the
 * progress bar while the page loads and hides it at 100. The back icon routes to
 * onBackPressedSupport.
 */
package com.hh.fanliwang.module.auth;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hh.fanliwang.app.BaseActivity;
import com.hh.fanliwang.utils.XwebView;
import com.drabevia.sdk.mdsdk.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * describe：用户协议 / 隐私政策页面
 */
public class UserAgreementActivity extends BaseActivity {
    private int TYPE;
    private static final int USER_AGREEMENT = 1;
    private static final int USER_PRIVACY = 2;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(com.hh.fanliwang.R.id.webview)
    XwebView webview;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @Override
    protected void getIntent(Intent intent) {
        // Only 1 selects the agreement; any other value, including the 0 returned when the extra
        // is absent, selects privacy, so type 5 shows the privacy policy.
        TYPE = intent.getIntExtra("type", 0);
        if (TYPE == USER_AGREEMENT) {
            TYPE = USER_AGREEMENT;
        } else {
            TYPE = USER_PRIVACY;
        }
    }

    @Override
    protected int getLayoutId() {
        return com.hh.fanliwang.R.layout.activity_web_user_agreement;
    }

    @OnClick({
            iwangzha.com.novel.R.id.iv_back
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case iwangzha.com.novel.R.id.iv_back:
                onBackPressedSupport();
                break;
            default:
        }
    }

    @Override
    protected void init() {
        tv_title.setText(TYPE == USER_AGREEMENT ? "用户协议" : "隐私政策");
        // Title and page both come from the same TYPE test, so they always match.
        webview.loadUrl(TYPE == USER_AGREEMENT ? "http://static.example/app-h5/1.0.0/userAgreement.html" : "http://static.example/app-h5/1.0.0/privacyAgreement.html");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Guards against the binding having cleared the field while the page still reports
                // progress.
                if (mProgressBar != null) {
                    // At 100 the bar disappears; at 45 it stays visible showing 45.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                }
            }
        });
    }
}
