/*
 * Shows a full-screen bottom dialog that holds a download poster and lets the user share that
 * poster as an image or save it to the gallery. The constructor builds the dialog and, once the
 * share area has a height, adds a ShareDownloadBitmap sized from it. A button click first
 * dismisses the dialog and records type and shareId. It then calls requestPermission, which
 * snapshots mLayoutContent. Once storage write permission is granted, the snapshot is either
 * written to a PNG and handed to ShareUtils, or saved through FileUtils. Each instance shows at
 * most once, because dismissing nulls the dialog and show then finds nothing to show.
 */
package com.hh.fanliwang.widget.share;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.api.CommonReuest;
import com.hh.fanliwang.utils.FileUtils;
import com.hh.fanliwang.utils.QRCodeUtil;
import com.hh.fanliwang.utils.ShareUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadShareDialog implements View.OnClickListener{
    private Dialog bottomDialog;
    private FragmentActivity mContext;
    private FrameLayout mLayoutContent;
    /**
     * Passed to setCancelable on every show, so the back key closes the dialog only after
     * setCancel(true) has been called.
     */
    private boolean isOutCancle;
    //分享id
    private int shareId;

    /**
     * 1 分享，2保存到相册
     */
    private int type=1;

    public DownloadShareDialog(FragmentActivity context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.dialog_share_download_app, null);

        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setContentView(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Read after setContentView, because a view inflated with no parent only gets layout
        // params once it is added to the dialog's content.
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout share_wechat = view.findViewById(R.id.share_wechat);
        LinearLayout share_wechat_timeline = view.findViewById(R.id.share_wechat_timeline);
        LinearLayout share_save = view.findViewById(R.id.share_save);
        TextView cancel = view.findViewById(R.id.cancel);
        mLayoutContent = view.findViewById(R.id.ll_content);
        View layoutShare = view.findViewById(R.id.ll_share);
        // Posted so that ll_share has been laid out and getHeight returns its real size rather
        // than 0.
        layoutShare.post(new Runnable() {
            @Override
            public void run() {
                int height = layoutShare.getHeight();
                //9:16  0.56
                ShareDownloadBitmap posterView = new ShareDownloadBitmap(mContext);
                // The slot width is 0.56 of the height, e.g. a height of 1000 px gives a 560 x
                // 1000 slot. ShareDownloadBitmap then sets its own height to width / 0.558 when it
                // is measured.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(height*0.56),height);
                mLayoutContent.addView(posterView, params);
            }
        });

        share_wechat.setOnClickListener(this);
        share_wechat_timeline.setOnClickListener(this);
        cancel.setOnClickListener(this);
        share_save.setOnClickListener(this);
    }

    /**
     * Each call returns a new dialog; the class lock only serializes construction and keeps no
     * shared instance.
     */
    public static DownloadShareDialog getInstance(FragmentActivity context){
        synchronized (DownloadShareDialog.class){
            return new DownloadShareDialog(context);
        }
    }

    @SuppressLint("CheckResult")
    private void requestPermission(){
        // The snapshot is taken before the permission prompt, so it shows what mLayoutContent held
        // at click time.
        Bitmap bitmap = QRCodeUtil.getMagicDrawingCache(mLayoutContent);
        RxPermissions permissions = new RxPermissions(mContext);
        permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // type and shareId are read only when the permission result arrives, so
                        // onClick must set them before calling this method.
                        if(type==1){
                            // The timestamp name gives each share its own PNG file.
                            File file = FileUtils.getShareFile(mContext,bitmap,System.currentTimeMillis() + ".png");
                            ShareUtils.getInstance().click(mContext, shareId, getShareImageParams(file),0);
                        }else {
                            List<Bitmap> bitmaps=new ArrayList<>();
                            bitmaps.add(bitmap);
                            // The gallery helper takes a list, so the single snapshot is wrapped
                            // in one.
                            FileUtils.saveyGallery(mContext,bitmaps,false);
                        }


                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        LogUtils.d(permission.name + "---show");
                    } else {
                        // Denied permission with ask never again  拒绝，必须全部选择拒绝（包含点击禁止后不再提示）
                        // Need to go to the settings 需要到设置里面开启权限
                        LogUtils.d(permission.name + "---被拒绝");
                    }
                },e->{
                    LogUtils.d("请求权限erro"+e.getMessage());
                });
    }

    @Override
    public void onClick(View view) {
        // Every button, cancel included, closes the dialog first; because dismiss nulls
        // bottomDialog, this instance cannot be shown again.
        dismiss();
        switch (view.getId()) {
            case R.id.cancel:
                break;
            case R.id.share_wechat:
            case R.id.share_wechat_timeline:
                // Sends a tracking event whose code depends on which of the two share buttons was
                // hit.
                CommonReuest.getInstance().request0BuryPoint(view.getId()==R.id.share_wechat?"16":"15");
                type=1;
                // The clicked view id is what requestPermission later passes on to
                // ShareUtils.click.
                shareId=view.getId();
                requestPermission();
                break;
            case R.id.share_save:
                // Saving leaves shareId unchanged; only the type==1 branch reads it.
                type=2;
                requestPermission();
                break;
        }
    }

    public void dismiss() {
        // Only dismisses while the dialog is showing. Otherwise the dialog reference is kept.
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

    public DownloadShareDialog setCancel(boolean cancel){
        isOutCancle = cancel;
        return this;
    }

    public DownloadShareDialog show() {
        // Does nothing if the activity is finishing, the dialog was already dismissed
        // (bottomDialog is null), or it is already on screen.
        if (checkEnvirment() && !isShowing()) {
            bottomDialog.setCancelable(isOutCancle);
            bottomDialog.show();
        }
        return this;
    }

    public boolean checkEnvirment(){
        return bottomDialog != null && mContext != null && !mContext.isFinishing();
    }

    /**
     * Returns null with a retry toast when no file was produced. Otherwise it builds an image
     * share pointing at the file path, with a fixed URL also set.
     */
    private ShareParams getShareImageParams(File imageFile){
        if(imageFile != null){
            ShareParams shareParams = new ShareParams();
            shareParams.setShareType(Platform.SHARE_IMAGE);
            shareParams.setImagePath(imageFile.getPath());
            shareParams.setUrl("http://sns.whalecloud.com");
            return shareParams;
        } else {
            ToastUtils.showShort("分享失败，请重新分享");
            return null;
        }
    }
}
