/*
 * Shows the download-tasks-for-coins screen: a header with the user's coin and cash balances, a
 * list of apps to download, and a banner added as the list footer. requestData starts four
 * presenter requests, and the presenter answers through the DownloadAppContract.View callbacks
 * here. Pull-to-refresh, the refresh text and a login event all rerun the same requests.
 * showAppInfoData turns server AppDetailBeans into AppDialogInfo rows, and YmUtils entries are
 * appended before the adapter gets the whole list in one setNewData call. getUserGold writes into
 * mHeaderView, which init creates, so that lateinit field must be set before any gold result
 * arrives.
 */
package com.hh.fanliwang.module.mine.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.common.CommonRequest
import com.hh.fanliwang.constant.FlagBean
import com.hh.fanliwang.event.MessageEvent
import com.hh.fanliwang.listener.OnYmDataListener
import com.hh.fanliwang.module.adapter.DownloadTaskAdapter
import com.hh.fanliwang.module.adapter.holder.CustomViewHolder
import com.hh.fanliwang.module.mine.MineFragment
import com.hh.fanliwang.module.mine.contract.DownloadAppContract
import com.hh.fanliwang.module.mine.presenter.DownloadAppPresenter
import com.hh.fanliwang.module.money.YmAppDetailActivity
import com.hh.fanliwang.network.api.HttpMap
import com.hh.fanliwang.network.api.UserSession
import com.hh.fanliwang.network.entity.BannerBean
import com.hh.fanliwang.network.entity.CommonRequestBean
import com.hh.fanliwang.network.entity.UserCoinGeneral
import com.hh.fanliwang.network.entity.mine.AppDetailBean
import com.hh.fanliwang.network.entity.mine.TaskDownloadBean
import com.hh.fanliwang.network.entity.money.AppDialogInfo
import com.hh.fanliwang.utils.PriceUtils
import com.hh.fanliwang.utils.Skip
import com.hh.fanliwang.utils.Utils
import com.hh.fanliwang.utils.YmUtils
import com.hh.fanliwang.widget.share.DownloadShareDialog
import com.ms.banner.Banner
import com.ms.banner.holder.HolderCreator
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tbruyelle.rxpermissions2.RxPermissions

import fdg.ewa.wda.os.df.AppSummaryObjectList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 下载任务赚金币
 */
class DownloadAppActivity : BaseMvpActivity<DownloadAppPresenter>(), DownloadAppContract.View {
    /**
     * Built on first use. init attaches it to the list, and every data path replaces its rows with
     * setNewData rather than appending to them.
     */
    private val mTaskAdapter by lazy { DownloadTaskAdapter(true, null) }
    private lateinit var mHeaderView: View
    lateinit var mCommonRequest: CommonRequest
    /**
     * Set when the user taps the settings button in the permissions empty view. onResume checks it
     * to refetch today's download task.
     */
    private var isGotoSettings = false

    override fun showAppInfoData(data: List<AppDetailBean>?) {
        getYmData(data)
    }

    /**
     * Both branches end in loadYmData, so server apps always come first. For example, 3 server
     * apps plus 5 YmUtils apps give 8 rows, with the server ones first.
     */
    private fun getYmData(data: List<AppDetailBean>?) {
        val list = arrayListOf<AppDialogInfo>()
        if (data.isNullOrEmpty()) {
            loadYmData(list)
        } else {
            data.forEach { bean ->
                list.add(
                    AppDialogInfo(
                        bean.id, bean.icon, bean.name, bean.rewardAmount, bean.desc
                    )
                )
            }
            loadYmData(list)
        }
    }

    /**
     * The same list is filled by the success callback and then passed to the adapter. Both failure
     * callbacks still pass the server-only list, so a YmUtils failure never blanks the server
     * rows.
     */
    private fun loadYmData(list: ArrayList<AppDialogInfo>) {
        YmUtils.getYmData(this, YmUtils.ALL, 1, 10, object : OnYmDataListener {
            override fun onLoadAppSumDataSuccess(objectList: AppSummaryObjectList?) {
                // A null result is treated like an empty one: the adapter gets only the server
                // rows.
                if (objectList != null) {
                    for (i in 0 until objectList.size) {
                        val appSummary = objectList[i]
                        list.add(AppDialogInfo(appSummary))
                    }
                }
                mTaskAdapter.setNewData(list)
            }

            override fun onLoadAppSumDataFailed() {
                mTaskAdapter.setNewData(list)
            }

            override fun onLoadAppSumDataFailedWithErrorCode(i: Int) {
                mTaskAdapter.setNewData(list)
            }
        })
    }

    override fun getIntent(intent: Intent) {
    }

    override fun getLayoutId() = R.layout.activity_download_task

    override fun useEventBus() = true

    /**
     * The base implementation runs first, then the four requests.
     */
    override fun requestData() {
        super.requestData()
        refresh()
    }

    /**
     * Each request is only started here. Its result arrives later through one of this class's View
     * callbacks.
     */
    private fun refresh() {
        mPresenter.getDownloadTaskToday(this)
        mPresenter.getUserGold()
        mPresenter.showBanner(HttpMap.setBannerData("25", 2))
        mPresenter.getAppInfoData(this, UserSession.getUserId())
    }

    override fun init() {
        mCommonRequest = CommonRequest.getInstance()
        findViewById<TextView>(R.id.tv_title).text = "下载任务赚金币"
        findViewById<RecyclerView>(R.id.list_task_download).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.list_task_download).adapter = mTaskAdapter
        findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.setEnableLoadMore(false)
        // finishRefresh runs right after requestData returns, without waiting for any callback.
        // The spinner therefore stops independently of the data.
        findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setOnRefreshListener {
            requestData()
            findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setNoMoreData(false)
        }
        // The header is inflated with no parent, so the layout_ attributes on the root of its XML
        // are not applied.
        mHeaderView =
            LayoutInflater.from(this).inflate(R.layout.download_app_head, null)
        mTaskAdapter.addHeaderView(mHeaderView)
        // Clicks are handled only when Utils.isFastClick returns true.
        mTaskAdapter.setOnItemClickListener { adapter, _, position ->
            if (!Utils.isFastClick())
                return@setOnItemClickListener
            // A static flag on MineFragment is raised before leaving for a detail screen.
            MineFragment.REFRESH = true
            val dialogInfo = adapter.getItem(position) as AppDialogInfo
            // A null ymObject marks a row built from the server's AppDetailBean. Rows carrying a
            // ymObject came from YmUtils and open the YmAppDetailActivity screen instead.
            if (dialogInfo.ymObject == null) {
                val bundle = Bundle()
                bundle.putString("id", dialogInfo.id)
                bundle.putString("title", dialogInfo.appName)
                startActivity(AppDetailActivity::class.java, bundle)
            } else {
                val bundle = Bundle()
                bundle.putSerializable("app", dialogInfo.ymObject)
                startActivity(YmAppDetailActivity::class.java, bundle)
            }
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressedSupport()
        }
        findViewById<TextView>(R.id.tv_refresh).setOnClickListener {
            requestData()
        }

        mHeaderView.findViewById<TextView>(R.id.tv_invite).setOnClickListener {
            if (!Utils.isFastClick())
                return@setOnClickListener
            DownloadShareDialog.getInstance(this).show()
        }
    }

    /**
     * The click listener captures bannerDatas, so a tap at a given position maps to the bean at
     * the same index as its image.
     */
    private fun initBanner(bannerDatas: List<BannerBean>) {
        val images = arrayListOf<String>()
        for (i in bannerDatas.indices) {
            var imgUrl = bannerDatas[i].photoUrl
            if (!imgUrl.contains("http")) {
                imgUrl = "https:$imgUrl"
            }
            images.add(imgUrl)
        }
        // With no images, no banner is built or added.
        if (images.size == 0)
            return

        // The banner height is 28% of the screen width. A 1080 px wide screen gives (1080 *
        // 0.28).toInt() = 302 px.
        val height = (ScreenUtils.getScreenWidth() * 0.28).toInt()
        LogUtils.d("$height---" + ScreenUtils.getScreenWidth())
        val layoutParams =
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
        val banner = Banner(this)
        layoutParams.topMargin = SizeUtils.dp2px(10F)
        banner.layoutParams = layoutParams
        banner.setBannerStyle(0)
            .setViewPagerIsScroll(true)
            .setAutoPlay(true)
            .setDelayTime(5000)
            .setPages(images, HolderCreator { CustomViewHolder() })
            .setIndicatorGravity(6)
            .setOnBannerClickListener { position ->
                val bean = bannerDatas[position]
                Skip.skipConfig(
                    mCommonRequest, this@DownloadAppActivity,
                    null, CommonRequestBean.getBannerRequestBean(bean)
                )
            }
            .start()
        // The banner is added only while the adapter has no footer. On a later refresh a new
        // Banner is built and started but not attached, so the first banner and its click data
        // stay on screen.
        if (mTaskAdapter.footerLayoutCount == 0)
            mTaskAdapter.addFooterView(banner)
    }

    /*this activity need check READ_EXTERNAL_STORAGE、WRITE_EXTERNAL_STORAGE、READ_PHONE_STATE permission*/
    @SuppressLint("CheckResult")
    private fun checkPermissions() {
        if (PermissionUtils.isGranted(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            LogUtils.dTag("权限", "已授权")
        } else {
            LogUtils.dTag("权限", "有未授权的权限")
            if (!isGotoSettings)
                RxPermissions(this@DownloadAppActivity)
                    .requestEachCombined(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                    )
                    .subscribe {
                        if (it.granted) {
                            LogUtils.dTag("权限", "同意该权限")
                        } else {
                            if (it.shouldShowRequestPermissionRationale) {
                                LogUtils.dTag("权限", "拒绝了权限")
                                notOpenPermissionsView()
                            } else {
                                LogUtils.dTag("权限", "拒绝了权限,不再询问")
                                notOpenPermissionsView()
                            }
                        }
                    }
        }
    }

    /**
     * Only a non-null, non-empty list reaches initBanner. Otherwise any existing banner is left as
     * it is.
     */
    override fun showBannerData(bannerData: List<BannerBean>?) {
        if (bannerData != null && bannerData.size > 0)
            initBanner(bannerData)
    }

    /**
     * A null result leaves the header showing its previous values. usableAmount is shown through
     * PriceUtils formatting, while usableCoin is shown as received.
     */
    override fun getUserGold(data: UserCoinGeneral?) {
        data ?: return
        mHeaderView.findViewById<TextView>(R.id.tv_gold).text = data.usableCoin
        mHeaderView.findViewById<TextView>(R.id.tv_cash).text =
            PriceUtils.formatStrPrice2(data.usableAmount)
    }

    override fun showDownloadTOday(data: TaskDownloadBean?) {
        data ?: return
        val todayDownload = data.limitSize
    }

    override fun createPresenter() = DownloadAppPresenter()

    override fun showError(msg: String?, isNetError: Boolean) {
        ToastUtils.showShort(msg)
        // The network-error layout is only revealed here. For other errors only the toast appears.
        if (isNetError) {
            findViewById<LinearLayout>(R.id.layout_network_error).visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends the FlagBean download-app event with the same arguments on every resume, including
        // the first one.
        requestNewMd(FlagBean.MD_DOWNLOAD_APP, 0, 0, 0, FlagBean.MD_TYPE_1)
        // Nothing in this class clears isGotoSettings. Once it is set, every later resume repeats
        // the download-task request.
        if (isGotoSettings) {
            mPresenter.getDownloadTaskToday(this)
        }

    }

    override fun showNetworkErrorView() {
    }

    private fun notOpenPermissionsView() {
        val emptyView = layoutInflater.inflate(
            R.layout.layout_empty_download_permissions,
            findViewById<RecyclerView>(R.id.list_task_download).parent as ViewGroup,
            false
        )
        val layoutParams = emptyView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        emptyView.layoutParams = layoutParams
        emptyView.findViewById<View>(R.id.tv_btn).setOnClickListener {
            if (!Utils.isFastClick())
                return@setOnClickListener
            isGotoSettings = true
            PermissionUtils.launchAppDetailsSettings() //去设置APP权限
        }
        mTaskAdapter.setEmptyViewNow(emptyView)

    }

    /**
     * Delivered on the main thread because refresh leads to view and adapter updates. Delivery
     * depends on useEventBus returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: MessageEvent) {
        // A login reruns all four requests from refresh().
        when (event.code) {
            // Every other event code is ignored.
            MessageEvent.LOGIN_CALLBACK -> refresh()

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK is acted on. Any other result just goes to the
        // superclass.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mCommonRequest.getRelationIdState()
        }
    }

    override fun onDestroy() {
        if (mCommonRequest != null) {
            // The shared CommonRequest gets its recyler call before super.onDestroy, while the
            // activity is still in place.
            mCommonRequest.recyler()
        }
        super.onDestroy()
    }
}
