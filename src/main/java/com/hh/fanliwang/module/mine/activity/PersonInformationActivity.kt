/*
 * Shows the signed-in user's nickname, user id, sex and avatar, lets them edit the nickname, sex
 * and avatar, and saves the changes through the presenter. requestData calls refresh, which asks
 * the presenter for the user, and userResult fills the views and keeps the loaded user as the
 * baseline. Typing, picking a sex or picking an image compares the form with that baseline to show
 * or hide the save button. submit either uploads the image first, with getImageUrl then sending
 * the form, or sends the form directly. getModifyResult announces the change and closes the
 * screen; both the back key and the back icon go through isModify, which asks whether to save when
 * something changed.
 */
package com.hh.fanliwang.module.mine.activity

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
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
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.event.MessageEvent
import com.hh.fanliwang.module.mine.bean.User
import com.hh.fanliwang.module.mine.contract.PersonInfoContract
import com.hh.fanliwang.module.mine.presenter.PersonInfoPresenter
import com.hh.fanliwang.network.entity.UploadImageBean
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.utils.GlideUtils
import com.hh.fanliwang.utils.imgpicker.ImagePickerCallbackImpl
import com.hh.fanliwang.utils.imgpicker.ImgPickerUtils
import com.hh.fanliwang.utils.luban.LubanUtils
import com.hh.fanliwang.utils.luban.MyOnCompressListener
import com.kongzue.dialog.v2.BottomMenu
import com.kongzue.dialog.v2.SelectDialog
import com.kongzue.dialog.v2.WaitDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class PersonInformationActivity:BaseMvpActivity<PersonInfoPresenter>(),PersonInfoContract.View,View.OnClickListener{
    override fun createPresenter(): PersonInfoPresenter {
        return PersonInfoPresenter()
    }

    override fun getIntent(intent: Intent?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_person_information
    }

    //是否选择过图片
    var isImgChange=false
    //用户信息
    lateinit var user: UserBean
    //性别
    private var sex=0
    //上传图片的url
    private var imgUrl=""
    //选择的图片
    var imgFile:File?=null
    //是否网络异常
    private var  isNetError=false
    //token
    private var token=""

    override fun init() {
        // Read once here; refresh and both save paths send this same value.
        token = SPUtils.getInstance().getString("token")
        findViewById<TextView>(R.id.tv_title).text="个人资料"
        findViewById<TextView>(R.id.tv_right).text="保存"
        findViewById<LinearLayout>(R.id.llayout_sex).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_refresh).setOnClickListener(this)
        findViewById<TextView>(R.id.upload_img).setOnClickListener(this)

        findViewById<EditText>(R.id.et_nickname).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every keystroke, so the save button appears as soon as the nickname
                // differs from the loaded one.
                isShowSaveButton()
            }

        })
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_back->{isModify()}
            R.id.llayout_sex->{showMenu()}
            R.id.upload_img->{selectImage()}
            R.id.tv_right->{submit()}
            R.id.tv_refresh->{refresh()}
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when(keyCode){
            KeyEvent.KEYCODE_BACK->{
                // Returning true consumes the back key, so only isModify decides whether the
                // screen closes.
                isModify()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private  fun isModify(){
        // With no loaded user there is nothing to compare against, so the screen closes without a
        // prompt.
        if(!this::user.isInitialized||isNetError){
            onBackPressedSupport()
            return
        }

        //判断是否修改了信息，给出保存提示
        if(findViewById<EditText>(R.id.et_nickname).text.toString()==user.nickName&&sex==user.sex&&!isImgChange){
            onBackPressedSupport()
        }else{
            showSelectDialog()
        }
    }

    private fun submit(){
        if(!this::user.isInitialized){
            return
        }
        // Example: a user picks a photo and taps save before compression ends, so isImgChange is
        // true and imgFile is null; they get this toast and nothing is sent.
        if(isImgChange&&imgFile==null){
            ToastUtils.showShort("图片处理中，请稍候")
            return
        }
        WaitDialog.show(this,"提交中...")
        //先判断图片是否修改，修改过就上传图片，没修改过就直接提交表单
        if(isImgChange){
            mPresenter.uploadImage(imgFile)
        }else{
            // Sends the avatar URL that is already stored, so the avatar stays the same when no
            // image was picked.
            mPresenter.modifyUserInfo(token, findViewById<EditText>(R.id.et_nickname).text.toString(),user.headimgurl,sex.toString())
        }
    }

    override fun userResult(result: BaseHttpResult<UserBean>?) {
        isNetError=false
        findViewById<LinearLayout>(R.id.layout_network_error).visibility= View.GONE
        WaitDialog.dismiss()
        // A null result hides the error layout and the wait dialog but keeps the earlier values
        // and baseline.
        if(result!=null){
            this.user=result.data
            findViewById<EditText>(R.id.et_nickname).setText(result.data.nickName)
            findViewById<TextView>(R.id.tv_code).text=result.data.userId?.toString()
            // Copying the loaded sex makes the form equal to the baseline, so the save button
            // stays hidden until a field changes.
            sex=result.data.sex
            findViewById<TextView>(R.id.tv_sex).text=if (result.data.sex==0) "男" else "女"
            GlideUtils.loadCircleImage(this@PersonInformationActivity,findViewById<ImageView>(R.id.iv_user),result.data.headimgurl)
        }
    }

    private fun showSelectDialog(){
        SelectDialog.show(this,"", " 是否保存修改信息?", "确定",DialogInterface.OnClickListener {
                // Confirming saves, and the screen closes later through getModifyResult;
                // cancelling closes the dialog and leaves without saving.
                dialog, which ->submit()
        },"取消",DialogInterface.OnClickListener {
            dialog, which ->
            dialog.dismiss()
            onBackPressedSupport()
        })
    }

    private fun selectImage(){
        val checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            // When permission is missing, this call only asks for it and does not open the picker.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
        }else{
            ImgPickerUtils.getInstance().singleSelect(this,object:ImagePickerCallbackImpl(){
                override fun onSuccess(photoList: MutableList<String>) {
                    isImgChange=true
                    isShowSaveButton()


                    // The preview loads from the original path right away, while the compressed
                    // file that submit needs arrives on its own later.
                    GlideUtils.loadCircleImage(this@PersonInformationActivity,findViewById<ImageView>(R.id.iv_user),photoList[0])
                    LubanUtils.compressImage(this@PersonInformationActivity,photoList[0], object : MyOnCompressListener() {
                        override fun onSuccess(file: File?) {
                            imgFile=file
                        }

                    })

                }

            })
        }
    }

    override fun getModifyResult(result: User?) {
        LogUtils.d("getModifyResult 成功")
        // Clearing the flag means a back press during the two-second delay does not ask to save
        // the image again.
        isImgChange=false
        ToastUtils.showShort("信息修改成功")
        EventBus.getDefault().post(MessageEvent(MessageEvent.REFRESH_USER_DATA))
        // The screen closes two seconds after success, on the main thread, which leaves time for
        // the toast to be seen.
        Observable.timer(2,TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            onBackPressedSupport()
        }
    }

    override fun showError(msg: String?, isNetError: Boolean) {
        // Closing the wait dialog leaves the form open for another try after a failed load, upload
        // or save.
        WaitDialog.dismiss()
        ToastUtils.showShort(msg)
    }

    override fun requestData() {
        super.requestData()
        refresh()
    }

    private fun refresh(){
        WaitDialog.show(this,"载入中...")
        mPresenter.getUserInfo(token,this)
    }

    /**
     * BottomMenu gives the tapped index, 0 for 男 and 1 for 女, and it is stored directly as sex.
     */
    private fun showMenu(){
        LogUtils.d("showMenu")
        BottomMenu.show(this, arrayListOf("男", "女")) { text, index ->
            findViewById<TextView>(R.id.tv_sex).text=text
            sex=index
            isShowSaveButton()
        }
    }

    override fun showNetworkErrorView() {
        // This flag makes the next back press close the screen without the save prompt.
        isNetError=true
        findViewById<LinearLayout>(R.id.layout_network_error).visibility= View.VISIBLE
    }

    fun isShowSaveButton(){
        if(!this::user.isInitialized){
            return
        }
        // This is the same three-part check that isModify uses. Example: the loaded nickname is
        // "a" with sex 0 and no image picked; typing "ab" makes the first part false, so the
        // button is shown.
        if (findViewById<EditText>(R.id.et_nickname).text.toString()==user.nickName&&sex==user.sex&&!isImgChange){
            findViewById<TextView>(R.id.tv_right).visibility=View.GONE
        }else{
            findViewById<TextView>(R.id.tv_right).visibility=View.VISIBLE
        }
    }

    override fun getImageUrl(image: UploadImageBean?) {
        // This is the second step of the image path: the uploaded URL replaces the stored avatar
        // URL in the form that is sent.
        imgUrl=image!!.url
        mPresenter.modifyUserInfo(token, findViewById<EditText>(R.id.et_nickname).text.toString(),imgUrl,sex.toString())
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The check runs only on ACTION_DOWN, and the event is always passed on, so the tap still
        // reaches its target after the keyboard hides.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            val v = currentFocus
            //调用方法判断是否需要隐藏键盘
            if (isShouldHideKeyboard(v, ev)) {
                //隐藏键盘
                val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(v!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 根据当前获取焦点的View,和手指按下的位置来判断是否需要隐藏键盘
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        //v不为空并且时EditText
        if (v != null && v is EditText) {
            // Bounds are taken in window coordinates, and the strict comparisons treat a touch on
            // the exact edge as outside. Example: left 100 and width 300 give right 400, so a
            // touch at x 400 hides the keyboard.
            val locations = intArrayOf(0, 0)
            v.getLocationInWindow(locations)
            val left = locations[0]
            val top = locations[1]
            val bottom = top + v.height
            val right = left + v.width
            //判断手指按下的位置是否在EditText上面，如果不在则需要隐藏键盘
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        // When nothing has focus, or the focused view is not an EditText, the keyboard is never
        // hidden here.
        return false
    }

}
