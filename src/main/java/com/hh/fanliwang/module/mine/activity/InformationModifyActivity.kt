/*
 * Edits one text value passed in through intent extras; only the WeChat-number submit type is
 * acted on. getIntent fills the title, hint, submit type and original value, and init relies on
 * those fields already being set when it fills the views. A text watcher shows the save button
 * only when the trimmed input is non-blank and differs from the original. Saving goes through the
 * presenter, and bindWechatNumResult finishes the screen on success. Both back paths go through
 * isModify, which may prompt the user before leaving.
 */
package com.hh.fanliwang.module.mine.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.event.MessageEvent
import com.hh.fanliwang.module.mine.contract.InfoModifyContract
import com.hh.fanliwang.module.mine.presenter.InfoModifyPresenter
import com.hh.fanliwang.network.api.UserSession
import com.hh.fanliwang.utils.Utils
import com.kongzue.dialog.v2.SelectDialog

import kotlinx.android.synthetic.main.activity_infomation_modify.*

import org.greenrobot.eventbus.EventBus

class InformationModifyActivity : BaseMvpActivity<InfoModifyPresenter>(), InfoModifyContract.View {

    companion object {
        /**
         * The submit_type value that turns on WeChat-number mode; any other value makes submit do
         * nothing.
         */
        const val WECHAT_NUMBER = 101
    }

    /**
     * Set by showError; once true, back leaves without the save prompt, and nothing in this class
     * clears it.
     */
    private var isNetError = false

    private var mSubmitType = 0

    private var mTitle = ""

    private var mHint = ""

    /**
     * The starting text. Trimmed input is compared against it for the save button and the back
     * prompt, and when it is empty submit sends 0 instead of 1.
     */
    private var mOriginalValue = ""

    /**
     * Called back by the presenter after submitWechatNum; a false result leaves the screen open
     * and does nothing here.
     */
    override fun bindWechatNumResult(result: Boolean) {
        if (result) {
            val intent = Intent()
            intent.putExtra("wechat_num", et_input.text.toString().trim())
            // The extra carries the trimmed field text, as it was submitted.
            setResult(201, intent)
            // Other subscribers to REFRESH_USER_DATA can reload user data after the number
            // changes.
            EventBus.getDefault().post(MessageEvent(MessageEvent.REFRESH_USER_DATA))
            finish()
        }
    }

    override fun init() {
        tv_right.text = "保存"
        tv_title.text = mTitle
        et_input.hint = mHint
        // The prefill happens before the watcher is attached, so it does not fire the watcher; the
        // save button keeps its layout visibility until the first edit.
        if (!StringUtils.isEmpty(mOriginalValue)) {
            et_input.setText(mOriginalValue)
        }
        et_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // For example, with original "abc": typing "abc " trims to "abc" and hides the
                    // button, clearing the field hides it, and "abcd" shows it.
                    if (StringUtils.isTrimEmpty(s.toString()) || s.toString().trim() == mOriginalValue) {
                        tv_right.visibility  = View.GONE
                    } else {
                        tv_right.visibility  = View.VISIBLE
                    }
                }
            }
        })

        tv_right.setOnClickListener({
            // 保存
            if (Utils.isFastClick()) {
                submit()
            }
        })
        iv_back.setOnClickListener({
            if (Utils.isFastClick()) {
                isModify()
            }
        })
    }

    private fun submit() {
        if (mSubmitType == WECHAT_NUMBER) {
            // 微信号
            mPresenter.submitWechatNum(UserSession.getUserId(), et_input.text.toString().trim(), if (StringUtils.isEmpty(mOriginalValue)) 0 else 1, this)

        }
    }

    /**
     * Back goes here from both the icon and the hardware key. It leaves directly if nothing
     * changed or the input is blank; otherwise it asks whether to save, and confirming closes only once the result comes
     * back successful.
     */
    private fun isModify() {
        if (isNetError) {
            onBackPressedSupport()
            return
        }

        if(StringUtils.equals(mOriginalValue, et_input.text.toString().trim()) || StringUtils.isTrimEmpty(et_input.text.toString())) {
            onBackPressedSupport()
        } else {
            // Confirming calls submit without leaving, so a failed save keeps the user on the
            // screen. Cancelling dismisses the dialog and leaves, discarding the edit.
            SelectDialog.show(this, "", " 是否保存微信号?", "确定", { di, i ->
                submit()
            }, "取消", { di, i ->
                di.dismiss()
                onBackPressedSupport()
            })
        }

    }

    override fun getLayoutId(): Int = R.layout.activity_infomation_modify

    override fun createPresenter() = InfoModifyPresenter()

    override fun getIntent(intent: Intent?) {
        intent?.apply {
            mTitle = getStringExtra("title")
            mHint = getStringExtra("hint")
            mSubmitType = getIntExtra("submit_type", 0)
            if (mSubmitType == WECHAT_NUMBER) {
                // Other submit types leave mOriginalValue empty.
                mOriginalValue = getStringExtra("wechat_number")
            }
        }
    }

    override fun showNetworkErrorView() {
    }

    /**
     * Stores the flag that isModify reads, then shows the message.
     */
    override fun showError(msg: String?, isNetError: Boolean) {
        this.isNetError = isNetError
        ToastUtils.showShort(msg)
    }



    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key, so the default back handling runs only through
        // isModify.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isModify()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Tapping outside the focused EditText hides the keyboard. The event is still passed to
        // super, so the tap is handled as usual.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (isShouldHideKeyboard(view, ev)) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Returns true only for a focused EditText touched outside its window bounds. The comparisons
     * are strict, so touching the exact edge counts as outside. Example: a field at left 0, top
     * 100, 300 wide and 50 high; a touch at (10, 170) returns true, and a touch at (10, 120)
     * returns false.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

}
