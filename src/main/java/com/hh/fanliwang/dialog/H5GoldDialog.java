/*
 * Shows a reward popup with a coin amount, a slowly spinning image and one Toutiao feed ad loaded
 * by the code id passed in through the fragment arguments. newInstance stores the code id and coin
 * count, and initData reads them back, starts the spin, sets the amount and requests the ad. The
 * ad callback fills the title and then either an image or the ad's own video view, depending on
 * the image mode. Closing through the close icon or by clicking the ad both notify the optional
 * dismiss listener first and then dismiss. onDestroy cancels the animation.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.hh.fanliwang.R;
import com.hh.fanliwang.listener.OnDialogDismissListener;
import com.hh.fanliwang.listener.OnFeedAdListener;
import com.hh.fanliwang.utils.AdUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.HttpUtils;

import java.util.List;

public class H5GoldDialog extends BaseDialogFragment {

    @BindView(R.id.iv_rote)
    ImageView mIvRote;
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.ll_ad)
    LinearLayout mLayoutAd;
    @BindView(R.id.tv_ad_titile)
    TextView mTvAdTitle;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    /**
     * Kept as a field so onDestroy can cancel the endless rotation started by showRotateAnim.
     */
    private RotateAnimation rotateAnimation;
    private HttpUtils mHttpUtils;
    /**
     * Optional listener, called before every dismiss this class performs (close icon or ad click);
     * it may be null, so each call site checks it first.
     */
    private OnDialogDismissListener onDialogDissmissListener;

    /**
     * Both values travel through the arguments Bundle rather than fields, so initData can read
     * them back under the same keys "codeId" and "coinNum".
     */
    public static H5GoldDialog newInstance(String codeId, String coinNum) {
        H5GoldDialog dialog = new H5GoldDialog();
        Bundle args = new Bundle();
        args.putString("codeId", codeId);
        args.putString("coinNum", coinNum);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void initView(View view) {
        // With cancel and outside-touch dismissal both off, the dialog closes only through the
        // close icon or an ad click.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        mHttpUtils = HttpUtils.getInstance(getActivity());
    }

    @OnClick({R.id.iv_dissmiss})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_dissmiss) {
            // The listener is told before dismissAllowingStateLoss, so it runs while the dialog is
            // still attached.
            if (onDialogDissmissListener != null)
                onDialogDissmissListener.onDismiss();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void initData() {
        showRotateAnim();
        String codeId = getArguments().getString("codeId");
        String coinNum = getArguments().getString("coinNum");

        // A blank or whitespace-only code id stops here: the rotation has already started, but the
        // coin text stays unset and no ad is requested.
        if (StringUtils.isTrimEmpty(codeId)) return;
        // The amount is shown with a plus sign, so coinNum "50" displays as "+50".
        mTvGold.setText("+" + coinNum);
        /**
         * 加载广告
         */
        AdUtils.getFeedAdByToutiao(codeId, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.dTag("ad", "onError " + s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                LogUtils.dTag("ad", "onFeedAdLoad size" + (list == null ? 0 : list.size()));
                // Only the first ad of a non-empty list is used; a null or empty list leaves the
                // ad area untouched.
                if (list != null && list.size() > 0) {
                    TTFeedAd ttFeedAd = list.get(0);
                    mTvAdTitle.setText(ttFeedAd.getDescription());
                    // Image modes other than 3 and 5 get the title only, with no image, video or
                    // click registration.
                    switch (ttFeedAd.getImageMode()) {
                        case 3: // large image
                            mIvAd.setVisibility(View.VISIBLE);
                            mFrameLayout.setVisibility(View.GONE);
                            // Only the first image of the ad's image list is loaded into mIvAd.
                            TTImage image = ttFeedAd.getImageList().get(0);
                            GlideUtils.loadImage(getActivity(), mIvAd, image.getImageUrl());
                            // Registers the whole ad layout as the click area; a click notifies
                            // the listener and closes the dialog.
                            AdUtils.registerAd(mLayoutAd, ttFeedAd, new OnFeedAdListener() {
                                @Override
                                public void onAdClicked() {
                                    LogUtils.dTag("Thread", "  : " + Thread.currentThread().getName());
                                    if (onDialogDissmissListener != null)
                                        onDialogDissmissListener.onDismiss();
                                    dismissAllowingStateLoss();
                                }
                            });
                            break;
                        case 5: // video
                            mFrameLayout.setVisibility(View.VISIBLE);
                            mIvAd.setVisibility(View.GONE);
                            View adView = ttFeedAd.getAdView();
                            // Clearing the container first keeps a repeated load from stacking a
                            // second ad view on top of the first.
                            mFrameLayout.removeAllViews();
                            mFrameLayout.addView(adView);
                            AdUtils.registerAd(mLayoutAd, ttFeedAd, new OnFeedAdListener() {
                                @Override
                                public void onAdClicked() {
                                    if (onDialogDissmissListener != null)
                                        onDialogDissmissListener.onDismiss();
                                    dismissAllowingStateLoss();
                                }
                            });
                            break;
                    }
                }

            }
        });
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        // The window spans the full screen width, wraps its content in height and sits centered.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * 转动动画
     */
    private void showRotateAnim() {
        // Rotates a full turn about the view's own center (0.5, 0.5 of its width and height).
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        // With a linear interpolator, a 10000 ms duration and infinite repeats, the image turns at
        // a constant 36 degrees per second until cancelled.
        rotateAnimation.setDuration(10000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        rotateAnimation.setFillAfter(true);
        mIvRote.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_h5_gold;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rotateAnimation != null)
            rotateAnimation.cancel();

        if (mHttpUtils != null)
            mHttpUtils.recycler();

    }

    /**
     * Must be set before the user can close the dialog; otherwise the close paths skip the
     * notification.
     */
    public void setOnDialogDissmissListener(OnDialogDismissListener onDialogDissmissListener) {
        this.onDialogDissmissListener = onDialogDissmissListener;
    }
}
