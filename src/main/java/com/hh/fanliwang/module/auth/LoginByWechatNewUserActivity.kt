/*
 * Lets a user who signed in through WeChat bind a phone number with an SMS code before login
 * finishes. Text watchers on the phone and code fields turn the get-code and login buttons on and
 * off. Get-code asks the presenter for an SMS and starts a 60-second countdown, and login sends
 * the user id, phone and code. Presenter callbacks then run in a chain: bindPhoneResult picks a
 * token and requests user info, and userInfo stores it in UserSession and leaves. The back icon,
 * the back key and userInfo all exit through onBackPressedSupport, which runs loginSuccess first.
 */
package com.hh.fanliwang.module.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.hazz.baselibs.app.AppManager
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.common.AppDefine
import com.hh.fanliwang.event.MessageEvent
import com.hh.fanliwang.module.auth.wechat.InputCodeContract
import com.hh.fanliwang.module.auth.wechat.InputCodePresenter
import com.hh.fanliwang.module.main.MainActivity
import com.hh.fanliwang.module.mine.activity.SettingActivity
import com.hh.fanliwang.network.api.HttpMap
import com.hh.fanliwang.network.api.UserSession
import com.hh.fanliwang.network.entity.OpenInstallData
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.network.entity.auth.UserBindBean
import com.hh.fanliwang.network.entity.auth.UserImgName
import com.hh.fanliwang.utils.GlideUtils
import com.hh.fanliwang.utils.JpushUtils
import com.hh.fanliwang.utils.Utils

import org.greenrobot.eventbus.EventBus

class LoginByWechatNewUserActivity : BaseMvpActivity<InputCodePresenter>(),
    InputCodeContract.View, View.OnClickListener {

    /**
     * Counts down 60000 ms in 1000 ms ticks. It is built on the first get-code tap, or by the
     * cancel call in onDestroy.
     */
    private val timer by lazy { MyCountDownTimer(60000, 1000) }
    /**
     * Latest token from loginWechatResult or bindPhoneResult. userInfo falls back to it when the
     * user-info response carries an empty token.
     */
    private var token = ""
    /**
     * systemType and activityParam are written only by setInvateUserData, from the stored install
     * data. wxInviteCode is read there as the preferred invite code.
     */
    private var systemType = ""
    private var activityParam = ""
    private var wxInviteCode = ""

    override fun init() {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.visibility = View.GONE
        initListener()
    }

    override fun requestData() {
        super.requestData()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_login).setOnClickListener(this)
        // setOnClickListener makes a view clickable, so these false assignments must come after it
        // for both buttons to start disabled.
        findViewById<TextView>(R.id.tv_login).isClickable = false
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_get_code).isClickable = false
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(MyTextWatcher(findViewById<EditText>(R.id.et_phone)))
        findViewById<EditText>(R.id.et_code).addTextChangedListener(MyTextWatcher(findViewById<EditText>(R.id.et_code)))
        // onTextChanged has no branch for et_invate_code, so edits in that field change no button
        // state.
        findViewById<EditText>(R.id.et_invate_code).addTextChangedListener(MyTextWatcher(findViewById<EditText>(R.id.et_invate_code)))
    }

    override fun createPresenter() = InputCodePresenter()

    override fun isNeedSearchDialog() = false

    override fun showNetworkErrorView() {

    }

    /**
     * 设置邀请人信息
     */
    private fun setInvateUserData() {
        // Shows the invite row, then fills it from the invite code and from JSON cached in SPUtils
        // under "open_install_data".
        findViewById<LinearLayout>(R.id.ll_invate).visibility = View.VISIBLE
        val openInstallData = SPUtils.getInstance().getString("open_install_data")

        var invateCode = wxInviteCode
        if (!StringUtils.isEmpty(openInstallData)) {
            // Malformed JSON is caught and becomes a default OpenInstallData, so the checks below
            // read an empty object instead of throwing.
            val data = (try { Gson().fromJson(openInstallData, OpenInstallData::class.java) } catch (e: Exception) { null }) ?: OpenInstallData()
            if (!StringUtils.isEmpty(data.systemtype)) {
                systemType = data.systemtype
            }
            if (!StringUtils.isTrimEmpty(data.activityParam)) {
                activityParam = data.activityParam
            }
            // A non-blank wxInviteCode wins. Otherwise the install data's inviteCode is used, and
            // null becomes "".
            invateCode = if (StringUtils.isTrimEmpty(wxInviteCode)) data.inviteCode ?: "" else wxInviteCode
        }
        // When a code is found, it is filled in and the field is locked as not focusable and
        // disabled. A blank code leaves the field editable.
        if (!StringUtils.isTrimEmpty(invateCode)) {
            findViewById<TextView>(R.id.tv_invite_tips).visibility = View.GONE
            findViewById<EditText>(R.id.et_invate_code).setText(invateCode)
            findViewById<EditText>(R.id.et_invate_code).isFocusable = false
            findViewById<EditText>(R.id.et_invate_code).isEnabled = false
        }
    }

    override fun showError(msg: String?, isNetError: Boolean) {
        ToastUtils.showShort(msg)
    }

    override fun loginWechatResult(userBean: UserBean) {
        token = userBean.token
    }

    override fun userImgName(userImgName: UserImgName) {
        // Both avatar URL and user name must be present. Otherwise the row becomes INVISIBLE,
        // which keeps its layout space.
        if (userImgName.img != null && userImgName.userName != null) {
            findViewById<RelativeLayout>(R.id.rlayout_user).visibility = View.VISIBLE
            GlideUtils.loadCircleImage(
                this,
                findViewById<ImageView>(R.id.iv_user),
                userImgName.img,
                R.mipmap.icon_head_deaful
            )
            findViewById<TextView>(R.id.tv_user).text = userImgName.userName
        } else {
            findViewById<RelativeLayout>(R.id.rlayout_user).visibility = View.INVISIBLE
        }
    }

    /**
     * Both outcomes disable the login button, so the user has to edit the phone or code again
     * before the watcher re-enables it. Only codes other than 1 show the sent-confirmation toast.
     */
    override fun sendVerificationCodeResult(code: Int) {
        if (code == 1) {
            isClickable(false)
        } else {
            isClickable(false)
            ToastUtils.showShort("验证码已发送")
        }
    }

    override fun bindPhoneResult(userBean: UserBindBean) {
        // A blank token in the bind response falls back to UserSession.getToken(). If both are
        // blank, no user-info request is made and the screen stays open.
        token = if (StringUtils.isTrimEmpty(userBean.token)) UserSession.getToken() else userBean.token
        if (!StringUtils.isTrimEmpty(token)) {
            mPresenter.getUserInfo(token)
        }
    }

    override fun userInfo(userBean: UserBean) {
        // Closes the login screen underneath this one. UserSession is updated before
        // onBackPressedSupport, so the UserSession reads in loginSuccess happen after the update.
        AppManager.getInstance().finishActivity(LoginActivity::class.java)
        UserSession.setToken(if (StringUtils.isEmpty(userBean.token)) token else userBean.token)
        UserSession.setUserBean(userBean)
        onBackPressedSupport()
    }

    private fun loginSuccess() {
        // The push alias is "txc" plus the user id, e.g. id 123 gives "txc123".
        JpushUtils.getInstance().setAlias("txc" + UserSession.getUserId())
        EventBus.getDefault().post(MessageEvent(MessageEvent.MINE_TASK_CENTER_REFRESH))
        SPUtils.getInstance().put("login_type", "wechat")
        LogUtils.d("bindPhone----" + AppManager.getActivity(SettingActivity::class.java))
        // With SettingActivity on the stack, only the alias, MINE_TASK_CENTER_REFRESH and login
        // type are set, and the screen just closes back to it.
        if (AppManager.getActivity(SettingActivity::class.java) == null) {
            // Copies the new-user flag into AppDefine.GUIDE_NEW_USER before LOGIN_CALLBACK is
            // posted.
            AppDefine.GUIDE_NEW_USER = UserSession.isIsNewUser()
            EventBus.getDefault().post(MessageEvent(MessageEvent.LOGIN_CALLBACK))
            if (UserSession.isIsNewUser()) {
                // A new user always gets MainActivity started. If MainActivity is already on the
                // stack, the bundle asks for position 0. A returning user gets MainActivity only
                // when none exists.
                if (AppManager.getActivity(MainActivity::class.java) == null) {
                    startActivity(MainActivity::class.java)
                } else {
                    val bundle = Bundle()
                    bundle.putInt("position", 0)
                    startActivity(MainActivity::class.java, bundle)
                }
            } else {
                if (AppManager.getActivity(MainActivity::class.java) == null) {
                    startActivity(MainActivity::class.java)
                }
            }
        }
    }


    /**
     * One instance is attached to each EditText. onTextChanged switches on the stored view's id to
     * choose which buttons to update.
     */
    private inner class MyTextWatcher : TextWatcher {
        private var view: EditText? = null

        constructor(view: EditText) {
            this.view = view
        }

        override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            when (view!!.id) {
                R.id.et_phone -> {
                    findViewById<TextView>(R.id.tv_get_code).setTextColor(
                        ContextCompat.getColor(
                            this@LoginByWechatNewUserActivity,
                            if (isPhone(s.toString())) R.color.red_ff3 else R.color.gray_ccc
                        )
                    )
                    findViewById<TextView>(R.id.tv_get_code).isClickable = isPhone(s.toString())
                    // Login is enabled only when the phone has 11 characters and the code has more
                    // than 3. For example, code "1234" qualifies and "123" does not. Both fields
                    // are re-read on every change to either one.
                    isClickable(isPhone(s.toString()) && findViewById<EditText>(R.id.et_code).text.length > 3)
                }
                R.id.et_code -> {
                    isClickable(isPhone(findViewById<EditText>(R.id.et_phone).text.toString()) && findViewById<EditText>(R.id.et_code).text.length > 3)
                }
            }

        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private fun isClickable(isClick: Boolean) {
        if (isClick) {
            findViewById<TextView>(R.id.tv_login).isClickable = true
            findViewById<TextView>(R.id.tv_login).setBackgroundResource(R.drawable.btn_login_sel)
        } else {
            findViewById<TextView>(R.id.tv_login).isClickable = false
            findViewById<TextView>(R.id.tv_login).setBackgroundResource(R.drawable.btn_login)
        }
    }

    /**
     * A phone counts as valid purely by length: exactly 11 characters.
     */
    private fun isPhone(phone: String): Boolean {
        return phone.length == 11
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                onBackPressedSupport()
            }
            R.id.tv_get_code -> {
                // The SMS request and the countdown start only when Utils.isFastClick() returns
                // true. The timer starts at once, without waiting for the send result.
                if (Utils.isFastClick()) {
                    mPresenter.getVerificationCode(findViewById<EditText>(R.id.et_phone).text.toString())
                    timer.start()
                }
            }

            R.id.tv_login -> {
                if (Utils.isFastClick()) {
                    // The bind request uses the session user id and the current phone and code
                    // text.
                    val param = HttpMap.wxBindPhoneParams(
                        UserSession.getUserId(), findViewById<EditText>(R.id.et_phone).text.toString(),
                        findViewById<EditText>(R.id.et_code).text.toString()
                    )
                    mPresenter.wechatBindPhone(param)
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed here and routed through onBackPressedSupport, so loginSuccess
        // also runs on this exit.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedSupport()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * 点击输入框以外区域时隐藏软键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            val view = currentFocus
            // Only ACTION_DOWN is checked. The keyboard hides when an EditText has focus and the
            // touch lands outside it.
            if (isShouldHideKeyboard(view, ev)) {
                //隐藏键盘
                val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(
                    view!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
        // super is always called, so the touch still reaches its target whether or not the
        // keyboard was hidden.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 判断当前点击位置是否是EditText区域
     *
     * @param v     当前获得焦点的View
     * @param event 点击事件
     * @return true 要隐藏键盘, false 不隐藏
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val top = leftTop[1]
            val bottom = top + v.height
            val left = leftTop[0]
            val right = left + v.width
            // Bounds are exclusive. For a field at window left 40 with width 600, x 300 is inside,
            // while x 700 and x exactly 40 count as outside and hide the keyboard.
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    private inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Each tick keeps get-code disabled and shows the whole seconds left in blue, e.g. 45000
         * ms shows "45s".
         */
        override fun onTick(millisUntilFinished: Long) {
            if (findViewById<TextView>(R.id.tv_get_code) != null) {
                findViewById<TextView>(R.id.tv_get_code).isClickable = false
                findViewById<TextView>(R.id.tv_get_code).text =
                    (millisUntilFinished / 1000).toString() + "s"
                findViewById<TextView>(R.id.tv_get_code).setTextColor(
                    ContextCompat.getColor(
                        this@LoginByWechatNewUserActivity, R.color.blue_5a9
                    )
                )
            }
        }

        override fun onFinish() {
            if (findViewById<TextView>(R.id.tv_get_code) != null) {
                // The label changes to a retry prompt when the countdown ends.
                findViewById<TextView>(R.id.tv_get_code).text =
                    "重新获取"
                // The button becomes clickable again when the countdown ends, if the phone is valid.
                findViewById<TextView>(R.id.tv_get_code).isClickable =
                    isPhone(findViewById<EditText>(R.id.et_phone).text.toString())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks and onFinish from touching views after the screen is destroyed.
        timer.cancel()
    }

    /**
     * Left empty, so no intent extras are read.
     */
    override fun getIntent(intent: Intent?) {}

    override fun getLayoutId(): Int {
        return R.layout.activity_login_by_wechat_new_user
    }

    override fun onBackPressedSupport() {
        // loginSuccess runs before super, so the events and any MainActivity start happen before
        // this screen closes.
        loginSuccess()
        super.onBackPressedSupport()
    }
}
