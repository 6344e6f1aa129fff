/*
 * Shows a paged list of items for the "classId" extra, fetched through the presenter, and opens an
 * item's redirect URL when it is tapped. pageNo counts pages from 1: refresh resets it, and
 * load-more advances it only when the last request did not fail, so a failed page is asked for
 * again. Results come back through getFoligno on success or showNetworkErrorView on a network
 * failure. The error screen replaces the list only when no items have been loaded yet.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.module.SuperFolignoAdapter;
import com.hh.fanliwang.module.taocoupon.contract.SupterFolignoContract;
import com.hh.fanliwang.module.taocoupon.presenter.SupterFolignoPresenter;
import com.hh.fanliwang.network.entity.MainFolignoData;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SuperFolignoActivity extends BaseMvpActivity<SupterFolignoPresenter>
        implements SupterFolignoContract.View, OnRefreshLoadMoreListener {

    @BindView(R.id.layout_networkError)
    LinearLayout mLlNetError;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.title_view)
    TitleView mTitleView;
    /**
     * Set by a network failure and cleared by any list response; onLoadMore reads it to decide
     * whether to advance pageNo.
     */
    private boolean isNetErro;
    private SuperFolignoAdapter mAdapter;
    /**
     * Mirrors the adapter's items; its size decides whether the error screen may cover the list.
     */
    private List<MainFolignoData.FolignoBean> mBeans;
    private int pageNo = 1;
    private String classId;
    private String title;


    @Override
    protected void getIntent(Intent intent) {
        title = intent.getStringExtra("title");
        classId = intent.getStringExtra("classId");
    }

    @Override
    protected void init() {
        mBeans = new ArrayList<>();
        mTitleView.setTitle(title);
        mTitleView.setListener(v -> finish());
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setEnableLoadMore(true);
        mAdapter = new SuperFolignoAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setItemClickListener((position, bean) -> {
            Skip.skipBannerWeb(this, bean.getRedirectUrl());
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void requestData() {
        super.requestData();
        request();
    }

    private void request() {
        // Requests whatever pageNo currently holds, so a retry and a repeated load-more hit the
        // same page.
        mPresenter.getSuperFolignoData(pageNo, classId);
    }


    @Override
    protected SupterFolignoPresenter createPresenter() {
        return new SupterFolignoPresenter();
    }

    @Override
    public void showNetworkErrorView() {
        isNetErro = true;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // With items already shown, the list stays on screen and only the refresh and load-more
        // indicators are ended.
        if (mBeans == null || mBeans.size() == 0) {
            mLlNetError.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String errorMsg, boolean isNetworkError) {

    }

    @Override
    public void getFoligno(List<MainFolignoData.FolignoBean> list) {
        // a successful response ends the failed state so the next load-more advances the page
        isNetErro = false;
        mLlNetError.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        if (list != null && list.size() > 0) {
            // Page 1 replaces both the mirror list and the adapter data, so a refresh drops
            // earlier pages.
            if (pageNo == 1) {
                mBeans = new ArrayList<>();
                mBeans.addAll(list);
                mAdapter.setNewData(list);
                mRefreshLayout.finishRefresh();
            } else {
                mBeans.addAll(list);
                mAdapter.addData(list);
                // Fewer than 10 items is taken as the last page: 7 items ends load-more for good,
                // while exactly 10 allows another load.
                if (list.size() < 10) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        } else {
            // An empty or null response leaves the adapter as it was, including on page 1, and
            // ends both indicators with no more data.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        request();
        // Re-enables load-more after an earlier page reported no more data.
        mRefreshLayout.setNoMoreData(false);
    }

    @OnClick({ R.id.tv_reset_loading })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset_loading:
                // The retry goes ahead only when Utils.isFastClick() returns true, and it reloads
                // the current pageNo.
                if (!Utils.isFastClick()) return;
                request();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: page 3 fails, so isNetErro is true and pageNo stays 3; the next load-more
        // requests page 3 again.
        if (!isNetErro) {
            pageNo++;
        }
        request();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_foligno;
    }
}
