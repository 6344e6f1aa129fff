/*
 * Shows a two-column, paged grid of coupon items fetched from the web server, filtered by radio
 * buttons and reloaded on an event-bus message. The base class's lazy load calls loadData, which
 * resets the filter to its default and requests page one; radio clicks go through collect, and
 * scrolling to the end goes through the load-more listener. Every path ends in RequestData, whose
 * callback hands the parsed list to setData, which advances pageIndex and tells the adapter
 * whether more pages remain. The category sent with each request comes from the "ARG" argument set
 * by newInstance.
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
import com.hh.fanliwang.adapter.BiBuyAdapter;
import com.hh.fanliwang.adapter.mLoadMoreView;
import com.hh.fanliwang.bean.BiBuyDataBean;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.JsonUtil;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.mDividerItemGridDecoration;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BiBuyFragment extends BaseFragment {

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


    private BaseQuickAdapter baseQuickAdapter;
    private WebServer webServer;
    /**
     * Filter code sent to the server: "0", "1" and "2" from radio1 to radio3, and "4" or "3" from
     * alternate radio4 clicks.
     */
    private String filtrate = "0";
    /**
     * True while radio4's last click chose "4"; it decides what the next radio4 click sends.
     */
    boolean hightolow = false;

    /**
     * Next page to request; reset to 1 on every refresh and incremented after each successful
     * response.
     */
    private int pageIndex = 1;
    /**
     * Page size sent to the server, and also the threshold setData uses to decide whether another
     * page exists.
     */
    private int pageSize = 8;

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any button other than radio4 resets its toggle and icon, so the next radio4 click
            // starts again at "4".
            if (view.getId() != R.id.radio4) {
                hightolow = false;
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.radio_normal), null);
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
                    // Alternates on each radio4 click: false gives the down icon and "4", true
                    // gives the up icon and "3", and a third click gives "4" again.
                    if (!hightolow) {
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.radio_down), null);
                        hightolow = true;
                        filtrate = "4";
                    } else {
                        filtrate = "3";
                        hightolow = false;
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.radio_up), null);

                    }
                    break;
                case R.id.radio5:
                    filtrate = "4";
                    break;
            }
            // Every click, even on the already selected button, restarts from page 1 and replaces
            // the list.
            collect();
        }
    };

    public BiBuyFragment() {

    }

    /**
     * Instances need these arguments: RequestData reads "ARG" from them and would throw
     * NullPointerException without them.
     */
    public static BiBuyFragment newInstance(String arg) {

        Bundle args = new Bundle();
        args.putString("ARG", arg);

        BiBuyFragment fragment = new BiBuyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered here because initView runs once per inflated view; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);

        webServer = new WebServer(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new mDividerItemGridDecoration(getActivity(), 2.0F, Color.parseColor("#F3F3F3")));
        recyclerView.setNestedScrollingEnabled(true);

        baseQuickAdapter = new BiBuyAdapter(R.layout.item_grid_pro_new);

        recyclerView.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setEnableLoadMore(true);

        LoadMoreView loadMoreView = new mLoadMoreView();
        View view1 = LayoutInflater.from(getActivity()).inflate(loadMoreView.getLayoutId(), null);
        ImageView animationView = (ImageView) view1.findViewById(R.id.animation);
        animationView.setImageResource(R.drawable.animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) animationView.getDrawable();
        animationDrawable.start();
        baseQuickAdapter.setLoadMoreView(loadMoreView);

        // The clicked item must be a TbkCouponBean whose commission rate is a numeric string, or
        // Float.parseFloat throws.
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BiBuyDataBean.InfoBean.ResultsBean.TbkCouponBean tbkCouponBean = (BiBuyDataBean.InfoBean.ResultsBean.TbkCouponBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ProDetailActivity.class);
                intent.putExtra("proId", tbkCouponBean.getNum_iid());
                intent.putExtra("info", tbkCouponBean.getCoupon_click_url());
                intent.putExtra("rate", Float.parseFloat(tbkCouponBean.getCommission_rate()));
                startActivity(intent);
            }
        });

        radioButton.setOnClickListener(listener);
        radioButton1.setOnClickListener(listener);
        radioButton2.setOnClickListener(listener);
        radioButton3.setOnClickListener(listener);


    }

    private void collect() {
        pageIndex = 1;
        RequestData(true);
    }

    /**
     * Resets the filter UI and state to radio1 and "0" before requesting page 1, so an
     * event-triggered reload discards the filter the user chose. The load-more listener is
     * installed here, after the first request is sent.
     */
    @Override
    protected void loadData() {
        radioGroup.check(R.id.radio1);
        hightolow = false;
        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.radio_normal), null);
        filtrate = "0";
        pageIndex = 1;
        RequestData(true);
        baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 1.5 seconds before asking for the next page, whose number is whatever
                // setData last left in pageIndex.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RequestData(false);
                    }
                }, 1500);
            }
        }, recyclerView);
    }

    private void RequestData(boolean isRefresh) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", getArguments().getString("ARG"));
        map.put("page", "" + pageIndex);
        map.put("size", "" + pageSize);
        map.put("filtrate", filtrate);
        // uid is sent only when a user is logged in.
        if (MyApplication.getApp().getUserBean() != null) {
            map.put("uid", "" + MyApplication.getApp().getUserBean().getId());
        }
        webServer.getEveryDayData(true, map, new ResultCallback() {
            @Override
            public void onError(String message) {
                Logger.e(message);
                // Only a failed load-more is reported to the adapter so it can show its failure
                // footer; a failed refresh is only logged and keeps the old list.
                if (!isRefresh) {
                    baseQuickAdapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(String s) {
                Logger.e(JsonUtil.formatJson(s));
                // Walks info, results and tbk_coupon; a missing level in the response throws
                // NullPointerException here.
                BiBuyDataBean biBuyDataBean = new Gson().fromJson(s, BiBuyDataBean.class);
                ArrayList<BiBuyDataBean.InfoBean.ResultsBean.TbkCouponBean> list = (ArrayList<BiBuyDataBean.InfoBean.ResultsBean.TbkCouponBean>) biBuyDataBean.getInfo().getResults().getTbk_coupon();
                setData(isRefresh, list);
            }
        });

    }

    private void setData(boolean isRefresh, ArrayList list) {
        // Incremented on every response, even an empty one. Example: a refresh of page 1 leaves
        // pageIndex at 2, so the next load-more asks for page 2.
        ++pageIndex;
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            // A refresh replaces all items; for an empty or null list, the empty view is placed in
            // the RecyclerView's parent.
            baseQuickAdapter.setNewData(list);
            if (size == 0)
                baseQuickAdapter.setEmptyView(R.layout.view_emptyview, (ViewGroup) recyclerView.getParent());
        } else {
            if (size > 0) {
                baseQuickAdapter.addData(list);
            }
        }

        // A short page is taken as the last page: with pageSize 8, 5 items end load-more, while 8
        // items mark it complete and allow another request.
        if (size < pageSize) {
            baseQuickAdapter.loadMoreEnd(false);
        } else {
            baseQuickAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. On "search_bibuy" a visible fragment reloads at once, and a
     * hidden one re-arms isFirstLoad and isViewCreated so the base class loads it when it next
     * becomes visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String s) {
        if ("search_bibuy".equals(s)) {
            if (getUserVisibleHint()) {
                loadData();
            } else {
                isFirstLoad = true;
                isViewCreated = true;
            }
        }

    }
}
