/*
 * Builds a screen with an image banner, a toolbar whose back arrow finishes the activity,
 * pull-to-refresh, and a tabbed pager holding one SubFragemntSuperTicket per navigation entry.
 * loadData, run by the base class's lazy load or at once when forced, calls getBanner, whose
 * response fills the banner images and, only the first time, the tabs and pages. Pull-to-refresh
 * posts a "search_super_ticket" event and then calls getBanner again. fragmentList holds the pages
 * between loads and is emptied in onDestroy.
 */
package com.hh.fanliwang.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hh.fanliwang.R;
import com.hh.fanliwang.WebActivity;
import com.hh.fanliwang.adapter.TabViewpagerAdapter;
import com.hh.fanliwang.bean.HomeTitleBean;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.WebServer;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class Fragment02 extends BaseFragment implements OnRefreshListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tablayout)
    TabLayout tableLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private WebServer webServer;
    private HomeTitleBean homeTitleBean;
    /**
     * Page fragments; a non-empty list means the tabs are already built, so later responses leave
     * them as they are.
     */
    private ArrayList fragmentList = new ArrayList();
    private boolean isForceLoadData = false;

    public Fragment02() {
    }

    /**
     * The flag goes into the arguments, which is where initView reads it from.
     */
    public Fragment02(boolean isForceLoadData) {
        Bundle args = new Bundle();
        args.putBoolean("isForceLoadData", isForceLoadData);
        setArguments(args);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initBannerView();
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        // The host activity must be an AppCompatActivity for the casts above; the back arrow
        // finishes it.
        toolbar.setNavigationOnClickListener(v -> getActivity().finish());

        smartRefreshLayout.setOnRefreshListener(this);
        webServer = new WebServer(getActivity());

        // With no arguments, as with the no-argument constructor, loading waits for the lazy-load
        // path.
        isForceLoadData = getArguments() != null && getArguments().getBoolean("isForceLoadData");
        if (isForceLoadData) {
            loadData();
        }
    }

    private void getBanner() {
        HashMap<String, String> map = new HashMap<>();
        webServer.getSuperTicketBanner(true, map, new ResultCallback() {
            @Override
            public void onError(String message) {
                // The refresh indicator is stopped on failure as well as on success.
                smartRefreshLayout.finishRefresh();
                Logger.e(message);
            }

            @Override
            public void onSuccess(String s) {
                smartRefreshLayout.finishRefresh();
                Logger.e(s);
                homeTitleBean = new Gson().fromJson(s, HomeTitleBean.class);
                // With no banner entries the banner is hidden; otherwise it gets one image value
                // per entry, in the order the server sent them.
                if (homeTitleBean.getBanner().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    List<Object> list = new ArrayList<>();
                    for (int i = 0; i < homeTitleBean.getBanner().size(); i++) {
                        list.add(homeTitleBean.getBanner().get(i).getImage());
                    }
                    banner.setImages(list);
                    banner.start();
                } else {
                    banner.setVisibility(View.GONE);
                }
                // Tabs are built only on the first successful response, so a refresh does not add
                // duplicate pages.
                if (fragmentList.size() == 0) {
                    initTabAndViewPager(homeTitleBean.getNavigation());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Emptied together with the base class dropping its cached view, so the next view builds
        // its tabs anew.
        fragmentList.clear();
    }

    private void initTabAndViewPager(List<HomeTitleBean.NavigationBean> beanList) {

        for (HomeTitleBean.NavigationBean bean : beanList) {
            fragmentList.add(SubFragemntSuperTicket.newInstance(bean.getId() + ""));
        }
        viewPager.setAdapter(new TabViewpagerAdapter(getChildFragmentManager(), fragmentList));
        // Keeps every page alive at once, so switching tabs never destroys one.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tableLayout.setupWithViewPager(viewPager);
        // setupWithViewPager fills tabs from the adapter; they are replaced by one titled tab per
        // navigation entry, in the same order as the pages.
        tableLayout.removeAllTabs();
        for (HomeTitleBean.NavigationBean bean : beanList) {
            tableLayout.addTab(tableLayout.newTab().setText(bean.getTitle()));
        }
        viewPager.setCurrentItem(0, false);

    }

    private void initBannerView() {
        // Posted to the main looper, so the banner styling runs after the current message, such as
        // initView, has finished.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                // The loader set here is Fragment1's, not the nested class below.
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
                // Ignores clicks before the first response; position indexes the same banner list
                // the images came from.
                if (homeTitleBean != null) {
                    String url = homeTitleBean.getBanner().get(position).getUrl();
                    WebActivity.jump(getActivity(), url, "");
                }
            }
        });
    }

    /**
     * Each banner object must be a Fragment1.BannerItem whose pic is an Integer, or the casts
     * throw.
     */
    public static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object o, ImageView imageView) {
            Glide.with(context).load((Integer) ((Fragment1.BannerItem) o).pic).into(imageView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment2;
    }

    @Override
    protected void loadData() {
        Logger.e("fragment2==========>loadData");
        getBanner();
    }

    /**
     * Posts the event before reloading the banner; once tabs exist, this reload changes only the
     * banner and the refresh state.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        EventBus.getDefault().post("search_super_ticket");
        getBanner();
    }
}
