/*
 * Shows the first-run guide in a BGABanner and moves to the login screen when the banner item at
 * position 3 is clicked. On that exit it clears the clipboard unless the copied text starts with
 * "tuia=". It also asks AppManager to finish LaunchActivity before finishing itself. While the
 * guide is open, back and home key presses are consumed here.
 */
package com.hh.fanliwang.module.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.blankj.utilcode.util.StringUtils;
import com.hazz.baselibs.app.AppManager;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseActivity;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.utils.ClipboardUtil;

import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.banner_guide_background)
    BGABanner mBackgroundBanner;

    private List<Integer> imgs;
    private List<View> mImageViews;

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected boolean isNeedSearchDialog() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }


    @Override
    protected void init() {
        BGALocalImageSize localImageSize = new BGALocalImageSize(720, 1280, 320.0F, 640.0F);

        // The delegate is BGABanner's item click callback; the cast types each item view as
        // ImageView and its model as String.
        mBackgroundBanner.setDelegate((BGABanner.Delegate<ImageView, String>) (banner, view, model, position) -> {
            // Clicks at any other position do nothing, so position 3 is the only exit from the
            // guide.
            if (position == 3) {
                clearClip();
                startActivity(LoginActivity.class);
                // Finishes LaunchActivity along with this screen so neither stays behind the login
                // screen.
                AppManager.getInstance().finishActivity(LaunchActivity.class);
                finish();
            }
        });

    }

    /**
     * Clipboard text is cleared only when it is non-empty and does not begin with "tuia="; text
     * with that prefix is left for later use.
     */
    private void clearClip() {
        String clip = ClipboardUtil.getInstance().getClipText();
        if (!StringUtils.isEmpty(clip)) {
            if (!clip.startsWith("tuia=")) {
                ClipboardUtil.getInstance().clearClip();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys before super.onKeyDown, so they never reach the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
