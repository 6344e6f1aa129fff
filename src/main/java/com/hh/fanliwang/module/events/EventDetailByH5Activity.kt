/*
 * Shows a news article in an embedded WebView, lets the reader share it to two targets, and drives
 * a reading-reward helper and reading-task reports. The presenter does the network work and
 * reports back through the EventDetailContract.View callbacks such as shareShow, showError and
 * getNewsAd. Page lifecycle callbacks keep share fields, newsId, startUrl and the reward helper up
 * to date. The share buttons fill the shared share fields, either from the page's
 * landPage.getShareInfo() or from values scraped earlier, and then call requestShare. The page can
 * request the user's identity through a JavaScript bridge named "android", which only answers
 * pages on the article's own origin.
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
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.JsonParser
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.constant.FlagBean
import com.hh.fanliwang.event.MessageEvent
import com.hh.fanliwang.listener.OnShareListener
import com.hh.fanliwang.module.auth.LoginActivity
import com.hh.fanliwang.module.events.contract.EventDetailContract
import com.hh.fanliwang.module.events.presenter.EventDetailPresenter
import com.hh.fanliwang.module.mine.MineFragment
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
import com.hh.fanliwang.utils.NewsReadRewardHelper
import com.hh.fanliwang.utils.ShareUtils
import com.hh.fanliwang.utils.SignUtils
import com.hh.fanliwang.utils.Skip
import com.hh.fanliwang.utils.Utils
import com.hh.fanliwang.widget.ScrollWebView
import com.hh.fanliwang.widget.news.read_reward.TaskProgressView
import com.kongzue.dialog.v2.WaitDialog
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.activity_event_detail_by_h5.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//h5详情页面
class EventDetailByH5Activity :BaseMvpActivity<EventDetailPresenter>(),
    EventDetailContract.View {
    /**
     * Required "item" extra set in getIntent; its outNewsUrl is both the first page loaded and the
     * origin the JS bridge is checked against.
     */
    private lateinit var item: EventListBean.News
    /**
     * Recreated on every qualifying page start by showReadReward, so code that reads it without an
     * isInitialized check assumes that has already run.
     */
    lateinit var mRewardHelper: NewsReadRewardHelper
    private var mWebShareBean: WebShareBean? = null
    /**
     * 0 until a share button is used, then 1 for share_wechat or 2 for share_circle; shareShow
     * only acts on 1 or 2.
     */
    private var shareType = 0
    val TAG_ADAPTER: String = "NewsAdapter"
    var isFirstAutoPlay = true
    /**
     * The share fields below start empty and are filled from extras, page scripts, the page title
     * and onPageStarted before requestShare sends them.
     */
    private var columnId: String = "" //栏目id
    private var shareContent: String = "" //分享的描述
    private var shareUrl: String = "" //分享相关
    private var shareParamsUrl: String = "" //分享的Url
    private var shareImgeUrl: String = "" //分享的图片
    private var defaultShareImage: String = ""//默认分享的图片
    private var shareTitle: String = ""//分享的标题
    /**
     * Starts as item.newsId, then is overwritten by the id parsed from the URL in onPageStarted or
     * by landPage.getShareInfo().
     */
    private var newsId: String = ""//新闻唯一id
    /**
     * Set to the URL of the most recent page start; shouldOverrideUrlLoading loads a matching URL
     * directly in detail_web.
     */
    private var startUrl: String = "" //h5特用
    /**
     * A null or empty list does nothing; otherwise only the first ad's URL is opened.
     */
    override fun getNewsAd(infos: MutableList<NewsAd>?) {
        if (infos != null && infos.size > 0) {
            Skip.skipBannerWeb(this, infos[0].content.adUrl)
        }
    }

    /**
     * Relies on mRewardHelper already existing, because a lateinit read before showReadReward
     * throws.
     */
    override fun initCoinIncomeAnim() {
        mRewardHelper.startRewardCountDown()
    }

    override fun createPresenter(): EventDetailPresenter {
        return EventDetailPresenter()
    }

    /**
     * Reads the extras of the launching intent; if extras are missing, item stays uninitialised
     * and initWebView would fail on item.outNewsUrl.
     */
    override fun getIntent(intent: Intent?) {
        if (intent != null) {
            val arguments = intent.extras
            if (arguments != null) {
                this.item = arguments.getSerializable("item") as EventListBean.News
                this.columnId = arguments.getString("columnId")
                // Copied from the item so share and read-task calls have an id before any page has
                // been parsed.
                this.newsId = item.newsId
                defaultShareImage = arguments.getString("share_image_default")

            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_event_detail_by_h5
    }

    /**
     * The title bar is padded by the status-bar height so its content sits below the system bar.
     */
    override fun init() {
        //title设置沉浸
        layout_title.setPadding(0, Utils.getStatusBarHeight(this), 0, 0)
        // 我的页面刷新
        MineFragment.REFRESH = true
        // The WebView starts loading before the click listeners are attached.
        initWebView()
        initListener()
    }

    /**
     * Called from onPageStarted for each matching article page, so the previous helper is
     * destroyed before a new one is built over the same views.
     */
    private fun showReadReward() {
        if (this::mRewardHelper.isInitialized) {
            mRewardHelper.destroy()
        }
        mRewardHelper = NewsReadRewardHelper(
            this,
            task_progress_view, read_tips, tips_wrapper,
            read_coin_view
        )
        // An empty newsId leaves the helper without an id rather than passing an empty one.
        if (newsId.isNotEmpty()) {
            mRewardHelper.setNewsId(newsId)
        }
        // When the helper reports a finished read, the READ_NEWS daily task is credited through
        // the presenter.
        mRewardHelper.setOnRewardListener(object :NewsReadRewardHelper.OnRewardListener{
            override fun onReadComplete(newsId: String?) {
                mPresenter.doShareTask(
                    this@EventDetailByH5Activity,
                    DailyTaskUtils.doTask(DailyTaskUtils.READ_NEWS)
                )
            }
        })
        mPresenter.initReadReward()

        // Tapping progress opens the rules page only for signed-in users; others are sent to
        // login.
        task_progress_view.setOnProgressClickListener(object :TaskProgressView.OnProgressClickListener{
            override fun onClick() {
                if (UserSession.isLogin()) {
                    MobclickAgent.onEvent(
                        this@EventDetailByH5Activity,
                        "17"
                    )
                    Skip.skipBannerWeb(
                        this@EventDetailByH5Activity,
                        "http://h5.example/app-h5/1.0.3/news_rules.html"
                    )
                } else {
                    startActivity(LoginActivity::class.java)

                }
            }
        })




        // Each scroll is forwarded to both the presenter and the reward helper, which keep their
        // own progress.
        detail_web.setOnScrollChangeListener(object :ScrollWebView.OnScrollChangeListener{
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                mPresenter.onScrollChanged()
                mRewardHelper.onScroll()
            }
        })
    }

    private fun initWebView() {
        detail_web.setScrollbarFadingEnabled(false)
        detail_web.setHorizontalScrollBarEnabled(false)
        // JavaScript and DOM storage are both needed: the share, filter and bridge calls below all
        // run script in the page.
        val webSettings = detail_web.settings
        webSettings.javaScriptEnabled = true //支持js
        webSettings.domStorageEnabled = true //开启 DOM storage API 功能
        detail_web.loadUrl(item.outNewsUrl)
        detail_web.webViewClient = MyWebViewClient()
        detail_web.webChromeClient = MyWebChromeClient()
        // Exposes showInterface to page script as android.showInterface(json); the JSON is mapped
        // to WebNativeBean and only method "getUserId" gets a reply.
        detail_web.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun showInterface(json: String) {
                if (json.isNotEmpty()) {
                    // The rest runs on the UI thread because it reads detail_web.url and later
                    // calls loadUrl on the view.
                    runOnUiThread {
                        val webNativeBean = try {
                            Gson().fromJson(json, WebNativeBean::class.java)
                        } catch (e: JsonSyntaxException) {
                            LogUtils.e(e)
                            return@runOnUiThread
                        }
                        // Replies only when the WebView's current URL shares scheme, host and port
                        // with item.outNewsUrl, so pages navigated to elsewhere get nothing.
                        if (!webNativeBean.method.isNullOrBlank() && webNativeBean.method == "getUserId"
                            && isOnLoadedPageOrigin(detail_web.url)) {
                            setUserData(webNativeBean.callback)
                            return@runOnUiThread
                        }
                    }
                }
            }
        }, "android")

    }

    private fun isOnLoadedPageOrigin(url: String?): Boolean {
        if (url == null) return false
        val loadedUrl: String = item.outNewsUrl ?: return false
        val current = Uri.parse(url)
        val loaded = Uri.parse(loadedUrl)
        return current.host != null
                && StringUtils.equals(current.scheme, loaded.scheme)
                && StringUtils.equals(current.host, loaded.host)
                && current.port == loaded.port
    }


    /**
     * h5获取userId
     */
    fun setUserData(callback: String) {
        // Builds the token, user id, version name and Android ID the page asked for.
        val userBean = UserBean()
        userBean.token = UserSession.getToken()
        userBean.userId = UserSession.getUserId()
        userBean.versionName = "3.0.4"
        userBean.deviceId = DeviceUtils.getAndroidID()


        val json = Gson().toJson(userBean)
        // Calls the page function named by callback with the user JSON as a literal argument, e.g.
        // javascript:cb({"userId":"..."}).
        detail_web.loadUrl(String.format("javascript:%s(%s)", callback, json))
    }

    /**
     * The back icon steps back through WebView history first and only leaves the screen when there
     * is none.
     */
    private fun initListener() {
        iv_back.setOnClickListener {
            if (detail_web.canGoBack()) {
                detail_web.goBack()

            } else {
                onBackPressedSupport()
            }
        }
        iv_box.setOnClickListener {
            if (Utils.isFastClick()) {
                // Every click listener here runs only when Utils.isFastClick() returns true.
                mPresenter.getNewsAd()
            }
        }

        share_wechat.setOnClickListener {
            if (Utils.isFastClick()) {
                // Channel 5 articles get their share data from the page script via doNativeNewsJs;
                // all other channels share the fields already collected.
                if (item.channel == null || item.channel != 5) {
                    requestShare(1)
                } else {
                    doNativeNewsJs(1)
                }
            }
        }
        share_circle.setOnClickListener {
            if (Utils.isFastClick()) {
                if (item.channel == null || item.channel != 5) {
                    requestShare(2)
                } else {
                    doNativeNewsJs(2)
                }
            }
        }

        // Tapping the tips area only prompts login for signed-out users; it does nothing for
        // signed-in users.
        tips_wrapper.setOnClickListener {
            if (!UserSession.isLogin()) {
                startActivity(LoginActivity::class.java)
            }
        }
    }

    /**
     * 请求分享接口
     */
    private fun requestShare(type: Int) {
        // The wait dialog opened here is closed in shareShow or showError.
        WaitDialog.show(this, "创建分享...")
        when (type) {
            1 -> {
                TraceUtils.trace(TraceBizTypeEnum.EVENT_SHARE_WE_CHAT.getBizType(), item.outNewsUrl)
                shareType = 1
            }
            2 -> {
                TraceUtils.trace(TraceBizTypeEnum.EVENT_SHARE_CIRCLE.getBizType(), item.outNewsUrl)
                shareType = 2
            }
        }
        // When the item has images, its first image replaces any image taken from the page script
        // or scraped from the DOM.
        if (item.imageList.size > 0) {
            shareImgeUrl = item.imageList[0]
        }
        // Channel is sent as text, so a null channel becomes the string "null".
        mPresenter.share(
            newsId, columnId, item.channel.toString(), shareParamsUrl,
            shareType.toString(), shareTitle, shareImgeUrl, shareContent
        )
    }


    /**
     * Also closes the share wait dialog, so a failed share request does not leave it open.
     */
    override fun showError(msg: String?, isNetError: Boolean) {
        ToastUtils.showShort(msg)
        WaitDialog.dismiss()
    }

    /**
     * Receives the final share link and, for type 1 or 2, opens the share target with the params
     * built from the current fields.
     */
    override fun shareShow(url: String?) {
        WaitDialog.dismiss()
        LogUtils.d("news detail share url: $url")
        LogUtils.dTag("share", "news detail share url: $url")
        if (url != null) {

            this.shareUrl = url
            // Type 1 selects its target with a fixed number and type 2 with R.id.share_circle.
            if (shareType == 1 || shareType == 2) {
                ShareUtils.getInstance().click(
                    this,
                    if (shareType == 1) 2131297172 else R.id.share_circle,
                    getShareParams(),
                        1
                ).setOnShareListener(object : OnShareListener {
                    // The SHARE_NEWS daily task is credited only if the user is signed in when
                    // sharing completes.
                    override fun onComplete() {
                        //分享的回调
                        if (UserSession.isLogin()) {
                            mPresenter.doShareTask(
                                this@EventDetailByH5Activity,
                                DailyTaskUtils.doTask(DailyTaskUtils.SHARE_NEWS)
                            )

                        }
                    }
                })
            }


        }
    }

    /**
     * Empty content falls back to the title, and an empty image falls back to the
     * share_image_default extra.
     */
    private fun getShareParams(): ShareParams {
        val sp = ShareParams()
        sp.shareType = Platform.SHARE_WEBPAGE
        sp.title = shareTitle
        sp.text = if (StringUtils.isEmpty(shareContent))
            shareTitle
        else
            shareContent
        sp.url = shareUrl
        LogUtils.dTag("share", shareUrl)
        sp.imageUrl = if (StringUtils.isEmpty(shareImgeUrl))
            defaultShareImage
        else
            shareImgeUrl
        return sp
    }


    /**
     * 过滤数据
     */

    private fun doJsFilter() {
        //隐藏广告

        if (item.hideDetailBottomAd) {
            // These scripts are run only when the item sets hideDetailBottomAd; their results are
            // ignored, so a missing element only fails inside the page.
            val js = listOf(
                "javascript:document.getElementById('news_check').style.display='none'",
                "document.getElementsByClassName('xszh-toindex')[0].style.display='none'",
                "document.getElementsByClassName('articledown-wrap')[0].style.display='none'"
            )
            // This loop variable hides the item field inside the loop.
            for (item in js) {
                detail_web.evaluateJavascript(item) { }
            }
        }


        //获取分享内容
        val jsContent = listOf(
            "document.querySelector('#content>p.section.txt:first-child').innerText",
            "document.getElementsByClassName('section txt')[0].innerText",
            "document.getElementsByClassName('section txt')[1].innerText"
        )

        // Content and image lookups each start at index 0 and move to the next selector only while
        // their field is still empty.
        getShareContent(jsContent, 0)
        //获取分享图片
        val jsImage = listOf(
            "javascript:document.querySelector('.section img').src"

        )
        getShareImage(jsImage, 0)
    }


    /**
     * 获取头条新闻分享内容
     */
    private fun doNativeNewsJs(type: Int) {


        // The result of landPage.getShareInfo() arrives JSON-encoded. JsonParser turns it into a
        // string element, and asString gives the inner JSON that Gson maps to NewsNativeBean.
        detail_web.evaluateJavascript("javascript:landPage.getShareInfo()", object : ValueCallback<String> {
                override fun onReceiveValue(value: String) {

                    // An empty result or a literal null means the page gave no share info, so the
                    // user sees a failure toast.
                    if (!StringUtils.isEmpty(value) && !StringUtils.equals(value, "null")) {
                        try {
                            LogUtils.dTag("test_", " value : $value")
                            val element = JsonParser().parse(value)
                            LogUtils.dTag("test_", " gson : ${element.asString}")
                            val newsNativeBean =Gson().fromJson<NewsNativeBean>(element.asString, NewsNativeBean::class.java)
                            shareTitle = newsNativeBean.title
                            shareImgeUrl = newsNativeBean.image
                            shareContent =newsNativeBean.desc
                            newsId =newsNativeBean.newsId
                            shareParamsUrl = newsNativeBean.link
                            // The share request is sent only after every field from the page has
                            // been stored, so it carries the page's newsId and link.
                            requestShare(type)
                        } catch (e: Exception) {

                            // Any parse failure lands here, including a page that returns an
                            // object instead of a JSON string, because asString then throws.
                            ToastUtils.showShort("分享失败,试试其他文章~")
                        }

                    } else {
                        ToastUtils.showShort("分享失败,试试其他文章~")

                    }
                }
            })

    }


    /**
     * 执行js并保存分享内容
     */
    private fun doNativeJs(js: String, key: String) {


        // Stores a non-empty, non-null script result under the field named by key; unknown keys
        // are ignored. The value is kept as returned, including any surrounding quotes.
        detail_web.evaluateJavascript(js, object : ValueCallback<String> {
                override fun onReceiveValue(value: String) {

                    if (!StringUtils.isEmpty(value) && !StringUtils.equals(value, "null")) {

                        when (key) {
                            "title" -> {
                                shareTitle = value
                            }
                            "image" -> {
                                shareImgeUrl = value
                            }
                            "content" -> {
                                shareContent = value

                            }
                        }
                    }
                }
            })

    }

    /**
     *  获取分享图片
     */
    private fun getShareImage(js: List<String>, index: Int) {
        // Tries js[index]; after the callback, it moves to the next selector only while no image
        // has been accepted.
        detail_web.evaluateJavascript(js[index], object : ValueCallback<String> {
            override fun onReceiveValue(value: String) {

                if (!StringUtils.isEmpty(value) && !StringUtils.equals(value, "null")) {
                    var url = value
                    // Results come back JSON-quoted, so "\"a.jpg\"" is trimmed to a.jpg before the
                    // extension check.
                    if (url.startsWith("\"")) {
                        url = url.substring(1, url.length - 1)
                    }
                    if (isImage(url)) {
                        shareImgeUrl = url
                    }
                }
                // With one selector, as in doJsFilter, index 0 equals js.size - 1 and no retry
                // happens.
                if (StringUtils.isEmpty(shareImgeUrl) && index < js.size - 1)
                    getShareImage(js, index + 1)
            }
        })
    }


    /**
     *  获取分享内容
     */
    private fun getShareContent(js: List<String>, index: Int) {
        // Each selector is run with a "javascript:" prefix; the callback may recurse to the next
        // index.
        detail_web.evaluateJavascript("javascript:" + js[index], object : ValueCallback<String> {
            override fun onReceiveValue(value: String) {
                LogUtils.d("EventDetailByH5Activity", "onReceiveValue: $value" + "   ----index " + index)
                if (!StringUtils.isEmpty(value) && !StringUtils.equals(value, "null")) {
                    var content = value
                    // Strips JSON quoting: "\"Hello\"" becomes Hello, and an array result
                    // "[\"Hello\"]" loses two characters from each end, giving Hello.
                    if (content.startsWith("\"")) {
                        content = content.substring(1, content.length - 1)
                    } else if (content.startsWith("[\"")) {
                        content = content.substring(2, content.length - 2)
                    }
                    shareContent = content
                    LogUtils.d("EventDetailByH5Activity", "onReceiveValue shareContent : $shareContent")
                }
                // Stops at the first selector that fills shareContent. For example, if index 0
                // returns null and index 1 returns text, index 2 is never run.
                if (shareContent.isEmpty() && index < js.size - 1)
                    getShareContent(js, index + 1)





            }
        })

    }


    private fun isImage(url: String): Boolean {

        // Accepts only URLs ending in png, jpg, jpeg or gif in all-lower or all-upper case; a
        // query string after the extension makes it fail.
        return url.endsWith(".png")
                || url.endsWith(".PNG")
                || url.endsWith(".jpg")
                || url.endsWith(".JPG")
                || url.endsWith(".jpeg")
                || url.endsWith(".JPEG")
                || url.endsWith(".gif")
                || url.endsWith(".GIF")

    }


    /**
     * The hardware back key leaves the screen directly and does not walk back through WebView
     * history, unlike iv_back.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedSupport()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The WebView is stopped, has script turned off, is cleared and is destroyed before
     * super.onDestroy; the reward helper is released only if one was created.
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
            mRewardHelper.destoryProgressbar()
        }

        super.onDestroy()
    }

    private inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null) {
                // A URL equal to the latest page-start URL is loaded directly in detail_web, and
                // the method returns true.
                if (StringUtils.equals(startUrl, url)) {
                    LogUtils.d("shouldOverrideUrlLoading", "true: " + url)
                    detail_web.loadUrl(url)

                } else if (url.endsWith(".apk")) {
                    // Links ending in .apk are handed to another app with an ACTION_VIEW intent
                    // instead of being loaded here.
                    LogUtils.d("shouldOverrideUrlLoading", "false: " + url)

                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)

                } else {
                    // Any other URL falls through to the default client behaviour.
                    return super.shouldOverrideUrlLoading(view, url)

                }
            }


            LogUtils.d("EventDetailByH5Activity", "shouldOverrideUrlLoading url: $url")
            // Reached for a null URL and after the two handled cases, so those loads are treated
            // as handled here.
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            LogUtils.dTag(
                "EventDetailByNativeActivity_onPageStarted",
                "onPageStarted url: $url" + "  title :" + view?.title
            )

            if (url != null) {
                // Every page start updates the URL used for sharing and for the
                // shouldOverrideUrlLoading check.
                shareParamsUrl = url
                startUrl = url


                // Only article URLs on the matched news host or news_detail.html pages show the
                // share bar and start a reading reward; other pages hide both.
                if (url.contains("//mini.eastday.com/") || url.contains("news_detail.html")) {

                    if (url.contains("//mini.eastday.com/mobile")) {
                        val sub = url.substring(url.indexOf("mobile/") + 1, url.indexOf(".html"))
                        LogUtils.dTag("EventDetailByNativeActivity_onPageStarted", "url:$url - newsId:$sub")
                        // Takes the text between "mobile/" and ".html": for
                        // .../mobile/abc123.html, the start is indexOf("mobile/") + 7, giving
                        // abc123.
                        newsId = url.substring(url.indexOf("mobile/") + 7, url.indexOf(".html"))

                    } else if (url.contains("news_detail.html")) {
                        // The end is the start of "&readChannel", or the end of the URL when that
                        // parameter is absent.
                        val end = url.indexOf("&readChannel").let { if (it < 0) url.length else it }
                        val sub = url.substring(url.lastIndexOf("newsId=") + 1, end)
                        LogUtils.dTag("EventDetailByNativeActivity_onPageStarted", "newsId:$sub")
                        // For ...news_detail.html?newsId=42&readChannel=5, the text after the last
                        // "newsId=" gives 42; without &readChannel it runs to the end of the URL.
                        newsId = url.substring(url.lastIndexOf("newsId=") + 7, end)
                    }

                    share_below.visibility = View.VISIBLE
                    view_read.visibility = View.VISIBLE
                    // Runs after newsId is updated, so the new helper receives this page's id.
                    showReadReward()

                } else {
                    share_below.visibility = View.GONE
                    view_read.visibility = View.GONE

                }


            }
            super.onPageStarted(view, url, favicon)
        }


        override fun onPageFinished(view: WebView?, url: String?) {
            LogUtils.dTag(
                "EventDetailByNativeActivity_onPageFinished",
                "onPageFinished url: $url" + "  title :" + view?.title
            )
            if (url != null) {

                // The DOM filter and scraping run only on the matched news host and only for
                // channels other than 5.
                if (detail_web != null && url.contains("//mini.eastday.com/")) {
                    //东方仅限
                    if (item.channel == null || item.channel != 5) {
                        doJsFilter()
                    }


                }
                // Every finished page reports a read task for signed-in users, using the newsId
                // current at that moment.
                if (UserSession.isLogin()) {
                    val params = HashMap<String, Any>()
                    params["readChannel"] = item.channel
                    params["newsId"] = newsId
                    params["newsTitle"] = item.newsTitle
                    params["newsColumnId"] = columnId

                    // The params are signed in key-sorted order through toSortedMap, and the sign
                    // entry is added afterwards, so it is not part of the signed data.
                    val sign = SignUtils.sign(params.toSortedMap())
                    params["sign"] = sign

                    mPresenter.doReadTask(this@EventDetailByH5Activity, params)

                }
            }

            super.onPageFinished(view, url)
        }
    }

    private inner class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (progress_bar != null) {
                // The bar is hidden at 100 and shown with the current value below that.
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
                // Titles containing "/" are shown blank and do not replace shareTitle, so URL-like
                // titles never become the share title.
                if (!StringUtils.isEmpty(title) && !title?.contains("/")!!) {
                    tv_title.text = title
                    shareTitle = title

                } else {
                    tv_title.text = ""
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: MessageEvent) {
        // After a login broadcast, the countdown is restarted only if a reward helper already
        // exists for the current page.
        if (event.getCode() == MessageEvent.LOGIN_CALLBACK && this::mRewardHelper.isInitialized) {
            mRewardHelper.startRewardCountDown()
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun showRecommentNews(result: EventListBean?) {

    }
    override fun showNetworkErrorView() {

    }

    override fun onResume() {
        super.onResume()
        // Reports an entry time event and records app time with type "0"; onPause sends the
        // matching event with type "1".
        requestNewIdMd(FlagBean.MD_ZX, FlagBean.MD_PAGEID_ZX_2, FlagBean.MD_SLOT_NEWS, "0", FlagBean.MD_TYPE_1)

        requestTimeMd(
            FlagBean.MD_ZX, FlagBean.MD_PAGEID_ZX_2,
            FlagBean.MD_TIME_TYPE_INT
        )
        // The systemId comes from the "device_id" preference, and the user id comes from the
        // session.
        val params = java.util.HashMap<String, String>()
        val device_id = SPUtils.getInstance().getString("device_id")
        params["systemId"] = device_id
        val userId = UserSession.getUserId()
        params["userId"] = userId
        params["type"] = "0"
        params["busType"] = "1"
        mPresenter.getAppSaveTime(params)
    }

    override fun onPause() {
        super.onPause()
        requestTimeMd(FlagBean.MD_ZX, FlagBean.MD_PAGEID_ZX_2, FlagBean.MD_TIME_TYPE_OUT) // 统计时长数据上报

        val params = java.util.HashMap<String, String>()
        val device_id = SPUtils.getInstance().getString("device_id")
        params["systemId"] = device_id
        val userId = UserSession.getUserId()
        params["userId"] = userId
        // Type "1" marks leaving the page, paired with type "0" sent from onResume, both under
        // busType "1".
        params["type"] = "1"
        params["busType"] = "1"

        mPresenter.getAppSaveTime(params)
    }
}
