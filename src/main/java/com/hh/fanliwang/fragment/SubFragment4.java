/*
 * Shows a two-column, paged grid of products fetched from the server for a type passed in the
 * fragment arguments, and opens a product detail screen when an item is tapped. initView builds
 * the grid and adapter once. loadData resets to page 1, fetches it, and registers a load-more
 * listener that fetches the following pages after a delay. RequestData sends each request, and
 * setData replaces or appends the rows and tells the adapter whether more pages exist. pageIndex
 * is shared by these steps and advances only after a successful response; EventBus events for a
 * search or a user change trigger a reload, with the subscription held from initView to onDestroy.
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
import android.widget.RadioGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.google.gson.Gson;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.ProDetailActivity;
import com.hh.fanliwang.R;
import com.hh.fanliwang.UserChangeEvent;
import com.hh.fanliwang.adapter.HighReturnAdapter;
import com.hh.fanliwang.adapter.mLoadMoreView;
import com.hh.fanliwang.bean.HighReturnDataBean;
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

public class SubFragment4 extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    /**
     * Next page to request, starting at 1. loadData resets it and setData advances it after each
     * successful response, so a failed request retries the same page.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per request; setData also compares each page's size with it to decide whether
     * this was the last page.
     */
    private int pageSize = 8;
    private BaseQuickAdapter baseQuickAdapter;
    private WebServer webServer;

    /**
     * Stores type under the key "ARG". RequestData reads it back on every request as the "type"
     * parameter, so the fragment needs these arguments before any load.
     */
    public static SubFragment4 newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("ARG", type);
        SubFragment4 subFragment = new SubFragment4();
        subFragment.setArguments(bundle);
        return subFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // This registration is undone in onDestroy, and both onEvent handlers depend on it.
        EventBus.getDefault().register(this);
        // The shared layout holds a radio group that this screen does not use, so it is hidden.
        radioGroup.setVisibility(View.GONE);
        webServer = new WebServer(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new mDividerItemGridDecoration(getActivity(), 2, Color.parseColor("#F3F3F3")));
        recyclerView.setNestedScrollingEnabled(true);
        baseQuickAdapter = new HighReturnAdapter(R.layout.item_grid_pro_new);
        recyclerView.setAdapter(baseQuickAdapter);
        // Load-more stays enabled; after each page, setData switches the footer between its
        // complete and end states.
        baseQuickAdapter.setEnableLoadMore(true);
        LoadMoreView loadMoreView = new mLoadMoreView();
        View view1 = LayoutInflater.from(getActivity()).inflate(loadMoreView.getLayoutId(), null);
        ImageView imageView = view1.findViewById(R.id.animation);
        imageView.setImageResource(R.drawable.animation);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
        drawable.start();
        baseQuickAdapter.setLoadMoreView(loadMoreView);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data holds the item beans parsed in RequestData, so the tapped
                // position maps straight to a bean.
                HighReturnDataBean.InfoBean.ResultsBean.UatmTbkItemBean bean = (HighReturnDataBean.InfoBean.ResultsBean.UatmTbkItemBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ProDetailActivity.class);
                intent.putExtra("proId", bean.getNum_iid());
                // The coupon link is passed only when coupon info exists; otherwise the detail
                // screen receives no "info" extra.
                if (bean.getCoupon_info() != null) {
                    intent.putExtra("info", bean.getCoupon_click_url());
                }
                intent.putExtra("url", bean.getClick_url());
                // tk_rate arrives as a string and must parse as a decimal, e.g. "4.50" becomes
                // 4.5f.
                intent.putExtra("rate", Float.parseFloat(bean.getTk_rate()));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // Resetting before the request makes a reload start again from page 1, even after several
        // pages were appended.
        pageIndex = 1;
        RequestData(true);
        baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 1.5 s before fetching the next page, then requests it as a non-refresh so
                // its rows are appended.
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
     * isRefresh chooses between replacing and appending rows, and decides whether a failure is
     * reported to the load-more footer.
     */
    private void RequestData(boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", getArguments().getString("ARG"));
        params.put("page", pageIndex + "");
        params.put("size", pageSize + "");
        // The uid is sent only while someone is logged in; a UserChangeEvent reloads, so the
        // parameter matches the current user.
        if (MyApplication.getApp().getUserBean() != null) {
            params.put("uid", MyApplication.getApp().getUserBean().getId() + "");
        }

        webServer.getOverBalance(true, params, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                Logger.e(JsonUtil.formatJson(json));
                // The product list sits at info.results.uatm_tbk_item in the response.
                HighReturnDataBean bean = new Gson().fromJson(json, HighReturnDataBean.class);
                ArrayList<HighReturnDataBean.InfoBean.ResultsBean.UatmTbkItemBean> data = (ArrayList) bean.getInfo().getResults().getUatm_tbk_item();
                setData(isRefresh, data);
            }

            @Override
            public void onError(String err) {
                Logger.e(err);
                // A failed first-page load changes nothing on screen; a failed next page switches
                // the footer to its failed state so the user can retry.
                if (!isRefresh) {
                    baseQuickAdapter.loadMoreFail();
                }
            }
        });

    }


    private void setData(boolean isRefresh, ArrayList data) {
        // Advances even for an empty page. With pageSize 8: loadData requests page 1, and 8 rows
        // move pageIndex to 2 and keep load-more open; a later page of 3 rows is appended and ends
        // load-more.
        pageIndex++;
        int rows;
        if (data == null) {
            rows = 0;
        } else {
            rows = data.size();
        }
        if (isRefresh) {
            // A refresh replaces the whole list, and when it has zero rows the empty layout is
            // shown inside the recycler view's parent.
            baseQuickAdapter.setNewData(data);
            if (rows == 0) {
                baseQuickAdapter.setEmptyView(R.layout.view_emptyview, (ViewGroup) recyclerView.getParent());
            }
        } else {
            if (rows > 0) {
                baseQuickAdapter.addData(data);
            }
        }

        // a short page means there is nothing more to load
        if (rows < pageSize) {
            // Passing false keeps the end footer visible instead of hiding it.
            baseQuickAdapter.loadMoreEnd(false);
        } else {
            baseQuickAdapter.loadMoreComplete();
        }
    }

    /**
     * Unregisters to match initView; without it EventBus would keep this fragment and deliver
     * events to it after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only to the string "search_high_return" and only while the parent fragment is
     * visible; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("search_high_return".equals(event)) {
            if (getParentFragment().getUserVisibleHint()) {
                // A visible page reloads at once; a hidden one only sets the inherited isFirstLoad
                // and isViewCreated flags back to true instead of loading now.
                if (getUserVisibleHint())
                    loadData();
                else {
                    isFirstLoad = true;
                    isViewCreated = true;
                }

            }
        }
    }

    /**
     * Runs after a login or logout; reloading sends the new uid, or none at all.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserChangeEvent event) {
        if (getUserVisibleHint())
            loadData();
        else {
            isFirstLoad = true;
            isViewCreated = true;
        }
    }
}
