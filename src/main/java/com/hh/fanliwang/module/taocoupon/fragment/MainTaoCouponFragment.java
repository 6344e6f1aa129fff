/*
 * Runs the coupon home screen: a title bar, a sliding tab strip over a ViewPager of pages, and a
 * SmartRefreshLayout whose two-level header opens a "second floor". init builds the fixed first
 * page, wires the refresh and scroll listeners, and starts requestData; the presenter answers
 * through the View callbacks, and getTabData appends the remaining pages and attaches the adapter.
 * mFragments and mTitles are shared by the refresh listener, the tab listener and MyPagerAdapter,
 * and entry i of each belongs to the same page. Lifecycle callbacks and EventBus events drive the
 * requestTimeMd and requestNewMd calls, the login dialog flow, the authorize banner and the
 * new-user guide overlay.
 */
package com.hh.fanliwang.module.taocoupon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseFragment;
import com.hh.fanliwang.common.AppDefine;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.listener.DialogCallback;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.module.search.SearchCenterActivity;
import com.hh.fanliwang.module.taocoupon.contract.MainTaoCounponContract;
import com.hh.fanliwang.module.taocoupon.presenter.TaoCounponMainPresenter;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.BindRelationIdBean;
import com.hh.fanliwang.network.entity.MainAmbientBean;
import com.hh.fanliwang.network.entity.MainTabBean;
import com.hh.fanliwang.network.entity.MdBean;
import com.hh.fanliwang.utils.DateUtils;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.NewUserGuideHelper;
import com.hh.fanliwang.utils.RequestBindUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.SmartImageView;
import com.hh.fanliwang.widget.refresh.DesignUtil;
import com.hh.fanliwang.widget.refresh.TwoLeverClassicsHeader;
import com.kongzue.dialog.v2.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract View so the presenter can push results back. It also implements
 * CoordinatorLayoutListener so DesignUtil can report, through onCoordinatorUpdate, whether the
 * first page may be pulled.
 */
public class MainTaoCouponFragment extends BaseFragment<TaoCounponMainPresenter> implements MainTaoCounponContract.View, CoordinatorLayoutListener {
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.layout_tab)
    FrameLayout mLayoutTab;
    @BindView(R.id.ll_layout_tab)
    LinearLayout mLlLayoutTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.ll_root_view)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.header)
    TwoLevelHeader mHeader;
    @BindView(R.id.second_floor)
    View mSecondContentView;
    @BindView(R.id.second_floor_content)
    FrameLayout mSecondContent;
    @BindView(R.id.classics)
    TwoLeverClassicsHeader mRefshHeader;
    @BindView(R.id.title_bar)
    LinearLayout title_bar;
    @BindView(R.id.iv_enter_txc)
    SmartImageView mIvTxcEnter;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.rl_authorize)
    RelativeLayout mRlAuthorize;

    @BindView(R.id.tv_authorize)
    TextView mTvAuthorize;
    @BindView(R.id.iv_suspension)
    ImageView mIvSuspension;

    /**
     * Swing animation on the second-floor entry icon. It is created in getTabData and cleared in
     * onDestroyView.
     */
    private RotateAnimation enterIvAnimator;
    /**
     * Kept parallel with mFragments. Index 0 is the fixed "精选" page, and later indices follow the
     * tab beans in order, because MyPagerAdapter reads both lists by the same position.
     */
    private List<String> mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private TaoCouponFragment mTaoCouponFragment;
    /**
     * Tab list from the presenter. Tab position p (p >= 1) maps to index p - 1 here, since
     * position 0 is the fixed first page.
     */
    private List<MainTabBean> mMainTabBeans;
    /**
     * Last value passed to onCoordinatorUpdate. It defaults to false, so the first page cannot be
     * pulled until the coordinator check has run.
     */
    private boolean isRefresh;
    private NewUserGuideHelper mUserGuideHelper;
    private CommonRequest mCommonRequest;
    private DialogRequestUtils mDialogRequestUtils;
    private MdBean mdBean;
    /**
     * Makes showAdDialog start the user dialog flow at most once per fragment instance.
     */
    private boolean isShowUserDialog;
    /**
     * Set by LOGIN_CALLBACK and cleared only when loginCallbackDiaog actually proceeds. While the
     * fragment is hidden the flag stays set until onHiddenChanged(false) retries.
     */
    private boolean isLoginCallBackDialog;
    /**
     * Non-null only while the guide overlay is attached; the guide button sets it back to null.
     * onResume uses null to avoid adding a second overlay, so if init already attached one,
     * onResume skips it.
     */
    private ViewGroup mGuideRootView;
    /**
     * Becomes false once the guide button is tapped, which stops onResume from showing the guide
     * again.
     */
    private boolean guideResumeTag = true;

    @Override
    protected TaoCounponMainPresenter createPresenter() {
        return new TaoCounponMainPresenter();
    }

    @Override
    protected void init() {
        // The first page is added before any tab data arrives, so position 0 always maps to
        // mTaoCouponFragment and its title.
        mTitles = new ArrayList<>();
        mTitles.add("精选");
        mTaoCouponFragment = new TaoCouponFragment();
        mFragments.add(mTaoCouponFragment);
        // Refresh stays off until getTabData receives a non-empty tab list and turns it on.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);

        mSmartRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter() {
            @Override
            public boolean canRefresh(View content) {
                // On the first page a pull is allowed only while isRefresh is true, and isRefresh
                // is set through onCoordinatorUpdate after MAIN_INIT_COOR_LISTNER. Other pages
                // depend only on whether their content can still scroll up.
                if (mVp != null && mVp.getCurrentItem() == 0) {
                    return (isRefresh && SmartUtil.canRefresh(content, mActionEvent));
                } else {
                    return SmartUtil.canRefresh(content, mActionEvent);
                }
            }
        });

        // Passed to requestUrl in showNewDialog; its page is set once here.
        mdBean = new MdBean();
        mdBean.page = FlagBean.MD_TQ;


        mCommonRequest = CommonRequest.getInstance();
        mDialogRequestUtils = DialogRequestUtils.getInstance(getActivity(), this);
        // The dialog helper is given the shared CommonRequest before any request goes through it.
        mDialogRequestUtils.setCommonRequest(mCommonRequest);
        mDialogRequestUtils.requestSuspension(FlagBean.PLATID_TQ, mIvSuspension);
        // The top padding equals the status bar height, so the title bar content sits below the
        // status bar.
        title_bar.setPadding(0, Utils.getStatusBarHeight(getActivity()), 0, SizeUtils.dp2px(5));

        // Posted so that it runs after layout, when getMeasuredHeight is valid; the null check
        // covers views unbound in the meantime. It fixes the title bar height to its measured
        // value and sets the tab row's top margin to that same height, so the tab row starts just
        // below the title bar.
        mLlLayoutTab.post(() -> {
            if (mLlLayoutTab != null) {
                ViewGroup.LayoutParams params = title_bar.getLayoutParams();
                params.height = title_bar.getMeasuredHeight();
                title_bar.setLayoutParams(params);

                ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) mLlLayoutTab.getLayoutParams();
                layoutParam.setMargins(0, title_bar.getMeasuredHeight(), 0, SizeUtils.dp2px(5));
                mLlLayoutTab.setLayoutParams(layoutParam);
            }
        });

        requestData();
        mHeader.setFloorRage(1.3f);
        mHeader.setFloorDuration(1000);
        mSmartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                try {
                    // Refresh is delegated to the visible page through BaseFragment.smartRefresh,
                    // which requires every page in mFragments to be a BaseFragment. Any throw,
                    // such as a bad cast or index, is caught and printed so that finishRefresh
                    // still runs. The header closes at once and does not wait for the page's own
                    // loading.
                    int currentItem = mVp.getCurrentItem();
                    if (currentItem >= 0) {
                        BaseFragment baseFragment = (BaseFragment) mFragments.get(currentItem);
                        baseFragment.smartRefresh();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                refreshLayout.finishRefresh();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                // The title bar and entry icon fade as the header is pulled: percent 0 gives alpha
                // 1, 0.5 gives 0.5, and anything at or past 1 is clamped to alpha 0.
                title_bar.setAlpha(1 - Math.min(percent, 1f));
                mIvTxcEnter.setAlpha(1 - Math.min(percent, 1f));
                // The second floor and the classic header move together by offset - secondHeight +
                // titleBarHeight, capped at layoutHeight - secondHeight so the floor's bottom
                // never passes the layout's bottom. For example, offset 300, floor 1000, title 150
                // and layout 1200 give min(-550, 200) = -550, so the floor is still mostly above
                // the top edge and slides down as the pull grows.
                mSecondContentView.setTranslationY(Math.min(offset - mSecondContentView.getHeight() + title_bar.getHeight(), mSmartRefreshLayout.getLayout().getHeight() - mSecondContentView.getHeight()));
                mRefshHeader.setTranslationY(Math.min(offset - mSecondContentView.getHeight() + title_bar.getHeight(), mSmartRefreshLayout.getLayout().getHeight() - mSecondContentView.getHeight()));
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                super.onStateChanged(refreshLayout, oldState, newState);
            }
        });

        // On entering the second floor, the ggk list screen opens after 500 ms with its own
        // transition, and the two-level state ends after 2000 ms, once that screen is already
        // showing. Returning true lets the header carry on into the two-level state.
        mHeader.setOnTwoLevelListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                if (mHeader != null) {
                    mHeader.finishTwoLevel();//结束二级状态
                }
            }, 2000);
            refreshLayout.getLayout().postDelayed(() -> {
                Skip.skipGgkList(getActivity());
                getActivity().overridePendingTransition(R.anim.ggk_anim_in, R.anim.ggk_anim_out);
            }, 500);
            return true;
        });

        LogUtils.dTag("GUIDE_NEW_USER", " init---");
        // If init attaches the guide here, mGuideRootView becomes non-null, so the onResume check
        // will not add it again.
        if (AppDefine.GUIDE_NEW_USER) {
            LogUtils.dTag("GUIDE_NEW_USER", " GUIDE_NEW_USER---");
            initGuidePlantTree();
        }

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 reports the fixed id "0". From position 1 on, the id
                // comes from mMainTabBeans at position - 1. The size check skips the report when
                // that index is past the list.
                if (position == 0) {
                    requestNewPageIdMd(FlagBean.MD_TQ, "0", 0, "0", FlagBean.MD_TYPE_2);
                } else {
                    int index = position - 1;
                    if (mMainTabBeans != null && mMainTabBeans.size() > index) {
                        requestNewPageIdMd(FlagBean.MD_TQ, mMainTabBeans.get(index).id, 0, "0", FlagBean.MD_TYPE_2);
                    }
                }

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void setSearchText() {
        // Colours the hint in two spans. The first N characters, where N is the length of the
        // literal prefix (10), are grey and the rest is red; for a 14-character hint, 0 to 10 is
        // grey and 10 to 14 is red. The hint must be at least N characters long for setSpan to
        // accept these ranges.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvSearch.getHint());
        ForegroundColorSpan foreColor = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan foreColorRed = new ForegroundColorSpan(Color.parseColor("#FF3F35"));
        spannableStringBuilder.setSpan(foreColor, 0, "复制淘宝商品标题找券".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foreColorRed, "复制淘宝商品标题找券".length(), tvSearch.getHint().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvSearch.setHint(spannableStringBuilder);
    }

    private void requestData() {
        // Within this file, only showNetworkErrorView and showError dismiss this dialog.
        WaitDialog.show(getActivity(), "正在加载中");
        // Fires all four requests back to back without waiting; results come back through the View
        // callbacks.
        mPresenter.getMainFunction();
        mPresenter.setMainAmbientData();
        mCommonRequest.requestSystemConfig();
        getRelationId();

    }

    private void getRelationId() {
        // Logged-out users skip the check, and the banner keeps its current visibility.
        if (UserSession.isLogin()) {
            mCommonRequest.isBindRelationId(getActivity(), new RequestBindUtils.CallBack() {
                @Override
                public void isRelationId(BindRelationIdBean bindRelationIdBean) {
                    super.isRelationId(bindRelationIdBean);
                    if (bindRelationIdBean != null) {
                        boolean binding = bindRelationIdBean.getBinding();
                        // The banner shows only when the reward is above zero and the account is
                        // not yet bound. Coin 50 with binding false shows "…50金币"; coin 0 or
                        // binding true hides it. The cast assumes the host activity is
                        // MainActivity.
                        if (bindRelationIdBean.getCoin() > 0 && !bindRelationIdBean.getBinding()) {
                            ((MainActivity) getActivity()).setRelationStatus();
                            mRlAuthorize.setVisibility(View.VISIBLE);
                            mTvAuthorize.setText(String.format("授权淘宝立即领%d金币", bindRelationIdBean.getCoin()));
                        } else {
                            mRlAuthorize.setVisibility(View.GONE);
                        }
                    } else {
                        mRlAuthorize.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    @OnClick({R.id.tv_search, R.id.iv_enter_txc, R.id.iv_sign, R.id.rl_authorize})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // The report call runs on every tap, but the search screen opens only when
                // Utils.isFastClick returns true.
                requestNewPageIdMd(FlagBean.MD_TQ, "0", FlagBean.MD_SLOT_SEARCH_BOX, "0", FlagBean.MD_TYPE_2);
                if (Utils.isFastClick()) {
                    startActivity(SearchCenterActivity.class);
                }
                break;
            case R.id.iv_enter_txc:
                requestNewPageIdMd(FlagBean.MD_TQ, "0", FlagBean.MD_SLOT_TX_CITY_ENTER, "0", FlagBean.MD_TYPE_2);
                if (Utils.isFastClick()) {
                    // The true argument makes the header call the OnTwoLevelListener set in init,
                    // so the same delayed navigation runs as for a manual pull.
                    mHeader.openTwoLevel(true);
                }
                break;
            case R.id.iv_sign:
                if (Utils.isFastClick()) {
                    // Here the report call is inside the throttle check, unlike the other buttons.
                    requestNewPageIdMd(FlagBean.MD_TQ, "0", FlagBean.MD_SLOT_QDRK, "0", FlagBean.MD_TYPE_2);
                    // Logged-out users are sent to login, and the sign page is not opened.
                    if (!UserSession.isLogin()) {
                        Skip.skipLoginPage(getActivity());
                        return;
                    }
                    Skip.skipWebSign(getActivity());
                }
                break;

            case R.id.rl_authorize:
                // Request code 1 pairs with the check in onActivityResult; the success callback
                // hides the banner, with a null check in case the view was unbound.
                mCommonRequest.requestRelationIdCallBack(getActivity(), this, 1, new RequestBindUtils.CallBack() {
                    @Override
                    public void getRelationIdSuccess() {
                        super.getRelationIdSuccess();
                        if (mRlAuthorize != null) {
                            mRlAuthorize.setVisibility(View.GONE);
                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.dTag("fragment", " onHiddenChanged " + hidden);
        // Hiding reports an OUT time, while showing reports an IN time and a page event, retries
        // any pending login dialog and may show the guide. The banner check runs in both cases.
        if (hidden) {
            requestTimeMd(FlagBean.MD_TQ, 0, FlagBean.MD_TIME_TYPE_OUT);
        } else {
            requestTimeMd(FlagBean.MD_TQ, 0, FlagBean.MD_TIME_TYPE_INT);
            requestNewMd(FlagBean.MD_TQ, 0, 0, 0, FlagBean.MD_TYPE_1);
            loginCallbackDiaog();
            if (AppDefine.GUIDE_NEW_USER) {
                LogUtils.dTag("GUIDE_NEW_USER", " GUIDE_NEW_USER---");
                initGuidePlantTree();
            }
        }
        hideAuthorizeView();
    }

    public void hideAuthorizeView() {
        // FlagBean.isBindRelationId is a static flag, so a binding recorded anywhere hides the
        // banner the next time this runs.
        if (FlagBean.isBindRelationId) {
            if (mRlAuthorize.getVisibility() == View.VISIBLE) {
                mRlAuthorize.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        // The OUT time is reported only when the host's current pager index is 0, the same
        // condition onResume uses for IN, so IN and OUT are reported in pairs.
        int currentPagerIndex = ((MainActivity) getActivity()).getCurrentPagerIndex();
        if (currentPagerIndex == 0) {
            requestTimeMd(FlagBean.MD_TQ, 0, FlagBean.MD_TIME_TYPE_OUT);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases both request helpers on every stop; LOGIN_CALLBACK does the same before it
        // issues new requests.
        if (mCommonRequest != null) {
            mCommonRequest.recyler();
        }
        if (mDialogRequestUtils != null) {
            mDialogRequestUtils.recycler();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.dTag("fragment", " onResume");
        // The guide is shown only if the flag is on, the guide has not been completed, and no
        // overlay is attached already.
        if (AppDefine.GUIDE_NEW_USER && guideResumeTag && mGuideRootView == null) {
            LogUtils.dTag("GUIDE_NEW_USER", " GUIDE_NEW_USER---");
            initGuidePlantTree();
        }

        if (((MainActivity) getActivity()).getCurrentPagerIndex() == 0) {
            requestTimeMd(FlagBean.MD_TQ, 0, FlagBean.MD_TIME_TYPE_INT);
            requestNewMd(FlagBean.MD_TQ, 0, 0, 0, FlagBean.MD_TYPE_1);
        }
        hideAuthorizeView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tao_main_counpon;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void showNetworkErrorView() {
        WaitDialog.dismiss();
    }

    @Override
    public void getTabData(List<MainTabBean> mainTabBeans) {
        // Under VERSION_REVIEW the entry icon is hidden and the second floor is disabled;
        // autoTwoLevel also returns early under this flag.
        if (AppDefine.VERSION_REVIEW) {
            mIvTxcEnter.setVisibility(View.GONE);
            mHeader.setEnableTwoLevel(false);
        } else {
            mIvTxcEnter.setVisibility(View.VISIBLE);
            mIvTxcEnter.post(() -> {
                if (mIvTxcEnter != null) {
                    // Rotates from -45 to 45 degrees around the top-centre point and reverses
                    // every 1500 ms without end, giving a pendulum swing. It is posted so that the
                    // view is attached first.
                    enterIvAnimator = new RotateAnimation(-45, 45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
                    enterIvAnimator.setRepeatMode(Animation.REVERSE);
                    enterIvAnimator.setDuration(1500);
                    enterIvAnimator.setRepeatCount(Animation.INFINITE);
                    mIvTxcEnter.setAnimation(enterIvAnimator);
                    enterIvAnimator.start();
                }
            });
        }


        // Tabs are appended after "精选". For beans A and B, the titles become [精选, A, B] with three
        // pages, and tab position 2 reads mMainTabBeans.get(1). A null or empty list leaves the
        // adapter unset and refresh disabled.
        if (mainTabBeans != null && mainTabBeans.size() > 0) {
            mMainTabBeans = mainTabBeans;
            for (int i = 0; i < mainTabBeans.size(); i++) {
                MainTabBean tabBean = mainTabBeans.get(i);
                mTitles.add(tabBean.name);
                TaoCouponTwoFragment tabFragment = TaoCouponTwoFragment.newInstance(tabBean.type);
                mFragments.add(tabFragment);
            }
            mSmartRefreshLayout.setEnableRefresh(true);
            if (!UserSession.isLogin()) {
                // Logged-out users get the daily pull animation 3 s later; for logged-in users it
                // runs when the dialog from showNewDialog is dismissed.
                mSmartRefreshLayout.postDelayed(() -> autoTwoLevel(), 3000);
            }

            MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
            mVp.setAdapter(myPagerAdapter);
            mTabLayout.setViewPager(mVp);
        }
    }

    @Override
    public void showError(String msg, boolean isNetworkError) {
        WaitDialog.dismiss();
        ToastUtils.showShort(msg);
    }

    @Override
    public void getCouponBg(MainAmbientBean ambientData) {
        if (ambientData != null) {
            // Posted, with a null check for an unbound view. It loads the title bar and tab
            // backgrounds with local drawables as fallback and passes the centre image to the
            // first page.
            title_bar.post(() -> {
                if (title_bar != null) {
                    GlideUtils.loadViewBackground(getActivity(), title_bar, ambientData.getSearch(), R.drawable.bg_main_7, -1, -1);
                    GlideUtils.loadViewBackground(getActivity(), mLayoutTab, ambientData.getColumn(), R.drawable.bg_main_12, -1, -1);
                    mTaoCouponFragment.setBannderAndIconBd(ambientData.getCenter());
                }
            });

        }
    }

    @Override
    public void showAdDialog() {
        super.showAdDialog();
        if (!isShowUserDialog) {
            isShowUserDialog = true;
            showUserDialog();
        }
    }

    private void showUserDialog() {
        // Only logged-in users reach showNewDialog; for logged-out users this does nothing.
        if (UserSession.isLogin()) {
            showNewDialog();
            return;
        }
    }

    private void showNewDialog() {
        // While the new-user guide flag is on, no dialog is requested, so the dismiss-driven
        // autoTwoLevel does not run either.
        if (AppDefine.GUIDE_NEW_USER) {
            return;
        }

        mDialogRequestUtils.requestUrl("", new DialogCallback() {
            @Override
            public void mainDialogDismiss() {
                super.mainDialogDismiss();
                autoTwoLevel();
            }
        }, mdBean);
    }

    /**
     * Runs at most once per day. The stored value defaults to -1, so the first call always passes;
     * a call later that day finds today's value not greater and skips. It plays only the header
     * animation (autoRefreshAnimationOnly does not fire onRefresh) and closes it after 2 s. It
     * also does nothing when the fragment is hidden or under VERSION_REVIEW.
     */
    private void autoTwoLevel() {
        if (AppDefine.VERSION_REVIEW) {
            return;
        }
        if (isHidden()) {
            return;
        }
        long ymdTime = DateUtils.getYmdTime();
        if (ymdTime > SPUtils.getInstance().getLong("txc_auto_refresh_time", -1)) {
            SPUtils.getInstance().put("txc_auto_refresh_time", ymdTime);
            mSmartRefreshLayout.autoRefreshAnimationOnly();
            mSmartRefreshLayout.postDelayed(() -> {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
            }, 2 * 1000L);
        }
    }

    private void loginCallbackDiaog() {
        // The pending dialog waits while the fragment is hidden, and the flag is cleared only when
        // the dialog is actually requested.
        if (isLoginCallBackDialog) {
            if (isHidden()) {
                return;
            }
            isLoginCallBackDialog = false;
            showNewDialog();
        }
    }

    public void showNologinDialog() {
        mDialogRequestUtils.showNologinDialog(new DialogCallback() {
            @Override
            public void dismiss() {
                super.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MessageEvent event) {
        switch (event.getCode()) {
            // After login, the dialog is marked as pending, both helpers are released, the
            // suspension icon is requested again, the dialog is tried at once, and the relation-id
            // banner is checked again.
            case MessageEvent.LOGIN_CALLBACK:
                // 登录回调
                isLoginCallBackDialog = true;
                if (mCommonRequest != null) {
                    mCommonRequest.recyler();
                }
                if (mDialogRequestUtils != null) {
                    mDialogRequestUtils.recycler();
                }
                mDialogRequestUtils.requestSuspension(FlagBean.PLATID_TQ, mIvSuspension);
                loginCallbackDiaog();
                getRelationId();
                break;
            case MessageEvent.LOGIN_OUT:
                // After logout, the suspension icon is requested again and the banner is hidden.
                mDialogRequestUtils.requestSuspension(FlagBean.PLATID_TQ, mIvSuspension);
                if (mRlAuthorize != null) {
                    mRlAuthorize.setVisibility(View.GONE);
                }
                break;
            case MessageEvent.MAIN_INIT_COOR_LISTNER:
                //下拉二楼
                DesignUtil.checkCoordinatorLayout(mLlLayoutTab, mSmartRefreshLayout, this);
                break;
        }
    }

    @Override
    public void onCoordinatorUpdate(boolean isRefresh, boolean isSecondFloor) {
        // Only isRefresh is kept; isSecondFloor is ignored.
        this.isRefresh = isRefresh;
    }

    /**
     * Serves pages straight from mFragments and titles from mTitles at the same position, so both
     * lists must stay the same length.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult---" + requestCode + "---" + resultCode);
        // requestCode 1 is the value passed to requestRelationIdCallBack above. Only a successful
        // return re-reads the relation-id state.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                mCommonRequest.getRelationIdState();
            }
        }
    }

    private void initGuidePlantTree() {
        // Reports the guide step, then inflates the overlay into the activity's
        // android.R.id.content so it covers the whole screen. Step one is the image: tapping it
        // swaps the picture, blocks further taps and reveals the button.
        mPresenter.guideStep("home_hongbao");
        requestNewPageIdMd(FlagBean.MD_GUIDE_NEW_USER, "0", FlagBean.MD_SLOT_GUIDE_NEW_USER, "2", FlagBean.MD_TYPE_1);
        mGuideRootView = (ViewGroup) getBaseActivity().findViewById(android.R.id.content);
        View guideView = LayoutInflater.from(getContext()).inflate(R.layout.guide_pick_tree, null);

        ImageView ivGuide = (ImageView) guideView.findViewById(R.id.iv_guide);
        View guideButton = guideView.findViewById(R.id.button);

        ivGuide.setOnClickListener(v -> {
            requestNewPageIdMd(FlagBean.MD_GUIDE_NEW_USER, "0", FlagBean.MD_SLOT_GUIDE_NEW_USER, "1", FlagBean.MD_TYPE_2);
            mPresenter.guideStep("home_planTree");
            ivGuide.setImageResource(R.drawable.guide_user_1);
            ivGuide.setClickable(false);
            guideButton.setVisibility(View.VISIBLE);


        });

        // Throttled. It opens MainActivity with position 2 and key_word "1", then removes the
        // overlay, clears mGuideRootView and sets guideResumeTag to false, so onResume will not
        // show the guide again.
        guideView.findViewById(R.id.button).setOnClickListener(v -> {
            if (Utils.isFastClick()) {
                requestNewPageIdMd(FlagBean.MD_GUIDE_NEW_USER, "0", FlagBean.MD_SLOT_GUIDE_NEW_USER, "2", FlagBean.MD_TYPE_2);

                Bundle bundle = new Bundle();
                bundle.putInt("position", 2);
                bundle.putString("key_word", "1");
                startActivity(MainActivity.class, bundle);

                mGuideRootView.removeView(guideView);
                guideResumeTag = false;
                mGuideRootView = null;
            }
        });
        mGuideRootView.addView(guideView);
    }

    @Override
    public void onDestroyView() {
        // Stops the swing animation before the view is torn down.
        if (mIvTxcEnter != null) {
            mIvTxcEnter.clearAnimation();
        }
        super.onDestroyView();
    }
}
