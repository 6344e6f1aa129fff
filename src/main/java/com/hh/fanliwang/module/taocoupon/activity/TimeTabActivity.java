/*
 * Shows time-slot tabs: each entry from the presenter with a non-blank time becomes a tab title
 * and a SweaterFragment page of type 3 carrying its hour type, placed in a ViewPager linked to a
 * sliding tab bar. A second pass over the same list restyles each tab title as two lines, with the
 * time above a smaller label, and selects the tab whose entry has type "2". The tab bar is always
 * white, and the retry view on the network-error panel calls requestData again.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.module.taocoupon.contract.TimeTabContract;
import com.hh.fanliwang.module.taocoupon.fragment.SweaterFragment;
import com.hh.fanliwang.module.taocoupon.presenter.TimeTabPresenter;
import com.hh.fanliwang.network.entity.TimeTabBean;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.TitleView;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class TimeTabActivity extends BaseMvpActivity<TimeTabPresenter> implements TimeTabContract.View {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.iv_bg)
    ImageView mIv;
    @BindView(R.id.ll_network_error)
    LinearLayout mNetworkErrorLayout;
    @BindView(R.id.titleview)
    TitleView mTitleView;
    /**
     * Created empty in init and read only by initTab.
     */
    private List<String> mTimeList;

    private List<CharSequence> mTitles;
    private ArrayList<Fragment> mFragments;
    private String platId;
    private String name;
    private String path;

    @Override
    public void showNetworkErrorView() {
        checkNetwork(true);
    }

    @Override
    public void requestData() {
        super.requestData();
        WaitDialog.show(this, "载入中...");
    }

    @OnClick(R.id.tv_retry)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_retry:
                if (Utils.isFastClick())
                    requestData();
                break;
        }
    }

    @Override
    public void showTimeTabData(List<TimeTabBean> list) {
        checkNetwork(false);
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();

        // A null list still installs an empty adapter below, so the pager never keeps the previous
        // pages.
        if (null != list) {
            for (int i = 0; i < list.size(); i++) {
                TimeTabBean timeTabBean = list.get(i);
                String time = timeTabBean.getTime();
                if (!StringUtils.isTrimEmpty(time)) {
                    mTitles.add(time);
                    Bundle bundle = new Bundle();
                    // Every page here uses type 3; pages differ only by hdkHourType, and the rest
                    // comes from the intent.
                    bundle.putInt("type", 3);
                    bundle.putString("path", path);
                    bundle.putString("hdkHourType", timeTabBean.hdkHourType);
                    bundle.putString("platId", platId);
                    mFragments.add(SweaterFragment.newInstance(bundle));
                }
            }
        }

        mVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setViewPager(mVp);

        // There is nothing to style without data; the adapter has already been set above.
        if (null == list) return;
        // tab counts only entries that got a tab, so it follows the tab bar's index while i
        // follows the list's; it starts at -1 so the first kept entry is tab 0.
        int tab = -1;
        for (int i = 0; i < list.size(); i++) {
            TimeTabBean timeTabBean = list.get(i);
            String time = timeTabBean.getTime();
            String typeStr = timeTabBean.getTypeStr();
            // Entries without a time have no tab.
            if (StringUtils.isTrimEmpty(time)) continue;
            tab++;
            // If several entries have type "2", the last one stays selected.
            if (timeTabBean.getType().equals("2")) {
                mTabLayout.setCurrentTab(tab);
            }
            // Example: time "10:00" and label "已开抢" give s of length 9; the 18dp span covers
            // indices 0 to 5, the time, and the 12dp span covers 5 to 9, the newline and the
            // label. The split at 5 expects a five-character time.
            if (!StringUtils.isTrimEmpty(time) && !StringUtils.isTrimEmpty(typeStr)) {
                String s = time + "\n" + typeStr;
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(s);
                // 取0 到 第一个换行符的位置
                builder.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(18)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 取第一个换行符位置 到 s字符串的长度 的位置
                builder.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(12)), 5, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                TextView titleView = mTabLayout.getTitleView(tab);
                titleView.setLineSpacing(SizeUtils.dp2px(2), 1f);
                titleView.setText(builder);
                titleView.setSingleLine(false);
                // The indicator width is the pixel width of "10:00" in the title's paint,
                // converted to dp; the last styled tab sets the final value.
                mTabLayout.setIndicatorWidth(SizeUtils.px2dp(titleView.getPaint().measureText("10:00")));
            }
        }
    }

    @Override
    public void showError(String msg, boolean isNetworkError) {

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

    @Override
    protected TimeTabPresenter createPresenter() {
        return new TimeTabPresenter();
    }

    @Override
    protected void getIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Missing keys read as null; path and platId are passed on to every page.
        path = bundle.getString("path");
        platId = bundle.getString("platId");
        name = bundle.getString("name");
    }

    @Override
    protected void init() {
        mTimeList = new ArrayList<>();
        mTitleView.setTitle(name);
        mTitleView.setListener(v -> finish());
        // Unlike the picture screen, this tab bar is white from the start and never changes
        // scheme.
        mTabLayout.setBackgroundColor(getResources().getColor(R.color.white));

        initTab();
    }

    private void initTab() {
        // Applies the same two-line styling, with a fixed label, to the entries in mTimeList,
        // indexing tabs by list position.
        for (int i = 0; i < mTimeList.size(); i++) {
            String s = mTimeList.get(i);
            if (!StringUtils.isTrimEmpty(s) && !StringUtils.isTrimEmpty("已开抢")) {
                s = s + "\n已开抢";
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(s);
                // 取0 到 第一个换行符的位置
                builder.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(18)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 取第一个换行符位置 到 s字符串的长度 的位置
                builder.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(12)), 5, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                TextView titleView = mTabLayout.getTitleView(i);
                titleView.setLineSpacing(SizeUtils.dp2px(2), 1f);
                titleView.setText(builder);
                titleView.setSingleLine(false);
                mTabLayout.setIndicatorWidth(SizeUtils.px2dp(titleView.getPaint().measureText("10:00")));
            }
        }

    }

    private void checkNetwork(boolean isError) {
        if (isError) {
            mNetworkErrorLayout.setVisibility(View.VISIBLE);
        } else {
            mNetworkErrorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_time;
    }
}
