/*
 * Shows a bottom sheet for sharing a ShareBankBean through one of three share buttons. setData
 * must run before a button is clicked, because share returns early when there is no bean. A bean
 * with a blank cardId is shared as a web page built from its title, info, link and picture.
 * Otherwise, after storage write permission is granted, Glide loads qrPic as the poster background
 * and a QR code for click_url is drawn into the poster. The whole poster view is then snapshotted
 * to a PNG that ShareUtils shares as an image. Dismissal nulls the dialog, so each instance is
 * shown at most once.
 */
package com.hh.fanliwang.widget.share;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hazz.baselibs.glide.GlideApp;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.entity.ShareBankBean;
import com.hh.fanliwang.utils.FileUtils;
import com.hh.fanliwang.utils.QRCodeUtil;
import com.hh.fanliwang.utils.ShareUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

public class ShareBankDialog implements View.OnClickListener {
    private Dialog bottomDialog;
    private FragmentActivity mContext;
    private boolean isOutCancle;

    private ShareBankBean mShareBean;

    /**
     * Returns a fresh instance on every call; the lock does not make the dialog shared.
     */
    public static ShareBankDialog getInstance(FragmentActivity context){
        synchronized (ShareBankDialog.class){
            return new ShareBankDialog(context);
        }
    }

    public ShareBankDialog(FragmentActivity context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.dialog_share_bank, null);

        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setContentView(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // The height wraps the content, so with bottom gravity the sheet sits at the screen's
        // lower edge instead of filling the screen.
        bottomDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout share_wechat = view.findViewById(R.id.share_wechat);
        LinearLayout share_wechat_timeline = view.findViewById(R.id.share_wechat_timeline);
        LinearLayout share_qq = view.findViewById(R.id.share_qq);
        TextView cancel = view.findViewById(R.id.cancel);
        mLayoutContent = view.findViewById(R.id.fl_content);

        share_wechat.setOnClickListener(this);
        share_wechat_timeline.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // The poster is inflated once per dialog and kept in shareView, so the later snapshot
        // captures this same view tree.
        shareView = mContext.getLayoutInflater().inflate(R.layout.view_share_bank_img,null);
        // Added with MATCH_PARENT inside fl_content so it is measured and laid out with the
        // dialog; the QR size computed later depends on that measured width.
        mLayoutContent.addView(shareView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only logs the poster size after the first layout pass and changes no state.
        shareView.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.dTag("shareView1",shareView.getWidth() + "  -  " + shareView.getHeight() + " bitmap");
            }
        });
        bgLayout = shareView.findViewById(R.id.rl_bg);
        qrCode = shareView.findViewById(R.id.iv_qr_code);
    }

    /**
     * Stores the bean by reference. Its fields are read when a button is clicked, not here, and
     * the method returns this for chaining before show.
     */
    public ShareBankDialog setData(ShareBankBean shareInfo){
        mShareBean = shareInfo;
        return this;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before sharing; the share still runs because it uses mContext and the
        // poster views, not the dialog.
        dismiss();
        switch (view.getId()) {
            case R.id.cancel:
                break;
            case R.id.share_wechat:
            case R.id.share_qq:
            case R.id.share_wechat_timeline:
                share(view.getId());
                break;
        }
    }

    private void share(int viewId) {
        // With no data set, a click only closes the dialog.
        if (mShareBean == null) return;
        // isTrimEmpty treats null, empty and all-space ids alike. For example, "  " takes the web
        // page branch, which needs no storage permission.
        if (StringUtils.isTrimEmpty(mShareBean.cardId)){
            ShareUtils.getInstance().click(mContext,viewId,getShareUrlParams(),0);
        } else {
            requestPermission(viewId);
        }
    }

    /**
     * Poster views created in the constructor and drawn into when the background image arrives.
     */
    private View shareView;
    private FrameLayout mLayoutContent;
    private RelativeLayout bgLayout;
    private ImageView qrCode;

    @SuppressLint("CheckResult")
    private void requestPermission(int viewId){
        RxPermissions permissions = new RxPermissions(mContext);
        permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // All poster work waits until the background is ready, so the snapshot
                        // includes it. If the Glide load fails, onResourceReady is never called
                        // and nothing is shared.
                        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {

                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                bgLayout.setBackgroundDrawable(drawable);
                                // The QR edge is the image view's measured width plus 10 dp, e.g.
                                // 100 px plus 30 px at 3x density gives a 130 px bitmap, with the
                                // share icon as its logo.
                                Bitmap qrCodeImage = QRCodeUtil.createQRCodeLogoBitmap(mShareBean.click_url,qrCode.getMeasuredWidth()+SizeUtils.dp2px(10), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_share_qrcode));
                                qrCode.setImageBitmap(qrCodeImage);
                                // The snapshot is taken after the background and QR code are set,
                                // so both appear in the shared image.
                                Bitmap posterBitmap = ImageUtils.view2Bitmap(shareView);
                                // The prefixed timestamp name keeps each shared poster in its own
                                // file.
                                File file = FileUtils.getShareFile(mContext,posterBitmap,"txc_share_" + System.currentTimeMillis() + ".png");
                                ShareUtils.getInstance().click(mContext, viewId, getShareImageParams(file),0);
                            }
                        };
                        // The image at qrPic becomes the poster background in the target above.
                        GlideApp.with(mContext)
                                .load(mShareBean.qrPic)
                                .into(target);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                    } else {
                        // Denied permission with ask never again  拒绝，必须全部选择拒绝（包含点击禁止后不再提示）
                        // Need to go to the settings 需要到设置里面开启权限
                    }
                });
    }

    public void dismiss() {
        // Same rule as DownloadShareDialog: the dialog is dismissed and nulled only while it is
        // showing.
        if (isShowing()) {
            bottomDialog.dismiss();
            bottomDialog = null;
        }
    }

    public boolean isShowing() {
        if (bottomDialog != null) {
            return bottomDialog.isShowing();
        }
        return false;
    }

    public boolean checkEnvirment(){
        return bottomDialog != null && mContext != null && !mContext.isFinishing();
    }

    /**
     * Does nothing once dismissed, while the activity is finishing, or while the dialog is already
     * visible.
     */
    public ShareBankDialog show() {
        if (checkEnvirment() && !isShowing()) {
            bottomDialog.setCancelable(isOutCancle);
            bottomDialog.show();
        }
        return this;
    }


    /**
     * Returns null with a retry toast when no file exists; otherwise builds an image share of the
     * file path.
     */
    private ShareParams getShareImageParams(File imageFile){
        if(imageFile != null){
            ShareParams shareParams = new ShareParams();
            shareParams.setShareType(Platform.SHARE_IMAGE);
            shareParams.setImagePath(imageFile.getPath());
            return shareParams;
        } else {
            ToastUtils.showShort("分享失败，请重新分享");
            return null;
        }
    }

    /**
     * Builds a web page share of the bean's link with title, text and a remote image URL; used
     * when cardId is blank.
     */
    private ShareParams getShareUrlParams(){
        ShareParams shareParams;
        shareParams = new ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(mShareBean.title);
        shareParams.setText(mShareBean.info);
        shareParams.setUrl(mShareBean.click_url);
        shareParams.setImageUrl(mShareBean.pic_url);
        return shareParams;
    }
}
