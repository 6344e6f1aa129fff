/*
 * Shows one tab's product list as a paged, load-more-only RecyclerView and lets the user open a
 * product's detail page or share it. newInstance puts the tab type in the arguments, onCreate
 * builds the single vlayout adapter, init attaches it to the bound views, and onLazyLoad requests
 * page 1 through SweaterPresenter. The presenter answers through the SweaterContract.View
 * callbacks, which advance pageNo, replace or append items and set the footer's no-more-data
 * state. Sharing goes through CommonRequest: it binds a relation id before fetching share data and
 * opening ShareImageActivity.
 */
package com.hh.fanliwang.module.taocoupon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseLazyFragment;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.module.adapter.ItemListener;
import com.hh.fanliwang.module.adapter.VBaseAdapter;
import com.hh.fanliwang.module.adapter.holder.CommodityHolder;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.taocoupon.activity.CommodityDetailActivity;
import com.hh.fanliwang.module.taocoupon.activity.ShareImageActivity;
import com.hh.fanliwang.module.taocoupon.contract.SweaterContract;
import com.hh.fanliwang.module.taocoupon.presenter.SweaterPresenter;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.utils.RequestBindUtils;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.VlayoutUtils;
import com.kongzue.dialog.v2.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TaoCouponTwoFragment extends BaseLazyFragment<SweaterPresenter> implements SweaterContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Sub-adapters handed to the DelegateAdapter in init; they are filled in onCreate, so onCreate
     * must run before init.
     */
    private ArrayList<DelegateAdapter.Adapter> mAdapters;

    private VBaseAdapter mCommodityAdapter;
    /**
     * Copy of the items loaded so far; init uses it to refill the adapter, and
     * showNetworkErrorView uses its size to decide whether to hide the list.
     */
    private List<CommodityListBean> mCommodityListBeans;
    private String tabType;
    protected boolean isAutoSuccess;
    private boolean isNetworkErro;
    /**
     * Next page to request. It starts at 1, is reset by refresh and grows only after a non-empty
     * response, so a failed request leaves it unchanged.
     */
    private int pageNo = 1;
    /**
     * True when the next response should replace the list and false when it should be appended;
     * refresh sets it true and load-more sets it false.
     */
    private boolean isRefresh = true;
    private CommonRequest mCommonRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sweater;
    }

    @Override
    protected SweaterPresenter createPresenter() {
        return new SweaterPresenter();
    }

    /**
     * Create the fragment through this factory: initData reads the tab type with
     * getArguments().getString, which throws a NullPointerException when no arguments were set.
     */
    public static TaoCouponTwoFragment newInstance(String tabType) {
        Bundle bundle = new Bundle();
        bundle.putString("tabType", tabType);
        TaoCouponTwoFragment fragment = new TaoCouponTwoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initData must come first because setCommodityAdapter adds to mAdapters, which initData
        // creates.
        initData();
        setCommodityAdapter();
    }

    private void setCommodityAdapter() {
        mCommodityAdapter = new VBaseAdapter<CommodityListBean>(getActivity())
                .setHolder(CommodityHolder.class)
                .setData(new ArrayList<>())
                .setLayout(R.layout.adapter_commodity_item)
                .setLayoutHelper(getCommodityHelp())
                .setListener((ItemListener<CommodityListBean>) (view, position, bean) -> {
                    if (view.getId() == R.id.tv_share) {
                        shareCommodity(bean);
                    } else {
                        WaitDialog.show(getActivity(), "正在加载中");
                        mPresenter.setBindData(HttpMap.setBindData(bean.getNumIid(), bean.getTitle()));
                    }
                });
        mAdapters.add(mCommodityAdapter);
    }

    private void skipDetail(CommodityListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        startActivity(CommodityDetailActivity.class, bundle);
    }


    @Override
    protected void init() {
        mRecyclerView.setFocusable(false);
        DelegateAdapter adapter = VlayoutUtils.initVlayout(getActivity(), mRecyclerView);
        adapter.addAdapters(mAdapters);
        mRecyclerView.setAdapter(adapter);
        // Pull-to-refresh is disabled, so page 1 is loaded only through refresh from onLazyLoad,
        // and later pages come from load-more.
        mRefreshLayout.setEnableRefresh(false);
        if (mCommodityListBeans != null && mCommodityListBeans.size() > 0) {
            mCommodityAdapter.setData(mCommodityListBeans);
        }
        initListener();
    }

    public LinearLayoutHelper getCommodityHelp() {
        return new LinearLayoutHelper();
    }

    private void initData() {
        tabType = getArguments().getString("tabType");
        mAdapters = new ArrayList<>();
        mCommodityListBeans = new ArrayList<>();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                requestData();
            }
        });
    }


    @Override
    public void onLazyLoad() {
        // The CommonRequest instance is first obtained here, so the share flow and
        // onActivityResult rely on onLazyLoad having run.
        mCommonRequest = CommonRequest.getInstance();
        refresh();
    }


    private void refresh() {
        mRecyclerView.stopScroll();
        pageNo = 1;
        isRefresh = true;
        requestData();
    }

    private void requestData() {
        requestCommodityList();
    }

    private void requestCommodityList() {
        // The third argument is "1" only when tabType equals "cai_ni_xi_huan", and "2" for any
        // other value including null, since StringUtils.equals compares null without throwing.
        mPresenter.setCommdodityList(tabType, pageNo, StringUtils.equals("cai_ni_xi_huan", tabType) ? "1" : "2", HttpMap.setMainCommodityParams(tabType,pageNo));
    }

    /**
     * 将商品添加到适配器中
     */
    @Override
    public void showCommodityData(List<CommodityListBean> list) {
        // mRefreshLayout is null once the views are unbound, and the response may arrive after that.
        if (mRefreshLayout == null) {
            return;
        }
        isNetworkErro = false;
        checkNetwork(false);
        // A null list counts as empty. For example, page 1 returning 10 items sets pageNo to 2 and
        // leaves load-more enabled; page 2 returning 4 items appends them, sets pageNo to 3 and
        // shows the no-more-data footer.
        int commodityCount = list == null ? 0 : list.size();
        if (commodityCount > 0) {
            pageNo++;
            if (isRefresh) {
                mRefreshLayout.setNoMoreData(false);
                mCommodityListBeans = new ArrayList<>();
                mCommodityListBeans.addAll(list);
                mCommodityAdapter.setData(list);
            } else {
                mCommodityListBeans.addAll(list);
                mCommodityAdapter.addData(list);
                mRefreshLayout.finishLoadMore();
            }
            if (commodityCount < 10) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // An empty or null page ends paging without changing pageNo or the list.
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showBindData(CommodityListBean bean) {
        if (bean != null) {
            skipDetail(bean);
        } else {
            ToastUtils.showShort("此商品已下架");
        }
    }

    @Override
    public void showBannerData(List<BannerBean> banners) {

    }

    @Override
    public void showError(String error, boolean isNetworkError) {
        // Guarded because the error can arrive after unbind. The footer is put in its no-more-data
        // state so that the pending load-more finishes.
        if (mRefreshLayout != null) {
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        ToastUtils.showShort(error);
    }

    @Override
    public void showNetworkErrorView() {
        // Unlike showError, this ends load-more with finishLoadMore rather than no-more-data, so
        // the user can load more again. The list is hidden only when nothing has been loaded yet.
        isNetworkErro = true;
        if (mCommodityListBeans == null || mCommodityListBeans.size() == 0) {
            checkNetwork(true);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.finishLoadMore();
        }
    }

    private void checkNetwork(boolean status) {
        if (status) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_retry})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_retry) {
            if (Utils.isFastClick()) {
                // Retry reuses the current pageNo and isRefresh, so it repeats the failed request
                // in the same replace or append mode. It runs only when Utils.isFastClick()
                // returns true.
                requestData();
            }
        }
    }

    /**
     * 分享商品
     *
     * @param bean
     */
    private void shareCommodity(CommodityListBean bean) {
        // Sharing needs a logged-in user; otherwise the login screen opens and this method does
        // not resume the share.
        if (UserSession.isLogin()) {
            getRelation(bean);
        } else {
            if (!UserSession.isLogin()) {
                startActivity(LoginActivity.class);
            }
        }
    }

    private void getRelation(CommodityListBean bean) {
        // onActivityResult checks the same value 5 as its request code. On success,
        // bindRelationIdSuccess fetches share data for the same bean.
        mCommonRequest.requestRelationIdCallBack(getActivity(), this, 5, new RequestBindUtils.CallBack() {
            @Override
            public void getRelationIdSuccess() {
                super.getRelationIdSuccess();
                bindRelationIdSuccess(bean);
            }

            @Override
            public void isRelationId(boolean isRequery) {
                super.isRelationId(isRequery);

            }
        });
    }

    public void bindRelationIdSuccess(CommodityListBean bean) {
        // Sends the same numIid and title parameters that an item click sends to the presenter.
        // The returned bean goes to ShareImageActivity under the "bean" key, the same key
        // skipDetail uses.
        mCommonRequest.getCommodityData(getActivity(), HttpMap.setBindData(bean.getNumIid(), bean.getTitle()), new RequestBindUtils.CallBack() {
            @Override
            public void getCommodityData(CommodityListBean bean) {
                super.getCommodityData(bean);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                startActivity(ShareImageActivity.class, bundle);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 with RESULT_OK continues the relation-id check; any other result is
        // ignored.
        if (5 == requestCode && resultCode == Activity.RESULT_OK) {
            mCommonRequest.getRelationIdState();
        }
    }

}
