/*
 * Shows a tabbed category screen. The intent extras give the platform id, path, title and UI type,
 * requestData asks the presenter for the tab list, and showData turns each named tab into a
 * SweaterFragment page inside a ViewPager linked to a sliding tab bar. Unless the UI type is 8,
 * the tab bar has two colour schemes: a transparent one over a background picture, and a white
 * one. The activity remembers per tab which scheme was last shown, and scroll events from the
 * event bus switch the scheme of the current tab and the status bar.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hazz.baselibs.glide.GlideApp;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.module.taocoupon.contract.SuperTicketContract;
import com.hh.fanliwang.module.taocoupon.fragment.SweaterFragment;
import com.hh.fanliwang.module.taocoupon.presenter.SuperTicketPresenter;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.entity.TaoTabBean;
import com.hh.fanliwang.utils.StatusBarUtils;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.TitleView;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuperTicketActivity extends BaseMvpActivity<SuperTicketPresenter> implements SuperTicketContract.View {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.ll_network_error)
    LinearLayout mNetworkErrorLayout;
    @BindView(R.id.titleview)
    TitleView mTitleView;

    private List<CharSequence> mTitles;
    private ArrayList<Fragment> mFragments;
    private String path;
    private String platId;
    private String name;
    private String configClassId;
    private int uiType;
    /**
     * Index of the selected tab; both scheme methods write their flag at this index, so it must be
     * updated before they run.
     */
    private int currentPos;
    /**
     * One flag per entry of the last tab list, true when that tab last showed the white scheme;
     * setTabSelectOther sets it and setTabSelectMain clears it.
     */
    private boolean[] isColors;

    @Override
    public void showNetworkErrorView() {
        checkNetwork(true);
    }

    @Override
    public void requestData() {
        super.requestData();
        WaitDialog.show(this, "载入中...");
        // platId comes from the intent extras, so getIntent must have run before this request.
        mPresenter.setTabData(HttpMap.setTabList("1", platId));
    }

    @Override
    public void showData(List<TaoTabBean> bean) {
        checkNetwork(false);
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        // Null or empty input stops here with both lists emptied and the pager and tab bar left as
        // they were.
        if (null == bean || bean.size() <= 0) return;
        isColors = new boolean[bean.size()];
        currentPos = 0;
        for (int i = 0; i < bean.size(); i++) {
            TaoTabBean tabListBean = bean.get(i);
            String name = tabListBean.getName();
            // Blank names get no page, so titles and fragments grow together and share indices,
            // which the pager adapter relies on.
            if (!StringUtils.isTrimEmpty(name)) {
                mTitles.add(name);
                // Every page receives the same intent-derived values plus its own category ids,
                // id, type and extension image.
                Bundle bundle = new Bundle();
                bundle.putString("cat", tabListBean.getTbCategoryIds());
                bundle.putString("path", path);
                bundle.putInt("type", uiType);
                bundle.putString("platId", platId);
                bundle.putString("cid", tabListBean.getId());
                bundle.putString("category_type", tabListBean.getType());
                bundle.putString("img_url", tabListBean.getExtendImg());
                bundle.putString("configClassId", configClassId);
                mFragments.add(SweaterFragment.newInstance(bundle));
            }
        }

        mVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setViewPager(mVp);

        // The background picture always comes from the first entry, even if that entry had a blank
        // name and got no page.
        GlideApp.with(this).load(bean.get(0).getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivBg);
        // UI type 8 keeps a plain white tab bar and never uses the picture scheme; the tab
        // listener below also returns early for it.
        if (uiType == 8) {
            ivBg.setVisibility(View.GONE);
            mTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            setTabSelectMain();
        }
        // Example: a scroll event turns tab 0 white, so isColors[0] is true; selecting tab 1 (flag
        // false) restores the picture scheme, and going back to tab 0 applies white again.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtils.d("mTabLayout"+position);
                currentPos = position;
                if (uiType == 8) return;
                if(!isColors[position]){
                    setTabSelectMain();
                }else {
                    setTabSelectOther();
                }
            }

            @Override
            public void onTabReselect(int position) {
                LogUtils.d("mTabLayout"+position);
            }
        });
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
    public void showError(String msg, boolean isNetworkError) {

    }

    private void setTabSelectOther() {
        // isColors is null until the first non-empty showData, and a bus event can arrive before
        // that.
        if(isColors!=null){
            isColors[currentPos] = true;
        }

        ivBg.setVisibility(View.GONE);
        mTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mTabLayout.setIndicatorColor(getResources().getColor(R.color.yellow_D4B06FF));
        mTabLayout.setTextSelectColor(getResources().getColor(R.color.yellow_D4B06FF));
        mTabLayout.setTextUnselectColor(getResources().getColor(R.color.gray_333));
    }

    /**
     * Picture scheme: background image visible, transparent bar, and indicator and all tab text in
     * white.
     */
    private void setTabSelectMain() {
        if(isColors!=null){
            isColors[currentPos] = false;
        }

        ivBg.setVisibility(View.VISIBLE);
        mTabLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTabLayout.setIndicatorColor(getResources().getColor(R.color.white));
        mTabLayout.setTextSelectColor(getResources().getColor(R.color.white));
        mTabLayout.setTextUnselectColor(getResources().getColor(R.color.white));
    }

    /**
     * Reads the activity's mFragments and mTitles each time it is asked instead of keeping its own
     * copies; showData installs a new adapter after rebuilding them.
     */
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
    protected SuperTicketPresenter createPresenter() {
        return new SuperTicketPresenter();
    }

    @Override
    protected void getIntent(Intent intent) {
        // Missing string keys read as null and a missing type as 0, which is not 8, so the picture
        // scheme is used.
        Bundle bundle = intent.getExtras();
        path = bundle.getString("path");
        platId = bundle.getString("platId");
        name = bundle.getString("name");
        uiType = bundle.getInt("type");
        configClassId = bundle.getString("configClassId");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // MAIN_SCROLL_STICK_COLOR switches the status bar and current tab to the white scheme.
        // MAIN_SCROLL_STICK_IMA switches them back to the picture scheme. Other codes are ignored.
        switch (event.getCode()) {
            case MessageEvent.MAIN_SCROLL_STICK_COLOR:
                StatusBarUtils.getInstance().setStatus(this, true);
                setTabSelectOther();
                break;
            case MessageEvent.MAIN_SCROLL_STICK_IMA:
                StatusBarUtils.getInstance().setStatus(this, false);
                setTabSelectMain();
                break;

        }
    }

    @Override
    protected void init() {
        // The picture starts visible and is hidden again for UI type 8, matching what showData
        // does once data arrives.
        ivBg.setVisibility(View.VISIBLE);
        mTitleView.setTitle(name);
        mTitleView.setListener(v -> finish());
        if (uiType == 8) {
            ivBg.setVisibility(View.GONE);
            mTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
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
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supre_ticket;
    }
}
