/*
 * Shows one news article in a web view that is the RecyclerView's first header, and appends
 * recommended news and feed ads below it. getIntent supplies the article. init then builds the ad
 * loader, the web view, the list and the click listeners, in that order, because the list adds the
 * web view as its header. Page callbacks do the rest: a page start parses a news id and sets up
 * the reading reward, and a page finish runs DOM scripts and reports a read task. The page's
 * "android" bridge asks for user data, recommendations or a share panel. A share collects title,
 * text and image, gets a URL from the presenter, and opens the share sheet in shareShow.
 */
package com.hh.fanliwang.module.events

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.content.Intent
import android.widget.LinearLayout

import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.api.ShareParams

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.JsonParser
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.app.TTAdManagerHolder
import com.hh.fanliwang.app.XZApplication
import com.hh.fanliwang.common.AppDefine
import com.hh.fanliwang.constant.FlagBean
import com.hh.fanliwang.event.MessageEvent
import com.hh.fanliwang.listener.OnShareListener
import com.hh.fanliwang.module.auth.LoginActivity
import com.hh.fanliwang.module.events.adapter.NewsAdapter
import com.hh.fanliwang.module.events.contract.EventDetailContract
import com.hh.fanliwang.module.events.presenter.EventDetailPresenter
import com.hh.fanliwang.module.mine.MineFragment
import com.hh.fanliwang.network.api.HttpMap
import com.hh.fanliwang.network.api.UserSession
import com.hh.fanliwang.network.entity.EventListBean
import com.hh.fanliwang.network.entity.WebNativeBean
import com.hh.fanliwang.network.entity.WebShareBean
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.network.entity.event.NewsAd
import com.hh.fanliwang.network.entity.event.NewsMultiItem
import com.hh.fanliwang.network.entity.event.NewsNativeBean
import com.hh.fanliwang.network.trace.TraceBizTypeEnum
import com.hh.fanliwang.network.trace.TraceUtils
import com.hh.fanliwang.utils.DailyTaskUtils
import com.hh.fanliwang.utils.NewsReadRewardHelper
import com.hh.fanliwang.utils.ShareUtils
import com.hh.fanliwang.utils.SignUtils
import com.hh.fanliwang.utils.Skip
import com.hh.fanliwang.utils.Utils
import com.hh.fanliwang.utils.XwebView
import com.hh.fanliwang.widget.news.read_reward.TaskProgressView
import com.hh.fanliwang.widget.video.CustomVideoPlayerV2
import com.hh.fanliwang.widget.video.RecyclerViewBugLayoutManager
import com.kongzue.dialog.v2.WaitDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.activity_event_detail_by_hybrid.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EventDetailByHybridActivity : BaseMvpActivity<EventDetailPresenter>(), EventDetailContract.View {
    /**
     * onScrolled compares this against GSYVideoManager's playTag, so only a video started under
     * this tag is released when it scrolls out of view.
     */
    val TAG_ADAPTER = "NewsAdapter"
    var isFirstAutoPlay = true

    /**
     * The first access sets isAdapterInitialized, which showShareView checks before it uses the
     * adapter. The last argument is the image width: screen width / 3 - 50, so a 1080 px screen
     * gives 310.
     */
    private val mAdapter: NewsAdapter by lazy {
        isAdapterInitialized = true
        NewsAdapter(this, null, ScreenUtils.getScreenWidth() / 3 - 50)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_event_detail_by_hybrid
    }


    /**
     * Set only in getIntent. initWebView, sharing and the recommendation request all read it, so
     * the "item" extra must be present.
     */
    lateinit var newsItem: EventListBean.News

    /**
     * Created in initWebView and added by initRecycleView as the adapter header at index 0.
     */
    lateinit var mWebView: XwebView
    private var tabId: Int = 0
    var columnId = ""
    /**
     * True only after showReadReward has built mRewardHelper. The scroll and click handlers check
     * it before they touch the lateinit helper.
     */
    private var isInitReward = false
    private var isAdapterInitialized = false
    private var shareContent = ""
    private var shareUrl = ""
    /**
     * Set from the started page URL in onPageStarted, or from the page's share info link.
     * requestShare passes it to the presenter.
     */
    private var shareParamsUrl = ""
    /**
     * Filled from the article's first image, from a page script, or from the page's share info.
     * getShareParams falls back to defaultShareImage when it is empty.
     */
    private var shareImgeUrl = ""
    private var defaultShareImage = ""
    private var shareTitle = ""
    /**
     * Starts as the intent's id. onPageStarted or doNativeNewsJs replace it, so later read and
     * share requests use the id of the page currently shown.
     */
    private var newsId = ""
    private var imageWidth = ScreenUtils.getScreenWidth() / 3 - 50
    private var startUrl = ""

    /**
     * Accepts only dotted identifiers, such as "cb", "$app.onUser" or "a_1.b". "a(1)" and "a;b"
     * fail. setUserData splices the name straight into a javascript: URL, so any other text from
     * the page is refused before that.
     */
    private val callbackNamePattern = Regex("^[A-Za-z_\$][\\w\$]*(\\.[A-Za-z_\$][\\w\$]*)*\$")

    private var mWebShareBean: WebShareBean? = null

    private var mRecommendData: ArrayList<NewsMultiItem>? = null

    private lateinit var mTTAdNative: TTAdNative

    lateinit var mRewardHelper: NewsReadRewardHelper
    /**
     * Opens the URL of the first ad only. A null or empty list does nothing. This is the
     * presenter's answer to the iv_box click.
     */
    override fun getNewsAd(infos: MutableList<NewsAd>?) {
        if (infos!=null&&infos.isNotEmpty()){
            val newsAd = infos[0]
            Skip.skipBannerWeb(this,newsAd.content.adUrl)
        }
    }

    /**
     * mRewardHelper is lateinit, so this presenter callback must only arrive after showReadReward
     * has built the helper.
     */
    override fun initCoinIncomeAnim() {
        mRewardHelper.startRewardCountDown()
    }


    override fun createPresenter(): EventDetailPresenter {
        return EventDetailPresenter()
    }
    /**
     * A missing intent or bundle leaves newsItem unset. A cast failure on "item" throws here,
     * before init runs.
     */
    protected override fun getIntent(intent: Intent?) {
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                newsItem = bundle.getSerializable("item") as EventListBean.News
                tabId = bundle.getInt("tabId")
                columnId = bundle.getString("columnId");
                newsId = newsItem.newsId
                defaultShareImage = bundle.getString("share_image_default")
            }
        }
    }

    override fun requestData() {
    }

    /**
     * initWebView must run before initRecycleView, because initRecycleView adds mWebView as the
     * list header.
     */
    protected override fun init() {
        layout_title.setPadding(0, Utils.getStatusBarHeight(this), 0, 0)
        MineFragment.REFRESH = true
        initTTAd()
        initWebView()
        initRecycleView()
        initListener()
    }

    override fun showNetworkErrorView() {
    }

    private fun initRecycleView() {
        // playVideo casts this manager to RecyclerViewBugLayoutManager and the scroll listener
        // casts it to LinearLayoutManager, so both casts depend on this type.
        rv_news_detail.layoutManager = com.hh.fanliwang.widget.video.RecyclerViewBugLayoutManager(this)
        rv_news_detail.adapter = mAdapter
        mAdapter.setTabId(tabId)
        mAdapter.setPreLoadNumber(6)
        mAdapter.setHybrid(true)
        mAdapter.recyclerView = rv_news_detail

        // On idle it auto-plays the most visible video. On each scroll it feeds the reward helper
        // and stops a tagged video that has left the visible range.
        rv_news_detail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var firstVisibleItem: Int = 0
            private var lastVisibleItem: Int = 0
            private val layoutManager: LinearLayoutManager

            init {
                layoutManager = rv_news_detail.layoutManager as LinearLayoutManager
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        //空闲中。

                        playVideo(rv_news_detail) //自动播放可见视频

                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        //滑动中
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        //惯性滚动中。
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (isInitReward) {
                    mRewardHelper.onScroll()
                }

                // Worked case: visible positions 3..7 and a tagged video playing at position 9
                // gives a release, unless that video is full screen.
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                //大于0说明有播放
                if (GSYVideoManager.instance().playPosition >= 0) {
                    //当前播放的位置
                    val position = GSYVideoManager.instance().playPosition
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().playTag == TAG_ADAPTER
                            && (position < firstVisibleItem || position > lastVisibleItem)) {

                        //滑出可见范围且非全屏时释放掉视频
                        if (!GSYVideoManager.isFullState(this@EventDetailByHybridActivity)) {
                            GSYVideoManager.releaseAllVideos()
                        }
                    }
                }

            }
        })

        // Every click first pauses the reward countdown and the progress view. For the four news
        // layouts it then opens the clicked article and finishes this screen, so article screens
        // don't pile up. Other item types only pause.
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val item = adapter.getItem(position) as NewsMultiItem
                item?.apply {
                    if (isInitReward) {
                        mRewardHelper.stopCountDownTimer()
                    }
                    task_progress_view.pause()
                    when (itemType) {
                        //新闻条目
                        NewsMultiItem.NEWS_NO_PICTURE, NewsMultiItem.NEWS_LARGE_IMG,
                        NewsMultiItem.NEWS_SMALL_IMG, NewsMultiItem.NEWS_GROUP_IMG -> {

                            TraceUtils.trace(TraceBizTypeEnum.EVENT_DETAIL.bizType, news.outNewsUrl)
                            val bundle = Bundle()
                            bundle.putSerializable("item", news)
                            bundle.putString("columnId", columnId)
                            bundle.putString("share_image_default", defaultShareImage)
                            // showAppRecommend opens the next article in this same hybrid screen
                            // with tabId passed along; otherwise the article opens in the H5
                            // screen.
                            if (news.showAppRecommend) {
                                bundle.putInt("tabId", tabId)
                                startActivity(EventDetailByHybridActivity::class.java, bundle)
                            } else {
                                startActivity(EventDetailByH5Activity::class.java, bundle)
                            }
                            finish()
                        }
                    }
                }
            }
        }

        // Index 0 keeps the page above all list data. showShareView later inserts its panel at
        // index 1, directly under the page.
        mAdapter.addHeaderView(mWebView, 0)
    }


    private fun loadNextH5() {
        isInitReward = false//重新加载h5时,重置
        mWebView.loadUrl(newsItem.outNewsUrl)
    }

    /**
     * Runs on every matching page start and replaces any earlier helper. A finished read reports
     * the READ_NEWS daily task. Clicking the progress view opens the rules page when the user is
     * logged in, or login otherwise. isInitReward is set last so the guarded callers only see a
     * fully set-up helper.
     */
    private fun showReadReward() {

        mRewardHelper = NewsReadRewardHelper(this, task_progress_view, read_tips, tips_wrapper, read_coin_view)
        if (newsId.isNotEmpty()) {
            mRewardHelper.setNewsId(newsId)
        }
        mRewardHelper.setOnRewardListener(object : NewsReadRewardHelper.OnRewardListener {
            override fun onReadComplete(newsId: String) {
                mPresenter.doShareTask(this@EventDetailByHybridActivity, DailyTaskUtils.doTask(DailyTaskUtils.READ_NEWS))
            }

        })
        mPresenter.initReadReward()
        task_progress_view.setOnProgressClickListener(object : TaskProgressView.OnProgressClickListener {
            override fun onClick() {
                if (UserSession.isLogin()) {
                    MobclickAgent.onEvent(this@EventDetailByHybridActivity, "17")
                    Skip.skipBannerWeb(this@EventDetailByHybridActivity, "http://news.example/app-h5/1.0.3/news_rules.html")
                } else {
                    startActivity(LoginActivity::class.java)
                }
            }

        })

        isInitReward = true
    }

    private fun initTTAd() {
        this.mTTAdNative = TTAdManagerHolder.get().createAdNative(XZApplication.getContext())
    }

    /**
     * Enables JavaScript and DOM storage, loads the article, attaches the page clients, and
     * exposes the bridge object to page scripts under the name "android".
     */
    @SuppressLint("JavascriptInterface")
    private fun initWebView() {
        mWebView = XwebView(this)

        mWebView.setScrollbarFadingEnabled(false)
        mWebView.setHorizontalScrollBarEnabled(false)

        val settings = mWebView.getSettings()
        //参数设置
        settings.javaScriptEnabled = true

        settings.domStorageEnabled = true

        mWebView.loadUrl(newsItem.outNewsUrl)
        //触发webView内事件
        mWebView.webViewClient = MyWebViewClient()
        mWebView.webChromeClient = MyWebChromeClient()

        //js 交互
        mWebView.addJavascriptInterface(object {
            // Page scripts call this off the UI thread, so all handling is posted to
            // runOnUiThread. The JSON must map to WebNativeBean: malformed JSON is logged and
            // dropped, and an empty or unknown method is ignored.
            @JavascriptInterface
            fun showInterface(json: String) {
                if (json.isNotEmpty()) {
                    runOnUiThread {
                        val obj = try {
                            Gson().fromJson(json, WebNativeBean::class.java)
                        } catch (e: JsonSyntaxException) {
                            LogUtils.e(e)
                            return@runOnUiThread
                        }
                        obj.method?.apply {
                            if (isNotEmpty()) {
                                when (this) {
                                    "getUserId" -> {
                                        setUserData(obj.callback)
                                    }
                                    "showNewsRecommend" -> {
                                        // Asks for recommendations for this column, news id and
                                        // channel. The result arrives in showRecommentNews and is
                                        // appended below the page.
                                        mPresenter.getRecommendNews(HttpMap.getRecommendNews(
                                            columnId,2,newsItem.newsId,
                                            newsItem.channel
                                        ))

                                    }
                                    "showNewsShare"->{
                                        showShareView()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }, "android")
    }

    /**
     * Does nothing until the lazy adapter exists. Both share entries call share(). Each call
     * inserts one more panel at header index 1.
     */
    fun showShareView(){
        if (isAdapterInitialized) {
            val view = LayoutInflater.from(this).inflate(R.layout.layout_news_share, null)
            view.findViewById<LinearLayout>(R.id.ll_wechat_friend).setOnClickListener {
                share()
            }
            view.findViewById<LinearLayout>(R.id.ll_share).setOnClickListener {
                share()
            }
            mAdapter.addHeaderView(view, 1)
        }
    }

    /**
     * Goes ahead only when Utils.isFastClick returns true. For channel 5, the share fields come
     * from the page's own share info. For other channels, requestShare uses the fields already
     * gathered from the title and the DOM scripts.
     */
    private fun share() {
        if (Utils.isFastClick()) {
            if (newsItem.channel!=5) {
                requestShare(1)
            } else {//宙斯新闻分享,通过JS获取分享信息
                doNativeNewsJs(1)
            }
        }
    }
    /**
     * Returns quietly unless the callback name passes the pattern and the current page's host
     * matches the article's. For callback "onUser" it loads "javascript:onUser({...})", with the
     * token, user id, version name and Android ID as a JSON argument.
     */
    fun setUserData(callback: String){
        if (!callbackNamePattern.matches(callback) || !isNewsPageHost(mWebView.url)) {
            return
        }
        val user = UserBean().apply {
            token = UserSession.getToken()
            userId = UserSession.getUserId()
            versionName = "3.0.4"
            deviceId = DeviceUtils.getAndroidID()
        }
        val json = Gson().toJson(user)
        val format = String.format("javascript:%s(%s)", callback, json)
        mWebView.loadUrl(format)
    }

    private fun isNewsPageHost(url: String?): Boolean {
        val host = Uri.parse(url ?: return false).host ?: return false
        val newsHost = Uri.parse(newsItem.outNewsUrl ?: return false).host ?: return false
        return host.equals(newsHost, ignoreCase = true)
    }

    private fun initListener() {

        // Steps back through the web history first, and leaves the screen only when no history
        // remains.
        iv_back.setOnClickListener {
            if (mWebView.canGoBack()) {
                mWebView.goBack()
            } else {
                onBackPressedSupport()
            }

        }

        iv_box.setOnClickListener {
            if (Utils.isFastClick()){
                mPresenter.getNewsAd()
            }
        }

        tips_wrapper.setOnClickListener {
            if (!UserSession.isLogin()) {
                //登录
                startActivity(LoginActivity::class.java)
            }
        }
    }

    /**
     * The wait dialog opened here stays up until shareShow or showError dismisses it. Types 1 and
     * 2 are traced and stored for shareShow; any other value keeps the previous shareType. The
     * article's first image, when present, replaces any image taken from the page.
     */
    private fun requestShare(shareType: Int) {
        WaitDialog.show(this, "创建分享...")
        when (shareType) {
            1 -> {
                TraceUtils.trace(TraceBizTypeEnum.EVENT_SHARE_WE_CHAT.bizType, newsItem.outNewsUrl)
                this.shareType = 1
            }
            2 -> {
                TraceUtils.trace(TraceBizTypeEnum.EVENT_SHARE_CIRCLE.bizType, newsItem.outNewsUrl)
                this.shareType = 2
            }
        }
        if (newsItem.imageList.size > 0) {
            shareImgeUrl = newsItem.imageList[0]
        }

        mPresenter.share(newsId, columnId, newsItem.channel.toString(), shareParamsUrl, this.shareType.toString(), shareTitle, shareImgeUrl, shareContent)
    }

    /**
     * Read by shareShow; only the value 1 opens the share sheet.
     */
    private var shareType: Int = 0
    /**
     * Also closes the dialog that requestShare may have left open.
     */
    override fun showError(msg: String?, isNetError: Boolean) {
        ToastUtils.showShort(msg)
        WaitDialog.dismiss()
    }

    /**
     * Turns the returned list into items. Type 0 is news, with the layout chosen by imageType.
     * Type 1 ads record their original index. Type 3 is hot search and type 4 is a red packet. A
     * null list does nothing. An imageType outside 0 to 4 still adds the blank item made at the
     * start of the loop.
     */
    override fun showRecommentNews(result: EventListBean?) {
        val resultData = result?.intactNewsList
        if (resultData == null) return
        var item = NewsMultiItem()
        val body = ArrayList<NewsMultiItem>()
        val toutiaoAdPositions = ArrayList<Int>()
        val data_ts = ArrayList<NewsMultiItem>()
        val localAdPositions = ArrayList<Int>()
        // Ad indexes count every entry, ads included. For example, [news, ad, news] gives a body
        // of 2 items and a feed ad position of 1.
        resultData.forEachIndexed { index, news ->
            item = NewsMultiItem()

            when (news.type) {
                0 -> {//新闻
                    when (news.imageType) {

                        0 -> {
                            item = NewsMultiItem(NewsMultiItem.NEWS_NO_PICTURE, news)
                        }
                        1 -> {
                            item = NewsMultiItem(NewsMultiItem.NEWS_LARGE_IMG, news)
                        }
                        2 -> {

                            item = NewsMultiItem(NewsMultiItem.NEWS_SMALL_IMG, news)

                        }
                        4 -> {
                            item = NewsMultiItem(NewsMultiItem.NEWS_GROUP_IMG, news)

                        }
                        3 -> {
                            item = NewsMultiItem(NewsMultiItem.NEWS_VIDEO, news)

                        }
                    }

                    body.add(item)
                }
                1 -> {//广告
                    // Ads are skipped in the review build or when adInfoVo is null. Ad channel 0
                    // goes to the feed ad loader; channel 3 positions are only collected.
                    if (news.adInfoVo != null && !AppDefine.VERSION_REVIEW) {
                        when (news.adInfoVo.adChannel) {
                            0 -> {//头条
                                toutiaoAdPositions.add(index)
                            }
                            3 -> {
                                localAdPositions.add(index)
                            }
                        }
                    }
                }
                3 -> {
                    item = NewsMultiItem(NewsMultiItem.SEARCH_HOT, news.searchVoList)
                    body.add(item)
                }
                4 -> {
                    item = NewsMultiItem(NewsMultiItem.TYPE_RED_PACKAGE, news.rewardCouponVo)
                    body.add(item)
                }
            }
        }


        // Appends the news after any existing list data. The headers stay above it.
        setData(body, body.size)
        LogUtils.dTag("广告1", "数据条数 不包含广告" + body?.size)
        if (AppDefine.VERSION_REVIEW) return

        if (toutiaoAdPositions.size > 0) {
            if (result?.intactNewsList!!.get(toutiaoAdPositions[0]).adInfoVo == null) {
                return
            } else {
                // Each recorded position starts its own asynchronous feed ad request.
                toutiaoAdPositions.forEach { position ->
                    val adId = result!!.intactNewsList.get(position).adInfoVo.content.adId
                    loadToutiaoAd(adId, body, position)
                }

            }
        }


    }

    /**
     * Requests one ad with a 640x320 image size. The result arrives later and is inserted at
     * min(position, current data size): position 8 with 5 items gives index 5, so out-of-range ads
     * append at the end. Each inserted ad shifts the items after it. Errors are only logged.
     */
    private fun loadToutiaoAd(adId: String, data: ArrayList<NewsMultiItem>, postion: Int) {
        val adSlot = AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build()


        mTTAdNative.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) {
                LogUtils.dTag("广告1", "onError", "穿山甲 onError: $message  code$code")
            }


            override fun onFeedAdLoad(ad: MutableList<TTFeedAd>?) {
                if (ad == null || ad.isEmpty()) {
                    LogUtils.dTag("广告1", "onFeedAdLoad 没有广告")
                    return
                }

                val item = NewsMultiItem()
                item.adSource = 0
                item.feedAd = ad[0]

                //按广告图片模式选择条目类型
                val insertPos = minOf(postion, mAdapter.data.size)
                // The image mode picks the ad layout. Modes outside these four insert nothing.
                when (item.feedAd.imageMode) {
                    TTAdConstant.IMAGE_MODE_LARGE_IMG -> {
                        item.itemType = NewsMultiItem.AD_TYPE_LARGE_IMG
                        mAdapter.addData(insertPos, item)
                    }
                    TTAdConstant.IMAGE_MODE_GROUP_IMG -> {
                        item.itemType = NewsMultiItem.AD_TYPE_GROUP_IMG
                        mAdapter.addData(insertPos, item)
                    }
                    TTAdConstant.IMAGE_MODE_VIDEO -> {
                        item.itemType = NewsMultiItem.AD_TYPE_VIDEO
                        mAdapter.addData(insertPos, item)
                    }
                    TTAdConstant.IMAGE_MODE_SMALL_IMG -> {
                        item.itemType = NewsMultiItem.AD_TYPE_SMALL_IMG
                        mAdapter.addData(insertPos, item)
                    }
                }

                LogUtils.dTag("广告1", "数据条数 包含广告" + data?.size)
            }

        })
    }

    private fun setData(data: ArrayList<NewsMultiItem>, page: Int) {

        mAdapter.addData(data)

    }

    /**
     * The presenter's share result, carrying the share URL. A null value only closes the dialog.
     * For shareType 1, the share sheet opens with the current fields, and a completed share by a
     * logged-in user reports the SHARE_NEWS daily task.
     */
    override fun shareShow(baseBean: String?) {
        WaitDialog.dismiss()
        LogUtils.d("news detail share url: " + baseBean)
        LogUtils.dTag("share", "news detail share url: " + baseBean)

        baseBean?.let {
            shareUrl = it
            if (shareType == 1) {
                ShareUtils.getInstance().click(this, R.id.share_wechat, getShareParams(), 1)
                        .setOnShareListener(object : OnShareListener {
                            override fun onComplete() {
                                if (UserSession.isLogin()) {
                                    mPresenter.doShareTask(this@EventDetailByHybridActivity, DailyTaskUtils.doTask(DailyTaskUtils.SHARE_NEWS))
                                }
                            }

                        })
            }
        }
    }

    /**
     * Shares as a web page. An empty content falls back to the title, and an empty image falls
     * back to the intent's default image. So title "T", empty content and empty image give text
     * "T" and the default image.
     */
    private fun getShareParams(): ShareParams {
        val params = ShareParams()
        params.shareType = Platform.SHARE_WEBPAGE
        params.title = shareTitle
        params.text = if (StringUtils.isEmpty(shareContent)) shareTitle else shareContent
        params.url = shareUrl
        LogUtils.dTag("share", shareUrl)
        params.imageUrl = if (StringUtils.isEmpty(shareImgeUrl)) defaultShareImage else shareImgeUrl
        return params
    }


    /**
     * When hideDetailBottomAd is set, three page elements are hidden and the script results are
     * ignored. The content and image scripts run after that. A script that fails or finds nothing
     * reports "null", which the callbacks treat as no result.
     */
    private fun doJsFilter() {
        if (newsItem.hideDetailBottomAd) {
            val hideViews = listOf("javascript:document.getElementById('news_check').style.display='none'",//文章底部版权声明
                    "document.getElementsByClassName('xszh-toindex')[0].style.display='none'",//聚合号和点开看看底部//点开看看部分
                    "document.getElementsByClassName('articledown-wrap')[0].style.display='none'")//宙斯新闻//聚合号和点开看看底部  网易号

            hideViews.forEach {
                mWebView.evaluateJavascript(it) { s ->

                }
            }
        }
        val shareJsContent = listOf("document.querySelector('#content>p.section.txt:first-child').innerText",//正常图文,第一段
                "document.getElementsByClassName('section txt')[0].innerText",
                "document.getElementsByClassName('section txt')[1].innerText"
        )
        getShareContent(shareJsContent, 0)

        val shareJsImage = listOf("javascript:document.querySelector('.section img').src")
        getShareImage(shareJsImage, 0)
    }

    /**
     * The page returns its share info as a JSON string holding JSON, so the value is unwrapped
     * twice. First JsonParser gives the inner text, for example {"title":"T",...}, and then Gson
     * maps that text to NewsNativeBean. Any missing value or parse error shows the failure toast.
     * On success, all share fields and newsId are replaced before requestShare.
     */
    private fun doNativeNewsJs(shareType: Int) {
        mWebView.evaluateJavascript("javascript:landPage.getShareInfo()") { s ->
            if (!StringUtils.isEmpty(s) && !StringUtils.equals(s, "null")) {
                try {
                    LogUtils.dTag("test_", " value : $s")
                    val gson = Gson()
                    val jsonParser = JsonParser()
                    val element = jsonParser.parse(s)
                    LogUtils.dTag("test_", " gson : " + element.asString)

                    val newsNativeBean = gson.fromJson<NewsNativeBean>(element.asString, NewsNativeBean::class.java)

                    shareTitle = newsNativeBean.title
                    shareImgeUrl = newsNativeBean.image
                    shareContent = newsNativeBean.desc
                    newsId = newsNativeBean.newsId
                    shareParamsUrl = newsNativeBean.link
                    requestShare(shareType)
                } catch (e: Exception) {
                    ToastUtils.showShort("分享失败,试试其他文章~")
                }

            } else {
                ToastUtils.showShort("分享失败,试试其他文章~")
            }
        }
    }

    private fun doNativeJs(js: String, key: String) {
        mWebView.evaluateJavascript(js) { s ->
            if (!StringUtils.isEmpty(s) && !StringUtils.equals(s, "null")) {
                when (key) {

                    "content" -> {
                        shareContent = s
                    }
                    "image" -> {
                        shareImgeUrl = s

                    }
                    "title" -> {
                        shareTitle = s
                    }
                }
            }
        }
    }

    /**
     * Strips one pair of surrounding quotes, and accepts the value only when isImage passes. The
     * next script is tried only while shareImgeUrl is still empty, so a value set earlier ends the
     * chain.
     */
    private fun getShareImage(js: List<String>, index: Int) {
        mWebView.evaluateJavascript(js[index]) { s ->
            var url = s
            if (!StringUtils.isEmpty(url) && !StringUtils.equals(url, "null")) {
                if (url.startsWith("\"")) { //去掉首尾的双引号
                    url = url.substring(1, url.length - 1)
                }
                if (isImage(url)) {
                    shareImgeUrl = url
                }
            }
            if (StringUtils.isEmpty(shareImgeUrl) && index < js.size - 1) {
                getShareImage(js, index + 1)
            }
        }
    }

    /**
     * evaluateJavascript returns JSON-encoded text. One layer is stripped, so "\"Hi\"" gives Hi
     * and ["a"] gives a, while escape sequences stay as they are. The next selector is tried only
     * while shareContent is empty.
     */
    private fun getShareContent(js: List<String>, index: Int) {
        mWebView.evaluateJavascript("javascript:" + js[index]) { s ->
            LogUtils.d("EventDetailByHybridActivity", "onReceiveValue: $s   ----index $index")
            var content = s
            if (!StringUtils.isEmpty(content) && !StringUtils.equals(content, "null")) {
                if (content.startsWith("\"")) { //去掉首尾的双引号
                    content = content.substring(1, content.length - 1)
                } else if (content.startsWith("[\"")) {
                    content = content.substring(2, content.length - 2)
                }
                shareContent = content
                LogUtils.d("EventDetailByHybridActivity", "onReceiveValue shareContent : $shareContent")
            }
            if (shareContent.isEmpty() && index < js.size - 1) {
                getShareContent(js, index + 1)
            }

        }
    }

    /**
     * Matches only all-lowercase or all-uppercase extensions at the very end, so ".Jpg" fails, and
     * so does "a.jpg?w=1".
     */
    private fun isImage(url: String): Boolean {
        return (url.endsWith(".png")
                || url.endsWith(".PNG") || url.endsWith(".jpg") || url.endsWith(".JPG")
                || url.endsWith(".jpeg") || url.endsWith(".JPEG") || url.endsWith(".gif")
                || url.endsWith(".GIF"))
    }

    /**
     * Returning true opts this screen into EventBus, which onLoginEvent relies on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * The hardware back key leaves through onBackPressedSupport without walking the web history,
     * unlike iv_back.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedSupport()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * The web view is stopped and destroyed before super.onDestroy. The reward helper is released
     * only if a page start ever built it.
     */
    override fun onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading()
            val webSettings = mWebView.getSettings()
            webSettings.javaScriptEnabled = false
            mWebView.clearHistory()
            mWebView.clearView()
            mWebView.removeAllViews()
            mWebView.destroy()
        }
        if (::mRewardHelper.isInitialized) {
            mRewardHelper.destroy()
            mRewardHelper.destoryProgressbar()
        }
        super.onDestroy()
    }

    /**
     * Checks the visible children top to bottom, and skips any child less than 75% visible: a 400
     * px item showing 280 px is below 300 and is skipped. The first video player found ends the
     * loop, whether or not it started.
     */
    private fun playVideo(recyclerView: RecyclerView?) {
        if (recyclerView == null) {
            return
        }
        recyclerView.post {
        }

        val layoutManager = recyclerView.layoutManager as RecyclerViewBugLayoutManager
        val firstItemPosition: Int
        val lastItemPosition: Int

        firstItemPosition = layoutManager.findFirstVisibleItemPosition()
        lastItemPosition = layoutManager.findLastVisibleItemPosition()

        if (firstItemPosition > lastItemPosition) {
            return
        }

        for (i in firstItemPosition..lastItemPosition) {
            // getChildAt counts from the first visible child, hence the offset from
            // firstItemPosition.
            val localItemView = layoutManager.getChildAt(i - firstItemPosition) ?: continue
            val location = IntArray(2)
            localItemView.getLocationOnScreen(location)
            val rect = Rect()
            localItemView.getLocalVisibleRect(rect)
            if (rect.bottom - rect.top < localItemView.height * 0.75f) {
                continue
            }

            val view = localItemView.findViewById<View>(R.id.video_player)
            if (view != null) {
                if (view is CustomVideoPlayerV2) {

                    //未播放(0)或播放出错(7)时自动播放
                    if (view.getCurrentState() == 0 || view.getCurrentPlayer().currentState == 7) {
                        view.startAutoPlay()
                    }
                    break
                }
            }
        }
    }

    /**
     * LOGIN_CALLBACK restarts the countdown after login; without a helper it is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(eventBean: MessageEvent) {
        if (eventBean.code == MessageEvent.LOGIN_CALLBACK) {
            if (::mRewardHelper.isInitialized) {
                mRewardHelper.startRewardCountDown()
            }
        }
    }
    /**
     * Returns true, so the web view does not load the URL itself, except in the fallback branch. A
     * URL equal to the last started page is reloaded in this view. An .apk link goes to the system
     * ACTION_VIEW handler. A null URL is just consumed.
     */
    private inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.apply {
                if (StringUtils.equals(startUrl,url)){
                    LogUtils.d("shouldOverrideUrlLoading","true: $url")
                    mWebView.loadUrl(url)
                }else if (this.endsWith(".apk")){
                    LogUtils.d("shouldOverrideUrlLoading","false: $url")
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.flags=805306368
                    startActivity(intent)
                }else{
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
            LogUtils.d("EventDetailByHybridActivity","shouldOverrideUrlLoading url: $url")
            return true
        }
        /**
         * The DOM scripts run only for URLs with the host substring checked here and a channel
         * other than 5. A logged-in user reports the read task with signed parameters on each
         * finished page.
         */
        override fun onPageFinished(webView: WebView?, url: String?) {
            LogUtils.dTag("EventDetailByNativeActivity_onPageFinished", "onPageFinished url: " + url + "  title :" + webView?.title)

            url?.let {

                if (::mWebView.isInitialized && it.contains("//mini.eastday.com/") && newsItem.channel != 5) {
                    doJsFilter()
                }

                if (UserSession.isLogin()) {

                    val paramsDic = HashMap<String, Any>().apply {
                        put("readChannel", newsItem.channel)
                        put("newsId", newsId)
                        put("newsTitle", newsItem.newsTitle)
                        put("newsColumnId", columnId)
                    }
                    // The signature is computed over the sorted map before "sign" is added, so it
                    // never covers itself. A null signature throws at the non-null assertion.
                    val sign = SignUtils.sign(paramsDic.toSortedMap())
                    paramsDic["sign"] = sign!!
                    mPresenter.doReadTask(this@EventDetailByHybridActivity, paramsDic)
                }
            }

            super.onPageFinished(webView, url)
        }

        /**
         * Stores the URL as both startUrl and the share URL. A "mobile/abc123.html" path gives
         * newsId "abc123". "news_detail.html?newsId=42&readChannel=1" gives "42": it skips the
         * seven characters of "newsId=" and ends at "&readChannel", or at the end of the URL if
         * that is absent. Matching pages show the read view and build a new reward helper; other
         * pages hide the read view.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            LogUtils.dTag("EventDetailByNativeActivity_onPageStarted", "onPageStarted url: $url" + "  title :" + view?.title)
            url?.apply {
                shareParamsUrl = url
                startUrl= url
                if (url.contains("//mini.eastday.com/")||url.contains("news_detail.html")) {
                    var idString = ""
                    if (url.contains("//mini.eastday.com/mobile") && url.contains(".html")) {
                        idString = url.substring(indexOf("mobile/") + 7, indexOf(".html"))
                        LogUtils.dTag("EventDetailByNativeActivity_onPageStarted", "url:$url" + " - newsId:" + idString)
                        newsId = idString
                    } else if(url.contains("news_detail.html")){
                        val end = indexOf("&readChannel").let { if (it < 0) length else it }
                        idString = url.substring(lastIndexOf("newsId=")+1, end)
                        LogUtils.dTag("EventDetailByNativeActivity_onPageStarted", "newsId:" + idString)
                        newsId = url.substring(lastIndexOf("newsId=")+7, end)
                    }
                    view_read.visibility = View.VISIBLE
                    showReadReward()
                } else {
                    view_read.visibility = View.GONE
                }
            }

            super.onPageStarted(view, url, favicon)
        }



    }

    /**
     * The progress bar is hidden at 100 and otherwise shown with the current value.
     */
    private inner class MyWebChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: com.tencent.smtt.sdk.WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (progress_bar != null) {
                if (newProgress == 100) {
                    progress_bar.visibility = View.GONE//加载完网页进度条消失
                } else {
                    progress_bar.visibility = View.VISIBLE//开始加载网页时显示进度条
                    progress_bar.setProgress(newProgress)//设置进度值
                }
            }

        }

        /**
         * A non-empty title without "/" becomes both the header text and the share title. A title
         * containing "/" clears the header but keeps the earlier share title. A null title changes
         * nothing.
         */
        override fun onReceivedTitle(view: com.tencent.smtt.sdk.WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            LogUtils.dTag("title", title)
            title?.apply {
                if (!StringUtils.isEmpty(this) && !this.contains("/")) {
                    tv_title.text = this
                    shareTitle = this
                } else {
                    tv_title.text = ""
                }
            }

        }



    }

    /**
     * Reports page entry and the start of timing, then sends an app time record with type "0".
     * onPause sends the matching record with type "1".
     */
    override fun onResume() {
        super.onResume()
        requestNewIdMd(
            FlagBean.MD_ZX,
            FlagBean.MD_PAGEID_ZX_2,
            FlagBean.MD_SLOT_NEWS,
            "0",//无
            FlagBean.MD_TYPE_1
        )
        requestTimeMd(FlagBean.MD_ZX, FlagBean.MD_PAGEID_ZX_2, FlagBean.MD_TIME_TYPE_INT)
        val params = HashMap<String,String>()

        val deviceId = SPUtils.getInstance().getString("device_id")
        params.put("systemId",deviceId)
        params.put("userId",UserSession.getUserId())
        params.put("type","0")
        params.put("busType","1")
        mPresenter.getAppSaveTime(params)

    }

    override fun onPause() {
        super.onPause()
        requestTimeMd(FlagBean.MD_ZX, FlagBean.MD_PAGEID_ZX_2, FlagBean.MD_TIME_TYPE_OUT)
        val params = HashMap<String,String>()

        val deviceId = SPUtils.getInstance().getString("device_id")
        params.put("systemId",deviceId)
        params.put("userId",UserSession.getUserId())
        params.put("type","1")
        params.put("busType","1")
        mPresenter.getAppSaveTime(params)
    }
}
