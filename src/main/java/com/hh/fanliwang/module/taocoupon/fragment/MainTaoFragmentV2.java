/*
 * Drives the home tab screen: on start it wires up the collapsing header, banner, icon grid,
 * category pager and timed flash-sale block, then calls requestData, which fires parallel loads
 * through the presenter and the shared request helpers. Results come back through the view
 * callbacks (getData, showTabData, showTimeLimitBuyInfo, showMineMsgNum, the red package
 * callbacks), each of which fills the matching widgets and keeps the lists it needs in fields for
 * later clicks. EventBus events for login, logout, sign-in and authorisation re-run the relevant
 * loads. Most clicks first send a tracking call through requestNewPageIdMd or requestNewMd and
 * then navigate through skipConfig. Visibility changes and the resume and pause callbacks send the
 * time-tracking events.
 */
package com.hh.fanliwang.module.taocoupon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseFragment;
import com.hh.fanliwang.app.XZApplication;
import com.hh.fanliwang.common.AppDefine;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.dialog.CountDownRedPackageDialog;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.listener.DialogCallback;
import com.hh.fanliwang.listener.MyOnDialogListener;
import com.hh.fanliwang.listener.OnRewardVideoListener;
import com.hh.fanliwang.listener.ShopRedCallback;
import com.hh.fanliwang.module.adapter.MainFuncAdapter;
import com.hh.fanliwang.module.adapter.PopRedPackageAdapter;
import com.hh.fanliwang.module.adapter.TimeLimitBuyGoodsAdapter;
import com.hh.fanliwang.module.adapter.TimeLimitBuyTabAdapter;
import com.hh.fanliwang.module.adapter.holder.MainBannerCardViewHolder;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.module.search.SearchCenterActivity;
import com.hh.fanliwang.module.taocoupon.contract.MainTaoCounponContractV2;
import com.hh.fanliwang.module.taocoupon.presenter.TaoCounponMainPresenterV2;
import com.hh.fanliwang.network.UserBaseObserver;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.BindRelationIdBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.CommonRequestBean;
import com.hh.fanliwang.network.entity.DialogInfo;
import com.hh.fanliwang.network.entity.JumpTypeCommon;
import com.hh.fanliwang.network.entity.MainAmbientBean;
import com.hh.fanliwang.network.entity.MainFunctionBean;
import com.hh.fanliwang.network.entity.MainTabBean;
import com.hh.fanliwang.network.entity.MainTaoBean;
import com.hh.fanliwang.network.entity.MainTaoWindowBean;
import com.hh.fanliwang.network.entity.MdBean;
import com.hh.fanliwang.network.entity.MineMsgNumBean;
import com.hh.fanliwang.network.entity.OpenRedPackageInfo;
import com.hh.fanliwang.network.entity.PopRedPackage;
import com.hh.fanliwang.network.entity.RewardVideoResultBean;
import com.hh.fanliwang.network.entity.ShopRedBean;
import com.hh.fanliwang.network.entity.TimeLimitBuyInfo;
import com.hh.fanliwang.network.entity.TimeTabBean;
import com.hh.fanliwang.network.entity.ad.AdDoubeReward;
import com.hh.fanliwang.utils.AdUtils;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.DialogV2Utils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.HttpUtils;
import com.hh.fanliwang.utils.RequestBindUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.TbUtils;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.CustomPopupWindow;
import com.hh.fanliwang.widget.ShopRedView;
import com.kongzue.dialog.v2.WaitDialog;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

import static com.hh.fanliwang.constant.FlagBean.MD_SLOT_DOWN_COUNT;
import static com.hh.fanliwang.constant.FlagBean.MD_SLOT_MINE_MSG_CENTER;
import static com.hh.fanliwang.constant.FlagBean.MD_SLOT_QDRK;
import static com.hh.fanliwang.constant.FlagBean.MD_SLOT_QG;
import static com.hh.fanliwang.constant.FlagBean.MD_SLOT_SEARCH_BOX;
import static com.hh.fanliwang.constant.FlagBean.MD_SLOT_WINDOW;
import static com.hh.fanliwang.constant.FlagBean.MD_TIME_TYPE_INT;
import static com.hh.fanliwang.constant.FlagBean.MD_TIME_TYPE_OUT;
import static com.hh.fanliwang.constant.FlagBean.MD_TQ;
import static com.hh.fanliwang.constant.FlagBean.MD_TYPE_1;
import static com.hh.fanliwang.constant.FlagBean.MD_TYPE_2;

/**
 * Acts as the view half of the contract: the presenter from createPresenter delivers data into the
 * overridden callbacks, and the fragment issues every request from init, pull-to-refresh and event
 * handlers.
 */
public class MainTaoFragmentV2 extends BaseFragment<TaoCounponMainPresenterV2>
        implements MainTaoCounponContractV2.View {

    /**
     * Shared request helper taken from its singleton in init; requestShopRedData checks it for
     * null because that method can be reached from callbacks.
     */
    private CommonRequest mCommonRequest;
    private HttpUtils mHttpUtils;
    private DialogRequestUtils mDialogRequestUtils;
    private DialogV2Utils mDialogV2Utils;
    @BindView(R.id.func_recycler)
    RecyclerView mFuncRecycler;
    /**
     * Icon list from the last getData result, kept so the banner's post-layout block can reapply
     * it if data arrived before the banner was measured.
     */
    private List<MainFunctionBean> funcList;
    private MainFuncAdapter mFuncAdapter;
    @BindView(R.id.iv_sign_normal)
    GifImageView mIvSignNormal;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    private List<String> mTitles;
    /**
     * Pages shown by MyPagerAdapter; showTabData clears and refills this list together with
     * mTitles, so index i in both always describes the same tab.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Banner entries from the last getData result; the banner click handler indexes into this list
     * with the clicked position, so it must stay in the same order as the URLs passed to setPages.
     */
    private List<BannerBean> bannerList;
    @BindView(R.id.iv_sign_fold)
    GifImageView mIvSignFold;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_background)
    ImageView mTabBackground;
    @BindView(R.id.layout_title_bar_normal)
    LinearLayout mTitleBarNormal;
    @BindView(R.id.layout_title_bar_fold)
    FrameLayout mTitleBarFold;
    @BindView(R.id.tv_message_normal)
    TextView mTvMessageNormal;
    @BindView(R.id.tv_message_fold)
    TextView mTvMessageFold;
    @BindView(R.id.shop_red)
    ShopRedView mShopRedView;

    /**
     * 红包
     */
    private CustomPopupWindow mRedPackagePopupWindow;
    /**
     * Adapter for the grid inside the red package popup; it is created together with the popup, so
     * both are either null or both set.
     */
    private PopRedPackageAdapter mPopRedPackageAdapter;
    /**********首次进入app开的红包，展示弹窗**********/
    private boolean IS_FIRST_OPEN_RED_PACKAGE = false;
    /**
     * 当前开的第几个红包
     */
    private int mNeedRefreshPositon = -1;


    @BindView(R.id.iv_suspension)
    ImageView mIvSuspension;
    private ViewGroup mGuideRootView;
    /**
     * Set by the login event so the post-login dialog can be shown later; loginCallbackDiaog
     * clears it only when the fragment is visible, so a hidden fragment keeps it until
     * onHiddenChanged reports it shown.
     */
    private boolean isLoginCallBackDialog;

    /**********时间买**********/
    @BindView(R.id.layout_time_limit_buy)
    RelativeLayout mTimeBuyLayout;
    @BindView(R.id.tv_hour)
    TextView mTvHour;
    @BindView(R.id.tv_minute)
    TextView mTvMinute;
    @BindView(R.id.tv_second)
    TextView mTvSecond;
    @BindView(R.id.rv_time_limit_tab)
    RecyclerView mRvTimeBuyTab;
    /**
     * Tab strip of flash-sale time slots; exactly one item carries select = true, and that item's
     * goodsList is what the goods adapter shows.
     */
    private TimeLimitBuyTabAdapter mTimeLimitBuyTabAdapter;
    @BindView(R.id.rv_time_limit_goods)
    RecyclerView mRvTimeBuyGoods;
    private TimeLimitBuyGoodsAdapter mTimeLimitBuyGoodsAdapter;
    /**
     * Handle of the running flash-sale countdown; timeDismiss disposes and clears it before each
     * new countdown, and the tick handler stops drawing once it is null.
     */
    private Disposable mTimer;
    private List<TimeTabBean> timeList;

    /**
     * Tracking descriptor with page set to MD_TQ in init, passed to the dialog helper in
     * showNewDialog.
     */
    private MdBean mdBean;
    /**
     * Guards showAdDialog so its body runs once per fragment instance.
     */
    private boolean isShowUserDialog;

    @BindView(R.id.layout_window)
    FrameLayout mWindowLayout;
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
    @BindView(R.id.iv_four_head)
    ImageView mIvFourHead;
    @BindView(R.id.iv_four_two)
    ImageView mIvFourTwo;
    @BindView(R.id.iv_four_three)
    ImageView mIvFourThree;
    @BindView(R.id.iv_four_four)
    ImageView mIvFourFour;
    /**
     * Jump targets for the window images, in the same order as the server list; skipWindow reads
     * it by index, so index 0 is the first image of whichever layout is showing.
     */
    private List<JumpTypeCommon> mWindowJumpBeans;
    /**
     * Jump target for the header image of the four-window layout, set only by setFourWindow.
     */
    private JumpTypeCommon mWindowFourHeadJump;


    /**
     * Tab descriptors from the last non-empty showTabData call; the tab-select listener reads ids
     * from it for tracking.
     */
    private List<MainTabBean> mMainTabBeans;
    private boolean guideResumeTag = true;
    /**
     * Static flag read by onHiddenChanged and onResume; whichever runs first after it is set
     * reloads the message count and clears it, so the reload happens once.
     */
    public static boolean REFRESH = false;

    @Override
    protected TaoCounponMainPresenterV2 createPresenter() {
        return new TaoCounponMainPresenterV2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_tao_v2;
    }

    @Override
    protected void init() {
        mCommonRequest = CommonRequest.getInstance();
        mHttpUtils = HttpUtils.getInstance(getBaseActivity());
        mDialogRequestUtils = DialogRequestUtils.getInstance(getActivity(), this);
        mDialogV2Utils = DialogV2Utils.getInstance(getBaseActivity());
        // The dialog helper needs the shared request object before any dialog request it makes.
        mDialogRequestUtils.setCommonRequest(mCommonRequest);
        // 查询会员入口
        mDialogRequestUtils.requestSuspension(FlagBean.PLATID_TQ, mIvSuspension);
        mTitles = new ArrayList<>();

        mdBean = new MdBean();
        mdBean.page = MD_TQ;

        // Only pull-to-refresh is used; each refresh re-runs the same full set of loads as the
        // first start.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });

        initAppBar();
        initBanner();
        initFuncRecyclerview();
        initTabLayout();
        initTimeLimitBuy();

        // The loading dialog is shown before the first requests go out.
        WaitDialog.show(getActivity(), "正在加载中");

        requestData();
        updateSignStatus();

        if (AppDefine.GUIDE_NEW_USER) {
            LogUtils.dTag("GUIDE_NEW_USER", " GUIDE_NEW_USER---");
        }

    }

    private void initTimeLimitBuy() {
        // Three columns, one per time slot; showTimeLimitBuyInfo only fills this strip when the
        // server sends exactly three slots.
        mRvTimeBuyTab.setLayoutManager(new GridLayoutManager(getBaseActivity(), 3));
        // No item animator, so swapping the select flag on two items with setData redraws them
        // without a change animation.
        mRvTimeBuyTab.setItemAnimator(null);
        mTimeLimitBuyTabAdapter = new TimeLimitBuyTabAdapter(null);
        mRvTimeBuyTab.setAdapter(mTimeLimitBuyTabAdapter);
        
        mRvTimeBuyGoods.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mTimeLimitBuyGoodsAdapter = new TimeLimitBuyGoodsAdapter(null);
        mRvTimeBuyGoods.setAdapter(mTimeLimitBuyGoodsAdapter);
        // The empty view is inflated against the goods list's parent, so an empty goodsList shows
        // the placeholder instead of a blank area.
        mTimeLimitBuyGoodsAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_time_limit_buy, (ViewGroup) mRvTimeBuyGoods.getParent(), false));
        
        // Moves the selection to the tapped slot: finds the currently selected item (falling back
        // to index 0 when none is marked), clears its flag, sets the flag on the tapped item and
        // loads that slot's goods. Tapping the slot that is already selected clears and then sets
        // the same item, so it stays selected.
        mTimeLimitBuyTabAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<TimeLimitBuyInfo.TimeInfo> data = adapter.getData();
            int selectPosition = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).select) {
                    selectPosition = i;
                    break;
                }
            }
            TimeLimitBuyInfo.TimeInfo timeInfo = (TimeLimitBuyInfo.TimeInfo) adapter.getItem(selectPosition);
            if (timeInfo != null) {
                timeInfo.select = false;
                mTimeLimitBuyTabAdapter.setData(selectPosition, timeInfo);
            }
            timeInfo = (TimeLimitBuyInfo.TimeInfo) adapter.getItem(position);
            if (timeInfo != null) {
                timeInfo.select = true;
                mTimeLimitBuyTabAdapter.setData(position, timeInfo);
                mTimeLimitBuyGoodsAdapter.setNewData(timeInfo.goodsList);
            }
        });

        mTimeLimitBuyGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommodityListBean commodityListBean = (CommodityListBean) adapter.getItem(position);
                if (commodityListBean == null) {
                    return;
                }

                // Tapping the row only starts a purchase when btnStatus is 0; other states do
                // nothing on a row tap and are handled by the button instead.
                if (commodityListBean.btnStatus == 0) {
                    requestNewPageIdMd(MD_TQ, "0", MD_SLOT_QG,
                            String.valueOf(commodityListBean.getNumIid()), MD_TYPE_2);
                    WaitDialog.show(getActivity(), "正在加载中");
                    // The goods item is passed along so showRushToBuyData can open its sendUrl
                    // once the server answers.
                    mPresenter.getRushToBuyData(HttpMap.setMainOneCommodityStatusParams(commodityListBean.sceneId,
                            commodityListBean.rightsId), commodityListBean);
                }
            }
        });

        mTimeLimitBuyGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommodityListBean commodityListBean = (CommodityListBean) adapter.getItem(position);
                if (commodityListBean == null) {
                    return;
                }

                // The button's action depends on btnStatus: 2 asks the presenter to set a
                // reminder, 0 starts the same purchase flow as a row tap, and any other value is
                // ignored.
                switch (view.getId()) {
                    case R.id.tv_btn:
                        if (commodityListBean.btnStatus == 2) {
                            requestNewPageIdMd(MD_TQ, "0", MD_SLOT_QG,
                                    "0", MD_TYPE_2);
                            WaitDialog.show(getActivity(), "正在加载中");
                            mPresenter.getRemindMe(HttpMap.setMainOneCommodityStatusParams(commodityListBean.sceneId,
                                    commodityListBean.rightsId));
                        } else if (commodityListBean.btnStatus == 0){
                            requestNewPageIdMd(MD_TQ, "0", MD_SLOT_QG,
                                    String.valueOf(commodityListBean.getNumIid()), MD_TYPE_2);
                            WaitDialog.show(getActivity(), "正在加载中");
                            mPresenter.getRushToBuyData(HttpMap.setMainOneCommodityStatusParams(commodityListBean.sceneId,
                                    commodityListBean.rightsId), commodityListBean);
                        }
                        break;
                }
            }
        });
    }

    private void initAppBar() {
        // Both title bars get top padding equal to the status bar height so their content starts
        // below the status bar.
        int statusBarHeight = Utils.getStatusBarHeight(XZApplication.getContext());
        mTitleBarNormal.setPadding(0, statusBarHeight, 0, 0);
        mTitleBarFold.setPadding(0, statusBarHeight, 0, 0);
        //监听AppBarLayout的滑动距离
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            try {
                float percent = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                // Pull-to-refresh is allowed only when the app bar is fully expanded, so a
                // downward drag on a partly collapsed header scrolls the header instead of
                // refreshing.
                if (Math.abs(verticalOffset) > 0) {
                    mRefreshLayout.setEnableRefresh(false);
                } else {
                    mRefreshLayout.setEnableRefresh(true);
                }

                // The toolbar shows above 0.15 and hides below it; at exactly 0.15 (offset -90
                // with a range of 600) neither branch runs and the toolbar keeps its state, which
                // stops it flickering at the boundary.
                if (percent > 0.15 && mToolbar.getVisibility() == View.GONE) {
                    mToolbar.setVisibility(View.VISIBLE);
                } else if (percent < 0.15 && mToolbar.getVisibility() == View.VISIBLE) {
                    mToolbar.setVisibility(View.GONE);
                }


                float percent1 = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                // Only a fully collapsed bar (percent exactly 1) switches the tabs to white text
                // on the tab background; any smaller fraction uses the red and gray scheme on no
                // background.
                if (percent1 == 1) {
                    mTabBackground.setVisibility(View.VISIBLE);
                    mTabLayout.setTextSelectColor(ColorUtils.getColor(R.color.white));
                    mTabLayout.setTextUnselectColor(ColorUtils.getColor(R.color.white_transparent_80));
                    mTabLayout.setIndicatorColor(ColorUtils.getColor(R.color.white));
                } else {
                    mTabBackground.setVisibility(View.GONE);
                    mTabLayout.setTextSelectColor(ColorUtils.getColor(R.color.red_ff3));
                    mTabLayout.setIndicatorColor(ColorUtils.getColor(R.color.red_ff3));
                    mTabLayout.setTextUnselectColor(ColorUtils.getColor(R.color.gray_333));
                }
            } catch (Exception e) {
                // Any exception in this handler hides the toolbar.
                mToolbar.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Starts all loads for the screen at once; results arrive independently through the view
     * callbacks, and getData and showError finish the refresh animation.
     */
    private void requestData() {
        mPresenter.getData();
        mPresenter.getMainTabData();
        mPresenter.getTimeLimitBuyInfo();
        mCommonRequest.requestSystemConfig();
        refreshMessage();
        // Also leads to requestShopRedData through getRelationId, so the shop panel is reloaded on
        // each refresh.
        getRelationId();
    }

    @OnClick({R.id.layout_search_normal, R.id.layout_search_fold,
            R.id.iv_sign_fold, R.id.iv_sign_normal, R.id.iv_four_head,
            R.id.iv_three_one, R.id.iv_three_two, R.id.iv_three_three,
            R.id.iv_four_one, R.id.iv_four_two, R.id.iv_four_three,
            R.id.iv_four_four, R.id.layout_message_normal, R.id.layout_message_fold,
            R.id.video_guide})
    public void onClick(View view) {
        // Tracking is sent before the fast-click check for search and message clicks, so a fast
        // double tap is still recorded twice but opens only one screen; for the sign icon the
        // tracking is inside the check.
        switch (view.getId()) {
            case R.id.video_guide:
                if (Utils.isFastClick()) {
                    Skip.skipGuideWeb(getBaseActivity());
                }
                break;
            case R.id.layout_search_normal:
            case R.id.layout_search_fold:
                requestNewPageIdMd(MD_TQ, "0", MD_SLOT_SEARCH_BOX,
                        "0", MD_TYPE_2);
                if (Utils.isFastClick()) {
                    startActivity(SearchCenterActivity.class);
                }
                break;
            case R.id.layout_message_normal:
            case R.id.layout_message_fold:
                requestNewPageIdMd(MD_TQ, "0", MD_SLOT_MINE_MSG_CENTER,
                        "0", MD_TYPE_2);
                // isAlreadyLogged decides whether the message centre opens; the tracking call
                // above runs either way.
                if (Skip.isAlreadyLogged(getActivity())) {
                    Skip.skipMsgCenter(getActivity());
                }
                break;
            case R.id.iv_sign_fold:
            case R.id.iv_sign_normal:
                if (Utils.isFastClick()) {
                    requestNewPageIdMd(MD_TQ, "0", MD_SLOT_QDRK,
                            "0", MD_TYPE_2);
                    if (!UserSession.isLogin()) {
                        Skip.skipLoginPage(getActivity());
                        return;
                    }
                    //签到
                    Skip.skipWebSign(getActivity());
                }
                break;
            // Header image of the four-window layout; it jumps only when setFourWindow has stored
            // a target.
            case R.id.iv_four_head:
                requestNewPageIdMd(MD_TQ, "0", MD_SLOT_WINDOW,
                        "1", MD_TYPE_2);
                if (mWindowFourHeadJump != null) {
                    skipConfig(CommonRequestBean.getJumpBean(mWindowFourHeadJump));
                }
                break;
            // The three-window images map to jump indices 0, 1 and 2; the string sent with
            // tracking is a per-image slot value and differs from the index.
            case R.id.iv_three_one:
                requestNewPageIdMd(MD_TQ, "0", MD_SLOT_WINDOW,
                        "6", MD_TYPE_2);
                skipWindow(0);
                break;
            case R.id.iv_three_two:
                requestNewPageIdMd(MD_TQ, "0", MD_SLOT_WINDOW,
                        "7", MD_TYPE_2);
                skipWindow(1);
                break;
            case R.id.iv_three_three:
                requestNewPageIdMd(MD_TQ, "0", MD_SLOT_WINDOW,
                        "8", MD_TYPE_2);
                skipWindow(2);
                break;
            // The four-window images map to jump indices 0 to 3; the tracking values are not in
            // index order, for example the second image sends "4" and the third sends "3".
            case R.id.iv_four_one:
                requestNewPageIdMd(MD_TQ, "0", MD_SLOT_WINDOW,
                        "2", MD_TYPE_2);
                skipWindow(0);
                break;
            case R.id.iv_four_two:
                requestNewPageIdMd(MD_TQ, "0", MD_SLOT_WINDOW,
                        "4", MD_TYPE_2);
                skipWindow(1);
                break;
            case R.id.iv_four_three:
                requestNewPageIdMd(MD_TQ, "0", MD_SLOT_WINDOW,
                        "3", MD_TYPE_2);
                skipWindow(2);
                break;
            case R.id.iv_four_four:
                requestNewPageIdMd(MD_TQ, "0", MD_SLOT_WINDOW,
                        "5", MD_TYPE_2);
                skipWindow(3);
                break;
            default:
                break;
        }
    }

    private void initTabLayout() {
        // Only sends tracking on tab selection; the ViewPager linked in showTabData does the page
        // switching itself.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    requestNewPageIdMd(MD_TQ, "0", 0,
                            "0", MD_TYPE_2);
                } else if (position == 1) {
                    requestNewPageIdMd(MD_TQ, "1", 0,
                            "0", MD_TYPE_2);
                } else {
                    // For positions from 2 up, the id is read from mMainTabBeans at position - 2;
                    // the size check keeps that index in range, so with 5 beans position 6 reads
                    // index 4 and position 7 sends nothing.
                    if (mMainTabBeans != null && mMainTabBeans.size() > position - 2) {
                        requestNewPageIdMd(MD_TQ, mMainTabBeans.get(position - 2).id, 0,
                                "0", MD_TYPE_2);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }

        });
    }

    private void initFuncRecyclerview() {
        // Five icons per row.
        mFuncRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mFuncAdapter = new MainFuncAdapter(R.layout.adapter_main_two_up_down);
        mFuncRecycler.setAdapter(mFuncAdapter);

        // An icon whose content is "countdown_video" starts the reward video flow; any other icon
        // (or a null item) goes through skipConfig with a request built from the icon. Tracking at
        // the end records position + 1, so the first icon is slot 1, unless an early return
        // stopped the flow.
        mFuncAdapter.setOnItemClickListener((adapter, view, position) -> {

            MainFunctionBean functionBean = (MainFunctionBean) adapter.getItem(position);

            if (functionBean != null && StringUtils.equals("countdown_video", functionBean.getContent())) {
                if (!Utils.isFastClick()) {
                    return;
                }
                if (!UserSession.isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }


                // If the cell's text no longer equals the icon title (for example while it shows a
                // countdown), the tap is ignored; when the view can't be found the check is
                // skipped and the flow continues.
                View needView = adapter.getViewByPosition(mFuncRecycler, position, R.id.text);
                if (needView != null) {
                    TextView tv = (TextView) needView;
                    if (!StringUtils.equals(functionBean.getTitle(), tv.getText().toString())) {
                        return;
                    }
                }

                // Three network steps are chained: fetch the ad config for the icon, play the
                // reward video, then on close claim the reward with the requestId from the first
                // step.
                mHttpUtils.getRewardVideoAdByIcon(new UserBaseObserver<AdDoubeReward>(getBaseActivity()) {
                    @Override
                    public void onSuccess(AdDoubeReward result) {
                        if (result == null) {
                            return;
                        }

                        // Without a requestId the reward can't be claimed later, so the video
                        // isn't loaded at all.
                        if (StringUtils.isEmpty(result.requestId) || result.content == null) {
                            return;
                        }

                        AdDoubeReward.Info info = result.content;
                        // rewardAmount arrives as text and is parsed into an int here.
                        AdUtils.loadRewardVideoAd(getBaseActivity(), info.adId, info.rewardName, Integer.parseInt(info.rewardAmount), new OnRewardVideoListener() {
                            @Override
                            public void onVideoComplete() {

                            }

                            @Override
                            public void onAdClose() {
                                // The close handler also passes through the fast-click gate, and
                                // it stops if the activity was destroyed while the video played,
                                // since the follow-up request and dialog need a live activity.
                                if (!Utils.isFastClick()) {
                                    return;
                                }

                                if (getBaseActivity().isDestroyed()) {
                                    return;
                                }

                                mHttpUtils.getDoubleRewardByAd(result.requestId, new UserBaseObserver<RewardVideoResultBean>(getBaseActivity()) {
                                    @Override
                                    public void onFailure(String msg, boolean flag) {

                                    }

                                    @Override
                                    public void onSuccess(RewardVideoResultBean rewardVideoResultBean) {


                                        if (rewardVideoResultBean == null) {
                                            return;
                                        }


                                        // Only busType 0 is acted on: its json payload is turned
                                        // into a DialogInfo and tagged with the home page for
                                        // tracking.
                                        if (rewardVideoResultBean.busType == 0) {

                                            if (StringUtils.isEmpty(rewardVideoResultBean.json)) {
                                                return;
                                            }
                                            DialogInfo dialogInfo = (new Gson()).fromJson(rewardVideoResultBean.json, DialogInfo.class);

                                            MdBean mdBean = new MdBean();
                                            mdBean.page = FlagBean.MD_TQ;
                                            dialogInfo.mdBean = mdBean;

                                            // Dialog type 0 first copies the returned time onto
                                            // the countdown icon, then shows the countdown red
                                            // package dialog; closing that dialog's own reward
                                            // video claims a further reward through
                                            // getDoubleReward.
                                            if (dialogInfo.type == 0) {
                                                updateIcon(rewardVideoResultBean.time);
                                                CountDownRedPackageDialog countDownRedPackageDialog = CountDownRedPackageDialog.newInstance(dialogInfo);
                                                countDownRedPackageDialog.setOnDialogDismissListener(new MyOnDialogListener() {
                                                    @Override
                                                    public void onRewardVideoClose(String requestId) {
                                                        getDoubleReward(requestId);
                                                    }

                                                    @Override
                                                    public void onDismiss() {

                                                    }
                                                });
                                                countDownRedPackageDialog.show(getBaseActivity().getFragmentManager(), "CountDownRedPackageDialog");
                                            }

                                            return;
                                        }

                                    }
                                });
                            }
                        });

                    }

                    @Override
                    public void onFailure(String msg, boolean flag) {

                    }
                });
            } else {
                skipConfig(CommonRequestBean.getIconRequestBean(functionBean));
            }

            requestNewMd(FlagBean.MD_TQ, FlagBean.MD_PAGEID_TQ_JX, FlagBean.MD_SLOT_ICON,
                    position + 1, FlagBean.MD_TYPE_2);

        });
    }

    /**
     * 更新倒计时
     */
    private void updateIcon(long time) {


        // Walks the icon list to the first "countdown_video" entry, writes the time into it and
        // redraws only that item; later entries with the same content are not touched, and nothing
        // happens when none exists.
        List<MainFunctionBean> data = mFuncAdapter.getData();
        int index = 0;
        while (index < data.size()) {
            MainFunctionBean functionBean = data.get(index);
            if (StringUtils.equals("countdown_video", functionBean.getContent())) {
                functionBean.setUseTime(time);
                LogUtils.dTag("倒计时", " position " + index + " - " + functionBean.getTitle());
                // recycler() is called before setData so the adapter restarts the item's countdown
                // from the new time; the same pair is used in showRedPackageData and setFunBean.
                mFuncAdapter.recycler();
                mFuncAdapter.setData(index, functionBean);
                break;
            }
            index++;
        }
    }

    private void initBanner() {
        // Configures a five-second autoplay banner that users can swipe; a click is tracked with
        // the entry id and then routed through skipConfig.
        mBanner.setBannerStyle(1)//设置banner
                .setViewPagerIsScroll(true)//设置手指是否能滑动
                .setAutoPlay(true)//设置自动轮播
                .setIndicatorGravity(17)//指示器居中
                .setDelayTime(5000)
                .setIndicatorGravity(6)
                .setOnBannerClickListener(position -> {
                    // The click position is used directly as an index into bannerList, which
                    // matches the order setBannerData used to build the page URLs.
                    if (bannerList != null && bannerList.size() > 0) {
                        BannerBean bannerBean = bannerList.get(position);
                        requestNewMd(FlagBean.MD_TQ, FlagBean.MD_PAGEID_TQ_JX, FlagBean.MD_SLOT_BANNER,
                                bannerBean.id, FlagBean.MD_TYPE_2);
                        skipConfig(CommonRequestBean.getBannerRequestBean(bannerBean));
                    }
                });

        // The height can only be set after layout, when the measured width is known; it keeps a
        // 710 by 260 ratio, so a width of 1080 gives 1080 * 260 / 710 = 395 after integer
        // division.
        mBanner.post(() -> {
            // The view can be gone by the time the posted block runs, so the block returns instead
            // of touching it.
            if (mBanner == null) {
                return;
            }
            int mBannerHeight = mBanner.getMeasuredWidth() * 260 / 710;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
            params.height = mBannerHeight;
            mBanner.setLayoutParams(params);
            //添加banner和icon数据
            if (bannerList != null && bannerList.size() > 0) {
                setBannerData(bannerList);
            }
            if (funcList != null && funcList.size() > 0) {
                setFunBean(funcList);
            }


        });
    }

    private void setFunBean(List<MainFunctionBean> list) {
        // A non-empty list shows and refills the grid, unless VERSION_REVIEW is set, in which case
        // the grid is left as it is; a null or empty list hides it.
        if (list != null && list.size() > 0) {
            if (AppDefine.VERSION_REVIEW) {
                return;
            }
            mFuncRecycler.setVisibility(View.VISIBLE);
            mFuncAdapter.recycler();
            mFuncAdapter.setNewData(list);
        } else {
            mFuncRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the URL list in the same order as the entries; a URL without "http" in it, such as
     * one starting with two slashes, gets "https:" put in front.
     */
    private void setBannerData(List<BannerBean> list) {
        if (list != null && list.size() > 0) {
            mBanner.setVisibility(View.VISIBLE);
            List<String> netList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String imgUrl = list.get(i).photoUrl;
                if (!imgUrl.contains("http")) {
                    imgUrl = "https:" + imgUrl;
                }
                netList.add(imgUrl);
            }
            // setPages replaces the pages and start() restarts the rotation, so each new result
            // fully replaces the previous banner.
            mBanner.setPages(netList, () -> new MainBannerCardViewHolder()).start();
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for fresh red package data every time, but builds the popup and its adapter only on the
     * first call; later calls reuse them.
     */
    private void showRedPackagePop() {
        LogUtils.dTag("倒计时", "mNeedRefreshPositon " + mNeedRefreshPositon);
        mPresenter.getRedPackageData(getBaseActivity());
        if (mRedPackagePopupWindow == null) {
            mRedPackagePopupWindow = new CustomPopupWindow.Builder()
                    .setContext(getContext())
                    .setwidth(WindowManager.LayoutParams.MATCH_PARENT)
                    .setheight(WindowManager.LayoutParams.WRAP_CONTENT)
                    .setContentView(R.layout.pop_red_package)
                    .setOutSideCancel(true)
                    .setFocusable(true)
                    .setAnimationStyle(R.style.PopRedPackageStyle)
                    .builder();
            RecyclerView recyclerView = (RecyclerView) mRedPackagePopupWindow.getItemView(R.id.recyclerView);
            // Five packages per row; change animations are turned off so replacing a single opened
            // package redraws in place.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            mPopRedPackageAdapter = new PopRedPackageAdapter(null);
            recyclerView.setAdapter(mPopRedPackageAdapter);

            // Only unopened packages (status 0) send an open request with their pos, key and uuid;
            // the tapped position is stored first so the refreshed data can replace that one cell.
            // Tracking is sent for any tap that passes the fast-click gate.
            mPopRedPackageAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (Utils.isFastClick()) {
                    PopRedPackage popRedPackage = (PopRedPackage) adapter.getItem(position);
                    if (popRedPackage == null) {
                        return;
                    }

                    if (popRedPackage.status == 0) {
                        mNeedRefreshPositon = position;
                        Map<String, String> params = new HashMap<>();
                        params.put("pos", popRedPackage.pos);
                        params.put("key", popRedPackage.key);
                        params.put("uuid", popRedPackage.uuid);
                        mPresenter.openRedPackage(getBaseActivity(), params, position);
                    }

                    requestNewPageIdMd(MD_TQ, "0", MD_SLOT_DOWN_COUNT,
                            "0", MD_TYPE_2);
                }

            });
            // Dismissing the popup resets the adapter's timers and clears the pending position, so
            // the next data load refills the whole grid.
            mRedPackagePopupWindow.setOnDismissListener(() -> {
                mPopRedPackageAdapter.recycler();
                mNeedRefreshPositon = -1;
            });

        }

    }

    /**
     * Single entry point for navigation from banners, icons and windows; the fragment is passed so
     * the target can reply to it.
     */
    private void skipConfig(CommonRequestBean requestBean) {
        Skip.skipConfig(mCommonRequest, getActivity(), this, requestBean);
    }

    /**
     * 显示顶部标题
     */
    @Override
    public void showTabData(List<MainTabBean> list) {
        // An empty or null list leaves the current tabs unchanged; otherwise titles and pages are
        // rebuilt from scratch and a new adapter is attached, so the pager never mixes old and new
        // pages.
        if (list != null && list.size() > 0) {
            mMainTabBeans = list;
            mTitles.clear();
            mFragments.clear();
            for (int i = 0; i < list.size(); i++) {
                MainTabBean item = list.get(i);
                mTitles.add(item.name);
                mFragments.add(TaoCouponTwoFragment.newInstance(item.type));
            }
            // The child fragment manager ties the tab fragments to this fragment's lifecycle.
            MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
            mVp.setAdapter(adapter);
            mTabLayout.setViewPager(mVp);

        }
    }

    @Override
    public void showRedPackageData(List<PopRedPackage> data) {


        // Empty data is ignored before any state changes, so IS_FIRST_OPEN_RED_PACKAGE is not
        // cleared in that case.
        if (data == null || data.isEmpty()) {
            return;
        }
        //开红包后 更新单个数据
        if (mPopRedPackageAdapter != null && mRedPackagePopupWindow != null) {
            // With no pending position the whole list is shown, but only on the first open; after
            // an open, only the tapped index is replaced, read from the new data at that same
            // index.
            if (mNeedRefreshPositon == -1) {
                //首次进入 显示红包弹窗
                if (IS_FIRST_OPEN_RED_PACKAGE) {
                    mPopRedPackageAdapter.setNewData(data);
                    mRedPackagePopupWindow.showAsDropDown(mFuncRecycler, Gravity.BOTTOM, 0, 0);
                }


            } else {
                //点开红包 当前页面刷新当前点击的条目数据
                mPopRedPackageAdapter.setData(mNeedRefreshPositon, data.get(mNeedRefreshPositon));
            }

        }

        //多个红包中最小的倒计时开启一个功能
        List<Long> list = new ArrayList<>();
        // Gathers the remaining time of every package with status 1.
        for (PopRedPackage next : data) {
            if (next.status == 1) {
                list.add(next.remainTime);
            }
        }

        //红包倒计时都存在的时候 取最小同步到icon上
        if (list.size() == data.size()) {
            long min = Collections.min(list);

            //更新Icon
            List<MainFunctionBean> beans = mFuncAdapter.getData();

            int b = 0;
            while (b < beans.size()) {
                MainFunctionBean functionBean = beans.get(b);
                if (StringUtils.equals("countdown_video", functionBean.getContent())) {
                    functionBean.setUseTime(min);
                    LogUtils.dTag("倒计时", " position " + b + " - " + functionBean.getTitle());
                    mFuncAdapter.recycler();
                    mFuncAdapter.setData(b, functionBean);
                    break;
                }
                b++;
            }
        }

        // Cleared after any non-empty result, so later loads never open the popup by themselves.
        IS_FIRST_OPEN_RED_PACKAGE = false;

    }

    @Override
    public void showOpenRedPackageInfo(OpenRedPackageInfo openRedPackageInfo, int localTag) {

        // A null result skips both the dialog and the data reload.
        if (openRedPackageInfo == null) {
            return;
        }

        MdBean mdBean = new MdBean();
        mdBean.page = MD_TQ;
        // Shows the dialog described by the server; when the user closes a reward video inside it
        // with a non-empty request id, the reward is claimed through getDoubleReward.
        mDialogRequestUtils.showDialogPlatId(openRedPackageInfo.object, new DialogCallback() {
            @Override
            public void onRewardVideoClose(String requestId) {
                super.onRewardVideoClose(requestId);
                if (!StringUtils.isEmpty(requestId)) {
                    getDoubleReward(requestId);
                }
            }
        }, mdBean);

        // The reload comes back through showRedPackageData, where the stored mNeedRefreshPositon
        // makes it replace only the opened package.
        mPresenter.getRedPackageData(getBaseActivity());
    }

    /**
     * 显示首页数据
     */
    @Override
    public void getData(MainTaoBean bean) {
        // The refresh animation ends whether or not data arrived; a null bean leaves every section
        // as it was.
        mRefreshLayout.finishRefresh();
        if (bean != null) {
            bannerList = bean.bannerList;
            funcList = bean.iconVOList;
            // timeList keeps its old value when the result has no flashSale block.
            if(bean.flashSale != null){
                timeList = bean.flashSale.flashSaleSceneList;
            }
            setBannerData(bannerList);
            setFunBean(funcList);
            setWindowBean(bean.window);
        }
    }

    /**
     * 显示四窗口/三窗口 广告图
     */
    private void setWindowBean(MainTaoWindowBean window) {
        // With VERSION_REVIEW set, the window block is never filled or shown.
        if (AppDefine.VERSION_REVIEW) {
            return;
        }
        if (window != null) {
            List<MainTaoWindowBean.MainWindowBeans> windowList = window.windowList;
            if (windowList != null && windowList.size() > 0) {
                mWindowLayout.setVisibility(View.VISIBLE);
                // 300 selects the three-image layout and 400 the four-image layout; for other
                // types the container is shown but neither layout is changed.
                if (window.type == 300) {
                    //三窗口
                    setThreeWindow(windowList);
                } else if (window.type == 400) {
                    //四窗口
                    setFourWindow(window);
                }
            }
        } else {
            mWindowLayout.setVisibility(View.GONE);
        }
    }

    private void setThreeWindow(List<MainTaoWindowBean.MainWindowBeans> windowList) {
        // Requires exactly three entries; any other count hides the whole window block. The jump
        // list is rebuilt so its indices match the three images.
        if (windowList != null && windowList.size() == 3) {
            mWindowFour.setVisibility(View.GONE);
            mWindowThree.setVisibility(View.VISIBLE);
            mWindowJumpBeans = new ArrayList<>();
            for (int i = 0; i < windowList.size(); i++) {
                mWindowJumpBeans.add(windowList.get(i).jumpTypeCommon);
            }
            GlideUtils.loadRoundImage(getActivity(), windowList.get(0).imgUrl,
                    6, mIvThreeOne);
            GlideUtils.loadRoundImage(getActivity(), windowList.get(1).imgUrl,
                    6, mIvThreeTwo);
            GlideUtils.loadRoundImage(getActivity(), windowList.get(2).imgUrl,
                    6, mIvThreeThree);
        } else {
            LogUtils.d("图片必须为3个");
            mWindowLayout.setVisibility(View.GONE);
        }
    }

    private void setFourWindow(MainTaoWindowBean window) {
        if (window != null) {
            List<MainTaoWindowBean.MainWindowBeans> windowList = window.windowList;
            // Requires exactly four entries; any other count hides the block, while a null window
            // leaves everything unchanged. The jump list is rebuilt in image order so skipWindow's
            // indices 0 to 3 match the images.
            if (windowList != null && windowList.size() == 4) {
                mWindowFour.setVisibility(View.VISIBLE);
                mWindowThree.setVisibility(View.GONE);
                mWindowJumpBeans = new ArrayList<>();
                for (int i = 0; i < windowList.size(); i++) {
                    mWindowJumpBeans.add(windowList.get(i).jumpTypeCommon);
                }
                GlideUtils.loadRoundImage(getActivity(), windowList.get(0).imgUrl,
                        6, mIvFourOne);
                GlideUtils.loadRoundImage(getActivity(), windowList.get(1).imgUrl,
                        6, mIvFourTwo);
                GlideUtils.loadRoundImage(getActivity(), windowList.get(2).imgUrl,
                        6, mIvFourThree);
                GlideUtils.loadRoundImage(getActivity(), windowList.get(3).imgUrl,
                        6, mIvFourFour);
                GlideUtils.loadImage(getActivity(), mIvFourHead,
                        window.headImgUrl);
                mWindowFourHeadJump = window.jumpTypeCommon;
                // The background colour is applied only when it's non-blank; otherwise the
                // previous background stays. Color.parseColor takes strings such as "#RRGGBB".
                if (!StringUtils.isTrimEmpty(window.bgColor)) {
                    mWindowFourBg.setBackgroundColor(Color.parseColor(window.bgColor));
                }
            } else {
                LogUtils.d("图片必须为4个");
                mWindowLayout.setVisibility(View.GONE);
            }
        }
    }

    private void getDoubleReward(String requestId) {

        // Claims the reward for a finished video by its request id; the result is only logged and
        // no UI changes, and failures are ignored.
        mHttpUtils.getDoubleRewardByAd(requestId, new UserBaseObserver<RewardVideoResultBean>(getBaseActivity()) {
            @Override
            public void onFailure(String msg, boolean flag) {

            }

            @Override
            public void onSuccess(RewardVideoResultBean rewardVideoResultBean) {

                LogUtils.d("奖励2--" + rewardVideoResultBean);

                if (rewardVideoResultBean == null) {
                    return;
                }

                LogUtils.d("奖励2--" + rewardVideoResultBean.rewardAmount);
            }
        });
    }

    /**
     * 淘宝授权返回数据
     */
    private void getRelationId() {

        // Logged-out users go straight to the shop panel load; logged-in users first have their
        // binding checked.
        if (UserSession.isLogin()) {
            mCommonRequest.isBindRelationId(getActivity(), new RequestBindUtils.CallBack() {
                @Override
                public void isRelationId(BindRelationIdBean data) {
                    super.isRelationId(data);
                    if (data != null) {
                        //未绑定
                        if (!data.getBinding()) {
                            if (mShopRedView != null) {
                                mShopRedView.setTbAuthorize();
                                mShopRedView.setVisibility(View.VISIBLE);
                                mShopRedView.setOnTaoBaoAuthorizeListener(() -> {
                                    mCommonRequest.requestRelationIdCallBack(getActivity(), MainTaoFragmentV2.this, 1, new RequestBindUtils.CallBack() {
                                        @Override
                                        public void getRelationIdSuccess() {
                                            super.getRelationIdSuccess();
                                            requestShopRedData();
                                        }
                                    });
                                });
                            }
                        } else {
                            // A bound user, or a null check result, loads the panel data directly.
                            requestShopRedData();
                        }
                    } else {
                        requestShopRedData();
                    }
                }

            });


        } else {
            requestShopRedData();
        }
    }

    /**
     * 获取店铺收藏及积分详情
     */

    private void requestShopRedData() {
        // Callbacks can reach this before init has set the helper, so it returns when the helper
        // is missing.
        if (mCommonRequest == null) {
            return;
        }
        mCommonRequest.getShopRedData(new ShopRedCallback() {
            @Override
            public void onSuccess(ShopRedBean item) {
                if (mShopRedView == null)
                    return;
                // The panel gets a callback that repeats this request, so it can reload its own
                // data after the user acts on it.
                mShopRedView.setData(getActivity(), item, new ShopRedCallback() {
                    @Override
                    public void refreshData() {
                        super.refreshData();
                        //刷新店铺收藏及积分数据
                        requestShopRedData();
                    }
                });
            }

            @Override
            public void onFailure() {
                //获取店铺收藏及积分详情 联网失败不显示店铺收藏及积分
                if (mShopRedView != null) {
                    mShopRedView.setVisibility(View.GONE);
                }
            }

        });

    }

    @Override
    public void showTimeLimitBuyInfo(TimeLimitBuyInfo timeLimitBuyInfo) {
        // No slots hides the whole flash-sale block and skips the countdown.
        if (timeLimitBuyInfo == null || timeLimitBuyInfo.timeList == null || timeLimitBuyInfo.timeList.isEmpty()) {
            mTimeBuyLayout.setVisibility(View.GONE);
            return;
        }

        mTimeBuyLayout.setVisibility(View.VISIBLE);
        // The countdown starts before the slot-count check, so it runs even when the tabs are not
        // filled.
        doCountDownTimer(timeLimitBuyInfo.remainTime);

        List<TimeLimitBuyInfo.TimeInfo> timeList = timeLimitBuyInfo.timeList;
        // Only exactly three slots are handled; with any other count the tab strip and goods keep
        // their previous data.
        if (timeList.size() != 3) {
            return;
        }

        // Picks the slot to select: all three at status 0 selects the first, all three at status 2
        // selects the last, and otherwise the first slot with status 1 is selected. A mix with no
        // status 1, such as 0, 2, 2, selects none, and the goods list keeps its old data.
        if (timeList.get(0).sceneStatus == 0
                && timeList.get(1).sceneStatus == 0
                && timeList.get(2).sceneStatus == 0) {
            timeList.get(0).select = true;
        } else if (timeList.get(0).sceneStatus == 2
                && timeList.get(1).sceneStatus == 2
                && timeList.get(2).sceneStatus == 2) {
            timeList.get(2).select = true;
        } else {
            for (int i = 0; i < timeList.size(); i++) {
                TimeLimitBuyInfo.TimeInfo timeInfo = timeList.get(i);
                if (timeInfo.sceneStatus == 1) {
                    timeInfo.select = true;
                    break;
                }
            }
        }

        // Loads the goods of the slot chosen above; at most one slot is marked, so the loop stops
        // at the first match.
        Iterator<TimeLimitBuyInfo.TimeInfo> iterator = timeList.iterator();
        while (iterator.hasNext()) {
            TimeLimitBuyInfo.TimeInfo timeInfo = iterator.next();
            if (timeInfo.select) {
                mTimeLimitBuyGoodsAdapter.setNewData(timeInfo.goodsList);
                break;
            }
        }

        // The tab strip gets the list after the select flag is set, so the chosen slot draws as
        // selected.
        mTimeLimitBuyTabAdapter.setNewData(timeList);
    }

    @Override
    public void showRushToBuyData(Object result, CommodityListBean commodityListBean) {
        // A successful purchase call reloads the flash-sale block so button states update, and
        // opens the item's sendUrl when it's not blank.
        mPresenter.getTimeLimitBuyInfo();
        if (!StringUtils.isTrimEmpty(commodityListBean.sendUrl)) {
            TbUtils.getInstance().skipTicket(getActivity(), commodityListBean.sendUrl);
        }
    }

    /**
     * Reads mFragments and mTitles directly, so both must only change together and be followed by
     * a new adapter, as showTabData does.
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
    }

    @Override
    public void showNetworkErrorView() {

    }

    /**
     * 显示消息数量
     */
    @Override
    public void showMineMsgNum(MineMsgNumBean data) {

        // A null result, an empty count or "0" hides both badges.
        if (data == null || StringUtils.isEmpty(data.getMessageCenter()) || StringUtils.equals("0", data.getMessageCenter())) {
            mTvMessageNormal.setVisibility(View.GONE);
            mTvMessageFold.setVisibility(View.GONE);
            return;
        }
        // Counts longer than one character, such as "12", use the wide badge background; a single
        // digit such as "5" uses the round one. Both title bars always show the same value.
        if (data.getMessageCenter().length() > 1) {
            mTvMessageNormal.setBackgroundResource(R.drawable.bg_homepage_message_long);
            mTvMessageFold.setBackgroundResource(R.drawable.bg_homepage_message_long);
        } else {
            mTvMessageNormal.setBackgroundResource(R.drawable.bg_homepage_message);
            mTvMessageFold.setBackgroundResource(R.drawable.bg_homepage_message);
        }
        mTvMessageNormal.setText(data.getMessageCenter());
        mTvMessageNormal.setVisibility(View.VISIBLE);
        mTvMessageFold.setText(data.getMessageCenter());
        mTvMessageFold.setVisibility(View.VISIBLE);


    }

    /**
     * Emits ticks 0 to time, one per second starting at once, so time + 1 values in all: for time
     * = 3 the display counts 3, 2, 1, 0. The stream is bound to the fragment's DESTROY event and
     * delivers on the main thread.
     */
    private void doCountDownTimer(long time) {
        timeDismiss();//关闭或清空上次倒计时
        mTimer = Observable.intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (mTimer == null || mTvHour == null || mTvMinute == null || mTvSecond == null) {
                        return;
                    }
                    // Seconds left on this tick. Example: time = 3725 and aLong = 0 gives
                    // secondsLeft = 3725, which shows 01:02:05. Hours are not capped at 24, so 100
                    // or more hours prints three digits.
                    long secondsLeft = time - aLong;
                    long hour = secondsLeft / 3600;
                    // Subtract whole hours, then take whole minutes. For secondsLeft = 3725:
                    // (3725 - 3600) / 60 = 2, and the second is 3725 - 3600 - 120 = 5.
                    long minute = (secondsLeft-3600*hour) / 60;
                    long second = secondsLeft - 3600 * hour - 60 * minute;
                    mTvHour.setText(String.format("%02d", hour));
                    mTvMinute.setText(String.format("%02d", minute));
                    mTvSecond.setText(String.format("%02d", second));

                    // At zero the flash-sale data is fetched again; showTimeLimitBuyInfo then
                    // starts a new countdown from the new remainTime.
                    if (secondsLeft == 0) {
                        mPresenter.getTimeLimitBuyInfo();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MessageEvent event) {
        // Handles app-wide events on the main thread; login and logout reload the data that
        // depends on the user, and sign-in success only redraws the sign icons.
        switch (event.getCode()) {
            // 登录回调
            case MessageEvent.LOGIN_CALLBACK:
                // The flag is set before the reloads so loginCallbackDiaog, called below, can show
                // the post-login dialog right away when the fragment is visible.
                isLoginCallBackDialog = true;
                if (mCommonRequest != null) {
                    // Both helpers are reset before their data is requested again, so state from
                    // the previous session is dropped.
                    mCommonRequest.recyler();
                }
                if (mDialogRequestUtils != null) {
                    mDialogRequestUtils.recycler();
                    mDialogRequestUtils.requestSuspension(FlagBean.PLATID_TQ, mIvSuspension);
                }
                mPresenter.getData();
                loginCallbackDiaog();
                getRelationId();
                updateSignStatus();
                refreshMessage();
                break;
            case MessageEvent.LOGIN_OUT:
                mPresenter.getData();
                getRelationId();
                mDialogRequestUtils.requestSuspension(FlagBean.PLATID_TQ, mIvSuspension);
                updateSignStatus();
                refreshMessage();
                break;
            case MessageEvent.SIGN_IN_SUCCESS:
                // The sign state is saved and the icons redrawn only when both icon views exist.
                if (mIvSignNormal != null && mIvSignFold != null) {
                    UserSession.setHasSignToday(true);
                    updateSignStatus();
                }
                break;
            // 首页授权淘宝（成功授权回调）
            case 1136:
                // Event code 1136 reloads the shop panel, bringing it out of its authorisation
                // state.
                requestShopRedData();
                break;
            default:
                break;
        }
    }


    private void loginCallbackDiaog() {
        // Runs only when a login is pending and the fragment is visible; the flag is cleared first
        // so the dialog shows once per login.
        if (isLoginCallBackDialog && !isHidden()) {
            isLoginCallBackDialog = false;
            showNewDialog();
        }
    }

    @Override
    public void showAdDialog() {
        super.showAdDialog();
        // The flag is set before the login check, so this runs at most once per fragment instance.
        // A user who logs in later reaches showNewDialog through LOGIN_CALLBACK instead.
        if (isShowUserDialog) return;
        isShowUserDialog = true;

        if (!UserSession.isLogin()) {
            return;
        }
        showNewDialog();
    }

    private void showNewDialog() {
        // No dialog request is made while GUIDE_NEW_USER is set.
        if (AppDefine.GUIDE_NEW_USER) {
            return;
        }
        // Asks the dialog helper for the server's home dialog, passing the home tracking
        // descriptor.
        mDialogRequestUtils.requestUrl("", new DialogCallback() {
            @Override
            public void mainDialogDismiss() {
                super.mainDialogDismiss();
            }
        }, mdBean);
    }

    private void timeDismiss() {
        // Safe to call repeatedly: after the first dispose the field is null and later calls do
        // nothing.
        if (mTimer != null) {
            mTimer.dispose();
            mTimer = null;
        }
    }

    private void updateSignStatus() {
        // The static GIF icon is used once the user has signed today and the animated one
        // otherwise; both title bars always match.
        if (UserSession.isHasSignToday()) {
            mIvSignNormal.setImageResource(R.drawable.icon_main_tao_sign_unable);
            mIvSignFold.setImageResource(R.drawable.icon_main_tao_sign_unable);
        } else {
            mIvSignNormal.setImageResource(R.drawable.gif_main_tao_sign);
            mIvSignFold.setImageResource(R.drawable.gif_main_tao_sign);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult---" + requestCode + "---" + resultCode);
        // Request code 1 matches the 1 passed to requestRelationIdCallBack.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            //刷新淘宝授权状态
            mCommonRequest.getRelationIdState();
        }
    }

    /**
     * 刷新消息数量
     */
    private void refreshMessage() {
        // Logged-in users get a fresh count through showMineMsgNum; logged-out users have both
        // badges hidden right away.
        if (UserSession.isLogin()) {
            mPresenter.getMineMsgNum();
        } else {
            mTvMessageNormal.setVisibility(View.GONE);
            mTvMessageFold.setVisibility(View.GONE);
        }

    }

    @Override
    protected boolean useEventBus() {
        // Registers this fragment for the events handled in onRefreshEvent.
        return true;
    }

    /**
     * 切换首页会调用fragment 显示/隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Checked on both showing and hiding, so a refresh request set while the fragment was
        // hidden is handled on the next change.
        if (REFRESH) {
            refreshMessage();
            REFRESH = false;
        }
        // Showing sends the time-in tracking event plus a page view and retries a pending
        // post-login dialog; hiding sends the time-out event.
        if (!hidden) {
            if (AppDefine.GUIDE_NEW_USER) {
                LogUtils.dTag("GUIDE_NEW_USER", " GUIDE_NEW_USER---");
            }
            requestTimeMd(FlagBean.MD_TQ, 0, MD_TIME_TYPE_INT);
            //首页日志
            requestNewMd(FlagBean.MD_TQ, 0, 0, 0L, MD_TYPE_1);
            loginCallbackDiaog();
        } else {
            requestTimeMd(MD_TQ, 0, MD_TIME_TYPE_OUT);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (REFRESH) {
            refreshMessage();
            REFRESH = false;
        }
        if (AppDefine.GUIDE_NEW_USER && guideResumeTag && mGuideRootView == null) {
            LogUtils.dTag("GUIDE_NEW_USER", " GUIDE_NEW_USER---");
        }
        // The host must be MainActivity; tracking is sent only while its pager is on the first
        // page, so resuming with another page showing records nothing for this screen.
        if (((MainActivity) getActivity()).getCurrentPagerIndex() == 0) {
            requestTimeMd(MD_TQ, 0, MD_TIME_TYPE_INT);
            //首页日志
            requestNewMd(FlagBean.MD_TQ, 0, 0, 0L, MD_TYPE_1);
        }


    }

    @Override
    public void onPause() {
        // Mirrors onResume: the time-out event is sent only when the first page is current, before
        // the base pause runs.
        if (((MainActivity) getActivity()).getCurrentPagerIndex() == 0) {
            requestTimeMd(MD_TQ, 0, MD_TIME_TYPE_OUT);
        }
        super.onPause();
    }

    @Override
    public void showError(String msg, boolean isNetworkError) {
        // Only stops the refresh animation; the sections keep whatever they showed before.
        mRefreshLayout.finishRefresh();
    }

    public void skipWindow(int index) {
        try {
            // The guard allows three or four targets; an index beyond the list, such as 3 with
            // only three targets, throws and is caught, so nothing opens.
            if (mWindowJumpBeans != null && mWindowJumpBeans.size() >= 3) {
                skipConfig(CommonRequestBean.getJumpBean(mWindowJumpBeans.get(index)));
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void getCouponBg(MainAmbientBean ambient) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The HTTP helper is reset when the fragment is destroyed; the countdown stream ends
        // through its own DESTROY binding.
        if (mHttpUtils != null) {
            mHttpUtils.recycler();
        }
    }
}
