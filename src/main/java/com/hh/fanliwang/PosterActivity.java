/*
 * Shows a poster with the user's avatar, nickname, invitation code and a QR code for the download
 * site, then offers a share sheet that sends a snapshot of the poster as an image. The user is
 * read on every resume; without one the screen toasts and closes, otherwise loadData fills the
 * poster. Each time the window gains focus the share sheet is rebuilt and shown. Its buttons come
 * back through click, which renders the poster layout to a bitmap and passes it to share, while
 * cancel closes the screen.
 */
package com.hh.fanliwang;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hh.fanliwang.Application.LoginUserBean;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.callback.UMShareListner;
import com.hh.fanliwang.utils.DisplayUtil;
import com.hh.fanliwang.utils.ImageUtils;
import com.hh.fanliwang.utils.QRCodeUtil;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.MyPopupWindow;
import com.sunfusheng.GlideImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class PosterActivity extends BaseActivity implements MyPopupWindow.Builder.onClickListner {

    @BindView(R.id.qrcode)
    GlideImageView qrcode;
    @BindView(R.id.name)
    TextView textName;
    @BindView(R.id.invitecode)
    TextView inviteCode;
    @BindView(R.id.avartar)
    GlideImageView avartar;
    @BindView(R.id.window)
    RelativeLayout window;

    private LoginUserBean loginUserBean;
    private MyPopupWindow myPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar while the poster is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_post);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so the poster is refilled with the current user each time
        // the screen returns.
        loginUserBean = MyApplication.getApp().getUserBean();
        if (loginUserBean == null) {
            ToastUtil.showToast(this,"请先登录",1000);
            finish();
        } else {
            loadData();
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {
        // the user's avatar is drawn into the centre of the download QR code
        Glide.with(this)
                .asBitmap()
                .load(WebServer.userphoto+loginUserBean.getUserphoto())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Glide delivers the avatar asynchronously, and the QR code is set only
                        // here; if the load fails nothing fills the QR view. The size is 100 dp in
                        // pixels, used for both sides so the code is square.
                        int size = DisplayUtil.dip2px(PosterActivity.this,100);
                        qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(WebServer.downloadWebSite,size,size,resource));
                    }
                });

        // Separate circular avatar for the poster, with the default icon shown while loading and
        // on error.
        avartar.placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).loadCircle(WebServer.userphoto+loginUserBean.getUserphoto());
        textName.setText(loginUserBean.getNickname());
        inviteCode.setText("我的邀请码：" + loginUserBean.getInvitation());

    }

    /**
     * Dismisses any earlier sheet before building a new one, so repeated focus gains never stack
     * sheets.
     */
    private void ceateDialog() {
        if (myPopupWindow != null) myPopupWindow.dismiss();
        myPopupWindow = new MyPopupWindow.Builder(this)
                .setCancelOutSideClick(false)
                .setListner(this)
                .create();
        myPopupWindow.showAtLocation(window, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            ceateDialog();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void click(int viewId) {
        // The snapshot is taken before the id is checked, so it is made even for cancel, and it
        // captures the poster as currently drawn, including the QR code only if it has loaded.
        Bitmap bitmap = ImageUtils.createViewBitmap(window);
        if(viewId == R.id.cancel){
            finish();
        }else if (viewId == R.id.share_circle) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE, bitmap);
        } else if (viewId == R.id.share_wechat) {
            share(SHARE_MEDIA.WEIXIN, bitmap);
        } else if (viewId == R.id.share_qq) {
            share(SHARE_MEDIA.QQ, bitmap);
        } else if (viewId == R.id.share_qzone) {
            share(SHARE_MEDIA.QZONE, bitmap);
        } else if (viewId == R.id.share_sina) {
            share(SHARE_MEDIA.SINA, bitmap);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myPopupWindow != null) myPopupWindow.dismiss();
    }

    /**
     * A missing platform app both toasts and closes this screen, unlike the link share on the
     * partner page, which only toasts. Otherwise the poster bitmap is sent as an image with empty
     * text.
     */
    private void share(SHARE_MEDIA media, Bitmap bitmap) {
        if (!UMShareAPI.get(this).isInstall(this, media)) {
            ToastUtil.showToast(this, media.getName() + "未安装", 2000);
            finish();
            return;
        }
        UMImage image = new UMImage(this, bitmap);
        new ShareAction(this).setPlatform(media)
                .withText("")
                .withMedia(image)
                .setCallback(new UMShareListner())
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
