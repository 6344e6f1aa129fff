/*
 * Shows a list of messages that has no rows yet. The adapter gets no data, so its empty view is
 * shown, and pull-to-refresh only stops the spinner after two seconds. On every resume it checks
 * for a logged-in user; without one it shows a toast and closes.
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
import com.hh.fanliwang.Application.LoginUserBean;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.view.mDividerItemBottomDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class MessageActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private BaseQuickAdapter baseQuickAdapter;
    private LoginUserBean userBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // This lookup serves only onCreate; onResume repeats it and is the one that closes the
        // screen when no one is logged in.
        userBean = MyApplication.getApp().getUserBean();
        init();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
    }

    private void init() {
        // Only the refresh listener is registered, so onLoadmore is not wired to the layout here.
        smartRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's row layout is never filled, because convert binds nothing.
        recyclerView.addItemDecoration(new mDividerItemBottomDecoration(this, 7, 0));
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
        // The empty view goes into the RecyclerView's parent, and a null list is treated as empty,
        // so the empty layout is what appears.
        baseQuickAdapter.setEmptyView(R.layout.message_emptyview, (ViewGroup) recyclerView.getParent());
        baseQuickAdapter.setNewData(null);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Nothing is fetched; the refresh indicator is simply closed after a 2000 ms delay.
        refreshLayout.finishRefresh(2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        userBean = MyApplication.getApp().getUserBean();
        // Checked on each resume, so returning here after a logout also closes the screen.
        if (userBean == null) {
            ToastUtil.showToast(this,"请先登录",1000);
            finish();
            return;
        }
    }
}
