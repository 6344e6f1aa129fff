/*
 * Shows a bottom dialog holding a shareable picture card and lets the user share it to one of two
 * targets or save it to the gallery. Callers add a card with setCommodity or setAlarm and then
 * call show. A click on any button first dismisses the dialog, records the chosen action and
 * target in the type and shareId fields, and asks for storage permission. Once permission is
 * granted, a bitmap snapshot of the card container is either written to a file and handed to
 * ShareUtils, or saved to the gallery. Dismissing nulls the dialog, after which checkEnvirment
 * fails and show does nothing.
 */
package com.hh.fanliwang.widget;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.api.CommonReuest;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.utils.FileUtils;
import com.hh.fanliwang.utils.QRCodeUtil;
import com.hh.fanliwang.utils.ShareUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @explain: 分享0元购
 */
public class ShareZeroDialog implements View.OnClickListener {
    FragmentActivity mContext;
    Dialog bottomDialog;
    private View rootView;


    private LinearLayout mLlShareCircle;//分享到朋友圈
    private LinearLayout mLlShareWx;//分享到微信
    private LinearLayout mLlSave;//保存图片
    private TextView mIvCancel;
    private FrameLayout mLayoutContent;
    private Disposable mdDisposable;
    /**
     * Layout id of the clicked share entry, set in onClick and read later by requestPermission's
     * subscriber when sharing; a save leaves it unchanged.
     */
    private int shareId;

    /**
     * 1.分享
     * 2. 保存
     */
    private int type = 1;
    /**
     * Applied in show through setCancelable, so setCancel must be called before show.
     */
    private boolean isOutCancle;//点击外部是否可以销毁


    private ShareZeroDialog() {
    }

    public ShareZeroDialog(FragmentActivity context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.dialog_share_0_view, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setContentView(rootView);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // The root view is forced to the screen width in pixels, matching the window's
        // MATCH_PARENT width set below.
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        rootView.setLayoutParams(layoutParams);
        Window window = bottomDialog.getWindow();
        //设置弹窗的动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        //设置弹窗的宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        initView();
        initListener();
    }

    public ShareZeroDialog setCommodity(CommodityListBean data) {
        // Each call adds another card to the container without removing earlier ones, and the
        // whole container is what gets captured for sharing.
        Share0CommodityBitmap view = new Share0CommodityBitmap(mContext);
        view.setCommodityData(data);
        mLayoutContent.addView(view,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public ShareZeroDialog setAlarm() {
        Share0AlarmBitmap view = new Share0AlarmBitmap(mContext);
        mLayoutContent.addView(view,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public ShareZeroDialog setHasSaveIcon(boolean isShowSave) {
        return this;
    }

    public ShareZeroDialog setListner(onClickListner listner) {
        return this;
    }


    /**
     * @param isOutCancle 是否点击外部可以关闭
     * @return ShareZeroDialog
     * @brief 设置点击外部是否销毁
     */
    public ShareZeroDialog setCancel(boolean isOutCancle) {
        this.isOutCancle = isOutCancle;
        return this;
    }

    
    public interface onClickListner {
        void click(int id);
    }





    private void initView() {
        mLayoutContent = rootView.findViewById(R.id.ll_content);
        mLlShareWx = rootView.findViewById(R.id.share_wechat);
        mLlShareCircle = rootView.findViewById(R.id.share_circle);
        mLlSave = rootView.findViewById(R.id.share_save);
        mIvCancel = rootView.findViewById(R.id.cancel);
        RelativeLayout llShare = rootView.findViewById(R.id.ll_share);



    }

    private void initListener() {
        mLlShareWx.setOnClickListener(this);
        mLlShareCircle.setOnClickListener(this);
        mIvCancel.setOnClickListener(this);
        mLlSave.setOnClickListener(this);

    }


    /**
     * @param activity 显示当前Dialog 的
     * @brief 获得当前Dialog的实例
     */
    public static ShareZeroDialog getInstance(FragmentActivity activity) {
        synchronized (ShareZeroDialog.class) {
            // Returns a new instance on every call; nothing is cached, so each call inflates its
            // own dialog.
            return new ShareZeroDialog(activity);
        }
    }

    @Override
    public void onClick(View view) {
        // Runs before any branch, so the dialog closes for every button; mLayoutContent is still
        // referenced afterwards, so requestPermission can capture it.
        dismiss();
        if (view.getId() == R.id.cancel) {
            return;
        }
        if (view.getId() == R.id.share_save){
            type = 2;
            requestPermission();
            return;
        }
        if (view.getId() == R.id.share_circle || view.getId() == R.id.share_wechat) {
            // Reports a point id to the server before sharing, with one value for each of the two
            // share buttons.
            CommonReuest.getInstance().request0BuryPoint(view.getId() == R.id.share_circle ? "16" : "15");
            type = 1;
            shareId=view.getId();
            requestPermission();
        }
    }

    /**
     * @explain 判断 dialog 是否显示
     */
    public boolean isShowing() {
        if (bottomDialog != null) {
            return bottomDialog.isShowing();
        }
        return false;
    }

    /**
     * @explain 显示dialog
     */
    public ShareZeroDialog show() {
        // Does nothing once the dialog is null or the activity is finishing, or while the dialog
        // is already visible.
        if (!checkEnvirment() || isShowing()) return this;
        bottomDialog.setCancelable(isOutCancle);
        bottomDialog.show();
        return this;
    }

    /**
     * @explain 隐藏 dialog
     */
    public void dismiss() {
        if (!checkEnvirment()) return;
        if (bottomDialog.isShowing()) {
            bottomDialog.dismiss();
            // Nulling the dialog makes this instance single-use, because later show and dismiss
            // calls return early through checkEnvirment.
            bottomDialog = null;
        }

    }

    /**
     * @explain 检查环境，判断该dialog 是否可用
     */
    public boolean checkEnvirment() {
        // Returns false once the dialog has been dismissed and nulled, when the activity is null,
        // or when the activity is finishing.
        if (bottomDialog == null) return false;
        else if (mContext == null || mContext.isFinishing())
            return false;
        return true;
    }

    private void requestPermission() {
        // The snapshot is taken before the permission prompt, so the shared or saved image shows
        // the card as laid out at click time.
        Bitmap bitmap = QRCodeUtil.getMagicDrawingCache(mLayoutContent);
        RxPermissions rxPermissions = new RxPermissions(mContext);
        rxPermissions.requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // type and shareId are read when the permission result arrives, using the
                        // values onClick set just before this call.
                        if (type == 1) {
                            // File name is the current time in milliseconds plus .png, so repeated
                            // shares write separate files.
                            File shareFile = FileUtils.getShareFile(mContext, bitmap, System.currentTimeMillis() + ".png");
                            ShareUtils.getInstance().click(mContext, shareId, getShareImageParams(shareFile), 0);
                        }else{
                            List<Bitmap> list=new ArrayList<>();
                            list.add(bitmap);
                            FileUtils.saveyGallery(mContext,list,false);
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        LogUtils.d(permission.name+"---show");
                        // Denied permission without ask never again
                    } else {
                        LogUtils.d(permission.name+"---被拒绝");
                        // Denied permission with ask never again
                        // Need to go to the settings
                    }
                }, throwable -> {
                    LogUtils.d("请求权限erro" + throwable.getMessage());
                });
    }


    private ShareParams getShareImageParams(File imageFile) {
        ShareParams shareParams = null;
        // A null file yields null params after a toast, and the caller still passes that null to
        // ShareUtils.
        if (imageFile != null) {
            shareParams = new ShareParams();
            shareParams.setShareType(Platform.SHARE_IMAGE);
            shareParams.setImagePath(imageFile.getPath());
            shareParams.setUrl("http://sns.whalecloud.com");
        } else {
            ToastUtils.showShort("分享失败，请重新分享");
        }
        return shareParams;
    }

}
