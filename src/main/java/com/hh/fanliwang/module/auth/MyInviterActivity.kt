/*
 * Completes a WeChat sign-up by collecting an inviter code, showing the matching inviter and then
 * logging in through the presenter. getIntent fills wxInviteCode from UserSession and parses the
 * "map" extra as JSON into mWxBean. init and requestData depend on those values: with a stored
 * code the field is locked and that inviter is looked up, otherwise a text watcher triggers
 * lookups as the user types. The presenter answers through userImgName, which enables or disables
 * the confirm button, and loginWechatResult, which stores the token and finishes with RESULT_OK.
 */
package com.hh.fanliwang.module.auth

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.module.auth.wechat.MyInviterContract
import com.hh.fanliwang.module.auth.wechat.MyInviterPresenter
import com.hh.fanliwang.network.api.HttpMap
import com.hh.fanliwang.network.api.UserSession
import com.hh.fanliwang.network.entity.WxRegistBean
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.network.entity.auth.UserImgName
import com.hh.fanliwang.utils.GlideUtils
import kotlinx.android.synthetic.main.activity_my_invater.*

/**
 * Description: 邀请人页面
 */
class MyInviterActivity : BaseMvpActivity<MyInviterPresenter>(), MyInviterContract.View {

    // Stays null when the extra is missing or blank; the confirm button then only goes back
    // instead of logging in.
    private var mWxBean: WxRegistBean? = null
    // A non-blank value here means the user never types a code: the field is filled with it and
    // locked.
    private var wxInviteCode = ""

    // An inviter counts as found only when both image and name are non-empty; otherwise the card
    // is hidden and confirm is made unclickable.
    override fun userImgName(user: UserImgName?) {
        if (user == null || StringUtils.isEmpty(user.img) || StringUtils.isEmpty(user.userName)){
            rlayout_user.visibility = View.INVISIBLE
            isClickable(false)
        }else {
            isClickable(true)
            rlayout_user.visibility = View.VISIBLE
            GlideUtils.loadCircleImage(this, iv_user, user.img, R.drawable.icon_deaful_img)
            tv_user.text = user.userName
        }
    }

    override fun loginWechatResult(user: UserBean) {
        // The token is saved before finishing, so whoever receives RESULT_OK already has a
        // session.
        UserSession.setToken(user.token)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showError(msg: String?, isNetError: Boolean) {
        ToastUtils.showShort(msg)
    }

    override fun getLayoutId(): Int = R.layout.activity_my_invater

    override fun createPresenter(): MyInviterPresenter = MyInviterPresenter()

    override fun getIntent(intent: Intent?) {
        wxInviteCode = UserSession.getInviteCode()
        // The extra is expected to hold WxRegistBean serialized as JSON; whitespace-only strings
        // are ignored, not parsed.
        val wxBeanJson = intent?.extras?.getString("map")
        if (!StringUtils.isTrimEmpty(wxBeanJson)){
            mWxBean = Gson().fromJson(wxBeanJson, WxRegistBean::class.java)
        }
    }

    override fun showNetworkErrorView() {
    }

    override fun init() {
        tv_title.visibility = View.GONE
        if (!StringUtils.isTrimEmpty(wxInviteCode)){
            isClickable(true)
            et_invate_code.setText(wxInviteCode)
            // Copies the stored code into the bean so the login request carries it even though
            // nothing is typed.
            mWxBean?.inviteCode = wxInviteCode
            et_invate_code.isFocusable = false
            et_invate_code.isClickable = false
        }else {
            isClickable(false)
            et_invate_code.addTextChangedListener(MyTextWatcher())
        }
        tv_sure.setOnClickListener {
            if (mWxBean != null){
                // The sex value is inverted for the request: a profile value of 1 is sent as 0,
                // and any other value, null included, is sent as 1.
                mPresenter.loginByWechat((HttpMap.wxLoginParams(
                        mWxBean?.openid,
                        mWxBean?.unionid,
                        mWxBean?.nickname,
                        mWxBean?.headimgurl,
                        if (mWxBean?.sex == 1) 0 else 1,
                        mWxBean?.systemtype,
                        mWxBean?.activityParam,
                        mWxBean?.inviteCode)))
            }else{
                onBackPressedSupport()
            }
        }
        if (StringUtils.isTrimEmpty(wxInviteCode)) tv_sure.isClickable = false
        iv_back.setOnClickListener {
            onBackPressedSupport()
        }
    }

    override fun requestData() {
        super.requestData()
        if (!StringUtils.isTrimEmpty(wxInviteCode)){
            // Only the stored code is looked up here; typed codes are looked up from the text
            // watcher.
            mPresenter.getInvateUserById(wxInviteCode)
        }
    }

    /**
     * 输入框监听器
     */
    private inner class MyTextWatcher : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Each edit re-checks the trimmed text: "ABC123" (6 characters) starts a lookup and
         * becomes the bean's code, while "ABC12" hides the card and disables confirm. Confirm is
         * re-enabled only when userImgName reports a found inviter.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (StringUtils.isEmpty(s)) {
                isClickable(false)
                rlayout_user.visibility = View.INVISIBLE
            } else {
                val typedCode = s.toString().trim()
                if (typedCode.length > 5) {
                    mPresenter.getInvateUserById(typedCode)
                    mWxBean?.inviteCode = typedCode
                } else {
                    isClickable(false)
                    rlayout_user.visibility = View.INVISIBLE
                }
            }
        }
    }

    // Clickability and background drawable always change together, so the button's look matches
    // whether it responds.
    private fun isClickable(clickable: Boolean) {
        if (clickable) {
            tv_sure.isClickable = true
            tv_sure.setBackgroundResource(R.drawable.btn_login_sel)
        } else {
            tv_sure.isClickable = false
            tv_sure.setBackgroundResource(R.drawable.btn_login)
        }
    }
}
