/*
 * Shows one channel's news feed as a list, loading on first display. Pull-to-refresh, the retry
 * button and the adapter's load-more call the presenter, and the presenter answers through
 * showNewsData or showError. showNewsData turns server entries into typed list items, optionally
 * fetches feed ads for the ad slots and splices them in, then hands the list to setData. The
 * shared fields isFirst, mAction and mRefresh decide whether setData replaces, prepends or appends
 * the results. A scroll listener auto-plays an inline video when scrolling stops and releases
 * playback once the playing row scrolls off screen.
 */
package com.hh.fanliwang.module.events

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hazz.baselibs.utils.ToastUtils
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseLazyFragment
import com.hh.fanliwang.app.TTAdManagerHolder
import com.hh.fanliwang.app.XZApplication
import com.hh.fanliwang.common.AppDefine
import com.hh.fanliwang.constant.FlagBean
import com.hh.fanliwang.listener.OnNewsAdShowListener
import com.hh.fanliwang.module.events.adapter.NewsAdapter
import com.hh.fanliwang.module.events.contract.EventNativeContract
import com.hh.fanliwang.module.events.presenter.EventNativePresenter
import com.hh.fanliwang.network.entity.EventChannelBean
import com.hh.fanliwang.network.entity.EventListBean
import com.hh.fanliwang.network.entity.event.NewsMultiItem
import com.hh.fanliwang.network.entity.event.RewardInfo
import com.hh.fanliwang.network.trace.TraceBizTypeEnum
import com.hh.fanliwang.network.trace.TraceUtils
import com.hh.fanliwang.utils.Utils
import com.hh.fanliwang.widget.video.CustomVideoPlayerV2
import com.hh.fanliwang.widget.video.RecyclerViewBugLayoutManager
import com.kongzue.dialog.v2.CustomDialog
import com.kongzue.dialog.v2.WaitDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.android.synthetic.main.fragment_news_native.*
import java.util.ArrayList
import kotlin.properties.Delegates

class EventsNativeFragment : BaseLazyFragment<EventNativePresenter>(),
    EventNativeContract.View {
    private lateinit var mTTAdNative: TTAdNative

    private var isFirst = false
    /**
     * The last argument is a third of the screen width minus 50 px, so a 1080 px wide screen gives
     * 310.
     */
    private val mAdapter by lazy { NewsAdapter(activity, null, ScreenUtils.getScreenWidth() / 3 - 50) }

    /**
     * Delegates.notNull throws if this is read before it is set, so initView must assign it from
     * the arguments before any request or click handler runs.
     */
    private var mColumnBean: EventChannelBean by Delegates.notNull<EventChannelBean>()
    /**
     * Reassigned each time a reward dialog opens, so the button handler always dismisses the most
     * recent dialog.
     */
    private var redPackageDialog: CustomDialog by Delegates.notNull()

    /**
     * Set to true by a pull-to-refresh after the first load and cleared by load-more. While it is
     * true, setData puts new items at the top and leaves the load-more footer alone.
     */
    private var mRefresh = false
    /**
     * Holds ACTION_REFRESH or ACTION_LOAD for the latest request, and -1 before any request is
     * made.
     */
    private var mAction = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_news_native
    }

    override fun init() {

    }

    /**
     * The presenter calls this with the position it was given in getRedPackageReward. The
     * red-packet row is removed before the dialog shows its reward text. A null info does nothing.
     */
    override fun showRedPackageReward(info: RewardInfo?, position: Int) {
        info?.let {
            mAdapter.remove(position)
            redPackageDialog = CustomDialog.show(
                context, R.layout.dialog_news_red_package
            ) { v ->
                if (v != null) {
                    val tvGold = v.findViewById<TextView>(R.id.tv_gold)
                    tvGold.text = info.rewardAmountText
                    val gotoNext = v.findViewById<TextView>(R.id.go_next)
                    gotoNext.setOnClickListener { view -> redPackageDialog.doDismiss() }
                }
            }

        }
    }


    /**
     * isFirst must be set before autoRefresh so that the first refresh() call picks ACTION_REFRESH
     * and replaces the list instead of prepending to it.
     */
    override fun onLazyLoad() {
        isFirst = true
        initView()
        refresh_layout.autoRefresh()
    }


    /**
     * On the first load the result replaces the list. Any later pull-to-refresh is sent as
     * ACTION_LOAD with mRefresh set, so the new items are prepended. The last argument is 0 here
     * and 1 for load-more.
     */
    private fun refresh() {
        if (isFirst) {
            mAction = EventsNativeFragment.ACTION_REFRESH
        } else {
            mAction = EventsNativeFragment.ACTION_LOAD
            mRefresh = true
        }
        mPresenter.getNewsList(
            mColumnBean.channel,
            mColumnBean.columnId,
            2,
            mAction,
            0
        )
    }


    override fun createPresenter(): EventNativePresenter {
        return EventNativePresenter()
    }

    override fun useEventBus(): Boolean {
        return false
    }


    private fun initView() {
        LogUtils.d("version--" + TTAdSdk.getAdManager().sdkVersion)
        // If the arguments or the "channel_bean" entry are missing, this cast fails and throws.
        mColumnBean = arguments?.getSerializable("channel_bean") as EventChannelBean
        initTTAd()
        initRecycleView()
        initListener()
        // The refresh layout's own footer is turned off because paging is done by the adapter's
        // load-more listener.
        refresh_layout.setEnableLoadMore(false)
    }

    private fun initRecycleView() {
        list_news.setLayoutManager(RecyclerViewBugLayoutManager(activity))
        list_news.setAdapter(mAdapter)
        mAdapter.setTabId(mColumnBean.id)
        // The adapter asks for the next page when the user scrolls within 6 items of the end.
        mAdapter.setPreLoadNumber(6)
        mAdapter.setRecyclerView(list_news)
        list_news.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Read once, when the listener is created, so this relies on setLayoutManager above
            // having already run.
            val layoutManager = list_news.layoutManager as LinearLayoutManager
            var firstVisibleItem = 0
            var lastVisibleItem = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Auto-play is tried only once scrolling has stopped, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVideo(list_news)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // A non-negative playPosition means a list video is playing. It is released only
                // when that row from this adapter's tag has left the visible range and the player
                // is not in full screen.
                if (GSYVideoManager.instance().playPosition >= 0) {
                    //当前播放的位置
                    val position = GSYVideoManager.instance().playPosition
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().playTag == "NewsAdapter"
                        && (position < firstVisibleItem || position > lastVisibleItem)
                    ) {
                        if (!GSYVideoManager.isFullState(activity)) {
                            GSYVideoManager.releaseAllVideos()
                        }
                    }
                }
            }
        })
    }

    private fun initListener() {
        // Retry goes through autoRefresh, so it follows the same refresh() path as a pull gesture.
        tv_refresh.setOnClickListener {
            refresh_layout.autoRefresh()
        }
        // Load-more clears mRefresh so that setData appends the results and updates the footer
        // state.
        mAdapter.setOnLoadMoreListener({
            mAction = EventsNativeFragment.ACTION_LOAD
            mRefresh = false
            mPresenter.getNewsList(
                mColumnBean.channel, mColumnBean.columnId,
                2, mAction, 1
            )
        })
        refresh_layout.setOnRefreshListener { refresh() }
        // Article rows open a detail screen. Red-packet rows claim a reward, and video and other
        // rows do nothing on tap.
        mAdapter.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    val data = adapter.getItem(position) as NewsMultiItem
                    when (data.itemType) {
                        NewsMultiItem.NEWS_NO_PICTURE, NewsMultiItem.NEWS_LARGE_IMG,
                        NewsMultiItem.NEWS_SMALL_IMG, NewsMultiItem.NEWS_GROUP_IMG -> {
                            TraceUtils.trace(
                                TraceBizTypeEnum.EVENT_DETAIL.bizType,
                                data.news.outNewsUrl
                            )
                            val bundle = Bundle()
                            bundle.putSerializable("item", data.news)
                            bundle.putString("columnId", mColumnBean.columnId)
                            bundle.putString("share_image_default", mColumnBean.columnImage)
                            // showAppRecommend picks the hybrid detail screen, and only that
                            // screen is given the tab id.
                            if (data.news.showAppRecommend) {
                                bundle.putInt("tabId", mColumnBean.id)
                                startActivity(EventDetailByHybridActivity::class.java, bundle)
                            } else {
                                startActivity(EventDetailByH5Activity::class.java, bundle)
                            }
                            // The row is marked as read and redrawn in place so its read state
                            // appears without reloading the list.
                            data.news.isRead = true
                            mAdapter.notifyItemChanged(position)
                        }
                        // isFastClick guards against repeated taps. A row with no coupon is
                        // ignored, and the reply comes back through showRedPackageReward.
                        NewsMultiItem.TYPE_RED_PACKAGE -> if (Utils.isFastClick()) {
                            var couponVo = data.rewardCouponVo
                            if (couponVo != null) {
                                mPresenter.getRedPackageReward(activity, couponVo.couponId, position)
                            }
                        }
                        NewsMultiItem.NEWS_VIDEO -> {
                        }
                        else -> {
                        }
                    }
                }
        mAdapter.setOnHotWordItemClick(object : NewsAdapter.OnHotWordItemClick {
            override fun onHotWordItemClick() {
                // Passes a fixed set of FlagBean constants to requestNewMd when a hot-word entry
                // is tapped.
                requestNewMd(FlagBean.MD_ZX, 0, FlagBean.MD_SLOT_SEARCH_BD_HOT, 0,
                    FlagBean.MD_TYPE_2)
            }
        })
        mAdapter.onItemChildClickListener =
                BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                    val data = adapter.getItem(position) as NewsMultiItem
                    val id = view.id
                    // Both the share button and the click area open the native video detail
                    // screen, but only when the item allows sharing.
                    if (id == R.id.tv_share || id == R.id.view_click) {
                        //分享
                        if (!data.news.showShare) {
                            return@OnItemChildClickListener
                        }
                        val bundle = Bundle()
                        bundle.putSerializable("item", data.news)
                        bundle.putString("columnId", mColumnBean.columnId)
                        bundle.putString("share_image_default", mColumnBean.columnImage)
                        startActivity(EventDetailByNativeVideoActivity::class.java, bundle)
                        data.news.isRead = true
                        mAdapter.notifyItemChanged(position)
                    }

                }
        // Each ad impression the adapter reports is forwarded to the presenter to be logged.
        mAdapter.setOnNewsAdShowListener(object : OnNewsAdShowListener {
            override fun onAdShow(id: Int) {
                mPresenter.adShowLog(id)
            }
        })

    }

    private fun initTTAd() {
        val ttAdManager = TTAdManagerHolder.get()

        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(XZApplication.getContext())
    }

    /**
     * First pass over the server list: news, hot-search and red-packet entries go into data right
     * away. Ad entries only record where they belong, and the ads themselves are inserted later in
     * the async callback.
     */
    override fun showNewsData(result: EventListBean) {
        isFirst = false
        refresh_layout.finishRefresh()
        WaitDialog.dismiss()
        val data = ArrayList<NewsMultiItem>()
        //普通广告位Position
        val adPositions = ArrayList<Int>()
        val gdtPositions = ArrayList<Int>()
        val adDataPositions = ArrayList<Int>()
        val sts = ArrayList<String>()
        // i indexes the server list, while data.size is the spot an ad would take among the non-ad
        // items collected so far.
        for ((i, newsitem) in result.intactNewsList.withIndex()) {
            var newItem = NewsMultiItem()
            when (newsitem.type) {
                0 -> {
                    when (newsitem.imageType) {
                        0 -> newItem = NewsMultiItem(NewsMultiItem.NEWS_NO_PICTURE, newsitem)
                        1 -> newItem = NewsMultiItem(NewsMultiItem.NEWS_LARGE_IMG, newsitem)
                        2 -> newItem = NewsMultiItem(NewsMultiItem.NEWS_SMALL_IMG, newsitem)
                        4 -> newItem = NewsMultiItem(NewsMultiItem.NEWS_GROUP_IMG, newsitem)
                        3 -> newItem = NewsMultiItem(NewsMultiItem.NEWS_VIDEO, newsitem)
                    }
                    data.add(newItem)
                }
                1 -> {
                    // Ad slots are dropped when they carry no ad info or when
                    // AppDefine.VERSION_REVIEW is set.
                    if (newsitem.adInfoVo == null || AppDefine.VERSION_REVIEW) {
                        continue
                    }
                    when (newsitem.adInfoVo.adChannel) {
                        // For adChannel 0, the server index is kept to read the ad config, and the
                        // data index is kept as the insertion point.
                        0 -> {
                            adPositions.add(i)
                            adDataPositions.add(data.size)
                        }
                        3 -> gdtPositions.add(i)
                    }
                }
                3 -> data.add(
                    NewsMultiItem(
                        NewsMultiItem.SEARCH_HOT,
                        newsitem.searchVoList
                    )
                )
                4 -> data.add(
                    NewsMultiItem(
                        NewsMultiItem.TYPE_RED_PACKAGE,
                        newsitem.rewardCouponVo
                    )
                )
            }
        }
        LogUtils.dTag("广告1", "数据条数 不包含广告" + data.size)

        // Only the first slot's content and adId are used for the request, which asks for as many
        // ads as there are adChannel 0 slots.
        if (adPositions.size > 0) {
            val content = result.intactNewsList.get(adPositions[0]).adInfoVo?.content
            // Without ad content the list is shown without ads.
            if (content == null) {
                setData(data, data.size)
                return
            }
            val adId = result.intactNewsList.get(adPositions[0]).adInfoVo.content.adId
            val adSlot = AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(adPositions.size)
                .build()
            // Every path through this listener, error or success, ends in exactly one setData
            // call, so the list is always delivered.
            mTTAdNative.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
                override fun onError(code: Int, message: String?) {
                    setData(data, data.size)
                    LogUtils.dTag("广告1", "onError", "穿山甲 onError: $message  code$code")
                }

                override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
                    if (ads == null || ads.isEmpty()) {
                        LogUtils.dTag("广告1", "onFeedAdLoad 没有广告")
                        setData(data, data.size)
                        return
                    }
                    // Counts ads already inserted, because each insertion shifts every later
                    // insertion point down by one.
                    var inserted = 0
                    for ((i, ad) in ads.withIndex()) {
                        //获取广告类型
                        var newItem = NewsMultiItem()
                        newItem.adSource = 0
                        newItem.feedAd = ad
                        // An ad with an image mode not listed here is not inserted and does not
                        // advance inserted.
                        when (ad.imageMode) {
                            //小图广告
                            TTAdConstant.IMAGE_MODE_SMALL_IMG -> {
                                newItem.itemType = NewsMultiItem.AD_TYPE_SMALL_IMG
                                // Ads go back in ascending order of their positions in the
                                // server's list, so each earlier ad is already in place when the
                                // next is inserted. For example, [n0, ad1, n2, ad3] gives data
                                // [n0, n2] and insert points [1, 2]; inserting at 1 then at 2 + 1
                                // gives [n0, ad1, n2, ad3].
                                data.add(adDataPositions[i] + inserted++, newItem)
                            }
                            //大图广告
                            TTAdConstant.IMAGE_MODE_LARGE_IMG -> {
                                newItem.itemType = NewsMultiItem.AD_TYPE_LARGE_IMG
                                data.add(adDataPositions[i] + inserted++, newItem)
                            }
                            //组图广告
                            TTAdConstant.IMAGE_MODE_GROUP_IMG -> {
                                newItem.itemType = NewsMultiItem.AD_TYPE_GROUP_IMG
                                data.add((adDataPositions[i] + inserted++), newItem)
                            }
                            //视频广告
                            TTAdConstant.IMAGE_MODE_VIDEO -> {
                                newItem.itemType = NewsMultiItem.AD_TYPE_VIDEO
                                data.add(adDataPositions[i] + inserted++, newItem)
                            }
                        }
                    }
                    LogUtils.dTag("广告1","数据条数 包含广告"+ data.size)
                    setData(data, data.size)
                }
            })
        } else {
            LogUtils.dTag("广告1", "数据条数 没有广告位" + data.size)
            setData(data, data.size)
        }

    }

    /**
     * Hides the placeholder and error views, then applies data according to mAction and mRefresh.
     * size includes inserted ads.
     */
    private fun setData(data: java.util.ArrayList<NewsMultiItem>, size: Int) {
        if (iv_bg_view.isShown) {
            iv_bg_view.visibility = View.GONE
        }
        if (layout_network_error.isShown) {
            layout_network_error.visibility = View.GONE
        }
        if (mAction == EventsNativeFragment.ACTION_REFRESH) {
            // A first load replaces everything, even with an empty list.
            mAdapter.setNewData(data)
        } else if (size > 0) {
            // After a pull-to-refresh, the new items go in front of the current data and the
            // combined list is set again. An empty result leaves the list unchanged.
            if (mRefresh) {
                var items = mAdapter.getData()
                items.addAll(0, data)
                mAdapter.setNewData(items)
            } else {
                mAdapter.addData(data)
            }
        }
        // For load-more and first loads, a page under 5 items ends paging and hides the end view,
        // and 5 or more allows another page. For example, 3 items end paging.
        if (!mRefresh) {
            if (size < 5) mAdapter.loadMoreEnd(true) else mAdapter.loadMoreComplete()
        }
        // Lets the adapter re-check whether the list fills the RecyclerView after the change.
        mAdapter.checkFullPage(list_news)
    }

    /**
     * Clears the refresh and wait indicators in every case. Network errors get no toast, because
     * showNetworkErrorView covers them.
     */
    override fun showError(msg: String, isNetError: Boolean) {
        if (iv_bg_view.isShown) {
            iv_bg_view.visibility = View.GONE
        }
        refresh_layout.finishRefresh()
        WaitDialog.dismiss()
        // The footer is marked as failed only for a load-more request, that is, when this is not
        // the first load and no pull-to-refresh is pending.
        if (!isFirst && !mRefresh) {
            mAdapter.loadMoreFail()
        }
        if (!isNetError) {
            ToastUtils.showShort(msg)
        }
    }

    override fun showNetworkErrorView() {
        layout_network_error.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        // Pauses the shared video player whenever the fragment leaves the foreground.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player so no video keeps playing after the fragment is destroyed.
        GSYVideoManager.releaseAllVideos()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Switching away from this tab pauses video.
        if (!isVisibleToUser) {
            setVideoPause()
        }
    }

    /**
     * 视频暂停
     */
    fun setVideoPause() {
        GSYVideoManager.onPause()
    }

    /**
     * Walks the visible rows from the top and stops at the first row that is visible enough and
     * holds a CustomVideoPlayerV2, so at most one video starts per call.
     */
    private fun playVideo(recyclerView: RecyclerView?) {
        if (recyclerView == null) return
        recyclerView.post(Runnable {
        })
        val layoutManager = recyclerView.getLayoutManager() as RecyclerViewBugLayoutManager
        val firstVisibleItem =
            layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem =
            layoutManager.findLastVisibleItemPosition()
        if (firstVisibleItem > lastVisibleItem) {
            return
        }
        for (i in firstVisibleItem..lastVisibleItem) {
            // Child views are indexed from the first visible row, so adapter position i maps to
            // child i - firstVisibleItem. A missing child is skipped.
            val itemView: View = layoutManager.getChildAt(i - firstVisibleItem) ?: continue
            val location = IntArray(2)
            itemView.getLocationOnScreen(location)
            val r = Rect()
            itemView.getLocalVisibleRect(r)
            // only auto-play a player whose item is at least 75% visible
            if (r.bottom - r.top >= itemView.height * 0.75f) {
                val player = itemView.findViewById<View>(R.id.video_player) ?: continue
                if (player is CustomVideoPlayerV2) {
                    // Auto-play starts only when the outer player's state is 0 or the current
                    // player's state is 7. Otherwise the method returns without starting anything.
                    if (player.currentState == 0 || player.currentPlayer.currentState == 7) {
                        player.startAutoPlay()
                    }
                    return
                }
            }
            if (i == lastVisibleItem) {
                break
            }
        }
    }

    /**
     * ACTION_REFRESH makes setData replace the list, and ACTION_LOAD makes it prepend or append
     * depending on mRefresh.
     */
    companion object {
        //刷新
        const val ACTION_REFRESH = 0
        //加载
        const val ACTION_LOAD = 1

        /**
         * 新闻frag
         */
        fun newInstance(bundle: Bundle): EventsNativeFragment {
            val fragment = EventsNativeFragment()
            // The bundle must hold a serializable EventChannelBean under "channel_bean", because
            // initView reads it from these arguments.
            fragment.arguments = bundle
            return fragment
        }
    }
}
