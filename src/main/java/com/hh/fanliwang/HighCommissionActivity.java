/*
 * Shows a banner above tabs and a ViewPager of HighCommissionFragment pages. All of them are
 * filled from one server request made in getBanner. Every response refreshes the banner images,
 * but tabs and pages are built only from the first response. Pulling to refresh posts a string
 * event on EventBus and requests the banner again. Tapping a banner image opens its URL in
 * WebActivity, using the most recent response.
 */
package com.hh.fanliwang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hh.fanliwang.adapter.TabViewpagerAdapter;
import com.hh.fanliwang.bean.HomeTitleBean;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.fragment.Fragment1;
import com.hh.fanliwang.fragment.HighCommissionFragment;
import com.hh.fanliwang.utils.WebServer;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//高佣商品
//banner+tab+ViewPager+HighCommissionFragment
public class HighCommissionActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tablayout)
    TabLayout tableLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;

    private WebServer webServer;
    /**
     * Also acts as the "tabs already built" flag: when it is empty, the next successful response
     * creates the pages.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Null until the first successful response. After that, banner clicks use it, so a click index
     * maps to the banner list of the latest response.
     */
    private HomeTitleBean homeTitleBean;

    public static void jump(Context context) {
        context.startActivity(new Intent(context, HighCommissionActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_commission);
        ButterKnife.bind(this);
        // Only the refresh listener is registered, and onLoadmore does nothing.
        smartRefreshLayout.setOnRefreshListener(this);
        initBannerView();
        this.webServer = new WebServer(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        getData();
    }

    private void initBannerView() {
        // Posted to the main looper, so this setup runs after onCreate returns rather than at this
        // point.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                banner.setImageLoader(new Fragment1.GlideImageLoader());
                banner.setBannerAnimation(Transformer.Default);
                banner.isAutoPlay(true);
                banner.setDelayTime(3000);
                banner.setIndicatorGravity(BannerConfig.CENTER);
            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks before any response arrives are ignored. The position indexes the same
                // banner list that the images were built from.
                if (homeTitleBean != null) {
                    String url = homeTitleBean.getBanner().get(position).getUrl();
                    WebActivity.jump(HighCommissionActivity.this, url, "");
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void getData() {
        getBanner();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Posts the plain string "search_high_commission"; any EventBus subscriber for String
        // events receives it.
        EventBus.getDefault().post("search_high_commission");
        getBanner();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }

    private void getBanner() {
        HashMap<String, String> parammap = new HashMap<>();
        webServer.getHighCommissionBanner(true, parammap, new ResultCallback() {
            @Override
            public void onError(String msg) {
                // The refresh indicator is stopped on failure as well as on success, so a failed
                // request does not leave it spinning.
                smartRefreshLayout.finishRefresh();
                Logger.e(msg);
            }

            @Override
            public void onSuccess(String msg) {
                smartRefreshLayout.finishRefresh();
                Logger.e(msg);
                homeTitleBean = new Gson().fromJson(msg, HomeTitleBean.class);
                // With three banner entries, their three image URLs are passed in order and the
                // banner is restarted. An empty list hides the banner.
                if (homeTitleBean.getBanner().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    ArrayList<String> url_list = new ArrayList<>();
                    for (int i = 0; i < homeTitleBean.getBanner().size(); i++) {
                        url_list.add(homeTitleBean.getBanner().get(i).getImage());
                    }
                    banner.setImages(url_list);
                    banner.start();
                } else {
                    banner.setVisibility(View.GONE);
                }
                //初始化tab
                if (fragmentList.size() == 0) {
                    // Later responses, including ones from pull-to-refresh, do not rebuild the
                    // tabs, so changes in the navigation list are not shown.
                    initTabAndViewPager(homeTitleBean.getNavigation());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the list that gates tab creation and holds the page fragments.
        fragmentList.clear();
    }

    private void initTabAndViewPager(List<HomeTitleBean.NavigationBean> navigationBeans) {
        for (HomeTitleBean.NavigationBean navigationBean : navigationBeans) {
            // One page per navigation entry, given that entry's id as a string.
            fragmentList.add(HighCommissionFragment.newInstance(navigationBean.getId() + ""));
        }
        TabViewpagerAdapter viewpagerAdapter = new TabViewpagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewpagerAdapter);
        // The limit equals the page count, so every page stays alive: with five tabs the limit is
        // 5.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tableLayout.setupWithViewPager(viewPager);

        // setupWithViewPager creates tabs from the adapter. They are replaced here with one tab
        // per navigation entry, in the same order, so tab i still matches page i.
        tableLayout.removeAllTabs();
        for (HomeTitleBean.NavigationBean navigationBean : navigationBeans) {
            tableLayout.addTab(tableLayout.newTab().setText(navigationBean.getTitle()));
        }
        // Selects the first page without a scroll animation.
        viewPager.setCurrentItem(0, false);
    }
}
