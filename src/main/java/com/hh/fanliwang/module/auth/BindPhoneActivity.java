/*
 * Binds a phone number to the account whose id arrives in the intent, once the server confirms a
 * verification code for that number. Two text watchers recompute two flags as the user types:
 * isCodeClick gates the get-code label and isClickable gates the submit button. Requesting a code
 * starts a 60-second MyCountDownTimer that relabels the get-code view each second and ends on
 * "重新获取". Submitting runs checkCode, which calls bind only on a true reply, and bind posts an
 * EventBus event and closes the screen. Back, by key or icon, first hides the keyboard and only on
 * a later press cancels the timer and leaves.
 */
package com.hh.fanliwang.module.auth;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hazz.baselibs.app.BaseApplication;
import com.hazz.baselibs.net.BaseObserver;
import com.hh.fanliwang.app.BaseActivity;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.network.entity.auth.UserBindBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import iwangzha.com.novel.R;

import org.greenrobot.eventbus.EventBus;

/**
 * describe：微信绑定手机号界面
 */
public class BindPhoneActivity extends BaseActivity {
    @BindView(com.drabevia.sdk.mdsdk.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_login)
    TextView tv_login;

    /**
     * Built once in init and reused for every code request; it is cancelled on leaving, on
     * destroy, and when a code request fails.
     */
    private MyCountDownTimer timer;
    /**
     * True only while the code field holds more than three characters and the phone field passes
     * RegexUtils.isMobileExact; the submit tap does nothing while it is false.
     */
    private boolean isClickable = false;
    /**
     * Set by a valid phone number or by the countdown finishing, and cleared by each tick and by
     * an invalid number; the get-code tap also rechecks the phone itself.
     */
    private boolean isCodeClick = false;

    /**
     * Null when the intent carries no "user_id" extra; it is passed unchanged to bind.
     */
    private String userId;

    /**
     * The back icon goes through onBackPressedSupport so it behaves like the hardware back key
     * handled in onKeyDown.
     */
    @OnClick({R.id.iv_back})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressedSupport();
                break;
            default:
        }
    }

    @Override
    protected void getIntent(Intent intent) {
        userId = intent.getStringExtra("user_id");
    }

    @Override
    protected int getLayoutId() {
        return com.hh.fanliwang.R.layout.activity_bind_phone;
    }


    @Override
    protected void init() {
        tv_title.setText("绑定手机号");
        // 60000 ms in 1000 ms steps: each tick shows the whole seconds left, so 42500 ms remaining
        // reads "42s".
        timer = new MyCountDownTimer(60000, 1000);
        // One watcher class serves both fields and tells them apart by view id, so each edit
        // re-evaluates both flags.
        et_phone.addTextChangedListener(new MyTextWatcher(et_phone));
        et_code.addTextChangedListener(new MyTextWatcher(et_code));
        tv_get_code.setOnClickListener(v -> {
            // A tap counts when the phone is valid and either the gate is open or a finished
            // countdown has left "重新获取" on the label. The countdown starts as soon as the
            // request is sent, without waiting for its reply.
            if ((isCodeClick || tv_get_code.getText().toString().equals("重新获取"))
                    && RegexUtils.isMobileExact(et_phone.getText().toString())) {
                getCode();
                timer.start();
            }
        });

        tv_login.setOnClickListener(v ->{
            if(isClickable){
                MobclickAgent.onEvent(this,"02");
                    // Binding happens only after this server check returns true; see checkCode and
                    // bind.
                    checkCode();
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // When the keyboard is up the press only hides it and the screen stays, so leaving takes a
        // second press.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        } else {
            // Cancelled before leaving so no further ticks reach the label.
            if (timer != null) {
                timer.cancel();
            }
            super.onBackPressedSupport();
        }
    }

    /**
     * The result is ignored. A failure shows a toast and ends the countdown the caller started,
     * so the label offers "重新获取" again.
     */
    private void getCode() {
        RetrofitUtils.getHttpService().getVerificationCode(et_phone.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>(null) {
                    @Override
                    public void onSuccess(Boolean bean) {
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        ToastUtils.showShort(msg);
                        if (timer != null) {
                            timer.cancel();
                            timer.onFinish();
                        }
                    }
                });
    }

    /**
     * A true result goes straight on to binding. False shows a toast, and a request failure shows
     * its message.
     */
    private void checkCode() {
        RetrofitUtils.getHttpService().checkVerificationCode(et_phone.getText().toString(), et_code.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>(null) {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (result) {
                            bind(et_phone.getText().toString(), userId);
                        } else {
                            ToastUtils.showShort("验证码输入不正确");
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * The third argument is always an empty string. On success, WECHAT_BIND_PHONE is posted before
     * the screen closes, so subscribers hear of the bind first.
     */
    private void bind(String phone, String userId) {
        RetrofitUtils.getHttpService()
                .wechatBindPhone(phone, userId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserBindBean>(null) {
                    @Override
                    public void onSuccess(UserBindBean bindBean) {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.WECHAT_BIND_PHONE));
                        finish();
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        ToastUtils.showShort(msg);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks do not outlive the screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    // 拦截返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not also finish the
        // activity while the keyboard is only being hidden.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressedSupport();
                return true;
            default:
        }
        return super.onKeyDown(keyCode, event);
    }

    // 点击空白处关闭键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked; moves and lifts pass straight through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The event is always passed on, so the touched view still receives it after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }

    // 触摸点是否落在获得焦点的EditText之外
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // With no focus, or a focused view that is not an EditText, the result is false and the
        // keyboard is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            // The box comes from the view's window position and size and is compared with the
            // touch's x and y: for an EditText at (40, 200) sized 600 by 120, a touch at (300,
            // 250) is inside and returns false, while one at (300, 400) returns true.
            int left = leftTop[0],
                    top = leftTop[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside and
            // hides the keyboard.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * An inner class, so its callbacks can reach the activity's views and the isCodeClick flag.
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Guards against the view fields being cleared, which the binding's unbind does by
            // setting them to null.
            if (tv_get_code != null) {
                tv_get_code.setClickable(false);
                isCodeClick = false;
                // Integer division drops the fraction, so 59999 ms shows "59s".
                tv_get_code.setText((millisUntilFinished / 1000) + "s");
                tv_get_code.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, com.hh.fanliwang.R.color.blue_5a9));
            }
        }

        @Override
        public void onFinish() {
            if (tv_get_code != null) {
                tv_get_code.setText("重新获取");
                tv_get_code.setClickable(true);
                // Re-opens the gate even if the phone field has since become invalid; the tap
                // handler's own phone check covers that case.
                isCodeClick = true;
            }
        }
    }

    /**
     * Holds the field it watches so onTextChanged can switch on that field's id.
     */
    private class MyTextWatcher implements TextWatcher {
        private EditText view;

        MyTextWatcher(EditText view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (view.getId()) {
                case R.id.et_code:
                    // More than three characters means at least four: "123" disables submit, while
                    // "1234" with a valid phone enables it and swaps in the selected background.
                    if (s.length() > 3 && RegexUtils.isMobileExact(et_phone.getText().toString())) {
                        isClickable = true;
                        tv_login.setBackgroundResource(com.hh.fanliwang.R.drawable.btn_login_sel);
                    } else {
                        isClickable = false;
                        tv_login.setBackgroundResource(com.hh.fanliwang.R.drawable.btn_login);
                    }
                    break;
                case R.id.et_phone:
                    // A valid number re-enables the get-code label and then recomputes submit from
                    // the code field, because submit needs both fields.
                    if (RegexUtils.isMobileExact(s)) {
                        tv_get_code.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), com.hh.fanliwang.R.color.orange_dark));
                        isCodeClick = true;
                        if (et_code.getText().length()>3){
                            isClickable = true;
                            tv_login.setBackgroundResource(com.hh.fanliwang.R.drawable.btn_login_sel);
                        }else {
                            isClickable = false;
                            tv_login.setBackgroundResource(com.hh.fanliwang.R.drawable.btn_login);
                        }
                    } else {
                        // An invalid phone disables both actions and resets the login background.
                        isClickable = false;
                        tv_login.setBackgroundResource(com.hh.fanliwang.R.drawable.btn_login);
                        isCodeClick = false;
                        tv_get_code.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), com.hh.fanliwang.R.color.gray_999));
                    }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
