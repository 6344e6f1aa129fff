/*
 * Shows a paged list of the logged-in user's order earnings, with pull-to-refresh and load-more.
 * onCreate builds the list and adapter, then getData asks for the first page. requestData sends
 * phone, token, page and size to getProfitRecord. Its callback closes whichever refresh or load
 * indicator is running, parses the JSON and hands the rows to setData. pageIndex is the state
 * these steps share: onRefresh resets it to 1 and setData advances it after each successful
 * response. onResume reloads the stored user and closes the page when nobody is logged in.
 */
package com.hh.fanliwang;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hh.fanliwang.Application.LoginUserBean;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.bean.ProfitDetailBean;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.mDividerItemBottomDecoration;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfitDetailActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    /**
     * Raw type so setData can pass an untyped ArrayList; rows are ProfitDetailBean.InfoBean.
     */
    private BaseQuickAdapter baseQuickAdapter;

    private WebServer webServer;
    private LoginUserBean loginUserBean;
    /**
     * Page number for the next request. It starts at 1 and setData bumps it after each successful
     * response, so a load-more asks for the page after the last one received.
     */
    private int pageIndex = 1;
    /**
     * Also the threshold for ending load-more: a reply with fewer rows than this is taken as the
     * last page.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_detail);
        ButterKnife.bind(this);
        title.setText("订单明细");
        // Read here so the first getData call below can build its request; onResume reads it again
        // each time the page comes back to the front.
        loginUserBean = MyApplication.getApp().getUserBean();
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more then happens only when the user pulls, not automatically as the list end comes
        // into view.
        smartRefreshLayout.setEnableAutoLoadmore(false);
        webServer = new WebServer(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new mDividerItemBottomDecoration(this, 2, 0));
        baseQuickAdapter = new BaseQuickAdapter<ProfitDetailBean.InfoBean, BaseViewHolder>(R.layout.item_withdraw) {
            @Override
            protected void convert(BaseViewHolder helper, ProfitDetailBean.InfoBean item) {
                helper.setText(R.id.order_id, "订单编号：" + item.getOrder_id());
                helper.setVisible(R.id.time, false);
                helper.setText(R.id.amount, "￥" + item.getBrokerage());
                if (item.getIs_settle() == 0){
                    helper.setText(R.id.status,"待发放");
                    helper.setTextColor(R.id.status,getResources().getColor(R.color.text_blue));
                }else{
                    helper.setText(R.id.status,"已结算");
                    helper.setTextColor(R.id.status,getResources().getColor(R.color.text_green));
                }
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Runs before onResume has checked the login; requestData's null check covers that case.
        getData();
    }
    @Override
    protected void getData() {
        requestData(true);
    }
    private void requestData(boolean isRefresh){
        // not logged in: onResume shows a hint and closes the page
        if (loginUserBean == null) {
            return;
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("phone",loginUserBean.getPhone());
        map.put("token",loginUserBean.getToken());
        map.put("page",pageIndex + "");
        map.put("size",pageSize + "");
        webServer.getProfitRecord(true, map, new ResultCallback() {
            @Override
            public void onError(String msg) {
                // isLoading tells which gesture started this request, so only the matching
                // indicator is finished. Any other state is treated as a refresh.
                if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore();
                } else {
                    smartRefreshLayout.finishRefresh();
                }
                Logger.e(msg);
            }

            @Override
            public void onSuccess(String json) {
                if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore();
                } else {
                    smartRefreshLayout.finishRefresh();
                }
                Logger.e(json);
                // getInfo may yield null; setData treats that as a page of size 0.
                ProfitDetailBean profitDetailBean = new Gson().fromJson(json,ProfitDetailBean.class);
                setData(isRefresh,(ArrayList)profitDetailBean.getInfo());
            }
        });
    }
    /**
     * No-op here; all paging goes through requestData.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        requestData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Back to the first page so the response replaces the list instead of being appended.
        pageIndex = 1;
        requestData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loginUserBean = MyApplication.getApp().getUserBean();
        if (loginUserBean == null){
            ToastUtil.showToast(this, "当前还未登录,无法查看订单明细",1000);
            finish();
        }
    }

    private void setData(boolean isRefresh,ArrayList data){
        // Incremented even when the page is empty. For example, refresh sets 1, the reply arrives
        // and pageIndex becomes 2, which is the page the next load-more requests.
        pageIndex ++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // On refresh the list is replaced even by null or an empty page. The empty view is
            // then attached under the RecyclerView's parent.
            baseQuickAdapter.setNewData(data);
            if (size == 0){
                baseQuickAdapter.setEmptyView(R.layout.view_emptyview,(ViewGroup)recyclerView.getParent());
            }
        } else {
            // On load-more an empty page leaves the existing rows untouched.
            if (size > 0) {
                baseQuickAdapter.addData(data);
            }
        }
        // With pageSize 10, a reply of 7 rows disables load-more, while a full reply of 10 keeps
        // it enabled.
        if (size < pageSize) {
            //不足一页说明没有更多数据，关闭加载更多
            smartRefreshLayout.setEnableLoadmore(false);
        } else {
            smartRefreshLayout.setEnableLoadmore(true);
        }
    }
}
