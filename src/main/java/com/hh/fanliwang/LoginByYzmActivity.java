/*
 * Login by SMS code, with an optional invite code. sendyzm checks the phone number, starts a Timer
 * on the send view and requests a code. loginYzm validates the phone and code and sends them, with
 * the invite code, through the same reg call that password login uses. On success the user is
 * saved, set on the application and announced on the EventBus, as in LoginActivity. An error with
 * code 8 instead opens ForgetPassEndActivity with the phone and token read from the error body.
 */
package com.hh.fanliwang;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class LoginByYzmActivity extends BaseActivity {

    @BindView(R.id.text_input_yzm)
    EditText yzm;
    @BindView(R.id.text_input_invite)
    EditText inviteCode;

    @BindView(R.id.change_login_type)
    TextView changeLoginType;

    @BindView(R.id.send_yzm)
    TextView sendYzm;
    @BindView(R.id.text_input_number)
    EditText phone;

    @BindView(R.id.login_btn)
    Button loginBtn;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private WebServer webServer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_yzm);
        ButterKnife.bind(this);
        webServer = new WebServer(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The navigation icon closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("");
    }

    @OnClick({R.id.change_login_type,R.id.send_yzm,R.id.login_btn})
    public void doClick(View view){
        if (view == changeLoginType){
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
            // Finishing after the switch keeps only one of the two login screens on the stack.
            finish();
        }else if (view == sendYzm){
            sendyzm();
        }else if (view == loginBtn){
            loginYzm();
        }
    }

    private void sendyzm(){
        String phoneNumber = phone.getText().toString().trim();
        // The number is checked by Utils.isMobileNO here, without the explicit 11-character test
        // that loginYzm adds.
        if (phoneNumber.isEmpty() || !Utils.isMobileNO(phoneNumber)){
            show("请输入正确的手机号码");
            return;
        }
        // The Timer is started before the request goes out, so it runs whether or not the request
        // succeeds.
        Timer tm = new Timer(sendYzm);
        tm.star();
        HashMap<String,String> params = new HashMap<>();
        params.put("phone",phoneNumber);
        params.put("type","0");
        webServer.getYzm(true, params,new ResultCallback() {
            @Override
            public void onError(String errorMsg) {
                // Both outcomes are only logged, so the request itself gives the user no feedback.
                Logger.e(errorMsg);
            }

            @Override
            public void onSuccess(String resultJson) {
                Logger.e(resultJson );
            }


        });
    }

    private void loginYzm(){
        String phoneNumber = phone.getText().toString().trim();
        // The number must be exactly 11 characters long and also be accepted by Utils.isMobileNO.
        if (phoneNumber.length() != 11 || !Utils.isMobileNO(phoneNumber)){
            show("请输入正确的手机号");
            return;
        }
        // The code is not trimmed, and only an empty field is rejected.
        String yzmString = yzm.getText().toString();
        if ("".equals(yzmString)){
            show("请填写验证码");
            return;
        }
        // The invite code may be empty; it is sent either way.
        String codeString = this.inviteCode.getText().toString().trim();
        HashMap<String,String> params = new HashMap<>();
        params.put("phone",phoneNumber);
        params.put("yzm",yzmString);
        params.put("phone",phoneNumber);
        params.put("type","0");
        // status LoginByYzm with type 0 marks this as the code login, against Login with type 1 in
        // LoginActivity.
        params.put("status",""+ CodeManager.LoginByYzm);
        params.put("invitation",codeString);
        webServer.reg(true, params,new ResultCallback() {
            @Override
            public void onError(String errorMsg) {
                Logger.e(errorMsg);
                // The error body is read as JSON: code and info come from the top level, and phone
                // and token are then read from info as JSON text. All four values are parsed
                // before the code is examined. A JSONException is caught and printed, and the
                // screen stays as it is.
                try {
                    int code = FastJsonUtil.getNoteInteger(errorMsg,"code");
                    String info = FastJsonUtil.getNoteString(errorMsg,"info");
                    // This local phone hides the phone field for the rest of the callback.
                    String phone = FastJsonUtil.getNoteString(info,"phone");
                    String token = FastJsonUtil.getNoteString(info,"token");

                    switch (code){
                        // Only code 8 is acted on. For example, code 8 with an info carrying a
                        // phone and token opens ForgetPassEndActivity with type 2 and those
                        // values. Any other code leaves only the logged error.
                        case 8:
                            Intent intent = new Intent(LoginByYzmActivity.this,ForgetPassEndActivity.class);
                            intent.putExtra("type",2);
                            intent.putExtra("token",token);
                            intent.putExtra("phone",phone);
                            startActivity(intent);
                            // Finishing here means back does not return to the code login.
                            finish();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String resultJson) {
                // Same steps as password login: save the user, set it on the application, post
                // LoginIn, then close.
                UserData userData = new Gson().fromJson(resultJson,UserData.class);

                SharedPreferencesUtil.putBean(getApplicationContext(),CodeManager.User_Info,userData.getInfo());
                MyApplication.getApp().setUserBean(userData.getInfo());
                EventBus.getDefault().post(new UserChangeEvent(CodeManager.LoginIn));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void show(String info){
        ToastUtil.showToast(LoginByYzmActivity.this,info,1000);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void getData() {

    }
}
