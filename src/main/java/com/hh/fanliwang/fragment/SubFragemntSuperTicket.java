/*
 * Shows a two-column grid of products fetched page by page from WebServer.getSuperData, filtered
 * by radio buttons above the grid. loadData resets the filter to the first button, requests page 1
 * and installs a load-more listener that fetches the next page 1500 ms after the adapter asks.
 * RequestData builds the query from the shared fields filtrate, pageIndex and pageSize, and
 * setData then replaces or appends adapter data, advances pageIndex and tells the adapter whether
 * more pages may follow. Tapping a product opens ProDetailActivity, and EventBus events for a
 * search string or a user change trigger a reload. initView must run before loadData, because it
 * creates webServer and baseQuickAdapter.
 */
package com.hh.fanliwang.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.google.gson.Gson;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.ProDetailActivity;
import com.hh.fanliwang.R;
import com.hh.fanliwang.UserChangeEvent;
import com.hh.fanliwang.adapter.OverProductAdapter;
import com.hh.fanliwang.adapter.mLoadMoreView;
import com.hh.fanliwang.bean.OverBalanceDataBean;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.JsonUtil;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.mDividerItemGridDecoration;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubFragemntSuperTicket extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.radio4)
    RadioButton radioButton;
    @BindView(R.id.radio1)
    RadioButton radioButton1;
    @BindView(R.id.radio2)
    RadioButton radioButton2;
    @BindView(R.id.radio3)
    RadioButton radioButton3;
    /**
     * Created in initView; its data list is what each reply replaces or extends.
     */
    private BaseQuickAdapter baseQuickAdapter;
    private WebServer webServer;
    /**
     * Sent as the "filtrate" query value; the radio buttons change it and loadData resets it to
     * "0".
     */
    private String filtrate = "0";
    /**
     * Page to request next; reset to 1 before a refresh and raised by setData after each
     * successful reply, so after pages 1 and 2 have loaded it holds 3.
     */
    private int pageIndex = 1;
    /**
     * Items per page, and also the threshold in setData: any reply with fewer than 8 items ends
     * load-more.
     */
    private int pageSize = 8;
    /**
     * Sort-direction toggle for radio4, flipped on each consecutive tap of that button.
     */
    private boolean hightolow = false;

    /**
     * Stores type under "ARG", which RequestData reads back through getArguments(), so that lookup
     * only finds a bundle when the fragment is built here.
     */
    public static SubFragemntSuperTicket newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("ARG", type);
        SubFragemntSuperTicket fragment = new SubFragemntSuperTicket();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Unregistered in onDestroy, so both onEvent methods receive events from view creation
        // until the fragment is destroyed.
        EventBus.getDefault().register(this);
        webServer = new WebServer(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new mDividerItemGridDecoration(getActivity(), 2, Color.parseColor("#F3F3F3")));
        recyclerView.setNestedScrollingEnabled(true);
        baseQuickAdapter = new OverProductAdapter(R.layout.item_grid_pro_new);
        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setEnableLoadMore(true);
        LoadMoreView loadMoreView = new mLoadMoreView();
        View view = LayoutInflater.from(getActivity()).inflate(loadMoreView.getLayoutId(), null);
        ImageView imageView = (ImageView) view.findViewById(R.id.animation);
        imageView.setImageResource(R.drawable.animation);
        ((AnimationDrawable) imageView.getDrawable()).start();
        baseQuickAdapter.setLoadMoreView(loadMoreView);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, which holds the MapDataBean items put
                // there by setData.
                OverBalanceDataBean.InfoBean.ResultListBean.MapDataBean mapDataBean = (OverBalanceDataBean.InfoBean
                        .ResultListBean.MapDataBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ProDetailActivity.class);
                intent.putExtra("proId", mapDataBean.getNum_iid());
                intent.putExtra("info", mapDataBean.getCoupon_share_url());
                intent.putExtra("coupon_id", mapDataBean.getCoupon_id());
                // commission_rate arrives as a string and is divided by 100, so "12.5" becomes
                // 0.125 in the "rate" extra.
                intent.putExtra("rate", Float.parseFloat(mapDataBean.getCommission_rate()) / 100);
                startActivity(intent);
            }
        });
        // The field radioButton holds radio4, the toggling sort button; the other three buttons
        // each set a fixed filter.
        radioButton.setOnClickListener(listener);
        radioButton1.setOnClickListener(listener);
        radioButton2.setOnClickListener(listener);
        radioButton3.setOnClickListener(listener);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any button other than radio4 clears the toggle and restores radio4's neutral icon,
            // so the next radio4 tap starts again at "4".
            if (view.getId() != R.id.radio4) {
                hightolow = false;
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap
                        .radio_normal), null);
            }
            switch (view.getId()) {
                case R.id.radio1:
                    filtrate = "0";
                    break;
                case R.id.radio2:
                    filtrate = "1";
                    break;
                case R.id.radio3:
                    filtrate = "2";
                    break;
                case R.id.radio4:
                    // The first tap shows the down icon and sends "4"; the next tap sends "3" with
                    // the up icon, and further taps keep alternating.
                    if (!hightolow) {
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable
                                (R.mipmap.radio_down), null);
                        hightolow = true;
                        filtrate = "4";
                    } else {
                        filtrate = "3";
                        hightolow = false;
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable
                                (R.mipmap.radio_up), null);
                    }
                    break;
                case R.id.radio5:
                    filtrate = "4";
                    break;
            }
            Logger.e("从高到低" + hightolow);
            // Every click reloads from page 1, even when the same filter is tapped again.
            collect();
        }
    };

    /**
     * Starts over at the first page with the current filter, so setData replaces the list instead
     * of appending to it.
     */
    private void collect() {
        pageIndex = 1;
        RequestData(true);
    }


    @Override
    protected void loadData() {
        // Puts the buttons, toggle and filter back to their starting state, so a reload after an
        // event always shows the first filter.
        radioGroup.check(R.id.radio1);
        hightolow = false;
        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap
                .radio_normal), null);
        filtrate = "0";
        pageIndex = 1;
        RequestData(true);
        baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is fetched 1500 ms after the adapter asks, using whatever
                // pageIndex and filtrate hold at that moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RequestData(false);
                    }
                }, 1500);
            }
        }, recyclerView);
    }

    /**
     * When isRefresh is true the list is replaced with the first page. When false the next page is
     * appended. "uid" is sent only when a user bean exists.
     */
    private void RequestData(final boolean isRefresh) {
        // Every value is sent as a string; page and size are turned into text by concatenation.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", getArguments().getString("ARG"));
        map.put("page", pageIndex + "");
        map.put("size", pageSize + "");
        map.put("filtrate", filtrate);
        if (MyApplication.getApp().getUserBean() != null) {
            map.put("uid", MyApplication.getApp().getUserBean().getId() + "");
        }
        webServer.getSuperData(true, map, new ResultCallback() {
            @Override
            public void onError(String error) {
                Logger.e(error);
                // A failed first-page request leaves the list untouched; only a failed append
                // marks load-more as failed on the adapter.
                if (!isRefresh) {
                    baseQuickAdapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(String response) {
                Logger.e(JsonUtil.formatJson(response));
                // Gson maps the whole reply onto OverBalanceDataBean, and the items sit at
                // info.result_list.map_data.
                OverBalanceDataBean overBalanceDataBean = new Gson().fromJson(response, OverBalanceDataBean.class);
                ArrayList<OverBalanceDataBean.InfoBean.ResultListBean.MapDataBean> map_data = (ArrayList<OverBalanceDataBean
                        .InfoBean.ResultListBean.MapDataBean>) overBalanceDataBean.getInfo().getResult_list()
                        .getMap_data();
                setData(isRefresh, map_data);
            }
        });
    }

    /**
     * pull chooses between replacing and appending; a null data list counts as zero items.
     */
    private void setData(boolean pull, ArrayList data) {
        // Advanced after every successful reply, including an append that brought no items.
        pageIndex += 1;
        int size = data == null ? 0 : data.size();
        if (pull) {
            baseQuickAdapter.setNewData(data);
            // Only an empty first page shows the empty view, placed in recyclerView's parent; an
            // empty later page just ends load-more.
            if (size == 0) {
                baseQuickAdapter.setEmptyView(R.layout.view_emptyview, (ViewGroup) recyclerView.getParent());
            }
        } else {
            if (size > 0) {
                baseQuickAdapter.addData(data);
            }
        }
        // With pageSize 8, a reply of 5 items calls loadMoreEnd(false) so no further page is asked
        // for, while a full reply of 8 calls loadMoreComplete so the next scroll to the end
        // requests pageIndex.
        if (size < pageSize) {
            baseQuickAdapter.loadMoreEnd(false);
        } else {
            baseQuickAdapter.loadMoreComplete();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Reacts only to the "search_super_ticket" string, and only while the parent fragment
        // reports itself visible.
        if ("search_super_ticket".equals(event) && getParentFragment().getUserVisibleHint()) {
            if (getUserVisibleHint()) {
                loadData();
            } else {
                // A hidden fragment makes no request now and only sets two flags inherited from
                // BaseFragment.
                isFirstLoad = true;
                isViewCreated = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserChangeEvent event) {
        // A user change takes the same path as the search event, but without the parent-visibility
        // check.
        if (getUserVisibleHint()) {
            loadData();
        } else {
            isFirstLoad = true;
            isViewCreated = true;
        }
    }
}
