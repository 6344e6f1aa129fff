/*
 * Shows a full-screen dialog that ignores back presses and outside taps, renders one poster from a
 * JSON payload passed in the arguments, and lets the user share a snapshot of it as an image.
 * initData parses the payload, loads the poster, and fills in either the earnings text or a
 * fallback image. After layout it sizes the poster container and builds a QR code with a logo for
 * the invite URL. The save button captures mShareView, writes it to a PNG on the io scheduler and
 * opens the share popup. Picking an installed platform while a file exists dismisses the dialog
 * and hands the file to JShareInterface, and a completed share is reported to the OnShareListener.
 */
package com.hh.fanliwang.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeiboMessage;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.R;
import com.hh.fanliwang.listener.OnShareListener;
import com.hh.fanliwang.network.MonthReportInfo;
import com.hh.fanliwang.utils.FileUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.QRCodeUtil;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.SharePopupWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

/**
 * Dialog : 单个海报 分享弹窗
 */
public class ShareSinglePosterDialog extends BaseDialogFragment implements SharePopupWindow.Builder.onClickListner {

    @BindView(R.id.share_view)
    RelativeLayout mShareView;
    @BindView(R.id.iv_poster)
    ImageView mIvPoster;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrcode;
    @BindView(R.id.iv_info)
    ImageView mIvInfo;
    @BindView(R.id.layout_info)
    LinearLayout mLayoutInfo;
    @BindView(R.id.tv_info_money)
    TextView mTvInfoMoney;
    @BindView(R.id.tv_info_coin)
    TextView mTvInfoCoin;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    private SharePopupWindow mMyPopupWindow;
    private String filePath;
    /**
     * QR bitmap generated in the post-layout runnable at the computed side length and then loaded
     * into mIvQrcode.
     */
    private Bitmap qrCodeLogoBitmap;
    /**
     * Optional callback that may stay null; it is notified only from the share's onComplete.
     */
    private OnShareListener onShareListener;


    /**
     * The JSON is stored in the arguments under "json" and read back in initData, where it is
     * parsed as a BaseHttpResult wrapping MonthReportInfo.
     */
    public static ShareSinglePosterDialog newInstance(String json) {

        Bundle args = new Bundle();
        args.putString("json", json);
        ShareSinglePosterDialog fragment = new ShareSinglePosterDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_poster_single;
    }

    @Override
    public void initView(View view) {
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {
        int screenWidth = ScreenUtils.getScreenWidth();
        String json = getArguments().getString("json");
        // With no payload nothing is loaded or resized, and the views keep their layout defaults.
        if (StringUtils.isEmpty(json)) {
            return;
        }
        // The anonymous TypeToken keeps the generic type, so Gson builds a MonthReportInfo for the
        // data part, which is the only part used.
        BaseHttpResult<MonthReportInfo> result = new Gson().fromJson(json, new TypeToken<BaseHttpResult<MonthReportInfo>>() {
        }.getType());
        MonthReportInfo reportInfo = result.getData();
        GlideUtils.loadImage(getActivity(), mIvPoster, reportInfo.shareUrl);
        // The fallback image replaces the text only when both values are empty or both are exactly
        // "0". For example, earnCoin "0" with orderEarnAmount "12.5" shows the text, and so does
        // an empty earnCoin with an amount of "0".
        if ((StringUtils.isEmpty(reportInfo.earnCoin) && StringUtils.isEmpty(reportInfo.orderEarnAmount)) ||
                (StringUtils.equals("0", reportInfo.earnCoin) && StringUtils.equals("0", reportInfo.orderEarnAmount))
                ) {
            mLayoutInfo.setVisibility(View.GONE);
            mIvInfo.setVisibility(View.VISIBLE);
        } else {
            // Empty values are printed as 0, and the %n in the coin sentence puts the invitation
            // on its own line.
            String monthString = String.format("本月桃小橙帮我省了%s元", StringUtils.isEmpty(reportInfo.orderEarnAmount) ? "0" : reportInfo.orderEarnAmount);
            String lifeCoinString = String.format("我在桃小橙赚了%s金币%n赶快加入我吧~", StringUtils.isEmpty(reportInfo.earnCoin) ? "0" : reportInfo.earnCoin);
            mTvInfoMoney.setText(markSomeStringColor(monthString, reportInfo.orderEarnAmount));
            mTvInfoCoin.setText(markSomeStringColor(lifeCoinString, reportInfo.earnCoin));
        }
        // The width is 70% of the screen, and the height is the width divided by 0.5620818. On a
        // 1000 px wide screen that gives 700 × 1245, because 700 / 0.5620818 ≈ 1245.37 is
        // truncated.
        final float imageWidth = screenWidth * 0.7f;
        final int height = (int) (imageWidth / 0.5620818f);
        // Posted so it runs once the view is attached and getLayoutParams is available; setting
        // the params again requests a new layout.
        mShareView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mShareView.getLayoutParams();
                layoutParams.width = (int) imageWidth;
                layoutParams.height = height;
                mShareView.setLayoutParams(layoutParams);
            }
        });
        mIvQrcode.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mIvQrcode.getLayoutParams();
                // The QR side is a third of the poster width, so 700 px gives 233. The code is
                // generated at that size with the drawable logo and loaded through the
                // rounded-image helper.
                int w = (int) (imageWidth / 3f);
                layoutParams.width = w;
                layoutParams.height = w;
                qrCodeLogoBitmap = QRCodeUtil.createQRCodeLogoBitmap2(reportInfo.inviteUrl, w, BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_share_qrcode));
                GlideUtils.loadRoundImageBitmapSize(getActivity(), qrCodeLogoBitmap, mIvQrcode, w, w, 12);
            }
        });
    }

    @OnClick({R.id.tv_right, R.id.tv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right: //保存图片
                // The snapshot and save run only when Utils.isFastClick returns true.
                if (Utils.isFastClick()) {
                    requestPermission();
                }
                break;
            case R.id.tv_left:
                dismiss();
                break;
        }
    }

    /**
     * 保存海报图片并弹出分享窗口
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        // Captures the whole share container on the calling thread, so poster, QR code and text
        // all end up in the PNG as currently drawn.
        final Bitmap bitmap = QRCodeUtil.getMagicDrawingCache(mShareView);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                File file = FileUtils.getShareFile(getActivity(), bitmap, System.currentTimeMillis() + ".png");
                emitter.onNext(file.getPath());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        // On the main thread the popup is created if needed, and filePath is set
                        // before the popup is shown so a platform click can read it.
                        setWindow();
                        filePath = s;
                        if (!mMyPopupWindow.isShowing()) {
                            mMyPopupWindow.showAtLocation(mTvRight, Gravity.BOTTOM, 0, 0);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A failed write only shows a toast; the popup is not opened and filePath
                        // keeps its previous value.
                        ToastUtils.showShort("分享失败，请重新分享");
                    }
                });
    }

    /**
     * 设置分享弹窗
     */
    private void setWindow() {
        // A popup that already exists is reused; this dialog is its click listener.
        if (mMyPopupWindow == null)
            mMyPopupWindow = new SharePopupWindow.Builder(getActivity()).setListner(this).setCancelOutSideClick(true).create();
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        // The window fills the screen in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    /**
     * Colours the first occurrence of mark red and bold. With text "本月桃小橙帮我省了12.5元" and mark
     * "12.5", both spans cover those four characters. A missing mark (indexOf gives -1), a null
     * mark or an empty mark makes setSpan or indexOf throw; the exception is caught and the
     * builder is returned without styling.
     */
    private CharSequence markSomeStringColor(String text, String mark) {

        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.red_f32525));
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        try {
            int start = text.indexOf(mark);
            int end = start + mark.length();
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {

        }
        return builder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void click(int id) {
        // An unknown id leaves the name empty, and isCanShare then stops the share.
        String platformName = "";
        switch (id) {
            case R.id.share_wechat: //分享微信
                platformName = Wechat.Name;
                break;

            case R.id.share_circle: //微信朋友圈
                platformName = WechatMoments.Name;
                break;
            case R.id.share_qq: //分享QQ
                platformName = QQ.Name;
                break;
            case R.id.share_qzone: //分享QQ空间
                platformName = QZone.Name;
                break;
            case R.id.share_sina: //分享新浪微博
                platformName = SinaWeiboMessage.Name;
                break;
        }

        if (!isCanShare(platformName)) return;
        // Clearing the reference makes the next save build a new popup.
        mMyPopupWindow = null;
        ShareParams shareParams = new ShareParams();

        // With a saved file the request becomes an image share and this dialog closes before the
        // share call.
        if (!StringUtils.isTrimEmpty(filePath)) {
            shareParams.setShareType(Platform.SHARE_IMAGE);
            shareParams.setImagePath(filePath);
            dismiss();
        } else {
            ToastUtils.showShort("分享失败，请重新分享");
        }
        JShareInterface.share(platformName, shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only a completed share reaches the caller, and only when a listener has been
                // set.
                if (onShareListener != null) {
                    onShareListener.onComplete();
                }
            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
    }

    /**
     * 分享前判断是否可以分享
     */
    private boolean isCanShare(String platformName) {
        // A blank name fails without a message. Otherwise isClientValid decides, and the install
        // prompt is chosen by comparing the name with the literal strings, with the last message
        // used for any other name.
        if (StringUtils.isTrimEmpty(platformName))
            return false;
        if (!JShareInterface.isClientValid(platformName)) {

            if (StringUtils.equals(platformName, "QQ"))
                ToastUtils.showShort("请先安装QQ");
            else if (StringUtils.equals(platformName, "Wechat"))
                ToastUtils.showShort("请先安装微信");
            else
                ToastUtils.showShort("请先安装新浪微博");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Replaces any earlier listener; the one set when a share completes is the one notified.
     */
    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }
}
