/*
 * Shows one page-at-a-time list of order records, filtered by an order type and status passed in
 * at creation, inside a pull-to-refresh layout. The lazy first load, pull-to-refresh, a retry
 * button and a message event with code 25 all call refreshData. refreshData resets to page 1 and
 * sets isRefresh, while the adapter's load-more callback clears isRefresh and asks for the current
 * pageNo. The presenter answers through showOrderData, which replaces or appends rows according to
 * isRefresh and advances pageNo. When the list is empty, an order type of "0" shows a button that
 * leads to the home page; any other type shows explanatory text instead.
 */
package com.hh.fanliwang.module.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseLazyFragment;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.module.adapter.BalanceDetailAdapter;
import com.hh.fanliwang.module.adapter.base.MyItemDecoration;
import com.hh.fanliwang.module.mine.contract.BalanceOrderContract;
import com.hh.fanliwang.module.mine.presenter.BalanceOrderPresenter;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.mine.OrderDetailBean;
import com.hh.fanliwang.utils.Skip;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceOrderFragment extends BaseLazyFragment<BalanceOrderPresenter> implements BalanceOrderContract.View
        , BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    @BindView(R.id.list_order)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_network_error)
    LinearLayout mLlNetworkError;

    private BalanceDetailAdapter mAdapter;
    private String mOrderType;
    private String mOrderStatus;

    /**
     * Number of the next page to ask for; it starts at 1, is reset by refreshData and is raised
     * after each successful response.
     */
    private int pageNo = 1;
    /**
     * Chooses how the next response is used: true replaces the list, false appends to it.
     */
    private boolean isRefresh = true;

    /**
     * The arguments go into a Bundle so the fragment can be rebuilt with them; initArgumentData
     * reads them back.
     */
    public static BalanceOrderFragment newInstance(String orderType, String orderStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("order_type", orderType);
        bundle.putString("order_status", orderStatus);

        BalanceOrderFragment fragment = new BalanceOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance_order;
    }

    @Override
    protected BalanceOrderPresenter createPresenter() {
        return new BalanceOrderPresenter();
    }

    @Override
    protected void init() {
        // Order matters here: the empty views read mOrderType, call mAdapter.setEmptyView and use
        // mRecyclerView's parent, so the arguments and the adapter must be set up first.
        initArgumentData();
        initRecyclerView();
        initEmptyView();
        initAdapterListener();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * 初始化传递的参数
     */
    private void initArgumentData() {
        Bundle bundle = getArguments();
        // A missing key falls back to "0", and an order type of "0" selects the own-order empty
        // view.
        mOrderType = bundle.getString("order_type", "0");
        mOrderStatus = bundle.getString("order_status", "0");
    }

    /**
     * 初始化
     */
    private void initRecyclerView() {
        //禁用加载更多
        mRefreshLayout.setEnableLoadMore(false);
        // Paging comes from the adapter's load-more listener, so this layout only handles
        // pull-to-refresh.
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mAdapter = new BalanceDetailAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addItemDecoration(new MyItemDecoration(getActivity(), R.color.transparent, R.dimen.dp_10));
    }

    /**
     * 初始化缺省页
     */
    private View initEmptyView() {
        if (mOrderType.equals("0")) {
            return initMyOrderEmptyView();
        } else {
            return initFansOrderEmptyView();
        }
    }

    /**
     * 我的订单的缺省页
     */
    private View initMyOrderEmptyView() {
        // Inflating against the list's parent gives the view correct layout params, while
        // attachToRoot false leaves it for the adapter to hold.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_text_btn, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setEmptyView(emptyView);

        emptyView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        emptyView.findViewById(R.id.img_order).setVisibility(View.VISIBLE);
        TextView gotoOrderBtn = emptyView.findViewById(R.id.tv_btn);
        gotoOrderBtn.setText("去下单");
        gotoOrderBtn.setOnClickListener(v -> {
            Skip.skipHomepage(getActivity(), false);
        });
        return emptyView;
    }

    /**
     * 粉丝订单的缺省布局
     */
    private View initFansOrderEmptyView() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_text_btn, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setEmptyView(emptyView);

        TextView titleTv = emptyView.findViewById(R.id.tv_content);
        titleTv.setText("暂无订单");
        TextView explainTv = emptyView.findViewById(R.id.tv_second_content);
        explainTv.setVisibility(View.VISIBLE);
        explainTv.setText("粉丝订单将会在粉丝付款后\n2-5分钟显示在“粉丝订单”里");
        emptyView.findViewById(R.id.img_order).setVisibility(View.GONE);
        emptyView.findViewById(R.id.tv_btn).setVisibility(View.GONE);

        return emptyView;
    }

    /**
     * 初始化监听
     */
    private void initAdapterListener() {

        mAdapter.setOnLoadMoreListener(this);

        //商品详情
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A click does nothing unless the row exists and goodSpec has non-blank text; that
            // text is parsed as the numeric item id passed to the detail page.
            OrderDetailBean orderDetailBean = (OrderDetailBean) adapter.getData().get(position);
            if (orderDetailBean != null && !StringUtils.isTrimEmpty(orderDetailBean.goodSpec)) {
                CommodityListBean commodityListBean = new CommodityListBean();
                commodityListBean.setNumIid(Long.valueOf(orderDetailBean.goodSpec));
                Skip.skipCommodityDetail(getActivity(), commodityListBean, 2);
            }
        });

        // A click on a child view opens a page keyed by the row's streamId.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderDetailBean orderDetailBean = (OrderDetailBean) adapter.getData().get(position);
            Skip.skipDryEnvelopes(getActivity(), orderDetailBean.streamId);
        });
    }

    @Override
    public void onLazyLoad() {
        requestData();
    }

    public void requestData() {
        // Refresh and load-more send the same request; only pageNo and isRefresh tell them apart
        // when the answer comes back.
        mPresenter.setOrderData(HttpMap.setOrderParams(UserSession.getUserId(), pageNo, mOrderType, mOrderStatus));
    }

    @Override
    public void showError(String message, boolean isNet) {
        // Only a failed load-more is reported to the adapter, which then shows its load-more
        // failure state.
        if (!isRefresh) mAdapter.loadMoreFail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Code 25 reloads the list from its first page.
        if (event.getCode() == 25) {
            refreshData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // pageNo has to be reset before requestData, because requestData sends whatever page
        // number is current.
        pageNo = 1;
        isRefresh = true;
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo stays as it is here because the previous successful response already advanced it.
        isRefresh = false;
        requestData();
    }

    @Override
    public void showOrderData(List<OrderDetailBean> data) {
        mRefreshLayout.finishRefresh();
        mLlNetworkError.setVisibility(View.GONE);

        // For example, a refresh asks for page 1 and success sets pageNo to 2, so the next
        // load-more asks for page 2. The number rises even when the response is empty.
        pageNo += 1;
        int size = data != null ? data.size() : 0;
        if (isRefresh) {
            // A refresh replaces the whole list, and an empty or null result leaves the empty view
            // showing.
            mAdapter.setNewData(data);
        } else {
            if (size > 0 && data != null) {
                mAdapter.addData(data);
            }
        }
        // 不足一页说明没有更多数据
        if (size < 10) {
            // The page size is taken to be 10. A refresh that returns 4 rows calls
            // loadMoreEnd(true), which hides the end footer, while a load-more that returns 4
            // calls loadMoreEnd(false), which shows it.
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }

        // The adapter checks again whether the loaded rows fill the RecyclerView, so that
        // load-more does not start on a short list.
        mAdapter.checkFullPage(mRecyclerView);
    }

    @Override
    public void showNetworkErrorView() {
        // The next successful response hides this view again.
        mLlNetworkError.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_refresh})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_refresh) {
            refreshData();
        }
    }

}
