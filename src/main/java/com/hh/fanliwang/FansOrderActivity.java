/*
 * Shows a paged list of orders from WebServer.getFansOrderData, with pull-to-refresh and pull-up
 * load-more. onCreate wires the toolbar, refresh layout and adapter, then getData resets the page
 * and calls RequestData. RequestData posts phone, token, page size and page index, parses the
 * reply with Gson into MyOrderBean, and hands the info list to setData. setData advances pageIndex
 * after each successful reply and turns load-more off when a page comes back shorter than
 * pageSize. onResume reads the user again and closes the screen when none is logged in.
 */
package com.hh.fanliwang;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hh.fanliwang.Application.LoginUserBean;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.bean.MyOrderBean;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.CenterAlignImageSpan;
import com.hh.fanliwang.view.mDividerItemBottomDecoration;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sunfusheng.GlideImageView;
import com.sunfusheng.transformation.GlideCircleTransformWithBorder;
import com.yanzhenjie.nohttp.tools.ResCompat;

import java.util.ArrayList;
import java.util.HashMap;

public class FansOrderActivity extends BaseActivity  implements OnRefreshLoadmoreListener {

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Raw-typed so setData can pass an untyped ArrayList; each row is a MyOrderBean.InfoBean.
     */
    private BaseQuickAdapter baseQuickAdapter;
    private LoginUserBean userBean;
    private WebServer webServer;
    /**
     * Sent to the server as the page size, and also the threshold in setData: a shorter page
     * disables load-more.
     */
    private int pageSize =10;
    /**
     * One-based index of the next page to request; reset to 1 on refresh and incremented in
     * setData after each successful reply.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_order);

        ButterKnife.bind(this);

        // Read here so the first getData call has credentials; RequestData does nothing while it
        // is null.
        userBean = MyApplication.getApp().getUserBean();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        webServer = new WebServer(this);

        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more runs only when the user pulls up, not automatically on reaching the end of the
        // list.
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setEnableFooterTranslationContent(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new mDividerItemBottomDecoration(this,5,0));
        // Each row shows the user photo and nickname, the item image, a title led by a shop logo,
        // a settlement status and the amount.
        recyclerView.setAdapter(baseQuickAdapter = new BaseQuickAdapter<MyOrderBean.InfoBean, BaseViewHolder>(R.layout.item_order) {
            @Override
            protected void convert(BaseViewHolder helper, MyOrderBean.InfoBean item) {
                GlideImageView glideImageView = helper.getView(R.id.photo);
                glideImageView.setVisibility(View.VISIBLE);
                helper.getView(R.id.name).setVisibility(View.VISIBLE);
                helper.setText(R.id.name, item.getNickname());
                // Disk caching is off for the avatar, and the circle transform adds a border of
                // width 1 in the given color.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.logo)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new GlideCircleTransformWithBorder(FansOrderActivity.this, 1, Color.parseColor("#ff6b23")));
                // The photo URL is the WebServer.userphoto prefix joined with the item's photo
                // path.
                Glide.with(FansOrderActivity.this)
                        .load(WebServer.userphoto + item.getUserphoto())
                        .apply(options)
                        .into(glideImageView);

                ((GlideImageView)helper.getView(R.id.image)).load(item.getImage(), R.mipmap.default_icon, 10);

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                Drawable drawable = null;
                // Type 0 picks the tblogo drawable; any other type picks tmlogo.
                if (item.getType()==0) {
                    drawable = ResCompat.getDrawable(R.mipmap.tblogo);
                } else {
                    drawable = ResCompat.getDrawable(R.mipmap.tmlogo);
                }
                // An image span draws at the drawable's bounds, which start empty, so without this
                // the logo would have zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                // the leading "@" is replaced by the shop logo image
                spannableStringBuilder.append("@");
                spannableStringBuilder.append(item.getTitle());
                // The span covers only index 0, the "@" character, and leaves the title text as
                // plain text.
                spannableStringBuilder.setSpan(imageSpan, 0, 1, 1);

                helper.setText(R.id.title, spannableStringBuilder);

                // is_settle 0 shows the pending-payout label; any other value shows the settled
                // label.
                if (item.getIs_settle()==0) {
                    helper.setText(R.id.status, "待发放");
                } else {
                    helper.setText(R.id.status, "已结算");
                }

                // The match is on the exact text "0.00": that value hides the label, the amount
                // and the status, while any other text, such as "0", keeps all three visible.
                if (item.getBrokerage().equals("0.00")) {
                    helper.setVisible(R.id.textview,false);
                    helper.setVisible(R.id.welfare,false);
                    helper.setVisible(R.id.status,false);
                } else {
                    helper.setVisible(R.id.textview,true);
                    helper.setVisible(R.id.welfare,true);
                    helper.setVisible(R.id.status,true);
                }

                helper.setText(R.id.welfare, "￥"+item.getBrokerage() + "");
            }
        });

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the order detail with "1" as the first argument and the order id converted
                // to a string.
                MyOrderBean.InfoBean infoBean = (MyOrderBean.InfoBean) adapter.getItem(position);
                OrderDetailActivity.jump(FansOrderActivity.this, "1", infoBean.getId()+"");
            }
        });
        baseQuickAdapter.setEmptyView(R.layout.orders_emptyview, recyclerView);
        // First load asks for page 1, replaces the list, and shows no progress dialog.
        getData();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void getData() {
        // Restarting at page 1 together with isRefresh true makes the reply replace the list
        // instead of being appended.
        pageIndex = 1;
        RequestData(true, false);
    }

    private void RequestData(boolean isRefresh, boolean hasDialog){
        // Without a logged-in user nothing is sent, and neither callback runs.
        if (userBean==null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", userBean.getPhone());
        map.put("token", userBean.getToken());
        map.put("size", pageSize + "");
        map.put("page", pageIndex + "");

        // hasDialog goes straight to WebServer; isRefresh is captured for setData.
        webServer.getFansOrderData(hasDialog, map, new ResultCallback() {
            @Override
            public void onError(String error) {
                // Stops whichever indicator is running. pageIndex is not touched on error, so the
                // next load-more asks for the same page again.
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
                // getInfo may return null; setData treats that as an empty page.
                MyOrderBean myOrderBean = new Gson().fromJson(data, MyOrderBean.class);
                setData(isRefresh, (ArrayList) myOrderBean.getInfo());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so the screen closes with a login prompt if no user is
        // present when it comes back.
        this.userBean = MyApplication.getApp().getUserBean();
        if (userBean == null) {
            ToastUtil.showToast(FansOrderActivity.this, "请先登录", 1000);
            finish();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Keeps pageIndex, which setData already advanced after the previous page, and appends the
        // result.
        RequestData(false, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Same reset as getData, but this request shows a progress dialog.
        pageIndex = 1;
        RequestData(true, true);
    }

    private void setData(boolean isRefresh, ArrayList<MyOrderBean.InfoBean> mlist) {
        // Advanced before the size is checked, so after page 1 comes back the next load-more asks
        // for page 2, even if page 1 was empty.
        pageIndex++;
        int size = mlist == null ? 0 : mlist.size();
        if (isRefresh) {
            baseQuickAdapter.setNewData(mlist);
            if (size==0) {
                // Attaches the empty view again, using the RecyclerView's parent as its container.
                baseQuickAdapter.setEmptyView(R.layout.orders_emptyview,(ViewGroup)recyclerView.getParent());
            }
        } else {
            // An empty load-more page leaves the list as it is.
            if (size > 0) {
                baseQuickAdapter.addData(mlist);
            }
        }
        // With pageSize 10, a page of 7 turns load-more off, and a page of exactly 10 keeps it on
        // even if no more orders follow.
        if (size < pageSize) {
            smartRefreshLayout.setEnableLoadmore(false);
        } else {
            smartRefreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
