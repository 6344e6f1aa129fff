/*
 * Shows a paged list of promotion courses and opens the tapped one in a web page. The activity
 * passes its page number to PromotionCoursePresenter, which answers through showInfoData on
 * success, or through showError and showNetworkErrorView on failure. pageNo is the shared state:
 * refreshData resets it to 1, requestData asks for that page, and showInfoData moves it forward
 * only after a full page arrives. init must run before any load, because it attaches the adapter
 * and listeners that showInfoData and onItemClick rely on.
 */
package com.hh.fanliwang.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.module.adapter.PromotionCourseAdapter;
import com.hh.fanliwang.module.mine.contract.PromotionCourseContract;
import com.hh.fanliwang.module.mine.presenter.PromotionCoursePresenter;
import com.hh.fanliwang.network.entity.commodity.CommInfoData;
import com.hh.fanliwang.widget.TitleView;
import com.kongzue.dialog.v2.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class PromotionCourseActivity extends BaseMvpActivity<PromotionCoursePresenter> implements PromotionCourseContract.View, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Next page to request; when page 1 arrives it replaces the list rather than adding to it.
     */
    private int pageNo = 1;
    private PromotionCourseAdapter mAdapter;
    @BindView(R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.ll_network_error)
    LinearLayout mLlNetworkError;
    @BindView(R.id.tv_net_error_refresh)
    TextView mTvNetErrorRefresh;

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promotion_course;
    }

    @Override
    protected void init() {
        mTitleView.setListener(view -> onBackPressedSupport());

        // Load-more is switched off on the layout, and only the refresh listener is registered on
        // it here.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PromotionCourseAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // The retry button in the network error view restarts from page 1, the same as a
        // pull-to-refresh.
        mTvNetErrorRefresh.setOnClickListener(view -> refreshData());
    }

    @Override
    protected PromotionCoursePresenter createPresenter() {
        return new PromotionCoursePresenter();
    }

    @Override
    public void requestData() {
        super.requestData();
        // The loading dialog is shown before the presenter call so that it covers the request for
        // the current pageNo.
        WaitDialog.show(this, "正在加载中");
        mPresenter.getCommInfoData(pageNo);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests pageNo as the last showInfoData left it, which is already past the last full
        // page.
        requestData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
    }

    private void refreshData() {
        pageNo = 1;
        requestData();
    }

    @Override
    public void showInfoData(CommInfoData data) {
        // Any successful answer hides the error view and stops both refresh indicators before the
        // page is applied.
        mLlNetworkError.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (data != null && data.data != null) {
            List<CommInfoData.Data> items = data.data;
            // An empty page ends paging, and an empty first page also clears the earlier rows.
            if (items.size() == 0) {
                if (pageNo == 1) {
                    mAdapter.setNewData(items);
                }
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            // Page 1 replaces the rows and clears an earlier no-more-data flag; later pages are
            // added to the end.
            if (pageNo == 1) {
                mRefreshLayout.setNoMoreData(false);
                mAdapter.setNewData(items);
            } else {
                mAdapter.addData(items);
            }
            // Fewer than 10 rows marks the last page, and a full page moves pageNo on. Example:
            // page 1 returns 10 rows, so pageNo becomes 2; page 2 then returns 4 rows, which are
            // added, and paging ends with pageNo still 2.
            if (items.size() < 10) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                pageNo++;
            }
        } else {
            // A null response or a null list counts as the end of the data and leaves the current
            // rows in place.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommInfoData.Data item = (CommInfoData.Data) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("title", item.title);
        // The item's own course URL is used when it is set; otherwise an H5 article page is built
        // from the item id, and the item title goes along as the page title.
        if(StringUtils.isEmpty(item.goodsCourseUrl)){
            bundle.putString("url", "http://c.h5host.example/app-h5/1.0.2/app_article.html?id="+item.id);
        }else{
            bundle.putString("url", item.goodsCourseUrl);
        }
        startActivity(CommWebActivity.class, bundle);
    }

    @Override
    public void showError(String errorMsg, boolean showNetError) {
        // Only the indicators are stopped; pageNo is unchanged, so the next request asks for the
        // same page again.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showNetworkErrorView() {
        mLlNetworkError.setVisibility(View.VISIBLE);
    }
}
