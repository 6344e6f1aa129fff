/*
 * Shows event channels as tabs over a ViewPager. requestData asks the presenter for the channel
 * list, and showData hands it to setTabData. setTabData builds one fragment per usable channel
 * according to its markType, wires the pager and tab strip, and opens the tab whose columnId came
 * in the launching intent. Tab selections are traced, and a novel reward callback fetches and
 * shows a coin dialog. A daily gold tip kept in preferences is overlaid on the content view until
 * it is tapped. Resume and pause report page time, and destroy releases the helper singletons.
 */
package com.hh.fanliwang.module.events;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.common.AppDefine;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.events.contract.RecommendNewsContract;
import com.hh.fanliwang.module.events.presenter.RecommendNewsPresenter;
import com.hh.fanliwang.module.search.BdSearchActivity;
import com.hh.fanliwang.network.UserBaseObserver;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.EventChannelBean;
import com.hh.fanliwang.network.entity.MdBean;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.network.trace.TraceBizTypeEnum;
import com.hh.fanliwang.network.trace.TraceUtils;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.HttpUtils;
import com.hh.fanliwang.utils.Skip;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import iwangzha.com.novel.NovelAllFragment;
import iwangzha.com.novel.manager.NovelTxcCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendNewsActivity extends BaseMvpActivity<RecommendNewsPresenter> implements RecommendNewsContract.View {
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.title_bar)
    FrameLayout title_bar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Holds the channels that actually got a tab, in tab order, so a tab position from onTabSelect
     * indexes the matching bean; it is rebuilt by setTabData.
     */
    private List<EventChannelBean> channelBeanList;
    /**
     * Tab titles, kept parallel to channelBeanList and read by the adapter's getPageTitle.
     */
    private List<String> mTitles;
    /**
     * Pager pages in tab order, appended in setTabData and returned as-is by the adapter's
     * getItem.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private DialogRequestUtils mDialogRequestUtils;
    private HttpUtils mHttpUtils;
    private NovelAllFragment novelAllFragment;
    private CommonRequest mCommonRequest;
    /**
     * Column id from the launching intent that picks the opening tab; it is null when the extra is
     * absent.
     */
    private String columnId;
    /**
     * Set in init so showData can log how many milliseconds the tab data took to arrive.
     */
    private long initTime;
    /**
     * The gold tip overlay currently attached, if any, so a repeated initGoldGuild can remove it
     * before adding a new one.
     */
    private View mGoldTipView;

    @Override
    protected RecommendNewsPresenter createPresenter() {
        return new RecommendNewsPresenter();
    }

    @Override
    protected void getIntent(Intent intent) {
        columnId = intent.getStringExtra("columnId");
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommed_news;
    }

    @Override
    public void requestData() {
        super.requestData();
        // The presenter's result comes back through showData.
        mPresenter.getTabContent();
    }

    @Override
    protected void init() {
        mTvTitle.setText(R.string.see_event_information);
        mIvTitleRight.setVisibility(View.VISIBLE);
        mIvTitleRight.setImageResource(R.drawable.icon_search_gray);

        // These helpers come from getInstance and are released in onDestroy.
        mDialogRequestUtils = DialogRequestUtils.getInstance(this, null);
        mCommonRequest = CommonRequest.getInstance();
        mHttpUtils = HttpUtils.getInstance(this);
        mDialogRequestUtils.setCommonRequest(mCommonRequest);
        SPUtils.getInstance().getString("news_tab_data");
        initTime = System.currentTimeMillis();
        LogUtils.dTag("时间", "进入页面时间" + initTime);
        // The tab listener and gold tip are set up before any channel data has arrived.
        initData();
    }

    private void initData() {
        initView();
        initGoldGuild();
    }

    private void initView() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtils.dTag("mTabLayout", position);
                // position is valid for channelBeanList because each tab was added together with
                // exactly one bean.
                TraceUtils.trace(TraceBizTypeEnum.EVENT_CHANNEL_LIST.getBizType(), String.valueOf(channelBeanList.get(position).columnId));
                setTabSelect();
            }

            @Override
            public void onTabReselect(int position) {
                LogUtils.dTag("mTabLayout", position);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedSupport();
                break;
            case R.id.iv_title_right:
                // Search requires a logged-in user; otherwise the login page opens instead.
                if (UserSession.isLogin()) {
                    startActivity(BdSearchActivity.class);
                } else {
                    Skip.skipLoginPage(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(List<EventChannelBean> list) {
        LogUtils.dTag("时间", "showData : " + (System.currentTimeMillis() - initTime));
        // A null list leaves the page without tabs, while an empty list still runs setTabData and
        // builds an empty pager.
        if (list == null) {
            return;
        }
        setTabData(list);
    }

    @Override
    public void showError(String errorMsg, boolean showMsg) {

    }

    @Override
    public void showNetworkErrorView() {

    }

    private void setTabData(List<EventChannelBean> list) {
        // In review builds the channel with columnId "xiaoshuo" is dropped before tabs are built.
        // The loop keeps the last match, so with [a, xiaoshuo, b] index 1 is removed, and only one
        // entry is ever removed.
        if (AppDefine.VERSION_REVIEW) {
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if (StringUtils.equals("xiaoshuo", list.get(i).columnId)) {
                    index = i;
                }
            }
            if (index != -1 && list.size() > index) {
                list.remove(index);
            }
        }
        channelBeanList = new ArrayList<>();
        mTitles = new ArrayList<>();
        // Tab position of the first channel whose columnId equals the intent's columnId, or -1
        // when none does.
        int tabIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            EventChannelBean bean = list.get(i);
            String title = bean.columnName;
            // Channels with a blank name get no tab at all.
            if (!StringUtils.isTrimEmpty(title)) {
                Bundle args = new Bundle();
                args.putSerializable("channel_bean", list.get(i));
                // markType chooses the kind of page. Any other value hits continue, so no title or
                // bean is added and the three lists stay aligned.
                switch (bean.markType) {
                    case 0:
                        mFragments.add(EventsFragment.newInstance(args));
                        break;
                    case 1:
                        mFragments.add(EventsNativeFragment.Companion.newInstance(args));
                        break;
                    case 2:
                        // The novel page is created with the current user id. Its callbacks show a
                        // coin dialog on the novel's own activity after a reward and open the
                        // login screen when it asks for login.
                        novelAllFragment = NovelAllFragment.newInstance(UserSession.getUserId());
                        novelAllFragment.setNovelTxcCallback(new NovelTxcCallback() {
                            @Override
                            public void onSuccess(Activity mActivity, String s) {
                                super.onSuccess(mActivity, s);
                                LogUtils.dTag("xiaoshuo11", "onSuccess----" + s);
                                showNovelCoinDialog(s, mActivity);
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
                mTitles.add(title);
                channelBeanList.add(bean);
                if (StringUtils.equals(columnId, bean.columnId) && tabIndex == -1) {
                    // The index is taken from mTitles, not from list, because skipped channels
                    // shift positions: with [blank, A, B] and the intent naming B, list index 2
                    // becomes tab 1.
                    tabIndex = mTitles.size() - 1;
                }
            }
        }
        // The limit equals the raw list size, which is never smaller than the tab count, so every
        // page stays alive.
        mVp.setOffscreenPageLimit(list.size());
        mVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setViewPager(mVp);
        // Selecting a tab programmatically does not fire onTabSelect, so the opening channel is
        // logged here.
        if (!channelBeanList.isEmpty()) {
            // Matches the selection made below: review builds always open tab 0, and other builds
            // open tabIndex when it was found.
            int openIndex = (!AppDefine.VERSION_REVIEW && tabIndex != -1) ? tabIndex : 0;
            TraceUtils.trace(TraceBizTypeEnum.EVENT_CHANNEL_LIST.getBizType(), String.valueOf(channelBeanList.get(openIndex).columnId));
        }
        // The requested channel is selected only outside review builds.
        if (!AppDefine.VERSION_REVIEW) {
            if (tabIndex != -1) {
                mTabLayout.setCurrentTab(tabIndex);
            }
        }
        setTabSelect();
    }

    private void showNovelCoinDialog(String content, Activity mActivity) {
        // The text from the novel callback is sent to the server. A null response shows nothing,
        // and failures are ignored without a message.
        mHttpUtils.getNovelCoinDialog(content, new UserBaseObserver<UserDialogBean>(this) {
            @Override
            public void onSuccess(UserDialogBean bean) {
                if (bean == null) {
                    return;
                }
                MdBean md = new MdBean();
                md.page = FlagBean.MD_ZQ;

                // The dialog uses a DialogRequestUtils instance obtained for the novel's activity,
                // not the one created in init, so it appears over that activity.
                DialogRequestUtils.getInstance(mActivity, null).showDialogPlatId(bean, null, md);
            }

            @Override
            public void onFailure(String msg, boolean showMsg) {

            }
        });
    }

    private void setTabSelect() {
        // Colors are reapplied after the tabs are built and after every tab change.
        mTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mTabLayout.setIndicatorColor(Color.parseColor("#FF3F35"));
        mTabLayout.setTextSelectColor(Color.parseColor("#333333"));
        mTabLayout.setTextUnselectColor(getResources().getColor(R.color.gray_333));
    }

    /**
     * 获取每日金币提示
     */
    private void initGoldGuild() {
        // The stored value has the form flag#count#tip. For example, "1#50#Daily/nbonus" shows "X
        // 50" and a two-line tip.
        String goldTip = SPUtils.getInstance().getString("event_daily_gold_count");
        if (StringUtils.isEmpty(goldTip)) {
            return;
        }
        // The count and tip sit at indexes 1 and 2, so a value that is not dismissed needs at
        // least three parts.
        String[] tips = goldTip.split("#");
        // A leading "0" means the tip was already dismissed
        boolean isDismissed = StringUtils.equals("0", tips[0]);
        if (isDismissed) {
            return;
        }
        String count = tips[1];
        String tip = tips[2];
        // The tip is laid over the whole activity by adding it to the root content frame.
        ViewGroup mGroup = (ViewGroup) findViewById(android.R.id.content);
        // The previous overlay is removed so that repeated calls from JSPU_PROFIT do not stack
        // tips.
        if (mGoldTipView != null) {
            mGroup.removeView(mGoldTipView);
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.gold_icon_daily_show_layout, null);
        mGoldTipView = inflate;
        TextView tvCount = inflate.findViewById(R.id.tv_count);
        tvCount.setText("X " + count);
        TextView tvTip2 = inflate.findViewById(R.id.tv_tip_2);
        // A literal "/n" in the stored text becomes a real line break.
        tvTip2.setText(tip.replace("/n", "\n"));
        inflate.setOnClickListener(v -> {
            // Storing "0#count" marks the tip dismissed, so later calls return early until a new
            // value is saved.
            SPUtils.getInstance().put("event_daily_gold_count", "0#" + tips[1]);
            mGroup.removeView(inflate);
            mGoldTipView = null;
        });
        mGroup.addView(inflate);
    }

    /**
     * Reads the activity's lists directly, so the page count and titles follow whatever setTabData
     * put into them.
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
     * Delivered on the main thread because it touches views; the subscription is active because
     * useEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // JSPU_PROFIT re-reads the stored tip, so a new daily reward can appear while this page
        // is open.
        if (event.getCode() == MessageEvent.JSPU_PROFIT) {
            initGoldGuild();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any video playing through the shared player manager.
        GSYVideoManager.onPause();
        // The out-of-page time mark pairs with the in-page mark sent in onResume.
        requestTimeMd(FlagBean.MD_ZX, FlagBean.MD_PAGEID_ZX_1, FlagBean.MD_TIME_TYPE_OUT);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestTimeMd(FlagBean.MD_ZX, FlagBean.MD_PAGEID_ZX_1, FlagBean.MD_TIME_TYPE_INT);
        // Besides the time mark, each resume also reports a page visit.
        requestNewMd(FlagBean.MD_ZX, FlagBean.MD_PAGEID_ZX_1, 0, 0L, FlagBean.MD_TYPE_1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before init has assigned the helpers.
        if (mDialogRequestUtils != null) {
            mDialogRequestUtils.recycler();
        }
        if (mCommonRequest != null) {
            mCommonRequest.recyler();
        }
        if (mHttpUtils != null) {
            mHttpUtils.recycler();
        }
    }
}
