/*
 * Offers three ways into the app: password login, registration, and WeChat login through the Umeng
 * social SDK. Clicks on the three buttons all reach doClick, which tells them apart by view
 * identity. The WeChat path asks Umeng for the user's profile, and authListener receives the
 * reply. It then sends the unionid to the server through WebServer.authLogin. Depending on the
 * server's answer, it opens the bind-phone screen or the set-password screen, or it stores the
 * logged-in user and announces the login over EventBus. Every branch that leaves this screen calls
 * finish(), so the chooser never stays on the back stack behind the next screen.
 */
package com.hh.fanliwang;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.google.gson.Gson;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.bean.UserData;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.CodeManager;
import com.hh.fanliwang.utils.FastJsonUtil;
import com.hh.fanliwang.utils.SharedPreferencesUtil;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.WebServer;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginTypeActivity extends BaseActivity {

    @BindView(R.id.login_pass_btn)
    Button loginPass;
    @BindView(R.id.reg_btn)
    Button regBtn;
    @BindView(R.id.login_by_wechat)
    Button loginWechat;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in onCreate and used only later, from authListener's callback, so it is set before
     * any login request can be sent.
     */
    private WebServer webServer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_type);
        ButterKnife.bind(this);
        webServer = new WebServer(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One handler for all three buttons; each branch starts its own screen, so a click on any
     * other view does nothing.
     */
    @OnClick({R.id.login_pass_btn, R.id.reg_btn, R.id.login_by_wechat})
    public void doClick(View view) {
        if (view == loginPass) {
            startActivity(new Intent(this, LoginByYzmActivity.class));
            finish();
        } else if (view == loginWechat) {
            UMShareConfig config = new UMShareConfig();
            // Makes Umeng run authorization every time user info is requested, so a fresh unionid
            // is fetched on each login attempt.
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI umShareAPI = UMShareAPI.get(this);
            umShareAPI.setShareConfig(config);
            // Stops early with a toast when WeChat is not installed, so no authorization is
            // attempted.
            if (!umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                ToastUtil.showToast(LoginTypeActivity.this, "手机未安装微信", 2000);
                return;
            }
            // The result arrives asynchronously in authListener, and only after onActivityResult
            // hands the returned intent to UMShareAPI.
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        } else if (view == regBtn) {
            startActivity(new Intent(this, RegActivity.class));
            finish();
        }
    }

    /**
     * Field initialiser, so it exists before onCreate; it reads webServer only when a callback
     * fires. An empty onError or onCancel means a failed or cancelled authorization leaves the
     * user on this screen without a message.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The nickname and photo are kept only for the bind screen; the gender is only logged,
            // and the unionid alone goes to the server.
            final String unionid = map.get("unionid");
            final String nickname = map.get("screen_name");
            String gender = map.get("gender");
            final String userphoto = map.get("profile_image_url");
            Logger.e("unionid:" + unionid + "\nnickname:" + nickname + "\ngender:" + gender + "\nuserphoto:" + userphoto);
            HashMap<String, String> params = new HashMap<>();
            params.put("unionid", unionid);
            webServer.authLogin(true, params, new ResultCallback() {
                @Override
                public void onError(String data) {
                    Logger.e(data);
                    try {
                        int code = FastJsonUtil.getNoteInteger(data, "code");
                        // Code 8 forwards the WeChat identity so the bind screen can create the
                        // account without asking for it again.
                        if (code == 8) { //未注册需要绑定
                            Intent intent = new Intent(LoginTypeActivity.this, BindNumActivity.class);
                            intent.putExtra("unionid", unionid);
                            intent.putExtra("nickname", nickname);
                            intent.putExtra("userphoto", userphoto);
                            startActivity(intent);
                            finish();
                        } else if (code == 9) { //需要设置密码
                            String phone = FastJsonUtil.getNoteString(data, "phone");
                            String token = FastJsonUtil.getNoteString(data, "token");
                            Intent intent = new Intent(LoginTypeActivity.this, ForgetPassEndActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("token", token);
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onSuccess(String data) { //正常登陆
                    Logger.e(data);
                    // UserData is parsed with Gson here, although the error path reads the body
                    // with fastjson.
                    final UserData userData = new Gson().fromJson(data, UserData.class);
                    // The user info is persisted and set on the application before the event is
                    // posted, so handlers reading it after the event get the new user.
                    SharedPreferencesUtil.putBean(getApplicationContext(), CodeManager.User_Info, userData.getInfo());
                    MyApplication.getApp().setUserBean(userData.getInfo());
                    EventBus.getDefault().post(new UserChangeEvent(CodeManager.LoginIn));
                    finish();
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Required for Umeng: without forwarding, authListener would never receive the WeChat
        // authorization result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Left empty; this screen loads nothing through these hooks.
     */
    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }
}
