/*
 * Shows a coin reward dialog that can offer to double the coins through a rewarded video, with a
 * feed ad rendered inside it. newInstance stores a UserDialogBean and a double flag in the
 * fragment arguments. initData reads them back, fills the coin text and requests the ad named by
 * the second material entry. Tapping go_double asks the server, through HttpUtils, for a reward
 * video and plays it; on close, an EventBus reward notice is posted if the video completed. Each
 * way out reports to the optional UserDialogCallback before dismissing, and onDestroy stops the
 * pulsing animation and recycles HttpUtils.
 */
package com.hh.fanliwang.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.listener.OnFeedAdListener;
import com.hh.fanliwang.listener.OnRewardVideoListener;
import com.hh.fanliwang.network.UserBaseObserver;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.network.entity.ad.AdDoubeReward;
import com.hh.fanliwang.network.entity.ad.AdKeyword;
import com.hh.fanliwang.utils.AdUtils;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.HttpUtils;
import com.hh.fanliwang.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Back press and outside touches are blocked, so the dialog closes only through a dismiss control,
 * an ad click or the close of the reward video.
 */
public class GoldDoubleDialog extends BaseDialogFragment {

    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    /*-------广告-----------*/
    @BindView(R.id.tv_ad_titile)
    TextView mTvAdTitle;
    @BindView(R.id.tv_type)
    TextView mTvAdType;
    @BindView(R.id.tv_source)
    TextView mTvAdSource;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.iv_icon)
    ImageView mIvAdIcon;
    @BindView(R.id.iv_double)
    ImageView mIvDouble;
    @BindView(R.id.ll_ad)
    RelativeLayout mLayoutAd;
    @BindView(R.id.rl_double)
    RelativeLayout mRlDouble;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.tv_dismiss)
    TextView mTvDismiss;
    @BindView(R.id.rl_dismiss)
    FrameLayout mFlDismiss;

    /**
     * Optional; every use is null-checked, so without it the dialog still closes but reports
     * nothing.
     */
    private DialogRequestUtils.UserDialogCallback mCallback;

    public void setCallback(DialogRequestUtils.UserDialogCallback callback) {
        mCallback = callback;
    }

    /**
     * The data travels in arguments so it survives fragment recreation; the callback from
     * setCallback is a plain field and is null again after recreation.
     */
    public static GoldDoubleDialog newInstance(UserDialogBean bean, boolean isDouble) {
        GoldDoubleDialog dialog = new GoldDoubleDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putBoolean("isDouble", isDouble);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_get_gold;
    }

    @Override
    public void initView(View view) {
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Must be set here, before any click, because onClick and onDestroy both use it.
        mHttpUtils = HttpUtils.getInstance(getActivity());
        // tv_dismiss appears only after 2000 ms. The null check covers the case where unbind has
        // already cleared the field because the view was torn down before the delay ran out.
        mIvDouble.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTvDismiss != null) {
                    mTvDismiss.setVisibility(View.VISIBLE);
                }
            }
        }, 2000);
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        // Full screen width, height sized to the content, centered.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Read from the arguments in initData; onClick and the ad listeners read it again, including
     * its mMdBean.
     */
    private UserDialogBean dataBean;
    private AnimatorSet animatorSet;
    private HttpUtils mHttpUtils;
    /**
     * Set only by onVideoComplete and read in onAdClose, so the reward notice is posted only if
     * the video played to its end.
     */
    private boolean isComplete = false;


    @Override
    public void initData() {
        // Starts the pulse before the arguments are checked, so it runs even when the bean is
        // missing.
        showHeartbeatAnim();
        dataBean = (UserDialogBean) getArguments().getSerializable("bean");
        boolean isDouble = getArguments().getBoolean("isDouble");
        // A missing bean leaves the layout's default visibilities, the default coin text and no
        // ad.
        if (dataBean == null) return;
        // Exactly one of the double section and the plain dismiss frame is shown.
        if (isDouble) {
            mRlDouble.setVisibility(View.VISIBLE);
            mFlDismiss.setVisibility(View.GONE);
        } else {
            mRlDouble.setVisibility(View.GONE);
            mFlDismiss.setVisibility(View.VISIBLE);
        }
        try {
            // Adds a plus sign when there is none: "50" becomes "+50", while "+50" is kept. Any
            // exception here, such as from a null coin, is swallowed and leaves tv_gold unchanged.
            String coin = dataBean.getCoin();
            if (!coin.contains("+")) {
                coin = "+" + coin;
            }
            mTvGold.setText(coin);
        } catch (Exception e) {

        }

        // Only the second material entry (index 1) carries the ad, so with zero or one entries no
        // ad is requested. Its keyWord is JSON mapped onto AdKeyword to get the ad slot id.
        if (dataBean.getMaterialVoList().size() > 1) {
            UserDialogBean.MaterialVoListBean vo = dataBean.getMaterialVoList().get(1);
            if (vo != null) {
                AdKeyword adKeyword = new Gson().fromJson(vo.getKeyWord(), AdKeyword.class);
                // Gson returns null for a null keyWord; returning here skips only the ad, because
                // the rest of the dialog is already filled.
                if (adKeyword == null) return;
                AdUtils.getFeedAdByToutiao(adKeyword.adId, new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtils.dTag("ad", "onError " + s);
                    }

                    @Override
                    public void onFeedAdLoad(final List<TTFeedAd> list) {
                        LogUtils.dTag("ad", "onFeedAdLoad size" + (list == null ? 0 : list.size()));
                        // A null or empty batch leaves the ad area as laid out.
                        if (list == null || list.size() <= 0) {
                            return;
                        }

                        // Only the first ad of the batch is shown.
                        TTFeedAd ad = list.get(0);
                        TTImage adLogo = ad.getIcon();
                        // The icon is shown only when the SDK reports a valid image; otherwise its
                        // view is hidden instead of being left blank.
                        if (adLogo != null && adLogo.isValid()) {
                            mIvAdIcon.setVisibility(View.VISIBLE);
                            GlideUtils.loadImage3(getActivity(), adLogo.getImageUrl(), mIvAdIcon);
                        } else {
                            mIvAdIcon.setVisibility(View.GONE);
                        }

                        mTvAdSource.setText(ad.getSource());
                        mTvAdTitle.setText(ad.getDescription());

                        // Image modes other than the two handled leave the image and the frame at
                        // their layout defaults and register no click listener.
                        int mode = ad.getImageMode();
                        switch (mode) {
                            // large image
                            case 3:
                                mIvAd.setVisibility(View.VISIBLE);
                                mFrameLayout.setVisibility(View.GONE);
                                // Only the first image of the ad's image list is loaded.
                                TTImage image = ad.getImageList().get(0);
                                GlideUtils.loadImage(getActivity(), mIvAd, image.getImageUrl());
                                // A click on the ad layout reports MD_TYPE_3 through the callback,
                                // then closes the dialog.
                                AdUtils.registerAd(mLayoutAd, ad, new OnFeedAdListener() {
                                    @Override
                                    public void onAdClicked() {
                                        if (mCallback != null) {
                                            dataBean.mMdBean.type = FlagBean.MD_TYPE_3;
                                            mCallback.clickMd(dataBean.mMdBean);
                                        }
                                        LogUtils.dTag("Thread", "  : " + Thread.currentThread().getName());
                                        GoldDoubleDialog.this.dismiss();
                                    }
                                });
                                break;
                            // video
                            case 5:
                                mFrameLayout.setVisibility(View.VISIBLE);
                                mIvAd.setVisibility(View.GONE);
                                View adView = ad.getAdView();
                                // Clearing first keeps a single ad view in the frame.
                                mFrameLayout.removeAllViews();
                                mFrameLayout.addView(adView);
                                AdUtils.registerAd(mLayoutAd, ad, new OnFeedAdListener() {
                                    @Override
                                    public void onAdClicked() {
                                        if (mCallback != null) {
                                            dataBean.mMdBean.type = FlagBean.MD_TYPE_3;
                                            mCallback.clickMd(dataBean.mMdBean);
                                        }
                                        GoldDoubleDialog.this.dismiss();
                                    }
                                });
                                break;
                        }


                        // Interaction types not listed leave tv_type's text unchanged.
                        switch (ad.getInteractionType()) {
                            // download
                            case 4:
                                mTvAdType.setText("立即下载");
                                // Gives the ad the host activity for its download flow.
                                ad.setActivityForDownloadApp(getActivity());
                                break;
                            // browser / landing page
                            case 2:
                            case 3:
                                mTvAdType.setText("查看详情");
                                break;
                        }
                    }
                });
            }
        }

    }


    /**
     * One handler serves the double button and both dismiss controls; the binding class routes
     * each click here, and the view id picks the branch.
     */
    @OnClick({R.id.go_double, R.id.iv_dismiss, R.id.tv_dismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_double:
                // The double request runs only when Utils.isFastClick() returns true.
                if (!Utils.isFastClick()) {
                    return;
                }
                if (mCallback != null) {
                    // MD_TYPE_2 marks the double tap, which keeps it apart from the MD_TYPE_3
                    // reported for ad clicks.
                    dataBean.mMdBean.type = FlagBean.MD_TYPE_2;
                    mCallback.clickMd(dataBean.mMdBean);
                }
                // busType equal to 1 maps to 0, and null or any other value maps to 14. The null
                // check must come first, because comparing a null Integer with 1 unboxes it and
                // throws.
                Integer busType = dataBean.busType;
                int bt = 14;
                if (busType != null && busType == 1) {
                    bt = 0;
                }

                // The server reply supplies the video's slot id, reward name and amount. A failure
                // is ignored and the dialog stays open.
                mHttpUtils.getRewardVideoIdByDouble(dataBean.getCoin(), 2, bt, new UserBaseObserver<AdDoubeReward>(getActivity()) {
                    @Override
                    public void onSuccess(AdDoubeReward result) {
                        if (result != null) {
                            AdDoubeReward.Info info = result.content;
                            if (info == null) {
                                return;
                            }
                            // rewardAmount arrives as text and is parsed to an int for the video
                            // loader.
                            AdUtils.loadRewardVideoAd(getActivity(), info.adId, info.rewardName, Integer.parseInt(info.rewardAmount), new OnRewardVideoListener() {
                                @Override
                                public void onVideoComplete() {
                                    isComplete = true;
                                }

                                @Override
                                public void onAdClose() {
                                    // Close handling goes on only when Utils.isFastRequest()
                                    // returns true.
                                    if (!Utils.isFastRequest()) {
                                        return;
                                    }
                                    if (isComplete) {
                                        // The event carries result.requestId from the server
                                        // reply.
                                        EventBus.getDefault().post(new MessageEvent(MessageEvent.TASK_CENTER_SHOW_REWARD_TIPS, result.requestId));
                                    }
                                    if (mCallback != null) {
                                        mCallback.dismiss(dataBean);
                                        // Code 2 marks leaving through the reward video, against 1
                                        // for the dismiss controls.
                                        mCallback.onTreePopClick(2);
                                    }
                                    // The close can arrive after the host has saved its state
                                    // while the video played; dismissAllowingStateLoss closes
                                    // without throwing IllegalStateException in that case.
                                    dismissAllowingStateLoss();
                                }
                            });
                        }

                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                    }
                });
                break;
            // Both dismiss controls act the same way: report the bean, send code 1, close.
            case R.id.iv_dismiss:
                if (mCallback != null) {
                    mCallback.dismiss(dataBean);
                    mCallback.onTreePopClick(1);
                }
                dismiss();
                break;
            case R.id.tv_dismiss:
                if (mCallback != null) {
                    mCallback.dismiss(dataBean);
                    mCallback.onTreePopClick(1);
                }
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Builds the pulse once and reuses it. scaleX and scaleY of iv_double each go 1 → 0.8 → 1 over
     * 1200 ms and repeat without end, so onDestroy must cancel the pulse.
     */
    private void showHeartbeatAnim() {
        if (animatorSet == null) {
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(mIvDouble, "scaleX", 1f, 0.8f, 1f);
            animatorX.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(mIvDouble, "scaleY", 1f, 0.8f, 1f);
            animatorY.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorX, animatorY);
            animatorSet.setDuration(1200);
        }
        animatorSet.start();
    }


    @Override
    public void onDestroy() {
        // Both cleanups are null-checked in case initialisation never ran; HttpUtils is the
        // instance obtained in initView.
        super.onDestroy();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (mHttpUtils != null) {
            mHttpUtils.recycler();
        }
    }
}
