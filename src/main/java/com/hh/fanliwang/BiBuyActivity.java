/*
 * Shows a banner carousel above tabs whose pages are BiBuyFragment instances, and builds both from
 * one server response fetched by getBanner. Pull-to-refresh posts a String event on the default
 * EventBus and fetches again. The first successful response creates one tab and fragment per
 * navigation entry. Later responses only replace the banner images and the stored response that
 * banner clicks read from.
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
import com.hh.fanliwang.fragment.BiBuyFragment;
import com.hh.fanliwang.fragment.Fragment1;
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

import org.greenrobot.eventbus.EventBus;

public class BiBuyActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.tablayout)
    TabLayout tableLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private WebServer webServer;

    /**
     * Holds the latest parsed response; banner clicks index its banner list, which matches the
     * images last shown.
     */
    private HomeTitleBean homeTitleBean;
    /**
     * Stays empty until the first successful fetch, and being non-empty is what stops later
     * fetches from rebuilding the tabs.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bibuy);
        ButterKnife.bind(this);
        // Only the refresh callback is registered here, and onLoadmore is left empty.
        smartRefreshLayout.setOnRefreshListener(this);
        initBannerView();
        webServer = new WebServer(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        getData();
    }

    private void initBannerView() {
        // Styling is posted to the main looper, so it runs after onCreate returns, while the click
        // listener below is set at once.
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
                // Clicks before the first successful fetch are ignored; the position indexes the
                // same banner list the images were built from.
                if (null != homeTitleBean) {
                    String link_target = homeTitleBean.getBanner().get(position).getUrl();
                    WebActivity.jump(BiBuyActivity.this, link_target, "");
                }
            }
        });
    }

    @Override
    protected void getData() {
        getBanner();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Posts the plain String "search_bibuy" to the default bus and then refetches; subscribers
        // for String events receive it.
        EventBus.getDefault().post("search_bibuy");
        getBanner();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }

    private void getBanner() {
        HashMap<String, String> params = new HashMap<>();
        webServer.getEveryDayBanner(true, params, new ResultCallback() {
            @Override
            public void onError(String result) {
                // finishRefresh is called on both outcomes, so the refresh indicator stops whether
                // the fetch fails or succeeds.
                smartRefreshLayout.finishRefresh();
                Logger.e(result);
            }

            @Override
            public void onSuccess(String result) {
                smartRefreshLayout.finishRefresh();
                Logger.e(result);
                homeTitleBean = new Gson().fromJson(result, HomeTitleBean.class);
                // An empty banner list hides the carousel; otherwise the images are copied in
                // order, so three entries give banner positions 0 to 2.
                if (homeTitleBean.getBanner().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < homeTitleBean.getBanner().size(); i++) {
                        list.add(homeTitleBean.getBanner().get(i).getImage());
                    }
                    banner.setImages(list);
                    banner.start();
                } else {
                    banner.setVisibility(View.GONE);
                }
                // Tabs are built only once, so a changed navigation list in a refreshed response
                // is not applied.
                if (fragmentList.size() == 0) {
                    initTabAndViewPager(homeTitleBean.getNavigation());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragmentList.clear();
    }

    private void initTabAndViewPager(List<HomeTitleBean.NavigationBean> list) {
        for (HomeTitleBean.NavigationBean d : list) {
            // Each fragment receives its navigation id as a string; for example, id 5 becomes "5".
            fragmentList.add(BiBuyFragment.newInstance(d.getId() + ""));
        }
        viewPager.setAdapter(new TabViewpagerAdapter(getSupportFragmentManager(), fragmentList));
        // The off-screen limit equals the page count, so all pages stay alive; with 4 tabs the
        // limit is 4.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tableLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates tabs from the adapter, and these are then replaced with tabs
        // titled from the same list in the same order, so tab i still selects page i.
        tableLayout.removeAllTabs();
        for (HomeTitleBean.NavigationBean d : list) {
            tableLayout.addTab(tableLayout.newTab().setText(d.getTitle()));
        }
        viewPager.setCurrentItem(0, false);
    }

    public static void jump(Context context) {
        Intent intent = new Intent(context, BiBuyActivity.class);
        context.startActivity(intent);
    }
}
