/*
 * Shows one page-by-page list of fans, picked by the "type" argument, and replaces or appends
 * items as results come back. Pull-to-refresh resets to page 1, and the adapter's load-more
 * callback asks for the next page; both go through requestData to the presenter. The presenter
 * answers with fansInfoResult or showError. The shared isRefresh flag, set just before each
 * request, tells those callbacks whether to replace the list or append to it, and which loading
 * indicator to stop.
 */
package com.hh.fanliwang.module.mine

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseLazyFragment
import com.hh.fanliwang.module.adapter.MyFansAdapter
import com.hh.fanliwang.module.adapter.base.MyItemDecoration
import com.hh.fanliwang.module.mine.contract.MyFansContract
import com.hh.fanliwang.module.mine.presenter.MyFansPresenter
import com.hh.fanliwang.network.entity.mine.FansInfo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_my_fans.*

/**
 * 个人中心 - 我的粉丝
 */
class MyFansFragment : BaseLazyFragment<MyFansPresenter>(), MyFansContract.View, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    private var height = 0
    private var pageNo = 1
    private var isRefresh = true
    private var type = 1
    private val mAdapter: MyFansAdapter by lazy { MyFansAdapter(null) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_fans
    }

    override fun useEventBus(): Boolean {
        return false
    }

    override fun createPresenter(): MyFansPresenter {
        return MyFansPresenter()
    }

    override fun init() {
        if (arguments != null) {
            type = arguments!!.getInt("type")
            height = arguments!!.getInt("height")
        }
        refresh_layout.setOnRefreshListener(this)
        // Paging is driven by the adapter's load-more listener instead, so the refresh layout only
        // handles pull-to-refresh.
        refresh_layout.setEnableLoadMore(false)
        list_fans.layoutManager = LinearLayoutManager(activity)
        list_fans.adapter = mAdapter
        list_fans.addItemDecoration(MyItemDecoration(activity, R.color.gray_e5e5, R.dimen.dp_0_5))
        // Inflating against the list's parent without attaching gives the view layout params,
        // which the height override below relies on.
        val emptyView = layoutInflater.inflate(R.layout.layout_empty_fans, list_fans.parent as ViewGroup, false)
        mAdapter.setOnLoadMoreListener(this)
        // A height of 0, also the result when the argument is absent, keeps the empty view's own
        // layout height.
        if (height != 0) {
            val layoutParams = emptyView.layoutParams
            layoutParams.height = height
            emptyView.layoutParams = layoutParams
        }
        mAdapter.emptyView = emptyView
    }

    override fun onLazyLoad() {
        requestData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        isRefresh = true
        pageNo = 1
        requestData()
    }

    fun requestData() {
        mPresenter.getFansInfo2(baseActivity, type, pageNo, 10)
    }

    override fun showError(msg: String?, isNetError: Boolean) {
        ToastUtils.showShort(msg)
        // The flag from the last request decides which indicator to release: the pull spinner or
        // the adapter's load-more footer.
        if (isRefresh) {
            refresh_layout.finishRefresh()
        } else {
            mAdapter.loadMoreFail()
        }
    }

    override fun showNetworkErrorView() {
    }

    override fun fansInfoResult(data: FansInfo) {
        // The page only advances on success, so a failed load-more asks for the same page again.
        pageNo++
        val size = data.fansData.size
        if (isRefresh) {
            refresh_layout.finishRefresh()
            mAdapter.setNewData(data.fansData)
        } else {
            if (size > 0) {
                mAdapter.addData(data.fansData)
            }
        }
        // A page shorter than the 10 requested is treated as the last one; for example, 7 items
        // ends paging, while exactly 10 leaves load-more enabled.
        if (size < 10) {
            mAdapter.loadMoreEnd(isRefresh)
        } else {
            mAdapter.loadMoreComplete()
        }
        mAdapter.checkFullPage(list_fans)
    }

    override fun onLoadMoreRequested() {
        // Marks the coming result or error as an append to the current list.
        isRefresh = false
        requestData()
    }
}
