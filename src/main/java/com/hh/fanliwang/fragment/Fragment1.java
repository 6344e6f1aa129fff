/*
 * Runs the home screen: a pull-to-refresh page with search, shortcut buttons, a top banner, an
 * advertisement banner, a popup ad and a tabbed pager of FragmentRecyclerView pages. loadData
 * fetches banner and tab data at once. Through delayHandler it then requests the ad list after
 * 2000 ms and the popup after 4000 ms, and onDestroy clears any of these still pending. The two
 * delayed responses reach MyHandler as Message objects, what 1 for ads and what 2 for the popup,
 * which fill the ad banner or open the popup window. homeTitleBean and advertiseBean keep the
 * parsed responses for the banner click listeners.
 */
package com.hh.fanliwang.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hh.fanliwang.Activity99;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.BiBuyActivity;
import com.hh.fanliwang.HighCommissionActivity;
import com.hh.fanliwang.LoginTypeActivity;
import com.hh.fanliwang.MessageActivity;
import com.hh.fanliwang.ParternerActivity;
import com.hh.fanliwang.R;
import com.hh.fanliwang.SearchActivity;
import com.hh.fanliwang.SuperTicketActivity;
import com.hh.fanliwang.WebActivity;
import com.hh.fanliwang.adapter.TabViewpagerAdapter;
import com.hh.fanliwang.bean.AdvertiseBean;
import com.hh.fanliwang.bean.HomeTitleBean;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.CommonPopupWindow;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.GlideImageView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Fragment1 extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.advertise)
    Banner advertise;
    @BindView(R.id.tablayout)
    TabLayout tableLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.partner)
    RelativeLayout partner;
    @BindView(R.id.superwelfare_layout)
    RelativeLayout superWelfareLayout;
    @BindView(R.id.welfare)
    ImageView welfare;

    private WebServer webServer;
    /**
     * Child pages. An empty list means the tabs are not built yet; getBanner checks this so that a
     * refresh does not add a second set.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    private HomeTitleBean homeTitleBean;
    /**
     * Written in MyHandler.handleMessage and read by the advertise click listener.
     */
    private volatile AdvertiseBean advertiseBean;

    /**
     * The popup built by createPopWindow; its image click and its close button both dismiss it.
     */
    private CommonPopupWindow taskWindow;

    /**
     * Main-looper handler for the delayed ad and popup requests. It is kept in a field so
     * onDestroy can drop the ones still pending.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper());

    /**
     * Static sample entries, each pairing a title with a mipmap resource id. This is the shape
     * Fragment03.GlideImageLoader reads.
     */
    public static List<BannerItem> BANNER_ITEMS = new ArrayList<BannerItem>() {{
        add(new BannerItem("最后的骑士", R.mipmap.image_movie_header_48621499931969370));
        add(new BannerItem("三生三世十里桃花", R.mipmap.image_movie_header_12981501221820220));
        add(new BannerItem("豆福传", R.mipmap.image_movie_header_12231501221682438));
    }};


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        smartRefreshLayout.setOnRefreshListener(this);
        initBannerView();
        Logger.e("initView===============>fragment1");
        // No request is sent here; fetching starts only in loadData or onRefresh.
        webServer = new WebServer(getActivity());

    }

    /**
     * Creates one FragmentRecyclerView per navigation item, keyed by its id as a string, and
     * attaches them all to the pager. It then rebuilds the tabs with the navigation titles in the
     * same order. The offscreen limit equals the page count, so every page stays alive.
     */
    private void initTabAndViewPager(List<HomeTitleBean.NavigationBean> list) {

        for (HomeTitleBean.NavigationBean item :
                list) {
            fragmentList.add(FragmentRecyclerView.newInstance(item.getId() + ""));
        }
        viewPager.setAdapter(new TabViewpagerAdapter(getChildFragmentManager(), fragmentList));
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tableLayout.setupWithViewPager(viewPager);
        tableLayout.removeAllTabs();
        for (HomeTitleBean.NavigationBean item : list) {
            tableLayout.addTab(tableLayout.newTab().setText(item.getTitle()));
        }

        viewPager.setCurrentItem(0, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Only banner and tab data are fetched again, followed by the "search_index" event on the
        // default EventBus. Ads and the popup are not requested again.
        getBanner();
        EventBus.getDefault().post("search_index");
    }

    @Override
    protected void loadData() {
        Logger.e("fragment1==========>loadData");
        // The delays below run from this call, not from the banner response, so the ad request
        // follows at 2000 ms even if the banner request is still open.
        getBanner();

        // the ads and the popup are requested one after another, with delays
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAdvertise();
            }
        }, 2000);

        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getADpop();
            }
        }, 4000);
    }

    /**
     * Requests popup data and passes the chosen entry to MyHandler as what 2. A null entry ends
     * handling there without a popup.
     */
    private void getADpop() {
        webServer.getAD(true, new HashMap<>(), new ResultCallback() {
            @Override
            public void onError(String response) {
                Logger.e(response);
            }

            @Override
            public void onSuccess(String response) {
                Logger.e(response);
                JSONObject json = JSON.parseObject(response);
                // Only the first entry of the "popup" array is used. A missing or empty array
                // sends no popup data.
                JSONArray popup = json.getJSONArray("popup");
                JSONObject jsonObject = (popup == null || popup.isEmpty()) ? null : popup.getJSONObject(0);
                Message message = new Message();
                message.what = 2;
                message.obj = jsonObject;
                // The no-argument Handler constructor binds to the Looper of the thread running
                // this callback, so handleMessage runs on that thread.
                new MyHandler().sendMessage(message);
            }
        });
    }

    /**
     * The popup is built only while getUserVisibleHint is true. It is not shown on create, but
     * later, once Glide delivers the image.
     */
    private void createPopWindow(String img, String url) {
        if (getUserVisibleHint()) {

            taskWindow = new CommonPopupWindow.Builder(getActivity())
                    .setView(R.layout.index_layout)

                    .setBackGroundLevel(0.2f)//取值范围0.0f-1.0f 值越小越暗

                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {

                            // The image is loaded from WebServer.picurl plus img, bypassing the
                            // memory cache.
                            GlideImageView imageView = view.findViewById(R.id.advertiseimg);
                            Glide.with(getActivity())
                                    .asDrawable()
                                    .load(WebServer.picurl + img)
                                    .apply(new RequestOptions().skipMemoryCache(true))
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            // Width is 90% of the display width and height is 90%
                                            // of the drawable's current bounds height. For
                                            // example, a 1080 px display and bounds 600 high give
                                            // 972 by 540.
                                            resource.setBounds(0, 0, (int) (Utils.getDisplayWidth(getActivity()) * 0.9), (int) (resource.getBounds().height() * 0.9));
                                            imageView.setBackgroundDrawable(resource);
                                            // Centred on the activity's decor view and shifted 50
                                            // px down.
                                            taskWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 50);
                                        }
                                    });

                            // With an empty url the click only dismisses the popup; otherwise the
                            // web page opens and then the popup is dismissed.
                            imageView.setOnClickListener((v) -> {
                                if (!url.isEmpty())
                                    WebActivity.jump(getActivity(), url, "");
                                taskWindow.dismiss();
                            });
                            ImageView close = view.findViewById(R.id.close);
                            close.setOnClickListener((v) -> {
                                taskWindow.dismiss();
                            });

                        }
                    })
                    .setWidthAndHeight(-1, -1)
                    .setAnimationStyle(R.style.PopupAnimation)
                    .create();
        }
    }

    /**
     * Requests the ad list and passes the parsed AdvertiseBean to MyHandler as what 1. Errors are
     * only logged, so the ad banner keeps its previous state.
     */
    private void getAdvertise() {
        webServer.getAds(true, new HashMap<>(), new ResultCallback() {
            @Override
            public void onError(String response) {
                Logger.e(response);
            }

            @Override
            public void onSuccess(String response) {
                Logger.e(response);
                AdvertiseBean banner = new Gson().fromJson(response, AdvertiseBean.class);
                Message message = new Message();
                message.obj = banner;
                message.what = 1;
                new MyHandler().sendMessage(message);

            }
        });
    }

    /**
     * Fetches banner and navigation data. Both callbacks call finishRefresh, so the
     * pull-to-refresh spinner stops whichever one runs.
     */
    private void getBanner() {
        webServer.getBanner(true, new HashMap<>(), new ResultCallback() {
            @Override
            public void onError(String response) {
                Logger.e(response);
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(String response) {
                smartRefreshLayout.finishRefresh();
                Logger.e(response);
                homeTitleBean = new Gson().fromJson(response, HomeTitleBean.class);
                // Each entry contributes its image value, which GlideImageLoader appends to
                // WebServer.picurl. With no entries the banner is hidden.
                if (homeTitleBean.getBanner().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    List list = new ArrayList();
                    for (int i = 0; i < homeTitleBean.getBanner().size(); i++) {
                        list.add(homeTitleBean.getBanner().get(i).getImage());
                    }
                    banner.setImages(list);
                    banner.start();
                } else
                    banner.setVisibility(View.GONE);

                // Tabs are built only on the first success; later refreshes update just the
                // banner.
                if (fragmentList.size() == 0)
                    initTabAndViewPager(homeTitleBean.getNavigation());
            }
        });
    }

    /**
     * Gives both banners the same style, loader, animation, 3000 ms autoplay and centred indicator
     * inside a posted main-thread task. The two click listeners are attached immediately.
     */
    private void initBannerView() {
        //设置样式
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoader());
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.Default);
                //设置自动轮播，默认为true
                banner.isAutoPlay(true);
                //设置轮播时间
                banner.setDelayTime(3000);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(BannerConfig.CENTER);

                //设置样式
                advertise.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                //设置图片加载器
                advertise.setImageLoader(new GlideImageLoader());
                //设置banner动画效果
                advertise.setBannerAnimation(Transformer.Default);
                //设置自动轮播，默认为true
                advertise.isAutoPlay(true);
                //设置轮播时间
                advertise.setDelayTime(3000);
                //设置指示器位置（当banner模式中有指示器时）
                advertise.setIndicatorGravity(BannerConfig.CENTER);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes homeTitleBean's banner list, the same list and order the
                // images were built from. Empty urls are ignored.
                if (homeTitleBean != null) {
                    String url = homeTitleBean.getBanner().get(position).getUrl();
                    if (!url.isEmpty())
                        WebActivity.jump(getActivity(), url, "");
                }
            }
        });
        advertise.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Before the first ad response, advertiseBean is null and clicks do nothing.
                if (advertiseBean != null) {
                    String url = advertiseBean.getStreamer().get(position).getUrl();
                    if (!url.isEmpty())
                        WebActivity.jump(getActivity(), url, "");
                }
            }
        });
    }

    /**
     * Handles clicks for ten view ids. Views that have bound fields are matched by identity, and
     * the others by id.
     */
    @OnClick({R.id.super_ticket, R.id.search, R.id.message, R.id.superwelfare_layout, R.id.partner, R.id.without_paying_layout, R.id.no_postfare_99_layout, R.id.high_commission_more, R.id.bibuy_more, R.id.welfare})
    public void doClick(View v) {
        if (v == search) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        } else if (v == message) {
            // Messages need a logged-in user, judged by a non-null user bean. Otherwise a toast
            // asks the user to log in.
            if (MyApplication.getApp().getUserBean() != null)
                startActivity(new Intent(getActivity(), MessageActivity.class));
            else
                ToastUtil.showToast(getActivity(), "请先登录", 1000);
        } else if (v == superWelfareLayout) {
            ToastUtil.showToast(getActivity(), "新功能敬请期待", 1000);
        } else if (v == partner) {
            startActivity(new Intent(getActivity(), ParternerActivity.class));
        } else if (v.getId() == R.id.without_paying_layout) {
            // Here a guest is sent to LoginTypeActivity instead of being shown a toast.
            if (MyApplication.getApp().getUserBean() != null)
                WebActivity.jump(getActivity(), WebServer.html_choujiang, "");
            else
                startActivity(new Intent(getActivity(), LoginTypeActivity.class));
        } else if (v.getId() == R.id.no_postfare_99_layout) {
            Activity99.jump(getActivity());
        } else if (v.getId() == R.id.super_ticket) {
            SuperTicketActivity.jump(getActivity());
        } else if (v.getId() == R.id.high_commission_more) {
            HighCommissionActivity.jump(getActivity());
        } else if (v.getId() == R.id.bibuy_more) {
            BiBuyActivity.jump(getActivity());
        } else if (v == welfare){
            ToastUtil.showToast(getActivity(), "新功能敬请期待", 1000);
        }
    }

    /**
     * Loads WebServer.picurl plus the path's string form through the application context,
     * bypassing the memory cache.
     */
    public static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context.getApplicationContext())
                    .load(WebServer.picurl + path)
                    .apply(new RequestOptions().skipMemoryCache(true)).into(imageView);
        }
    }

    /**
     * Holds a title and a drawable resource id, the form of the BANNER_ITEMS entries.
     */
    public static class BannerItem {
        public int pic;
        public String title;

        public BannerItem() {
        }

        public BannerItem(String title, int pic) {
            this.pic = pic;
            this.title = title;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending delayed requests so that none starts after the fragment is destroyed.
        delayHandler.removeCallbacksAndMessages(null);
        // Emptying the list lets a later getBanner on this instance build the tabs again.
        fragmentList.clear();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment1;
    }

    /**
     * Handles what 1 (the ad list) and what 2 (the popup entry); any other value is ignored.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    advertiseBean = (AdvertiseBean) msg.obj;
                    // An empty streamer list hides the ad banner. Otherwise each entry's image
                    // becomes a page in order, so a click position maps back to the same entry.
                    if (advertiseBean.getStreamer().size() == 0) {
                        advertise.setVisibility(View.GONE);
                    } else {
                        advertise.setVisibility(View.VISIBLE);
                        List list = new ArrayList();
                        for (int i = 0; i < advertiseBean.getStreamer().size(); i++) {
                            list.add(advertiseBean.getStreamer().get(i).getImage());
                        }
                        advertise.setImages(list);
                        advertise.setImageLoader(new GlideImageLoader());
                        advertise.start();

                    }
                    break;
                case 2:
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    // With no popup entry, no window is created.
                    if (jsonObject == null)
                        return;
                    String image = jsonObject.getString("image");
                    String url = jsonObject.getString("url");
                    // The popup needs a non-empty image, and createPopWindow also requires the
                    // fragment to be visible to the user.
                    if (!image.isEmpty()) {
                        createPopWindow(image, url);
                        Logger.e(Thread.currentThread().getName());
                    }
                    break;
            }
        }
    }
}
