/*
 * Shows a two-step new-user guide overlay on top of an activity's content view and reports each
 * step through HttpUtils. guideRedPacket inflates the overlay. Tapping the image switches to the
 * second picture and reveals the button, and tapping the button removes the overlay. A non-null
 * mGuideRootView marks the overlay as showing.
 */
package com.hh.fanliwang.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hh.fanliwang.R;
import com.hh.fanliwang.constant.FlagBean;

public class NewUserGuideHelper {

    private Activity mActivity;
    private ViewGroup mGuideRootView;
    private HttpUtils mHttpUtils;
    private boolean guideResumeTag = true;

    public NewUserGuideHelper(Activity activity) {
        mActivity = activity;
        mHttpUtils = HttpUtils.getInstance(mActivity);
    }

    public void guideRedPacket() {
        // Returns while an overlay is already on screen, so repeated calls never stack copies. The
        // field is cleared when the button closes the overlay, which lets the guide be shown
        // again.
        if (mGuideRootView != null) {
            return;
        }
        mHttpUtils.newUserGuideMaiDian("home_hongbao");
        mGuideRootView = ((ViewGroup) mActivity.findViewById(android.R.id.content));
        // Inflated with no parent, so the layout root's own XML layout params are not applied and
        // addView below uses the container's defaults.
        View guideView = LayoutInflater.from(mActivity).inflate(R.layout.guide_pick_tree, null);
        ImageView ivGuide = (ImageView) guideView.findViewById(R.id.iv_guide);
        View buttonView = guideView.findViewById(R.id.button);
        ivGuide.setOnClickListener(v -> {
            mHttpUtils.requestNewMd(FlagBean.MD_GUIDE_NEW_USER, "0", FlagBean.MD_SLOT_GUIDE_NEW_USER, "1", FlagBean.MD_TYPE_2);
            mHttpUtils.newUserGuideMaiDian("home_planTree");
            ivGuide.setImageResource(R.drawable.guide_user_1);
            // The image stops taking clicks, so the first-step events are sent only once.
            ivGuide.setClickable(false);
            buttonView.setVisibility(View.VISIBLE);
        });
        guideView.findViewById(R.id.button).setOnClickListener(v -> {
            // The overlay closes only when Utils.isFastClick() returns true; otherwise the tap
            // does nothing.
            if (Utils.isFastClick()) {
                mHttpUtils.requestNewMd(FlagBean.MD_GUIDE_NEW_USER, "0", FlagBean.MD_SLOT_GUIDE_NEW_USER, "2", FlagBean.MD_TYPE_2);
                mGuideRootView.removeView(guideView);
                guideResumeTag = false;
                mGuideRootView = null;
            }
        });
        mGuideRootView.addView(guideView);
    }

    /**
     * Extras are copied into the intent only when bundle is non-null.
     */
    private void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mActivity, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mActivity.startActivity(intent);
    }

}
