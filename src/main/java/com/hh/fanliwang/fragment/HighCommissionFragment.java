/*
 * Shows a two-column grid of products fetched page by page from WebServer's high-commission data,
 * with four radio buttons choosing the filtrate code sent with each request. Each filter click and
 * each reload resets pageIndex to 1 and calls RequestData(true). On success the JSON is parsed
 * with Gson and the product list goes to setData, while the adapter's load-more callback calls
 * RequestData(false) after a delay to append the next page. pageIndex, pageSize and filtrate are
 * shared by every request, and setData advances pageIndex after each successful response. initView
 * must run before loadData, since it creates the WebServer and adapter that loadData uses, and
 * EventBus string and user-change events reload the grid through loadData.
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

public class HighCommissionFragment extends BaseFragment {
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

    private WebServer webServer;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Code sent as the "filtrate" request parameter; the click listener sets it and loadData
     * resets it to "0".
     */
    private String filtrate = "0";
    /**
     * Which way the price button radio4 flips on its next click: false means the next click sends
     * "4" with the down icon, true means it sends "3" with the up icon.
     */
    boolean hightolow = false;

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any button other than radio4 forgets the price direction and restores the neutral
            // icon, so the next price click starts again at "4".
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
                    // The price button toggles the sort direction on each click
                    if (!hightolow) {
                        hightolow = true;
                        filtrate = "4";
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.radio_down), null);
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
            Logger.e("从高到低" + hightolow);
            // Every click restarts from page 1, so the grid is replaced by the first page of the
            // new filter rather than appended to.
            collect();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    /**
     * The type passed here is sent as the "type" parameter of every request.
     */
    public static HighCommissionFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("ARG", type);
        HighCommissionFragment fragment = new HighCommissionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; the two @Subscribe methods below receive
        // nothing until this runs.
        EventBus.getDefault().register(this);
        webServer = new WebServer(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new mDividerItemGridDecoration(getActivity(), 2.0F, Color.parseColor("#F3F3F3")));
        recyclerView.setNestedScrollingEnabled(true);
        baseQuickAdapter = new OverProductAdapter(R.layout.item_grid_pro_new);

        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setEnableLoadMore(true);
        LoadMoreView loadMoreView = new mLoadMoreView();
        // Inflates the load-more layout and starts the frame animation on its R.id.animation
        // image.
        ImageView imageView = (ImageView) LayoutInflater.from(getActivity()).inflate(loadMoreView.getLayoutId(), null).findViewById(R.id.animation);
        imageView.setImageResource(R.drawable.animation);
        ((AnimationDrawable) imageView.getDrawable()).start();
        baseQuickAdapter.setLoadMoreView(loadMoreView);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes the adapter holds MapDataBean items, which is what setData
                // installs from the parsed response.
                OverBalanceDataBean.InfoBean.ResultListBean.MapDataBean item = (OverBalanceDataBean.InfoBean.ResultListBean.MapDataBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ProDetailActivity.class);
                intent.putExtra("proId", item.getNum_iid());
                // Coupon extras are added only when coupon_info is non-null, so ProDetailActivity
                // may receive neither coupon_id nor info.
                if (item.getCoupon_info() != null) {
                    intent.putExtra("coupon_id", item.getCoupon_id());
                    intent.putExtra("info", item.getCoupon_share_url());
                }
                intent.putExtra("url", item.getUrl());
                // The rate string is divided by 100, e.g. "20" becomes 0.2f; Float.parseFloat
                // throws on a null or non-numeric value.
                float rate = Float.parseFloat(item.getCommission_rate()) / 100;
                intent.putExtra("rate", rate);
                startActivity(intent);
            }
        });
        // One listener serves all four buttons and tells them apart by view id.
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
     * Resets to the first tab, filter "0" and page 1, then installs the load-more listener.
     * hightolow is cleared as well.
     */
    @Override
    protected void loadData() {
        radioGroup.check(R.id.radio1);
        hightolow = false;
        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.radio_normal), null);
        filtrate = "0";
        pageIndex = 1;
        RequestData(true);
        // The listener is installed again on every loadData call, replacing the previous one.
        baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // new Handler() binds to the looper of the thread running this callback, and the
                // append request starts 1.5 s later.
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
     * Sent as "size" and compared in setData with the returned count to decide whether more pages
     * exist.
     */
    private int pageSize = 8;

    /**
     * isRefresh true replaces the list and false appends to it. uid is sent only while a user is
     * logged in, and an error is logged and marks a load-more as failed.
     */
    private void RequestData(boolean isRefresh) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The value stored under "ARG" by newInstance.
        map.put("type", getArguments().getString("ARG"));
        map.put("page", pageIndex + "");
        map.put("size", "" + pageSize);
        map.put("filtrate", filtrate);
        if (MyApplication.getApp().getUserBean() != null)
            map.put("uid", MyApplication.getApp().getUserBean().getId() + "");
        webServer.getHighCommissionData(true, map, new ResultCallback() {
            @Override
            public void onError(String message) {
                Logger.e(message);
                // A failed refresh leaves items and load-more state as they are; only a failed
                // append is reported with loadMoreFail, and pageIndex is not advanced, so the next
                // attempt asks for the same page.
                if (!isRefresh) {
                    baseQuickAdapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(String data) {
                Logger.e(JsonUtil.formatJson(data));
                Gson gson = new Gson();
                OverBalanceDataBean overBalanceDataBean = gson.fromJson(data, OverBalanceDataBean.class);
                // The cast relies on Gson building List fields as ArrayList.
                ArrayList<OverBalanceDataBean.InfoBean.ResultListBean.MapDataBean> map_data = (ArrayList<OverBalanceDataBean.InfoBean.ResultListBean.MapDataBean>) overBalanceDataBean.getInfo().getResult_list().getMap_data();
                setData(isRefresh, map_data);
            }
        });
    }

    private void setData(boolean isRefresh, ArrayList data) {
        // Advanced on every successful response, even an empty one; e.g. a refresh requests page 1
        // and leaves pageIndex at 2 for the next load-more.
        pageIndex++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            baseQuickAdapter.setNewData(data);
            if (size == 0) {
               // The empty layout is attached under the RecyclerView's parent.
               baseQuickAdapter.setEmptyView(R.layout.view_emptyview, (ViewGroup) recyclerView.getParent());
            }
        } else {
            if (size > 0)
                baseQuickAdapter.addData(data);
        }
        // With pageSize 8, a page of 8 items keeps load-more going, while 0 to 7 items end it,
        // including a refresh with no results.
        if (size < pageSize) {
            baseQuickAdapter.loadMoreEnd(false);
        } else {
            baseQuickAdapter.loadMoreComplete();
        }
    }

    /**
     * Next page to request: collect and loadData reset it to 1, and setData advances it.
     */
    private int pageIndex = 1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String string) {
        // Only this exact string is handled; other String events on the bus are ignored.
        if ("search_high_commission".equals(string)) {
            // A visible fragment reloads at once; a hidden one only sets the inherited isFirstLoad
            // and isViewCreated flags instead of requesting now.
            if (this.getUserVisibleHint()) {
                loadData();
            } else {
                isFirstLoad = true;
                isViewCreated = true;
            }
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserChangeEvent event) {
        // A user change alters whether and which uid RequestData sends, so the grid is reloaded
        // under the same visibility rule.
        if (this.getUserVisibleHint()) {
            loadData();
        } else {
            isFirstLoad = true;
            isViewCreated = true;
        }

    }
}
