/*
 * Runs a screen that adds, edits or deletes one delivery address: recipient name, phone, address
 * text and a default flag. getIntent reads the "type" extra to pick the mode and, in modify mode,
 * the AddressInfo to edit. init then fills the form and attaches the click and text listeners.
 * Saving validates the fields, shows a wait dialog and sends an insert or update request on an IO
 * thread, with the reply handled on the main thread. Deleting reuses the update request with a
 * delete flag. A true reply posts an address-refresh event and closes the screen, and a touch
 * outside the focused text field hides the keyboard.
 */
package com.hh.fanliwang.module.mine.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseActivity
import com.hh.fanliwang.event.MessageEvent
import com.hh.fanliwang.network.XZBaseObserver
import com.hh.fanliwang.network.api.UserSession
import com.hh.fanliwang.network.entity.mine.AddressInfo
import com.hh.fanliwang.network.repository.RetrofitUtils
import com.hh.fanliwang.utils.Utils
import com.kongzue.dialog.v2.SelectDialog
import com.kongzue.dialog.v2.WaitDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_address_edit.*

import org.greenrobot.eventbus.EventBus

class EditAddressActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned only when the type extra is "modify", so initView checks isInitialized before
     * reading it.
     */
    private lateinit var addressInfoItem: AddressInfo
    /**
     * Mirrors the switch icon and is sent to the server as 1 or 0.
     */
    private var isDefaultAddress = false
    /**
     * Also serves as the mode flag: initView and checkInfo compare it with the add-address title.
     * A missing or unknown type leaves it empty, and those checks then take the edit branch.
     */
    private var mTitle = ""

    /**
     * In modify mode the "item" extra must hold an AddressInfo, otherwise the cast throws.
     */
    override fun getIntent(intent: Intent?) {
        intent?.run {
            when (getStringExtra("type")) {
                "insert" -> mTitle = "添加收货地址"
                "modify" -> {
                    mTitle = "编辑收货地址"
                    addressInfoItem = this.getSerializableExtra("item") as AddressInfo
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_address_edit
    }

    override fun init() {
        initView()
        initListener()
    }

    private fun initView() {
        tv_title.text = mTitle
        tv_right.text = "保存"
        if (mTitle == "添加收货地址") {
            tv_address_delete.visibility = View.GONE
        } else {
            tv_address_delete.visibility = View.VISIBLE
        }
        tv_right.visibility = View.VISIBLE
        // The server marks a default address with isDefault == 1, and any other value shows the
        // switch as off.
        if (this::addressInfoItem.isInitialized) addressInfoItem.let {
            et_name.setText(it.userName)
            et_phone.setText(it.phone)
            et_address.setText(it.address)
            iv_switch.setImageResource(if (it.isDefault == 1) R.drawable.btn_on else R.drawable.btn_off)
            isDefaultAddress = it.isDefault == 1
        }
    }

    private fun initListener() {
        iv_back.setOnClickListener(this)
        tv_right.setOnClickListener(this)
        iv_switch.setOnClickListener(this)
        tv_address_delete.setOnClickListener(this)
        et_address.addTextChangedListener(MyTextWatcher(et_address))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> onBackPressedSupport()
            R.id.iv_switch -> {
                // The icon is picked from the old value before the flag flips, so an off switch
                // turns on, and the reverse.
                iv_switch.setImageResource(if (isDefaultAddress) R.drawable.btn_off else R.drawable.btn_on)
                isDefaultAddress = !isDefaultAddress
            }
            // checkInfo runs only when Utils.isFastClick() returns true.
            R.id.tv_right -> if (Utils.isFastClick()) checkInfo()
            R.id.tv_address_delete -> showDeleteDialog()
        }
    }

    private fun showDeleteDialog() {
        // Confirming sends an update with empty name, phone and address and isDelete = 1. The
        // current default flag is still sent.
        SelectDialog.show(this, " ", "是否删除该条地址?", "确定",
                DialogInterface.OnClickListener { _, _ ->
                    postUpdate(addressInfoItem.id, "", "", "", 1)
                }, "取消", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
    }

    /**
     * Only shows a warning and does not block typing; checkInfo enforces the 60-character limit
     * before submitting.
     */
    private inner class MyTextWatcher constructor(private val view: EditText) : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (view.id == R.id.et_address) {
                s?.run {
                    // Once the text passes 60 characters, every further change shows the toast
                    // again; for example, typing the 61st and then the 62nd character shows it
                    // twice.
                    if (length > 60) {
                        ToastUtils.showShort("地址超过60字不可添加")
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

    }

    /**
     * Checks run in order (name, phone, address present, address length), and the first failure
     * shows its toast and stops. The trimmed values are the ones sent.
     */
    private fun checkInfo() {
        var name = et_name.text.toString().trim()
        var phone = et_phone.text.toString().trim()
        var address = et_address.text.toString().trim()
        if (StringUtils.isTrimEmpty(name)) {
            ToastUtils.showShort("请填写收货人姓名")
            return
        }
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("请填写正确的手机号")
            return
        }
        if (StringUtils.isTrimEmpty(address)) {
            ToastUtils.showShort("请填写收货地址")
            return
        }
        // Length is counted after trimming, so 60 characters pass and 61 are rejected.
        if (address.length > 60) {
            ToastUtils.showShort("地址超过60字不可添加")
            return
        }
        // Whichever request follows, its observer dismisses this dialog on both success and
        // failure.
        WaitDialog.show(this, "提交中...")
        if (mTitle == "添加收货地址") {
            postInsert(name, phone, address)
        } else {
            postUpdate(addressInfoItem.id, name, phone, address, 0)
        }
    }

    private fun postInsert(name: String, phone: String, address: String) {
        RetrofitUtils.getHttpService()
                .insertAddressInfo(UserSession.getUserId(), name, phone, address, if (isDefaultAddress) 1 else 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : XZBaseObserver<Boolean>(null, this@EditAddressActivity) {
                    override fun onSuccess(success: Boolean?) {
                        WaitDialog.dismiss()
                        // A null or false reply only dismisses the dialog, and the screen stays
                        // open with no message.
                        success?.run {
                            if (this) {
                                ToastUtils.showShort("地址已保存")
                                EventBus.getDefault().post(MessageEvent(MessageEvent.MINE_ADDRESS_REFRESH))
                                finish()
                            }
                        }
                    }

                    override fun onFailure(errMsg: String?, isNetError: Boolean) {
                        WaitDialog.dismiss()
                        ToastUtils.showShort(errMsg)
                    }

                })
    }

    /**
     * isDelete = 1 deletes the address and 0 saves the edited fields; both cases share this
     * request and reply handling.
     */
    private fun postUpdate(id: String, name: String, phone: String, address: String, isDelete: Int) {
        RetrofitUtils.getHttpService()
                .updateAddressInfo(id, UserSession.getUserId(), name, phone, address,
                        if (isDefaultAddress) 1 else 0, isDelete)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : XZBaseObserver<Boolean>(null, this@EditAddressActivity) {
                    override fun onSuccess(success: Boolean?) {
                        WaitDialog.dismiss()
                        success?.run {
                            if (this) {
                                // The success message depends on isDelete, so it matches whether
                                // this was a delete or a save.
                                ToastUtils.showShort(if (isDelete == 1) "删除成功" else "修改成功 ")
                                EventBus.getDefault().post(MessageEvent(MessageEvent.MINE_ADDRESS_REFRESH))
                                finish()
                            }
                        }
                    }

                    override fun onFailure(errMsg: String?, isNetError: Boolean) {
                        WaitDialog.dismiss()
                        ToastUtils.showShort(errMsg)
                    }

                })
    }

    /**
     * Checks only on ACTION_DOWN and still passes every event to super, so the touched view
     * receives the tap too.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // v cannot be null here because isShouldHideKeyboard returns false for a null
                // view.
                imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // True when the focused view is an EditText and the touch lies outside its bounds
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // The comparisons are strict, so a touch exactly on an edge counts as outside. For a
            // field at left 100 with width 200, only an x between 101 and 299 (with y inside too)
            // keeps the keyboard open.
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

}
