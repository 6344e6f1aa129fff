/*
 * Shows the About screen with an update marker, version text and description, and sends clicks to
 * back navigation, the agreement screen or an update check. The two agreement entries open the
 * same activity and differ only in the "type" extra. An update check sends the fixed build number
 * 58 to the presenter, which calls back checkVersionResult. That callback compares the server's
 * version with 58 and, if it is newer, builds an update dialog through UpdateUtil. A finished
 * download closes this screen.
 */
package com.hh.fanliwang.module.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.hazz.baselibs.utils.ToastUtils
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.constant.FlagBean
import com.hh.fanliwang.module.auth.UserAgreementActivity
import com.hh.fanliwang.module.mine.contract.AboutContract
import com.hh.fanliwang.module.mine.presenter.AboutPresenter
import com.hh.fanliwang.network.entity.UpdateBean
import com.hh.fanliwang.utils.update.UpdateInfo
import com.hh.fanliwang.utils.update.UpdateUtil

import iwangzha.com.novel.R
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseMvpActivity<AboutPresenter>(), AboutContract.View, View.OnClickListener {

    override fun createPresenter(): AboutPresenter {
        return AboutPresenter()
    }

    override fun getIntent(intent: Intent?) {
    }

    override fun getLayoutId(): Int {
        return com.hh.fanliwang.R.layout.activity_about
    }

    override fun init() {
        // The icon only reflects the global FlagBean.isUpdate flag as it stands when the screen
        // opens; clicking the row still asks the server.
        if (FlagBean.isUpdate) {
            iv_update.setImageResource(com.hh.fanliwang.R.drawable.icon_new)
        } else {
            iv_update.setImageResource(com.hh.fanliwang.R.drawable.icon_next)
        }
        tv_title.text = "关于我们"
        iv_back.setOnClickListener(this)
        tv_user_agreement.setOnClickListener(this)
        tv_privacy_policy.setOnClickListener(this)
        rl_update.setOnClickListener(this)
        tv_version.text = "V3.0.4"
        tv_content.text = "桃小橙APP，是提供导购、优惠为一体的综合平台，是优惠券福利数量最多，推广佣金最高的综合性导购平台。桃小橙将在购物、资讯、金融、小说等方向不断深入，通过连接行业内外各类优质内容资源，打造内容和变现矩阵 。帮助消费者买到最具性价比的商品，为消费者带来更好的购物体验的同时，让有流量和人脉的用户和渠道能够高效变现。"
    }

    override fun showError(msg: String?, isNetError: Boolean) {
    }

    override fun showNetworkErrorView() {
    }


    override fun onClick(v: View) {
        // A new bundle is made for each click, but only the two agreement branches fill and pass
        // it on.
        val bundle = Bundle()
        when (v.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.tv_privacy_policy -> {
                bundle.putInt("type", 2)
                startActivity(UserAgreementActivity::class.java, bundle)
            }
            R.id.tv_user_agreement -> {
                bundle.putInt("type", 1)
                startActivity(UserAgreementActivity::class.java, bundle)
            }
            R.id.rl_update -> {
                // The build number is sent as the string "58"; the result handler compares against
                // the same number.
                mPresenter.checkVersion(58.toString())
            }
        }
    }

    //检查更新结果回调
    override fun checkVersionResult(result: UpdateBean?) {
        // A null result or a non-zero system field is reported as already up to date, just as a
        // version that is not newer is.
        if (result != null && result.system == 0) {
            // The server's version string is parsed as an Int: "59" opens the dialog, while "58"
            // or lower shows the up-to-date toast.
            if (result.version.toInt() > 58) {
                setVersionDialog(result)
            } else {
                ToastUtils.showShort("已经是最新版本")
            }
        } else {
            ToastUtils.showShort("已经是最新版本")
        }
    }

    //弹出版本更新弹窗
    private fun setVersionDialog(result: UpdateBean?) {
        if (result == null) {
            return
        }
        // The server's desc, title and url fields become the dialog's text, version label and
        // download link.
        val info = UpdateInfo()
                .setInfo(result.desc)
                .setVer(result.title)
                .setDownloadUrl(result.url)

        val updateUtil = UpdateUtil(this, "com.hh.fanliwang")
        updateUtil
                .setOnDownloadListener(object : UpdateUtil.OnDownloadListener {
                    override fun onCancel(id: Long) {
                    }

                    override fun onStart(id: Long) {
                    }

                    override fun onDownloading(id: Long, progress: Int) {
                    }

                    // Only a successful download closes this activity; cancel, start and progress
                    // are ignored.
                    override fun onSuccess(id: Long) {
                        finish()
                    }
                })
                .showNormalUpdateDialog(info, result.type == 3)
    }


}
