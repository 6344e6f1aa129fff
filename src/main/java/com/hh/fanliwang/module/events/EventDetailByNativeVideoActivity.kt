/*
 * Shows a news item as a web article with a native video player above it, pays a reading reward
 * tied to video playback, and shares the article. getIntent fills item, columnId and newsId, then
 * init builds the reward helper, loads the article in the WebView, wires the buttons and starts
 * the video. WebView callbacks and injected scripts keep the shared share fields (shareTitle,
 * shareContent, shareImgeUrl, shareParamsUrl, newsId) up to date. requestShare sends these to the
 * presenter, and its shareShow callback opens the share sheet. Video callbacks, the page's
 * JavaScript bridge and lifecycle events start, pause or resume the reward helper based on the
 * progress view's status.
 */
package com.hh.fanliwang.module.events

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface

import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.api.ShareParams

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.constant.FlagBean
import com.hh.fanliwang.event.MessageEvent
import com.hh.fanliwang.listener.OnShareListener
import com.hh.fanliwang.module.auth.LoginActivity
import com.hh.fanliwang.module.events.contract.EventDetailContract
import com.hh.fanliwang.module.events.presenter.EventDetailPresenter
import com.hh.fanliwang.network.api.UserSession
import com.hh.fanliwang.network.entity.EventListBean
import com.hh.fanliwang.network.entity.WebNativeBean
import com.hh.fanliwang.network.entity.WebShareBean
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.network.entity.event.NewsAd
import com.hh.fanliwang.network.entity.event.NewsNativeBean
import com.hh.fanliwang.network.trace.TraceBizTypeEnum
import com.hh.fanliwang.network.trace.TraceUtils
import com.hh.fanliwang.utils.DailyTaskUtils
import com.hh.fanliwang.utils.ShareUtils
import com.hh.fanliwang.utils.SignUtils
import com.hh.fanliwang.utils.Skip
import com.hh.fanliwang.utils.Utils
import com.hh.fanliwang.utils.VideoRewardHelper
import com.hh.fanliwang.widget.TitleView
import com.hh.fanliwang.widget.news.read_reward.TaskProgressView
import com.kongzue.dialog.v2.WaitDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.activity_event_detail_by_native_video.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EventDetailByNativeVideoActivity : BaseMvpActivity<EventDetailPresenter>(),
    EventDetailContract.View {
    /**
     * Set in getIntent and read by every init step, so the intent must carry an "item" extra. The
     * setVideoInfo bridge call replaces it, so later shares and onResume use the new item.
     */
    lateinit var item: EventListBean.News
    private lateinit var mRewardHelper: VideoRewardHelper
    private var mWebShareBean: WebShareBean? = null
    /**
     * 1 means friends and 2 means moments. It stays at its last value, and shareShow opens the
     * share sheet only when it is 1 or 2.
     */
    private var shareType: Int = 0
    /**
     * Passed to the option builder as the player's play tag.
     */
    val TAG_ADAPTER = "NewsAdapter"
    private var columnId = ""
    private var shareContent = ""
    private var shareUrl = ""
    /**
     * Sent to the presenter as the share link. onPageStarted overwrites it with each page URL that
     * starts loading, and doNativeNewsJs overwrites it with the page-supplied link.
     */
    private var shareParamsUrl = ""
    /**
     * requestShare resets this from the item's images before it sends the request, so that value
     * is the one the presenter receives.
     */
    private var shareImgeUrl = ""
    /**
     * Fallback image in getShareParams when shareImgeUrl is empty.
     */
    private var defaultShareImage = ""
    private var shareTitle = ""
    /**
     * Starts as item.newsId. onPageStarted replaces it with the id parsed from matching article
     * URLs, and doNativeNewsJs replaces it with the id the page reports.
     */
    private var newsId = ""
    /**
     * The last URL seen by onPageStarted. shouldOverrideUrlLoading reloads a link in place when
     * the link equals it.
     */
    private var startUrl=""
    /**
     * Host of the item's first article URL. isTrustedPage requires the current page to have this
     * same host before it hands out user data.
     */
    private var newsHost: String? = null
    /**
     * The first setVideoInfo call from the page only sets this flag and is ignored. Only later
     * calls swap the video.
     */
    var isClickItemClick=false

    override fun useEventBus(): Boolean {
        return true
    }

    override fun createPresenter(): EventDetailPresenter {
        return EventDetailPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_event_detail_by_native_video
    }

    /**
     * Leaves item uninitialised when there are no extras, and init would then fail on its first
     * read of item.
     */
    override fun getIntent(intent: Intent?) {
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                item = extras.getSerializable("item") as EventListBean.News
                columnId = extras.getString("columnId")
                newsId = item.newsId
                defaultShareImage = extras.getString("share_image_default")
            }
        }
    }

    /**
     * The reward helper must exist before initVideo, because initVideo starts playback and the
     * player callbacks call mRewardHelper straight away.
     */
    override fun init() {
        //广告收益区域初始化
        showReadReward()

        initWebView()

        initListener()

        initVideo()
    }


    private fun showReadReward() {
        // The helper drives the progress circle, the tip text, its wrapper and the coin view
        // handed in here.
        mRewardHelper = VideoRewardHelper(
            this,
            task_progress_view, read_tips, tips_wrapper, read_coin_view
        )
        //设置新闻ID
        if (newsId.isNotEmpty()) {
            mRewardHelper.setNewsId(newsId)
        }

        // A tap opens the rules page when the user is logged in; otherwise it opens login.
        task_progress_view.setOnProgressClickListener(object :
            TaskProgressView.OnProgressClickListener {
            override fun onClick() {
                if (UserSession.isLogin()) {
                    //做任务
                    MobclickAgent.onEvent(this@EventDetailByNativeVideoActivity, "17")
                    Skip.skipBannerWeb(
                        this@EventDetailByNativeVideoActivity,
                        "http://c.newsapp.example/app-h5/1.0.3/news_rules.html"
                    )
                } else {
                    //登录
                    startActivity(LoginActivity::class.java)
                }
            }
        })
    }


    private fun initWebView() {
        // Only imageType 3 shows the player. initVideo still configures and starts playback for
        // every other type.
        if (item.imageType==3){
            custom_video_player.visibility=View.VISIBLE
        }else{
            custom_video_player.visibility=View.GONE
        }
        detail_web.isScrollbarFadingEnabled = false
        //隐藏水平滚动条
        detail_web.isHorizontalScrollBarEnabled = false
        detail_web.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true//开启 DOM storage API 功能
        }
        // A null outNewsUrl parses as "", whose host is null. isTrustedPage then rejects every
        // page, because it requires a non-null host.
        newsHost = Uri.parse(item.outNewsUrl ?: "").host
        detail_web.loadUrl(item.outNewsUrl)
        detail_web.webViewClient = MyWebViewClient()
        detail_web.webChromeClient = MyWebChromeClient()
        // Exposes MyInterface to page scripts as window.android, so the page calls
        // android.showInterface(json).
        detail_web.addJavascriptInterface(
            MyInterface(),
            "android"
        )
    }

    private fun initVideo() {
        //增加封面
        if (item.imageList != null && item.imageList.size > 0) {
            custom_video_player.setPosterUrl(item.imageList[0])
        }
        //设置全屏按钮
        custom_video_player.enlargeImageRes=R.drawable.icon_video_full_screen
        custom_video_player.shrinkImageRes=R.drawable.icon_video_small_screen

        if (item.imageList != null && item.imageList.size > 0) {
            custom_video_player.setPosterUrl(item.imageList[0])
        }
        val gsyVideoOption: GSYVideoOptionBuilder
        // Sent as request headers for the video URL through setMapHeadData. setVideoInfo rebuilds
        // the same map when it swaps the video.
        val map = HashMap<String, String>()
        map["ee"] = "33"
        gsyVideoOption = GSYVideoOptionBuilder()
            .setIsTouchWiget(false)
        // No caching while playing, auto-rotate, landscape lock in fullscreen, no Wi-Fi prompt,
        // and controls that hide after 1000 ms.
        gsyVideoOption.setUrl(item.videoUrl)
            .setCacheWithPlay(false)
            .setRotateViewAuto(true)
            .setLockLand(true)
            .setPlayTag(TAG_ADAPTER)
            .setNeedShowWifiTip(false)
            .setMapHeadData(map)
            .setDismissControlTime(1000)
            .setShowFullAnimation(false)
            .setNeedLockFull(false)
            .build(custom_video_player)

        // startWindowFullscreen is called with false to keep the action bar and true to hide the
        // status bar.
        custom_video_player.fullscreenButton.setOnClickListener(View.OnClickListener {
            //第一个参数是否隐藏actionbar，第二个参数是否隐藏statusbar
            custom_video_player.startWindowFullscreen(
                this@EventDetailByNativeVideoActivity,
                false,
                true
            )
        })
        // Maps player events onto the reward timer. Stop, auto-complete and fullscreen stop pause
        // it; resume and fullscreen resume resume it.
        custom_video_player.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                LogUtils.d("onPrepared")
                // Status 2 leaves the helper untouched, status 3 resumes it, and any other status
                // starts it from scratch.
                if (task_progress_view.circleProgress.currentStatus==2){
                    return
                }
                if (task_progress_view.circleProgress.currentStatus==3){
                    LogUtils.d("onPrepared----resume")
                    mRewardHelper.resume()
                }else{
                    LogUtils.d("onPrepared----start")
                    mRewardHelper.start()
                }
            }
            override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                super.onClickStartIcon(url, *objects)
                // The start icon only resumes an existing timer (status 3). A fresh start is left
                // to onPrepared.
                if (task_progress_view.circleProgress.currentStatus==3){
                    mRewardHelper.resume()
                }
            }
            override fun onClickStop(url: String?, vararg objects: Any?) {
                super.onClickStop(url, *objects)
                mRewardHelper.pause()
            }

            override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                super.onEnterFullscreen(url, *objects)
            }

            override fun onClickResume(url: String?, vararg objects: Any?) {
                super.onClickResume(url, *objects)
                mRewardHelper.resume()
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                mRewardHelper.pause()
            }

            override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
                super.onClickStopFullscreen(url, *objects)
                mRewardHelper.pause()
            }

            override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
                super.onClickResumeFullscreen(url, *objects)
                mRewardHelper.resume()
            }
        })

        startPlay()
    }

    /**
     * Seeking to 0 before startPlayLogic makes a swapped-in video play from its beginning. This is
     * called from initVideo and from setVideoInfo.
     */
    fun startPlay(){
        //设置视频开始播点
        custom_video_player.setSeekOnStart(0)
        custom_video_player.startPlayLogic()
    }

    private fun initListener() {
        tv_title.setListener(object : TitleView.OnBackListener {
            override fun onBackListener(view: View) {
                onBackPressedSupport()
            }
        })

        // Buttons pass 1 (friends) or 2 (moments). requestShare stores this as shareType, and
        // shareShow reads it back.
        share_wechat.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (Utils.isFastClick()) {
                    requestShare(1)
                }
            }
        })

        share_circle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (Utils.isFastClick()) {
                    requestShare(2)
                }
            }
        })

        // Logged-in users get no action from this tap; only logged-out users are sent to login.
        tips_wrapper.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!UserSession.isLogin()) {
                    startActivity(LoginActivity::class.java)
                }
            }
        })
    }

    /**
     * Shows a wait dialog that only shareShow or showError dismiss. A type other than 1 or 2
     * traces nothing and keeps the previous shareType.
     */
    private fun requestShare(type: Int) {
        WaitDialog.show(this, "创建分享...")
        when (type) {
            //分享到微信好友
            1 -> {
                TraceUtils.trace(TraceBizTypeEnum.EVENT_SHARE_WE_CHAT.bizType, item.outNewsUrl)
                shareType = 1
            }
            //分享到朋友圈
            2 -> {
                TraceUtils.trace(TraceBizTypeEnum.EVENT_SHARE_CIRCLE.bizType, item.outNewsUrl)
                shareType = 2
            }
        }

        // The first list image wins, with item.image as the fallback. This replaces any image
        // found earlier by page scripts.
        if (item.imageList != null && item.imageList.size > 0) {
            shareImgeUrl = item.imageList[0]
        } else {
            shareImgeUrl = item.image
        }

        // The presenter answers through shareShow with the final link, or through showError.
        mPresenter.share(
            newsId, columnId,
            item.channel.toString(), shareParamsUrl, shareType.toString(),
            shareTitle, shareImgeUrl, shareContent
        )
    }

    /**
     * A null URL only dismisses the dialog. Otherwise the view id passed here picks the target:
     * share_wechat for type 1 and share_circle for type 2.
     */
    override fun shareShow(url: String?) {
        WaitDialog.dismiss()
        LogUtils.d("news detail share url: $url")
        LogUtils.dTag("share", "news detail share url: $url")
        if (url != null) {
            shareUrl = url
            if (shareType == 1 || shareType == 2) {
                //分享到微信
                ShareUtils.getInstance().click(
                    this@EventDetailByNativeVideoActivity,
                    if (shareType == 1) R.id.share_wechat else R.id.share_circle,
                    getShareParams(),
                    1
                ).setOnShareListener(object : OnShareListener {
                    // A completed share counts toward the daily share task, but only for a
                    // logged-in user.
                    override fun onComplete() {
                        if (UserSession.isLogin()) {
                            mPresenter.doShareTask(
                                this@EventDetailByNativeVideoActivity,
                                DailyTaskUtils.doTask(DailyTaskUtils.SHARE_NEWS)
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * Also clears the wait dialog left open by a failed share request.
     */
    override fun showError(msg: String?, isNetError: Boolean) {
        ToastUtils.showShort(msg)
        WaitDialog.dismiss()
    }

    /**
     * These contract callbacks have no effect on this screen.
     */
    override fun showRecommentNews(result: EventListBean?) {
    }

    override fun getNewsAd(infos: MutableList<NewsAd>?) {
    }

    override fun showNetworkErrorView() {
    }

    /**
     * Called by the presenter to start the reward timer.
     */
    override fun initCoinIncomeAnim() {
        mRewardHelper.start()

    }
    /**
     * Back is consumed here so that onBackPressedSupport handles it, the same path the title bar's
     * back button uses.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //返回键交给onBackPressedSupport处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedSupport()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The text falls back to the title. For example, empty shareContent with shareTitle "Storm"
     * sends "Storm". The image falls back to defaultShareImage.
     */
    private fun getShareParams(): ShareParams {
        val params = ShareParams()
        params.shareType = Platform.SHARE_WEBPAGE
        params.title = item.newsTitle
        params.text = if (StringUtils.isEmpty(shareContent)) shareTitle else shareContent
        params.url = shareUrl
        LogUtils.dTag("share", shareUrl)
        params.imageUrl =
            if (StringUtils.isEmpty(shareImgeUrl)) defaultShareImage else shareImgeUrl
        return params
    }

    /**
     * When the item asks to hide the bottom ad, this hides three page elements and discards the
     * script results. It then gathers share text and an image from the page.
     */
    private fun doJsFilter() {
        if (item.hideDetailBottomAd) {
            val jsList = mutableListOf<String>()
            //点击全文阅读
            jsList.add("javascript:document.getElementById('news_check').style.display='none'")
            jsList.add("document.getElementsByClassName('xszh-toindex')[0].style.display='none'")
            jsList.add("document.getElementsByClassName('articledown-wrap')[0].style.display='none'")
            for (s in jsList) {
                detail_web.evaluateJavascript(s, object : ValueCallback<String> {
                    override fun onReceiveValue(p0: String?) {
                    }
                })
            }
        }

        // Selectors are tried in list order, and getShareContent stops at the first one that
        // leaves shareContent non-empty.
        val shareContentList = mutableListOf<String>()
        //第一段文字内容
        shareContentList.add("document.querySelector('#content>p.section.txt:first-child').innerText")
        //第二段文字内容
        shareContentList.add("document.getElementsByClassName('section txt')[0].innerText")
        shareContentList.add("document.getElementsByClassName('section txt')[1].innerText")
        getShareContent(shareContentList, 0)

        val shareImageList = mutableListOf<String>()
        shareImageList.add("javascript:document.querySelector('.section img').src")
        getShareImage(shareImageList, 0)
    }

    /**
     * Asks the page for its share info. The result arrives as a JSON-encoded string: the escaped
     * quotes are unescaped and the outer quotes stripped, so "{\"title\":\"A\"}" becomes
     * {"title":"A"} before Gson parses it. The parsed fields overwrite the share state, then
     * requestShare runs. An empty, "null" or unparsable result only shows the failure toast.
     */
    private fun doNativeNewsJs(type: Int) {
        detail_web.evaluateJavascript("javascript:landPage.getShareInfo()") {
            if (!StringUtils.isEmpty(it) && !StringUtils.equals("null", it)) {
                try {
                    var temp = it.replace("\\\"", "\"")
                    if (temp.startsWith("\"") && temp.endsWith("\"")) {
                        temp = temp.substring(1, temp.length - 1)
                    }
                    LogUtils.dTag("test_", temp)
                    val newNativeBean = Gson().fromJson<NewsNativeBean>(temp, NewsNativeBean::class.java)
                    shareTitle=newNativeBean.title
                    shareImgeUrl=newNativeBean.image
                    shareContent=newNativeBean.desc
                    newsId=newNativeBean.newsId
                    shareParamsUrl=newNativeBean.link

                    requestShare(type)

                } catch (e: Exception) {
                    ToastUtils.showShort("分享失败,试试其他文章~")
                }
            } else {
                ToastUtils.showShort("分享失败,试试其他文章~")
            }
        }
    }

    /**
     * Stores the raw script result, quotes included, in the field named by key. Unknown keys and
     * empty or "null" results change nothing.
     */
    private fun doNativeJs(js: String, key: String) {
        detail_web.evaluateJavascript(js) {
            if (!StringUtils.isEmpty(it) && !StringUtils.equals("null", it)) {
                when (key) {
                    "content" -> shareContent = it
                    "image" -> shareImgeUrl = it
                    "title" -> shareTitle = it
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Recursive fallback: each script result has its surrounding quotes stripped and is kept only
     * if isImage accepts it. The next script runs only while shareImgeUrl is still empty, so a
     * value already set stops the chain.
     */
    private fun getShareImage(js: MutableList<String>, index: Int) {
        detail_web.evaluateJavascript(js[index]) {
            if (!StringUtils.isEmpty(it) && !StringUtils.equals("null", it)) {
                var imageUrl = it
                if (imageUrl.startsWith("\"")) {
                    imageUrl = imageUrl.substring(1, imageUrl.length - 1)
                }
                if (isImage(imageUrl)) {
                    shareImgeUrl = imageUrl
                }
            }

            if (StringUtils.isEmpty(shareImgeUrl) && index < js.size - 1) {
                getShareImage(js, index + 1)
            }
        }
    }

    /**
     * Prefixes each selector with "javascript:". A quoted result loses its outer quote characters;
     * a result starting with [" is cut by 2 at the front and 3 at the end. Moves to the next
     * selector only while shareContent is empty.
     */
    private fun getShareContent(js: MutableList<String>, index: Int) {
        detail_web.evaluateJavascript("javascript:${js[index]}") {
            LogUtils.d(
                "EventDetailByHybridActivity",
                "onReceiveValue: $it   ----index $index"
            )
            if (!StringUtils.isEmpty(it) && !StringUtils.equals("null", it)) {
                var temp = it
                if (temp.startsWith("\"")) {
                    temp = temp.substring(1, temp.length - 1)
                } else if (temp.startsWith("[\"")) {
                    temp = temp.substring(2, temp.length - 3)
                }
                shareContent = temp
                LogUtils.d(
                    "EventDetailByHybridActivity",
                    "onReceiveValue shareContent : $shareContent"
                )
            }

            if (shareContent.isEmpty() && index < js.size - 1) {
                getShareContent(js, index + 1)
            }
        }
    }

    /**
     * A plain suffix check, so only all-lower or all-upper extensions match. "a.Jpg" and
     * "a.png?x=1" are both rejected.
     */
    private fun isImage(url: String): Boolean {
        return url.endsWith(".png") || url.endsWith(".PNG") || url.endsWith(".jpg") || url.endsWith(
            ".JPG"
        ) || url.endsWith(".jpeg") || url.endsWith(".JPEG") || url.endsWith(".gif") ||
                url.endsWith(".GIF")
    }

    /**
     * Returns true, meaning handled here, for a reload of startUrl, for .apk links and for a null
     * URL. Everything else goes to the default handling.
     */
    private inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null) {
                if (StringUtils.equals(startUrl, url)) {//与当前页面地址相同则在本页加载，apk链接交给系统处理
                    LogUtils.d("shouldOverrideUrlLoading", "true: $url")
                    detail_web.loadUrl(url)
                } else if (url.endsWith(".apk")){
                    LogUtils.d("shouldOverrideUrlLoading", "false: $url")
                    // .apk links open through the system ACTION_VIEW intent in a new task and
                    // never load in the WebView.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                }else {
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
            LogUtils.d("EventDetailByHybridActivity", "shouldOverrideUrlLoading url: $url")
            return true
        }

        /**
         * Runs the page filter only on article pages from the matched host, and skips it for
         * channel 5. Logged-in users then report the read.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            LogUtils.dTag(
                "EventDetailByNativeActivity_onPageFinished",
                "onPageFinished url: $url  title :${view?.title}"
            )
            if (url != null) {
                if (detail_web != null && url.contains("//mini.eastday.com/")) {
                    if (item.channel != 5) {
                        doJsFilter()
                    }
                }

                if (UserSession.isLogin()) {
                    val map = HashMap<String, Any>()
                    map["readChannel"] = item.channel
                    map["newsId"] = newsId
                    map["newsTitle"] = item.newsTitle
                    map["newsColumnId"] = columnId
                    // The sign is computed over the four fields in key order (newsColumnId,
                    // newsId, newsTitle, readChannel). It is added afterwards, so it does not sign
                    // itself.
                    val sign = SignUtils.sign(map.toSortedMap())
                    map["sign"] = sign

                    mPresenter.doReadTask(this@EventDetailByNativeVideoActivity,  map)
                }
            }
            super.onPageFinished(view, url)
        }

        /**
         * Every page start records its URL for sharing and for reload matching, then takes the
         * news id from the URL. For example, ".../mobile/abc123.html" gives "abc123", and
         * "news_detail.html?newsId=42&readChannel=1" gives "42".
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            LogUtils.dTag(
                "EventDetailByNativeActivity_onPageStarted",
                "onPageStarted url: $url  title :${view?.title}"
            )
            if (url != null) {
                shareParamsUrl=url
                startUrl=url
                if (url.contains("//mini.eastday.com/") || url.contains("news_detail.html")) {
                    if (url.contains("//mini.eastday.com/mobile") && url.contains(".html")) {
                        LogUtils.dTag(
                            "EventDetailByNativeActivity_onPageStarted",
                            "url:$url - newsId:${
                                url.substring(
                                    url.indexOf("mobile/") + 7,
                                    url.indexOf(".html")
                                )
                            }"
                        )
                        newsId = url.substring(url.indexOf("mobile/") + 7, url.indexOf(".html"))
                    } else if (url.contains("news_detail.html")) {
                        LogUtils.dTag(
                            "EventDetailByNativeActivity_onPageStarted",
                            "newsId:${
                            url.substring(
                                url.lastIndexOf("newsId=") + 7,
                                url.indexOf("&readChannel").let { if (it < 0) url.length else it }
                            )}"
                        )
                        // Without "&readChannel" the id runs to the end of the URL. For example,
                        // "...?newsId=42" gives "42".
                        newsId = url.substring(
                            url.lastIndexOf("newsId=") + 7,
                            url.indexOf("&readChannel").let { if (it < 0) url.length else it }
                        )
                    }
                }
            }
            super.onPageStarted(view, url, favicon)
        }
    }

    private inner class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The bar shows the current progress and is hidden once loading reaches 100.
            if (progress_bar != null) {
                if (newProgress == 100) {
                    progress_bar.visibility = View.GONE
                } else {
                    progress_bar.visibility = View.VISIBLE
                    progress_bar.progress = newProgress
                }
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            LogUtils.dTag("title", title)
            if (title != null) {
                // Titles containing "/" are cleared from the title bar, and shareTitle keeps its
                // previous value in that case. For example, "a/b" shows an empty title.
                if (!StringUtils.isEmpty(title) && !title.contains("/")) {
                    tv_title.setTitle(title)
                    shareTitle = title
                } else {
                    tv_title.setTitle("")
                }
            }
        }
    }

    /**
     * The page sends JSON carrying method, callback and params. Malformed JSON is logged and
     * dropped, and unknown methods are ignored. Methods of a JavascriptInterface run off the UI
     * thread, which is why the view work below is posted to detail_web.
     */
    inner class MyInterface {
        @JavascriptInterface
        fun showInterface(json: String) {
            if (!StringUtils.isTrimEmpty(json)) {
                val bean = try {
                    Gson().fromJson<WebNativeBean>(json, WebNativeBean::class.java)
                } catch (e: JsonSyntaxException) {
                    LogUtils.e(e)
                    return
                }
                when (bean.method){
                    "getUserId"->{
                        getUserId(bean.callback)
                    }
                    "setVideoInfo"->{
                        if (!isClickItemClick){
                            isClickItemClick=true
                            return
                        }
                            detail_web.post{
                                if (!StringUtils.isTrimEmpty(bean.params)){
                                    // Pauses the reward timer when it is in status 2 before the
                                    // new video replaces the current one.
                                    if (task_progress_view.circleProgress.currentStatus==2){
                                        mRewardHelper.pause()
                                    }
                                    val map = HashMap<String, String>()
                                    map["ee"] = "33"
                                    // Replaces item with the page-supplied news, then loads its
                                    // video with the same header map and plays it from the start.
                                    item=Gson().fromJson(bean.params, EventListBean.News::class.java)
                                    custom_video_player.setUp(item.videoUrl,false,null,map,"")
                                    startPlay()
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * Answers only when the current page has the same host as the first article URL and the
     * callback is a bare dotted identifier. For example, "app.onUser" passes and "cb()" is
     * rejected.
     */
    fun getUserId(jsStr: String) {
        detail_web.post(object : Runnable {
            override fun run() {
                if (isTrustedPage() && jsStr.matches(Regex("[A-Za-z_$][\\w$.]*"))) {
                    setUserData(jsStr)
                }
            }
        })
    }

    private fun isTrustedPage(): Boolean {
        // A page with no URL yet fails the check.
        val host = Uri.parse(detail_web.url ?: return false).host
        return host != null && host == newsHost
    }


    /**
     * Calls the page function with the user JSON. For example, callBack "app.onUser" runs
     * javascript:app.onUser({...}).
     */
    fun setUserData(callBack: String) {
        val bean = UserBean()
        bean.token = UserSession.getToken()
        bean.userId = UserSession.getUserId()
        bean.versionName = "3.0.4"
        bean.deviceId = DeviceUtils.getAndroidID()
        detail_web.post { detail_web.loadUrl(String.format("javascript:%s(%s)", callBack, Gson().toJson(bean))) }
    }

    /**
     * Stops the WebView and disables its JavaScript before clearing and destroying it. Then it
     * releases the reward helper, every player and the progress view.
     */
    override fun onDestroy() {
        if (detail_web != null) {
            detail_web.stopLoading()
            detail_web.settings.javaScriptEnabled = false
            detail_web.clearHistory()
            detail_web.clearView()
            detail_web.removeAllViews()
            detail_web.destroy()
        }
        if (this::mRewardHelper.isInitialized) {
            mRewardHelper.destroy()
        }
        if (mRewardHelper != null) {
            mRewardHelper.destroy()
        }
        GSYVideoManager.releaseAllVideos()

        if (task_progress_view!=null){
            task_progress_view.destroy()
        }
        super.onDestroy()
    }

    /**
     * A login finished on another screen restarts the reward timer, provided init has built the
     * helper. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: MessageEvent) {
        // 根据不同的标志位进行不同的操作
        when (event.getCode()) {
            MessageEvent.LOGIN_CALLBACK -> {//其他页面登录成功，刷新
                if (this::mRewardHelper.isInitialized) {
                    mRewardHelper.start()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Each time the screen is shown, this reports the news entry with the current item's id, marks
     * the start of viewing time and resumes the player.
     */
    override fun onResume() {
        super.onResume()
        requestNewIdMd(FlagBean.MD_ZX, FlagBean.MD_PAGEID_ZX_2, FlagBean.MD_SLOT_NEWS,item.newsId, FlagBean.MD_TYPE_1)
        requestTimeMd(FlagBean.MD_ZX, FlagBean.MD_PAGEID_ZX_2, FlagBean.MD_TIME_TYPE_INT)
        GSYVideoManager.onResume(true)
    }
    /**
     * Marks the end of viewing time and pauses the player. The reward timer is paused only for
     * logged-in users.
     */
    override fun onPause() {
        super.onPause()
        requestTimeMd(FlagBean.MD_ZX, FlagBean.MD_PAGEID_ZX_2, FlagBean.MD_TIME_TYPE_OUT)
        GSYVideoManager.onPause()
        if (mRewardHelper!=null&&UserSession.isLogin()){
            mRewardHelper.pause()
        }
    }

}
