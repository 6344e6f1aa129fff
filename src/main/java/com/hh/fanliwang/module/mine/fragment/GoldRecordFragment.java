/*
 * Lists gold coin records for the tab index passed as "position", with pull-to-refresh and
 * adapter-driven paging. init reads the index, sets up the adapter and its empty view, turns off
 * the refresh layout's own load-more and sends the first request. refresh, onLoadMoreRequested and
 * the click handler all call the presenter with mPosition and pageNo; showContent, showError and
 * showNetworkErrorView receive the results, and isRefresh decides whether rows are replaced or
 * appended.
 */
package com.hh.fanliwang.module.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hazz.baselibs.utils.ToastUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseFragment;
import com.hh.fanliwang.module.adapter.GoldCoinRecordAdapter;
import com.hh.fanliwang.module.mine.contract.GoldRecordContract;
import com.hh.fanliwang.module.mine.presenter.GoldCoinRecordPresenter;
import com.hh.fanliwang.network.entity.GoldCoinRecordBean;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 金币记录界面
 */
public class GoldRecordFragment extends BaseFragment<GoldCoinRecordPresenter> implements GoldRecordContract.View, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @BindView(R.id.gold_record_list)
    RecyclerView mListView;
    @BindView(2131296812)
    LinearLayout mNetworkErrorLayout;
    @BindView(2131297063)
    SmartRefreshLayout mRefreshLayout;
    // 是否是刷新
    private boolean isRefresh = true;

    /**
     * Tab index read from the arguments and sent with every request.
     */
    private int mPosition;

    /**
     * Next page to request; reset to 1 by refresh and advanced after each delivered page.
     */
    private int pageNo = 1;
    private GoldCoinRecordAdapter mGoldCoinRecordAdapter;

    public static GoldRecordFragment newInstance(Bundle bundle) {
        GoldRecordFragment goldRecordFragment = new GoldRecordFragment();
        goldRecordFragment.setArguments(bundle);

        return goldRecordFragment;
    }

    @Override
    protected GoldCoinRecordPresenter createPresenter() {
        return new GoldCoinRecordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gold_record;
    }

    @Override
    protected void init() {

        // Order matters: mPosition and the adapter must exist before refresh sends the first
        // request.
        initBundle();
        //加载初始化视图
        initAdapter();
        initView();
        refresh();
    }

    /**
     * Paging is left to the adapter's load-more listener, so the refresh layout only handles
     * pull-down refresh.
     */
    private void initView() {
        // 头部刷新回调 是否可刷新

        mRefreshLayout.setEnableLoadMore(false); //关闭加载更多功能
        mRefreshLayout.setOnRefreshListener(this);

    }

    private void initAdapter() {
        mGoldCoinRecordAdapter = new GoldCoinRecordAdapter();
        // Passing mListView lets the adapter attach its load-more trigger to this list.
        mGoldCoinRecordAdapter.setOnLoadMoreListener(this, mListView);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setAdapter(mGoldCoinRecordAdapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_gold,
                (ViewGroup) mListView.getParent(), false);
        // The empty view's button calls Skip.skipMoney only when Utils.isFastClick returns true.
        emptyView.findViewById(R.id.tv_btn).setOnClickListener(v -> {
            if(Utils.isFastClick())
                Skip.skipMoney(getActivity(), false);
        });
        mGoldCoinRecordAdapter.setEmptyView(emptyView);
    }

    private void initBundle() {
        // Requires a "position" argument holding an Integer; a missing value fails on unboxing and
        // another type fails the cast.
        mPosition = (Integer) getArguments().getSerializable("position");
    }

    private void refresh() {
        // Resets to page 1 and replace mode before requesting, so the response replaces the
        // current rows.
        isRefresh = true;
        pageNo = 1;
        mPresenter.getContent(mPosition, pageNo);
    }

    @Override
    public void showContent(List<GoldCoinRecordBean> content) {
        // A successful response shows the list and hides the network error layout, undoing
        // showNetworkErrorView.
        mRefreshLayout.finishRefresh();
        mListView.setVisibility(View.VISIBLE);
        mNetworkErrorLayout.setVisibility(View.GONE);
        pageNo++;
        // null and an empty list both count as 0.
        int size = content == null || content.isEmpty() ? 0 : content.size();
        // A refresh replaces the rows without signalling a load-more end; only appended pages
        // compare their size with the presenter's page size, so if that is 10, 4 rows end paging
        // and 10 rows keep it open.
        if (isRefresh) {
            mGoldCoinRecordAdapter.setNewData(content);
        } else {
            if (size > 0) {
                mGoldCoinRecordAdapter.addData(content);
            }
            if (size < mPresenter.getPageSize()) {
                mGoldCoinRecordAdapter.loadMoreEnd(isRefresh);
            } else {
                mGoldCoinRecordAdapter.loadMoreComplete();
            }
        }
        mGoldCoinRecordAdapter.checkFullPage(mListView);
    }

    @Override
    public void showError(String errorMsg, boolean errorState) {
        // Errors show a toast, end the refresh spinner and mark a pending load-more as failed.
        ToastUtils.showShort(errorMsg);
        mRefreshLayout.finishRefresh();
        if (!isRefresh) {
            mGoldCoinRecordAdapter.loadMoreFail();
        }

    }

    @Override
    public void showNetworkErrorView() {
        // showContent reverses this when a later response arrives.
        mListView.setVisibility(View.GONE);
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests pageNo, already advanced by the last delivery, in append mode.
        isRefresh = false;
        mPresenter.getContent(mPosition, pageNo);
    }

    /**
     * Reached through the listener set up by the view binding; the one handled id starts a fresh
     * refresh from page 1.
     */
    @Override
    @OnClick({2131297616})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131297616:
                refresh();
                break;
            default:
                break;
        }
    }

}
