/*
 * Shows a pull-to-refresh screen with a toolbar, an image banner and a tabbed pager of
 * SubFragment3 pages, all filled from one get99Banner request. initView sets up the views and
 * calls loadData only when the force flag in the arguments is set; loadData and onRefresh both go
 * through getBanner. Its success callback stores the parsed response in homeTitleBean, which the
 * banner click listener reads later, and gives the banner its image paths. It builds the tabs and
 * pages only while fragmentList is empty, and onDestroy empties that list again.
 */
package com.hh.fanliwang.fragment;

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

import org.greenrobot.eventbus.EventBus;

public class Fragment03 extends BaseFragment implements OnRefreshListener{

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
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private WebServer webServer;
    /**
     * Child pages for the ViewPager. An empty list means the tabs are not built yet, so getBanner
     * builds them once, and later refreshes leave them alone.
     */
    private ArrayList fragmentList = new ArrayList();

    private HomeTitleBean homeTitleBean;

    private boolean isForceLoadData = false;

    public Fragment03() {
    }

    /**
     * The flag goes into the arguments Bundle, not into the field, and initView reads it back from
     * getArguments.
     */
    public Fragment03(boolean isForceLoadData) {
        Bundle args = new Bundle();
        args.putBoolean("isForceLoadData", isForceLoadData);
        setArguments(args);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initBannerView();
        smartRefreshLayout.setOnRefreshListener(this);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        // Back navigation finishes the whole host activity, not just this fragment.
        toolbar.setNavigationOnClickListener(view1 -> getActivity().finish());
        webServer = new WebServer(getActivity());
        imageTitle.setImageResource(R.mipmap.yuan9_title);
        // A fragment made with the no-argument constructor has no arguments, so the flag is false
        // and initView does not start loading itself.
        isForceLoadData = getArguments() != null && getArguments().getBoolean("isForceLoadData");
        if (isForceLoadData){
            loadData();
        }
    }

    private void getBanner() {
        webServer.get99Banner(true, new HashMap<>(), new ResultCallback() {
            @Override
            public void onError(String response) {
                // finishRefresh is called on failure as well as on success, so a failed request
                // does not leave the refresh spinner running.
                smartRefreshLayout.finishRefresh();
                Logger.e(response);
            }

            @Override
            public void onSuccess(String response) {
                smartRefreshLayout.finishRefresh();
                Logger.e(response);
                // The bean is kept in a field because the banner click listener maps a clicked
                // position back into its banner list.
                homeTitleBean = new Gson().fromJson(response, HomeTitleBean.class);
                // Each banner entry gives one page, in the same order, so three entries give
                // positions 0 to 2. With no entries the banner is hidden.
                if (homeTitleBean.getBanner().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    List list = new ArrayList();
                    for (int i = 0; i < homeTitleBean.getBanner().size(); i++) {
                        list.add(homeTitleBean.getBanner().get(i).getImage());
                    }
                    banner.setImages(list);
                    banner.start();
                } else {
                    banner.setVisibility(View.GONE);
                }
                // A refresh fetches the data again but keeps the existing tabs, because pages are
                // created only while the list is still empty.
                if (fragmentList.size() == 0) {
                    initTabAndViewPager(homeTitleBean.getNavigation());
                }
            }
        });
    }

    private void initTabAndViewPager(List<HomeTitleBean.NavigationBean> list) {
        for (HomeTitleBean.NavigationBean item :
                list) {
            fragmentList.add(SubFragment3.newInstance(item.getId() + ""));
        }
        viewPager.setAdapter(new TabViewpagerAdapter(getChildFragmentManager(), fragmentList));
        // Keeps every page alive offscreen; five navigation items give a limit of five.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tableLayout.setupWithViewPager(viewPager);
        // setupWithViewPager fills the tabs from the adapter, so they are removed and added again
        // with the navigation titles. The order matches the pages, so tab i selects page i.
        tableLayout.removeAllTabs();
        for (HomeTitleBean.NavigationBean item : list) {
            tableLayout.addTab(tableLayout.newTab().setText(item.getTitle()));
        }
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragmentList.clear();
    }

    /**
     * The style, Fragment1's loader, animation, 3000 ms autoplay and centred indicator are applied
     * in a posted main-thread task. The click listener, by contrast, is attached right away.
     */
    private void initBannerView() {
        //设置样式
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                //设置图片加载器
                banner.setImageLoader(new Fragment1.GlideImageLoader());
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.Default);
                //设置自动轮播，默认为true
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
                // Clicks before the first successful response do nothing. After that, the position
                // indexes the same banner list the images came from.
                if (homeTitleBean != null) {
                    String url = homeTitleBean.getBanner().get(position).getUrl();
                    WebActivity.jump(getActivity(), url, "");
                }
            }
        });
    }

    @Override
    protected void loadData() {
        Logger.e("fragment2==========>loadData");
        getBanner();
    }

    /**
     * Treats each entry as a Fragment1.BannerItem and loads its pic as an integer resource id.
     * This screen's banner is given Fragment1.GlideImageLoader, which takes path strings instead.
     */
    public static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(Integer.valueOf(((Fragment1.BannerItem) path).pic)).into(imageView);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Posts the string "search_99" to the default EventBus, then fetches again. The tabs stay
        // as they are because fragmentList is not emptied here.
        EventBus.getDefault().post("search_99");
        getBanner();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment2;
    }
}
