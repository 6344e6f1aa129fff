/*
 * Builds the account tab: a header with avatar, nickname, invitation code, cash and coin balances,
 * badge counts and a banner, above a RecyclerView of entries fetched from the server. Each refresh
 * branches on UserSession.isLogin(): logged-in users trigger presenter calls for profile, badges
 * and account info, while logged-out users get zeroed placeholders, and banner and list data are
 * requested in both cases. Presenter results return through the MineContract.View callbacks, and
 * taps route through onClick and onItemClick, most of them gated by Skip.isAlreadyLogged. A popup
 * dialog and a TencentAdUtils ad are coordinated so the ad shows only after the dialog has closed
 * and the ad has loaded.
 */
package com.hh.fanliwang.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseFragment;
import com.hh.fanliwang.common.AppDefine;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.dialog.CoinExchangeDialog;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.listener.DialogCallback;
import com.hh.fanliwang.module.adapter.MineAdapter;
import com.hh.fanliwang.module.adapter.holder.CustomRoundViewHolder;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.module.mine.activity.CashActivity;
import com.hh.fanliwang.module.mine.activity.GoldCoinActivity;
import com.hh.fanliwang.module.mine.activity.SettingActivity;
import com.hh.fanliwang.module.mine.contract.MineContract;
import com.hh.fanliwang.module.mine.presenter.MinePresenter;
import com.hh.fanliwang.module.taocoupon.activity.WebContentActivity;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.CommonRequestBean;
import com.hh.fanliwang.network.entity.MdBean;
import com.hh.fanliwang.network.entity.MineMsgNumBean;
import com.hh.fanliwang.network.entity.TencentAdBean;
import com.hh.fanliwang.network.entity.auth.UserBean;
import com.hh.fanliwang.network.entity.mine.AccountInfoBean;
import com.hh.fanliwang.network.entity.mine.MineData;
import com.hh.fanliwang.utils.ClipboardUtil;
import com.hh.fanliwang.utils.DateUtils;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.PriceUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.StatusBarUtils;
import com.hh.fanliwang.utils.TencentAdUtils;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.SmartImageView;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click, item-click and pull-to-refresh listener, so every registered view reports
 * to onClick, where the switch on view id picks the action.
 */
public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View, BaseQuickAdapter.OnItemClickListener,
        View.OnClickListener, OnRefreshListener {
    /**
     * Static flag shared by every instance: when true, the next onResume or onHiddenChanged
     * reloads everything and clears it. onItemClick sets it before leaving the screen so that
     * returning shows fresh data.
     */
    public static boolean REFRESH = false;
    @BindView(R.id.tv_copy)
    TextView mBtnCopyInvitationCode;
    @BindView(R.id.iv_user)
    SmartImageView mIvUser;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_invitation_code)
    TextView mTvInvitationCode;
    @BindView(R.id.tv_msg_num)
    TextView mTvMsgNum;
    @BindView(R.id.rl_head_title)
    FrameLayout mRlHeadTitle;
    @BindView(R.id.iv_msg)
    SmartImageView mIvMsg;
    @BindView(R.id.ll_user_info)
    LinearLayout mLlUserLogin;
    @BindView(R.id.tv_no_login)
    TextView mTvUserNoLogin;
    @BindView(R.id.iv_user_roles)
    ImageView mIvUserRoles;
    @BindView(R.id.ll_network_error)
    LinearLayout mLlNetworkError;
    @BindView(R.id.tv_net_error_refresh)
    TextView mTvNetErrorRefresh;

    private CommonRequest mCommonRequest;
    /**
     * Tracking descriptor with page FlagBean.MD_WD and pageId 0, built once in initCommonRequest
     * and passed with every dialog request.
     */
    private MdBean mMdBean;
    private MineAdapter mMineAdapter;

    /**
     * These header views are not bound by ButterKnife; they live in the separately inflated header
     * layout and are looked up in initHeadView, so they stay null until initRecyclerView has run.
     */
    private RelativeLayout mRlOrder;
    private RelativeLayout mRlNews;
    private RelativeLayout mRlFans;
    private RelativeLayout mRlFansOrder;

    private LinearLayout mLlAddUser;
    private LinearLayout mLlPromotion;

    private FrameLayout mLlCash;
    private FrameLayout mLlCoin;

    private TextView mTvCashNum;
    private TextView mTvCashWillAdd;
    private TextView mTvCoinNum;
    private TextView mBtnCash;
    private TextView mBtnCoinExchange;
    private TextView mTvCoinToday;
    private TextView mTvOrderNum;
    private TextView mTvNewsNum;
    private TextView mTvFansNum;
    private TextView mTvFansOrderNum;
    private TextView mBtnTeamMonthly;

    @BindView(R.id.rv_mine)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private Banner mBannerView;

    private DialogRequestUtils mDialogRequestUtils;
    private TencentAdUtils mTencentAdUtils;

    /**
     * Set when the popup dialog is dismissed; together with mIsTencentInit it forms the two
     * conditions showTencentAd waits for. Both are reset in recycleResources.
     */
    private boolean mIsDialogClose;
    /**
     * Set when the ad reports it was received.
     */
    private boolean mIsTencentInit;

    /**
     * Last account info from getAccountInfo; checkCoinExchangeResult needs it to build the
     * exchange dialog.
     */
    private AccountInfoBean mAccountInfoBean;

    /**
     * Pending request to show the dialog after a login callback; it survives while the fragment is
     * hidden so that onHiddenChanged can consume it later.
     */
    private boolean isLoginCallBackDialog;
    /**
     * Pixel height of the user header, measured after layout in setUserHeadStatusBarColor, and the
     * scroll threshold for setStatusBarColor. It is zero until measured.
     */
    private int userLayoutHeight = 0;
    /**
     * Whether the opaque status bar color is currently applied, so setStatusBarColor only calls
     * StatusBarUtils when the state actually flips.
     */
    private boolean hasStatusBarColor;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected boolean isNeedSearchDialog() {
        return true;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void init() {
        // Top padding equal to the status bar height keeps the title content out from under the
        // status bar.
        mRlHeadTitle.setPadding(0, Utils.getStatusBarHeight(getActivity()), 0, 0);

        // Order matters: initRecyclerView inflates the header and fills the cash, coin and badge
        // fields, which requestData can write to through noLoginRefreshView, so it must run before
        // requestData.
        initListener();
        initCommonRequest();
        initRecyclerView();

        // REFRESH is cleared right before requestData, so this first load always runs instead of
        // deferring to onResume.
        REFRESH = false;
        requestData();
    }

    private void initCommonRequest() {
        mMdBean = new MdBean();
        mMdBean.page = FlagBean.MD_WD;
        mMdBean.pageId = 0;

        mCommonRequest = CommonRequest.getInstance();

        mDialogRequestUtils = DialogRequestUtils.getInstance(getActivity(), this);
        // The dialog and ad are fetched at startup only for logged-in users outside the new-user
        // guide; otherwise they wait for a LOGIN_CALLBACK event.
        if (!(AppDefine.GUIDE_NEW_USER) && UserSession.isLogin()) {
            requestDialogAndAdData();
        }
    }

    private void initRecyclerView() {
        // Only pull-to-refresh is used; the list has no paging.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no items and showMineData fills it later. The header is inflated with no
        // parent and attached as the adapter's header, so it scrolls with the list.
        mMineAdapter = new MineAdapter(null);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine_header, null);

        initHeadView(view);
        mMineAdapter.addHeaderView(view);

        mMineAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mMineAdapter);
    }

    private void initListener() {
        mIvUser.setOnClickListener(this);
        mLlUserLogin.setOnClickListener(this);
        mTvUserNoLogin.setOnClickListener(this);
        mBtnCopyInvitationCode.setOnClickListener(this);
        mIvUserRoles.setOnClickListener(this);
        mIvMsg.setOnClickListener(this);
    }

    /**
     * With userLayoutHeight 300, scrolling to 301 applies the colored bar once, scrolling back to
     * 299 restores transparent, and exactly 300 leaves the current state. The early return keeps
     * both branches from running in one call.
     */
    private void setStatusBarColor(int scrollY) {
        boolean istMine = scrollY > userLayoutHeight;
        if (istMine && !hasStatusBarColor) {
            hasStatusBarColor = true;
            //更改状态栏颜色
            StatusBarUtils.getInstance().setStatusBarColor(getActivity(), R.color.mine_status_color);
            return;
        }
        if (scrollY < userLayoutHeight && hasStatusBarColor) {
            hasStatusBarColor = false;
            //更改状态栏颜色
            StatusBarUtils.getInstance().setStatusBarColor(getActivity(), R.color.transparent);
        }
    }

    /**
     * Lets other code read whether the colored status bar is currently applied.
     */
    public boolean hasStatusBarColor() {
        return hasStatusBarColor;
    }

    /**
     * Looks up the header views, sizes the banner and registers this fragment as the click
     * listener for each clickable header view.
     */
    private void initHeadView(View view) {
        mTvCashNum = view.findViewById(R.id.tv_cash_num);
        mTvCashWillAdd = view.findViewById(R.id.tv_cash_will_add);
        mBtnCash = view.findViewById(R.id.btn_cash);
        mLlCash = view.findViewById(R.id.ll_cash);

        mTvCoinNum = view.findViewById(R.id.tv_coin_num);
        mTvCoinToday = view.findViewById(R.id.tv_coin_today);
        mLlCoin = view.findViewById(R.id.ll_coin);
        mBtnCoinExchange = view.findViewById(R.id.btn_coin_exchange);

        mRlOrder = view.findViewById(R.id.ll_order);
        mTvOrderNum = view.findViewById(R.id.tv_order_num);

        mRlNews = view.findViewById(R.id.rl_news);
        mTvNewsNum = view.findViewById(R.id.tv_news_num);

        mBtnTeamMonthly = view.findViewById(R.id.tv_team_monthly);

        mLlAddUser = view.findViewById(R.id.ll_add_user);

        mRlFans = view.findViewById(R.id.ll_fans);
        mTvFansNum = view.findViewById(R.id.tv_fans_num);

        mRlFansOrder = view.findViewById(R.id.ll_fans_order);
        mTvFansOrderNum = view.findViewById(R.id.tv_fans_order_num);

        mLlPromotion = view.findViewById(R.id.ll_promotion);

        mBannerView = view.findViewById(R.id.banner_view);
        initBannerSize();

        mLlCash.setOnClickListener(this);
        mLlCoin.setOnClickListener(this);
        mBtnCoinExchange.setOnClickListener(this);
        mRlOrder.setOnClickListener(this);
        mRlNews.setOnClickListener(this);
        mBtnTeamMonthly.setOnClickListener(this);
        mLlAddUser.setOnClickListener(this);
        mRlFans.setOnClickListener(this);
        mRlFansOrder.setOnClickListener(this);
        mLlPromotion.setOnClickListener(this);
        // The network-error refresh button comes from the fragment layout, not the header, but
        // gets its listener here too.
        mTvNetErrorRefresh.setOnClickListener(this);
    }

    private void setUserHeadStatusBarColor(RelativeLayout rlMineUser) {
        // post defers the read until after layout, when getHeight returns the measured value
        // rather than 0.
        rlMineUser.post(() -> {
            if (rlMineUser != null) {
                userLayoutHeight = rlMineUser.getHeight();
            }
        });
    }

    private void initBannerSize() {
        // Height is derived from the measured width at a 355:107 ratio once layout has run; a 710
        // px wide banner gets 710 * 107 / 355 = 214 px, and integer division truncates any
        // remainder.
        mBannerView.post(() -> {
            if (mBannerView != null) {
                ViewGroup.LayoutParams layoutParams = mBannerView.getLayoutParams();
                layoutParams.height = mBannerView.getWidth() * 107 / 355;
                mBannerView.setLayoutParams(layoutParams);
            }
        });
        // Pages auto-advance every 3000 ms; onResume and onPause start and stop the auto-play.
        mBannerView.setBannerStyle(0);
        mBannerView.setAutoPlay(true);
        mBannerView.setDelayTime(3000);
    }


    // REFRESH 为 true 时交给 onResume 刷新
    private void requestData() {
        if (REFRESH) {
            return;
        }
        refreshDataAndView();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshDataAndView();
    }

    /**
     * Banner and list data are requested whether or not the user is logged in; only the profile,
     * badges and account info depend on login.
     */
    private void refreshDataAndView() {
        if (UserSession.isLogin()) {
            alreadyLoggedRefreshView();
        } else {
            noLoginRefreshView();
        }
        mPresenter.getBannerData(HttpMap.setBannerData(FlagBean.PLATID_WD, 2));
        mPresenter.getMineData(UserSession.getUserId());
    }

    /**
     * Requests go out first, and their results arrive later through userResult, getMineMsgNum and
     * getAccountInfo.
     */
    private void alreadyLoggedRefreshView() {
        mPresenter.getUserInfo(UserSession.getToken(), getActivity());
        mPresenter.getMineMsgNum();
        mPresenter.getAccountInfo();

        // Pull-to-refresh is only enabled while logged in; noLoginRefreshView turns it off again.
        mRefreshLayout.setEnableRefresh(true);
        mTvUserNoLogin.setVisibility(View.GONE);
        mLlUserLogin.setVisibility(View.VISIBLE);
    }

    private void noLoginRefreshView() {
        mRefreshLayout.setEnableRefresh(false);
        mTvUserNoLogin.setVisibility(View.VISIBLE);
        mLlUserLogin.setVisibility(View.GONE);

        // Placeholder values replace any balances left from a previous logged-in session, for
        // example after a LOGIN_OUT event.
        mTvCashNum.setText("0.00");
        mTvCashWillAdd.setText("入账中 0");
        mTvCoinNum.setText("0");
        GlideUtils.loadLocalImageFragment(this, mIvUser, R.drawable.icon_deaful_img, false);
        mTvCoinToday.setText("今日金币 0");
        setMsgNumViewGone();
    }

    private void setMsgNumViewGone() {
        // INVISIBLE rather than GONE keeps each badge's space in the layout.
        mTvMsgNum.setVisibility(View.INVISIBLE);
        mTvOrderNum.setVisibility(View.INVISIBLE);
        mTvNewsNum.setVisibility(View.INVISIBLE);
        mTvFansNum.setVisibility(View.INVISIBLE);
        mTvFansOrderNum.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onClick(View v) {
        // In most branches the tracking call runs before the login check, so it is recorded even
        // when the user ends up being sent to log in. The string slot values "1" to "6" differ per
        // header icon sharing FlagBean.MD_SLOT_ICON.
        switch (v.getId()) {
            case R.id.iv_user:
            case R.id.ll_user_info:
                //跳转设置
                if (Skip.isAlreadyLogged(getActivity())) {
                    startActivity(SettingActivity.class);
                }
                break;
            case R.id.iv_user_roles:
                if (Skip.isAlreadyLogged(getActivity())) {
                    Skip.skipVip(getActivity());
                }
                break;
            case R.id.iv_msg:
                //跳转消息中心
                requestNewPageIdMd(FlagBean.MD_WD, "0", FlagBean.MD_SLOT_MINE_MSG_CENTER, "0", FlagBean.MD_TYPE_2);
                if (Skip.isAlreadyLogged(getActivity())) {
                    // The badge is hidden locally as soon as the target page opens; the next
                    // getMineMsgNum result sets it again.
                    mTvMsgNum.setVisibility(View.INVISIBLE);
                    Skip.skipMsgCenter(getActivity());
                }
                break;
            case R.id.btn_coin_exchange:
                //金币兑换现金
                if (Skip.isAlreadyLogged(getActivity())) {
                    // The presenter's answer comes back through checkCoinExchangeResult.
                    mPresenter.checkCoinExchange();
                }
                break;
            case R.id.ll_cash:
                // Proceeds only when Utils.isFastClick() returns true and the user is logged in,
                // and passes pos 0 to CashActivity.
                if (Utils.isFastClick() && Skip.isAlreadyLogged(getActivity())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pos", 0);
                    startActivity(CashActivity.class, bundle);
                }
                break;
            case R.id.ll_coin:
                if (Skip.isAlreadyLogged(getActivity())) {
                    startActivity(GoldCoinActivity.class);
                }
                break;
            case R.id.ll_order:
                requestNewPageIdMd(FlagBean.MD_WD, "0", FlagBean.MD_SLOT_ICON, "1", FlagBean.MD_TYPE_2);
                if (Skip.isAlreadyLogged(getActivity())) {
                    mTvOrderNum.setVisibility(View.INVISIBLE);
                    Skip.skipMyOrderList(getActivity());
                }
                break;
            case R.id.rl_news:
                requestNewPageIdMd(FlagBean.MD_WD, "0", FlagBean.MD_SLOT_ICON, "2", FlagBean.MD_TYPE_2);
                if (Skip.isAlreadyLogged(getActivity())) {
                    mTvNewsNum.setVisibility(View.INVISIBLE);
                    Skip.skipMineNews(getActivity());
                }
                break;
            case R.id.tv_team_monthly:
                if (Skip.isAlreadyLogged(getActivity())) {
                    Skip.skipTeamMonthly(getActivity());
                }
                break;
            case R.id.ll_add_user:
                requestNewPageIdMd(FlagBean.MD_WD, "0", FlagBean.MD_SLOT_ICON, "3", FlagBean.MD_TYPE_2);
                if (Skip.isAlreadyLogged(getActivity())) {
                    Skip.skipAddUser(getActivity());
                }
                break;
            case R.id.ll_fans:
                requestNewPageIdMd(FlagBean.MD_WD, "0", FlagBean.MD_SLOT_ICON, "4", FlagBean.MD_TYPE_2);
                if (Skip.isAlreadyLogged(getActivity())) {
                    mTvFansNum.setVisibility(View.INVISIBLE);
                    Skip.skipMyFans(getActivity());
                }
                break;
            case R.id.ll_fans_order:
                requestNewPageIdMd(FlagBean.MD_WD, "0", FlagBean.MD_SLOT_ICON, "5", FlagBean.MD_TYPE_2);
                if (Skip.isAlreadyLogged(getActivity())) {
                    mTvFansOrderNum.setVisibility(View.INVISIBLE);
                    Skip.skipFansOrderList(getActivity());
                }
                break;
            case R.id.ll_promotion:
                requestNewPageIdMd(FlagBean.MD_WD, "0", FlagBean.MD_SLOT_ICON, "6", FlagBean.MD_TYPE_2);
                if (Skip.isAlreadyLogged(getActivity())) {
                    Skip.skipMinePromotion(getActivity());
                }
                break;
            case R.id.tv_no_login:
                startActivity(LoginActivity.class);
                break;
            case R.id.tv_copy:
                // Copies the user id, which userResult shows as the invitation code.
                ClipboardUtil.getInstance().copyText("Label", UserSession.getUserId());
                // On the first clipboard change with a non-null clip, the listener removes every
                // clipboard listener and shows the toast, so listeners do not pile up across taps.
                ClipboardUtil.getInstance().addOnPrimaryClipChangedListener(manager -> {
                    if (manager.getPrimaryClip() != null) {
                        ClipboardUtil.getInstance().removeAllListener();
                        ToastUtils.showShort("复制成功");
                    }
                });
                break;
            case R.id.tv_net_error_refresh:
                if (Utils.isFastClick()) {
                    refreshDataAndView();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.dTag("mine","onResume");
        // Paired with stopAutoPlay in onPause.
        mBannerView.startAutoPlay();
        // Consumes a pending reload, for example one set by onItemClick before another page was
        // opened.
        if (REFRESH) {
            refreshDataAndView();
            REFRESH = false;
        }
        // Page tracking is sent only when the host activity reports pager index 2.
        if (isMineFragment()) {
            requestNewPageIdMd(FlagBean.MD_WD, "0", 0, "0", FlagBean.MD_TYPE_1);
        }
    }

    private boolean isMineFragment() {
        return ((MainActivity) getActivity()).getCurrentPagerIndex() == 2;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.dTag("mine","onHiddenChanged");
        // When the fragment is shown again it sends page tracking, serves a pending login dialog,
        // then runs any pending reload; when it is hidden, the ad is released.
        if (!hidden) {
            if (isMineFragment()) {
                requestNewPageIdMd(FlagBean.MD_WD, "0", 0, "0", FlagBean.MD_TYPE_1);
            }
        }

        if (!hidden && !(AppDefine.GUIDE_NEW_USER)) {
            showDialog();
        }

        if (REFRESH) {
            refreshDataAndView();
            REFRESH = false;
        }

        if (hidden) {
            recycleResources();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the ad whenever the fragment stops, which also resets both ad flags.
        recycleResources();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 1 triggers getRelationIdState on the shared
        // CommonRequest.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mCommonRequest.getRelationIdState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mBannerView.stopAutoPlay();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        LogUtils.d(event.getCode());
        switch (event.getCode()) {
            case MessageEvent.LOGIN_OUT:
            case MessageEvent.REFRESH_USER_DATA:
                refreshDataAndView();
                break;
            case MessageEvent.LOGIN_CALLBACK:
                refreshDataAndView();
                if (!(AppDefine.GUIDE_NEW_USER)) {
                    isLoginCallBackDialog = true;
                    showDialog();
                }
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        // Both guards must pass. A hidden fragment keeps isLoginCallBackDialog true, so the dialog
        // is requested when onHiddenChanged(false) runs, and clearing the flag before the request
        // makes each login trigger at most one request.
        if (isHidden()) {
            return;
        }
        if (!isLoginCallBackDialog) {
            return;
        }
        isLoginCallBackDialog = false;
        requestDialogAndAdData();
    }

    private void requestDialogAndAdData() {
        // The callback's mainDialogDismiss marks the dialog closed and tries to show the ad; if
        // the ad has not loaded yet, onADReceive tries again later.
        mDialogRequestUtils.requestUrl(FlagBean.PLATID_WD, new DialogCallback() {
            @Override
            public void mainDialogDismiss() {
                super.mainDialogDismiss();
                mIsDialogClose = true;
                LogUtils.d("弹窗关闭");
                showTencentAd();
            }
        }, mMdBean);
        // 腾讯广告每天只展示一次
        if (!DateUtils.getYmd(System.currentTimeMillis()).equals(SPUtils.getInstance().getString("TENCENT_SHOW_TIME"))) {
            mPresenter.getTencentAd();
        }
    }

    private void showTencentAd() {
        LogUtils.d("打开腾讯广告", mIsDialogClose, mIsTencentInit);
        // Whichever of dialog close and ad load happens last triggers the show, because the first
        // one finds the other flag false. Storing today's date afterward blocks another fetch
        // until the date changes.
        if (mTencentAdUtils == null) {
            return;
        }
        if (mIsDialogClose && mIsTencentInit) {
            LogUtils.d("腾讯广告展示成功");
            mTencentAdUtils.showAd();
            SPUtils.getInstance().put("TENCENT_SHOW_TIME", DateUtils.getYmd(System.currentTimeMillis()));
        }
    }

    @Override
    public void userResult(UserBean bean) {
        // A null result returns before requestDataSuccess, so the spinner and the error view are
        // left as they were.
        if (bean == null) {
            return;
        }
        // In this class, only this callback hides the network error view and finishes the refresh.
        requestDataSuccess();

        // Stores the fresh profile in UserSession before filling the header.
        UserSession.setUserBean(bean);
        GlideUtils.loadCircleImage(getActivity(), mIvUser, bean.headimgurl);
        mTvUserName.setText(bean.nickName);
        mTvInvitationCode.setText("邀请码: " + bean.userId);
        mBtnCopyInvitationCode.setVisibility(View.VISIBLE);
        setUserRolesIcon(bean.level);
    }

    private void setUserRolesIcon(int level) {
        // Levels 2 and 3 get their own icons; level 1 and any other value, including 0 or
        // negatives, fall to icon_vip_1.
        int res = R.drawable.icon_vip_1;
        switch (level) {
            case 1:
            default:
                res = R.drawable.icon_vip_1;
                break;
            case 2:
                res = R.drawable.icon_vip_2;
                break;
            case 3:
                res = R.drawable.icon_vip_3;
                break;
        }
        GlideUtils.loadLocalImage(getActivity(), mIvUserRoles, res, false);
    }

    @Override
    public void showBannerData(List<BannerBean> bannerDataList) {
        // Null or empty data hides the banner entirely instead of leaving an empty slot.
        if (bannerDataList == null || bannerDataList.isEmpty()) {
            mBannerView.setVisibility(View.GONE);
            return;
        }
        mBannerView.setVisibility(View.VISIBLE);

        List<String> imgUrls = getBannerImgUrls(bannerDataList);
        mBannerView.setPages(imgUrls, CustomRoundViewHolder::new)
                .setOnBannerClickListener(position -> {
                    BannerBean bannerBean = bannerDataList.get(position);
                    requestNewPageIdMd(FlagBean.MD_WD, "0", FlagBean.MD_SLOT_BANNER, String.valueOf(bannerBean.id), FlagBean.MD_TYPE_2);
                    Skip.skipConfig(mCommonRequest, getActivity(), MineFragment.this,
                            CommonRequestBean.getBannerRequestBean(bannerBean));
                }).start();
    }

    @NonNull
    private List<String> getBannerImgUrls(List<BannerBean> bannerDataList) {
        List<String> urls = new ArrayList<>(bannerDataList.size());
        for (BannerBean bannerBean : bannerDataList) {
            String photoUrl = bannerBean.photoUrl;
            // Any URL lacking "http" gets "https:" prepended, so a value beginning with two
            // slashes becomes an https URL, while values already containing "http" pass through
            // unchanged.
            if (!photoUrl.contains("http")) {
                photoUrl = "https:" + photoUrl;
            }
            urls.add(photoUrl);
        }
        return urls;
    }


    @Override
    public void showMineData(MineData data) {
        if (data == null) {
            return;
        }
        // A null or empty list leaves the previously shown entries in place instead of clearing
        // them.
        if (data.lower != null && !data.lower.isEmpty()) {
            mMineAdapter.setNewData(data.lower);
        }
    }

    @Override
    public void getAccountInfo(AccountInfoBean bean) {
        if (bean == null) {
            return;
        }
        // Cached for the coin exchange dialog.
        mAccountInfoBean = bean;
        int usableAmount = bean.getUsableAmount();
        int unConfirmAmount = bean.getUnConfirmAmount();


        int usableCoin = bean.getUsableCoin();
        int dayCoin = bean.dayCoin;

        // Both amounts are ints formatted by PriceUtils.formatPrice2, and the pending amount uses
        // the same format inside its label.
        mTvCashNum.setText(PriceUtils.formatPrice2(usableAmount));
        mTvCashWillAdd.setText(String.format("入账中 %s", PriceUtils.formatPrice2(unConfirmAmount)));

        mTvCoinNum.setText(String.valueOf(usableCoin));
        mTvCoinToday.setText(String.format("今日金币 %d", dayCoin));

    }

    @Override
    public void checkCoinExchangeResult(boolean success) {
        // If getAccountInfo has not delivered data yet, the exchange result is only logged and no
        // dialog appears.
        if (mAccountInfoBean != null) {
            CoinExchangeDialog.newInstance(mAccountInfoBean, success)
                    .show(getActivity().getFragmentManager(), "coin_dialog");
        } else {
            LogUtils.e("金币兑换失败--账户数据为空");
        }
    }

    @Override
    public void getMineMsgNum(MineMsgNumBean bean) {
        // A null result hides all five badges.
        if (bean == null) {
            setMsgNumViewGone();
            return;
        }

        String messageCenter = bean.getMessageCenter();
        String orderSelf = bean.getOrderSelf();
        String newsShare = bean.getNewsShare();
        String teamFans = bean.getTeamFans();
        String orderFans = bean.getOrderFans();

        // A blank value or "0" hides the badge. Any count string longer than one character gets
        // the wider background, so "12" uses bg_homepage_message_long while "7" uses
        // bg_homepage_message.
        if (StringUtils.isTrimEmpty(messageCenter) || "0".equals(messageCenter)) {
            mTvMsgNum.setVisibility(View.INVISIBLE);
        } else {
            int length = bean.getMessageCenter().length();
            if (length > 1) {
                mTvMsgNum.setBackgroundResource(R.drawable.bg_homepage_message_long);
            } else {
                mTvMsgNum.setBackgroundResource(R.drawable.bg_homepage_message);
            }
            mTvMsgNum.setText(messageCenter);
            mTvMsgNum.setVisibility(View.VISIBLE);
        }

        setMsgNum(mTvOrderNum, orderSelf);
        setMsgNum(mTvNewsNum, newsShare);
        setMsgNum(mTvFansNum, teamFans);
        setMsgNum(mTvFansOrderNum, orderFans);
    }

    @Override
    public void getTencentAd(TencentAdBean bean) {
        if (bean != null) {
            int advertType = bean.getAdvertType();
            int advertMediaType = bean.getAdvertMediaType();
            String android = bean.getAndroid();
            // An ad is prepared only when both type fields are 0 and the string from getAndroid is
            // non-blank; other responses leave mTencentAdUtils untouched.
            if (advertMediaType == 0 && advertType == 0 && !StringUtils.isTrimEmpty(android)) {
                mTencentAdUtils = TencentAdUtils.getInstance(getActivity(), android);
                mTencentAdUtils.setListener(new TencentAdUtils.OnTencentAdListener() {
                    @Override
                    public void onADReceive() {
                        super.onADReceive();
                        LogUtils.d("腾讯广告初始化成功");
                        // Marks the ad loaded and tries to show it, which succeeds only if the
                        // dialog has already closed.
                        mIsTencentInit = true;
                        showTencentAd();
                    }
                });
            }
        }
    }

    private void setMsgNum(TextView badgeView, String number) {
        // Same rule as the message badge but without the wide background: blank or "0" hides the
        // badge, and anything else is shown as text.
        if (StringUtils.isTrimEmpty(number) || "0".equals(number)) {
            badgeView.setVisibility(View.INVISIBLE);
        } else {
            badgeView.setText(number);
            badgeView.setVisibility(View.VISIBLE);
        }
    }

    private void requestDataSuccess() {
        mLlNetworkError.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Logged-out taps go to login without any tracking call.
        if (!UserSession.isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        MineData.Info info = (MineData.Info) adapter.getItem(position);
        //打点
        requestNewPageIdMd(FlagBean.MD_WD, "0", FlagBean.MD_SLOT_MINE_RECOMMED, info.id, FlagBean.MD_TYPE_2);
        // Arms a reload for when this fragment resumes after the opened page.
        REFRESH = true;

        // isNative 1 opens redirectUrl in WebContentActivity and skips the type switch; otherwise
        // type 9 opens settings, type 1 calls skipWebSign, and other types do nothing.
        if (info.isNative == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("url", info.redirectUrl);
            startActivity(WebContentActivity.class, bundle);
            return;
        }
        switch (info.type) {
            case 9:
                //设置
                startActivity(SettingActivity.class);
                break;
            case 1:
                Skip.skipWebSign(getBaseActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String errorMsg, boolean isTokenFail) {
        // Errors only stop the spinner; showNetworkErrorView shows the error layout separately.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showNetworkErrorView() {
        mLlNetworkError.setVisibility(View.VISIBLE);
    }


    public void recycleResources() {
        // Acts only when an ad exists. Nulling it makes showTencentAd return early until
        // getTencentAd creates a new one, and resetting both flags means a new dialog close and a
        // new load are both needed.
        if (mTencentAdUtils != null) {
            mTencentAdUtils.recycleAd();
            mTencentAdUtils = null;
            mIsTencentInit = false;
            mIsDialogClose = false;
        }
    }
}
