/*
 * Shows a reward popup that cannot be cancelled. It displays the coin amount, an optional pulsing
 * double-reward button, and a feed ad loaded by the ad id carried in the dialog info's extendInfo
 * JSON. newInstance stores the DialogInfo in the arguments. initData reads it, fills the coin
 * text, toggles the double and dismiss controls, starts the heartbeat animation and requests the
 * ad, which fills the ad views when it arrives. Tapping double asks the server for a reward video
 * and plays it; when the video closes, the request id is reported through OnDialogListener and the
 * dialog dismisses. initView creates the HttpUtils that onClick needs.
 */
package com.hh.fanliwang.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.google.gson.Gson;
import com.hh.fanliwang.R;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.listener.OnDialogListener;
import com.hh.fanliwang.listener.OnFeedAdListener;
import com.hh.fanliwang.listener.OnRewardVideoListener;
import com.hh.fanliwang.network.UserBaseObserver;
import com.hh.fanliwang.network.entity.DialogInfo;
import com.hh.fanliwang.network.entity.ExtendInfo;
import com.hh.fanliwang.network.entity.ad.AdDoubeReward;
import com.hh.fanliwang.utils.AdUtils;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.HttpUtils;
import com.hh.fanliwang.utils.Utils;

import java.util.List;

/**
 * 倒计时弹窗
 */

public class CountDownRedPackageDialog extends BaseDialogFragment {
    @BindView(R.id.tv_gold_num)
    TextView mTvGold;
    @BindView(R.id.tv_ad_titile) //广告标题
            TextView mTvAdTitle;
    @BindView(R.id.tv_type) //操作类型：查看详情，立即下载
            TextView mTvAdType;
    @BindView(R.id.tv_source) //来源
            TextView mTvAdSource;
    @BindView(R.id.iv_ad) //图片或视频
            ImageView mIvAd;
    @BindView(R.id.iv_icon) //广告图标
            ImageView mIvAdIcon;
    @BindView(R.id.iv_double)
    ImageView mIvDouble; //翻倍
    @BindView(R.id.ll_ad)
    RelativeLayout mLayoutAd;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.layuout_double)
    FrameLayout mLayoutDouble;
    @BindView(R.id.tv_dismiss)
    TextView mTvDismiss; //暂不领取


    /**
     * Comes from the "bean" argument; initData stops early when it is null, leaving the texts and
     * the ad unset.
     */
    private DialogInfo dataBean;
    /**
     * Optional; each notification checks it for null. Set through setOnDialogDismissListener.
     */
    private OnDialogListener mOnDialogListener;
    /**
     * Assigned in initView; onClick uses it for the double-reward request.
     */
    private HttpUtils mHttpUtils;
    private boolean isComplete = false;

    /**
     * Stores the info under "bean", the key initData reads.
     */
    public static CountDownRedPackageDialog newInstance(DialogInfo dataBean) {
        CountDownRedPackageDialog dialog = new CountDownRedPackageDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", dataBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    private DialogRequestUtils.UserDialogCallback mCallback;

    public void setCallback(DialogRequestUtils.UserDialogCallback callback) {
        mCallback = callback;
    }

    @Override
    public void initView(View view) {
        // Uses MD_TYPE_1 here; tapping double makes the same call with MD_TYPE_2.
        requestNewMd(FlagBean.MD_TQ, 0, FlagBean.MD_SLOT_DIALOG, 1058, FlagBean.MD_TYPE_1);
        // Back presses and outside taps cannot close the dialog, so it stays up until one of the
        // dismiss calls in this class runs.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        mHttpUtils = HttpUtils.getInstance(getActivity());
    }

    @Override
    public void initData() {
        dataBean = (DialogInfo) getArguments().getSerializable("bean");
        if (dataBean == null) {
            return;
        }
        // Adds a leading plus when it is missing: "50" becomes "+50", and "+50" is kept. A null
        // coin throws inside the try, and the text keeps its layout value.
        try {
            String coin = dataBean.coin;
            if (!coin.contains("+")) {
                coin = "+" + coin;
            }
            mTvGold.setText(coin);
        } catch (Exception e) {

        }
        // With doubles set, the dismiss label is hidden for 2000 ms so the double button is seen
        // first. The runnable checks for null because unbind clears the view fields if the dialog
        // goes away before the delay ends.
        if (dataBean.doubles) {
            mLayoutDouble.setVisibility(View.VISIBLE);
            mTvDismiss.setVisibility(View.GONE);
            mIvDouble.postDelayed(() -> {
                if (mTvDismiss != null) {
                    mTvDismiss.setVisibility(View.VISIBLE);
                }
            }, 2000);
        } else {
            mLayoutDouble.setVisibility(View.GONE);
            mTvDismiss.setVisibility(View.VISIBLE);
        }
        // The animation starts even when the double layout is hidden.
        showHeartbeatAnim();

        try {
            Gson gson = new Gson();
            // A parse error, or a null result whose adId is then read, is caught below and
            // dismisses the dialog. Errors thrown later inside the ad callbacks are not caught
            // there.
            ExtendInfo extendInfo = gson.fromJson(dataBean.extendInfo, ExtendInfo.class);
            AdUtils.getFeedAdByToutiao(extendInfo.adId, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtils.dTag("ad", "onError " + message);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> ads) {
                    // Only the first ad of a non-empty list is shown.
                    if (ads == null) return;
                    LogUtils.dTag("ad", "onFeedAdLoad size" + ads.size());
                    if (!ads.isEmpty()) {
                        TTFeedAd feedAd = ads.get(0);
                        TTImage icon = feedAd.getIcon();
                        if (icon != null && icon.isValid()) {
                            mIvAdIcon.setVisibility(View.VISIBLE);
                            GlideUtils.loadImage3(getActivity(), icon.getImageUrl(), mIvAdIcon);
                        } else {
                            mIvAdIcon.setVisibility(View.GONE);
                        }
                        mTvAdSource.setText(feedAd.getSource());
                        mTvAdTitle.setText(feedAd.getDescription());

                        // Any other image mode leaves both the image view and the frame as the
                        // layout had them.
                        switch (feedAd.getImageMode()) {
                            case 3:   //大图
                                mIvAd.setVisibility(View.VISIBLE);
                                mFrameLayout.setVisibility(View.GONE);
                                // Large-image ads show their first image and register the whole ad
                                // area, so a click on it closes the dialog.
                                TTImage image = feedAd.getImageList().get(0);
                                GlideUtils.loadImage(getActivity(), mIvAd, image.getImageUrl());
                                AdUtils.registerAd(mLayoutAd, feedAd, new OnFeedAdListener() {
                                    @Override
                                    public void onAdClicked() {
                                        LogUtils.dTag("Thread", "  : " + Thread.currentThread().getName());
                                        dismissAllowingStateLoss();
                                    }
                                });
                                break;
                            case 5:  //视频
                                mFrameLayout.setVisibility(View.VISIBLE);
                                mIvAd.setVisibility(View.GONE);
                                View adView = feedAd.getAdView();
                                // Clears any earlier ad view so repeated loads do not stack in the
                                // frame.
                                mFrameLayout.removeAllViews();
                                mFrameLayout.addView(adView);
                                AdUtils.registerAd(mLayoutAd, feedAd, new OnFeedAdListener() {
                                    @Override
                                    public void onAdClicked() {
                                        dismissAllowingStateLoss();
                                    }
                                });
                                break;
                        }
                        // Type 4 gets the download label and an activity for the download; types 2
                        // and 3 get the details label; other types keep the current text.
                        switch (feedAd.getInteractionType()) {
                            case 4:
                                mTvAdType.setText("立即下载");
                                feedAd.setActivityForDownloadApp(getActivity());
                                break;
                            case 2:
                            case 3:
                                mTvAdType.setText("查看详情");
                                break;
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.dTag("dialog", "解析异常");
            dismiss();
        }
    }

    @OnClick({R.id.tv_dismiss, R.id.go_double})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dismiss:
                // The listener hears onDismiss before the dialog closes.
                if (mOnDialogListener != null) {
                    mOnDialogListener.onDismiss();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.go_double:
                // The request is made only when isFastClick returns true.
                if (Utils.isFastClick()) {
                    // Sends the coin text and 2 to the double-reward endpoint. A null result or
                    // null content ends quietly, with the dialog still open.
                    mHttpUtils.getRewardVideoIdByDouble(dataBean.coin, 2, new UserBaseObserver<AdDoubeReward>(getActivity()) {
                        @Override
                        public void onSuccess(AdDoubeReward result) {
                            if (result != null) {
                                AdDoubeReward.Info info = result.content;
                                if (info == null) {
                                    return;
                                }
                                // rewardAmount must be a numeric string; otherwise
                                // Integer.parseInt throws.
                                AdUtils.loadRewardVideoAd(CountDownRedPackageDialog.this.getActivity(), info.adId, info.rewardName, Integer.parseInt(info.rewardAmount), new OnRewardVideoListener() {
                                    @Override
                                    public void onVideoComplete(){
                                        CountDownRedPackageDialog.this.isComplete = true;
                                        LogUtils.dTag("Thread", " onVideoComplete : " + Thread.currentThread().getName());
                                    }

                                    @Override
                                    public void onAdClose() {
                                        // On close, the listener receives the server's requestId
                                        // and then onDismiss. The dialog closes whether or not a
                                        // listener is set.
                                        if (mOnDialogListener != null) {
                                            mOnDialogListener.onRewardVideoClose(result.requestId);
                                            mOnDialogListener.onDismiss();
                                        }
                                        LogUtils.dTag("Thread", " onAdClose  : " + Thread.currentThread().getName());
                                        CountDownRedPackageDialog.this.dismissAllowingStateLoss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(String msg, boolean showMsg) {
                            CountDownRedPackageDialog.this.dismissAllowingStateLoss();
                        }
                    });
                    // Sent right after starting the request, without waiting for its result.
                    requestNewMd(FlagBean.MD_TQ, 0, FlagBean.MD_SLOT_DIALOG, 1058, FlagBean.MD_TYPE_2);
                }

                break;
        }
    }

    private AnimatorSet animatorSet; //执行翻倍的动画

    /**
     * Built once and reused. It scales the double icon 1 → 0.8 → 1 on both axes over 1200 ms and
     * repeats without end until onDestroyView cancels it.
     */
    private void showHeartbeatAnim() {
        if (animatorSet == null) {
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(mIvDouble, "scaleX", 1f, 0.8f, 1f);
            objectAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);

            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(mIvDouble, "scaleY", 1f, 0.8f, 1f);
            objectAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
            animatorSet.setDuration(1200);
        }
        animatorSet.start();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the views are released, so the endless animation stops running on the
        // icon. Nulled so a later showHeartbeatAnim builds animators for the new icon view.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        super.onDestroyView();
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        // Full width, content height, centred.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }


    public void setOnDialogDismissListener(OnDialogListener onDialogDismissListener) {
        this.mOnDialogListener = onDialogDismissListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_count_down_red_package;
    }

}
