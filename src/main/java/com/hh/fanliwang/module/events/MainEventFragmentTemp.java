/*
 * Hosts the news tab screen: the presenter's getTabContent result arrives in showData, which
 * builds one EventsFragment per channel with a non-blank name and shows them in a ViewPager linked
 * to a sliding tab strip. Before that, init lays a one-time guide and a daily gold tip over the
 * activity's content view. Both are dismissed by taps and remembered in SharedPreferences. A wait
 * dialog shown during setup is dismissed by showData or showError, and a profit event from
 * EventBus shows the gold tip again.
 */
package com.hh.fanliwang.module.events;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseFragment;
import com.hh.fanliwang.app.XZApplication;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.module.events.contract.MainEventContract;
import com.hh.fanliwang.module.events.presenter.MainEventPresenter;
import com.hh.fanliwang.network.entity.EventChannelBean;
import com.hh.fanliwang.network.entity.SearchBean;
import com.hh.fanliwang.network.entity.event.NewsDurationReward;
import com.hh.fanliwang.network.trace.TraceBizTypeEnum;
import com.hh.fanliwang.network.trace.TraceUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.Utils;
import com.kongzue.dialog.v2.WaitDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainEventFragmentTemp extends BaseFragment<MainEventPresenter> implements MainEventContract.View {
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager        mVp;
    @BindView(R.id.btn_right)
    ImageView mBtnRight;
    @BindView(R.id.title_bar)
    FrameLayout title_bar;
    /**
     * Index-aligned with mTitles and channelBeanList: in one showData call, each kept channel adds
     * one entry at the same position in all three lists.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles;

    @Override
    protected MainEventPresenter createPresenter() {
        return new MainEventPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_events;
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        initView();
        initGuild();
        initGoldGuild();
        mPresenter.getTabContent();
    }

    @Override
    public void showError(String msg, boolean isShowDialog) {
        // Also dismisses the wait dialog that initGuild may have shown.
        ToastUtils.showLong(msg);
        WaitDialog.dismiss();
    }

    private void initView() {
        // Pads the title bar by the status bar height so its content sits below the status bar.
        title_bar.setPadding(0, Utils.getStatusBarHeight(XZApplication.getContext()), 0, 0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtils.d("mTabLayout" + position);
                MobclickAgent.onEvent(MainEventFragmentTemp.this.getActivity(), "19");
                // Reapplies the tab colors on every selection.
                setTabSelect();
            }

            @Override
            public void onTabReselect(int position) {
                LogUtils.d("mTabLayout" + position);
            }
        });
        mBtnRight.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "17");
            Skip.skipBannerWeb(getActivity(), "http://c.newsapp.example/app-h5/1.0.3/news_rules.html");
        });
    }

    @Override
    public void showNetworkErrorView() {
    }

    private List<EventChannelBean> channelBeanList;
    @Override
    public void showData(List<EventChannelBean> channels) {
        WaitDialog.dismiss();
        // With a null list the pager gets no adapter; only the wait dialog is dismissed.
        if (channels == null) {
            return;
        }
        channelBeanList = new ArrayList<>();
        mTitles = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            String columnName = channels.get(i).columnName;
            // Channels whose name is empty or only whitespace get no tab and no fragment. With
            // names "A", " ", "B" the pager shows two tabs, and "B" is at position 1.
            if (!StringUtils.isTrimEmpty(columnName)) {
                mTitles.add(columnName);
                channelBeanList.add(channels.get(i));
                Bundle b = new Bundle();
                b.putSerializable("channel_bean", channels.get(i));
                mFragments.add(EventsFragment.newInstance(b));
            }
        }

        mVp.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mTabLayout.setViewPager(mVp);
        setTabSelect();
    }

    private void setTabSelect() {
        // The selected text and the indicator share one color; unselected text uses gray_333 on a
        // white strip.
        mTabLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        mTabLayout.setIndicatorColor(Color.parseColor("#D4B06F"));
        mTabLayout.setTextSelectColor(Color.parseColor("#D4B06F"));
        mTabLayout.setTextUnselectColor(getActivity().getResources().getColor(R.color.gray_333));
    }

    @Override
    public void getBdHotData(List<SearchBean> bdBeanList) {

    }


    private class MyPagerAdapter extends FragmentPagerAdapter {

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
            // FragmentPagerAdapter calls getItem only when it first creates a position's fragment,
            // so the trace records a column id once per created page, not on every swipe.
            TraceUtils.trace(TraceBizTypeEnum.EVENT_CHANNEL_LIST.getBizType(), String.valueOf(channelBeanList.get(position).columnId));
            return mFragments.get(position);
        }
    }

    // ------------------新人指引--------------------------

    private boolean hasShowGuildDialog;
    /**
     * The guide overlay needs two taps: the first only clears this flag, and the second dismisses
     * the overlay.
     */
    private boolean isShowGuildSecondDialog = true;
    private View mGoldTipView;

    private void initGuild() {

        // If the guide was already dismissed in this fragment or in an earlier run (the stored
        // flag), a loading dialog is shown instead; when the guide is shown, no loading dialog
        // appears.
        if (hasShowGuildDialog) {
            WaitDialog.show(getContext(), "加载中……");
            return;
        }

        if (StringUtils.equals("event_guild_gone", SPUtils.getInstance().getString("event_guild"))) {
            WaitDialog.show(getContext(), "加载中……");
            return;
        }

        // Overlays go on the activity's content view so they cover the whole screen, not just this
        // fragment.
        ViewGroup decorView = (ViewGroup) getActivity().findViewById(android.R.id.content);

        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.event_guide_layout, null);
        ImageView ivGuild = (ImageView) inflate.findViewById(R.id.iv_guild);

        inflate.setOnClickListener(v -> {
            if (isShowGuildSecondDialog) {
                isShowGuildSecondDialog = false;
                return;
            }

            hasShowGuildDialog = true;
            SPUtils.getInstance().put("event_guild", "event_guild_gone");

            decorView.removeView(inflate);
        });

        decorView.addView(inflate);
    }

    private void initGoldGuild() {

        // The stored value has the form "flag#cost#tip" and needs all three fields unless the flag
        // is "0". For example, "1#20#Read/nmore" shows "X 20" and a tip split onto two lines,
        // "Read" and "more".
        String dailyGoldCount = SPUtils.getInstance().getString("event_daily_gold_count");
        if (StringUtils.isEmpty(dailyGoldCount)) {
            return;
        }
        String[] costList = dailyGoldCount.split("#");
        if (StringUtils.equals("0", costList[0])) {
            return;
        }
        String cost = costList[1];
        String tip = costList[2];

        ViewGroup decorView = (ViewGroup) getActivity().findViewById(android.R.id.content);
        // Removing the previous tip first keeps repeated calls, such as those from onEvent, from
        // stacking overlays.
        if (mGoldTipView != null) {
            decorView.removeView(mGoldTipView);
        }
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.gold_icon_daily_show_layout, null);
        mGoldTipView = inflate;
        TextView tvCount = (TextView) inflate.findViewById(R.id.tv_count);
        tvCount.setText("X " + cost);

        TextView tvTip2 = (TextView) inflate.findViewById(R.id.tv_tip_2);
        tvTip2.setText(tip.replace("/n", "\n"));

        inflate.setOnClickListener(v -> {
            // A tap rewrites the value to "0#cost", so the next call stops at the flag check. It
            // also sets hasShowGuildDialog, which makes later initGuild calls skip the guide.
            hasShowGuildDialog = true;
            SPUtils.getInstance().put("event_daily_gold_count", "0#" + costList[1]);

            decorView.removeView(inflate);
            mGoldTipView = null;
        });

        decorView.addView(inflate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only JSPU_PROFIT events are handled; useEventBus returning true is what registers this
        // subscriber.
        if (event.getCode() == MessageEvent.JSPU_PROFIT) {
            initGoldGuild();
        }
    }

    @Override
    public void showDurationReward(NewsDurationReward newsReward) {

    }

    @Override
    public void showDurationRewardConfig(NewsDurationReward newsReward) {

    }

    @Override
    public void showcheckMultipAd(Boolean isShow) {

    }


}
