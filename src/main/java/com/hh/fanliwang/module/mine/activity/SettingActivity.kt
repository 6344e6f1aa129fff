/*
 * Shows the signed-in account's bindings (phone, Alipay, WeChat, Taobao, WeChat number) and lets
 * the user change them or log out. init shows or hides rows and wires the click listeners, and
 * requestData asks SettingPresenter for user info. That reply arrives in userResult, which stores
 * it in user and UserSession and fills the labels. Click handlers read user, so the handlers
 * guarded by ::user.isInitialized do nothing until the first reply arrives. Presenter callbacks
 * and the EventBus events REFRESH_USER_DATA and WECHAT_BIND_PHONE reload user info through the
 * same getUserInfo path.
 */
package com.hh.fanliwang.module.mine.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast

import cn.jiguang.share.android.api.AuthListener
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.model.BaseResponseInfo
import cn.jiguang.share.wechat.Wechat

import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.common.CommonRequest
import com.hh.fanliwang.constant.FlagBean
import com.hh.fanliwang.dialog.InputWechatNumberDialog
import com.hh.fanliwang.dialog.SettingUpdataDialog
import com.hh.fanliwang.event.MessageEvent
import com.hh.fanliwang.module.TestYYCActivity
import com.hh.fanliwang.module.auth.LoginByWechatNewUserActivity
import com.hh.fanliwang.module.auth.TestActivity
import com.hh.fanliwang.module.main.MainActivity
import com.hh.fanliwang.module.mine.bean.User
import com.hh.fanliwang.module.mine.contract.SettingContract
import com.hh.fanliwang.module.mine.presenter.SettingPresenter
import com.hh.fanliwang.network.api.UserSession
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.network.entity.map.TbLoginBean
import com.hh.fanliwang.network.entity.mine.UserInfo
import com.hh.fanliwang.utils.JpushUtils
import com.hh.fanliwang.utils.RequestBindUtils
import com.hh.fanliwang.utils.TbUtils
import com.hh.fanliwang.utils.Utils
import com.kongzue.dialog.v2.SelectDialog
import kotlinx.android.synthetic.main.activity_setting.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 设置界面
 */
class SettingActivity : BaseMvpActivity<SettingPresenter>(), SettingContract.View, View.OnClickListener {

    /**
     * Set only in userResult; handlers check ::user.isInitialized because a tap can come before
     * the first response.
     */
    lateinit var user: com.hh.fanliwang.network.entity.auth.UserBean
    /**
     * A new dialog is assigned on each accepted tap; updateWechatResult dismisses whichever one
     * was assigned last.
     */
    lateinit var mInputWechatNumberDialog: InputWechatNumberDialog
    /**
     * Assigned in init; onDestroy checks isInitialized before calling recyler, so it does not
     * throw if init never ran.
     */
    lateinit var mCommonRequest: CommonRequest

    override fun requestData() {
        // The reply comes back through userResult; the same call is repeated after relation-id
        // success, a WeChat number update and the two refresh events.
        mPresenter.getUserInfo(this)
    }

    override fun init() {
        mCommonRequest = CommonRequest.getInstance()
        // The WeChat row is shown only when login_type is exactly "wechat"; any other value, or
        // none, leaves its layout visibility as it is.
        var loginType = SPUtils.getInstance().getString("login_type")
        // FlagBean.isUpdate is read once here, so the indicator does not change while this screen
        // stays open.
        if (FlagBean.isUpdate) {
            iv_update.visibility = View.VISIBLE
        } else {
            iv_update.visibility = View.GONE
        }
        if (loginType == "wechat") {
            llayout_wechat.visibility = View.VISIBLE
        }

        tv_title.text = "设置"
        iv_back.setOnClickListener(this)
        bind_phone.setOnClickListener(this)
        person_information.setOnClickListener(this)
        about.setOnClickListener(this)
        tv_exit.setOnClickListener(this)
        alibc_msg.setOnClickListener(this)
        rl_bind_alipay.setOnClickListener(this)
        bind_phone.setOnClickListener(this)
        llayout_wechat.setOnClickListener(this)
        rl_wechat_number.setOnClickListener(this)
        test.setOnClickListener(this)
        test2.setOnClickListener(this)
    }

    /**
     * Storing data first lets the click handlers use it; each label gets either the value with
     * setTextColor or a placeholder with setNoTextColor.
     */
    override fun userResult(result: BaseHttpResult<UserBean>) {
        this.user = result.data
        UserSession.setUserBean(result.data)
        if (result.data.weiXinDto != null) {
            tv_bind_wechat.text = result.data.weiXinDto.nickname
            setTextColor(tv_bind_wechat)
        } else {
            tv_bind_wechat.text = "未授权"
            setNoTextColor(tv_bind_wechat)
        }

        if (TextUtils.isEmpty(result.data.phone)) {
            tv_bind_phone.text = "未绑定"
            setNoTextColor(tv_bind_phone)
        } else {
            tv_bind_phone.text = result.data.phone
            setTextColor(tv_bind_phone)
        }
        var accountDto = result.data.accountDto
        // A null accountDto and an alipayAccount that is blank after trimming both count as
        // unbound; for example, "  " shows the placeholder. The rl_bind_alipay click uses the same
        // test, so label and action agree.
        if (accountDto == null || StringUtils.isTrimEmpty(accountDto.alipayAccount)) {
            tv_bind_alipay.text = "未绑定"
            setNoTextColor(tv_bind_alipay)
        } else {
            tv_bind_alipay.text = result.data.accountDto.alipayAccount
            setTextColor(tv_bind_alipay)
        }

        // When tbAuthInfo is null, tv_alibc_state keeps whatever text it had before; when tbAdzone
        // is true but tbNick is empty, a generic authorized text is shown.
        result.data.tbAuthInfo?.let {
            if (it.tbAdzone) {
                tv_alibc_state.text = if (StringUtils.isEmpty(result.data.tbAuthInfo.tbNick)) {
                    "已授权"
                } else {
                    result.data.tbAuthInfo.tbNick
                }

            } else {
                tv_alibc_state.text = "未授权"

            }
        }
        if (StringUtils.isEmpty(result.data.weixin)) {
            // The text is cleared but the color is not reset, so a color set by an earlier reply
            // that had a number stays.
            tv_wechat_number.text = ""
        } else {
            tv_wechat_number.text = result.data.weixin
            setTextColor(tv_wechat_number)
        }

    }

    /**
     * setNoTextColor marks missing values and setTextColor marks present ones, each with its own
     * fixed color.
     */
    fun setNoTextColor(textView: TextView) {
        textView.setTextColor(Color.parseColor("#CCCCCC"))
    }

    fun setTextColor(textView: TextView) {
        textView.setTextColor(Color.parseColor("#666666"))
    }

    override fun getTbLogoutData(isSuccess: Boolean) {
        // The flag is set to the opposite of the result, so a failed unbind leaves it true.
        UserSession.setIsTxcTbLogin(!isSuccess)
        ToastUtils.showShort("解除授权" + if (isSuccess) "成功" else "失败")
        LogUtils.d("淘宝解除授权" + isSuccess)
    }

    override fun getTbLoginData(isSuccess: Boolean) {
        // The flag follows the server's answer to requestTbLogin, not the local login that
        // preceded it.
        UserSession.setIsTxcTbLogin(isSuccess)
        ToastUtils.showShort("授权" + if (isSuccess) "成功" else "失败")
        LogUtils.d("淘宝授权成功" + isSuccess)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> onBackPressedSupport()
            // Until user is loaded, taps on bind_phone, rl_bind_alipay and rl_wechat_number are
            // ignored.
            R.id.bind_phone -> if (::user.isInitialized) {
                // A phone that is blank after trimming opens LoginByWechatNewUserActivity to bind
                // one; an existing number opens SettingUpdataDialog for a change.
                if (StringUtils.isTrimEmpty(user.phone)) {
                    startActivity(LoginByWechatNewUserActivity::class.java)
                } else {
                    SettingUpdataDialog.newInstance("手机绑定").show(fragmentManager, "setting_dialog")
                }
            }
            R.id.rl_bind_alipay -> if (::user.isInitialized) {
                var accountDto = user.accountDto
                if (accountDto != null && !StringUtils.isTrimEmpty(accountDto.alipayAccount)) {
                    SettingUpdataDialog.newInstance("支付宝绑定").show(fragmentManager, "setting_dialog")
                } else {
                    startActivity(BindAlipayActivity::class.java)
                }
            }
            R.id.person_information -> {
                startActivity(PersonInformationActivity::class.java)
            }
            R.id.alibc_msg -> {
                // taoBaoAuth runs only when Utils.isFastClick returns true for this view id.
                if (Utils.isFastClick(R.id.alibc_msg)) {
                    taoBaoAuth()
                }

            }
            R.id.about -> {
                startActivity(AboutActivity::class.java)
            }
            R.id.llayout_wechat -> {
                SettingUpdataDialog.newInstance("微信绑定").show(fragmentManager, "setting_dialog")
            }
            R.id.rl_wechat_number -> {
                if (::user.isInitialized && Utils.isFastClick(R.id.rl_wechat_number)) {
                    // The dialog starts with the current weixin value; the entered name goes to
                    // the presenter, and updateWechatResult then reloads and dismisses.
                    mInputWechatNumberDialog = InputWechatNumberDialog.newInstance(user.weixin)
                    mInputWechatNumberDialog.setOnWechatNumberChangeListener(object : InputWechatNumberDialog.OnWechatNumberChangeListener {
                        override fun onWechatNumber(userName: String) {
                            mPresenter.updateWechatNumber(this@SettingActivity, userName)
                        }
                    })
                    mInputWechatNumberDialog.show(fragmentManager, "wechat")
                }
            }
            R.id.tv_exit -> {
                showLogoutDialog()
            }
            R.id.test -> {
                // Below Lollipop the tap does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(TestActivity::class.java)
                }
            }
            R.id.test2 -> {
                startActivity(TestYYCActivity::class.java)
            }
        }
    }

    /**
     * On success four session fields are copied into a TbLoginBean and the label is set right
     * away; the server's answer later arrives in getTbLoginData. On failure the label is set to
     * unauthorized and a long toast is shown.
     */
    private fun alibcLogin() {
        TbUtils.getInstance().showLogin(this, object : TbUtils.LoginCallback {
            override fun callBack(isLogin: Boolean) {
                if (isLogin) {
                    val session = AlibcLogin.getInstance().session
                    LogUtils.d("淘宝信息--:" + session.toString())
                    UserSession.setLoginAlibc(session)
                    val tbLoginBean = TbLoginBean()
                    tbLoginBean.avatarUrl = session.avatarUrl
                    tbLoginBean.nick = session.nick
                    tbLoginBean.openId = session.openId
                    tbLoginBean.openSid = session.openSid
                    tv_alibc_state.text = "已授权"
                    mPresenter.requestTbLogin(tbLoginBean.toMap())
                } else {
                    tv_alibc_state.text = "未授权"
                    Toast.makeText(this@SettingActivity, "授权失败 ", Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Returns silently when user is not loaded, tbAuthInfo is null or tbAdzone is already true, so
     * the flow starts only for a loaded account that is not yet authorized.
     */
    private fun taoBaoAuth() {
        if (!::user.isInitialized) {
            return
        }
        if(user.tbAuthInfo ==null){
            return
        }

        if (user.tbAuthInfo.tbAdzone) {
            return
        }

        mCommonRequest.tbLoginAndRelationId(this, null, 1, object : RequestBindUtils.CallBack() {

            override fun getRelationIdSuccess() {
                super.getRelationIdSuccess()
                // Posts code 1136 to other subscribers, then reloads; refreshEvent here has no
                // branch for that code.
                EventBus.getDefault().post(MessageEvent(1136))
                mPresenter.getUserInfo(this@SettingActivity)
            }

        })
    }

    private fun showLogoutDialog() {
        // Confirming calls logout(), which only sends the request; local cleanup waits for
        // logoutResult.
        SelectDialog.show(this, " ", "是否退出登录?", "确定", DialogInterface.OnClickListener { dialog, which -> logout() }, "取消", DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
    }

    /**
     * The local session is cleared before REFRESH_USER_DATA is posted. This screen also receives
     * it in refreshEvent, but UserSession.isLogin() is checked there first, so the logout does
     * not trigger another user-info request.
     */
    override fun logoutResult(result: BaseHttpResult<UserInfo>?) {
        UserSession.loginOut()
        JpushUtils.getInstance().deletAlias()
        EventBus.getDefault().post(MessageEvent(MessageEvent.REFRESH_USER_DATA))
        EventBus.getDefault().post(MessageEvent(MessageEvent.LOGIN_OUT))
        // The WeChat share authorization is removed only if present. The listener is empty, so its
        // outcome is ignored and MainActivity starts without waiting for it.
        if (JShareInterface.isAuthorize(Wechat.Name)) {
            JShareInterface.removeAuthorize(Wechat.Name, object : AuthListener {
                override fun onCancel(platform: Platform?, action: Int) {

                }

                override fun onComplete(platform: Platform?, action: Int, data: BaseResponseInfo?) {
                }

                override fun onError(platform: Platform?, action: Int, code: Int, error: Throwable?) {

                }

            })
        }
        startActivity(MainActivity::class.java)
    }

    /**
     * Reloads user info whatever the result, even null, and dismisses the dialog only if one was
     * ever created.
     */
    override fun updateWechatResult(result: User?) {
        mPresenter.getUserInfo(this)
        if (::mInputWechatNumberDialog.isInitialized) {
            mInputWechatNumberDialog.dismiss()
        }
    }

    /**
     * 退出登录
     */
    private fun logout() {
        // The token is read at call time; the response is handled in logoutResult.
        mPresenter.logout(UserSession.getToken(), this)
    }

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter()
    }

    override fun showNetworkErrorView() {

    }

    override fun showError(msg: String?, isNetError: Boolean) {
        // Only msg is shown; isNetError is not used.
        ToastUtils.showShort(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun useEventBus(): Boolean {
        // Returning true makes the base class register this screen, so refreshEvent receives
        // events.
        return true
    }

    fun logoutAlibac() {
        // On success the local session is cleared and the label reset before requestTbLogout,
        // whose answer arrives in getTbLogoutData; the server is not asked when local logout
        // fails.
        TbUtils.getInstance().loginOut(this, object : TbUtils.LogoutCallback {
            override fun callBack(isLogout: Boolean) {
                if (isLogout) {
                    UserSession.logoutAlibc()
                    tv_alibc_state.text = "未授权"
                    mPresenter.requestTbLogout()
                } else {
                    ToastUtils.showShort("退出授权失败")
                }
            }
        })
    }

    override fun getIntent(intent: Intent?) {

    }

    /**
     * Runs on the main thread, so it can call the presenter, whose reply updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(messageEvent: MessageEvent) {
        when (messageEvent.code) {
            MessageEvent.REFRESH_USER_DATA -> {
                if (UserSession.isLogin()) {
                    mPresenter.getUserInfo(this)
                }
            }
            // A phone bind reloads user info unconditionally, unlike REFRESH_USER_DATA, which needs
            // an active login.
            MessageEvent.WECHAT_BIND_PHONE -> {
                mPresenter.getUserInfo(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Request code 1 is the value taoBaoAuth passes to tbLoginAndRelationId; only
            // RESULT_OK triggers getRelationIdState, and any other code or result is ignored.
            1 -> if (resultCode == RESULT_OK) {
                mCommonRequest.getRelationIdState()
            }
        }
    }

    override fun onDestroy() {
        // super runs first; recyler is then called on the CommonRequest instance assigned in init.
        super.onDestroy()
        if (::mCommonRequest.isInitialized) {
            mCommonRequest.recyler()
        }
    }
}
