/*
 * Shows the logged-in user's withdrawal records as a paged list with pull-to-refresh and manual
 * load-more. onCreate binds the views, wires up the refresh layout and the adapter, then loads
 * page 1. Each refresh or load-more sends phone, token, page and size to
 * WebServer.getWithDrawRecord, and the success callback parses the JSON with Gson and passes the
 * list to setData. pageIndex is shared by these calls: a refresh resets it to 1 and each
 * successful response moves it forward. onResume reads the user again and closes the screen when
 * nobody is logged in.
 */
package com.hh.fanliwang;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hh.fanliwang.Application.LoginUserBean;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.bean.WithDrawDataBean;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.mDividerItemBottomDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;

public class WithDrawDetailActivity extends BaseActivity implements OnRefreshLoadmoreListener {


    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The next page to request, starting at 1; a failed request leaves it unchanged, so the same
     * page is asked for again.
     */
    private int pageIndex = 1;
    /**
     * The page size sent to the server, and the count setData compares against to decide whether
     * more pages exist.
     */
    private int pageSize = 10;

    private LoginUserBean loginUserBean;
    private WebServer webServer;
    private BaseQuickAdapter baseQuickAdapter;

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_detail);
        ButterKnife.bind(this);
        // Read before the first request; onResume, which runs after onCreate, reads it again.
        loginUserBean = MyApplication.getApp().getUserBean();
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more runs only when the user pulls up, not automatically when the list reaches its
        // end.
        smartRefreshLayout.setEnableAutoLoadmore(false);
        webServer = new WebServer(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new mDividerItemBottomDecoration(this, 2, 0));

        recyclerView.setAdapter(baseQuickAdapter = new BaseQuickAdapter<WithDrawDataBean.InfoBean, BaseViewHolder>(R.layout.item_withdraw) {
            @Override
            protected void convert(BaseViewHolder helper, WithDrawDataBean.InfoBean item) {
                helper.setText(R.id.time, item.getCreate_time());
                helper.setText(R.id.amount, "￥" + item.getMoney());
                // A staticX of 0 means the withdrawal is still pending and is shown in blue; any
                // other value is shown as succeeded in green.
                if (item.getStaticX() == 0) {
                    helper.setText(R.id.status, "申请中");
                    helper.setTextColor(R.id.status, getResources().getColor(R.color.text_blue));
                } else {
                    helper.setText(R.id.status, "成功");
                    helper.setTextColor(R.id.status, getResources().getColor(R.color.text_green));
                }

            }
        });
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Asks for page 1, because pageIndex still holds its starting value.
        getData();
    }

    @Override
    protected void getData() {
        requestData(true);
    }


    private void requestData(boolean isRefresh) {
        // 未登录时不请求, onResume 会提示并关闭页面
        if (loginUserBean == null) {
            return;
        }
        // Raw map with every value sent as a string, including page and size.
        HashMap hashMap = new HashMap();
        hashMap.put("phone", loginUserBean.getPhone());
        hashMap.put("token", loginUserBean.getToken());
        hashMap.put("page", "" + pageIndex);
        hashMap.put("size", "" + pageSize);
        webServer.getWithDrawRecord(true, hashMap, new ResultCallback() {
            @Override
            public void onError(String error) {
                // isLoading tells a load-more apart from a refresh, so only the indicator that is
                // running gets closed; an error stops the spinner and keeps the current rows.
                if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore();
                } else {
                    smartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore();
                } else {
                    smartRefreshLayout.finishRefresh();
                }
                // Parsing happens after the spinner has closed.
                WithDrawDataBean dataBean = new Gson().fromJson(result, WithDrawDataBean.class);
                setData(isRefresh, (ArrayList) dataBean.getInfo());
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the page that the last successful response advanced pageIndex to.
        requestData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting before the request makes setData's increment leave pageIndex at 2 after page 1
        // returns.
        pageIndex = 1;
        requestData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loginUserBean = MyApplication.getApp().getUserBean();
        if (loginUserBean == null) {
            // The toast shows for 1000 ms, and finish closes the screen.
            ToastUtil.showToast(this, "当前还未登录,无法查看提现记录", 1000);
            finish();
        }
    }

    private void setData(boolean isRefresh, ArrayList result) {
        // pageIndex moves forward even on an empty page. For example, a refresh returns 10 rows,
        // so pageIndex becomes 2 and load-more stays on; the next load returns 4 rows, which are
        // appended, pageIndex becomes 3, and load-more turns off because 4 < 10.
        pageIndex++;
        int size = result == null ? 0 : result.size();
        if (isRefresh) {
            // A refresh replaces every row; an empty first page shows the empty-state layout
            // inside the list's parent.
            baseQuickAdapter.setNewData(result);
            if (size == 0) {
                baseQuickAdapter.setEmptyView(R.layout.view_emptyview, (ViewGroup) recyclerView.getParent());
            }
        } else {
            // An empty load-more page adds nothing.
            if (size > 0) {
                baseQuickAdapter.addData(result);
            }
        }
        // A page shorter than pageSize is taken to be the last one.
        if (size < pageSize) {
            smartRefreshLayout.setEnableLoadmore(false);
        } else {
            smartRefreshLayout.setEnableLoadmore(true);
        }
    }
}
