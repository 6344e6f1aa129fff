/*
 * Shows an auto-playing image banner above a tab strip of sub-pages, all inside a pull-to-refresh
 * layout. initView styles the banner, registers this fragment as the refresh listener and creates
 * the WebServer. Both loadData and onRefresh call getBanner, which parses the response into
 * homeTitleBean, fills or hides the banner, and builds the tabs only while fragmentList is still
 * empty. The banner click listener reads the same homeTitleBean, so clicks do nothing until the
 * first successful response.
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
import com.hh.fanliwang.utils.JsonFormat;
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

public class Fragment4 extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tablayout)
    TabLayout tableLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.image_title)
    ImageView imageTitle;
    /**
     * Raw list of SubFragment4 pages given to the pager adapter; whether it is empty decides if a
     * response still has to build the tabs.
     */
    private ArrayList fragmentList=new ArrayList();
    private WebServer webServer;
    /**
     * Last parsed response, shared by the request callback and the banner click listener; null
     * until the first success.
     */
    private HomeTitleBean homeTitleBean;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment2;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        initBannerView();
        smartRefreshLayout.setOnRefreshListener(this);
        // getBanner calls through this field, so it has to be set before any load or refresh
        // request runs.
        webServer=new WebServer(getActivity());
        imageTitle.setImageResource(R.mipmap.cgf_title);

    }
    private void getBanner(){
        webServer.getOverBalanceBanner(true, new HashMap<>(), new ResultCallback() {
            @Override
            public void onError(String msg) {
                // The refresh indicator is finished in both callbacks, so a failed request still
                // stops the pull-to-refresh spinner.
                smartRefreshLayout.finishRefresh();
                Logger.e(msg);

            }

            @Override
            public void onSuccess(String data) {
                smartRefreshLayout.finishRefresh();
                Logger.e(JsonFormat.format(data));
                homeTitleBean=new Gson().fromJson(data,HomeTitleBean.class);
                // With a non-empty banner list the banner is shown and fed one image URL per
                // entry, so three entries give three slides; with an empty list it is hidden with
                // GONE and takes no space.
                if(homeTitleBean.getBanner().size()>0){
                    banner.setVisibility(View.VISIBLE);
                    ArrayList<String> urls=new ArrayList<>();
                    for (int i = 0; i < homeTitleBean.getBanner().size(); i++) {
                        urls.add(homeTitleBean.getBanner().get(i).getImage());
                    }
                    banner.setImages(urls);
                    banner.start();
                }else{
                    banner.setVisibility(View.GONE);
                }

                // Tabs are built only from the first successful response; later refreshes update
                // the banner but keep the existing tabs and pages.
                if(fragmentList.size()==0){
                    initTabAndViewPager(homeTitleBean.getNavigation());
                }


            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Emptying the list means the next successful response would build a fresh set of tabs
        // instead of skipping that step.
        fragmentList.clear();
    }

    /**
     * Creates one SubFragment4 per navigation entry, passing its id as a string, and wires the
     * pager and tab strip. The offscreen limit equals the page count, so every page stays alive
     * once created. setupWithViewPager fills the tabs from the adapter, so they are removed and
     * re-added with the navigation titles in the same order, and tab i still matches page i.
     */
    private void initTabAndViewPager(List<HomeTitleBean.NavigationBean> titles) {

        for (HomeTitleBean.NavigationBean title:titles
                ) {
            fragmentList.add(SubFragment4.newInstance(title.getId()+""));
        }
        TabViewpagerAdapter tabViewpagerAdapter=new TabViewpagerAdapter(getChildFragmentManager(),fragmentList);
        viewPager.setAdapter(tabViewpagerAdapter);
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tableLayout.setupWithViewPager(viewPager);
        tableLayout.removeAllTabs();
        for (HomeTitleBean.NavigationBean title:titles
                ) {
            tableLayout.addTab(tableLayout.newTab().setText(title.getTitle()));
        }
        // Selects the first page without a scroll animation.
        viewPager.setCurrentItem(0,false);
    }

    private void initBannerView() {
        // The banner styling is posted to the main looper, so it runs after the current message
        // finishes: circle indicator centred, auto-play, and a 3000 ms delay between slides.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                //设置banner样式
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                //设置图片加载器
                banner.setImageLoader(new Fragment1.GlideImageLoader());
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.Default);
                //设置自动轮播，
                banner.isAutoPlay(true);
                //设置轮播时间
                banner.setDelayTime(3000);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(BannerConfig.CENTER);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes the banner list of the latest response; the null check ignores
                // clicks made before any response has arrived.
                if(homeTitleBean!=null){
                    String url=homeTitleBean.getBanner().get(position).getUrl();
                    WebActivity.jump(getActivity(),url,"");
                }
            }
        });
    }
    /**
     * 创建GlideImageLoader用于图片的加载
     * */
    public static class GlideImageLoader extends ImageLoader {
        /**
         * Casts path to a Fragment1.BannerItem, converts its pic field to an Integer and gives
         * that to Glide, which loads an Integer as a resource id; a path of any other type throws
         * ClassCastException.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Fragment1.BannerItem banItem=(Fragment1.BannerItem)path;
            Glide.with(context).load(Integer.valueOf(banItem.pic)).into(imageView);
        }
    }

    @Override
    protected void loadData() {
        Logger.e("fragment2==========>loadData");
        getBanner();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Before reloading, broadcasts the plain string event "search_high_return" on the default
        // EventBus.
        EventBus.getDefault().post("search_high_return");
        getBanner();
    }
}
