/*
 * Shows a paged, pull-to-refresh product list, optionally headed by a banner and a sticky sort
 * bar, all configured from the fragment arguments. onCreate reads the arguments and builds the
 * vlayout sub-adapters into mAdapters in display order, and init hands that list to one
 * DelegateAdapter, so init depends on the list onCreate fills. Refresh, load-more, sort taps and
 * reload clicks all go through requestData to the presenter. The presenter answers through the
 * SweaterContract.View callbacks, which replace or append rows and close the refresh or load-more
 * indicator. pageNo, loadMorePage and isNetworkErro together keep paging consistent when a request
 * fails and is retried.
 */
package com.hh.fanliwang.module.taocoupon.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseLazyFragment;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.module.adapter.ItemListener;
import com.hh.fanliwang.module.adapter.VBaseAdapter;
import com.hh.fanliwang.module.adapter.holder.BannerImageHolder;
import com.hh.fanliwang.module.adapter.holder.CommodityHolder;
import com.hh.fanliwang.module.adapter.holder.SweaterSortHolder;
import com.hh.fanliwang.module.taocoupon.activity.CommodityDetailActivity;
import com.hh.fanliwang.module.taocoupon.contract.SweaterContract;
import com.hh.fanliwang.module.taocoupon.presenter.SweaterPresenter;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.BannerListBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.VlayoutUtils;
import com.kongzue.dialog.v2.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SweaterFragment extends BaseLazyFragment<SweaterPresenter> implements SweaterContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.network_error_layout)
    LinearLayout mNetworkErrorLayout;

    /**
     * Set only by showBannerData; init applies it to the banner adapter again when the view is
     * rebuilt.
     */
    private List<BannerListBean> mBannerListBeans;
    /**
     * Copy of every row shown, so init can restore the list and showNetworkErrorView can tell
     * whether anything is on screen.
     */
    private List<CommodityListBean> mCommodityListBeans;
    private VBaseAdapter mBannerAdapter;
    private VBaseAdapter mCommodityAdapter;
    /**
     * Sub-adapters in top-to-bottom order; the order of the add calls in onCreate is the order on
     * screen.
     */
    private ArrayList<DelegateAdapter.Adapter> mAdapters;
    private String path;
    private String cat;
    /**
     * Page to request next: starts at 1, is reset by refresh, and is incremented by load-more
     * unless the last request failed.
     */
    private int pageNo = 1;
    /**
     * Sort key from the sticky bar, sent with list requests and parsed with Integer.parseInt in
     * requestBindData, so it must stay numeric.
     */
    private String sort = "0";
    private boolean isShowColor = false;//初始颜色是否重设为0，false代表未变化，true反之
    private String bannerImageUrl;//banner图url
    private String hdkHourType;//当前小时数
    private int uiType;//界面类型
    private String platId;//平台id
    private String cid;//品类id
    private String type;//品类type
    private String configClassId;//新人专区
    /**
     * Tells showCommodityData whether a reply replaces the list (refresh) or is appended to it
     * (load-more).
     */
    private boolean isRefresh = true;
    /**
     * 用来判断网络错误之后恢复网络数据时的页码相对错误时的状态数据的pageNo
     */
    private int loadMorePage = 1;
    /**
     * Set by showNetworkErrorView and cleared by showCommodityData; while it is set, onLoadMore
     * asks for the same page again.
     */
    private boolean isNetworkErro;//用来控制网络错误之后恢复正常状态之后的处理

    /**
     * initData reads its keys from this bundle; a missing "type" key gives uiType 0, which selects
     * the banner plus sort bar layout.
     */
    public static SweaterFragment newInstance(Bundle bundle) {
        SweaterFragment fragment = new SweaterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SweaterPresenter createPresenter() {
        return new SweaterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sweater;
    }

    @Override
    protected boolean useEventBus() {
        // The fragment posts to EventBus in onScrolled but declares no subscriber methods.
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initData();
        // uiType 3 shows only the product grid, and 8 adds the sticky sort bar above the list. Any
        // other value adds a banner and then the sort bar, and the commodity adapter is added last
        // in every case.
        if (uiType == 3) {
            //只有商品列表
        } else if (uiType == 8) {
            setSortFixAdapter();
        } else {
            setBannerAdapter();
            setSortFixAdapter();
        }
        setCommodityAdapter();
    }

    private void setSortFixAdapter() {
        // The true argument keeps the sort bar pinned at the top while the products scroll beneath
        // it.
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper(true);
        VBaseAdapter vBaseAdapter = new VBaseAdapter<String>(getActivity(), 1)
                .setHolder(SweaterSortHolder.class)
                .setData(new ArrayList<>())
                .setLayoutHelper(stickyLayoutHelper)
                .setLayout(R.layout.adapter_sweater_sort_view)
                .setListener((ItemListener<String>) (view, position, data) -> {
                    // A tap stores the chosen key and calls requestData directly, leaving pageNo
                    // and isRefresh as they were.
                    sort = data;
                    requestData();
                });
        mAdapters.add(vBaseAdapter);
    }

    private void setCommodityAdapter() {
        // Tapping a product does not open it at once: requestBindData asks the server first, and
        // showBindData opens the detail screen when the result arrives.
        mCommodityAdapter = new VBaseAdapter<CommodityListBean>(getActivity())
                .setHolder(CommodityHolder.class)
                .setData(new ArrayList<>())
                .setListener((ItemListener<CommodityListBean>) (view, position, data) -> requestBindData(data));
        // uiType 3 uses the two-column grid from getCommodityHelp; the other types use one column
        // with 10dp side padding.
        if (uiType == 3) {
            mCommodityAdapter.setLayout(R.layout.adapter_commodity_item);
            //定时购
            mCommodityAdapter.setLayoutHelper(getCommodityHelp());
        } else {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();//线性布局
            linearLayoutHelper.setBgColor(getActivity().getResources().getColor(R.color.white_f5));
            //noinspection SuspiciousNameCombination
            linearLayoutHelper.setPadding(SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10), 0);
            mCommodityAdapter.setLayout(R.layout.adapter_supter_ticket);
            mCommodityAdapter.setLayoutHelper(linearLayoutHelper);
        }
        mAdapters.add(mCommodityAdapter);
    }

    private void skipDetail(CommodityListBean commodityListBean) {
        //跳转详情
        Bundle bundle = new Bundle();
        // Passes the whole product to CommodityDetailActivity under the key "bean".
        bundle.putSerializable("bean", commodityListBean);
        startActivity(CommodityDetailActivity.class, bundle);
    }

    private void requestBindData(CommodityListBean commodityListBean) {
        //绑定用户
        WaitDialog.show(getActivity(), "正在加载中");
        // Integer.parseInt throws NumberFormatException if sort is not numeric; the default "0"
        // sends 0.
        mPresenter.setBindData(HttpMap.setBindData(
                commodityListBean.getNumIid(),
                commodityListBean.getTitle(),
                Integer.parseInt(sort)));
    }

    /**
     * 限时购网格模板布局
     **/
    public GridLayoutHelper getCommodityHelp() {
        //网格布局
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setBgColor(getActivity().getResources().getColor(R.color.layout_bg));
        gridLayoutHelper.setVGap(SizeUtils.dp2px(10));
        gridLayoutHelper.setHGap(SizeUtils.dp2px(10));//设置间距
        gridLayoutHelper.setAutoExpand(false);//是否自动填充空白区域
        gridLayoutHelper.setMargin(AdaptScreenUtils.pt2Px(5), AdaptScreenUtils.pt2Px(5), AdaptScreenUtils.pt2Px(5), AdaptScreenUtils.pt2Px(5));
        // Equal weights split the row evenly, so both columns get the same width after the 10dp
        // gap.
        gridLayoutHelper.setWeights(new float[]{50.0f, 50.0f});
        return gridLayoutHelper;
    }

    private void initData() {
        // getArguments() must be non-null here; each missing string key yields null, and later
        // requests send that null along.
        path = getArguments().getString("path");
        cat = getArguments().getString("cat");
        hdkHourType = getArguments().getString("hdkHourType");
        uiType = getArguments().getInt("type");
        platId = getArguments().getString("platId");
        cid = getArguments().getString("cid");
        type = getArguments().getString("category_type");
        bannerImageUrl = getArguments().getString("img_url");
        configClassId = getArguments().getString("configClassId");
        // These lists are created before any setXxxAdapter call adds to them, which is why
        // initData runs first in onCreate.
        mAdapters = new ArrayList<>();
        mCommodityListBeans = new ArrayList<>();
    }

    //设置banner适配器
    private void setBannerAdapter() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(SizeUtils.dp2px(10), SizeUtils.dp2px(2), SizeUtils.dp2px(10), SizeUtils.dp2px(5));
        // The ratio fixes the banner height from its width: a width of about 1000px gives a height
        // of about 406px.
        linearLayoutHelper.setAspectRatio(2.46f);
        List<String> strings = new ArrayList<>();
        // Starts with the single image URL from the arguments; showBannerData later replaces this
        // data with a list holding one BannerListBean.
        strings.add(bannerImageUrl);
        mBannerAdapter = new VBaseAdapter<String>(getActivity())
                .setHolder(BannerImageHolder.class)
                .setLayoutHelper(linearLayoutHelper)
                .setData(strings)
                .setLayout(R.layout.adapter_banner_top);
        mAdapters.add(mBannerAdapter);
    }

    @Override
    protected void init() {
        mRecyclerView.setFocusable(false);//不让recyclerview获取焦点
        DelegateAdapter delegateAdapter = VlayoutUtils.initVlayout(getActivity(), mRecyclerView);
        // Attaches the sub-adapters collected in onCreate, keeping their order.
        delegateAdapter.addAdapters(mAdapters);
        mRecyclerView.setAdapter(delegateAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This is null once row 0 has scrolled off and been recycled, so the colour reset
                // below waits until the top is back in view.
                View firstView = recyclerView.getLayoutManager().findViewByPosition(0);
                // The isShowColor flag makes MAIN_SCROLL_STICK_COLOR post once per upward scroll
                // rather than on every scroll frame.
                if ((uiType != 3 && uiType != 8) && dy > 0 && !isShowColor) {
                    //向上滑动时通知变化颜色
                    isShowColor = true;
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.MAIN_SCROLL_STICK_COLOR));
                } else if ((uiType != 3 && uiType != 8) && dy < 0 && firstView != null && firstView.isShown() && isShowColor) {
                    //回到顶部时通知复位颜色
                    isShowColor = false;
                    // The reset is posted only while scrolling down with the first row shown
                    // again, and only after a colour change was posted.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.MAIN_SCROLL_STICK_IMA));
                }
            }
        });

        // Applies data that was already fetched, so a rebuilt view shows it without sending a new
        // request.
        if (mBannerListBeans != null && mBannerListBeans.size() > 0) {
            mBannerAdapter.setData(mBannerListBeans);
        }
        if (mCommodityListBeans != null && mCommodityListBeans.size() > 0) {
            mCommodityAdapter.setData(mCommodityListBeans);
        }

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                /**
                 * 判断是否网络错误之后的状态，如果是则loadMore的时候页面数不递增
                 *
                 */
                if (!isNetworkErro) {
                    // A page that failed is asked for again instead of being skipped: if page 3
                    // fails, pageNo is already 3 and the next load-more requests 3 again.
                    pageNo++;
                }
                isRefresh = false;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 and tells showCommodityData to replace the
                // list.
                pageNo = 1;
                isRefresh = true;
                requestData();
            }
        });
    }

    @Override
    public void onLazyLoad() {
        //默认加载一次，等于和onRefresh一样
        mRefreshLayout.autoRefresh();
    }

    private void requestData() {
        // uiType 3 fetches the timed-sale list by hour type; all other types fetch by category,
        // sort and platform.
        if (uiType == 3) {
            requestTimeCommodityList(pageNo);//限时购
        } else {
            requestCommodityList(pageNo);
        }
    }

    private void requestCommodityList(int pageNo) {
        if ("tbkGoods/find99BaoYouGoodList".equals(path)) {
            //该接口需要额外的configClassId
            mPresenter.setCommdodityList(path, HttpMap.setCommodityList(cat, pageNo, sort, cid, type, platId, configClassId));
        } else {
            mPresenter.setCommdodityList(path, HttpMap.setCommodityList(cat, pageNo, sort, cid, type, platId));
        }
    }

    //限时购
    private void requestTimeCommodityList(int pageNo) {
        mPresenter.setCommdodityList(path, HttpMap.setTimeTabCommodityList(hdkHourType, pageNo));
    }

    @Override
    public void showCommodityData(List<CommodityListBean> commodityListBeans) {
        checkNetwork(false);//把网络错误界面隐藏，只有网络错误的时候才重新显示该界面
        isNetworkErro = false;
        if (commodityListBeans != null && commodityListBeans.size() > 0) {
            if (isRefresh) {
                // A successful refresh resets both page counters and replaces both the cached copy
                // and the adapter data.
                pageNo = 1;
                loadMorePage = 1;
                mCommodityListBeans = new ArrayList<>();
                mCommodityListBeans.addAll(commodityListBeans);
                mCommodityAdapter.setData(commodityListBeans);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.setNoMoreData(false);
            } else {
                // A load-more reply while pageNo is 1 or less adds nothing and only closes the
                // footer.
                if (pageNo <= 1) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                // If loadMorePage is ahead of pageNo, pageNo is set back to it and the reply is
                // not appended. For example, pageNo 2 with loadMorePage 4 sets pageNo to 4.
                if (loadMorePage > pageNo) {
                    LogUtils.d("网络错误后，刷新重置了页面数-pageNo:" + pageNo + "--loadMorePage:" + loadMorePage);
                    pageNo = loadMorePage;
                    mRefreshLayout.finishLoadMore();
                    return;
                } else if (loadMorePage < pageNo) {
                    // Otherwise loadMorePage catches up before the rows are appended: pageNo 5
                    // with loadMorePage 4 sets it to 5.
                    loadMorePage = pageNo;
                }
                // Fewer than 10 rows counts as the last page, so the footer stops offering
                // load-more; exactly 10 rows leaves it open.
                if (commodityListBeans.size() < 10) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (mCommodityListBeans != null) {
                    mCommodityListBeans.addAll(commodityListBeans);
                }
                mCommodityAdapter.addData(commodityListBeans);
                mRefreshLayout.finishLoadMore();
            }
        } else {
            if (isRefresh) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.setNoMoreData(false);
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        // Any null or empty reply, a refresh included, ends with no-more-data set, which overrides
        // the setNoMoreData(false) call above.
        if (commodityListBeans == null || commodityListBeans.size() == 0) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showBannerData(List<BannerBean> bannerBeans) {
        // A null or empty reply keeps what the banner already shows. Otherwise every banner is
        // wrapped into one BannerListBean, so the adapter holds a single item.
        if (bannerBeans != null && bannerBeans.size() > 0) {
            mBannerListBeans = new ArrayList<>();
            BannerListBean bannerListBean = new BannerListBean();
            List<BannerBean> banners = new ArrayList<>();
            for (int i = 0; i < bannerBeans.size(); i++) {
                banners.add(bannerBeans.get(i));
            }
            bannerListBean.mBannerBeans = banners;
            mBannerListBeans.add(bannerListBean);
            mBannerAdapter.setData(mBannerListBeans);
        }
    }

    @Override
    public void showBindData(CommodityListBean commodityListBean) {
        //获取到了绑定数据
        if (commodityListBean != null) {
            skipDetail(commodityListBean);
        } else {
            // A null result shows a "delisted" toast instead of opening the detail screen.
            ToastUtils.showShort("此商品已下架");
        }
    }

    @Override
    public void showError(String msg, boolean isNetworkError) {
        // Only shows the message: isNetworkError is ignored, and the refresh and load-more
        // indicators are not closed here.
        ToastUtils.showShort(msg);
    }

    @OnClick(R.id.txt_reload)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_reload:
                // requestData runs only when Utils.isFastClick returns true, and it reuses the
                // current pageNo and isRefresh.
                if (Utils.isFastClick()) {
                    requestData();
                    break;
                }
                break;
        }
    }

    @Override
    public void showNetworkErrorView() {
        //显示一个显示网络错误界面
        isNetworkErro = true;
        // The full-screen error view replaces the list only when no rows are loaded; rows already
        // on screen stay visible.
        if (mCommodityListBeans == null || mCommodityListBeans.size() == 0) {
            checkNetwork(true);
        }
        // unbind sets mRefreshLayout to null, so this call is guarded against arriving after that.
        if (mRefreshLayout != null) {
            // false marks the refresh as failed rather than finished.
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.finishLoadMore();
        }
    }

    private void checkNetwork(boolean isNetworkError) {
        if (isNetworkError) {
            // The list and the error layout always take opposite visibility.
            mRecyclerView.setVisibility(View.GONE);
            mNetworkErrorLayout.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNetworkErrorLayout.setVisibility(View.GONE);
        }
    }

}
