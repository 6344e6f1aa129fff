/*
 * Takes a phone number and an SMS verification code and binds them to the third-party account
 * whose nickname, unionid and photo arrive as intent extras, then logs the user in. ButterKnife
 * fills the view fields in onCreate and routes both button clicks to doClick, which sends either
 * the code request or the bind request. A successful bind parses the response into UserData,
 * stores its info in SharedPreferences and MyApplication, posts a login UserChangeEvent and
 * closes. A failed bind with error code 8 hands off to ForgetPassEndActivity instead.
 */
package com.hh.fanliwang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.WebServer;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BindNumActivity extends BaseActivity {
    @BindView(R.id.send_yzm)
    TextView sendYzm;
    @BindView(R.id.text_input_number)
    TextInputEditText phone;
    @BindView(R.id.text_input_yzm)
    TextInputEditText yzm;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private WebServer webServer;
    private String nickname;
    private String unionid;
    private String userphoto;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_number);
        ButterKnife.bind(this);
        webServer = new WebServer(this);
        // These extras are read once here and passed unchanged into the bind request; a missing
        // extra leaves its field null.
        nickname = getIntent().getStringExtra("nickname");
        unionid = getIntent().getStringExtra("unionid");
        userphoto = getIntent().getStringExtra("userphoto");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    public static void jump(Context context) {

    }

    @OnClick({R.id.send_yzm, R.id.submit})
    public void doClick(View view) {
        // Both buttons share this handler, so it tells them apart by comparing the clicked view
        // with the bound fields.
        if (view == sendYzm) {
            sendyzm();
        } else if (view == submit) {
            bindNum();
        }
    }

    private void sendyzm() {
        String phoneNum = phone.getText().toString().trim();

        // Validation comes first, so an invalid number neither starts the timer nor sends a
        // request.
        if (phoneNum.isEmpty() || !Utils.isMobileNO(phoneNum)) {
            show("请输入正确的手机号码");
            return;
        }

        // The callbacks below only log, so the timer runs whatever the server answers.
        new Timer(sendYzm).star();

        HashMap<String, String> map = new HashMap<>();

        map.put("phone", phoneNum);
        map.put("type", "0");

        webServer.getYzm(true, map, new ResultCallback() {
            @Override
            public void onError(String errorStr) {
                Logger.e(errorStr);
            }

            @Override
            public void onSuccess(String jsonStr) {
                Logger.e(jsonStr);
            }
        });

    }

    private void show(String s) {
        ToastUtil.showToast(this, s, 1000);
    }

    private void bindNum() {
        String phoneNum = phone.getText().toString().trim();

        // Besides passing Utils.isMobileNO, the number must be exactly 11 characters here.
        if (phoneNum.length() != 11 || !Utils.isMobileNO(phoneNum)) {
            show("请输入正确的手机号");
            return;
        }

        String yzmString = yzm.getText().toString();

        if ("".equals(yzmString)) {
            show("请填写验证码");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("yzm", yzmString);
        map.put("unionid", unionid);
        map.put("headimgurl", userphoto);
        map.put("nickname", nickname);
        webServer.bindPhone(false, map, new ResultCallback() {
            @Override
            public void onError(String errorStr) {
                Logger.e(errorStr);
                // These defaults stay if parsing throws: code remains 0, the branch below is
                // skipped and only the stack trace is printed.
                int code = 0;
                String phones = "";
                String token = "";
                try {
                    code = FastJsonUtil.getNoteInteger(errorStr, "code");
                    phones = FastJsonUtil.getNoteString(errorStr, "phone");
                    token = FastJsonUtil.getNoteString(errorStr, "token");


                    // Only error code 8 leads anywhere. The phone and token from the error body go
                    // to ForgetPassEndActivity with type 2, and this screen finishes so back does
                    // not return to it. Any other code is just logged.
                    if (code == 8) {
                        Intent intent = new Intent(BindNumActivity.this, ForgetPassEndActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("token", token);
                        intent.putExtra("phone", phones);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String jsonStr) {
                Logger.e(jsonStr);


                // The info object is written to SharedPreferences and to MyApplication before the
                // event is posted, so subscribers reacting to LoginIn can read the new user.
                UserData data = new Gson().fromJson(jsonStr, UserData.class);

                SharedPreferencesUtil.putBean(getApplicationContext(), CodeManager.User_Info, data.getInfo());
                MyApplication.getApp().setUserBean(data.getInfo());

                EventBus.getDefault().post(new UserChangeEvent(CodeManager.LoginIn));

                finish();


            }
        });
    }
}
