/*
 * Lets the user bind a payment account (the screen strings call it 支付宝) by first proving ownership
 * of a phone number with an SMS-style verification code. Tapping the code button asks the
 * presenter for a code and starts a 60-second countdown that keeps the button locked. Tapping
 * confirm validates the form, asks for confirmation in a dialog, and then asks the presenter to
 * check the code. The contract callbacks continue the flow: checkSuccess sends the bind request,
 * and bindSuccess broadcasts a user-data refresh and closes the screen.
 */
package com.hh.fanliwang.module.mine.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import android.view.View

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.event.MessageEvent
import com.hh.fanliwang.module.mine.contract.BindAlipayContract
import com.hh.fanliwang.module.mine.presenter.BindAlipayPresenter
import com.hh.fanliwang.network.api.UserSession
import com.hh.fanliwang.utils.Utils
import com.kongzue.dialog.v2.SelectDialog
import com.kongzue.dialog.v2.WaitDialog

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.activity_bind_alipay.*

import org.greenrobot.eventbus.EventBus

/**
 * 绑定支付宝
 */
class BindAlipayActivity : BaseMvpActivity<BindAlipayPresenter>(), BindAlipayContract.View,
    View.OnClickListener {
    /**
     * A Delegates.notNull property throws if it is read before it is set; it is assigned just
     * before each getVerificationCode call.
     */
    private var phoneNumber by Delegates.notNull<String>()
    /**
     * Set only inside checkSuccess, from whatever the name field holds at that moment.
     */
    private var name by Delegates.notNull<String>()
    private var account by Delegates.notNull<String>()
    /**
     * Counts down 60 seconds in 1-second ticks. Being lazy, one instance is created and then
     * started again for each code request.
     */
    private val timer: MyCountDownTimer by lazy {
        MyCountDownTimer(60000, 1000)
    }

    override fun getIntent(intent: Intent?) {

    }

    override fun createPresenter(): BindAlipayPresenter {
        return BindAlipayPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_alipay
    }

    override fun init() {
        tv_title!!.text = "绑定支付宝"
        // Prefills the phone field from the session, which may be blank for users without a stored
        // phone.
        et_phone.text = UserSession.getPhone()
        iv_back.setOnClickListener(this)
        btn_code.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
    }

    /**
     * Reads name and account from the fields again rather than reusing the values checked in
     * onClick, so edits made in the meantime are what get bound.
     */
    override fun checkSuccess() {
        name = et_name.text.toString()
        account = et_alipay_account.text.toString()
        mPresenter.bindAlipay(name, account)

    }

    override fun bindSuccess() {
        // Subscribers to REFRESH_USER_DATA reload user info before this screen finishes.
        EventBus.getDefault().post(MessageEvent(MessageEvent.REFRESH_USER_DATA))
        finish()
    }

    override fun showError(msg: String?, isNetError: Boolean) {
        ToastUtils.showShort(msg)
    }

    override fun showNetworkErrorView() {
    }


    override fun onClick(v: View) {
        when (v.id) {
            iwangzha.com.novel.R.id.iv_back -> {
                onBackPressed()
            }
            R.id.btn_code -> {
                // Uses trimmed text, so a field holding only spaces counts as empty.
                if (StringUtils.isTrimEmpty(et_phone.text.toString())) {
                    ToastUtils.showShort("请输入手机号")
                } else {
                    // The request only proceeds when Utils.isFastClick() returns true; otherwise
                    // the tap is ignored without any message.
                    if (Utils.isFastClick()) {
                        // The session phone takes precedence, and the typed number is used only
                        // when the session has none.
                        if (StringUtils.isTrimEmpty(UserSession.getPhone())) {
                            phoneNumber = et_phone.text.toString()
                        } else {
                            phoneNumber = UserSession.getPhone()
                        }
                        mPresenter.getVerificationCode(phoneNumber)
                        // Starting the timer makes onTick lock the button until onFinish.
                        timer.start()
                    }
                }
            }

            R.id.tv_confirm -> {
                // Fields are checked in the order name, account, phone, code; the first blank one
                // shows its toast and returns, so only one message appears per tap.
                if (StringUtils.isTrimEmpty(et_name.text.toString())) {
                    ToastUtils.showShort("请输入姓名")
                    return
                }
                if (StringUtils.isTrimEmpty(et_alipay_account.text.toString())) {
                    ToastUtils.showShort("请输入支付宝账号")
                    return
                }
                if (StringUtils.isTrimEmpty(et_phone.text.toString())) {
                    ToastUtils.showShort("请输入手机号")
                    return
                }
                if (StringUtils.isTrimEmpty(et_code.text.toString())) {
                    ToastUtils.showShort("请输入验证码")
                    return
                }
                // Only the "确定" button sends the phone and code for checking, with a wait dialog
                // shown; "取消" just closes the dialog.
                SelectDialog.show(
                    this, " ", "请确认支付宝账号${et_alipay_account.text.toString()}", "确定",
                    DialogInterface.OnClickListener { di, which ->
                        WaitDialog.show(this@BindAlipayActivity, "正在加载中")
                        mPresenter.checkVerificationCode(
                            et_phone.text.toString(),
                            et_code.text.toString()
                        )
                    },
                    "取消",
                    DialogInterface.OnClickListener { di, which ->
                        di.dismiss()
                    }
                )
            }

        }
    }

    override fun onDestroy() {
        // Cancelling stops onTick and onFinish from touching the button after the screen is gone.
        if (timer != null) {
            timer!!.cancel()
        }
        super.onDestroy()
    }

    private inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * millisUntilFinished is the remaining time in ms, and integer division drops the
         * fraction, e.g. 59999 shows "59s". The button stays unclickable while counting.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (btn_code != null) {
                btn_code.isClickable = false
                btn_code.text = (millisUntilFinished / 1000).toString() + "s"
                btn_code.setTextColor(ContextCompat.getColor(this@BindAlipayActivity, R.color.blue_5a9))
            }

        }

        /**
         * After 60 s the label and clickability are restored.
         */
        override fun onFinish() {
            if (btn_code != null) {
                btn_code.text = "获取验证码"
                btn_code.isClickable = true
            }
        }

    }

}
