/*
 * Shows the user's fan totals and inviter, then builds two fan-list tabs in a pager. requestData
 * shows a wait dialog and asks the presenter for fan info. The presenter answers through
 * fansInfoResult, showError or showNetworkErrorView. fansInfoResult fills the header and rebuilds
 * the tab fragments, passing each one the height measured in init; fragments built before that
 * measurement runs receive 0. The copy button copies the stored inviter ID and, once the clipboard
 * reports a clip, opens the chat app.
 */
package com.hh.fanliwang.module.mine.activity

import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.LinearLayout

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.module.mine.MyFansFragment
import com.hh.fanliwang.module.mine.contract.MyFansContract
import com.hh.fanliwang.module.mine.presenter.MyFansPresenter
import com.hh.fanliwang.network.api.UserSession
import com.hh.fanliwang.network.entity.mine.FansInfo
import com.hh.fanliwang.utils.ClipboardUtil
import com.hh.fanliwang.utils.Skip
import com.hh.fanliwang.utils.Utils
import com.kongzue.dialog.v2.WaitDialog
import kotlinx.android.synthetic.main.activity_mine_my_fans.*

import java.util.ArrayList

/**
 * @description:我的累计粉丝信息界面
 */
class MyFansActivity : BaseMvpActivity<MyFansPresenter>(), MyFansContract.View, View.OnClickListener {
    /**
     * Space left under the header (screen minus status bar, title bar and app bar), set by the
     * post in init and passed to each fragment as "height".
     */
    private var topViewHeight = 0
    /**
     * Labels for the two tabs, in fragment order; fansInfoResult appends counts, so levelOneFans 5
     * gives "直属粉丝(5)".
     */
    private var titles = arrayOf("直属粉丝", "团队粉丝")
    private var mFragments = ArrayList<Fragment>()
    /**
     * Assigned only when a result carries a non-empty inviter ID, so an empty ID keeps the
     * previous value.
     */
    private var wechatNumber = ""

    override fun fansInfoResult(fansInfo: FansInfo) {
        WaitDialog.dismiss()
        tv_right.visibility = View.VISIBLE
        tv_right.text = "粉丝榜单"
        tv_right.setTextColor(Color.parseColor("#666666"))
        tv_right.textSize = 16f
        val layout_network_error = findViewById<View>(R.id.layout_network_error)
        layout_network_error.visibility = View.GONE
        titles[0] = "直属粉丝(" + fansInfo.levelOneFans + ")"
        titles[1] = "团队粉丝(" + fansInfo.totalFans + ")"
        tv_fans_num.text = fansInfo.totalFans.toString()
        // The inviter ID outranks the inviter nickname, and "无" is shown when both are empty.
        if (StringUtils.isEmpty(fansInfo.wechatNumber)) {
            if (StringUtils.isEmpty(fansInfo.myInvitePeople)) {
                tv_username.text = "上级昵称： 无"
            } else {
                tv_username.text = "上级昵称： " + fansInfo.myInvitePeople
            }
        } else {
            wechatNumber = fansInfo.wechatNumber
            tv_username.text = "上级微信号： " + fansInfo.wechatNumber
        }
        // Uses isTrimEmpty while the label check uses isEmpty, so a whitespace-only ID is shown as
        // text but hides the copy button.
        tv_copy.visibility = if (StringUtils.isTrimEmpty(fansInfo.wechatNumber)) View.GONE else View.VISIBLE
        // Runs on every successful result, so a refresh replaces both tabs with freshly labelled
        // fragments.
        initFragment()
    }

    override fun requestData() {
        WaitDialog.show(this, "正在加载中")
        // Same request the refresh button sends; the reply arrives in fansInfoResult or showError.
        mPresenter.getFansInfo2(this, 1, 1, 10)
    }

    override fun getIntent(intent: Intent?) {}
    override fun createPresenter(): MyFansPresenter {
        return MyFansPresenter()
    }

    override fun init() {
        // Posted so the views are laid out and their heights are non-zero; e.g. 1920 − 60 − 120 −
        // 400 = 1340.
        title_bar.post { topViewHeight = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - title_bar.height - appbar_layout.height }
        tv_title.text = "粉丝列表"
        iv_back.setOnClickListener(this)
        iv_invite.setOnClickListener(this)
        tv_refresh.setOnClickListener(this)
        tv_copy.setOnClickListener(this)
        tv_right.setOnClickListener(this)
    }

    private fun initFragment() {
        mFragments.clear()
        // Index 0 gets type 1 and index 1 gets type 2, matching the order of titles.
        for (i in 0..1) {
            val fragment = MyFansFragment()
            val bundle = Bundle()
            bundle.putInt("type", if (i == 0) 1 else 2)
            bundle.putInt("height", topViewHeight)
            fragment.arguments = bundle
            mFragments.add(fragment)
        }
        tab_indicator.setViewPager(pager, titles, this, mFragments)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_my_fans
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> onBackPressed()
            R.id.iv_invite -> Skip.skipBannerWeb(this, UserSession.getInviteUser())
            R.id.tv_copy -> {
                if (Utils.isFastClick()) {
                    ClipboardUtil.getInstance().copyText("wechat", wechatNumber)
                    // The chat app opens only after the clipboard callback sees a non-null primary
                    // clip, so the ID is on the clipboard first.
                    ClipboardUtil.getInstance().addOnPrimaryClipChangedListener(object : ClipboardUtil.OnPrimaryClipChangedListener {
                        override fun onPrimaryClipChanged(clipboard: ClipboardManager?) {
                            if (null != clipboard?.primaryClip) {
                                ToastUtils.showShort("复制成功")
                                getWechatApi()
                            }
                        }
                    })
                }
            }
            R.id.tv_refresh -> {
                WaitDialog.show(this, "正在刷新")
                mPresenter.getFansInfo2(this, 1, 1, 10)
            }
            // The ranking list requires a login; otherwise the login page opens instead.
            R.id.tv_right -> if (UserSession.isLogin()) {
                Skip.skipFancFocusList(this)
            } else {
                Skip.skipLoginPage(this)
            }
        }
    }

    /**
     * Starts the chat app's launcher activity by explicit component in a new task;
     * ActivityNotFoundException, thrown when it is not installed, turns into a toast.
     */
    fun getWechatApi() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort("请先安装微信")
        }
    }

    /**
     * Dismisses the wait dialog so a failed load or refresh does not leave it on screen;
     * isNetError is not used.
     */
    override fun showError(msg: String?, isNetError: Boolean) {
        WaitDialog.dismiss()
        ToastUtils.showShort(msg)
    }

    override fun isNeedSearchDialog(): Boolean {
        return false
    }

    /**
     * A later successful result hides this layout again in fansInfoResult.
     */
    override fun showNetworkErrorView() {
        val layout_network_error = findViewById<LinearLayout>(R.id.layout_network_error)
        layout_network_error.visibility = View.VISIBLE
    }
}
