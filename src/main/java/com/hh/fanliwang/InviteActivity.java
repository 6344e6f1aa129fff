/*
 * Screen where a logged-in user submits an invite code. jump opens it, and onCreate sets the
 * layout, creates the WebServer and binds the views. The bound click handler either closes the
 * screen or sends the trimmed code together with the stored user's phone and token. The screen
 * closes itself once the server reports success.
 */
package com.hh.fanliwang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.WebServer;

import java.util.HashMap;

public class InviteActivity extends BaseActivity {

    public static void jump(Context context){
        // A null context makes the call do nothing rather than throw.
        if (context!= null){
            Intent intent = new Intent(context,InviteActivity.class);
            context.startActivity(intent);
        }
    }
    @BindView(R.id.text_input_invite)
    TextInputEditText invitecode ;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.finish_btn)
    Button finishBtn;

    private WebServer webServer;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_code);
        webServer = new WebServer(this);
        // Binding has to follow setContentView because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.submit_btn,R.id.finish_btn})
    public void doClick(View view){
        // Comparing against the bound button instances lets one handler serve both ids.
        if (view == finishBtn){
            this.finish();
        }else if (view == submitBtn){
            submit();
        }
    }

    private void submit(){
        String code = invitecode.getText().toString().trim();
        // Only input that is empty after trimming is rejected; any other text is sent trimmed.
        if (code.isEmpty()){
            ToastUtil.showToast(this,"邀请码不能为空",1000);
            return;
        }
        // With no stored user there is no phone or token to send, so the submit is dropped without
        // any message.
        if (MyApplication.getApp().getUserBean() == null)return;
        HashMap<String,String> params = new HashMap<>();
        params.put("phone",MyApplication.getApp().getUserBean().getPhone());
        params.put("token",MyApplication.getApp().getUserBean().getToken());
        params.put("invitation",code);
        webServer.sendInviteCode(false, params, new ResultCallback() {
            @Override
            public void onSuccess(String resultJson) {

                // Closing on success returns the user to whichever screen opened this one.
                finish();
            }
            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void getData() {

    }
}
