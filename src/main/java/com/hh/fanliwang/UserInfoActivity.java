/*
 * Profile screen that shows the logged-in user's avatar and nickname and lets the user replace the
 * avatar or open name editing. onResume reads the application-wide user bean each time, closes the
 * screen if there is none, and otherwise calls loadData to redraw. Tapping the photo row opens a
 * bottom dialog that starts camera capture or album selection through CameraUtils. Activity and
 * permission results are forwarded to CameraUtils, which delivers the chosen image path to the
 * listener set in onCreate. That listener uploads the image as base64 with the user's phone and
 * token, then updates the view, the stored bean, and EventBus subscribers.
 */
package com.hh.fanliwang;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hh.fanliwang.Application.LoginUserBean;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.camera.CameraUtils;
import com.hh.fanliwang.utils.CodeManager;
import com.hh.fanliwang.utils.FastJsonUtil;
import com.hh.fanliwang.utils.ImageUtils;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.WebServer;
import com.orhanobut.logger.Logger;
import com.sunfusheng.GlideImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.avartar)
    GlideImageView avartar;
    @BindView(R.id.change_photo)
    RelativeLayout change_photo;
    @BindView(R.id.change_name)
    RelativeLayout change_name;
    @BindView(R.id.name)
    TextView name;

    private WebServer webServer;
    /**
     * Assigned in onResume rather than onCreate, so it is current whenever the screen returns to
     * the foreground; the upload listener reads it as well.
     */
    private LoginUserBean userBean;
    private CameraUtils cameraUtils;

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {
        // The avatar URL is the WebServer.userphoto prefix plus the stored photo value. Skipping
        // the memory cache stops a replaced avatar at the same URL from showing stale.
        avartar.apply(new RequestOptions().skipMemoryCache(true)).loadCircle(WebServer.userphoto + userBean.getUserphoto());
        name.setText(userBean.getNickname());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);
        webServer = new WebServer(this);
        cameraUtils = new CameraUtils(this);
        // Cropping is turned on, so the path given to getPaths points to the cropped image.
        cameraUtils.setNeedCut(true);
        cameraUtils.setFinishlistner(new CameraUtils.finishListner() {
            @Override
            public void getPaths(final String path) {
                // Returns early when no image was chosen, so nothing is uploaded.
                if (path == null || path.isEmpty()) return;
                HashMap map = new HashMap<>();
                map.put("phone", userBean.getPhone());
                map.put("token", userBean.getToken());
                // The image file is sent inline as a base64 string, together with the phone and
                // token that identify the user.
                map.put("image", ImageUtils.imageToBase64(path));
                webServer.upLoadImage(false, map, new ResultCallback() {
                    @Override
                    public void onError(String message) {
                        Logger.e(message);
                    }

                    @Override
                    public void onSuccess(String result) {
                        Logger.e(result);
                        // Shows the local file straight away with both caches skipped, so the new
                        // picture appears without downloading it again.
                        avartar.diskCacheStrategy(DiskCacheStrategy.NONE).apply(new RequestOptions().skipMemoryCache(true)).loadCircle(path);
                        // The server's "image" field becomes the new photo value, which loadData
                        // will prefix with WebServer.userphoto on the next resume.
                        userBean.setUserphoto(FastJsonUtil.getNoteString(result, "image"));
                        // The updated bean is written back to the application so that other
                        // screens and later onResume calls see the new photo.
                        MyApplication.getApp().setUserBean(userBean);
                        // Tells subscribers that the photo changed, using CodeManager.userPhoto as
                        // the message.
                        EventBus.getDefault().post(new UserChangeEvent(CodeManager.userPhoto));
                    }
                });
            }

            @Override
            public void getBitmaps(ArrayList arrayList) {

            }
        });
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//去掉标题
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.change_photo, R.id.change_name})
    public void doClick(View v) {
        if (v == change_photo) {
            showTipPopupWindow();
        } else if (v == change_name) {
            startActivity(new Intent(this, EditNameActivity.class));
        }
    }

    /**
     * The dialog reuses a generic bottom-sheet layout: the first row is relabelled "take photo"
     * and the second "choose from album", and the navi1 row is made visible for that second
     * option.
     */
    public void showTipPopupWindow() {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        // 设置弹窗布局
        LinearLayout mView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
        dialog.setContentView(mView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        TextView number = (TextView) mView.findViewById(R.id.dialog_number_view);
        TextView navi1 = (TextView) mView.findViewById(R.id.dialog_navi1_view);
        TextView navi2 = (TextView) mView.findViewById(R.id.dialog_navi2_view);
        mView.findViewById(R.id.navi1_layout).setVisibility(View.VISIBLE);
        number.setText("拍照");
        navi1.setText("从手机相册选择");
        mView.findViewById(R.id.dialog_call_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraUtils.clear();
                cameraUtils.openCamera();
                dialog.dismiss();
            }
        });
        // Both the cancel row and the navi2 row only dismiss the dialog.
        mView.findViewById(R.id.dialog_cenel_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mView.findViewById(R.id.dialog_navi1_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraUtils.clear();
                cameraUtils.selectFromAlbum();
                dialog.dismiss();
            }
        });
        mView.findViewById(R.id.dialog_navi2_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);

        // Position and size are set after setContentView, and the attributes are applied before
        // show.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -80; // 新位置Y坐标
        // The dialog spans the screen width minus 20 pixels.
        lp.width = getResources().getDisplayMetrics().widthPixels - 20; // 宽度
        // Measuring with 0 specs means unspecified width and height, which gives the layout's
        // natural height for the window height below.
        mView.measure(0, 0);
        lp.height = mView.getMeasuredHeight();
        lp.alpha = 9f; // 透明度

        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a name or photo changed elsewhere shows when the user
        // returns here.
        userBean = MyApplication.getApp().getUserBean();
        if (userBean == null) {
            ToastUtil.showToast(this, "请先登录", 1000);
            finish();
            return;
        }
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CameraUtils receives the camera, album and crop results here, which is where it produces
        // the path passed to getPaths.
        cameraUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission answers so CameraUtils can continue a capture or album pick that was
        // waiting for permission.
        cameraUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
