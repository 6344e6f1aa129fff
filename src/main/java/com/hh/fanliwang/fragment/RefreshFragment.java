/*
 * Lists the logged-in user's orders in a SmartRefreshLayout with pull-to-refresh and pull-up
 * loading, ten orders per page. loadData and onRefresh reset pageIndex to 1 and call RequestData
 * with isRefresh true, while onLoadmore calls it with false to append. RequestData sends phone,
 * token, the ARG type and paging values to WebServer and hands the parsed order list to setData.
 * setData advances pageIndex and turns load-more on or off from the returned count. initView must
 * run first, since it creates the WebServer and adapter the other methods use.
 */
package com.hh.fanliwang.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hh.fanliwang.Application.LoginUserBean;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.OrderDetailActivity;
import com.hh.fanliwang.R;
import com.hh.fanliwang.bean.MyOrderBean;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.CenterAlignImageSpan;
import com.hh.fanliwang.view.mDividerItemBottomDecoration;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sunfusheng.GlideImageView;
import com.yanzhenjie.nohttp.tools.ResCompat;

import java.util.ArrayList;
import java.util.HashMap;

public class RefreshFragment extends BaseFragment implements OnRefreshLoadmoreListener {
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView orderList;
    private BaseQuickAdapter baseQuickAdapter;
    private LoginUserBean loginUserBean;
    private WebServer webServer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh;
    }

    public static RefreshFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("ARG", type);
        RefreshFragment fragment = new RefreshFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        webServer = new WebServer(getActivity());
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        smartRefreshLayout.setEnableAutoLoadmore(false);
        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderList.addItemDecoration(new mDividerItemBottomDecoration(getActivity(), 5, Color.parseColor("#00ffffff")));
        baseQuickAdapter = new BaseQuickAdapter<MyOrderBean.InfoBean, BaseViewHolder>(R.layout.item_order) {
            @Override
            protected void convert(BaseViewHolder helper, MyOrderBean.InfoBean item) {
                GlideImageView glideImageView = helper.getView(R.id.image);
                glideImageView.load(item.getImage(), R.mipmap.default_icon, 10);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                Drawable mDrawable = null;
                // Type 0 picks the tblogo image, and any other value picks tmlogo.
                if (item.getType() == 0) {
                    mDrawable = ResCompat.getDrawable(R.mipmap.tblogo);
                } else
                    mDrawable = ResCompat.getDrawable(R.mipmap.tmlogo);
                // A drawable shown in a span needs bounds; its minimum width and height are used.
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(mDrawable);
                // The leading "@" is replaced on screen by the shop logo
                builder.append("@");
                builder.append(item.getTitle());
                // The span covers exactly the first character, the "@".
                builder.setSpan(imageSpan, 0, 1, 1);
                helper.setText(R.id.title, builder);
                // is_settle 0 shows the first status label, and any other value the second.
                if (item.getIs_settle() == 0) {
                    helper.setText(R.id.status, "待发放");
                } else {
                    helper.setText(R.id.status, "已结算");
                }
                // Only the exact string "0.00" hides the amount, its label and the status; "0" or
                // "0.0" would still show them.
                if (item.getBrokerage().equals("0.00")) {
                    helper.setVisible(R.id.textview, false);
                    helper.setVisible(R.id.welfare, false);
                    helper.setVisible(R.id.status, false);
                } else {
                    helper.setVisible(R.id.textview, true);
                    helper.setVisible(R.id.welfare, true);
                    helper.setVisible(R.id.status, true);
                }
                helper.setText(R.id.welfare, "￥" + item.getBrokerage());
            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyOrderBean.InfoBean item = (MyOrderBean.InfoBean) adapter.getItem(position);
                // Opens the order detail with "0" as the first argument and the order id converted
                // to a string.
                OrderDetailActivity.jump(getActivity(),"0",item.getId()+"");
            }
        });
        orderList.setAdapter(baseQuickAdapter);
        // The empty view and null data are set at once, so the list shows the empty layout until
        // the first response arrives.
        baseQuickAdapter.setEmptyView(R.layout.orders_emptyview,orderList);
        baseQuickAdapter.setNewData(null);

    }

    @Override
    protected void loadData() {
        pageIndex = 1;
        RequestData(true, false);
    }

    /**
     * With no user there is no request and no callback; a running indicator is closed and the
     * list stays as it is.
     */
    private void RequestData(boolean isRefresh, boolean isFormBottom) {
        if (MyApplication.getApp().getUserBean() == null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadmore();
            }
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("phone", MyApplication.getApp().getUserBean().getPhone());
        map.put("token", MyApplication.getApp().getUserBean().getToken());
        map.put("type", (String) getArguments().get("ARG"));
        map.put("size", String.valueOf(pageSize));
        map.put("page", String.valueOf(pageIndex));
        // isFormBottom is only forwarded to WebServer: loadData sends false, and both pull
        // gestures send true.
        webServer.getMyOrderData(isFormBottom, map, new ResultCallback() {
            @Override
            public void onError(String message) {
                // Closes whichever indicator is running; the else branch also runs after loadData,
                // when no gesture is active, and pageIndex stays put, so the next pull retries the
                // same page.
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onSuccess(String data) {
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
                Logger.e(data);
                Gson gson = new Gson();
                MyOrderBean myOrderBean = gson.fromJson(data, MyOrderBean.class);
                // The cast relies on Gson building List fields as ArrayList.
                setData(isRefresh, (ArrayList<MyOrderBean.InfoBean>) myOrderBean.getInfo());
            }
        });
    }

    /**
     * Next page to request; loadData and onRefresh reset it, and only setData advances it.
     */
    private int pageIndex = 1;

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Uses the current pageIndex, which setData has already moved past the last loaded page.
        RequestData(false, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        RequestData(true, true);
    }

    private int pageSize = 10;

    private void setData(boolean isRefresh, ArrayList data) {
        // Advanced on each successful response, so after a refresh of page 1 the next load-more
        // asks for page 2.
        pageIndex++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            baseQuickAdapter.setNewData(data);
            if (size == 0) {
                // The empty layout is attached under the RecyclerView's parent.
                baseQuickAdapter.setEmptyView(R.layout.orders_emptyview, (ViewGroup) orderList.getParent());
            }
        } else {
            if (size > 0) {
                baseQuickAdapter.addData(data);
            }
        }
        // With pageSize 10, a page of 10 orders leaves load-more enabled, and fewer, including
        // none, turn it off until a later full page.
        if (size < pageSize) {
            smartRefreshLayout.setEnableLoadmore(false);
        } else {
            smartRefreshLayout.setEnableLoadmore(true);
        }
    }
}
