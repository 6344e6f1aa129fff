/*
 * Shows a paged two-column grid of product coupons and adverts for the category string passed as
 * ARG. loadData resets to page 1, requests data and installs a load-more listener that asks for
 * the next page after 1500 ms. RequestData sends type, page, size and uid, turns the coupons into
 * MultiEnity items (type 0 product, type 1 advert), stores the basics value in MyApplication.basic
 * and hands the list to setData. setData advances pageIndex and replaces or appends the items
 * depending on whether the request was a refresh. The fragment registers with EventBus in initView
 * and unregisters in onDestroy; "search_index" strings and UserChangeEvent reload it when it is
 * visible.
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

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.google.gson.Gson;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.ProDetailActivity;
import com.hh.fanliwang.R;
import com.hh.fanliwang.UserChangeEvent;
import com.hh.fanliwang.WebActivity;
import com.hh.fanliwang.adapter.ProMultiAdapter;
import com.hh.fanliwang.adapter.mLoadMoreView;
import com.hh.fanliwang.bean.HomeDataBean;
import com.hh.fanliwang.bean.MultiEnity;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.JsonUtil;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.mDividerItemGridDecoration;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentRecyclerView extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    /**
     * One-based number of the next page to request; reset in loadData and incremented in setData
     * after each successful response.
     */
    private int pageIndex=1;
    /**
     * Items asked for per page; a response with fewer items than this marks the end of the list.
     */
    private int pageSize=8;
    private WebServer webServer;
    private BaseMultiItemQuickAdapter baseQuickAdapter;



    /**
     * Stores arg under "ARG"; it is later sent as the request's type parameter.
     */
    public static FragmentRecyclerView newInstance(String arg){
        Bundle bundle=new Bundle();
        bundle.putString("ARG",arg);
        FragmentRecyclerView fragmentRecyclerView=new FragmentRecyclerView();
        fragmentRecyclerView.setArguments(bundle);
        return fragmentRecyclerView;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so events are received for as long as the
        // view is set up.
        EventBus.getDefault().register(this);

        radioGroup.setVisibility(View.GONE);
        webServer=new WebServer(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        recyclerView.addItemDecoration(new mDividerItemGridDecoration(getActivity(),2, Color.parseColor("#F3F3F3")));
        recyclerView.setNestedScrollingEnabled(true);
        // The adapter starts with no data; setData supplies the items.
        baseQuickAdapter=new ProMultiAdapter(null,getActivity());
        recyclerView.setAdapter(baseQuickAdapter);
        LoadMoreView loadMoreView=new mLoadMoreView();
        View loadingview= LayoutInflater.from(getActivity()).inflate(loadMoreView.getLayoutId(),null);
        ImageView lodingImg=(ImageView) loadingview.findViewById(R.id.animation);
        lodingImg.setImageResource(R.drawable.animation);
        AnimationDrawable animationDrawable=(AnimationDrawable) lodingImg.getDrawable();
        animationDrawable.start();
        baseQuickAdapter.setLoadMoreView(loadMoreView);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's view type picks the action: 0 opens ProDetailActivity with the
                // product id, coupon click URL and commission rate as a float, 1 opens the advert
                // URL in WebActivity, and any other type does nothing. A non-numeric
                // commission_rate makes Float.parseFloat throw NumberFormatException.
                int type=adapter.getItemViewType(position);
                MultiEnity multiEnity= (MultiEnity) adapter.getItem(position);
                switch (type){
                    case 0:
                        HomeDataBean.InfoBean.ResultsBean.TbkCouponBean tbkCouponBean=(HomeDataBean.InfoBean.ResultsBean.TbkCouponBean)multiEnity.model;
                        Intent proIntent=new Intent(getActivity(),ProDetailActivity.class);
                        proIntent.putExtra("proId",tbkCouponBean.getNum_iid());
                        proIntent.putExtra("info",tbkCouponBean.getCoupon_click_url());
                        proIntent.putExtra("rate",Float.parseFloat(tbkCouponBean.getCommission_rate()));
                        startActivity(proIntent);
                        break;
                    case 1:
                        HomeDataBean.InfoBean.ResultsBean.TbkCouponBean.AdvertiseBean advertiseBean=(HomeDataBean.InfoBean.ResultsBean.TbkCouponBean.AdvertiseBean)multiEnity.model;
                        WebActivity.jump(getActivity(),advertiseBean.getUrl(),"");
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Resetting to page 1 makes every load start from the first page and replace the list.
        pageIndex=1;
        Logger.e("FragmentRecyclerView"+getArguments().getString("ARG")+"==============>loaddata"+isViewCreated);
        RequestData(true);
        // The listener is installed again on each loadData call; each load-more request waits 1500
        // ms on a Handler for the current thread and then fetches the next page without
        // refreshing.
        baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RequestData(false);
                    }
                },1500);
            }
        },recyclerView);
    }
    private void RequestData(final boolean isRefrsh) {
        HashMap<String,String> data=new HashMap<>();
        data.put("type",getArguments().getString("ARG"));
        data.put("page",pageIndex+"");
        data.put("size",pageSize+"");
        // When there is no user bean, uid is sent as an empty string.
        if(MyApplication.getApp().getUserBean()==null){
            data.put("uid","");
        }else{
            data.put("uid",MyApplication.getApp().getUserBean().getId()+"");
        }
        webServer.getHomeData(true, data, new ResultCallback() {
            @Override
            public void onError(String msg) {
                Logger.e(msg);
                // Only load-more failures are reported to the adapter, which then shows its retry
                // state; a failed refresh is only logged.
                if(!isRefrsh){
                    baseQuickAdapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(String data) {
                Logger.e(JsonUtil.formatJson(data));
                HomeDataBean homeDataBean=new Gson().fromJson(data,HomeDataBean.class);
                List<HomeDataBean.InfoBean.ResultsBean.TbkCouponBean> couponBeans=homeDataBean.getInfo().getResults().getTbk_coupon();
                ArrayList<MultiEnity> multiEnities=new ArrayList<>();
                for (HomeDataBean.InfoBean.ResultsBean.TbkCouponBean tbkCouponBean:couponBeans
                        ) {
                    // Entries with is_advertising 0 become type 1 items built from their
                    // advertising object, and the rest become type 0 product items appended in
                    // order. An advert with location "2" after two products becomes the third
                    // item, but a location larger than the list's current size makes ArrayList.add
                    // throw IndexOutOfBoundsException.
                    if(tbkCouponBean.getIs_advertising()==0){
                        // advertising entries are inserted at the position given by the server
                        MultiEnity multiEnity=new MultiEnity();
                        multiEnity.model=tbkCouponBean.getAdvertising();
                        multiEnity.type=1;
                        multiEnities.add(Integer.parseInt(tbkCouponBean.getAdvertising().getLocation()),multiEnity);
                    }else{
                        MultiEnity multiEnity=new MultiEnity();
                        multiEnity.model=tbkCouponBean;
                        multiEnity.type=0;
                        multiEnities.add(multiEnity);
                    }

                }
                // basics from the response is parsed into the shared static MyApplication.basic on
                // each successful request.
                MyApplication.basic=Float.parseFloat(homeDataBean.getBasics());
                setData(isRefrsh,multiEnities);


            }
        });
    }
    /**
     * pageIndex is incremented before anything else, even for an empty result. On a refresh the
     * list is replaced, an empty result shows the empty view, and load-more is enabled when size
     * is at least the new pageIndex. For example, 8 items on a refresh give pageIndex 2, enable
     * load-more and, since 8 is not below pageSize, call loadMoreComplete; 5 items instead call
     * loadMoreEnd, so no further page is requested.
     */
    private void setData(boolean isRefrsh,ArrayList arrayList){
        pageIndex++;
        final int size = arrayList == null ? 0 : arrayList.size();
        if (isRefrsh) {
            baseQuickAdapter.setNewData(arrayList);
            if(size==0){
                baseQuickAdapter.setEmptyView(R.layout.view_emptyview,(ViewGroup) recyclerView.getParent());
            }
            if (size >= pageIndex) {
                baseQuickAdapter.setEnableLoadMore(true);
            }
        } else {
            if (size > 0) {
                baseQuickAdapter.addData(arrayList);
            }
        }
        if(size < pageSize){
            baseQuickAdapter.loadMoreEnd(false);
        }else{
            baseQuickAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event){
        // A "search_index" event reloads from page 1 when the fragment is visible; otherwise it
        // only sets the inherited isFirstLoad and isViewCreated flags to true and sends no request
        // while hidden.
        if("search_index".equals(event)){
            if(getUserVisibleHint()){
                loadData();
            }else{
                isFirstLoad=true;
                isViewCreated=true;
            }
        }
    }
    /**
     * Any UserChangeEvent is handled the same way, because the uid sent with each request depends
     * on the current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserChangeEvent event){
        if(getUserVisibleHint()){
            loadData();
        }else{
            isFirstLoad=true;
            isViewCreated=true;
        }
    }

}
