/*
 * Shows a coupon home page built from one MainTaoBean: a banner, a five-column icon grid, a three-
 * or four-image window, and a row of time-slot tabs whose pages are MainCommodityFragment
 * instances. onLazyLoad and smartRefresh ask the presenter for data, and the result arrives in
 * getData, which caches the banner, icon and time lists in fields and hands each list to its
 * setter. The task that init posts re-applies those cached lists once the banner has been
 * measured, so data that arrives before layout is still shown. Taps on the banner, icons, window
 * images and header image become a CommonRequestBean, which skipConfig passes to Skip.skipConfig.
 */
package com.hh.fanliwang.module.taocoupon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseFragment;
import com.hh.fanliwang.app.BaseLazyFragment;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.module.adapter.MainFuncAdapter;
import com.hh.fanliwang.module.adapter.holder.MainBannerCardViewHolder;
import com.hh.fanliwang.module.taocoupon.contract.TaoCounponContract;
import com.hh.fanliwang.module.taocoupon.presenter.TaoCounponPresenter;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.CommonRequestBean;
import com.hh.fanliwang.network.entity.JumpTypeCommon;
import com.hh.fanliwang.network.entity.MainFunctionBean;
import com.hh.fanliwang.network.entity.MainTaoBean;
import com.hh.fanliwang.network.entity.MainTaoWindowBean;
import com.hh.fanliwang.network.entity.OpenRedPackageInfo;
import com.hh.fanliwang.network.entity.PopRedPackage;
import com.hh.fanliwang.network.entity.TimeTabBean;
import com.hh.fanliwang.network.entity.TimeTabListBean;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.widget.NoScrollViewPager;
import com.ms.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaoCouponFragment1 extends BaseLazyFragment<TaoCounponPresenter> implements TaoCounponContract.View {


    @BindView(R.id.func_recycler)
    RecyclerView mFuncRecycler;

    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.vp)
    NoScrollViewPager mVp;

    @BindView(R.id.ll_header)
    LinearLayout mLlHeader;

    @BindView(R.id.layout_window)
    FrameLayout mWindowLayout;

    //样式的布局
    @BindView(R.id.window_three)
    LinearLayout mWindowThree;
    @BindView(R.id.iv_three_one)
    ImageView mIvThreeOne;
    @BindView(R.id.iv_three_two)
    ImageView mIvThreeTwo;
    @BindView(R.id.iv_three_three)
    ImageView mIvThreeThree;

    @BindView(R.id.window_four)
    LinearLayout mWindowFour;
    @BindView(R.id.window_four_bg)
    LinearLayout mWindowFourBg;
    @BindView(R.id.iv_four_one)
    ImageView mIvFourOne;
    @BindView(R.id.iv_four_two)
    ImageView mIvFourTwo;
    @BindView(R.id.iv_four_three)
    ImageView mIvFourThree;
    @BindView(R.id.iv_four_four)
    ImageView mIvFourFour;
    @BindView(R.id.iv_four_head)
    ImageView mIvFourHead;


    /**
     * Shared request helper used by every jump; it is also released in onStop and asked for
     * relation-id state after an OK result for request code 1.
     */
    private CommonRequest mCommonRequest;
    private MainFuncAdapter mFuncAdapter;
    /**
     * Banner list from the latest response, kept so the banner click handler can map a clicked
     * position back to its bean and so the posted layout task can re-apply it.
     */
    private List<BannerBean> bannerList;
    private List<MainFunctionBean> funcList;
    /**
     * mTitles and mFragments are parallel lists: entry i is the title and page for the i-th time
     * slot with a non-blank startTime. MyPagerAdapter reads both at call time, so they are
     * replaced together before a new adapter is set.
     */
    private List<CharSequence> mTitles;
    private ArrayList<BaseFragment> mFragments;
    /**
     * Offset added to every page id. Each rebuild of the tabs adds the previous page count, so new
     * pages never reuse the old ids. For example, four tabs first get ids 0 to 3, and after a
     * refresh with four tabs they get 4 to 7, so FragmentPagerAdapter creates fresh fragments
     * instead of finding old ones by id.
     */
    private long mPageIdBase;

    private List<TimeTabBean> timeList;
    /**
     * Jump targets of the current window in image order: index i belongs to image i of whichever
     * layout was filled last.
     */
    private List<JumpTypeCommon> mWindowJumpBeans;
    /**
     * Jump target of the four-image window's header image. It is left unchanged when a three-image
     * window is shown.
     */
    private JumpTypeCommon mWindowFourHeadJump;

    @Override
    public void onLazyLoad() {
        mPresenter.getData();
    }

    @Override
    protected TaoCounponPresenter createPresenter() {
        return new TaoCounponPresenter();
    }

    /**
     * Pull-to-refresh repeats the same request as the first lazy load, and the response replaces
     * every section through getData.
     */
    @Override
    public void smartRefresh() {
        super.smartRefresh();
        mPresenter.getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tao_counpon1;
    }


    /**
     * Sets up the icon grid and the click handling before any data exists; the handlers read
     * bannerList and the adapter's data at tap time.
     */
    @Override
    protected void init() {
        mCommonRequest = CommonRequest.getInstance();
        mFuncAdapter = new MainFuncAdapter(R.layout.adapter_main_two_up_down);
        mFuncRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mFuncRecycler.setAdapter(mFuncAdapter);
        // The banner auto-plays with a 5000 ms delay. A click with an empty list is ignored;
        // otherwise the clicked bean's id is recorded with the banner slot, and the bean is turned
        // into a jump request.
        mBanner.setBannerStyle(1).setViewPagerIsScroll(true)
                .setAutoPlay(true)
                .setIndicatorGravity(17).setDelayTime(5000)
                .setIndicatorGravity(6)
                .setOnBannerClickListener((position) -> {
                    if (bannerList == null || bannerList.size() <= 0) return;
                    BannerBean mainBannerBean = bannerList.get(position);
                    requestNewMd(FlagBean.MD_TQ, FlagBean.MD_PAGEID_TQ_JX, FlagBean.MD_SLOT_BANNER, mainBannerBean.id, FlagBean.MD_TYPE_2);
                    skipConfig(CommonRequestBean.getBannerRequestBean(mainBannerBean));
                });


        // Icon taps record a 1-based slot number, so the first icon records 1, and then jump using
        // the bean at that adapter position.
        mFuncAdapter.setOnItemClickListener((adapter, view, position) -> {
            requestNewMd(FlagBean.MD_TQ, FlagBean.MD_PAGEID_TQ_JX, FlagBean.MD_SLOT_ICON, position + 1, FlagBean.MD_TYPE_2);
            MainFunctionBean functionBean = mFuncAdapter.getData().get(position);
            skipConfig(CommonRequestBean.getIconRequestBean(functionBean));
        });

        // Runs after layout so that the banner's measured width is known.
        mBanner.post(() -> {
            // Keeps a 710:260 aspect ratio using integer division; a banner 1080 px wide gets 1080
            // * 260 / 710 = 395 px.
            int height = 260 * mBanner.getMeasuredWidth() / 710;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
            layoutParams.height = height;
            mBanner.setLayoutParams(layoutParams);
            // Banner and header start hidden. Each setter below shows them again only when its
            // list is non-empty, which covers the case where getData already ran before this task.
            mBanner.setVisibility(View.GONE);
            mLlHeader.setVisibility(View.GONE);
            if (bannerList != null && bannerList.size() > 0) {
                setBannerData(bannerList);
            }
            if (funcList != null && funcList.size() > 0) {
                setFunBean(funcList);
            }

            if (timeList != null && timeList.size() > 0) {
                setTimeData(timeList);
            }
        });
    }

    @Override
    public void showError(String msg, boolean isNetWork) {

    }

    @Override
    public void showNetworkErrorView() {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void showRedPackageData(List<PopRedPackage> lists) {

    }

    @Override
    public void showOpenRedPackageInfo(OpenRedPackageInfo info, int index) {

    }

    /**
     * A null response leaves the page unchanged. If flashSale is absent, timeList keeps its
     * previous value, so the tabs are rebuilt from the last known time slots.
     */
    @Override
    public void getData(MainTaoBean mainTaoBean) {
        if (mainTaoBean != null) {
            bannerList = mainTaoBean.bannerList;
            funcList = mainTaoBean.iconVOList;
            if (mainTaoBean.flashSale != null) {
                timeList = mainTaoBean.flashSale.flashSaleSceneList;
            }

            setBannerData(bannerList);

            setFunBean(funcList);

            setWindowBean(mainTaoBean.window);

            setTimeData(timeList);
        }
    }

    /**
     * A null window hides the window area, while a window with a null or empty list returns
     * without touching visibility. Type 300 fills the three-image layout and type 400 the
     * four-image layout; any other type leaves the area visible with its inner layouts as they
     * were.
     */
    private void setWindowBean(MainTaoWindowBean window) {
        if (window == null) {
            mWindowLayout.setVisibility(View.GONE);
        } else {
            List<MainTaoWindowBean.MainWindowBeans> windowList = window.windowList;
            if (windowList != null && windowList.size() > 0) {
                mWindowLayout.setVisibility(View.VISIBLE);
            } else {
                return;
            }

            if (window.type == 300) {
                //三图样式
                setThreeWindow(windowList);
            } else if (window.type == 400) {
                //四图样式
                setFourWindow(window);
            }
        }
    }

    /**
     * Requires exactly four entries; any other count hides the whole window area. Otherwise the
     * jump targets are collected in list order so that entry i matches image i, and the four
     * images load with corner radius 6. The header image and its jump come from the window itself.
     */
    private void setFourWindow(MainTaoWindowBean window) {
        if (window == null) return;
        List<MainTaoWindowBean.MainWindowBeans> windowList = window.windowList;
        if (windowList != null && windowList.size() == 4) {
            mWindowFour.setVisibility(View.VISIBLE);
            mWindowThree.setVisibility(View.GONE);
        } else {
            LogUtils.d("图片必须为4个");
            mWindowLayout.setVisibility(View.GONE);
            return;
        }
        mWindowJumpBeans = new ArrayList<>();
        for (int i = 0; i < windowList.size(); i++) {
            MainTaoWindowBean.MainWindowBeans windowBean = windowList.get(i);
            mWindowJumpBeans.add(windowBean.jumpTypeCommon);
        }

        GlideUtils.loadRoundImage(getActivity(), windowList.get(0).imgUrl, 6, mIvFourOne);
        GlideUtils.loadRoundImage(getActivity(), windowList.get(1).imgUrl, 6, mIvFourTwo);
        GlideUtils.loadRoundImage(getActivity(), windowList.get(2).imgUrl, 6, mIvFourThree);
        GlideUtils.loadRoundImage(getActivity(), windowList.get(3).imgUrl, 6, mIvFourFour);
        GlideUtils.loadImage(getActivity(), mIvFourHead, window.headImgUrl);
        mWindowFourHeadJump = window.jumpTypeCommon;
        // The background color is applied only when bgColor is non-blank; Color.parseColor throws
        // IllegalArgumentException for text it cannot parse.
        if (!StringUtils.isTrimEmpty(window.bgColor)) {
            mWindowFourBg.setBackgroundColor(Color.parseColor(window.bgColor));
        }
    }

    /**
     * Works like the four-image case, but needs exactly three entries and has no header image or
     * background color.
     */
    private void setThreeWindow(List<MainTaoWindowBean.MainWindowBeans> windowList) {
        if (windowList != null && windowList.size() == 3) {
            mWindowFour.setVisibility(View.GONE);
            mWindowThree.setVisibility(View.VISIBLE);
        } else {
            LogUtils.d("图片必须为3个");
            mWindowLayout.setVisibility(View.GONE);
            return;
        }
        mWindowJumpBeans = new ArrayList<>();
        for (int i = 0; i < windowList.size(); i++) {
            MainTaoWindowBean.MainWindowBeans window = windowList.get(i);
            mWindowJumpBeans.add(window.jumpTypeCommon);
        }

        GlideUtils.loadRoundImage(getActivity(), windowList.get(0).imgUrl, 6, mIvThreeOne);
        GlideUtils.loadRoundImage(getActivity(), windowList.get(1).imgUrl, 6, mIvThreeTwo);
        GlideUtils.loadRoundImage(getActivity(), windowList.get(2).imgUrl, 6, mIvThreeThree);

    }

    /**
     * Rebuilds the tab row and the pager from the time slots. Null or empty input returns early
     * and keeps the current tabs.
     */
    private void setTimeData(List<TimeTabBean> mTimeTabBeans) {
        if (mTimeTabBeans == null || mTimeTabBeans.size() <= 0) return;
        TimeTabListBean mTimeTabListBean = new TimeTabListBean();
        mTimeTabListBean.mTimeTabBeans = mTimeTabBeans;

        List<TimeTabListBean> mListBeans = new ArrayList<>();
        mListBeans.add(mTimeTabListBean);

        // Advances the id base by the old page count before the lists are replaced; see
        // mPageIdBase.
        if (mFragments != null) mPageIdBase += mFragments.size();
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        for (int i = 0; i < mTimeTabBeans.size(); i++) {
            TimeTabBean timeTabBean = mTimeTabBeans.get(i);
            String startTime = timeTabBean.startTime;
            // A slot with a blank startTime gets neither a title nor a page, so a tab index can be
            // lower than the slot's index in mTimeTabBeans.
            if (StringUtils.isTrimEmpty(startTime)) continue;
            mTitles.add(startTime);
            MainCommodityFragment mainCommodityFragment = MainCommodityFragment.newInstance(timeTabBean.sceneId, timeTabBean.sceneStatus);
            mFragments.add(mainCommodityFragment);
        }
        // Uses the full slot count, blank slots included, so every page stays attached once it has
        // been created.
        mVp.setOffscreenPageLimit(mTimeTabBeans.size());
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mVp.setAdapter(myPagerAdapter);

        mTabLayout.setViewPager(mVp);

        // Second pass over the same slots. tabIndex counts only slots with a non-blank startTime,
        // so it matches the tab positions built above.
        int tabIndex = -1;
        for (int i = 0; i < mTimeTabBeans.size(); i++) {
            TimeTabBean timeTabBean = mTimeTabBeans.get(i);
            String startTime = timeTabBean.startTime;
            String showText = timeTabBean.showText;
            if (StringUtils.isTrimEmpty(startTime)) continue;
            tabIndex++;
            // The slot whose sceneStatus is "1" becomes the selected tab. Position 0 is already
            // the pager's current page after setAdapter, so for that position the tab layout's
            // onPageSelected is called directly instead of setCurrentTab.
            if (timeTabBean.sceneStatus.equals("1")) {
                if (tabIndex == 0) {
                    mTabLayout.onPageSelected(tabIndex);
                } else {
                    mTabLayout.setCurrentTab(tabIndex);
                }
            }
            if (StringUtils.isTrimEmpty(startTime) || StringUtils.isTrimEmpty(showText))
                continue;
            // Builds a two-line title with the start time at 18dp and the rest (the newline plus
            // showText) at 13dp. The split at index 5 fits a five-character time such as "10:00",
            // where characters 0 to 4 are the time and index 5 is the newline.
            String str = startTime + "\n" + showText;
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(str);
            ssb.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(18)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(13)), 5, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            TextView titleView = mTabLayout.getTitleView(tabIndex);
            titleView.setLineSpacing(SizeUtils.dp2px(2), 1);
            titleView.setText(ssb);
            titleView.setSingleLine(false);

            // The indicator width is the measured width of a fixed four-character label in the
            // title's paint, converted from px to dp. It is the same for every tab and is set
            // again on each styled tab.
            float tabWidth = titleView.getPaint().measureText("正在抢购");
            mTabLayout.setIndicatorWidth(SizeUtils.px2dp(tabWidth));
        }


    }

    /**
     * Pager adapter over the current mTitles and mFragments; getItemId adds mPageIdBase so that a
     * rebuilt tab set gets ids distinct from the previous set.
     */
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
            return mFragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mPageIdBase + position;
        }
    }


    //设置内部icon 显示
    private void setFunBean(List<MainFunctionBean> list) {

        // An empty icon list hides only the grid; the header stays in whatever state the banner
        // setter left it.
        if (list != null && list.size() > 0) {
            mLlHeader.setVisibility(View.VISIBLE);
            mFuncRecycler.setVisibility(View.VISIBLE);
            mFuncAdapter.setNewData(list);
        } else {
            mFuncRecycler.setVisibility(View.GONE);
        }

    }

    //设置banner 显示
    private void setBannerData(List<BannerBean> list) {

        if (list != null && list.size() > 0) {
            mLlHeader.setVisibility(View.VISIBLE);
            mBanner.setVisibility(View.VISIBLE);

            List<String> imgUrls = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                BannerBean bean = list.get(i);
                String photoUrl = bean.photoUrl;
                if (!photoUrl.contains("http")) {
                    photoUrl = "https:" + photoUrl;
                }
                imgUrls.add(photoUrl);
            }
            // Replaces the banner pages with the new URL list, shows each through
            // MainBannerCardViewHolder, and restarts playback.
            mBanner.setPages(imgUrls, MainBannerCardViewHolder::new).start();
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }


    private void skipConfig(CommonRequestBean commonRequestBean) {
        Skip.skipConfig(mCommonRequest, getActivity(), this, commonRequestBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 combined with RESULT_OK refreshes the relation-id state.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                mCommonRequest.getRelationIdState();
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // mCommonRequest is still null if onStop runs before init; otherwise the helper is
        // released on every stop.
        if (mCommonRequest != null) {
            mCommonRequest.recyler();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        // Only MAIN_LOGIN events trigger the main-page jump. All other codes are ignored.
        if (event.getCode() == MessageEvent.MAIN_LOGIN) {
            skipConfig(CommonRequestBean.getMainReqestBean());
        }
    }


    /**
     * Only the first image of the three-image window records a tracking call before jumping. Every
     * other image goes straight to skipWindow with its position, and the header image jumps only
     * if a header target was set.
     */
    @OnClick({R.id.iv_three_one, R.id.iv_three_two, R.id.iv_three_three, R.id.iv_four_one, R.id.iv_four_two, R.id.iv_four_three, R.id.iv_four_four, R.id.iv_four_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_four_head:
                if (mWindowFourHeadJump != null) {
                    skipConfig(CommonRequestBean.getJumpBean(mWindowFourHeadJump));
                }
                break;
            case R.id.iv_three_one:
                requestNewPageIdMd(FlagBean.MD_TQ, "0", FlagBean.MD_SLOT_QDRK, "0", FlagBean.MD_TYPE_2);
                skipWindow(0);
                break;
            case R.id.iv_three_two:
                skipWindow(1);
                break;
            case R.id.iv_three_three:
                skipWindow(2);
                break;
            case R.id.iv_four_one:
                skipWindow(0);
                break;
            case R.id.iv_four_two:
                skipWindow(1);
                break;
            case R.id.iv_four_three:
                skipWindow(2);
                break;
            case R.id.iv_four_four:
                skipWindow(3);
                break;
        }

    }

    /**
     * Looks up the jump target for the image index and opens it. The guard returns when fewer than
     * three targets exist; with exactly three, index 3 throws IndexOutOfBoundsException. That
     * exception, like any other thrown by the lookup or the jump, is caught and printed instead of
     * propagating.
     */
    public void skipWindow(int index) {
        try {
            if (mWindowJumpBeans == null || mWindowJumpBeans.size() < 3) return;
            JumpTypeCommon jumpTypeCommon = mWindowJumpBeans.get(index);
            skipConfig(CommonRequestBean.getJumpBean(jumpTypeCommon));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
