/*
 * Shows a 99-yuan offers screen on the same layout as Fragment2, with its title image replaced.
 * Both loadData and pull-to-refresh call getBanner, which fetches through WebServer's get99Banner
 * and parses the result with Gson into homeTitleBean. It then fills or hides the banner and, while
 * no child pages exist, builds the tabs and SubFragment3 pages directly inside the callback.
 * homeTitleBean is shared by that callback and the banner click listener, and webServer, which
 * getBanner needs, is created in initView.
 */
package com.hh.fanliwang.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

import org.greenrobot.eventbus.EventBus;

public class Fragment3 extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tablayout)
    TabLayout tableLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Only this screen binds image_title, so the shared layout must contain that id as well.
     */
    @BindView(R.id.image_title)
    ImageView imageTitle;

    @Override
    protected int getLayoutId() {
        // Reuses the fragment2 layout; initView then swaps in this screen's own title image.
        return R.layout.fragment2;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initBannerView();
        smartRefreshLayout.setOnRefreshListener(this);
        webServer = new WebServer(getActivity());
        imageTitle.setImageResource(R.mipmap.yuan9_title);
    }

    /**
     * Sends an empty parameter map. Both outcomes end the refresh animation first, so a failure
     * does not leave it spinning.
     */
    private void getBanner() {
        HashMap map = new HashMap();
        webServer.get99Banner(true, map, new ResultCallback() {
            @Override
            public void onError(String error) {
                smartRefreshLayout.finishRefresh();
                Logger.e(error);
            }

            @Override
            public void onSuccess(String result) {
                smartRefreshLayout.finishRefresh();
                Logger.e(result);
                Gson gson = new Gson();
                homeTitleBean = gson.fromJson(result, HomeTitleBean.class);

                // Example: two banner entries give two images in that order, and a later click at
                // position i opens entry i's url; an empty list hides the banner.
                if (homeTitleBean.getBanner().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    ArrayList arrayList = new ArrayList();
                    for (int i = 0; i < homeTitleBean.getBanner().size(); i++) {
                        arrayList.add(homeTitleBean.getBanner().get(i).getImage());
                    }
                    banner.setImages(arrayList);
                    banner.start();
                } else {
                    banner.setVisibility(View.GONE);
                }
                // Unlike Fragment2, the tabs are built right here in the callback rather than
                // through a handler message, and only while no pages exist, so refreshes touch
                // only the banner.
                if (fragmentList.size() == 0) {
                    initTabAndViewPager(homeTitleBean.getNavigation());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Emptying the page list resets the check that decides whether getBanner builds tabs.
        fragmentList.clear();
    }

    /**
     * Null until the first successful fetch; the banner click listener checks for this.
     */
    private HomeTitleBean homeTitleBean;
    private WebServer webServer;
    /**
     * Non-empty once the tabs exist; it is cleared in onDestroy.
     */
    private ArrayList fragmentList = new ArrayList();

    /**
     * One SubFragment3 per navigation item, keyed by its id as text. The offscreen limit equals
     * the page count, so six items keep all six pages alive.
     */
    private void initTabAndViewPager(List<HomeTitleBean.NavigationBean> data) {
        for (HomeTitleBean.NavigationBean item : data) {
            fragmentList.add(SubFragment3.newInstance("" + item.getId()));
        }
        viewPager.setAdapter(new TabViewpagerAdapter(getChildFragmentManager(), fragmentList));
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tableLayout.setupWithViewPager(viewPager);
        // Tabs created by setupWithViewPager are replaced by tabs titled from the data in the same
        // order, keeping tab i matched to page i.
        tableLayout.removeAllTabs();
        for (HomeTitleBean.NavigationBean item : data) {
            TabLayout.Tab tab = tableLayout.newTab();
            tab.setText(item.getTitle());
            tableLayout.addTab(tab);
        }
        viewPager.setCurrentItem(0, false);
    }

    /**
     * 初始化滚动数组
     */
    private void initBannerView() {
        //初始化banner
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            // Runs later on the main looper rather than during initView; the delay is 3000 ms
            // between images, and Fragment1's loader is the one used.
            @Override
            public void run() {
                //设置banner样式
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                //设置图片加载器
                banner.setImageLoader(new Fragment1.GlideImageLoader());
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.Default);
                //设置自动轮播
                banner.isAutoPlay(true);
                //设置轮播时间
                banner.setDelayTime(3000);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(BannerConfig.CENTER);
            }
        });
        // Registered at once; taps arriving before any data is parsed are ignored by the null
        // check.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (homeTitleBean != null) {
                    WebActivity.jump(getActivity(), homeTitleBean.getBanner().get(position).getUrl(), "");
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Triggers the initial fetch, whose callback also builds the tabs.
        Logger.e("fragment2==========>" + "loadData");
        getBanner();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Posts the string event "search_99" on the default EventBus for any subscriber listening
        // for it, then refetches banner data.
        EventBus.getDefault().post("search_99");
        getBanner();
    }


    /**
     * Casts each banner item to Fragment1.BannerItem and loads its pic, parsed as an integer, with
     * Glide; initBannerView installs Fragment1's loader, not this one.
     */
    public static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Fragment1.BannerItem bannerItem = (Fragment1.BannerItem) path;
            Glide
                    .with(context)
                    .load(Integer.valueOf(bannerItem.pic))
                    .into(imageView);
        }
    }
}
