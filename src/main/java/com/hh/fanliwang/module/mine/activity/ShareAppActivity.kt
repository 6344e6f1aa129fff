/*
 * Shows a horizontal carousel of invite posters and lets the user save the focused poster to the
 * gallery, share it as an image, or copy the user id. The save and share buttons set type and then
 * go through requestPermission. That method snapshots the current poster view and asks for storage
 * write permission. It then either saves the bitmap or writes a PNG on the io scheduler and opens
 * a SharePopupWindow. The popup calls back into click, which picks a platform, checks its client
 * and hands ShareParams to JShareInterface, reading type and filePath left by the earlier steps.
 */
package com.hh.fanliwang.module.mine.activity

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View

import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.api.ShareParams
import cn.jiguang.share.qqmodel.QQ
import cn.jiguang.share.qqmodel.QZone
import cn.jiguang.share.wechat.Wechat
import cn.jiguang.share.wechat.WechatMoments
import cn.jiguang.share.weibo.SinaWeiboMessage

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseActivity
import com.hh.fanliwang.module.adapter.VipSharePosterAdapter
import com.hh.fanliwang.network.api.UserSession
import com.hh.fanliwang.network.entity.ShareBean
import com.hh.fanliwang.utils.ClipboardUtil
import com.hh.fanliwang.utils.FileUtils
import com.hh.fanliwang.utils.QRCodeUtil
import com.hh.fanliwang.widget.CardScaleHelper
import com.hh.fanliwang.widget.ShareAppItemDecoration
import com.hh.fanliwang.widget.SharePopupWindow
import com.hh.fanliwang.widget.TitleView
import com.kongzue.dialog.v2.WaitDialog
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_share_app.*

import java.util.ArrayList
import java.util.HashMap

class ShareAppActivity : BaseActivity(), SharePopupWindow.Builder.onClickListner, View.OnClickListener {

    private  var pos: Int=0
    /**
     * The poster item view that CardScaleHelper last settled on; its drawing cache becomes the
     * bitmap that is saved or shared.
     */
    private  var posterView: View?=null
    /**
     * Both subscriptions are kept so onDestroy can dispose them if the permission request or file
     * write is still pending.
     */
    private var permissionDisable: Disposable? = null
    private var shareDisable: Disposable? = null
    private lateinit var sharelist: ArrayList<ShareBean>
    private val adapter: VipSharePosterAdapter by lazy {
        VipSharePosterAdapter(R.layout.adapter_share_vip_poster)
    }
    /**
     * 1 means save to gallery and 2 means share an image; onClick sets it before each permission
     * request, and both requestPermission and click branch on it.
     */
    var type = 1
    /**
     * Assigned on the main thread just before the popup opens, so in the share flow click reads
     * the newest PNG path.
     */
    lateinit var filePath: String
    /**
     * Built on demand by setWindow and reset to null in click, so each share attempt gets a fresh
     * popup.
     */
    var mMyPopupWindow: SharePopupWindow? = null
    override fun init() {
        title_view.setListener(object : TitleView.OnBackListener {
            override fun onBackListener(view: View) {
                finish()
            }
        })
        tv_code.text= UserSession.getUserId()
        btn_save.setOnClickListener(this)
        btn_share_img.setOnClickListener(this)
        tv_copy.setOnClickListener(this)
        val manager=LinearLayoutManager(this)
        manager.orientation=LinearLayoutManager.HORIZONTAL
        recycler_view.layoutManager =manager
        // The callback receives the adapter position the helper settled on, and findViewByPosition
        // returns that item's view from the layout manager.
        CardScaleHelper().attachToRecyclerView(recycler_view) { i ->
            //记录当前滑到的海报视图
            posterView=manager.findViewByPosition(i)
          }
        recycler_view.adapter=adapter
        recycler_view.addItemDecoration(ShareAppItemDecoration())
        // The list is attached, decorated and hooked to the snap helper before any data reaches
        // the adapter.
        setShareData()
    }

    override fun getIntent(intent: Intent?) {

    }

    override fun getLayoutId(): Int {
      return R.layout.activity_share_app
    }
    override fun onClick(v: View?) {
        // The listener is registered only on the three views above, so v is expected to be
        // non-null here.
        when (v!!.id) {
            R.id.btn_save -> {
                type = 1
                requestPermission()

            }
            R.id.btn_share_img -> {
                type = 2
                requestPermission()

            }
            R.id.tv_copy -> {
                // The confirmation toast comes from the clipboard change callback rather than
                // right after copyText, and the listener asks ClipboardUtil to drop its listeners
                // once a primary clip is present.
                ClipboardUtil.getInstance().copyText("Label", UserSession.getUserId())
                ClipboardUtil.getInstance()
                    .addOnPrimaryClipChangedListener {
                        if (it.primaryClip != null) {
                            ClipboardUtil.getInstance().removeAllListener()
                            ToastUtils.showShort("复制成功")
                        }
                    }
            }

        }
    }

    /**
     * Poster backgrounds in display order; the card at index 0 is the one setShareData marks
     * checked.
     */
    private val imgs = intArrayOf(
        R.drawable.share_d4,
        R.drawable.share_d5,
        R.drawable.share_d6,
        R.drawable.share_d7,
        R.drawable.share_d1
    )
    //设置分享数据
    private fun setShareData() {
        sharelist = ArrayList()
        for (i in imgs.indices) {
            val bean = ShareBean()
            bean.banckGroudId = imgs[i]
            // Every poster gets the same invite URL, the share-install base plus a fixed download
            // page, lpType=0 and the user id; for user id 42 it ends in
            // download_share.html?lpType=0&inviteCode=42.
            bean.ur= UserSession.getShareInstallUrl()+"/app-h5/1.0.3/download_share.html?lpType=0&inviteCode="+UserSession.getUserId()

            // Only the first bean starts checked.
            if (i == 0) {
                bean.isCheck=true
            }
            sharelist.add(bean)
        }
        adapter.setDatas(sharelist)
    }


    private  fun requestPermission(){
        // The denial, error and share-result branches below each dismiss this dialog.
        WaitDialog.show(this, "加载中")
        // The snap callback sets posterView only after the first scroll, so until then the first
        // child of the list stands in as the current poster.
        if(posterView==null){
            posterView=recycler_view.getChildAt(0)
        }
        // The bitmap is captured before the permission result arrives, so it is the poster focused
        // at the moment of the tap.
        val magicDrawingCache = QRCodeUtil.getMagicDrawingCache(posterView)
        // requestEach emits one Permission per requested name, here a single one for external
        // storage writes.
        permissionDisable = RxPermissions(this)
            .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe({ permission ->
                if (permission.granted) {
                    if (type == 1) {
                        val list = java.util.ArrayList<Bitmap>()
                        list.add(magicDrawingCache)
                        // saveyGallery takes a list, so the single snapshot is wrapped in one.
                        FileUtils.saveyGallery(this@ShareAppActivity, list, false)
                    } else {
                        // The PNG is written on the io scheduler and its path is delivered on the
                        // main thread; the name is the current time in milliseconds, for example
                        // 123456789.png, so each share writes a new file.
                        shareDisable = Observable.create(ObservableOnSubscribe<String> {
                            val file = FileUtils.getShareFile(this@ShareAppActivity, magicDrawingCache!!, System.currentTimeMillis().toString() + ".png")
                            it.onNext(file!!.path)
                        })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                WaitDialog.dismiss()
                                filePath = it
                                // setWindow reuses an existing popup or builds one, and
                                // showAtLocation runs only when the popup is not already visible.
                                setWindow()
                                if (mMyPopupWindow!!.isShowing) {
                                } else {
                                    mMyPopupWindow!!.showAtLocation(btn_share_img, Gravity.BOTTOM, 0, 0)
                                }
                            }, {
                                // A null snapshot or file makes the !! inside create throw, and
                                // RxJava routes that exception to this handler.
                                LogUtils.d(it.message)
                                WaitDialog.dismiss()
                                ToastUtils.showShort("分享失败，请重新分享")
                            })
                    }


                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied permission without ask never again
                    LogUtils.d(permission.name + "---show")
                    WaitDialog.dismiss()
                } else {
                    // Permanently denied: the dialog closes and no further prompt is made.
                    LogUtils.d(permission.name + "---被拒绝")
                    WaitDialog.dismiss()

                }

            }, {
                LogUtils.d("请求权限erro" + it.message)
                WaitDialog.dismiss()
            })
    }

    /**
     * Registers this activity as the popup listener, so a tapped platform button arrives in click.
     */
    fun setWindow() {
        if (mMyPopupWindow == null) {
            mMyPopupWindow = SharePopupWindow.Builder(this)
                .setListner(this)
                .setCancelOutSideClick(true)
                .create()
        }
    }

    override fun click(id: Int) {
        // Maps the popup button id to a JShare platform name; any other id gives null, which ends
        // in the NullPointerException thrown below.
        var platName = when (id) {
            R.id.share_qq -> {
                QQ.Name
            }
            R.id.share_wechat_friend -> {
                Wechat.Name
            }
            R.id.share_sina -> {
                SinaWeiboMessage.Name
            }
            R.id.share_qzone -> {
                QZone.Name
            }

            R.id.share_wechat_frientgrop -> {
                WechatMoments.Name
            }

            else -> null
        }

        if (platName != null) {
            if (!isCanShare(platName)) {
                return
            }
        } else {
            throw NullPointerException()
        }
        // Clearing the reference makes setWindow build a new popup for the next share.
        mMyPopupWindow = null
        val params = ShareParams()
        // With type 1 a web page is shared with a fixed title and slogan, the invite URL and the
        // launcher icon; otherwise the written PNG is shared as an image.
        if (type == 1) {
            params.shareType = Platform.SHARE_WEBPAGE
            params.title="桃小橙"
            params.text="淘好物，惠生活，成就一番事业"
            params.url= UserSession.getShareInstallUrl() + "/app-h5/1.0.3/download_share.html?lpType=0&inviteCode=" + UserSession.getUserId()
            params.setImageData(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))

        } else {
            // isTrimEmpty also treats a path of only whitespace as empty.
            if (StringUtils.isTrimEmpty(filePath)) {
                ToastUtils.showShort("分享失败，请重新分享")
            } else {
                params.shareType = Platform.SHARE_IMAGE
                params.setImagePath(filePath)
            }

        }


        // Platform results are only logged; the user gets no message from these callbacks.
        JShareInterface.share(platName, params, object : PlatActionListener {
            override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                LogUtils.d("onComplete: ")
            }

            override fun onError(platform: Platform, action: Int, errorCode: Int, throwable: Throwable) {
                LogUtils.d("onError: ${action}---${errorCode}----${throwable.message}")
            }

            override fun onCancel(platform: Platform, i: Int) {
                LogUtils.d("onCancel: ")
            }
        })

    }

    /**
     * Returns false for a blank name or when JShare reports the client is not valid; the toast
     * matches QQ and Wechat ignoring case, and any other name gets the Weibo message.
     */
    fun isCanShare(platName: String): Boolean {

        if (StringUtils.isTrimEmpty(platName)) {
            return false
        }
        if (!JShareInterface.isClientValid(platName)) {


            when {
                platName.equals("QQ", true) -> {
                    ToastUtils.showShort("请先安装QQ")
                }
                platName.equals("Wechat", true) -> {
                    ToastUtils.showShort("请先安装微信")
                }
                else -> {
                    ToastUtils.showShort("请先安装新浪微博")
                }
            }

            return false
        }
        return true
    }

    override fun onDestroy() {
        // Subscriptions are disposed first so no pending callback reaches this activity after it
        // is destroyed, and FileUtils.deletShareDir runs after the base class teardown.
        permissionDisable?.dispose()
        shareDisable?.dispose()
        super.onDestroy()
        FileUtils.deletShareDir()
    }



}
