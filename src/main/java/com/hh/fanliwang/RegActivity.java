/*
 * Registers a new account from a phone number, verification code, password and invite code.
 * doClick dispatches clicks from three views. The register button proceeds only when the agreement
 * box is ticked. The login link swaps this screen for LoginActivity, and the send-code link
 * requests an SMS code. After a successful registration the returned user info is saved to shared
 * preferences, set as the application's current user and announced on EventBus with the LoginIn
 * code, and then the screen closes. Failures are logged, and only a failed registration is also
 * shown to the user.
 */
package com.hh.fanliwang;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.bean.UserData;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.CodeManager;
import com.hh.fanliwang.utils.SharedPreferencesUtil;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.WebServer;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RegActivity extends BaseActivity {

    @BindView(R.id.text_input_layout_password)
    TextInputLayout textInputLayout;
    @BindView(R.id.phone_number)
    TextInputEditText phone;
    @BindView(R.id.text_input_password)
    TextInputEditText password;
    @BindView(R.id.text_input_invite)
    TextInputEditText invite;
    @BindView(R.id.text_input_yzm)
    TextInputEditText yzm;
    @BindView(R.id.tvlogin)
    TextView tvLogin;
    @BindView(R.id.checkbox)
    CheckBox agree;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.send_yzm)
    TextView sendYzm;
    /**
     * Used for code requests; reg builds its own instance.
     */
    private WebServer webServer;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
        webServer = new WebServer(this);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("已有账号?请登录");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ed5911"));
        // Colours from index 5 to the end: in the eight-character text, the 请登录 part starts at
        // index 5.
        spannableStringBuilder.setSpan(colorSpan, 5, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLogin.setText(spannableStringBuilder);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.reg_btn, R.id.tvlogin,R.id.send_yzm})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.reg_btn:
                // With the box unticked no request is sent at all.
                if (!agree.isChecked()){
                    show("请先仔细阅读注册协议并同意");
                    return;
                }
                reg();
                break;
            case R.id.tvlogin:
                Intent intent = new Intent(RegActivity.this, LoginActivity.class);
                startActivity(intent);
                // Finished so that going back from the login screen does not return here.
                finish();
                break;
            case R.id.send_yzm:
                getYzm();

                break;
        }
    }

    private void getYzm() {
        String phoneStr = phone.getText().toString().trim();
        // The number is trimmed and must pass isMobileNO; otherwise no timer starts and no request
        // is sent.
        if (phoneStr.isEmpty() || !Utils.isMobileNO(phoneStr)) {
            show("请输入正确的手机号码");
            return;
        }
        // Started before the request is made, so it runs whatever the request's outcome; both
        // callbacks only log.
        Timer timer = new Timer(sendYzm);
        timer.star();
                HashMap<String, String> map = new HashMap<>();
                map.put("phone", phoneStr);
                map.put("type", "0");
                webServer.getYzm(true, map, new ResultCallback() {
                    @Override
                    public void onError(String msg) {
                        Logger.e(msg);
                    }

                    @Override
                    public void onSuccess(String json) {
                        Logger.e(json);
                    }
                });
            }

    private void reg() {
        String phoneStr = phone.getText().toString();
        // Here only emptiness and a length of 11 are checked, on the untrimmed text.
        if (phoneStr.isEmpty() || phoneStr.length() != 11) {
            show("请输入正确的手机号码");
            return;
        }
        String yzmStr = yzm.getText().toString();
        if (yzmStr.isEmpty()) {
            show("请输入验证码");
            return;
        }
        String pas = password.getText().toString();
        String invit = invite.getText().toString();
        HashMap<String, String> map = new HashMap<>();
        // The password and invite code are sent as typed and may be empty; only the phone and code
        // are checked above.
        map.put("status", CodeManager.Reg + "");
        map.put("phone", phoneStr);
        map.put("password", pas);
        map.put("invitation", invit);
        map.put("yzm", yzmStr);
        WebServer webServer = new WebServer(this);
        webServer.reg(true, map, new ResultCallback() {
            @Override
            public void onError(String msg) {
                Logger.e(msg);
                show("注册失败，请重试~");
            }

            @Override
            public void onSuccess(String json) {
                // The same res.getInfo() object is both saved and set on MyApplication, so screens
                // that read getUserBean, such as the profit detail page in onResume, see the new
                // login at once.
                UserData res = new Gson().fromJson(json, UserData.class);
                SharedPreferencesUtil.putBean(getApplicationContext(), CodeManager.User_Info, res.getInfo());
                MyApplication.getApp().setUserBean(res.getInfo());
                // Posted before finish so subscribers learn of the login change while this screen
                // is still closing.
                EventBus.getDefault().post(new UserChangeEvent(CodeManager.LoginIn));
                finish();
            }
        });
    }

    /**
     * Every user-facing message goes through here with the same 1000 duration value.
     */
    private void show(String msg) {
        ToastUtil.showToast(this, msg, 1000);
    }
}
