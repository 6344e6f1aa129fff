/*
 * Loads one URL from the intent extras in an XwebView that is added to the screen at runtime,
 * sending the Android ID as a device_id request header. init needs getIntent to have set url
 * first; if there were no extras, url is null when loadUrl runs. Back presses step through the
 * page history before leaving the screen, and onDestroy detaches and destroys the view.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import com.tencent.smtt.sdk.WebSettings;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseActivity;
import com.hh.fanliwang.utils.XwebView;

import java.util.HashMap;

public class WebVideoActivity extends BaseActivity {

    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;

    private String url;
    private XwebView mXwebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_video;
    }

    @Override
    protected void getIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            LogUtils.d(url);
        }
    }

    @Override
    protected void init() {
        mXwebView = new XwebView(this);
        mFrameLayout.addView(mXwebView);
        mXwebView.setWebViewClient(null);

        HashMap<String, String> headers = new HashMap<>();
        // The header map is sent with this loadUrl call, holding only the device's Android ID
        // under the key device_id.
        headers.put("device_id", DeviceUtils.getAndroidID());
        mXwebView.loadUrl(url, headers);
    }

    @Override
    protected void onDestroy() {
        // Detach, stop, turn off JavaScript, clear, then destroy; skipped if init never ran.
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

    @Override
    public void onBackPressedSupport() {
        // Goes back in the page history while it can, otherwise leaves the activity.
        if (mXwebView.canGoBack()) {
            mXwebView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so that it follows the history-first path above.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedSupport();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
