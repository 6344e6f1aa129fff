/*
 * Builds the community screen as a tab strip over a ViewPager whose pages come from server tab
 * data. init pads the title bar and asks the presenter for tabs. showTabInfoData then creates one
 * CommunityContentFragment per tab, skipping id 3, and attaches the pager to the strip. A network
 * failure swaps the pager for an error layout whose retry button requests the tabs again.
 */
package com.hh.fanliwang.module.community;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseFragment;
import com.hh.fanliwang.app.XZApplication;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.module.community.content.CommunityContentFragment;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.network.entity.commodity.CommNotice;
import com.hh.fanliwang.network.entity.commodity.CommTabInfo;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.ImageMarqueeView;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment<CommunityPresenter> implements CommunityContract.View {
    @BindView((R.id.title_bar))
    FrameLayout title_bar;
    @BindView((R.id.tab_indicator))
    SlidingTabLayout tab_indicator;
    @BindView(R.id.mPager)
    ViewPager mPager;
    @BindView(R.id.marquee_view)
    FrameLayout mMarqueeLayout;//公告
    @BindView(R.id.hot_marquee)
    ImageMarqueeView mMarqueeView;
    @BindView(R.id.layout_network_error)
    LinearLayout mNetworkErrorLayout;


    /**
     * Serves the fixed page list built in showTabInfoData; titles may be longer than that list
     * when tabs are skipped, but only indices below getCount are requested.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;
        private String[] titles;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }


    @Override
    protected CommunityPresenter createPresenter() {
        return new CommunityPresenter();
    }

    @Override
    protected void init() {
        // Top padding equal to the status bar height keeps the title bar's content below the
        // status bar.
        title_bar.setPadding(0, Utils.getStatusBarHeight(XZApplication.getContext()), 0, 0);
        mPresenter.getTabData();

        tab_indicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTabSelect();
                // Tab numbers reported here start at 1, so selecting the first tab (position 0)
                // sends "1".
                requestNewPageIdMd(FlagBean.MD_FQ, ""+(position+1), 0, "0",FlagBean.MD_TYPE_1);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Casts the host to MainActivity, so this fragment must live inside it; the visit is
            // reported with "0" only when the main pager is on index 3.
            int index = ((MainActivity) getActivity()).getCurrentPagerIndex();
            if (index == 3)
                requestNewPageIdMd(FlagBean.MD_FQ, "0", 0, "0",FlagBean.MD_TYPE_1);
        }
    }

    private void setTabSelect() {
        // Reapplies the same colours on every selection: white indicator and selected text, and
        // the half-transparent white resource for unselected text.
        tab_indicator.setIndicatorColor(Color.parseColor("#ffffff"));
        tab_indicator.setTextSelectColor(Color.parseColor("#ffffff"));
        tab_indicator.setTextUnselectColor(getActivity().getResources().getColor(R.color.white_transparent_50));
    }


    @Override
    public void showError(String errorMsg, boolean showNetError) {
        ToastUtils.showShort(errorMsg);
    }

    @OnClick({R.id.tv_error_retry})
    public void onClick(View view) {
        // Both the id check and Utils.isFastClick() must pass before the tabs are requested again.
        if(view.getId() == R.id.tv_error_retry && Utils.isFastClick()){
            mPresenter.getTabData();
        }
    }

    @Override
    public void showNetworkErrorView() {
        mPager.setVisibility(View.GONE);
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void showTabInfoData(List<CommTabInfo> commTabInfos) {
        // The views are restored before the empty check, so a null or empty result hides the error
        // layout but leaves the pager without a new adapter.
        mPager.setVisibility(View.VISIBLE);
        mNetworkErrorLayout.setVisibility(View.GONE);
        if (commTabInfos == null || commTabInfos.isEmpty()) {
            return;
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Sized for all tabs before any are skipped; tabs with ids 1, 3, 5 named A, B, C give
        // titles [A, C, null] and two pages.
        String[] titles = new String[commTabInfos.size()];

        for (int i = 0; i < commTabInfos.size(); i++) {
            Fragment fragment = null;
            CommTabInfo commTabInfo = commTabInfos.get(i);
            // tabs of type 3 get no page
            if (commTabInfo.id == 3) {
                continue;
            }else {
                // titles are indexed by page, so skipped tabs leave no gap
                titles[fragments.size()] = commTabInfo.name;
                fragment = new CommunityContentFragment();
                Bundle bundle = new Bundle();
                // Each page gets its tab id under the "typeId" argument key.
                bundle.putInt("typeId",commTabInfo.id);
                fragment.setArguments(bundle);
            }
            fragments.add(fragment);
        }
        CommunityFragment.MyPagerAdapter adapter = new CommunityFragment.MyPagerAdapter(getChildFragmentManager(), fragments, titles);
        mPager.setAdapter(adapter);
        tab_indicator.setViewPager(mPager);
        // Each arrival of tab data replaces the adapter and selects the first page again.
        tab_indicator.setCurrentTab(0);

    }

    @Override
    public void showCommNotices(List<CommNotice> commNotices) {
        // Only null hides the marquee; an empty list still shows it and starts it with no items.
        if (commNotices == null){
            mMarqueeLayout.setVisibility(View.GONE);
            return;
        }
        mMarqueeLayout.setVisibility(View.VISIBLE);
        mMarqueeView.setMarquees(commNotices);
        mMarqueeView.start();
    }

    @Override
    protected boolean isNeedSearchDialog() {//开启搜索弹窗
        return true;
    }


}
