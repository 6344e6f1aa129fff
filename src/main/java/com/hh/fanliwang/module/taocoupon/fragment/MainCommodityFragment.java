/*
 * Shows one scene's paged product list, built from MainCommodityMultiItem rows whose itemType
 * picks both the row layout and what a tap does. onActivityCreated and each load-more call
 * requestData, and the presenter answers through showCommodityData. setCommodityList then maps
 * each response entry to a row type and records slots for Ym app rows. When slots exist, setYmData
 * fetches app summaries and inserts them before calling setAdapterData; otherwise setAdapterData
 * runs at once. setAdapterData replaces the rows on page 1 or appends them, and advances pageNo
 * only when rows were added. Taps lead to login, reminder, rush-buy, commodity detail, download or
 * article pages by itemType.
 */
package com.hh.fanliwang.module.taocoupon.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseLazyFragment;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.listener.OnYmDataListener;
import com.hh.fanliwang.module.adapter.MainCommodityAdapter;
import com.hh.fanliwang.module.events.EventDetailByHybridActivity;
import com.hh.fanliwang.module.mine.activity.DownloadAppActivity;
import com.hh.fanliwang.module.taocoupon.activity.CommodityDetailActivity;
import com.hh.fanliwang.module.taocoupon.contract.MainCommodityContract;
import com.hh.fanliwang.module.taocoupon.presenter.MainCommodityPresenter;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.CommonRequestBean;
import com.hh.fanliwang.network.entity.EventListBean;
import com.hh.fanliwang.network.entity.MainTaoOneCommodityBean;
import com.hh.fanliwang.network.entity.common.MainCommodityMultiItem;
import com.hh.fanliwang.utils.RequestBindUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.TbUtils;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.YmUtils;
import com.kongzue.dialog.v2.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import fdg.ewa.wda.os.df.AppSummaryObject;
import fdg.ewa.wda.os.df.AppSummaryObjectList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Listens for load-more itself; pull-to-refresh is turned off in init, so load-more is the only
 * gesture that requests data.
 */
public class MainCommodityFragment extends BaseLazyFragment<MainCommodityPresenter> implements MainCommodityContract.View, OnLoadMoreListener {
    /**
     * Both come from the arguments set by newInstance. sceneId goes into every list and status
     * request, and timeStatus "0" switches item taps from buying to setting a reminder.
     */
    private String sceneId, timeStatus;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private MainCommodityAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.network_error_layout)
    LinearLayout mNetworkErrorLayout;
    /**
     * Next page to request. It is set to 1 on activity creation and after a rush-buy, and only
     * setAdapterData advances it.
     */
    private int pageNo = 1;
    private CommonRequest mCommonRequest;
    /**
     * Rows gathered since the last page-1 response, without the Ym app rows. init reuses it, and
     * showNetworkErrorView checks it to decide whether to show the error layout.
     */
    private List<MainCommodityMultiItem> mCommodityListBeans;
    /**
     * Rows of the latest response only. It is recreated in each showCommodityData call and handed
     * to the adapter by setAdapterData.
     */
    private List<MainCommodityMultiItem> tempCommodityListBeans;

    @Override
    protected MainCommodityPresenter createPresenter() {
        return new MainCommodityPresenter();
    }

    /**
     * Build the fragment through this factory, because onCreate reads both values back from the
     * arguments Bundle.
     */
    public static MainCommodityFragment newInstance(String sceneId, String timeStatus) {
        MainCommodityFragment fragment = new MainCommodityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sceneId", sceneId);
        bundle.putString("timeStatus", timeStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sceneId = getArguments().getString("sceneId");
        timeStatus = getArguments().getString("timeStatus");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starting from page 1 makes the first response replace any adapter data instead of
        // appending to it.
        pageNo = 1;
        requestData();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mRecyclerView.stopScroll();
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tao_commodity;
    }

    @Override
    protected void init() {
        mCommonRequest = CommonRequest.getInstance();
        // The list is never refreshed by pulling, and the adapter starts with no data.
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MainCommodityAdapter(getActivity(), null);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Dispatches on the row's itemType as set by setCommodityList, stTaoCommoditList and
        // setYmData. itemType 4, the centre title row, has no case and ignores taps.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MainCommodityMultiItem dataBean = (MainCommodityMultiItem) adapter.getData().get(position);
            CommodityListBean bean = dataBean.commodityListBean;
            switch (dataBean.itemType) {
                case 0:
                    //商品
                    if (!UserSession.isLogin()) {
                        Skip.skipLoginPage(getActivity());
                        return;
                    }
                    // timeStatus "0" asks for a reminder. Any other value tries to buy, but only
                    // while btnStatus is 0, so other button states ignore the tap.
                    if (timeStatus.equals("0")) {
                        //即将开始
                        requestNewPageIdMd(FlagBean.MD_TQ, "0", FlagBean.MD_SLOT_QG, "0", FlagBean.MD_TYPE_2);
                        WaitDialog.show(getActivity(), "正在加载中");
                        mPresenter.getRemindMe(HttpMap.setMainOneCommodityStatusParams(sceneId, bean.getNumIid() + ""));
                    } else {
                        if (bean.btnStatus == 0) {
                            requestNewPageIdMd(FlagBean.MD_TQ, "0", FlagBean.MD_SLOT_QG, String.valueOf(bean.getNumIid()), FlagBean.MD_TYPE_2);
                            WaitDialog.show(getActivity(), "正在加载中");
                            // The presenter answers through getRushToBuyData with the same bean,
                            // which reloads page 1 and opens the bean's sendUrl.
                            mPresenter.getRushToBuyData(HttpMap.setMainOneCommodityStatusParams(sceneId, bean.getNumIid() + ""), bean);
                        }
                    }
                    break;
                case 1:
                    //商品
                    LogUtils.d("---" + (int) bean.getNumIid());
                    requestNewPageIdMd(FlagBean.MD_TQ, "0", FlagBean.MD_SLOT_COMMODITY, String.valueOf(bean.getNumIid()), FlagBean.MD_TYPE_2);
                    // Resolves the item through CommonRequest first; showBindData then opens the
                    // detail page or reports that nothing came back.
                    bindCommodityData(HttpMap.setBindData(bean.getNumIid(), bean.getItemUrl()));
                    break;
                case 3:
                    // The tracking call comes before the login check, so it is sent even when the
                    // user is redirected to log in.
                    requestNewPageIdMd(FlagBean.MD_TQ, "0", FlagBean.MD_SLOT_DLZY, "2", FlagBean.MD_TYPE_2);
                    if (!UserSession.isLogin()) {
                        Skip.skipLoginPage(getActivity());
                        return;
                    }
                    startActivity(DownloadAppActivity.class);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                    // Rows with a jumpTypeCommon are routed by Skip.skipConfig. The others open as
                    // an article in EventDetailByHybridActivity.
                    if (bean.jumpTypeCommon != null) {
                        Skip.skipConfig(mCommonRequest, getActivity(), this, CommonRequestBean.getJumpBean(bean.jumpTypeCommon));
                    } else {
                        requestNewPageIdMd(FlagBean.MD_TQ, "0", FlagBean.MD_SLOT_DLZY, "1", FlagBean.MD_TYPE_2);
                        // Round-trips the bean through JSON to build an EventListBean.News, so
                        // only fields whose JSON names match carry over.
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(bean);
                        EventListBean.News item = gson.fromJson(jsonStr, EventListBean.News.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("item", item);
                        mBundle.putString("columnId", bean.newsColumnId);
                        mBundle.putString("share_image_default", "https://images.example/wz/image/0003807-b397-478e-b6b8-041fcc32d112.png");
                        startActivity(EventDetailByHybridActivity.class, mBundle);
                    }
                    break;
            }
        });
        // If this fragment already holds rows from earlier loads, they are shown as soon as the
        // views are set up.
        if (mCommodityListBeans != null && mCommodityListBeans.size() > 0) {
            mAdapter.setNewData(mCommodityListBeans);
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // The presenter answers with showCommodityData or with one of the error callbacks.
        mPresenter.setCommodityList(HttpMap.setMainOneCommodityParams(sceneId, pageNo), sceneId, pageNo);
    }

    @Override
    public void showCommodityData(MainTaoOneCommodityBean data) {
        // A response hides the network error layout, and each response starts a fresh row list for
        // this page.
        checkNetwork(false);
        tempCommodityListBeans = new ArrayList<>();
        if (data != null) {
            List<MainTaoOneCommodityBean.TopBean> choice = data.choice;
            // Page 1 restarts the gathered list. It puts the top entries first, then one title
            // row, then the paged choice entries.
            if (pageNo == 1) {
                mCommodityListBeans = new ArrayList<>();
                stTaoCommoditList(data.top);
                setCenterTitleData();
            }
            setCommodityList(choice);
            // Fewer than 10 choice entries ends paging. For example, a page with 7 entries still
            // shows its rows but turns off further load-more.
            if (choice == null || choice.size() < 10) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A null response adds no rows and stops further loading. setAdapterData is not
            // reached, so pageNo is unchanged.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getRushToBuyData(Object data, CommodityListBean bean) {
        // After a rush-buy the list reloads from page 1, so the reply replaces all rows.
        pageNo = 1;
        mPresenter.setCommodityList(HttpMap.setMainOneCommodityParams(sceneId, pageNo), sceneId, pageNo);
        if (!StringUtils.isTrimEmpty(bean.sendUrl)) {
            TbUtils.getInstance().skipTicket(getActivity(), bean.sendUrl);
        }
    }

    @Override
    public void getRemindMe(Object data) {
        ToastUtils.showShort("设置成功！开场前5分钟将会提醒您哦");
    }


    /**
     * Adds each top entry to both lists as a rush-buy row of itemType 0; a null or empty list adds
     * nothing. It must run after showCommodityData has created tempCommodityListBeans.
     */
    public void stTaoCommoditList(List<MainTaoOneCommodityBean.TopBean> top) {
        if (top != null && top.size() > 0) {
            for (int j = 0; j < top.size(); j++) {
                MainTaoOneCommodityBean.TopBean bean = top.get(j);
                tempCommodityListBeans.add(new MainCommodityMultiItem(0, bean.subData));
                if (mCommodityListBeans != null) {
                    mCommodityListBeans.add(new MainCommodityMultiItem(0, bean.subData));
                }
            }
        }
    }

    /**
     * 商品分页数据
     *
     * @param choice
     */
    private void setCommodityList(List<MainTaoOneCommodityBean.TopBean> choice) {
        // A null or empty page goes straight to setAdapterData, which then only finishes the
        // load-more state.
        if (choice != null && choice.size() > 0) {
            // Insert positions for Ym rows, in ascending order. For example, entries [type 0, type
            // 3 without subData, type 1, type 3 without subData] give positions 1 and 3, and the
            // final rows read [product, Ym, product, Ym].
            List<Integer> taskIndexList = new ArrayList<Integer>();
            for (int j = 0; j < choice.size(); j++) {
                MainTaoOneCommodityBean.TopBean bean = choice.get(j);
                int itemType = -1;
                // Types 1 and 5 become itemType 1. Types 2 and 4 map imageType 0, 1, 2 and 4 to
                // itemType 5, 6, 7 and 8. Any other type or imageType leaves itemType at -1, and
                // the entry is dropped.
                switch (bean.type) {
                    //商品
                    case 0:
                        itemType = 0;
                        break;
                    case 1:
                    case 5:
                        itemType = 1;
                        break;
                    case 2:
                    case 4:
                        // Entries without subData are skipped, since the row type comes from
                        // subData.imageType.
                        if (bean.subData == null) {
                            continue;
                        }
                        switch (bean.subData.imageType) {
                            case 0:
                                itemType = 5;
                                break;
                            case 1:
                                itemType = 6;
                                break;
                            case 2:
                                itemType = 7;
                                break;
                            case 4:
                                itemType = 8;
                                break;
                        }
                        break;
                    //拿米数据
                    case 3:
                        if (bean.subData == null) {
                            // Type 3 without subData marks a slot to fill with Ym app data. The
                            // slot is its insert index into tempCommodityListBeans, counting the
                            // rows before it and the earlier slots.
                            taskIndexList.add(tempCommodityListBeans.size() + taskIndexList.size());
                            continue;
                        } else {
                            // Type 3 with subData is shown directly as a download row.
                            itemType = 3;
                        }
                        break;
                }
                if (itemType != -1) {
                    if (tempCommodityListBeans != null) {
                        tempCommodityListBeans.add(new MainCommodityMultiItem(itemType, bean.subData));
                    }
                    if (mCommodityListBeans != null) {
                        mCommodityListBeans.add(new MainCommodityMultiItem(itemType, bean.subData));
                    }
                }
            }
            // setYmData hands the rows to setAdapterData, either at once when there are no slots
            // or after the Ym request answers.
            setYmData(taskIndexList);
        } else {
            setAdapterData();
        }
    }

    private void setYmData(final List<Integer> taskIndexList) {
        if (taskIndexList != null && taskIndexList.size() > 0) {
            LogUtils.d("有米个数----" + taskIndexList.size() + "----" + pageNo);
            // Asks for at least 10 app summaries for the current page. For example, 2 slots
            // request 10 and 12 slots request 12.
            YmUtils.getYmData(getActivity(), YmUtils.ALL, pageNo, Math.max(taskIndexList.size(), 10), new OnYmDataListener() {
                @Override
                public void onLoadAppSumDataSuccess(AppSummaryObjectList appSummaryObjects) {
                    if (appSummaryObjects != null && appSummaryObjects.size() > 0) {
                        // Only as many slots as there are results get filled, and they are filled
                        // in order, so each insert position stays within the list. With slots at 1
                        // and 3 and one result, only position 1 is filled.
                        int min = Math.min(taskIndexList.size(), appSummaryObjects.size());
                        LogUtils.d("得到的有米个数----" + appSummaryObjects.size() + "---实际的个数------" + min);
                        Random random = new Random();
                        for (int k = 0; k < min; k++) {
                            // Each slot takes a summary picked at random from the results.
                            int index = random.nextInt(appSummaryObjects.size());
                            AppSummaryObject appObject = appSummaryObjects.get(index);
                            CommodityListBean bean = new CommodityListBean();
                            bean.name = appObject.getAppName();
                            LogUtils.d("得到的有米----" + appObject.getAppName() + "-----" + index);
                            bean.icon = appObject.getIconUrl();
                            // The app's points become the row's reward amount, stored as text.
                            bean.rewardAmount = String.valueOf(appObject.getPoints());
                            // Slots are inserted in ascending order.
                            tempCommodityListBeans.add(taskIndexList.get(k), new MainCommodityMultiItem(3, bean));
                        }
                        setAdapterData();
                    } else {
                        LogUtils.d("得到的有米个数----0");
                        setAdapterData();
                    }
                }

                @Override
                public void onLoadAppSumDataFailed() {
                    LogUtils.d("有米加载失败");
                    // On failure the rows are still shown, without Ym entries, on the UI thread.
                    // If the fragment is detached, nothing is shown.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            setAdapterData();
                        });
                    }
                }

                @Override
                public void onLoadAppSumDataFailedWithErrorCode(int errorCode) {
                    // Handled like onLoadAppSumDataFailed; the error code is not used.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            setAdapterData();
                        });
                    }
                    LogUtils.d("有米加载失败");
                }
            });
        } else {
            setAdapterData();
        }
    }


    /**
     * Page 1 replaces the adapter data and later pages append to it. An empty page adds no rows
     * and leaves pageNo as it is.
     */
    private void setAdapterData() {
        // Load-more is finished on every page after the first, even when the page added no rows.
        if (pageNo != 1 && mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
        if (tempCommodityListBeans != null && tempCommodityListBeans.size() > 0) {
            if (pageNo == 1) {
                mAdapter.setNewData(tempCommodityListBeans);
            } else {
                mAdapter.addData(tempCommodityListBeans);
            }
            // For example, page 2 with rows makes the next request ask for page 3, while an empty
            // page repeats the same page number next time.
            pageNo = pageNo + 1;
        }
    }

    /**
     * Adds one empty row of itemType 4 after the top rows on page 1. It carries no data and has no
     * tap action.
     */
    private void setCenterTitleData() {
        if (tempCommodityListBeans != null) {
            CommodityListBean bean = new CommodityListBean();
            tempCommodityListBeans.add(new MainCommodityMultiItem(4, bean));
            if (mCommodityListBeans != null) {
                mCommodityListBeans.add(new MainCommodityMultiItem(4, bean));
            }
        }
    }

    @Override
    public void showError(String errorMsg, boolean isNetworkError) {
        // Only shows the message; the list and the load-more state are left unchanged.
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void showNetworkErrorView() {
        // The error layout replaces the list only when nothing has loaded yet; otherwise the
        // existing rows stay visible.
        if (mCommodityListBeans == null || mCommodityListBeans.size() == 0) {
            checkNetwork(true);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
            // Clears the no-more-data flag so load-more can try again after the failure.
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Shows exactly one of the two views: the list or the error layout.
     */
    private void checkNetwork(boolean isNetworkError) {
        if (isNetworkError) {
            mRecyclerView.setVisibility(View.GONE);
            mNetworkErrorLayout.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNetworkErrorLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_try})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_try:
                // The retry asks for the current pageNo again, and only when Utils.isFastClick()
                // returns true.
                if (Utils.isFastClick()) {
                    requestData();
                }
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Shows a wait dialog, then asks CommonRequest for the item data. The callback passes the
     * result to showBindData.
     */
    private void bindCommodityData(Map<String, String> map) {
        WaitDialog.show(getActivity(), "正在加载中");
        mCommonRequest.getCommodityData(getActivity(), map, new RequestBindUtils.CallBack() {
            @Override
            public void getCommodityData(CommodityListBean data) {
                super.getCommodityData(data);
                showBindData(data);
            }
        });
    }

    /**
     * A null result means no item data came back, so a toast appears instead of the detail page.
     */
    public void showBindData(CommodityListBean data) {
        if (data != null) {
            Bundle b = new Bundle();
            b.putSerializable("bean", data);
            startActivity(CommodityDetailActivity.class, b);
        } else {
            ToastUtils.showShort("此商品已下架");
        }
    }
}
