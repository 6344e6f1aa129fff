/*
 * Shows credit-card orders in three tabs built from one server response. init sets the header and
 * calls requestData, which fetches order info through RetrofitUtils on an io thread. Back on the
 * main thread, it turns the unchecked, finished and expired groups into tab titles of the form
 * "text(count)", and into one CreditCardFragment per group that carries the group's type and
 * notice. The expired count and text are kept so an EventBus MINE_REFRESH_CREDIT_CARD event can
 * redraw the expired tab's title without a new request.
 */
package com.hh.fanliwang.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseActivity;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.module.mine.fragment.CreditCardFragment;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.entity.mine.CreditCardInfo;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreditCardActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tab_card)
    SlidingTabLayout mTabLayout;
    @BindView(2131297018)
    ViewPager mPager;

    /**
     * Holds three entries, for the unchecked, finished and expired groups in that order. The
     * adapter holds this same array, so changes to it show once the tab bar is reset.
     */
    private String[] titles = new String[3];
    /**
     * Filled in onSuccess in the same order as titles, one fragment per group.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;

    /**
     * Taken from the last response so onRefreshEvent can rebuild the third title without
     * refetching.
     */
    private int expiredCount;
    private String expiredText;

    @Override
    protected void init() {
        mTvTitle.setText("信用卡订单");
        String[] ss = {"待核卡(0)", "已完成(0)", "已失效(0)"};
        requestData();
    }

    private void requestData() {
        RetrofitUtils.getHttpService().getBankOrderInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XZBaseObserver<CreditCardInfo>(null, this) {
                    @Override
                    public void onSuccess(CreditCardInfo info) {
                        // Each group becomes a TabInfo, and its type string is passed to that
                        // group's fragment, so the three types must stay distinct.
                        List<CreditCardInfo.TabInfo> infos = new ArrayList<>();
                        CreditCardInfo.TabInfo uncheckedTab = new CreditCardInfo.TabInfo();
                        uncheckedTab.type = "uncheck";
                        uncheckedTab.count = info.uncheckedOrder.orderCount;
                        uncheckedTab.text = info.uncheckedOrder.orderStatusDesc;
                        uncheckedTab.notice = info.uncheckedOrder.notice;
                        infos.add(uncheckedTab);

                        CreditCardInfo.TabInfo finishedTab = new CreditCardInfo.TabInfo();
                        finishedTab.type = "finished";
                        finishedTab.count = info.finishedOrder.orderCount;
                        finishedTab.text = info.finishedOrder.orderStatusDesc;
                        finishedTab.notice = info.finishedOrder.notice;
                        infos.add(finishedTab);

                        CreditCardInfo.TabInfo expiredTab = new CreditCardInfo.TabInfo();
                        expiredTab.type = "expired";
                        // The expired values are also copied to fields for later use by
                        // onRefreshEvent.
                        expiredCount = info.expiredOrder.orderCount;
                        expiredText = info.expiredOrder.orderStatusDesc;
                        expiredTab.count = info.expiredOrder.orderCount;
                        expiredTab.text = info.expiredOrder.orderStatusDesc;
                        expiredTab.notice = info.expiredOrder.notice;
                        infos.add(expiredTab);
                        for (int i = 0; i < infos.size(); i++) {
                            CreditCardInfo.TabInfo tabInfo = infos.get(i);
                            // Example: text "Expired" with count 2 gives the title "Expired(2)".
                            titles[i] = String.format("%s(%d)", tabInfo.text, tabInfo.count);
                            Bundle bundle = new Bundle();
                            bundle.putString("type", tabInfo.type);
                            bundle.putString("notice", tabInfo.notice);
                            CreditCardFragment fragment = CreditCardFragment.newInstance(bundle);
                            fragments.add(fragment);
                        }
                        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);
                        // The response can arrive after the views are unbound, so the pager is
                        // checked before the adapter is attached.
                        if (mPager != null) {
                            mPager.setAdapter(mAdapter);
                            // Passing titles makes the tab labels come from this array rather than
                            // from the adapter.
                            mTabLayout.setViewPager(mPager, titles);
                        }
                    }

                    @Override
                    public void onFailure(String error, boolean isNetWorkError) {

                    }
                });
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedSupport();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MessageEvent event) {
        // Only MINE_REFRESH_CREDIT_CARD changes anything. It lowers the expired count by one but
        // never below 0, so 1 becomes 0 and 0 stays 0.
        if (event.getCode() == MessageEvent.MINE_REFRESH_CREDIT_CARD) {
            expiredCount = expiredCount > 0 ? expiredCount - 1 : 0;
            // Only the third title is rebuilt, from the text of the last response, and
            // setViewPager runs again so the tab bar shows the new label.
            titles[2] = String.format("%s(%d)", expiredText, expiredCount);
            mTabLayout.setViewPager(mPager, titles);
        }
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_card;
    }


    /**
     * Adapter over the fragment list and title array it is given; it shares both objects with the
     * activity rather than holding its own.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;
        private String[] titles;

        public MyPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments, String[] titles) {
            super(fragmentManager);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // The count follows the fragment list, so titles needs at least as many entries as
            // there are fragments.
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

        /**
         * Replaces one title and notifies the pager. It does nothing when the array is empty, and
         * a position outside the array throws.
         */
        public void setPageTitle(int position, String text) {
            if (titles.length > 0) {
                titles[position] = text;
                notifyDataSetChanged();
            }
        }
    }
}
