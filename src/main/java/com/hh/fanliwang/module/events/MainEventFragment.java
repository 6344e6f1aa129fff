/*
 * Drives the news-channel home page: it builds one tab per channel column, runs a reading-time
 * reward countdown, shows a scrolling list of hot search words, and reacts to login, sign-in and
 * reward events from the event bus. The presenter loads data and calls back into the view methods
 * here, which update the widgets. Tab data comes from a cached JSON string when one exists and
 * from the server otherwise, and setTabData turns it into three parallel lists that the pager
 * adapter and the tab listener index by the same position. The countdown's remaining seconds are
 * kept in AppDefine.NEWS_DURATION_REWARD_PROGRESS, so hiding the page stops the timer and showing
 * it again resumes from the saved value.
 */
package com.hh.fanliwang.module.events;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hazz.baselibs.glide.GlideApp;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseFragment;
import com.hh.fanliwang.app.XZApplication;
import com.hh.fanliwang.common.AppDefine;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.listener.OnRewardVideoListener;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.events.contract.MainEventContract;
import com.hh.fanliwang.module.events.presenter.MainEventPresenter;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.module.mine.MineFragment;
import com.hh.fanliwang.module.search.BdSearchActivity;
import com.hh.fanliwang.network.UserBaseObserver;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.EventChannelBean;
import com.hh.fanliwang.network.entity.MdBean;
import com.hh.fanliwang.network.entity.RewardVideoResultBean;
import com.hh.fanliwang.network.entity.SearchBean;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.network.entity.ad.AdDoubeReward;
import com.hh.fanliwang.network.entity.event.NewsDurationReward;
import com.hh.fanliwang.network.trace.TraceBizTypeEnum;
import com.hh.fanliwang.network.trace.TraceUtils;
import com.hh.fanliwang.utils.AdUtils;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.HttpUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.CoinToast;
import com.hh.fanliwang.widget.CustomPopupWindow;
import com.hh.fanliwang.widget.MarqueeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import iwangzha.com.novel.NovelAllFragment;
import iwangzha.com.novel.manager.NovelTxcCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter-backed view for the channel page. The presenter calls the show methods, and the host
 * activity calls setTabCode and goBack. onPause and onResume cast the host to MainActivity, so
 * this fragment must be attached to that activity.
 */
public class MainEventFragment extends BaseFragment<MainEventPresenter> implements MainEventContract.View{

    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.btn_right)
    ImageView mBtnRight;
    @BindView(R.id.iv_sign)
    ImageView mBtnSign;
    @BindView(R.id.layout_duration)
    FrameLayout mDurationLayout;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.hot_marquee)
    MarqueeView mMarqueeView;
    @BindView(R.id.layout_right)
    FrameLayout mRightLayout;
    @BindView(R.id.iv_suspension)
    ImageView mIvSuspension;
    @BindView(R.id.title_bar)
    FrameLayout title_bar;
    /**
     * Channels that actually received a tab, in tab order. It can be shorter than the list it was
     * built from, because blank-named columns and unknown mark types are dropped.
     */
    private List<EventChannelBean> channelBeanList;
    private List<String> mTitles;
    /**
     * Tab pages, index-aligned with channelBeanList and mTitles. MyPagerAdapter reads its count
     * and pages from here.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private HttpUtils mHttpUtils;
    /**
     * Last reward config whose canRewardCount was non-zero. The duration-button click returns
     * early while this is null, and the countdown reads its coin value when it reaches zero.
     */
    private NewsDurationReward durationReward;
    /**
     * Non-null only while a countdown subscription is running. doCountDownTimer uses it as a guard
     * so only one countdown exists, and stopTimer plus the finish tick set it back to null.
     */
    private Disposable mTimer;
    private DialogRequestUtils mDialogRequestUtils;
    private CommonRequest mCommonRequest;
    /**
     * Cached channel list as JSON from shared preferences. When it is empty, the tabs are
     * requested from the server instead.
     */
    private String spTabData;
    /**
     * A column id requested through setTabCode before the tabs existed. setTabData applies it once
     * the tabs are built, and setTabCode then clears it.
     */
    private String skipTabName;
    /**
     * Start time in milliseconds. It is used only to log how long the tab data took to arrive in
     * showData.
     */
    private long initTime;
    private boolean hasShowGuildDialog = false;
    private boolean isShowGuildSecondDialog = true;
    private View mGoldTipView;

    private NovelAllFragment novelAllFragment;


    /**
     * Page from the most recently user-selected tab. It is set only in onTabSelect, so goBack
     * returns false until a tab has been selected.
     */
    private Fragment mCurrentFragment;
    private int index =0;
    @Override
    protected MainEventPresenter createPresenter() {
        return new MainEventPresenter();
    }

    /**
     * Creates the shared helpers before initData runs, because initData already uses
     * mDialogRequestUtils for the floating icon and the presenter for its first requests.
     */
    @Override
    protected void init() {
        // TASK_CENTER_SHOW_REWARD_TIPS doubles a reward only while this flag is 4. Setting it on
        // init turns that handling on for this page.
        FlagBean.COIN_DOUBLE = 4;
        mDialogRequestUtils = DialogRequestUtils.getInstance(getActivity(),this);
        mCommonRequest = CommonRequest.getInstance();
        mDialogRequestUtils.setCommonRequest(mCommonRequest);
        mHttpUtils = HttpUtils.getInstance(getBaseActivity());
        // An empty string here sends initData to the server. Any other value is parsed as a JSON
        // list of channels.
        spTabData = SPUtils.getInstance().getString("news_tab_data");
        initTime = System.currentTimeMillis();

        LogUtils.dTag("时间","进入页面时间"+initTime);
        initData();
    }

    /**
     * Starts the hot-word and reward-config requests, wires the listeners, sets the sign icon,
     * then builds the tabs from cache or asks for them. The reward config is requested here and
     * again in initSignData; doCountDownTimer ignores a second start while a timer runs.
     */
    private void initData(){
        mPresenter.getBdHotData();
        mPresenter.getNewsDurationRewardConfig();
        initView();
        initSignData();
        mDialogRequestUtils.requestSuspension(FlagBean.PLATID_ZX,mIvSuspension);
        LogUtils.dTag("sp","data :"+spTabData);
        if (StringUtils.isEmpty(spTabData)){
            LogUtils.dTag("sp","请求数据");
            mPresenter.getTabContent();
        }else {
            LogUtils.dTag("sp","取出数据");
            // The TypeToken carries the generic List element type so Gson builds EventChannelBean
            // objects rather than untyped maps.
            Gson gson = new Gson();
            Type type = new TypeToken<List<EventChannelBean>>(){}.getType();
            List<EventChannelBean> list = gson.fromJson(spTabData,type);
            setTabData(list);
        }
    }
    /**
     * Pads the title bar by the status-bar height so its content sits below the system bar, and
     * then attaches the tab and marquee listeners.
     */
    private void initView(){
        title_bar.setPadding(0, Utils.getStatusBarHeight(XZApplication.getContext()),0,0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtils.dTag("mTabLayout",position);
                // Position is used directly as an index into channelBeanList. This works because
                // setTabData adds to channelBeanList, mTitles and mFragments together.
                TraceUtils.trace(TraceBizTypeEnum.EVENT_CHANNEL_LIST.getBizType(), String.valueOf(channelBeanList.get(position).columnId));

                requestNewPageIdMd(FlagBean.MD_ZX,String.valueOf(channelBeanList.get(position).id),0,"0",FlagBean.MD_TYPE_1);

                setTabSelect();

                // goBack later inspects this page, so a novel tab can consume back presses once it
                // is selected.
                mCurrentFragment = mFragments.get(position);

                // The floating icon is hidden for columns whose name contains a fixed text, which
                // matches the novel column. The catch swallows any failure here, such as a null
                // column name, and leaves the icon as it was.
                try {
                    mIvSuspension.setVisibility(channelBeanList.get(position).columnName.contains("小说")?View.GONE:View.VISIBLE);
                }catch (Exception e){

                }
            }

            @Override
            public void onTabReselect(int position) {
                LogUtils.dTag("mTabLayout",position);
            }
        });


        // Tapping a hot word reports the search-box slot first, then opens search with that word
        // for logged-in users. Logged-out users go to the login page instead.
        mMarqueeView.setOnItemClickListener((position,  hotWord)->{
            requestNewMd(FlagBean.MD_ZX,0,FlagBean.MD_SLOT_SEARCH_BOX,0l,FlagBean.MD_TYPE_2);
            if (UserSession.isLogin()){
                Bundle mBundle = new Bundle();
                mBundle.putString("hot_word",hotWord);
                startActivity(BdSearchActivity.class,mBundle);
            }else
                Skip.skipLoginPage(getActivity());
        });

    }

    private void initGuild(){
        if (hasShowGuildDialog){
            return;
        }
        String data = SPUtils.getInstance().getString("event_guild");
        if (StringUtils.equals("event_guild_gone",data)){
            return;
        }
        final ViewGroup parent = getActivity().findViewById(android.R.id.content);
        final View bgView = LayoutInflater.from(getContext()).inflate(R.layout.event_guide_layout, null);
        View right = bgView.findViewById(R.id.guide_right);
        ImageView mImageView = bgView.findViewById(R.id.iv_guild);
        Bitmap guild_bitmap = ImageUtils.getBitmap(R.drawable.news_guild_1);
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        guild_bitmap = ImageUtils.scale(guild_bitmap,width,height,true);
        GlideUtils.loadImage(getBaseActivity(),mImageView,guild_bitmap);
        mImageView.setOnClickListener(v -> {
            if (Utils.isFastClick()){
                switch (index){
                    case 0:
                        Bitmap guild_bitmap_2 = ImageUtils.getBitmap(R.drawable.news_guild_2);
                        guild_bitmap_2 = ImageUtils.scale(guild_bitmap_2,width,height,true);
                        GlideUtils.loadImage(getBaseActivity(),mImageView,guild_bitmap_2);
                        index++;
                        break;
                    case 1:
                        Bitmap guild_bitmap_3 = ImageUtils.getBitmap(R.drawable.news_guild_3);
                        guild_bitmap_3 = ImageUtils.scale(guild_bitmap_3,width,height,true);
                        GlideUtils.loadImage(getBaseActivity(),mImageView,guild_bitmap_3);
                        right.setVisibility(View.VISIBLE);
                        index++;
                        break;
                }
            }
        });
        right.setOnClickListener(v->{
            if (Utils.isFastClick()){
                hasShowGuildDialog = true;
                SPUtils.getInstance().put("event_guild","event_guild_gone");
                parent.removeView(bgView);
                if (!UserSession.isLogin()){
                    startActivity(LoginActivity.class);
                    return;
                }
                mPresenter.getDurationReward();
            }
        });
        parent.addView(bgView);
    }

    private void setImageRes(ImageView imageView, int res) {
        GlideApp.with(this)
                .asBitmap()
                .load(res)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        int bitmapWidth = resource.getWidth();
                        int bitmapHeight = resource.getHeight();
                        double scale = 0.1;
                        float itemWidth = (float) (imageView.getWidth() * scale);
                        float scaleReal = itemWidth / (float) (bitmapWidth * scale);
                        int heightReal = (int) (bitmapHeight * scaleReal);

                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.height = heightReal;
                        imageView.setLayoutParams(layoutParams);
                    }
                });
    }

    /**
     * Shows a full-screen coin tip when the stored string is "flag#count#text" with a flag other
     * than "0". For example, "1#20#Line one/nLine two" shows "X 20" and two text lines. Tapping
     * the tip writes "0#20", so later calls return at the flag check and never read the
     * now-missing third part.
     */
    private void initGoldGuild(){
        String data = SPUtils.getInstance().getString("event_daily_gold_count");
        if (StringUtils.isEmpty(data)){
            return;
        }
        String[] array = data.split("#");
        if (StringUtils.equals("0",array[0])){
            return;
        }
        String goldConut = array[1];
        String doc = array[2];

        // Only one tip overlay is kept: the previous one is removed from the content view before a
        // new one is inflated.
        final ViewGroup parent = getActivity().findViewById(android.R.id.content);
        if (mGoldTipView != null){
            parent.removeView(mGoldTipView);
        }
        final View bgView = LayoutInflater.from(getActivity()).inflate(R.layout.gold_icon_daily_show_layout, null);
        mGoldTipView = bgView;
        TextView tvConut = bgView.findViewById(R.id.tv_count);
        tvConut.setText("X "+goldConut);
        TextView tvDoc = bgView.findViewById(R.id.tv_tip_2);
        // The stored text uses the two characters "/n" as a line-break marker, and they are turned
        // into real newlines here.
        tvDoc.setText(doc.replace("/n","\n"));
        bgView.setOnClickListener(v->{
            hasShowGuildDialog = true;
            SPUtils.getInstance().put("event_daily_gold_count","0#"+array[1]);
            parent.removeView(bgView);
            mGoldTipView = null;
        });
        parent.addView(bgView);

    }
    /**
     * Chooses the sign icon from today's sign status and then refreshes the reward config. It also
     * runs after login, when both may have changed.
     */
    private void initSignData(){
        if (UserSession.isHasSignToday()){
            GlideUtils.loadLocalImage(getActivity(), mBtnSign, R.drawable.icon_new_sign_success, false);
        }else {
            GlideUtils.loadLocalImage(getActivity(), mBtnSign, R.drawable.icon_new_sign_no, true);
        }
        mPresenter.getNewsDurationRewardConfig();
    }

    /**
     * Joins the word of each result into the marquee and starts scrolling. A null or empty list
     * leaves the marquee untouched, and the search-box click then opens search directly.
     */
    @Override
    public void getBdHotData(List<SearchBean> list) {
        if (list != null && list.size() > 0){
            List<String> marquees = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                marquees.add(list.get(i).word);
            }
            mMarqueeView.setMarquees(marquees);
            mMarqueeView.start();
        }
    }

    /**
     * Either hides the duration reward or shows it. If it is shown, the button displays "+coin"
     * when the reward is ready, or starts counting down timeLength seconds otherwise.
     */
    @Override
    public void showDurationRewardConfig(NewsDurationReward data) {
        if (data == null)
            return;
        // A count of zero means no reward is left today. The rules button replaces the duration
        // button, and durationReward keeps its previous value.
        if (data.canRewardCount == 0){
            mBtnRight.setVisibility(View.VISIBLE);
            mDurationLayout.setVisibility(View.GONE);
        }else {
            durationReward = data;
            mBtnRight.setVisibility(View.GONE);
            mDurationLayout.setVisibility(View.VISIBLE);
            // 处理reward按钮状态
            if (data.receive){
                mTvDuration.setText(String.format("+%s",data.coin));
            }else {
                doCountDownTimer(data.timeLength);
            }
        }
    }


    /**
     * Called after a reward is claimed. It shows the credited amount, then applies the same show,
     * hide and countdown rules as showDurationRewardConfig to the returned state.
     */
    @Override
    public void showDurationReward(NewsDurationReward data) {
        if (data != null){
            CoinToast.showShort(data.rewardVo.rewardAmountText,"时长奖励");
            if (data.canRewardCount == 0){
                mBtnRight.setVisibility(View.VISIBLE);
                mDurationLayout.setVisibility(View.GONE);
            }else {
                durationReward = data;
                mBtnRight.setVisibility(View.GONE);
                mDurationLayout.setVisibility(View.VISIBLE);
                // 处理reward按钮状态
                if (data.receive){
                    mTvDuration.setText(String.format("+%s",data.coin));
                }else {
                    doCountDownTimer(data.timeLength);
                }
            }
        }
    }
    /**
     * Every branch except search is throttled by Utils.isFastClick, so rapid repeated taps are
     * ignored.
     */
    @OnClick({R.id.btn_right,R.id.iv_sign,R.id.layout_duration,R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                if (Utils.isFastClick()){
                    Skip.skipBannerWeb(getActivity(),"http://h5.example/app-h5/1.0.3/news_rules.html");
                }
                break;
            case R.id.iv_sign:
                if (Utils.isFastClick()){
                    requestNewMd(FlagBean.MD_ZX,0,FlagBean.MD_SLOT_QDRK,0l,FlagBean.MD_TYPE_2);
                    if (UserSession.isLogin()){
                        Skip.skipWebSign(getActivity());
                    }else {
                        startActivity(LoginActivity.class);
                    }
                }
                break;
            // A label containing "+" means the countdown has finished, so the reward is claimed.
            // Otherwise the presenter checks for the double-reward ad, which leads to
            // showcheckMultipAd and the popup.
            case R.id.layout_duration:
                if (Utils.isFastClick()){
                    if (!UserSession.isLogin()){
                        startActivity(LoginActivity.class);
                        return;
                    }
                    if (durationReward == null)
                        return;
                    if (mTvDuration != null && mTvDuration.getText().toString().contains("+")){
                        mPresenter.getDurationReward();
                    }else {
                        mPresenter.checkMultipAd();
                    }
                }
                break;
            // Acts only when no hot words are loaded. When words exist, the marquee's item
            // listener opens search with the tapped word instead.
            case R.id.ll_search:
                if (mMarqueeView.getMarquees() == null || mMarqueeView.getMarquees().size() <= 0){
                    if (UserSession.isLogin()){
                        startActivity(BdSearchActivity.class);
                    }else
                        Skip.skipLoginPage(getActivity());
                }
                break;
        }
    }

    /**
     * Server path for the tabs. A null list leaves the page with no tabs.
     */
    @Override
    public void showData(List<EventChannelBean> list) {

        LogUtils.dTag("时间","showData : "+(System.currentTimeMillis()-initTime));

        if (list == null)
            return;
        setTabData(list);
    }
    
    
    /**
     * Builds the tabs from a channel list. This method removes an entry from the list it receives
     * and does not copy it first.
     */
    private void setTabData(List<EventChannelBean> list){
        // In review builds, one entry whose columnId matches a fixed id is removed. If several
        // entries match, the last one is the one removed.
        if (AppDefine.VERSION_REVIEW){
            int position = -1;
            for (int m = 0; m < list.size(); m++) {
                if (StringUtils.equals("xiaoshuo",list.get(m).columnId)){
                    position = m;
                }
            }
            if (position != -1 && list.size() > position){
                list.remove(position);
            }
        }
        channelBeanList = new ArrayList<>();

        mTitles = new ArrayList<>();

        // onTabSelect reads channelBeanList and mFragments at the same tab position. Columns with
        // a blank name are left out of channelBeanList so the two stay aligned. Each kept column
        // also needs markType 0, 1 or 2; other columns get no tab.
        for (int i = 0; i < list.size(); i++) {
            EventChannelBean mEventChannelBean = list.get(i);
            String columnName = mEventChannelBean.columnName;
            String columnId = mEventChannelBean.columnId;
            if (StringUtils.isTrimEmpty(columnName)){
                continue;
            }
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("channel_bean",list.get(i));
            switch (mEventChannelBean.markType){
                case 0:
                    mFragments.add(EventsFragment.newInstance(mBundle));
                    break;
                case 1:
                    mFragments.add(EventsNativeFragment.Companion.newInstance(mBundle));
                    break;
                case 2:
                    novelAllFragment = NovelAllFragment.newInstance(UserSession.getUserId());
                    novelAllFragment.setNovelTxcCallback(new NovelTxcCallback(){
                        @Override
                        public void onSuccess(Activity activity, String jsonStr) {
                            super.onSuccess(activity, jsonStr);
                            LogUtils.dTag("xiaoshuo11","onSuccess----"+jsonStr);
                            showNovelCoinDialog(jsonStr,activity);
                        }

                        @Override
                        public void goLogin() {
                            super.goLogin();
                            startActivity(LoginActivity.class);
                        }
                    });
                    mFragments.add(novelAllFragment);
                    break;
                default:
                    continue;
            }
            channelBeanList.add(mEventChannelBean);
            mTitles.add(columnName);
        }

        // Tab区域
        mVp.setOffscreenPageLimit(list.size());
        // The offscreen limit uses the size of the incoming list, which is at least the number of
        // tabs, so every page stays attached while the user switches tabs.
        mVp.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mTabLayout.setViewPager(mVp);
        // Applies a tab requested through setTabCode while no tabs existed yet.
        if (!StringUtils.isTrimEmpty(skipTabName)){
            setTabCode(skipTabName);
        }
        // The first tab is shown without a selection callback, so its channel is traced here.
        if (!channelBeanList.isEmpty()){
            TraceUtils.trace(TraceBizTypeEnum.EVENT_CHANNEL_LIST.getBizType(), String.valueOf(channelBeanList.get(0).columnId));
        }

        // Applies the tab colours after setViewPager has created the tabs.
        setTabSelect();

    }

    /**
     * Resets the tab bar background, indicator and text colours. It runs after the tabs are built
     * and again on each tab selection.
     */
    private void setTabSelect() {
        mTabLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        mTabLayout.setIndicatorColor(Color.parseColor("#FF3F35"));
        mTabLayout.setTextSelectColor(Color.parseColor("#333333"));
        mTabLayout.setTextUnselectColor(getActivity().getResources().getColor(R.color.gray_333));
    }


    /**
     * Delivered on the main thread because every branch touches views or starts requests that
     * update them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        switch (message.getCode()) {
            case MessageEvent.LOGIN_CALLBACK:
                mPresenter.getNewsDurationRewardConfig();
                mDialogRequestUtils.requestSuspension(FlagBean.PLATID_ZX,mIvSuspension);
                initSignData();
                refreshNovelLoginStatus();
                break;
            case MessageEvent.SIGN_IN_SUCCESS:
                GlideUtils.loadLocalImage(getActivity(), mBtnSign, R.drawable.icon_new_sign_success, false);
                break;
            case MessageEvent.TASK_CENTER_SHOW_REWARD_TIPS:
                // 更新红包 处理红包翻倍
                if (FlagBean.COIN_DOUBLE == 4){
                    // The message text carries the request id of the reward to double.
                    String rewardId = message.getMsg();
                    getDoubleReward(rewardId);
                }
                break;
            case MessageEvent.JSPU_PROFIT:
                initGoldGuild();break;
            // Zeroing the saved progress prevents reStartTitmer from resuming a countdown for the
            // logged-out user. The fresh config then decides what the button shows.
            case MessageEvent.LOGIN_OUT:
                AppDefine.NEWS_DURATION_REWARD_PROGRESS = 0L;
                mPresenter.getNewsDurationRewardConfig();
                refreshNovelLoginStatus();
                break;
        }
    }


    /**
     * Claims a doubled reward by request id. A toast appears only when the credited amount is
     * positive, and failures are only logged.
     */
    private void getDoubleReward(String requestId){
        mHttpUtils.getDoubleRewardByAd(requestId,new UserBaseObserver<RewardVideoResultBean>(getBaseActivity()) {
            @Override
            public void onSuccess(RewardVideoResultBean result) {
                if (result != null){
                    if (result.rewardAmount>0){
                        CoinToast.showShort(result.rewardAmountText,"奖励翻倍");
                    }
                }
            }
            @Override
            public void onFailure(String msg,boolean isNet) {
                LogUtils.d("onFailure "+msg);
            }
        });
    }

    /**
     * Passes the current user id to the novel page, if one was created, so it follows login and
     * logout.
     */
    private void refreshNovelLoginStatus(){
        if (novelAllFragment!= null){
            novelAllFragment.setUserId(UserSession.getUserId());
        }
    }


    /**
     * Each helper exposes a recycler call, and it runs whenever this fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mDialogRequestUtils != null){
            mDialogRequestUtils.recycler();
        }
        if (mCommonRequest != null){
            mCommonRequest.recyler();
        }
        if (mHttpUtils != null){
            mHttpUtils.recycler();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_events;
    }

    @Override
    public void showNetworkErrorView() {

    }

    /**
     * Tracks page time and the countdown as the page is hidden or shown. Hiding reports leaving
     * and stops the timer while keeping the saved progress. Showing resumes the countdown before
     * reporting entry and the page view.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.dTag("life--","onHiddenChanged "+hidden);
        if (hidden) {
            requestTimeMd(FlagBean.MD_ZX, FlagBean.MD_PAGEID_ZX_1,FlagBean.MD_TIME_TYPE_OUT);
            stopTimer();
        } else {
            reStartTitmer();
            requestTimeMd(FlagBean.MD_ZX, FlagBean.MD_PAGEID_ZX_1,FlagBean.MD_TIME_TYPE_INT);
            requestNewMd(FlagBean.MD_ZX, FlagBean.MD_PAGEID_ZX_1, 0,0l,FlagBean.MD_TYPE_1);
        }
        try {//隐藏的时候让视频暂停
            if(hidden){
                // Only the page at the tab bar's current index is paused, and only when it is an
                // EventsNativeFragment. The catch ignores a current index that lies outside
                // mFragments.
                if(mFragments!=null&&mFragments.size()>0&&mTabLayout!=null) {
                    Fragment fgment = mFragments.get(mTabLayout.getCurrentTab());
                    if(fgment instanceof EventsNativeFragment){
                        ((EventsNativeFragment) fgment).setVideoPause();
                    }
                }
            }
        }catch (Exception e){

        }


    }
    /**
     * Reports leaving the page only when the host's pager is on index 1, so pausing while another
     * main page is visible records nothing.
     */
    @Override
    public void onPause() {
        super.onPause();
        int pagerIndex = ((MainActivity)getActivity()).getCurrentPagerIndex();
        if (pagerIndex == 1){
            requestTimeMd(FlagBean.MD_ZX, FlagBean.MD_PAGEID_ZX_1,FlagBean.MD_TIME_TYPE_OUT);
        }
    }

    /**
     * Mirrors onPause: entry time and a page view are reported only when the host pager is on
     * index 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        int pagerIndex = ((MainActivity)getActivity()).getCurrentPagerIndex();
        if (pagerIndex == 1){
            requestTimeMd(FlagBean.MD_ZX, FlagBean.MD_PAGEID_ZX_1,FlagBean.MD_TIME_TYPE_INT);
            requestNewMd(FlagBean.MD_ZX, FlagBean.MD_PAGEID_ZX_1, 0,0l,FlagBean.MD_TYPE_1);
        }
    }

    /**
     * A successful result for request code 1 triggers a refresh of the relation-id state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1){
            if (resultCode == Activity.RESULT_OK){
                mCommonRequest.getRelationIdState();
            }
        }
    }

    /**
     * Selects the tab whose columnId matches the argument. When no tabs exist yet, the id is kept
     * in skipTabName and setTabData calls back here after building them.
     */
    public void setTabCode(String columnId){
        skipTabName = columnId;
        if (channelBeanList == null || channelBeanList.size() <= 0){
            return;
        }
        // If no column matches, index stays 0 and the first tab is selected.
        int index = 0;
        for (int i = 0; i < channelBeanList.size(); i++) {
            if (channelBeanList.get(i).columnId.equals(columnId)) {
                index = i;
                if (mTabLayout != null){
                    break;
                }
            }
            LogUtils.d("setTabCode--1111-"+index);

        }
        LogUtils.d("setTabCode---"+index);
        // Cleared so the same request is not applied again on a later tab rebuild.
        skipTabName = "";
        int finalIndex = index;
        // Posted so the selection runs after the tab bar has processed its pending layout.
        mTabLayout.post(()-> mTabLayout.setCurrentTab(finalIndex));
    }

    /**
     * Serves pages and titles from the fragment's lists. FragmentStatePagerAdapter may destroy the
     * state of pages that leave the offscreen range.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * 执行任务
     * @param time
     */
    private void doCountDownTimer(Long time) {
        // Only one countdown may run. A second call while mTimer is set does nothing, even if it
        // asks for a different length.
        if (mTimer != null)
            return;
        // Emits time + 1 ticks, from 0 to time, one second apart, starting at once and ending at
        // zero. The subscription is disposed on DESTROY, and each tick is handled on the main
        // thread.
        mTimer = Observable.intervalRange(0,time + 1, 0,  1,TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if ( mTimer != null && mTvDuration != null){
                        // Remaining seconds are shown as minutes and seconds after whole hours are
                        // subtracted. For example, with time 125 the first tick gives progress
                        // 125, hours 0, minutes 2 and seconds 5, which displays "02:05".
                        long progress = time - aLong;
                        long hours = progress / 3600;
                        long seconds = progress - hours * 3600;
                        long minutes = seconds / 60;
                        seconds = seconds - minutes * 60;
                        mTvDuration.setText(String.format("%02d:%02d",minutes,seconds));
                        // At zero the button switches to "+coin", which the duration click reads
                        // as claimable. The timer field and the saved progress are then cleared.
                        if (progress == 0){
                            mTvDuration.setText(String.format("+%s",durationReward.coin));
                            mTimer = null;
                            AppDefine.NEWS_DURATION_REWARD_PROGRESS = 0l;
                        }else {
                            // Saves one less than the value on screen, so a countdown resumed
                            // after hiding continues from the next second rather than repeating
                            // this one.
                            AppDefine.NEWS_DURATION_REWARD_PROGRESS = progress - 1;
                        }
                    }
                });
    }

    /**
     * A null answer from the ad check shows nothing. Otherwise isDouble chooses the popup variant.
     */
    @Override
    public void showcheckMultipAd(Boolean isDouble) {
        if(isDouble == null)
            return;
        showPop(isDouble);
    }


    /**
     * Requires login, then fetches the reward-ad info and plays the ad. rewardAmount must parse as
     * an int, because Integer.parseInt throws otherwise.
     */
    private void loadRewardVideo(CustomPopupWindow popupWindow){
        if(!UserSession.isLogin()){
            startActivity(LoginActivity.class);
            return;
        }
        mHttpUtils.getRewardVideoIdByNews(new UserBaseObserver<AdDoubeReward>(getActivity()) {
            @Override
            public void onSuccess(AdDoubeReward result) {
                if (result != null){
                    AdDoubeReward.Info info = result.content;
                    if (info == null)
                        return;
                    AdUtils.loadRewardVideoAd(getActivity(), info.adId, info.rewardName, Integer.parseInt(info.rewardAmount), new OnRewardVideoListener() {
                        @Override
                        public void onVideoComplete() {
                            // Once the video completes, the requestId from the ad-info response
                            // claims the doubled reward.
                            mHttpUtils.getDoubleRewardByAd(result.requestId,new UserBaseObserver<RewardVideoResultBean>(getActivity()) {
                                @Override
                                public void onSuccess(RewardVideoResultBean doubleResult) {
                                    if (doubleResult != null){
                                        //  重新查询服务器状态
                                        mPresenter.getNewsDurationRewardConfig();
                                        //  停止倒计时
                                        if (mTimer != null){
                                            mTimer.dispose();
                                            mTimer = null;
                                        }
                                        popupWindow.dismiss();
                                    }
                                }
                                @Override
                                public void onFailure(String msg,boolean isNet) {
                                    LogUtils.dTag("加载激励视频",msg);
                                }
                            });
                        }

                        @Override
                        public void onAdClose() {
                            // When Utils.isFastRequest allows it, closing the ad flags
                            // MineFragment to refresh.
                            if (Utils.isFastRequest()){
                                MineFragment.REFRESH = true;
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg,boolean isNet) {

            }
        });
    }

    /**
     * Disposing cancels the pending ticks. The last saved progress stays in AppDefine, so
     * reStartTitmer can resume from it.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.dispose();
            mTimer = null;
        }
    }

    private void reStartTitmer() {
        // Zero means no countdown is pending. That is the value written when a countdown ends and
        // when LOGIN_OUT arrives, so nothing restarts in either case.
        Long progress  = AppDefine.NEWS_DURATION_REWARD_PROGRESS;
        if (progress == 0l)
            return;
        if (!UserSession.isLogin()){
            return;
        }
        doCountDownTimer(progress);
    }

    /**
     * Builds the duration-reward popup under the duration button. When isDouble is true, a
     * double-reward background is used and an underlined text link is shown that starts the reward
     * video.
     */
    private void showPop(Boolean isDouble){
        CustomPopupWindow mCustomPopupWindow = new CustomPopupWindow.Builder()
                .setContext(getContext())
                .setContentView(R.layout.pop_tips_news_duration_reward)
                .setOutSideCancel(true)
                .setFocusable(true)
                .setAnimationStyle(R.style.CustomPopAnimStyle)
                .builder();
        ImageView ivBg = mCustomPopupWindow.getItemView(R.id.iv_pop_bg);
        TextView tv = mCustomPopupWindow.getItemView(R.id.tv_reward_video);
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv.getPaint().setAntiAlias(true);

        ivBg.setImageResource(isDouble?R.drawable.bg_pop_tips_news_duration_reward_2:R.drawable.bg_pop_tips_news_duration_reward);
        tv.setVisibility(isDouble?View.VISIBLE:View.GONE);
        mCustomPopupWindow.showAsDropDown(mDurationLayout, Gravity.BOTTOM,0,0);
        // The popup is passed along so it can be dismissed once the doubled reward succeeds.
        tv.setOnClickListener(v -> {
           if (Utils.isFastClick()){
               // 加载激励视频
               loadRewardVideo(mCustomPopupWindow);
           }
        });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(String msg, boolean isNetWorkError) {
        ToastUtils.showLong(msg);
    }

    /**
     * Asks the server for the coin dialog matching the novel page's JSON result. The dialog is
     * shown through a helper created for the novel's activity, not this fragment's.
     */
    private void showNovelCoinDialog(String data, Activity activity){
        mHttpUtils.getNovelCoinDialog(data, new UserBaseObserver<UserDialogBean>(getBaseActivity()) {
            @Override
            public void onSuccess(UserDialogBean result) {
                if(result == null){
                    return;
                }
                MdBean mdBean = new MdBean();
                mdBean.page = FlagBean.MD_ZQ;
                DialogRequestUtils.getInstance(activity,null) .showDialogPlatId(result,null,mdBean);
            }

            @Override
            public void onFailure(String msg,boolean isNet) {

            }

        });
    }


    /**
     * Returns true only when the current tab's novel page could go back and has done so. False
     * leaves the back press to the caller.
     */
    public boolean goBack(){
        if(mCurrentFragment!=null&&mCurrentFragment instanceof NovelAllFragment){
            if(((NovelAllFragment) mCurrentFragment).canGoBack()){
                ((NovelAllFragment) mCurrentFragment) .goBack();
                return true;
            }
        }
        return false;
    }

}
