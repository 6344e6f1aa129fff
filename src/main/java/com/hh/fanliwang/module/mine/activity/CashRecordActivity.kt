/*
 * Shows a paged list of cash-out records with pull-to-refresh and scroll-to-load-more. A single
 * pageNo counter is shared by refresh, load-more, error rollback and requestData. Each response
 * either replaces or appends rows, and its size decides whether more pages are offered.
 */
package com.hh.fanliwang.module.mine.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.module.adapter.CashRecordAdapter
import com.hh.fanliwang.module.mine.contract.CashRecordContract
import com.hh.fanliwang.module.mine.presenter.CashRecordPresenter
import com.hh.fanliwang.network.entity.CrashRecordBean

import kotlinx.android.synthetic.main.activity_cash_record.*

/**
 * 提现记录
 */
class CashRecordActivity : BaseMvpActivity<CashRecordPresenter>(), CashRecordContract.View,
    View.OnClickListener {
    // One-based page index; it always holds the page most recently requested.
    var pageNo: Int = 1
    val mAdapter by lazy {
        CashRecordAdapter(R.layout.adapter_crash_record)
    }

    override fun createPresenter(): CashRecordPresenter {
        return CashRecordPresenter()
    }

    override fun getIntent(intent: Intent?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cash_record
    }

    override fun init() {
        tv_title!!.text = "提现记录"
        iv_back.setOnClickListener(this)
        iv_back!!.setOnClickListener(this)
        iv_right_header!!.setOnClickListener(this)
        // Only pull-down refresh is done by the layout; loading more is handled by the adapter.
        crash_refresh_layout.setEnableRefresh(true)
        crash_refresh_layout.setEnableLoadMore(false)
        // Resets to page 1 and closes the refresh indicator at once, without waiting for the
        // response. It also switches the adapter's load-more back on.
        crash_refresh_layout.setOnRefreshListener { refreshLayout ->
            pageNo = 1
            refreshLayout.finishRefresh()
            mAdapter.setEnableLoadMore(true)
            mPresenter.referenceRecordData(pageNo)
        }
        mAdapter.setHeaderView(LayoutInflater.from(this)
                .inflate(R.layout.adapter_crash_record_head, null))
        // Shown with "暂无数据" when the adapter holds no records.
        val view = LayoutInflater.from(this).inflate(R.layout.layout_empty_order, null)
        val tvDesc: TextView = view.findViewById<TextView>(R.id.tv_empty_desc)
        tvDesc.text = "暂无数据"
        mAdapter.setEmptyView(view)
        // The page number is incremented before the request; showError rolls it back if the
        // request fails.
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            pageNo = pageNo + 1
            mPresenter.referenceRecordData(pageNo)
        }, crash_recycler_view)
        crash_recycler_view.layoutManager = LinearLayoutManager(this)
        crash_recycler_view.adapter = mAdapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            iwangzha.com.novel.R.id.iv_back -> {
                onBackPressed()
            }
        }
    }

    override fun referenceRecordSuccess(list: List<CrashRecordBean.DataBean>?) {
        if (list != null && list.size > 0) {
            // Page 1 replaces the list, so a refresh drops the old rows; later pages are appended.
            if (pageNo == 1) {
                mAdapter.setNewData(list)
            } else {
                mAdapter.addData(list)
            }
            // A page shorter than 20 is treated as the last one. For example, 20 rows gives
            // loadMoreComplete and a scroll asks for the next page, while 7 rows gives
            // loadMoreEnd.
            if (list.size < 20) {
                mAdapter.loadMoreEnd()
            } else {
                mAdapter.loadMoreComplete()
            }
        } else {
            // A null or empty page also ends loading more.
            mAdapter.loadMoreEnd()
        }
    }

    override fun showError(msg: String?, isNetError: Boolean) {
        // Only load-more failures roll back. If page 3 fails, pageNo returns to 2 and a retry
        // requests page 3 again; a page 1 failure changes nothing here.
        if (pageNo > 1) {
            pageNo--
            mAdapter.loadMoreFail()
        }
    }

    override fun showNetworkErrorView() {
    }

    override fun requestData() {
        super.requestData()
        // Loads whatever page pageNo currently holds, which is 1 on first entry.
        mPresenter.referenceRecordData(pageNo)
    }


}
