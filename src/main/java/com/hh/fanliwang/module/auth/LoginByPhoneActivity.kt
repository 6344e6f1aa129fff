/*
 * Runs the phone-number login screen: the user types a phone number and a verification code, and
 * text watchers enable the get-code and confirm buttons only when both inputs pass simple length
 * checks. Requests go through the presenter in a fixed chain: login returns a token to
 * loginResult, which calls getUserInfo, which ends in userInfo. userInfo stores the session, posts
 * EventBus events, closes LoginActivity, opens MainActivity when needed and finishes this screen.
 * A 60-second countdown disables the get-code button after each request, and the back key logs the
 * session out.
 */
package com.hh.fanliwang.module.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.hazz.baselibs.app.AppManager
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.common.AppDefine
import com.hh.fanliwang.constant.FlagBean
import com.hh.fanliwang.dialog.WxRegistDialog
import com.hh.fanliwang.event.MessageEvent
import com.hh.fanliwang.module.auth.phone.LoginByPhoneContract
import com.hh.fanliwang.module.auth.phone.LoginByPhonePresenter
import com.hh.fanliwang.module.main.MainActivity
import com.hh.fanliwang.network.api.HttpMap
import com.hh.fanliwang.network.api.UserSession
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.utils.JpushUtils
import com.hh.fanliwang.utils.Utils

import org.greenrobot.eventbus.EventBus

class LoginByPhoneActivity : BaseMvpActivity<LoginByPhonePresenter>(), LoginByPhoneContract.View, View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_login_by_phone
    }

    override fun isNeedSearchDialog(): Boolean {
        return false
    }

    override fun showNetworkErrorView() {

    }

    /**
     * Read from the "isOpen" intent extra; when true, userInfo also posts MAIN_LOGIN.
     */
    private var isOpen = false

    override fun init() {
        findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        findViewById<TextView>(R.id.tv_title).text = "手机号登录"
        initListener()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        // Both buttons start unclickable; only the text watchers and the countdown timer change
        // that.
        findViewById<TextView>(R.id.tv_confirm).isClickable = false
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_get_code).isClickable = false
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(MyTextWatcher(findViewById<EditText>(R.id.et_phone)))
        findViewById<EditText>(R.id.et_code).addTextChangedListener(MyTextWatcher(findViewById<EditText>(R.id.et_code)))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // isFastClick is keyed by view id, so each button is debounced separately; the
            // countdown starts as soon as the request is issued, without waiting for the server's
            // answer.
            R.id.tv_get_code -> if (Utils.isFastClick(R.id.tv_get_code)) {
                mPresenter.getVerificationCode(findViewById<EditText>(R.id.et_phone).text.toString())
                timer.start()
            }
            R.id.tv_confirm -> if (Utils.isFastClick(R.id.tv_confirm)) {
                mPresenter.login(HttpMap.phoneLoginParams(findViewById<EditText>(R.id.et_phone).text.toString(), findViewById<EditText>(R.id.et_code).text.toString()))
            }
            R.id.iv_back -> {
                onBackPressedSupport()
            }
        }
    }

    override fun createPresenter(): LoginByPhonePresenter {
        return LoginByPhonePresenter()
    }

    override fun showError(msg: String?, isNetError: Boolean) {
        ToastUtils.showShort(msg)
    }

    /**
     * A missing intent or extras leaves isOpen at its default of false.
     */
    override fun getIntent(intent: Intent?) {
        if (intent != null) {
            val extras = intent.extras
            if (extras != null && extras != null) {
                isOpen = extras.getBoolean("isOpen", false)
            }
        }
    }

    /**
     * A result of 1 disables confirm and shows WxRegistDialog; any other value only toasts that
     * the code was sent.
     */
    override fun getVerificationCode(result: Int) {
        if (result == 1) {
            isClickable(false)
            WxRegistDialog().show(fragmentManager, "")
        } else {
            ToastUtils.showShort("验证码已发送")
        }
    }

    override fun loginResult(user: UserBean) {
        // The token is stored before getUserInfo runs, so the session already holds it during that
        // request.
        UserSession.setToken(user.token)
        mPresenter.getUserInfo(user.token)
    }

    override fun userInfo(user: UserBean) {
        UserSession.setUserBean(user)
        if (isOpen) {
            EventBus.getDefault().post(MessageEvent(MessageEvent.MAIN_LOGIN))
        }
        // A null newUser counts as an existing user.
        AppDefine.GUIDE_NEW_USER = user.newUser ?: false
        //设置推送别名
        JpushUtils.getInstance().setAlias("txc" + user.userId)
        EventBus.getDefault().post(MessageEvent(MessageEvent.LOGIN_CALLBACK))
        EventBus.getDefault().post(MessageEvent(MessageEvent.MINE_TASK_CENTER_REFRESH))
        SPUtils.getInstance().put("login_type","phone")
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0)
        // LoginActivity is closed so that Back from MainActivity does not return to it.
        AppManager.getInstance().finishActivity(LoginActivity::class.java)
        // New users always get MainActivity started, with position 0 in the bundle if it already
        // exists; existing users start it only when none is open.
        if (user.newUser == true) {
            if (AppManager.getActivity(MainActivity::class.java) == null) {
                startActivity(MainActivity::class.java)
            } else {
                val bundle = Bundle()
                bundle.putInt("position", 0)
                startActivity(MainActivity::class.java,bundle)
            }
        } else {
            if (AppManager.getActivity(MainActivity::class.java) == null) {
                startActivity(MainActivity::class.java)
            }
        }
        finish()
    }

    private fun isPhone(phone: String): Boolean {
        // Only the length is checked, so any 11-character string counts as a phone number.
        return phone.length == 11
    }

    /**
     * Clickability and the background drawable always change together, so the button's look
     * matches its state.
     */
    private fun isClickable(clickable: Boolean) {
        if (clickable) {
            findViewById<TextView>(R.id.tv_confirm).isClickable = true
            findViewById<TextView>(R.id.tv_confirm).setBackgroundResource(R.drawable.btn_login_sel)
        } else {
            findViewById<TextView>(R.id.tv_confirm).isClickable = false
            findViewById<TextView>(R.id.tv_confirm).setBackgroundResource(R.drawable.btn_login)
        }
    }

    override fun onBackPressedSupport() {
        // The logout runs on every back press, even one that only hides the keyboard.
        UserSession.loginOut()
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        } else {
            super.onBackPressedSupport()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The hardware back key is consumed here and sent through the same path as the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedSupport()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, and the event is still dispatched, so the touched view gets
        // its click as well.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Compares the touch point with the focused field's window bounds; e.g. a field at left 40,
     * top 200, size 600×100 keeps the keyboard for a touch at (50, 250) but hides it for (50,
     * 400). The strict comparisons count touches on the edges as outside.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * One watcher class serves both fields and branches on the id of the field it was built with.
     */
    private inner class MyTextWatcher(private var view: EditText) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            when (view.id) {
                R.id.et_code -> {
                    // Confirm needs at least 4 code characters and an 11-character phone, e.g.
                    // "1234" plus an 11-digit number.
                    if (s.toString().length > 3 && isPhone(findViewById<EditText>(R.id.et_phone).text.toString().trim())) {
                        isClickable(true)
                    } else {
                        isClickable(false)
                    }
                }
                R.id.et_phone -> {
                    // Editing the phone sets the get-code button directly; during a countdown, the
                    // next onTick sets it back to unclickable.
                    findViewById<TextView>(R.id.tv_get_code).setTextColor(ContextCompat.getColor(this@LoginByPhoneActivity, if (isPhone(s.toString().trim())) R.color.brown_d8a else R.color.gray_ccc))
                    findViewById<TextView>(R.id.tv_get_code).isClickable = isPhone(s.toString().trim())
                    if (isPhone(s.toString().trim()) && findViewById<EditText>(R.id.et_code).text.length > 3) {
                        isClickable(true)
                    } else {
                        isClickable(false)
                    }
                }
            }
        }

    }

    /**
     * Lazy, so the timer is built on first use; it runs 60000 ms with a tick every 1000 ms.
     */
    private val timer by lazy { MyCountDownTimer(60000, 1000) }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the global isNewSkip flag when this screen is destroyed.
        if (FlagBean.isNewSkip) {
            FlagBean.isNewSkip = false
        }
        if (timer != null) {
            // Cancelling stops onTick and onFinish from touching views after the activity is gone.
            timer.cancel()
        }
    }

    private inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            if (findViewById<TextView>(R.id.tv_get_code) != null) {
                findViewById<TextView>(R.id.tv_get_code).isClickable = false
                // Integer division truncates, e.g. 45800 ms left shows "45s".
                findViewById<TextView>(R.id.tv_get_code).text = (millisUntilFinished / 1000).toString() + "s"
                findViewById<TextView>(R.id.tv_get_code).setTextColor(ContextCompat.getColor(this@LoginByPhoneActivity, R.color.blue_5a9))
            }
        }

        override fun onFinish() {
            if (findViewById<TextView>(R.id.tv_get_code) != null) {
                findViewById<TextView>(R.id.tv_get_code).text = "重新获取"
                // After the countdown, the button is enabled again only if the phone field still
                // holds 11 characters.
                findViewById<TextView>(R.id.tv_get_code).isClickable = isPhone(findViewById<EditText>(R.id.et_phone).text.toString().trim())
            }
        }
    }
}
