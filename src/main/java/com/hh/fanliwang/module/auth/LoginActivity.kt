/*
 * Runs the login screen, which can sign in through WeChat or pass the user on to phone login. The
 * WeChat path checks for a SIM, checks that WeChat can authorize through JShare, authorizes if
 * needed, then fetches the profile and parses it into bean. It sends login parameters, including
 * the install-attribution fields, to the presenter. The presenter answers in loginWechatResult,
 * which either stores the token and asks for user info or opens MyInviterActivity with request
 * code 1. userInfo saves the UserBean and then shows the bind-phone dialog or finishes through
 * loginSuccess. isRegistered is set by the result callbacks and read later by userInfo and
 * loginSuccess; systemType, activityParam and inviteCode are filled by setInviterData from
 * getIntent.
 */
package com.hh.fanliwang.module.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import cn.jiguang.share.android.api.AuthListener
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.model.AccessTokenInfo
import cn.jiguang.share.android.model.BaseResponseInfo
import cn.jiguang.share.android.model.UserInfo
import cn.jiguang.share.wechat.Wechat

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.hazz.baselibs.app.AppManager
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.common.AppDefine
import com.hh.fanliwang.constant.FlagBean
import com.hh.fanliwang.dialog.BindPhoneDialog
import com.hh.fanliwang.dialog.NewUserLoginCancelDialog
import com.hh.fanliwang.event.MessageEvent
import com.hh.fanliwang.listener.DialogCallback
import com.hh.fanliwang.module.auth.wechat.LoginByWechatContract
import com.hh.fanliwang.module.auth.wechat.LoginByWechatPresenter
import com.hh.fanliwang.module.auth.wechat.WechatUserBean
import com.hh.fanliwang.module.main.MainActivity
import com.hh.fanliwang.network.api.HttpMap
import com.hh.fanliwang.network.api.UserSession
import com.hh.fanliwang.network.entity.OpenInstallData
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.utils.DeviceIdUtil
import com.hh.fanliwang.utils.JpushUtils
import com.hh.fanliwang.utils.PackgeUtils
import com.hh.fanliwang.utils.Utils

import kotlinx.android.synthetic.main.activity_login2.*

import org.greenrobot.eventbus.EventBus

/**
 * Implements the presenter's view callbacks loginWechatResult and userInfo, and handles the clicks
 * for the screen's buttons itself.
 */
class LoginActivity : BaseMvpActivity<LoginByWechatPresenter>(), LoginByWechatContract.View, View.OnClickListener {

    /**
     * Set from the server's registered flag in loginWechatResult, or forced true after the inviter
     * screen returns OK; it decides whether userInfo shows the bind-phone dialog and which
     * navigation loginSuccess takes.
     */
    private var isRegistered = false//是否注册了
    /**
     * 当前是否为登录状态  切换界面+ TextView文字
     */
    private var isCurrentLogin = false//false 注册
    /**
     * Read from the isOpen extra; it is passed on to LoginByPhoneActivity, and when it is true for
     * an unregistered user, loginSuccess posts MAIN_LOGIN.
     */
    private var isOpen = false//首页是否登录
    /**
     * Set only once a WeChat profile is parsed in getWechatUserData; loginWechatResult reads it
     * again to rebuild the same login params, so that callback must not run before a profile was
     * parsed, or the lateinit access throws.
     */
    private lateinit var bean: WechatUserBean
    /**
     * 是否已经注册界面
     */
    private var hasRegisterPager = false
    /**
     * 是否是微信登录
     */
    private var isWxLogin = false

    /**
     * This field and the two below are filled by setInviterData and sent with every WeChat login
     * request; each stays an empty string when no value is stored.
     */
    private var systemType = ""

    private var activityParam = ""

    private var inviteCode = ""

    override fun showNetworkErrorView() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login2
    }

    override fun createPresenter(): LoginByWechatPresenter {
        return LoginByWechatPresenter()
    }

    override fun isNeedSearchDialog(): Boolean {
        return false
    }

    override fun showError(msg: String?, isNetError: Boolean) {

    }

    override fun init() {
        if (isWxLogin) {
            wxLogin()
        }
        setLoginUi()
        val padding = SizeUtils.dp2px(15f)
        // Top padding adds the status bar height plus 10dp so the back icon sits below the bar; at
        // density 3, a 72px bar gives 72 + 30 = 102px on top and 45px on the other sides.
        iv_login_back.setPadding(padding, Utils.getStatusBarHeight(this) + SizeUtils.dp2px(10f), padding, padding)
        initListener()
    }

    /**
     * 修改登录界面
     */
    private fun setLoginUi() {
        // Marks the register page as shown and switches to its layout, with iv_new visible and
        // iv_old hidden.
        hasRegisterPager = true
        showRegisterUi()
    }

    /**
     * 切换为注册界面
     */
    private fun showRegisterUi() {
        isCurrentLogin = false
        iv_new.visibility = View.VISIBLE
        iv_old.visibility = View.GONE
        tv_wechat.text = "微信登录"
    }

    /**
     * 切换为登录界面
     */
    private fun showLoginUi() {
        isCurrentLogin = true
        iv_new.visibility = View.GONE
        iv_old.visibility = View.VISIBLE
        tv_wechat.text = "微信登录"
        tv_login_phone.text = "手机号登录"
    }

    override fun loginWechatResult(user: UserBean) {

        //获取新用户标识
        isRegistered = user.registered

        // For three specific channel names, the token is stored as returned and user info is
        // fetched directly, with no check for a bound phone.
        if (StringUtils.equals("kuaishou3.0.0", PackgeUtils.getChanner()) || StringUtils.equals("yzc3.0.0", PackgeUtils.getChanner())
                || StringUtils.equals("qupai3.0.0", PackgeUtils.getChanner())) {
            UserSession.setInviteCode(user.inviteCode)
            //保存新的token
            UserSession.setToken(user.token)

            mPresenter.getUserInfo(user.token)
        } else {
            // A blank token together with registered=true takes this branch; the params are
            // rebuilt from bean and sent as JSON under "map" to MyInviterActivity with request
            // code 1, whose OK result is handled in onActivityResult.
            if (StringUtils.isTrimEmpty(user.token) && isRegistered) {
                //微信授权成功但是没有绑定手机号
                UserSession.setInviteCode(user.inviteCode)
                val bundle = Bundle()
                val loginParams = HttpMap.wxLoginParams(bean.openid,
                        bean.unionid, bean.nickname, bean.headimgurl, if (bean.sex == 1) 0 else 1, systemType, activityParam, inviteCode)
                if (loginParams != null) {
                    bundle.putString("map", Gson().toJson(loginParams))
                }

                startActivityForResult(MyInviterActivity::class.java, bundle, 1)
            } else {
                UserSession.setInviteCode(user.inviteCode)
                //保存新的token
                UserSession.setToken(user.token)

                mPresenter.getUserInfo(user.token)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK continues; the token is read from UserSession here
        // because the earlier response carried none.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                //输入了邀请码 直接获取用户信息
                isRegistered = true
                mPresenter.getUserInfo(UserSession.getToken())
            }
        }
    }


    override fun userInfo(user: UserBean) {
        // The user is stored before branching, so both dialog paths and loginSuccess work on the
        // saved session.
        UserSession.setUserBean(user)
        if (isRegistered) {
            //判断是否输入邀请码
            if (!StringUtils.isTrimEmpty(UserSession.getInviteCode())) {
                //不为空 已输入邀请码
                startActivity(MyInviterActivity::class.java)
            }
            // Registered users see this dialog even when the inviter screen was just opened; next
            // opens LoginByWechatNewUserActivity without finishing this screen, and cancel
            // completes the login through loginSuccess.
            BindPhoneDialog.newInstance("跳过","").setDialogCallback(object : DialogCallback() {
                override fun next() {
                    super.next()
                    startActivity(LoginByWechatNewUserActivity::class.java)
                }

                override fun cancel() {
                    super.cancel()
                    loginSuccess(user)
                }
            }).show(fragmentManager, "bind_phone")
        } else {
            loginSuccess(user)
        }

    }

    /**
     * 设置邀请码信息
     */
    private fun setInviterData() {
        // This channel gets a fixed invite code and returns early, so systemType and activityParam
        // stay empty for it.
        if (StringUtils.equals("user34268579", PackgeUtils.getChanner())) {
            inviteCode = "34268579"
            return
        }
        // Otherwise the values come from the JSON stored under open_install_data; a parse
        // exception yields null and leaves all three fields empty, and null fields inside the JSON
        // become empty strings.
        val installDataJson = SPUtils.getInstance().getString("open_install_data")
        if (!StringUtils.isEmpty(installDataJson)) {
            val installData = try { Gson().fromJson<OpenInstallData>(installDataJson, OpenInstallData::class.java) } catch (e: Exception) { null }
            if (installData != null) {
                systemType = installData.systemtype ?: ""
                activityParam = installData.activityParam ?: ""
                inviteCode = installData.inviteCode ?: ""
            }
        }
    }

    private fun loginSuccess(user: UserBean) {
        // The push alias is the user id with txc in front, so user 42 gets the alias txc42.
        JpushUtils.getInstance().setAlias("txc" + user.userId)
        //获取新用户标识
        AppDefine.GUIDE_NEW_USER = user.newUser == true
        EventBus.getDefault().post(MessageEvent(MessageEvent.LOGIN_CALLBACK))
        EventBus.getDefault().post(MessageEvent(MessageEvent.MINE_TASK_CENTER_REFRESH))
        SPUtils.getInstance().put("login_type", "wechat")
        // Registered new users always get MainActivity, with position 0 when one already exists;
        // registered returning users and unregistered users get MainActivity only when none is
        // found in AppManager. Every path then finishes this screen.
        if (isRegistered) {
            if (user.newUser == true) {
                if (AppManager.getActivity(MainActivity::class.java) == null) {
                    startActivity(MainActivity::class.java)
                } else {
                    val bundle = Bundle()
                    bundle.putInt("position", 0)
                    startActivity(MainActivity::class.java, bundle)
                }
            } else if (AppManager.getActivity(MainActivity::class.java) == null) {
                startActivity(MainActivity::class.java)
            }
        } else {
            if (isOpen) {
                EventBus.getDefault().post(MessageEvent(MessageEvent.MAIN_LOGIN))
            }
            if (AppManager.getActivity(MainActivity::class.java) == null) {
                startActivity(MainActivity::class.java)
            }
        }
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_login_back -> {
                // Each guarded action here runs only when Utils.isFastClick returns true for that
                // view id.
                if (Utils.isFastClick(R.id.iv_login_back)) onBackPressedSupport()
            }
            R.id.test -> {
                startActivity(TestActivity::class.java)
            }
            R.id.tv_login_wechat -> {//微信登录
                if (Utils.isFastClick(R.id.tv_login_wechat))
                    wxLogin()
            }
            R.id.tv_login_phone -> {//手机号登录
                if (Utils.isFastClick(R.id.tv_login_phone)) {
                    // The tracking request is sent before the SIM check, so it is recorded even
                    // when login is refused for a missing SIM.
                    requestNewIdMd(FlagBean.MD_LOGIN, 0, FlagBean.MD_SLOT_LOGIN, FlagBean.MD_SLOT_ID_LOGIN_PHONE, FlagBean.MD_TYPE_2)
                    if (!DeviceIdUtil.isMountSim(this)){
                        ToastUtils.showShort("请插入SIM卡后再登录")
                        return
                    }
                    val bundle = Bundle()
                    bundle.putBoolean("isOpen", isOpen)
                    startActivity(LoginByPhoneActivity::class.java, bundle)
                }
            }
            R.id.tv_user_agreement -> {//用户协议
                val bundle = Bundle()
                bundle.putInt("type", 1)
                startActivity(UserAgreementActivity::class.java, bundle)
            }
            R.id.tv_privacy_policy -> {//隐私协议
                val bundle = Bundle()
                bundle.putInt("type", 2)
                startActivity(UserAgreementActivity::class.java, bundle)
            }
        }
    }

    private fun wxLogin() {
        // Follows the same order as phone login: tracking event, SIM check, then WeChat auth. Both
        // init and onLogin in the back dialog enter here.
        requestNewIdMd(FlagBean.MD_LOGIN, 0, FlagBean.MD_SLOT_LOGIN, FlagBean.MD_SLOT_ID_LOGIN_WX, FlagBean.MD_TYPE_2)
        if (!DeviceIdUtil.isMountSim(this)) {
            ToastUtils.showShort("请插入SIM卡后再登录")
            return
        }
        loginByWechat()
    }

    /**
     * Back never closes the screen directly; a dialog decides. onBack makes sure MainActivity
     * exists, runs the default back and then clears the session, while onLogin retries the WeChat
     * login.
     */
    override fun onBackPressedSupport() {
        val cancelDialog = NewUserLoginCancelDialog()
        cancelDialog.setOnDialogClickLisenter(object : NewUserLoginCancelDialog.OnDialogClickLisenter {
            override fun onBack() {
                if (AppManager.getActivity(MainActivity::class.java) == null) {
                    startActivity(MainActivity::class.java)
                }
                super@LoginActivity.onBackPressedSupport()
                //将登录注销掉 返回未登录状态
                UserSession.loginOut()
            }

            override fun onLogin() {
                wxLogin()
            }
        })
        cancelDialog.show(fragmentManager, "")
    }

    /**
     * 微信授权登录
     */
    private fun loginByWechat() {

        // When JShare reports that WeChat can't authorize, the user is asked to install it and
        // nothing else happens.
        if (!JShareInterface.isSupportAuthorize(Wechat.Name)) {
            ToastUtils.showShort("请先安装微信")
            return
        }

        if (JShareInterface.isAuthorize(Wechat.Name)) {
            // 已授权，直接获取用户信息
            getWechatUserData()
        } else {
            //尝试授权
            requestAuthorize()
        }
    }

    /**
     * 请求授权微信
     */
    private fun requestAuthorize() {
        // Only a completed authorize that carries an AccessTokenInfo moves on to fetching the
        // profile; cancel and error are only logged, so the user stays on this screen.
        JShareInterface.authorize(Wechat.Name, object : AuthListener {
            override fun onComplete(platform: Platform?, action: Int, data: BaseResponseInfo?) {
                // 1: 授权操作
                if (action == 1 && data is AccessTokenInfo) {
                    // 授权成功，获取用户信息
                    getWechatUserData()
                }
            }

            override fun onCancel(platform: Platform?, action: Int) {
                LogUtils.e("微信登录失败---$action")
            }

            override fun onError(platform: Platform?, action: Int, errorCode: Int, throwable: Throwable?) {
                LogUtils.e("微信登录失败---$action---$errorCode----${throwable?.message}")
            }

        })
    }

    /**
     * 调用第三方登录 获取微信用户信息
     */
    private fun getWechatUserData() {
        // The raw profile JSON in originData is parsed into bean, and then the presenter's login
        // call is sent; its answer arrives in loginWechatResult. Cancel and error do nothing.
        JShareInterface.getUserInfo(Wechat.Name, object : AuthListener {
            override fun onComplete(platform: Platform?, action: Int, data: BaseResponseInfo?) {
                // 8: 获取用户信息操作
                if (action == 8 && data is UserInfo) {
                    bean = Gson().fromJson(data.originData, WechatUserBean::class.java)
                    mPresenter.loginByWechat(HttpMap.wxLoginParams(bean.openid,
                            bean.unionid, bean.nickname, bean.headimgurl, if (bean.sex == 1) 0 else 1, systemType, activityParam, inviteCode))
                }
            }

            override fun onCancel(platform: Platform?, action: Int) {

            }

            override fun onError(platform: Platform?, action: Int, errorCode: Int, throwable: Throwable?) {

            }
        })
    }

    /**
     * Reads isOpen and wechat_login, both false when the intent or its extras are missing, and
     * then loads the invite data on every call, with or without extras.
     */
    override fun getIntent(intent: Intent?) {
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                isOpen = bundle.getBoolean("isOpen", false)
                isWxLogin = bundle.getBoolean("wechat_login", false)
            }
        }
        setInviterData()
    }

    private fun initListener() {
        iv_login_back.setOnClickListener(this)
        tv_login_phone.setOnClickListener(this)
        tv_login_wechat.setOnClickListener(this)
        tv_user_agreement.setOnClickListener(this)
        tv_privacy_policy.setOnClickListener(this)
        test.setOnClickListener(this)
        // The agreement checkbox sets whether both login buttons are clickable, and the WeChat
        // button's background swaps to match; the back, agreement and privacy views stay active.
        cb_agree.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                tv_login_phone.isClickable = true
                tv_login_wechat.isClickable = true
                tv_login_wechat.setBackgroundResource(R.drawable.btn_login_wechat_sel)
            } else {
                tv_login_phone.isClickable = false
                tv_login_wechat.isClickable = false
                tv_login_wechat.setBackgroundResource(R.drawable.btn_login_wechat)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The hardware back key goes to the same confirmation dialog and is consumed; all other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedSupport()
            return true
        } else
            return super.onKeyDown(keyCode, event)
    }
}
