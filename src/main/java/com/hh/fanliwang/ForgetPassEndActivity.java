/*
 * Lets the user set a new password after an earlier step has supplied a phone number and a token,
 * then sends it to the server. The integer extra "type" picks the title and the request. Types 0
 * and 1 call resetPass and close the screen on success. Any other value calls bindPass, which on
 * success stores the returned user, announces a login and opens InviteActivity. Both paths check
 * the two fields the same way before building the same three-key parameter map.
 */
package com.hh.fanliwang;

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

import com.google.gson.Gson;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.bean.UserData;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.CodeManager;
import com.hh.fanliwang.utils.SharedPreferencesUtil;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.WebServer;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//忘记密码
//输入密码
public class ForgetPassEndActivity extends BaseActivity {

    /**
     * The two password fields are compared after trimming, so the user must type the same value
     * twice before any request is sent.
     */
    @BindView(R.id.text_input_password)
    TextInputEditText pass;
    @BindView(R.id.text_input_repassword)
    TextInputEditText repass;
    @BindView(R.id.submit_btn)
    Button submit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    private WebServer webServer;
    /**
     * Read once in onCreate. It chooses both the toolbar title and which request doClick sends: 0
     * and 1 reset the password, and every other value binds one.
     */
    private int type;
    /**
     * Passed to the server unchanged together with phoneStr. Both come from the launching intent
     * and stay null if the extra is missing.
     */
    private String token;
    private String phoneStr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_end);
        ButterKnife.bind(this);
        // With no "type" extra this defaults to 0, so the screen acts as the change-password case.
        type = getIntent().getIntExtra("type", 0);
        token = getIntent().getStringExtra("token");
        phoneStr = getIntent().getStringExtra("phone");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 0 shows the change-password title, 1 the forgot-password title, and any other value, for
        // example 2, the bind-password title.
        if(type == 0){
            title.setText("修改密码");
        }else {
            if(type == 1){
                title.setText("忘记密码");
            }else {
                title.setText("绑定密码");
            }
        }

        webServer = new WebServer(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void getData() {

    }

    @OnClick({R.id.submit_btn})
    public void doClick(View view) {
        // The same split as in onCreate: types 0 and 1 go to submitPass, everything else goes to
        // bindPass.
        if (view == submit) {
            if(type == 0 || type == 1){
                submitPass();
            }else {
               bindPass();
            }
        }
    }

    //绑定-第二个页面
    private void bindPass(){
        // Input is trimmed first, so a field holding only spaces counts as empty and shows the
        // empty-password toast.
        String passStr = pass.getText().toString().trim();
        String repassStr = repass.getText().toString().trim();
        if (passStr.isEmpty() || repassStr.isEmpty()) {
            ToastUtil.showToast(this, "密码不能为空", 1000);
            return;
        }
        // The trimmed values are compared, so " abc" and "abc " match and "abc" is what gets sent.
        if (!passStr.equals(repassStr)) {
            ToastUtil.showToast(this, "两次输入的密码不一致", 1000);
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", phoneStr);
        paramsMap.put("token", token);
        paramsMap.put("password", passStr);
        // A failure is only logged: the user sees no message and the screen stays open.
        webServer.bindPass(false, paramsMap, new ResultCallback() {
            @Override
            public void onError(String msg) {
                Logger.e(msg);
            }

            @Override
            public void onSuccess(String msg) {
                Logger.e(msg);
                // The response is parsed into UserData, and its info is saved to shared
                // preferences and to the application object before the login event is posted.
                // Subscribers that react to the event can then read the new user.
                UserData userData = new Gson().fromJson(msg, UserData.class);
                SharedPreferencesUtil.putBean(getApplicationContext(), CodeManager.User_Info, userData.getInfo());
                MyApplication.getApp().setUserBean(userData.getInfo());
                EventBus.getDefault().post(new UserChangeEvent(CodeManager.LoginIn));
                InviteActivity.jump(ForgetPassEndActivity.this);
                finish();
            }
        });
    }

    //重置密码、修改密码
    private void submitPass() {
        String passStr = pass.getText().toString().trim();
        String repassStr = repass.getText().toString().trim();
        if (passStr.isEmpty() || repassStr.isEmpty()) {
            ToastUtil.showToast(this, "密码不能为空", 1000);
            return;
        }
        if (!passStr.equals(repassStr)) {
            ToastUtil.showToast(this, "两次输入的密码不一致", 1000);
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", phoneStr);
        paramsMap.put("token", token);
        paramsMap.put("password", passStr);
        // On success the screen only closes; unlike bindPass, no user data is stored and no event
        // is posted.
        webServer.resetPass(false, paramsMap, new ResultCallback() {
            @Override
            public void onError(String msg) {
                Logger.e(msg);
            }

            @Override
            public void onSuccess(String msg) {
                Logger.e(msg);
                finish();
            }
        });
    }
}
