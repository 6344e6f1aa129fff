/*
 * Shows a scratch-card reward result with an optional "double" path and a Toutiao feed ad beneath
 * the coin amount. initData reads the bean and the isDouble flag from the fragment arguments,
 * shows the coin amount and loads one feed ad from the second material entry. initView reads
 * isDouble, which only initData assigns, so initData must run first or the single-button layout is
 * always used. Each exit path (btn_ggk, a feed-ad click or closing the reward video) reports
 * through mCallback and dismisses the dialog. The fields mCallback, dataBean and isComplete are
 * shared by these paths.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.graphics.Color;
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
 * 描述：翻倍刮刮卡窗口
 */

public class GgkDoubleDialog extends BaseDialogFragment {
    @BindView(R.id.tv_gold)
    TextView mTvGold;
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
    @BindView(R.id.ll_ad)
    RelativeLayout mLayoutAd;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;

    @BindView(R.id.btn_ggk)
    TextView mTvGgk;
    @BindView(R.id.go_double)
    TextView mTvGoDouble;

    /**
     * Optional receiver of the analytics (clickMd) and "next card" (nextGgk) events; every use
     * checks it for null, so a dialog without a callback still dismisses normally.
     */
    private DialogRequestUtils.UserDialogCallback mCallback;
    private UserDialogBean dataBean;
    /**
     * Copied from the arguments in initData and read in initView to choose between the double
     * layout and the plain layout.
     */
    private boolean isDouble;
    /**
     * Set by onVideoComplete and read by onAdClose to decide whether the watched video earns the
     * next card; nothing here resets it to false.
     */
    private boolean isComplete = false;
    /**
     * Obtained in initView and released in onDestroy; the go_double request depends on it.
     */
    private HttpUtils mHttpUtils;

    public void setCallback(DialogRequestUtils.UserDialogCallback callback) {
        mCallback = callback;
    }

    /**
     * The keys "bean" and "isDouble" must match the ones initData reads back; the bean travels as
     * a Serializable inside the arguments Bundle.
     */
    public static GgkDoubleDialog newInstance(UserDialogBean bean, boolean isDouble) {
        GgkDoubleDialog fragment = new GgkDoubleDialog();
        Bundle args = new Bundle();
        args.putSerializable("bean",bean);
        args.putBoolean("isDouble",isDouble);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_get_ggk;
    }

    @Override
    public void initView(View v) {
        // With both cancel paths off, the back key and outside touches cannot close the dialog, so
        // only the click paths below dismiss it.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        mHttpUtils = HttpUtils.getInstance(getActivity());
        // In double mode the double button is shown at once and btn_ggk is restyled as a secondary
        // outlined button that appears 2000 ms later.
        if (isDouble) {
            mTvGoDouble.setVisibility(View.VISIBLE);
            mTvGgk.setTextColor(Color.parseColor("#FF3F35"));
            mTvGgk.setBackgroundResource(R.drawable.shape_border_ff3f35_1);
            // The delayed task can run after the dialog is gone; unbind nulls the view fields,
            // hence the null check before touching mTvGgk.
            mTvGold.postDelayed(() -> {
                if (mTvGgk!= null) {
                    mTvGgk.setVisibility(View.VISIBLE);
                }
            }, 2000);
        } else {
            mTvGoDouble.setVisibility(View.GONE);
            mTvGgk.setTextColor(Color.WHITE);
            mTvGgk.setVisibility(View.VISIBLE);
            mTvGgk.setBackgroundResource(R.drawable.btn_enable);
        }
    }

    @OnClick({R.id.go_double, R.id.btn_ggk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_double:
                if (Utils.isFastClick()) {
                    if (mCallback != null) {
                        // This mutates the shared dataBean.mMdBean, so the type set here is also
                        // what any later clickMd call sees, unless that call sets the type again
                        // itself.
                        dataBean.mMdBean.type = FlagBean.MD_TYPE_2;
                        mCallback.clickMd(dataBean.mMdBean);
                    }
                    // Asks the server for a reward-video ad sized to the coin amount; onFailure is
                    // empty, so a failed request leaves the dialog open with no feedback.
                    mHttpUtils.getRewardVideoIdByDouble(dataBean.getCoin(), 2, new UserBaseObserver<AdDoubeReward>(getActivity()) {

                        @Override
                        public void onSuccess(AdDoubeReward result) {
                            if (result != null) {
                                AdDoubeReward.Info content = result.content;
                                if (content == null)
                                    return;
                                // Integer.parseInt throws NumberFormatException if rewardAmount is
                                // null or not a whole number.
                                AdUtils.loadRewardVideoAd(getActivity(), content.adId, content.rewardName, Integer.parseInt(content.rewardAmount), new OnRewardVideoListener() {
                                    @Override
                                    public void onVideoComplete() {
                                        isComplete = true;
                                        LogUtils.dTag("Thread", " onVideoComplete : " + Thread.currentThread().getName());
                                    }

                                    @Override
                                    public void onAdClose() {
                                        // When Utils.isFastRequest returns false, the close is
                                        // ignored entirely: no event is posted and the dialog
                                        // stays open.
                                        if (Utils.isFastRequest()) {
                                            // If the user closes the video early, the dialog still
                                            // closes, but nextGgk is not called.
                                            if (isComplete) {
                                                if (mCallback != null) {
                                                    mCallback.nextGgk();
                                                }
                                            }
                                            // TASK_CENTER_SHOW_REWARD_TIPS carries the request id and is posted on
                                            // every close, whether or not the video completed.
                                            EventBus.getDefault().post(new MessageEvent(MessageEvent.TASK_CENTER_SHOW_REWARD_TIPS, result.requestId));
                                            LogUtils.dTag("Thread", " onAdClose  : " + Thread.currentThread().getName());
                                            // The close callback can arrive after the host has
                                            // saved its state, which would make a plain dismiss
                                            // throw.
                                            dismissAllowingStateLoss();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(String msg, boolean netError) {

                        }
                    });
                }
                break;
            // The plain path always advances to the next card, with no analytics event.
            case R.id.btn_ggk:
                if (mCallback != null) {
                    mCallback.nextGgk();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void initData() {
        dataBean = (UserDialogBean) getArguments().getSerializable("bean");
        isDouble = getArguments().getBoolean("isDouble");
        // If the bean is missing, the gold text and the ad area are left as the layout defines
        // them.
        if (dataBean == null)
            return;
        mTvGold.setText("+" + dataBean.getCoin());
        // The ad settings sit in the entry at index 1, so a list with fewer than two entries shows
        // no ad.
        if (dataBean.getMaterialVoList().size() > 1) {
            UserDialogBean.MaterialVoListBean content = dataBean.getMaterialVoList().get(1);
            if (content != null) {
                String keyWord = content.getKeyWord();
                // Gson returns null for null or empty JSON, which ends setup without an ad.
                AdKeyword adKeyword = new Gson().fromJson(keyWord, AdKeyword.class);
                if (adKeyword == null) return;
                AdUtils.getFeedAdByToutiao(adKeyword.adId, new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtils.dTag("ad", "onError " + s);
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> list) {
                        LogUtils.dTag("ad", "onFeedAdLoad size" + (list == null ? 0 : list.size()));
                        // Only the first ad of the batch is shown; an empty or null list leaves
                        // the ad views untouched.
                        if (list != null && list.size() > 0) {
                            TTFeedAd ad = list.get(0);
                            TTImage ttImage = ad.getIcon();
                            if (ttImage != null && ttImage.isValid()) {
                                mIvAdIcon.setVisibility(View.VISIBLE);
                                GlideUtils.loadImage3(getActivity(), ttImage.getImageUrl(), mIvAdIcon);
                            } else {
                                mIvAdIcon.setVisibility(View.GONE);
                            }
                            mTvAdSource.setText(ad.getSource());
                            mTvAdTitle.setText(ad.getDescription());
                            // Mode 3 loads the first image into mIvAd, and mode 5 embeds the ad's
                            // own video view in mFrameLayout; any other mode changes neither view
                            // and registers no click handler.
                            switch (ad.getImageMode()) {
                                case 3://大图
                                    mIvAd.setVisibility(View.VISIBLE);
                                    mFrameLayout.setVisibility(View.GONE);
                                    TTImage image = ad.getImageList().get(0);
                                    GlideUtils.loadImage(getActivity(), mIvAd, image.getImageUrl());
                                    // A click on the ad counts like a reward: type 3 is recorded,
                                    // the next card is requested, and the dialog closes.
                                    AdUtils.registerAd(mLayoutAd, ad, new OnFeedAdListener() {
                                        @Override
                                        public void onAdClicked() {
                                            if (mCallback != null) {
                                                dataBean.mMdBean.type = FlagBean.MD_TYPE_3;
                                                mCallback.clickMd(dataBean.mMdBean);
                                                mCallback.nextGgk();
                                            }
                                            LogUtils.dTag("Thread", "  : " + Thread.currentThread().getName());
                                            dismiss();
                                        }
                                    });
                                    break;
                                case 5://视频
                                    mFrameLayout.setVisibility(View.VISIBLE);
                                    mIvAd.setVisibility(View.GONE);
                                    View adView = ad.getAdView();
                                    // Clearing the container first keeps a repeated load from
                                    // stacking a second video view.
                                    mFrameLayout.removeAllViews();
                                    mFrameLayout.addView(adView);
                                    AdUtils.registerAd(mLayoutAd, ad, new OnFeedAdListener() {
                                        @Override
                                        public void onAdClicked() {
                                            if (mCallback != null) {
                                                dataBean.mMdBean.type = FlagBean.MD_TYPE_3;
                                                mCallback.clickMd(dataBean.mMdBean);
                                                mCallback.nextGgk();
                                            }
                                            dismiss();
                                        }
                                    });
                                    break;
                                default:
                                    break;
                            }
                            // Type 4 labels the button as a download and gives the SDK the
                            // activity it needs for the download flow; types 2 and 3 label it as
                            // details; other types keep the layout's text.
                            switch (ad.getInteractionType()) {
                                case 4:
                                    mTvAdType.setText("立即下载");
                                    ad.setActivityForDownloadApp(getActivity());
                                    break;
                                case 2:
                                case 3:
                                    mTvAdType.setText("查看详情");
                                    break;
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        // The dialog spans the full screen width, its height follows its content, and it sits
        // centred vertically.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mHttpUtils is null if the fragment is destroyed before initView ran.
        if (mHttpUtils!=null)
            mHttpUtils.recycler();
    }
}
