/*
 * Shows paged search results for a keyword taken from the launching intent or typed into the
 * search field, with sort tabs, a toggle and pull-to-refresh. Every search goes through
 * mPresenter.requestSearch, and results come back to setData, showError or showBindData. The
 * fields page, sort, isRefresh and lastKeyword are shared between those callbacks and the click
 * handlers. Each new search or sort change resets paging through buttonChange or refresh before it
 * sends a request, so the reply replaces the list instead of being appended to it. Tapping an item
 * first fetches bind data, and only a non-null result opens the detail screen.
 */
package com.hh.fanliwang.module.search

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hazz.baselibs.glide.GlideApp
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.app.XZApplication
import com.hh.fanliwang.module.adapter.SearchResultAdapter
import com.hh.fanliwang.module.taocoupon.activity.CommodityDetailActivity
import com.hh.fanliwang.network.api.HttpMap
import com.hh.fanliwang.network.entity.CommodityListBean
import com.hh.fanliwang.utils.CommodityShareHelper
import com.hh.fanliwang.utils.Skip
import com.hh.fanliwang.utils.Utils
import com.kongzue.dialog.v2.WaitDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_search_result.*

class SearchResultActivity : BaseMvpActivity<SearchResultPresenter>(), SearchResultContract.View, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, View.OnClickListener {

    // Created lazily with no data. The empty-search view is attached in init.
    private val adapter: SearchResultAdapter by lazy {
        SearchResultAdapter(null)
    }
    // Toggled by iv_switch and passed to every requestSearch call.
    private var switch: Boolean = false
    // Nullable because getStringExtra can return null. requestData skips a blank value.
    private var keyword: String? = ""
    // Next page to request. setData increments it after each non-null reply, and buttonChange and
    // refresh reset it to 1.
    private var page = 1
    // Sort code sent to the presenter: 0 comprehensive, 1 sales, 2 or 3 for the price direction.
    private var sort = 0
    // Price direction for the next coupon-tab tap. It flips between 2 and 3 after each request.
    private var sortPrice = 2
    // True makes the next setData replace the list, and false makes it append. showError also
    // reads it to decide whether to fail the load-more.
    private var isRefresh = true
    // The search actions skip the request when the trimmed input equals this value.
    private var lastKeyword = ""
    // Created only on a share tap, so onDestroy and onActivityResult check isInitialized first.
    private lateinit var commodityShareHelper: CommodityShareHelper
    // Taken after each replacing load. The scroll listener uses it as the threshold for the go-top
    // button.
    private var lastVisibleItemPosition: Int = 0
    private var hasBury: Boolean = false

    // Reply to the item-click request: a null bean only shows a toast and does not navigate.
    override fun showBindData(commodityListBean: CommodityListBean?) {
        if (commodityListBean != null) {
            skipDetail(commodityListBean)
        } else {
            ToastUtils.showShort("此商品已下架")
        }
    }

    // setData hides this view again on its next non-null reply.
    override fun showNetworkErrorView() {
        layout_network_error.visibility = View.VISIBLE
    }

    override fun createPresenter()=SearchResultPresenter()

    override fun getLayoutId(): Int  = R.layout.activity_search_result

    override fun getIntent(intent: Intent?) {
        getIntenData(intent)
    }

    // Re-reads the keyword so a reused instance shows the new search. Page and sort are not reset
    // here, and no request is sent.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getIntenData(intent)
    }

    // Fills the field and lastKeyword but does not search. The delete icon is shown for any
    // non-null intent, even one with an empty keyword.
    fun getIntenData(intent: Intent?) {
        if (intent != null) {
            keyword = intent.getStringExtra("keyword")
            et_search.setText(keyword)
            lastKeyword = keyword.toString()
            iv_delete_keyword.visibility = View.VISIBLE
        }
    }



    // A null list is ignored entirely, so the refresh indicator stays up. Example: a first reply
    // of 10 items replaces the list, page goes 1→2, and load-more stays enabled; a later reply of
    // 4 appends, page becomes 3, and size < 10 ends load-more.
    override fun setData(data: MutableList<CommodityListBean>?) {
        if (data != null) {
            layout_network_error.visibility = View.GONE
            refresh_layout.finishRefresh()
            page++
            var size = data.size
            if (isRefresh) {
                adapter.setNewData(data)
                // Recorded only on replacing loads, so appended pages do not move the go-top
                // threshold.
                lastVisibleItemPosition = (list_result.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            } else {
                if (size > 0)
                    adapter.addData(data)
            }
            if (size < 10)
                // Passing isRefresh means a short first page and a short appended page end
                // load-more differently.
                adapter.loadMoreEnd(isRefresh)
            else
                adapter.loadMoreComplete()
            // Lets the adapter re-check whether the items fill the list before load-more
            // continues.
            adapter.checkFullPage(list_result)
        }
    }

    override fun requestData() {
        // Uses the current page and sort. With a blank keyword nothing is requested and the list
        // stays empty.
        if (!StringUtils.isTrimEmpty(keyword)) {
            mPresenter.requestSearch(this, page, sort, keyword, switch, isRefresh)
        }
    }

    override fun init() {
        title_bar.setPadding(0, Utils.getStatusBarHeight(this), 0, 0)
        tv_comprehensive.isClickable = false
        // Paging is handled by the adapter's load-more listener, so the layout only does
        // pull-to-refresh.
        refresh_layout.setEnableLoadMore(false)
        list_result.adapter = adapter
        // Inflated against the list's parent without attaching, so the adapter can own the view.
        adapter.setEmptyView(layoutInflater.inflate(R.layout.layout_empty_search, list_result.parent as ViewGroup, false))
        inintListener()
        tv_comprehensive.isClickable = false
    }

    // The click listeners registered here all route to onClick. The editor, item, scroll and text
    // listeners are handled inline.
    private fun inintListener() {
        iv_back.setOnClickListener(this)
        tv_comprehensive.setOnClickListener(this)
        rlayout_use.setOnClickListener(this)
        tv_sales.setOnClickListener(this)
        tv_coupon.setOnClickListener(this)
        tv_refresh.setOnClickListener(this)
        iv_switch.setOnClickListener(this)
        tv_search.setOnClickListener(this)
        tv_go_top.setOnClickListener(this)

        refresh_layout.setOnRefreshListener(this)
        adapter.setOnLoadMoreListener(this)

        //设置搜索回车键监听
        et_search.setOnEditorActionListener(TextView.OnEditorActionListener { _, _, _ ->
            keyword = et_search.text.toString().trim()
            // Same logic as the search button but without the fast-click guard. Returning false
            // leaves the IME action to its default handling.
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.showShort("请输入搜索内容")
            } else {
                // An unchanged keyword sends nothing and shows no message. buttonChange runs first
                // so page is 1 and isRefresh is true when the reply arrives.
                if (keyword != lastKeyword) {
                    buttonChange(0)
                    sort = 0
                    lastKeyword = keyword!!
                    mPresenter.requestSearch(this@SearchResultActivity, page, sort, keyword, switch, false)
                    if (KeyboardUtils.isSoftInputVisible(this@SearchResultActivity)) {
                        KeyboardUtils.hideSoftInput(this@SearchResultActivity)
                    }
                }
            }

            return@OnEditorActionListener false
        }
        )

        adapter.setOnItemClickListener { adapter, view, position ->
            val commodity = adapter.getItem(position) as CommodityListBean
            // The current sort goes with the request, and the answer arrives in showBindData.
            WaitDialog.show(this@SearchResultActivity, "正在加载中")
            mPresenter.setBindData(HttpMap.setBindData(commodity.getNumIid(), commodity.getTitle(), sort))
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val bean: CommodityListBean? = adapter.getItem(position)

            // Only the share button is handled. Each accepted tap builds a new helper and
            // overwrites the field.
            bean?.let {
                when (view.id){
                    R.id.tv_share -> {
                        if (Utils.isFastClick(R.id.tv_share)) {
                            commodityShareHelper = CommodityShareHelper(this@SearchResultActivity, it)
                        }
                    }
                }
            }
        }
        list_result.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                // Example: with lastVisibleItemPosition 5, the button can show only once the first
                // visible index exceeds 7; then dy < 0 shows it and dy > 0 hides it.
                if (firstVisibleItemPosition > lastVisibleItemPosition + 2) {
                    if (dy > 0) {
                        // 向下滚动 让“返回头部”按钮消失
                        tv_go_top.visibility = View.GONE
                    } else if (dy < 0) {
                        // 向上滚动 让“返回头部”按钮出现
                        tv_go_top.visibility = View.VISIBLE
                    }
                } else {
                    // 列表在顶部 让“返回头部”按钮隐藏
                    tv_go_top.visibility = View.GONE
                }
            }

			// Image loading pauses while the list moves and resumes when it settles. The
			// application context ties this to the app's request manager.
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				super.onScrollStateChanged(recyclerView, newState)
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滑动停止
					GlideApp.with(XZApplication.getContext()).resumeRequests()
				} else {
					GlideApp.with(XZApplication.getContext()).pauseRequests()
				}
			}
        })

        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The !! assumes the text callback never passes null. Whitespace-only text hides
                // the icon.
                if (!s!!.trim().isEmpty()){
                    iv_delete_keyword.visibility = View.VISIBLE
                }else{
                    iv_delete_keyword.visibility = View.GONE
                }
            }
        })
        iv_delete_keyword.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Clearing fires onTextChanged, which hides the icon, but keyword and lastKeyword
                // keep their values.
                et_search.text.clear()
            }
        })
    }

    fun skipDetail(item: CommodityListBean) {
        val bundle = Bundle()
        bundle.putSerializable("bean", item)
        // The bean travels as a Serializable under the key "bean".
        startActivity(CommodityDetailActivity::class.java, bundle)
    }

    override fun onClick(view: View) {

        when (view.id) {
            R.id.iv_back -> {
                // The first tap only dismisses the keyboard, and a second tap goes back.
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this)
                } else {
                    onBackPressedSupport()
                }
            }

            R.id.iv_switch -> {

                // The icon is chosen from the old value before the flip, so off shows btn_on.
                iv_switch.setImageResource(if (switch) R.drawable.btn_off else R.drawable.btn_on)
                switch = !switch
                refresh()
            }

            // The selected tab is made non-clickable by buttonChange, so repeat taps on it are not
            // delivered.
            R.id.tv_comprehensive -> {
                buttonChange(0)
                sort = 0
                mPresenter.requestSearch(this, page, sort, keyword, switch, true)
            }

            R.id.tv_sales -> {

                buttonChange(1)
                sort = 1
                mPresenter.requestSearch(this, page, sort, keyword, switch, true)
            }

            // Example: with sortPrice 2, the icon becomes icon_up_sel, sort 2 is sent, and
            // sortPrice becomes 3; the next tap shows icon_down_sel and sends 3. This tab stays
            // clickable so the direction can flip.
            R.id.tv_coupon -> {
                buttonChange(2)
                sort = sortPrice
                mPresenter.requestSearch(this, page, sort, keyword, switch, true)
                sortPrice = if (sortPrice == 2) 3 else 2
            }

            R.id.tv_refresh -> {
                if (Utils.isFastClick() ) {
                    refresh()
                }
            }

            R.id.rlayout_use -> if (Utils.isFastClick()) {
                Skip.skipGuideWeb(this)
            }

            R.id.tv_search -> {
                if (Utils.isFastClick() ) {
                    keyword = et_search.text.toString().trim()
                    LogUtils.d("last " + lastKeyword + "  keyword " + keyword)

                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showShort("请输入搜索内容")
                    } else {
                        if (keyword != lastKeyword) {
                            // Unlike the editor path, this path is guarded by isFastClick, which
                            // discards rapid repeat taps.
                            lastKeyword = keyword!!
                            buttonChange(0)
                            sort = 0
                            mPresenter.requestSearch(this, page, sort, keyword, switch, false)
                            if (KeyboardUtils.isSoftInputVisible(this)) {
                                KeyboardUtils.hideSoftInput(this)
                            }
                        }
                    }
                }
            }

            R.id.tv_go_top -> if (Utils.isFastClick()) {
                list_result.scrollToPosition(0)
            }
        }
    }

    /**
     * 切换按钮
     * @param type        切换的按钮
     * 0 综合 1 销量 2 金额
     */
    private fun buttonChange(type: Int) {
        // Every tab change restarts from page 1 as a replacing load.
        page = 1
        isRefresh = true
        when (type) {
            0 -> {
                tv_comprehensive.isClickable = false
                tv_sales.isClickable = true
                tv_coupon.isClickable = true
                tv_comprehensive.setTextColor(ContextCompat.getColor(this, R.color.brown_d8a))
                tv_sales.setTextColor(ContextCompat.getColor(this, R.color.gray_666))
                tv_coupon.setTextColor(ContextCompat.getColor(this, R.color.gray_666))
            }

            1 -> {
                tv_comprehensive.isClickable = true
                tv_sales.isClickable = false
                tv_coupon.isClickable = true
                tv_comprehensive.setTextColor(ContextCompat.getColor(this, R.color.gray_666))
                tv_sales.setTextColor(ContextCompat.getColor(this, R.color.brown_d8a))
                tv_coupon.setTextColor(ContextCompat.getColor(this, R.color.gray_666))
            }

            2 -> {
                tv_comprehensive.isClickable = true
                tv_sales.isClickable = true
                tv_coupon.isClickable = true
                tv_comprehensive.setTextColor(ContextCompat.getColor(this, R.color.gray_666))
                tv_sales.setTextColor(ContextCompat.getColor(this, R.color.gray_666))
                tv_coupon.setTextColor(ContextCompat.getColor(this, R.color.brown_d8a))
                // Reflects sortPrice before the coupon handler flips it, which is the value being
                // sent.
                iv_sort.setImageResource(if (sortPrice == 3) R.drawable.icon_down_sel else R.drawable.icon_up_sel)
            }
        }
    }

    // page was already advanced by the last setData, so this asks for the following page.
    override fun onLoadMoreRequested() {
        isRefresh = false
        mPresenter.requestSearch(this, page, sort, keyword, switch, isRefresh)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    // Keeps the current sort and switch and only restarts paging.
    private fun refresh() {
        page = 1
        isRefresh = true
        mPresenter.requestSearch(this, page, sort, keyword, switch, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::commodityShareHelper.isInitialized){
            commodityShareHelper.destroy()
        }
    }

    // page is not advanced on error, so a retried load-more asks for the same page. A failed
    // replacing load leaves the old list shown.
    override fun showError(msg: String?, isNetError: Boolean) {
        ToastUtils.showShort(msg)
        refresh_layout.finishRefresh()
        if (!isRefresh) {
            adapter.loadMoreFail()
        }
    }



    // Forwards results only when a share helper was created.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (::commodityShareHelper.isInitialized) {
            commodityShareHelper.onActivityResult(requestCode, resultCode)
        }
    }

}
