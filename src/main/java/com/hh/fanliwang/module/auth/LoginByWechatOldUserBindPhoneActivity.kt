/*
 * Lets a user coming from a WeChat login bind a phone number to the account passed in the launch
 * extras, then completes the login. The "get code" button asks the presenter to send a
 * verification code, and a successful send starts a 60-second countdown. The login button starts a
 * chain of presenter callbacks: checkPhone, then checkPhoneResult, then checkVerificationCode,
 * then checkVerificationCodeResult, then wechatBindPhone, then bindPhoneResult. When the bind
 * returns a token, the chain continues through getUserInfo to userInfo. The fields token, user,
 * newToken and isOpen carry state between these callbacks, and text watchers keep both buttons
 * disabled until the input passes validation.
 */
package com.hh.fanliwang.module.auth

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.hazz.baselibs.app.AppManager
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.event.MessageEvent
import com.hh.fanliwang.module.auth.wechat.OldUserContract
import com.hh.fanliwang.module.auth.wechat.OldUserPresenter
import com.hh.fanliwang.network.api.UserSession
import com.hh.fanliwang.network.entity.auth.CheckPhoneInfoBean
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.network.entity.auth.UserBindBean
import com.hh.fanliwang.utils.JpushUtils
import com.hh.fanliwang.utils.Utils
import kotlinx.android.synthetic.main.activity_invatation_code_input.*

import org.greenrobot.eventbus.EventBus

class LoginByWechatOldUserBindPhoneActivity : BaseMvpActivity<OldUserPresenter>(), OldUserContract.View, View.OnClickListener {
    /**
     * Assigned only in getIntent; checkVerificationCodeResult and bindPhoneResult read it, so it
     * must be set before the bind chain runs.
     */
    private lateinit var user: UserBean
    private var isOpen = false

    override fun createPresenter(): OldUserPresenter {
        return OldUserPresenter()
    }

    override fun getIntent(intent: Intent?) {
        intent?.extras?.run {
            token = getString("token")
            // The cast throws if the "old_user" extra is missing, because null cannot be cast to
            // the non-null UserBean.
            user = getSerializable("old_user") as UserBean
            // Defaults to false; when true, finishing the login also posts MAIN_LOGIN.
            isOpen = getBoolean("isOpen", false)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invatation_code_input
    }

    override fun init() {
        tv_title.visibility = View.GONE
        initListener()
    }

    private fun initListener() {
        iv_back.setOnClickListener(this)
        tv_login.setOnClickListener(this)
        // Both buttons start unclickable; MyTextWatcher and isClickable turn them on only once the
        // input is valid.
        tv_login.isClickable = false
        tv_get_code.setOnClickListener(this)
        tv_get_code.isClickable = false
        et_phone.addTextChangedListener(MyTextWatcher(et_phone))
        et_code.addTextChangedListener(MyTextWatcher(et_code))
    }

    /**
     * The token from the launch extras; it becomes the session token when the bind response brings
     * no new token.
     */
    private var token: String = ""

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                onBackPressedSupport()
            }
            R.id.tv_login -> {
                if (Utils.isFastClick()) {
                    // Login checks the phone first; the verification code is checked only after
                    // checkPhoneResult accepts the status.
                    mPresenter.checkPhone(et_phone.text.toString())
                }
            }
            R.id.tv_get_code -> {
                if (Utils.isFastClick()) {
                    mPresenter.getVerificationCode(et_phone.text.toString())
                }
            }
        }
    }

    private var phontStatus = -1
    override fun checkPhoneResult(result: CheckPhoneInfoBean) {
        phontStatus = result.status
        // Statuses 0 and 1 both go on to verify the code; 2 and 3 show a toast and stop the chain;
        // any other status does nothing.
        when (result.status) {
            0 -> {
                mPresenter.checkVerificationCode(et_phone.text.toString(), et_code.text.toString())
            }
            1 -> {
                mPresenter.checkVerificationCode(et_phone.text.toString(), et_code.text.toString())
            }
            2 -> {
                ToastUtils.showShort("\u624b\u673a\u53f7\u88ab\u5176\u4ed6\u5fae\u4fe1\u5360\u7528")
            }
            3 -> {
                ToastUtils.showShort("\u624b\u673a\u53f7\u8f93\u5165\u4e0d\u6b63\u786e")
            }
        }
    }

    override fun sendVerificationCodeResult(isSuccess: Boolean) {
        if (isSuccess) {
            // The lazy timer is created on the first successful send; start() restarts the
            // countdown from 60 seconds.
            timer.start()
        }
    }

    override fun checkVerificationCodeResult(isValid: Boolean) {
        if (isValid) {
            // Binds the typed phone to the userId of the account from the extras, not to any
            // session user.
            mPresenter.wechatBindPhone(et_phone.text.toString(), user.userId)
        } else {
            ToastUtils.showShort("\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e")
        }
    }

    /**
     * Holds the bind response's token until getUserInfo answers; userInfo then stores it as the
     * session token.
     */
    private var newToken = ""
    /**
     * The parameter shadows the field, so the session, the push alias and the events use the
     * freshly fetched user.
     */
    override fun userInfo(user: UserBean) {
        AppManager.getInstance().finishActivity(LoginActivity::class.java)
        UserSession.setToken(newToken)
        UserSession.setUserBean(user)
        if (isOpen) {
            EventBus.getDefault().post(MessageEvent(MessageEvent.MAIN_LOGIN))
        }
        // The push alias is "txc" followed by the userId, e.g. "txc42" for userId 42.
        JpushUtils.getInstance().setAlias("txc" + user.userId.toString())
        EventBus.getDefault().post(MessageEvent(MessageEvent.LOGIN_CALLBACK))
        EventBus.getDefault().post(MessageEvent(MessageEvent.MINE_TASK_CENTER_REFRESH))
        SPUtils.getInstance().put("login_type", "wechat")
        finish()
    }

    override fun showError(msg: String?, isNetError: Boolean) {
        ToastUtils.showShort(msg)
    }

    override fun bindPhoneResult(result: UserBindBean) {
        // An empty or null token ends the login here, using the launch token and the extras user
        // with the same steps as userInfo.
        if (StringUtils.isEmpty(result.token)) {
            // No new token: log in with the existing account's token
            AppManager.getInstance().finishActivity(LoginActivity::class.java)
            UserSession.setToken(token)
            UserSession.setUserBean(user)
            if (isOpen) {
                EventBus.getDefault().post(MessageEvent(MessageEvent.MAIN_LOGIN))
            }
            JpushUtils.getInstance().setAlias("txc" + user.userId.toString())
            EventBus.getDefault().post(MessageEvent(MessageEvent.LOGIN_CALLBACK))
            EventBus.getDefault().post(MessageEvent(MessageEvent.MINE_TASK_CENTER_REFRESH))
            SPUtils.getInstance().put("login_type", "wechat")
            finish()
        } else {
            newToken = result.token
            mPresenter.getUserInfo(result.token)
        }
    }

    override fun isNeedSearchDialog(): Boolean {
        return false
    }

    override fun showNetworkErrorView() {
    }

    override fun onBackPressedSupport() {
        // Logs out on every back press, even one that only hides the keyboard; the activity closes
        // only when no soft input is visible.
        UserSession.loginOut()
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        } else {
            super.onBackPressedSupport()
        }
    }

    private inner class MyTextWatcher(private val view: EditText) : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            when (view.id) {
                R.id.et_phone -> {
                    // Phone and code inputs share this watcher; the view id picks the branch, so
                    // each edit re-evaluates the buttons against both fields.
                    tv_get_code.setTextColor(ContextCompat.getColor(this@LoginByWechatOldUserBindPhoneActivity, if (RegexUtils.isMobileExact(s.toString())) R.color.brown_d8a else R.color.gray_ccc))
                    tv_get_code.isClickable = RegexUtils.isMobileExact(s.toString())
                    // Login needs a valid phone and a code longer than three characters, e.g. a
                    // 4-character code enables it and a 3-character one does not.
                    isClickable(RegexUtils.isMobileExact(s.toString()) && et_code.text.length > 3)
                }
                R.id.et_code -> {
                    isClickable(RegexUtils.isMobileExact(et_phone.text.toString()) && et_code.text.length > 3)
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    /**
     * Sets clickability and background together so the button's look always matches whether it
     * accepts taps.
     */
    private fun isClickable(clickable: Boolean) {
        if (clickable) {
            tv_login.isClickable = true
            tv_login.setBackgroundResource(R.drawable.btn_login_sel)
        } else {
            tv_login.isClickable = false
            tv_login.setBackgroundResource(R.drawable.btn_login)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Routes the hardware back key through onBackPressedSupport so logout and keyboard
        // handling apply; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedSupport()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Hides the soft keyboard when the user touches outside the focused input.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, and the event is always passed to super, so the touch still
        // reaches its target.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // v cannot be null here because isShouldHideKeyboard returns true only for a
                // non-null EditText.
                imm.hideSoftInputFromWindow(v!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns true when the focused view is an EditText and the touch lies outside its bounds.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // The bounds are exclusive: with left 100 and width 500, x from 101 to 599 counts as
            // inside, while x of 100 or 600 hides the keyboard.
            return !((event.x > left) && event.x < right
                    && (event.y > top) && event.y < bottom)
        }
        return false
    }

    /**
     * Counts 60000 ms in 1000 ms ticks; created on first access, which for
     * sendVerificationCodeResult means the first successful send.
     */
    private val timer by lazy { MyCountDownTimer(60000, 1000) }

    private inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // The synthetic view lookup can yield null once the layout is gone, so each tick and
            // the finish check before touching it.
            if (tv_get_code != null) {
                tv_get_code.text = "\u91cd\u65b0\u83b7\u53d6"
                // The code can be requested again after the countdown ends, for a valid phone.
                tv_get_code.isClickable = RegexUtils.isMobileExact(et_phone.text.toString())
            }

        }

        override fun onTick(millisUntilFinished: Long) {
            if (tv_get_code != null) {
                tv_get_code.isClickable = false
                // Integer division floors the seconds, e.g. 59999 ms left shows "59s".
                tv_get_code.setText((millisUntilFinished / 1000).toString() + "s")
                tv_get_code.setTextColor(ContextCompat.getColor(this@LoginByWechatOldUserBindPhoneActivity, R.color.blue_5a9))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (timer != null) {
            // Stops further ticks and onFinish from running against a destroyed activity.
            timer.cancel()
        }
    }
}
