/*
 * Shows paged account income and payment details, with refresh and load-more both driven by the
 * SmartRefreshLayout rather than the adapter. init wires the pull and load gestures, sets up the
 * adapter and sends the first request through refresh; the presenter reports back through
 * getAccountDetails or showError. pageNo and isRefresh are shared between those requests and
 * callbacks, and the layout's no-more-data state is set from each page's size.
 */
package com.hh.fanliwang.module.mine.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseLazyFragment;
import com.hh.fanliwang.module.adapter.IncomenPayAdapter;
import com.hh.fanliwang.module.mine.contract.IncomenPayContract;
import com.hh.fanliwang.module.mine.presenter.IncomentPayPresenter;
import com.hh.fanliwang.network.entity.GoldCoinRecordBean;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class IncomenPayDetailFragment extends BaseLazyFragment<IncomentPayPresenter> implements IncomenPayContract.View  {

    @BindView(2131297061)
    RecyclerView mRecyclerView;
    @BindView(2131297063)
    SmartRefreshLayout mRefreshLayout;

    private IncomenPayAdapter mAdapter;
    private int pageNo=1; //第一页,后面的都默认有十条的加载
    private boolean isRefresh = true;

    @Override
    protected IncomentPayPresenter createPresenter() {
        return new IncomentPayPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_incomen_pay_detail;
    }

    @Override
    protected void init() {
        mRefreshLayout.setOnRefreshListener(refreshLayout ->{
            refresh();
        });
        // Load-more switches to append mode, requests the current pageNo and halts any scroll
        // still running on the list.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout ->{
            isRefresh = false;
            mPresenter.getAccountDetails(pageNo);
            mRecyclerView.stopScroll();
        });
        mAdapter = new IncomenPayAdapter();
        // Starts with the adapter's load-more flag off; refresh turns it back on.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // The first request goes out before the empty view is attached below.
        refresh();

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_income,
                (ViewGroup) mRecyclerView.getParent(), false);
        emptyView.findViewById(R.id.tv_btn).setOnClickListener(v -> {
            if(Utils.isFastClick())
                Skip.skipMoney(getActivity(), false);
        });
        mAdapter.setEmptyViewNow(emptyView);
    }

    public void refresh(){
        // The null check lets this public method run before init has created the adapter.
        if(mAdapter!=null){
            mAdapter.setEnableLoadMore(true);
        }


        // Resets to page 1 and replace mode, so the next page delivered replaces the rows.
        isRefresh = true;
        pageNo = 1;
        mPresenter.getAccountDetails(pageNo);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void showError(String errorMsg, boolean errorState) {
        // Skipped when the layout field is already cleared; otherwise the refresh ends as failed,
        // no-more-data is cleared so loading can be tried again, and any load-more spinner stops.
        if(mRefreshLayout!=null){
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.finishLoadMore();
        }

    }

    @Override
    public void showNetworkErrorView() {
        // Only hides the list; a later non-empty page makes it visible again.
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * 网络请求出现加载更多的情况以及回调的展示方式
     * @param list
     */
    @Override
    public void getAccountDetails(List<GoldCoinRecordBean> list) {
        // Only a non-empty page advances pageNo. A page of 10 keeps paging
        // open. A page of 6 is shown and then marks no more data. An empty page marks no more
        // data; on refresh it also ends the refresh spinner and clears the old rows.
        if(list!=null && list.size()>0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            pageNo++;
            if (isRefresh) {//下拉刷新操作
                mRefreshLayout.finishRefresh();
                mRefreshLayout.setNoMoreData(false);
                mAdapter.setNewData(list);
            } else {
                mRefreshLayout.finishLoadMore();
                mAdapter.addData(list);
            }
        } else if (isRefresh) {
            mRefreshLayout.finishRefresh();
            mAdapter.setNewData(null);
        }
        if (list == null || list.size() < 10) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
    @Override
    protected boolean useEventBus() {
        return false;
    }
}
