/*
 * Paged message list that opens each message's target screen when tapped. init marks the main tabs
 * for refresh and sets up the list, adapter and retry button. requestData shows a wait dialog and
 * asks the presenter for page pageNo. The result comes back in getMsgDatas, which wraps each bean
 * as a MsgCenterMultiItem, replaces the list on page 1 or appends otherwise, and uses the page
 * size to decide whether more pages exist.
 */
package com.hh.fanliwang.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.module.adapter.MsgCenterAdapter;
import com.hh.fanliwang.module.mine.MineFragment;
import com.hh.fanliwang.module.mine.contract.MsgCenterContract;
import com.hh.fanliwang.module.mine.presenter.MsgCenterPresenter;
import com.hh.fanliwang.module.taocoupon.fragment.MainTaoFragmentV2;
import com.hh.fanliwang.network.entity.CommonRequestBean;
import com.hh.fanliwang.network.entity.JumpTypeCommon;
import com.hh.fanliwang.network.entity.mine.MsgCenterBean;
import com.hh.fanliwang.network.entity.mine.MsgCenterMultiItem;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.widget.TitleView;
import com.kongzue.dialog.v2.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MsgCenterActivity extends BaseMvpActivity<MsgCenterPresenter> implements MsgCenterContract.View, OnRefreshLoadMoreListener {
    @BindView(R.id.ll_network_error_layout)
    LinearLayout mNetworkErrorLayout;
    @BindView(R.id.tv_net_error_refresh)
    TextView mTvNetErrorRefresh;
    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_hot_article)
    RecyclerView mRecyclerView;
    /**
     * Next page to request. Resetting it to 1 means a refresh; it advances only after a full page
     * of 10 arrives.
     */
    private int pageNo = 1;
    private MsgCenterAdapter mAdapter;
    /**
     * Shared CommonRequest instance, used for jump navigation and the relation-id refresh, and
     * released in onDestroy.
     */
    private CommonRequest mCommonRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_center;
    }

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected MsgCenterPresenter createPresenter() {
        return new MsgCenterPresenter();
    }

    @Override
    protected void init() {
        //初始化时标记主页面需刷新
        MainTaoFragmentV2.REFRESH = true;
        MineFragment.REFRESH = true;

        mCommonRequest = CommonRequest.getInstance();
        initTitleView();
        initRecyclerView();

        // The network-error retry restarts from page 1.
        mTvNetErrorRefresh.setOnClickListener(view -> {
            refreshData();
        });
    }

    private void initTitleView() {
        mTitleView.setListener(view -> onBackPressedSupport());
    }

    private void initRecyclerView() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; getMsgDatas supplies the items.
        mAdapter = new MsgCenterAdapter(null);
        mAdapter.setEmptyView(initEmptyView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows whose bean has no jump type do nothing on tap.
            MsgCenterMultiItem multiItem = (MsgCenterMultiItem) adapter.getData().get(position);
            if (multiItem != null) {
                JumpTypeCommon jumpType = multiItem.mCenterBean.getJumpTypeCommon();
                if (jumpType != null) {
                    Skip.skipConfig(mCommonRequest, this, null, CommonRequestBean.getJumpBean(jumpType));
                }
            }
        });
    }

    /**
     * 设置空布局
     */
    private View initEmptyView() {
        // The parent is passed only so the layout params are resolved; attachToRoot is false, so
        // the adapter places the view itself.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_text_btn, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setEmptyView(view);
        view.findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_btn).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers a relation-id state refresh through
        // mCommonRequest.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            //绑定成功刷新关联PID
            mCommonRequest.getRelationIdState();
        }
    }

    @Override
    public void requestData() {
        // Uses the current pageNo, so load-more fetches the page that getMsgDatas last advanced
        // to.
        WaitDialog.show(this, "正在加载中");
        mPresenter.getMsgDatas(pageNo);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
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
    public void getMsgDatas(List<MsgCenterBean> centerBeanList) {
        // Any response hides the network-error layout and stops both refresh and load-more
        // spinners.
        mNetworkErrorLayout.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null list ends paging but leaves the items already shown in place.
        if (centerBeanList == null) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        List<MsgCenterMultiItem> multiItems = new ArrayList<>();
        for (int i = 0; i < centerBeanList.size(); i++) {
            MsgCenterBean msgCenterBean = centerBeanList.get(i);
            multiItems.add(new MsgCenterMultiItem(msgCenterBean.getShowType(), msgCenterBean));
        }
        //下拉刷新
        if (pageNo == 1) {
            // Refresh clears the no-more-data flag, so load-more works again after earlier pages
            // ran out.
            mRefreshLayout.setNoMoreData(false);
            mAdapter.setNewData(multiItems);
        } else {
            mAdapter.addData(multiItems);
        }
        //无更多数据
        if (centerBeanList.size() < 10) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            pageNo++;
        }
    }

    @Override
    public void showError(String msg, boolean isNeedFinish) {
        // Only the spinners stop; pageNo is unchanged, so the next load-more asks for the same
        // page again.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showNetworkErrorView() {
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The shared request helper is recycled before the base class tears down.
        if (mCommonRequest != null) {
            mCommonRequest.recyler();
        }
        super.onDestroy();
    }
}
