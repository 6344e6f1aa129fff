/*
 * Runs a scrolling task screen made of several sections: a money-tree page in an embedded web
 * view, a banner, a daily or new-user task list, a high task list, an app list filled through
 * YmUtils, and a task list filled through AdManager. init wires the views and adapters and then
 * calls refresh, which asks the presenter for banner, tree URL, sign entry, task and today-coin
 * data. The presenter answers through the show* view methods, which fill the adapters and show or
 * hide each section. The tree page sends JSON messages through a JavaScript bridge, and native
 * code answers by loading "javascript:" URLs that name a callback given by the page. Static
 * REFRESH flags are set when the user leaves to do a task, so onResume reloads the task data when
 * the user comes back.
 */
package com.hh.fanliwang.module.money;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseFragment;
import com.hh.fanliwang.app.XZApplication;
import com.hh.fanliwang.common.AppDefine;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.listener.DialogCallback;
import com.hh.fanliwang.listener.OnRewardVideoListener;
import com.hh.fanliwang.module.adapter.TaskHighAdapter;
import com.hh.fanliwang.module.adapter.TaskNewUserAdapter;
import com.hh.fanliwang.module.adapter.WechatTaskAdapter;
import com.hh.fanliwang.module.adapter.YmAdapter;
import com.hh.fanliwang.module.adapter.holder.CustomRoundViewHolder;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.module.mine.MineFragment;
import com.hh.fanliwang.module.mine.activity.DownloadAppActivity;
import com.hh.fanliwang.module.taocoupon.activity.CommodityDetailActivity;
import com.hh.fanliwang.network.SkipBean;
import com.hh.fanliwang.network.UserBaseObserver;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.CommonRequestBean;
import com.hh.fanliwang.network.entity.GoWhereLentBean;
import com.hh.fanliwang.network.entity.MdBean;
import com.hh.fanliwang.network.entity.RewardVideoResultBean;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.network.entity.WebNativeBean;
import com.hh.fanliwang.network.entity.ad.AdDoubeReward;
import com.hh.fanliwang.network.entity.ad.YmAppInfo;
import com.hh.fanliwang.network.entity.auth.UserBean;
import com.hh.fanliwang.network.entity.money.MoneyInfo;
import com.hh.fanliwang.network.entity.money.SignEnterInfo;
import com.hh.fanliwang.network.entity.money.TreeInfo;
import com.hh.fanliwang.network.entity.money.YmTodayInfo;
import com.hh.fanliwang.utils.AdUtils;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.HandlerUtils;
import com.hh.fanliwang.utils.HttpUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.XwebView;
import com.hh.fanliwang.utils.YmUtils;
import com.hh.fanliwang.widget.LockableNestedScrollView;
import com.hh.fanliwang.widget.news.read_reward.ReadCoinView;
import com.kongzue.dialog.v2.CustomDialog;
import com.drabevia.sdk.mdsdk.AdManager;
import com.drabevia.sdk.mdsdk.CommonCallBack;
import com.drabevia.sdk.mdsdk.GetAdListListener;
import com.drabevia.sdk.mdsdk.common.AdData;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle2.android.FragmentEvent;

import fdg.ewa.wda.os.df.AppSummaryDataInterface;
import fdg.ewa.wda.os.df.AppSummaryObjectList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, as the receiver of Handler messages that carry YmUtils results
 * back to the main thread, and as the item click listener of the daily task adapter.
 */
public class MoneyFragment extends BaseFragment<MoneyPresenter> implements MoneyContract.View, HandlerUtils.OnReceiveMessageListener, BaseQuickAdapter.OnItemClickListener {

    public static final String TAG = "MoneyFragment";
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.web_tree)
    XwebView mWebTree;

    @BindView(R.id.layout_daily)
    FrameLayout nDailyLayout;
    @BindView(R.id.layout_high)
    RelativeLayout nHighLayout;

    @BindView(R.id.iv_daily_finish)
    ImageView mIvDailyFinish;

    @BindView(R.id.line_daily)
    View mVDailyLine;

    @BindView(R.id.scroll_view)
    LockableNestedScrollView mScrollView;
    @BindView(R.id.tv_title_daily)
    TextView mTvTitleDaily;

    @BindView(R.id.iv_sign)
    ImageView mIvSign;
    @BindView(R.id.tv_sign_info)
    TextView mTvSignInfo;

    @BindView(R.id.layout_sign_enter)
    LinearLayout mLayoutSign;

    /**
     * Shown by showError when a request fails for network reasons, and hidden again by
     * showTaskData once task data arrives.
     */
    @BindView(2131296812)
    LinearLayout mNetworkError;

    @BindView(R.id.tv_info_left_daily)
    TextView mTvInfoDaily;
    @BindView(R.id.layout_info_new_user)
    LinearLayout mNewUserInfoLayout;
    @BindView(R.id.tv_info_newuser_or_daily)
    TextView mTvInfoUserOrDaily;

    @BindView(R.id.tv_new_user_info_left)
    TextView mTvInfoNewUserLeft;
    @BindView(R.id.tv_new_user_info_right)
    TextView mTvInfoNewUserRight;

    @BindView(R.id.tv_title_high)
    TextView mTvTitleHigh;
    @BindView(R.id.tv_info_high)
    TextView mTvInfoHigh;
    @BindView(R.id.tv_info_wechat)
    TextView mTvInfoWechat;
    @BindView(R.id.iv_suspension)
    ImageView mIvSuspension;
    @BindView(R.id.list_task_daily)
    RecyclerView mRvDaily;

    /**
     * Countdown subscription for the new-user tag. Null means no countdown is running, and
     * doCountDownTimer will not start a second one while this is set.
     */
    private Disposable mTimer;
    @BindView(R.id.list_task_wechat)
    RecyclerView mRvTaskWechat;
    @BindView(R.id.list_high)
    RecyclerView mRvHigh;
    @BindView(R.id.list_ym)
    RecyclerView mRvYm;
    @BindView(R.id.tv_title_ym)
    TextView mTvTitleYm;
    @BindView(R.id.enter_reward)
    LinearLayout mEnterReward;
    @BindView(R.id.layout_wechat)
    RelativeLayout mWechatLayout;

    private HandlerUtils.HandlerHolder mHandlerHolder;
    /**
     * Becomes true when the page sends "plantTree". After that, setPlantTree may call into the
     * page straight away instead of keeping the request pending.
     */
    private boolean isWebFinish;
    @BindView(R.id.layout_ym)
    RelativeLayout mYmLayout;
    @BindView(R.id.layout_ym_task_title)
    LinearLayout mYmTitleLayout;
    @BindView(R.id.read_coin_view)
    ReadCoinView mReadCoinView;
    /**
     * base task
     */
    private TaskNewUserAdapter mDailyAdapter;
    private WechatTaskAdapter mWechatTaskAdapter;

    private CommonRequest mCommonRequest;
    private DialogRequestUtils mDialogRequestUtils;
    /**
     * Set by LOGIN_CALLBACK and cleared by the first showDialog call made while the fragment is
     * visible, so the login dialog request runs once per login.
     */
    private boolean isLoginCallBackDialog;
    private MdBean mdBean;
    private YmAdapter mYmAdapter;
    private TaskHighAdapter mHighAdapter;

    private HttpUtils mHttpUtils;

    private Disposable readDialogDisposable;
    private Disposable redRainDis;
    /**
     * The task item chosen from mWechatTaskAdapter. It is kept while the user is away in the
     * opened mini program so that taskSuccessCallback can check it on return. It is cleared after
     * a verified success, after the no-argument failure, or when the failure dialog is dismissed.
     */
    private AdData mCurrentAdData;
    /**
     * Set by goDoTask before the user leaves the app. onResume checks it and runs
     * taskSuccessCallback once, which clears it.
     */
    private boolean isShowTaskDialog;
    /**
     * Holds a plant request that arrived before the page was ready. The "plantTree" bridge message
     * replays it.
     */
    private String plantTree;
    /**
     * Static, so every instance and any other screen that sets it share one flag. onResume reloads
     * task data and clears it.
     */
    public static boolean REFRESH = false;
    private Disposable treeDisposable;
    private int statusBarHeight;
    private Disposable wechatDisposable;
    private boolean isClickHot = false;
    /**
     * The last non-empty tree URL loaded. isTreePage compares the web view's current origin
     * against it before user data is handed to the page.
     */
    private String treeUrl;
    /**
     * Matches only dotted JavaScript identifiers such as "app.onUser" or "$cb_1". Anything with
     * parentheses, quotes, spaces or semicolons fails the full match, so a page-supplied callback
     * can only reach "javascript:name(json)" as a plain function reference.
     */
    private static final Pattern JS_CALLBACK_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_money;
    }

    @Override
    protected MoneyPresenter createPresenter() {
        return new MoneyPresenter();
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Order matters here. Helpers and the bridge are set up first, adapters are created with no
     * data, and refresh runs last because the show* callbacks call setNewData on those adapters.
     */
    @Override
    protected void init() {
        statusBarHeight = Utils.getStatusBarHeight(XZApplication.getContext());
        // Pushes the sign entry row below the status bar by padding its top with the status bar
        // height.
        mLayoutSign.setPadding(0, statusBarHeight, 0, 0);

        // Keeps the tree page at a 375:481 width-to-height ratio. For example, a 1080 px wide
        // screen gives 1080 * 481 / 375 = 1385 px after integer division.
        mWebTree.getLayoutParams().height = (ScreenUtils.getScreenWidth() * 481) / 375;
        // This page and slot pair is reused by showDialog whenever the login dialog request is
        // repeated.
        mdBean = new MdBean();
        mdBean.page = FlagBean.MD_ZX;
        mdBean.slot = FlagBean.MD_SLOT_DIALOG;
        mHandlerHolder = new HandlerUtils.HandlerHolder(this);
        mCommonRequest = CommonRequest.getInstance();
        mHttpUtils = HttpUtils.getInstance(getActivity());
        mDialogRequestUtils = DialogRequestUtils.getInstance(getActivity(), MoneyFragment.this);
        // The CommonRequest is handed to the dialog helper before its first requestUrl call.
        mDialogRequestUtils.setCommonRequest(mCommonRequest);
        mDialogRequestUtils.requestUrl(FlagBean.PLATID_ZQ, null, mdBean);

        refresh_layout.setEnableLoadMore(false);
        // Pull-to-refresh reloads every section and also asks again for the floating suspension
        // icon.
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            refresh();
            mDialogRequestUtils.requestSuspension(FlagBean.PLATID_ZQ, mIvSuspension);
        });
        // At start, only a logged-in user gets the suspension icon request; otherwise the icon is
        // hidden.
        if (UserSession.isLogin()) {
            mDialogRequestUtils.requestSuspension(FlagBean.PLATID_ZQ, mIvSuspension);
        } else {
            mIvSuspension.setVisibility(View.GONE);
        }
        // The bridge is registered under the name "android" before any URL is loaded; showTreeView
        // loads the tree page later.
        mWebTree.addJavascriptInterface(new MoneyFragment.JavaScriptInterface(getActivity()), "android");
        mWebTree.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                LogUtils.dTag("mWebTree", "拦截到的url----" + url);
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView web, String url, Bitmap favicon) {
                super.onPageStarted(web, url, favicon);
                LogUtils.d("onPageStarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished page load returns the outer scroll view to the top. The null check
                // guards the case where the bound field is gone.
                super.onPageFinished(view, url);
                if (mScrollView != null) {
                    mScrollView.scrollTo(0, 0);
                }
            }
        });
        initDailayTask();
        initWechatMoneyTask();
        initHighTask();
        initYm();
        refresh();
    }
    /**
     * base task
     */
    private void initDailayTask() {
        // Nested scrolling is switched off because the list sits inside the outer scroll view.
        // Clicks go to this fragment's onItemClick.
        mRvDaily.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvDaily.setNestedScrollingEnabled(false);
        mDailyAdapter = new TaskNewUserAdapter(null);
        mRvDaily.setAdapter(mDailyAdapter);
        mDailyAdapter.setOnItemClickListener(this);

    }

    /**
     * 微信赚钱任务
     */
    private void initWechatMoneyTask() {
        mRvTaskWechat.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvTaskWechat.setNestedScrollingEnabled(false);
        mWechatTaskAdapter = new WechatTaskAdapter(null);
        mRvTaskWechat.setAdapter(mWechatTaskAdapter);
        // A click goes ahead only when Utils.isFastClick returns true. A logged-out user is sent
        // to login. Otherwise the tapped AdData becomes mCurrentAdData and goDoTask opens it.
        mWechatTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuikcAdapter, View view, int position) {
                if (Utils.isFastClick()) {
                    if(!UserSession.isLogin()){
                        startActivity(LoginActivity.class);
                        return;
                    }
                    mCurrentAdData = (AdData) baseQuikcAdapter.getData().get(position);
                    goDoTask();
                }
            }
        });
    }

    private void initHighTask() {
        mRvHigh.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvHigh.setNestedScrollingEnabled(false);
        mHighAdapter = new TaskHighAdapter(null);
        mRvHigh.setAdapter(mHighAdapter);
        // Each click first calls requestNewMd with the task id, where a blank id becomes 0.
        // Nothing else happens for status 2. Types 5 and 11 play a reward video, and all other
        // types open through Skip.skipTaskPage with the task's type and path. Both branches set
        // both REFRESH flags so this screen and MineFragment reload on return.
        mHighAdapter.setOnItemClickListener((adapter, view, position) -> {
            MoneyInfo.TaskInfo data = (MoneyInfo.TaskInfo) adapter.getItem(position);
            requestNewMd(FlagBean.MD_TASK_CENTER, 0, FlagBean.MD_SLOT_TASK_HEIGHT, StringUtils.isTrimEmpty(data.taskId) ? 0 : Long.valueOf(data.taskId), FlagBean.MD_TYPE_2);
            int taskStatus = data.taskStatus;
            if (taskStatus != 2) {

                if (data.taskType == 5 || data.taskType == 11) {
                    loadRewardVideo();
                    MineFragment.REFRESH = true;
                    REFRESH = true;
                } else {
                    SkipBean skipBean = new SkipBean();
                    skipBean.skipType = data.taskType;
                    skipBean.skipUrl = data.requestPath;
                    Skip.skipTaskPage(getBaseActivity(), skipBean);
                    MineFragment.REFRESH = true;
                    REFRESH = true;
                }
            }
        });
    }

    private void initYm() {
        // Two-column grid. handlerMessage puts at most five items into it.
        mRvYm.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvYm.setNestedScrollingEnabled(false);
        mYmAdapter = new YmAdapter(null);
        mRvYm.setAdapter(mYmAdapter);
        mYmAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!UserSession.isLogin()) {
                startActivity(LoginActivity.class);
                return;
            }
            MineFragment.REFRESH = true;
            YmAppInfo info = (YmAppInfo) adapter.getItem(position);
            Bundle data = new Bundle();
            data.putSerializable("app", info.app);
            // Tells onResume to ask getTodayCoinNum again after the detail screen closes.
            isGoToYmDetail = true;
            startActivity(YmAppDetailActivity.class, data);
        });

    }

    /**
     * A null bean shows a short toast instead of opening the detail screen.
     */
    public void showBindData(CommodityListBean bean) {
        if (bean != null) {

            Bundle data = new Bundle();
            data.putSerializable("bean", bean);
            startActivity(CommodityDetailActivity.class, data);

        } else {
            ToastUtils.showShort("此商品已下架");
        }
    }


    /**
     * 下拉刷新
     */
    private void refresh() {
        // A full reload: every task section plus the banner, requested with platform PLATID_ZQ and
        // the value 2.
        refreshTask();
        mPresenter.getBannerData(HttpMap.setBannerData(FlagBean.PLATID_ZQ, 2));
    }

    /**
     * Reloads the tree URL, sign entry, task lists, today's coin info and the AdManager task list,
     * but not the banner.
     */
    private void refreshTask() {
        refreshTree();
        mPresenter.getTaskData(getBaseActivity());
        mPresenter.getTodayCoinNum(UserSession.getUserId());
        refreshWechatTask();
    }

    private void refreshTree() {
        mPresenter.getTreeUrl();
        mPresenter.getSignEnterInfo();
    }

    private void refreshWechatTask() {
        // Review builds skip the AdManager list entirely. Otherwise a permission check runs before
        // the list is requested.
        if (AppDefine.VERSION_REVIEW) return;
        requestPermission();
    }

    /**
     * A lighter reload used for REFRESH_USER_DATA: tree URL and task data only.
     */
    private void refreshTreeAndTask() {
        mPresenter.getTreeUrl();
        mPresenter.getTaskData(getBaseActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MessageEvent msg) {
        // Code 65 reloads only the tree URL and the sign entry.
        switch (msg.getCode()) {
            case 65://刷新摇钱树数据
                refreshTree();
                break;
            case MessageEvent.TASK_CENTER_SHOW_REWARD_TIPS:
                // The event's message text carries the request id. The double reward is claimed
                // only while FlagBean.COIN_DOUBLE is 1, which showDialogByTree sets.
                if (FlagBean.COIN_DOUBLE == 1) {
                    String requestId = msg.getMsg();
                    getDoubleReward(requestId);
                }
                break;
            case MessageEvent.SIGN_IN_SUCCESS:
                mDialogRequestUtils.requestSuspension(FlagBean.PLATID_ZQ, mIvSuspension);
                refreshTask();
                break;
            case MessageEvent.LOGIN_CALLBACK: //登录
                // The flag is set before showDialog so the login dialog request runs now if the
                // fragment is visible, or later from onHiddenChanged if it is not.
                isLoginCallBackDialog = true;
                refresh();
                showDialog();
                mDialogRequestUtils.requestSuspension(FlagBean.PLATID_ZQ, mIvSuspension);
                break;
            case MessageEvent.REFRESH_USER_DATA:
                refreshTreeAndTask();
                break;
            case MessageEvent.LOGIN_OUT:
                mDialogRequestUtils.requestSuspension(FlagBean.PLATID_ZQ, mIvSuspension);
                refreshTask();
                break;
        }
    }

    /**
     * While the fragment is hidden this returns without clearing isLoginCallBackDialog, so the
     * request stays pending until the fragment is shown.
     */
    private void showDialog() {
        if (isHidden()) return;
        if (isLoginCallBackDialog) {
            isLoginCallBackDialog = false;
            mDialogRequestUtils.requestUrl(FlagBean.PLATID_ZQ, null, mdBean);
        }
    }

    /**
     * Needs a logged-in user. The server first supplies the ad id, reward name and reward amount,
     * and the amount is parsed with Integer.parseInt. When the video completes, the same requestId
     * claims a doubled reward, and a positive amount shows a tip for two seconds. Failures from
     * the first request are ignored.
     */
    private void loadRewardVideo() {
        if (!UserSession.isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        mHttpUtils.getRewardVideoIdByTask(new UserBaseObserver<AdDoubeReward>(getActivity()) {
            @Override
            public void onSuccess(AdDoubeReward result) {
                if (result == null) return;
                AdDoubeReward.Info content = result.content;
                if (content == null) return;
                AdUtils.loadRewardVideoAd(getActivity(), content.adId, content.rewardName, Integer.parseInt(content.rewardAmount), new OnRewardVideoListener() {
                    @Override
                    public void onVideoComplete() {
                        mHttpUtils.getDoubleRewardByAd(result.requestId, new UserBaseObserver<RewardVideoResultBean>(getActivity()) {
                            @Override
                            public void onSuccess(RewardVideoResultBean bean) {
                                if (bean == null) return;
                                if (bean.rewardAmount > 0)
                                    showTips(bean.rewardAmountText, "奖励翻倍");
                            }

                            @Override
                            public void onFailure(String message, boolean isNetworkError) {
                                LogUtils.dTag(TAG, message);
                            }
                        });
                    }

                    @Override
                    public void onAdClose() {

                    }
                });
            }

            @Override
            public void onFailure(String message, boolean isNetworkError) {
            }
        });
    }

    @Override
    public void showError(String message, boolean isNetworkError) {
        // Every error stops the refresh spinner. The network error view appears only when
        // isNetworkError is true.
        refresh_layout.finishRefresh();
        if (isNetworkError) {
            mNetworkError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1 and RESULT_OK triggers getRelationIdState.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mCommonRequest.getRelationIdState();
        }
    }

    /**
     * On stop, the three helpers are released and the tip, tree-refresh and permission
     * subscriptions are cancelled. mTimer is not cancelled here; it ends with the DESTROY event it
     * is bound to.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mCommonRequest != null)
            mCommonRequest.recyler();
        if (mDialogRequestUtils != null)
            mDialogRequestUtils.recycler();
        if (mHttpUtils != null)
            mHttpUtils.recycler();
        if (readDialogDisposable != null)
            readDialogDisposable.dispose();
        if (treeDisposable != null) {
            treeDisposable.dispose();
        }
        if(wechatDisposable!=null){
            wechatDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        disRxDisposable(redRainDis);
        if (mHandlerHolder != null) {
            // Pending handler messages are dropped so that YmUtils results arriving after destroy
            // never reach handlerMessage.
            mHandlerHolder.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The host is cast to MainActivity. Pager index 1 is taken to mean this page is the
        // current one, so leaving is recorded with MD_TIME_TYPE_OUT only then.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.getCurrentPagerIndex() == 1) {
            requestTimeMd(FlagBean.MD_ZQ, 0, FlagBean.MD_TIME_TYPE_OUT);
        }
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.dTag("fragment", " money onHiddenChanged " + hidden);
        // Hiding records a leave. Showing records an entry and a page view, then retries any
        // pending login dialog.
        if (hidden) {
            requestTimeMd(FlagBean.MD_ZQ, 0, FlagBean.MD_TIME_TYPE_OUT);
        } else {
            requestTimeMd(FlagBean.MD_ZQ, 0, FlagBean.MD_TIME_TYPE_INT);
            requestNewMd(FlagBean.MD_ZQ, 0, 0, 0L, FlagBean.MD_TYPE_1);
            showDialog();
        }
    }


    /**
     * Requests page 1 with the given page size. Each callback may run off the main thread, so
     * every outcome is posted as a Message: what gives success, failure or error, and arg1 carries
     * the type so handlerMessage knows which request answered. Only the success message carries
     * the list in obj.
     */
    private void loadYmData(int type, int pageSize) {

        YmUtils.getYmData(getContext(), type, 1, pageSize, new AppSummaryDataInterface() {
            @Override
            public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList appSummaryObjectList) {
                Message msg = new Message();
                msg.what = YmUtils.HANDLE_SUCCESS;
                msg.obj = appSummaryObjectList;
                msg.arg1 = type;
                mHandlerHolder.sendMessage(msg);
            }

            @Override
            public void onLoadAppSumDataFailed() {
                LogUtils.dTag("MoneyFragmentym", "onLoadAppSumDataFailed");
                Message msg = new Message();
                msg.what = YmUtils.HANDLE_FAILED;
                msg.arg1 = type;
                mHandlerHolder.sendMessage(msg);
            }

            @Override
            public void onLoadAppSumDataFailedWithErrorCode(int errorCode) {
                LogUtils.dTag("MoneyFragmentym", "onLoadAppSumDataFailedWithErrorCode" + errorCode);
                Message msg = new Message();
                msg.what = YmUtils.HANDLE_ERROR;
                msg.arg1 = type;
                mHandlerHolder.sendMessage(msg);
            }
        });
    }

    private void initBanner(List<BannerBean> bannerList, List<String> images) {
        // Style 0, auto-play and a 3000 ms delay between pages. The click position indexes
        // bannerList directly, which works because showBannerData builds images in the same order
        // as the list.
        mBanner.setBannerStyle(0)
                .setAutoPlay(true)
                .setPages(images, () -> new CustomRoundViewHolder())
                .setDelayTime(3000)
                .setOnBannerClickListener(position -> {
                    BannerBean bean = bannerList.get(position);
                    requestNewMd(FlagBean.MD_ZQ, 0, FlagBean.MD_SLOT_BANNER, bean.id, FlagBean.MD_TYPE_2);
                    Skip.skipConfig(mCommonRequest, getActivity(), this, CommonRequestBean.getBannerRequestBean(bean));
                })
                .start();
    }

    /**
     * Stops the refresh spinner in every case. Sets the banner height to width * 107 / 355 minus
     * 10 dp; for example, 1080 px at density 3 gives 325 - 30 = 295 px.
     */
    @Override
    public void showBannerData(List<BannerBean> list) {
        refresh_layout.finishRefresh();
        if (list == null || list.isEmpty()) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        mBanner.setVisibility(View.VISIBLE);
        mBanner.getLayoutParams().height = (ScreenUtils.getScreenWidth() * 107) / 355 - ConvertUtils.dp2px(10);
        List<String> bannerIcon = new ArrayList<>();
        for (BannerBean bean : list) {
            String p = bean.photoUrl;
            if (!p.contains("http")) {
                p = "https:" + p;
            }
            bannerIcon.add(p);
        }
        initBanner(list, bannerIcon);
    }

    /**
     * 显示摇钱树网页
     *
     * @param info
     */
    @Override
    public void showTreeView(TreeInfo info) {
        // Assumes info is non-null. An empty URL hides the web view but leaves treeUrl at its
        // previous value, so isTreePage still compares against the last tree page.
        if (!StringUtils.isEmpty(info.moneyTreeUrl)) {
            treeUrl = info.moneyTreeUrl;
            mWebTree.setVisibility(View.VISIBLE);
            mWebTree.loadUrl(info.moneyTreeUrl);
        } else {
            mWebTree.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTodayCoinNum(YmTodayInfo info) {
        // Review builds leave the app section untouched.
        if (AppDefine.VERSION_REVIEW) {
            return;
        }
        // open == 1 starts two loads: the full list with page size 10, and the extra-task list
        // with size 1, since handlerMessage only checks whether that second list is non-empty.
        if (info.open == 1) {
            loadYmData(YmUtils.ALL, 10);
            loadYmData(YmUtils.EXTRA_TASK, 1);
        } else {
            mYmLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the daily section and then the high section. The high part is skipped in review
     * builds. A null moneyInfo only stops the spinner and hides the error view.
     */
    @Override
    public void showTaskData(MoneyInfo moneyInfo) {
        refresh_layout.finishRefresh();
        if (mNetworkError.isShown()) {
            mNetworkError.setVisibility(View.GONE);
        }
        if (moneyInfo == null) {
            return;
        }
        /*
          base 任务
         */
        if (moneyInfo.dayUserTask != null) {
            // The daily section either shows a new-user countdown or a plain or highlighted tag,
            // then shows either the task list or a finished image.
            MoneyInfo.Task base = moneyInfo.dayUserTask;
            mTvTitleDaily.setText(base.taskListName);
            mDailyAdapter.isNewUser(base.newsUser);
            if (base.newsUser) {
                String tag = base.taskListTag;
                // A new-user tag with a placeholder starts a countdown whose seconds come from the
                // first tag variable. setTaskType(1) later makes onItemClick use the new-user
                // slot.
                if (tag.contains("%s")) {
                    mNewUserInfoLayout.setVisibility(View.VISIBLE);
                    mTvInfoDaily.setVisibility(View.GONE);
                    String timeSeconds = base.taskListTagVariable[0];
                    Long time = Long.parseLong(timeSeconds);
                    doCountDownTimer(time, tag);
                    mDailyAdapter.setRemainingTime(time);
                    mDailyAdapter.setTaskType(1);
                } else {
                    // A plain new-user tag cancels any running countdown so old ticks stop
                    // overwriting the text.
                    if (mTimer != null) {
                        mTimer.dispose();
                        mTimer = null;
                    }
                    mTvInfoDaily.setText(tag);
                    mNewUserInfoLayout.setVisibility(View.GONE);
                    mTvInfoDaily.setVisibility(View.VISIBLE);
                }
            } else {
                mNewUserInfoLayout.setVisibility(View.GONE);
                if (mTimer != null) {
                    mTimer.dispose();
                    mTimer = null;
                }
                String tagText = base.taskListTag;
                // Colours the substituted value red. For example, the tag "Earn %s coins" with the
                // variable "300" gives "Earn 300 coins", split ["Earn ", " coins"], and a span
                // from 5 to 14 - 6 = 8, which covers "300". The -1 limit keeps a trailing empty
                // piece, so a tag ending in %s still has split[1].
                if (tagText.contains("%s")) {
                    String format = String.format(tagText, base.taskListTagVariable[0]);
                    String[] split = tagText.split("%s", -1);
                    SpannableStringBuilder formatTag = new SpannableStringBuilder(format);
                    int colorEnd = format.length() - split[1].length();
                    formatTag.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_e85)), split[0].length(), colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvInfoDaily.setText(formatTag);
                    mTvInfoDaily.setVisibility(View.VISIBLE);
                    mDailyAdapter.setTaskType(2);
                    nDailyLayout.setVisibility(View.VISIBLE);

                } else {
                    mTvInfoDaily.setText(tagText);
                    mNewUserInfoLayout.setVisibility(View.GONE);
                    mTvInfoDaily.setVisibility(View.VISIBLE);
                }
            }

            // A null or empty list shows the finished image and hides both the divider and the
            // list.
            if (base.centerInfoVOList == null || base.centerInfoVOList.isEmpty()) {
                mIvDailyFinish.setVisibility(View.VISIBLE);
                mVDailyLine.setVisibility(View.GONE);
                mRvDaily.setVisibility(View.GONE);
            } else {
                mRvDaily.setVisibility(View.VISIBLE);
                mIvDailyFinish.setVisibility(View.GONE);
                mVDailyLine.setVisibility(View.VISIBLE);
                mDailyAdapter.setNewData(base.centerInfoVOList);
            }
        } else {
            nDailyLayout.setVisibility(View.GONE);
        }
        // Review builds stop here, so the high section keeps whatever it showed before.
        if (AppDefine.VERSION_REVIEW) return;

        /*
         高阶用户任务
         */
        if (moneyInfo.highUserTask != null) {
            mTvTitleHigh.setText(moneyInfo.highUserTask.taskListName);
            // The same red highlight as the daily tag, applied to the high task tag.
            if (moneyInfo.highUserTask.taskListTag.contains("%s")) {
                String format = String.format(moneyInfo.highUserTask.taskListTag, moneyInfo.highUserTask.taskListTagVariable[0]);
                String[] split = moneyInfo.highUserTask.taskListTag.split("%s", -1);
                SpannableStringBuilder formatTag = new SpannableStringBuilder(format);
                int colorEnd = format.length() - split[1].length();
                formatTag.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_e85)), split[0].length(), colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvInfoHigh.setText(formatTag);
            } else {
                mTvInfoHigh.setText(moneyInfo.highUserTask.taskListTag);
            }
            mHighAdapter.setNewData(moneyInfo.highUserTask.centerInfoVOList);
            nHighLayout.setVisibility(View.VISIBLE);

        } else {
            nHighLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSignEnterInfo(SignEnterInfo info) {
        if (info == null) return;
        mTvSignInfo.setText(info.content);
        // success picks icon_sign_enter2; otherwise icon_sign_enter is shown.
        GlideUtils.loadImage(getContext(), mIvSign, info.success ? R.drawable.icon_sign_enter2 : R.drawable.icon_sign_enter);
        mLayoutSign.setVisibility(View.VISIBLE);
    }

    private void disRxDisposable(Disposable disposable) {
        if (disposable != null) disposable.dispose();
    }

    /**
     * Only HANDLE_SUCCESS is acted on. Failure and error messages fall to default and leave the
     * app section as it was.
     */
    @Override
    public void handlerMessage(Message message) {
        switch (message.what) {
            case YmUtils.HANDLE_SUCCESS:
                AppSummaryObjectList appSummaryObjectList = (AppSummaryObjectList) message.obj;
                if (appSummaryObjectList == null) {
                    return;
                }
                int matchId = message.arg1;
                // For the full list, an empty result leaves the section unchanged. The title shows
                // the summed coins, and more than four apps shows the first five (subList end
                // index 5 is exclusive), so 10 apps show 5. Any other arg1 only decides whether
                // enter_reward is visible.
                if (matchId == YmUtils.ALL) {
                    List<YmAppInfo> appInfoList = YmUtils.converData(appSummaryObjectList);
                    if (appInfoList.size() == 0) {
                        return;
                    }
                    mYmLayout.setVisibility(View.VISIBLE);
                    mTvTitleYm.setText(YmUtils.getCoinSum(appSummaryObjectList) + "");
                    if (appInfoList.size() > 4) {
                        mYmAdapter.setNewData(appInfoList.subList(0, 5));
                    } else {
                        mYmAdapter.setNewData(appInfoList);
                    }
                    LogUtils.dTag("MoneyFragmentym", appSummaryObjectList.size());
                } else {
                    mEnterReward.setVisibility(appSummaryObjectList.size() > 0 ? View.VISIBLE : View.GONE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * When the adapter is the daily one, task type 1 uses the new-user slot and any other type
     * uses the today slot; the md request is sent even for locked items.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MoneyInfo.TaskInfo data = (MoneyInfo.TaskInfo) adapter.getItem(position);
        if (data == null) return;
        if (adapter instanceof TaskNewUserAdapter) {
            int type = ((TaskNewUserAdapter) adapter).getTaskType();
            int slot = type == 1 ? FlagBean.MD_SLOT_TASK_NEW_USER : FlagBean.MD_SLOT_TASK_TODAY;
            requestNewMd(FlagBean.MD_TASK_CENTER, 0, slot, StringUtils.isTrimEmpty(data.taskId) ? 0 : Long.valueOf(data.taskId), FlagBean.MD_TYPE_2);
        }

        // 新用户任务或该任务未能解锁
        if (data.lockImage) return;
        // The same routing as the high list: status 2 does nothing, types 5 and 11 play a reward
        // video, and other types open the task page. Both REFRESH flags are set so the screen
        // reloads on return.
        if (data.taskStatus != 2) {
            if (data.taskType == 5 || data.taskType == 11) {
                loadRewardVideo();
                MineFragment.REFRESH = true;
                REFRESH = true;
            } else {
                SkipBean skipBean = new SkipBean();
                skipBean.skipType = data.taskType;
                skipBean.skipUrl = data.requestPath;
                Skip.skipTaskPage(getBaseActivity(), skipBean);
                MineFragment.REFRESH = true;
                REFRESH = true;
            }
        }
    }

    /**
     * 前往对应任务
     *
     * @param json
     */
    private void taskDailyByTree(String json) {
        // Reads a task JSON sent by the tree page and routes it with the same lock, status and
        // type rules as onItemClick, but without the md request.
        MoneyInfo.TaskInfo taskInfo = new Gson().fromJson(json, MoneyInfo.TaskInfo.class);
        if (taskInfo == null) return;
        if (taskInfo.lockImage) return;
        if (taskInfo.taskStatus != 2) {
            if (taskInfo.taskType == 5 || taskInfo.taskType == 11) {
                loadRewardVideo();
                MineFragment.REFRESH = true;
                REFRESH = true;
            } else {
                SkipBean skipBean = new SkipBean();
                skipBean.skipType = taskInfo.taskType;
                skipBean.skipUrl = taskInfo.requestPath;
                Skip.skipTaskPage(getBaseActivity(), skipBean);
                MineFragment.REFRESH = true;
                REFRESH = true;
            }
        }
    }

    /**
     * COIN_DOUBLE is set to 1 before parsing, so later TASK_CENTER_SHOW_REWARD_TIPS events will
     * claim a double reward.
     */
    private void showDialogByTree(String json, final String callback) {
        FlagBean.COIN_DOUBLE = 1;
        UserDialogBean userDialogBean = new Gson().fromJson(json, UserDialogBean.class);
        if (userDialogBean == null) return;
        MdBean md = new MdBean();
        md.page = FlagBean.MD_ZQ;
        mDialogRequestUtils.showDialogPlatId(userDialogBean, new DialogCallback() {
            @Override
            public void onTreePopClick(int taskType) {
                if (mWebTree == null) return;
                if (!isCallbackName(callback)) return;
                LogUtils.dTag("dialog-", "dissmiss");
                Map map = new HashMap<>();
                map.put("doubleTask", taskType == 2);
                mWebTree.loadUrl(String.format("javascript:%s(%s)", callback, new Gson().toJson(map)));
            }
        }, md);
    }

    /**
     * A null name fails, and the whole string must match JS_CALLBACK_NAME, not just a part of it.
     */
    private boolean isCallbackName(String callback) {
        return callback != null && JS_CALLBACK_NAME.matcher(callback).matches();
    }

    /**
     * Compares only scheme, host and port, ignoring case and path. An explicit port differs from
     * an omitted one: getPort gives -1 without a port, so ":443" does not match a URL with no
     * port.
     */
    private boolean isTreePage() {
        if (mWebTree == null || StringUtils.isEmpty(treeUrl)) return false;
        String current = mWebTree.getUrl();
        if (StringUtils.isEmpty(current)) return false;
        Uri page = Uri.parse(current);
        Uri tree = Uri.parse(treeUrl);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(tree.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(tree.getScheme())
                && page.getPort() == tree.getPort();
    }

    /**
     * Sends the session token, user id, a version name and the Android ID to the page. It does
     * this only when the callback is a plain identifier and the web view is still on the tree
     * URL's scheme, host and port.
     */
    private void setUserData(String callback) {
        if (mWebTree == null) return;
        if (!isCallbackName(callback) || !isTreePage()) return;
        UserBean userBean = new UserBean();
        userBean.token = UserSession.getToken();
        userBean.userId = UserSession.getUserId();
        userBean.versionName = "3.0.4";
        userBean.deviceId = DeviceUtils.getAndroidID();
        mWebTree.loadUrl(String.format("javascript:%s(%s)", callback, new Gson().toJson(userBean)));
    }

    /**
     * Bridge object the page calls as "android". It holds the activity so that work can be moved
     * onto the UI thread.
     */
    class JavaScriptInterface {
        Activity context;

        public JavaScriptInterface(Activity context) {
            this.context = context;
        }

        /**
         * Bridge methods are called on a thread other than the UI thread, so parsing and dispatch
         * are posted to the activity's UI thread. The message is JSON with method, params and
         * callback. Malformed JSON is logged and dropped, and blank or unknown methods do nothing.
         */
        @JavascriptInterface
        public void showInterface(String data) {
            LogUtils.dTag("treeWebView", "json :" + data);
            if (!StringUtils.isTrimEmpty(data)) {
                context.runOnUiThread(() -> {
                    WebNativeBean webNativeBean;
                    try {
                        webNativeBean = new Gson().fromJson(data, WebNativeBean.class);
                    } catch (JsonSyntaxException e) {
                        LogUtils.e(e);
                        return;
                    }
                    String method = webNativeBean.method;
                    if (!StringUtils.isTrimEmpty(method)) {
                        switch (method) {
                            case "showMoneyTree":
                                // Only the param "1" schedules refreshTask after 500 ms. The timer
                                // is bound to DESTROY and also disposed in onStop.
                                if (!StringUtils.isEmpty(webNativeBean.params) && webNativeBean.params.equals("1")) {
                                    treeDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                                            .compose(bindUntilEvent(FragmentEvent.DESTROY))
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(aLong -> {
                                                refreshTask();
                                            });
                                    LogUtils.dTag("treeWebView", "showMoneyTree:" + webNativeBean.params);
                                }
                                break;
                            case "showMoneyTreePopup":
                                LogUtils.dTag("treeWebView", "showMoneyTreePopup:" + webNativeBean.params);
                                showDialogByTree(webNativeBean.params, webNativeBean.callback);
                                break;
                            case "getUserId":
                                setUserData(webNativeBean.callback);
                                break;
                            case "pickMoneyTree":
                                LogUtils.dTag("treeWebView", "pickMoneyTree");
                                // Posts event code 64 and marks MineFragment for reload.
                                EventBus.getDefault().post(new MessageEvent(64));
                                MineFragment.REFRESH = true;
                                break;
                            case "showLogin":
                                // The return only leaves this posted Runnable. Login opens only
                                // when isFastClick allows it.
                                if (!Utils.isFastClick()) return;
                                startActivity(LoginActivity.class);
                                break;
                            case "plantTree":
                                // The page is now ready, so a plant request stored earlier is
                                // replayed through setPlantTree.
                                isWebFinish = true;
                                if (!StringUtils.isTrimEmpty(plantTree)) {
                                    setPlantTree(plantTree);
                                }
                                break;
                            case "firstShowMoneyTree":
                                if (!StringUtils.isTrimEmpty(webNativeBean.params)) {
                                    // Parse failures are caught as RuntimeException, which covers
                                    // Gson's JsonSyntaxException. The dialog uses the MD_SLOT_ZS
                                    // slot and no callback.
                                    try {
                                        UserDialogBean userDialogBean = new Gson().fromJson(webNativeBean.params, UserDialogBean.class);
                                        MdBean md = new MdBean();
                                        md.page = FlagBean.MD_ZQ;
                                        md.slot = FlagBean.MD_SLOT_ZS;
                                        mDialogRequestUtils.showDialogPlatId(userDialogBean, null, md);
                                    } catch (RuntimeException e) {
                                        LogUtils.d("json 解析失败---" + webNativeBean.params);
                                    }
                                }
                                break;
                            case "taskDaily":
                                taskDailyByTree(webNativeBean.params);
                                break;
                            case "gotoTaoCity":
                                // Blocked in review builds and on rapid repeats. Logged-out users
                                // go to login first, and otherwise a fixed web page opens.
                                if (AppDefine.VERSION_REVIEW) return;
                                if (!Utils.isFastClick()) return;
                                if (!UserSession.isLogin()) {
                                    startActivity(LoginActivity.class);
                                    return;
                                }
                                Skip.skipBannerWeb(getActivity(), "https://h5.example/bx-h5/taoCity2/index.html");
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Stores the request first. Only "1" acts, and only after the page reported ready. It then
     * calls the page's plantTree(), posts event 64, marks MineFragment for reload and clears the
     * pending value so the replay from the bridge does nothing. Before the page is ready, the
     * value waits for the "plantTree" message.
     */
    public void setPlantTree(String plantTree) {
        LogUtils.dTag("treeWebView", "---" + isWebFinish);
        this.plantTree = plantTree;
        if (!StringUtils.isTrimEmpty(plantTree)) {
            if (plantTree.equals("1")) {
                if (isWebFinish) {
                    mWebTree.loadUrl(String.format("javascript:%s()", "plantTree"));
                    LogUtils.dTag("treeWebView", "pickMoneyTree");
                    EventBus.getDefault().post(new MessageEvent(64));
                    MineFragment.REFRESH = true;
                    this.plantTree = "";
                }
            }
        }

    }

    /**
     * Cancels the previous dismiss timer so every new tip stays up for a full 2000 ms.
     */
    private void showTips(String amount, String tip) {
        mReadCoinView.show(amount, "", tip);
        if (readDialogDisposable != null) {
            readDialogDisposable.dispose();
        }
        readDialogDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mReadCoinView.dismiss();
                });
    }

    /**
     * Claims the doubled reward for the given request id and shows a tip only when the amount is
     * positive.
     */
    private void getDoubleReward(String requestId) {
        mHttpUtils.getDoubleRewardByAd(requestId, new UserBaseObserver<RewardVideoResultBean>(getActivity()) {
            @Override
            public void onSuccess(RewardVideoResultBean bean) {
                if (bean == null) return;
                if (bean.rewardAmount > 0)
                    showTips(bean.rewardAmountText, "奖励翻倍");
            }

            @Override
            public void onFailure(String message, boolean isNetworkError) {
                LogUtils.dTag(TAG, "onFailure " + message);
            }
        });
    }

    /**
     * Set when the user opens an app detail from the grid; onResume then reloads today's coin info
     * once.
     */
    private boolean isGoToYmDetail = false;

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.dTag("fragment", " onResume ");
        // Entry is recorded only when pager index 1 is current. The flag checks after that run in
        // a fixed order, and each clears its own flag.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.getCurrentPagerIndex() == 1) {
            requestTimeMd(FlagBean.MD_ZQ, 0, FlagBean.MD_TIME_TYPE_INT);
            requestNewMd(FlagBean.MD_ZQ, 0, 0, 0L, FlagBean.MD_TYPE_1);
        }
        if (REFRESH) {
            refreshTask();
            REFRESH = false;
        }
        if (isGoToYmDetail) {
            mPresenter.getTodayCoinNum(UserSession.getUserId());
            isGoToYmDetail = false;
        }
        if (isClickHot) {
            isClickHot = false;

        }
        // The user is back from the mini program, so the task opened by goDoTask is now checked.
        if (isShowTaskDialog) {
            taskSuccessCallback();
        }
    }

    /**
     * Shared by the failure dialog and the result dialog, and cleared when the failure dialog
     * closes.
     */
    private CustomDialog wechatTaskDialog;

    /**
     * Only one countdown can run, so a later showTaskData with a new time does not restart it.
     * intervalRange emits 0 up to seconds, so time counts down from seconds to 0. For example,
     * 3725 gives 1 hour, (3725 - 3600) / 60 = 2 minutes and 5 seconds, which shows as "01:02:05".
     * At 0 the task data is requested again.
     */
    private void doCountDownTimer(Long seconds, String tag) {
        if (mTimer != null) {
            return;
        }
        mTimer = Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (mTimer == null) {
                        return;
                    }
                    if (mTvInfoUserOrDaily == null) {
                        return;
                    }
                    Long time = seconds - aLong;
                    Long hours = time / 3600;
                    Long minutes = (time - hours * 3600) / 60;
                    Long second = time - hours * 3600 - minutes * 60;
                    // The tag's text before and after %s is placed in the left and right views
                    // around the clock.
                    String[] split = tag.split("%s", -1);
                    mTvInfoUserOrDaily.setText(String.format("%02d:%02d:%02d", hours, minutes, second));
                    mTvInfoUserOrDaily.setTextColor(ColorUtils.getColor(R.color.red_FF3F35));
                    mTvInfoNewUserLeft.setVisibility(View.VISIBLE);
                    mTvInfoNewUserRight.setVisibility(View.VISIBLE);
                    mTvInfoNewUserLeft.setText(split[0]);
                    mTvInfoNewUserRight.setText(split[1]);
                    if (time == 0) {
                        mPresenter.getTaskData(getBaseActivity());
                    }
                });
    }

    public interface CountDownInterface {
        void getCountDownData(long maxTime, long remainingSeconds, long remainingMinutes);
    }

    /**
     * wechat task start
     */

    public interface RedRainTimeCallBack {
        void redRainTimeCallBack(Disposable disposable);
    }

    private void requestPermission() {
        // If READ_PHONE_STATE is already granted, the list is requested directly. Otherwise three
        // permissions are requested as one combined result, which is granted only when all three
        // are granted; any denial hides the section.
        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            LogUtils.dTag("权限", "已授权");
            requestAdData();
        } else {
            LogUtils.dTag("权限", "有未授权的权限");
            RxPermissions rxPermissions = new RxPermissions(this);
            wechatDisposable = rxPermissions
                    .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            LogUtils.dTag("权限", "同意该权限");
                            requestAdData();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            mWechatLayout.setVisibility(View.GONE);
                            LogUtils.dTag("权限", "拒绝了权限");
                        } else {
                            // 用户不仅拒绝了此权限,还不想让再次申请此权限⚠️
                            mWechatLayout.setVisibility(View.GONE);
                            LogUtils.dTag("权限", "拒绝了权限,不再询问");
                        }
                    });
        }
    }

    /**
     * AdManager is initialised with the current user id before each list request, so a login
     * change is picked up on the next refresh.
     */
    private void requestAdData() {
        AdManager.getInstance(getBaseActivity()).init(getBaseActivity(), "YOUR_APP_ID",UserSession.getUserId(), "YOUR_APP_SECRET");
        requestNormal();
    }

    public void requestNormal() {
        // Callbacks are moved to the UI thread. An empty list, a load failure or an empty result
        // hides the section, and exceptions there are swallowed.
        AdManager.getInstance(getBaseActivity()).getWeChatTaskList(getBaseActivity(), new GetAdListListener() {
            @Override
            public void onLoadAdSuccess(List<AdData> list) {
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                    try {
                        if (null == list || list.size() == 0) {
                            mWechatLayout.setVisibility(View.GONE);
                        } else {
                            LogUtils.d("幂动数据大小"+list.size());
                            setWechatTaskData(list);
                        }
                    } catch (Exception e) {

                    }
                });

            }

            @Override
            public void onLoadAdFailure() {
                LogUtils.d("幂动加载失败");
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                    try {
                        mWechatLayout.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                });

            }

            @Override
            public void onAdEmpty() {
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                    try {
                        mWechatLayout.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                });

            }
        }, 1);
    }

    private void setWechatTaskData(List<AdData> list) {
        try {
            mWechatLayout.setVisibility(View.VISIBLE);
            // More than five items shows the first six (subList end 6 is exclusive). For example,
            // 8 items show 6 and 5 items show all 5.
            if (list.size() > 5) {
                mWechatTaskAdapter.setNewData(list.subList(0, 6));
            } else {
                mWechatTaskAdapter.setNewData(list);
            }
        } catch (Exception e) {
            LogUtils.dTag(TAG, "wehcat data Exception " + e.getMessage());
        }
    }

    /**
     * Clears the flag first so later resumes do not check again. The task's code and its status,
     * turned into a string, are sent to getTaskIsDone.
     */
    private void taskSuccessCallback() {
        isShowTaskDialog = false;
        if (mCurrentAdData != null) {
            String mycode = mCurrentAdData.getMycode();
            String status = mCurrentAdData.getStatus() + "";
            AdManager.getInstance(getBaseActivity()).getTaskIsDone(mycode, status, getBaseActivity(), new CommonCallBack() {
                @Override
                public void onSuccess(String value) {
                    // On success the list is reloaded and the presenter is asked for the reward,
                    // whose answer arrives in goWhereLent. The item id is read before
                    // mCurrentAdData is cleared.
                    requestNormal();
                    mPresenter.goWhereLent(mCurrentAdData.getId(),getBaseActivity());
                    mCurrentAdData = null;
                }

                @Override
                public void onFailure(String value) {
                    // Keeps mCurrentAdData so the failure dialog's retry button can reopen the
                    // same task.
                    showTaskFailureDialog();
                    LogUtils.d("任务失败了---" + value);
                }

                @Override
                public void onFailure() {
                    mCurrentAdData = null;
                }


            });

        }
    }

    private void goDoTask() {
        // The flag is set before the mini program opens so that onResume on return runs the check.
        isShowTaskDialog = true;
        AdManager.getInstance(getBaseActivity()).openMiniProgram(getBaseActivity(), mCurrentAdData);
    }

    /**
     * Dismissing drops the current task. The retry button calls goDoTask, which reuses
     * mCurrentAdData and sets the check flag again.
     */
    public void showTaskFailureDialog() {
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> wechatTaskDialog = CustomDialog.show(getBaseActivity(), R.layout.dialog_wechat_task_failed, new CustomDialog.BindView() {
            @Override
            public void onBind(View v) {
                v.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (null != wechatTaskDialog) {
                            wechatTaskDialog.doDismiss();
                        }
                        mCurrentAdData = null;
                        wechatTaskDialog = null;
                    }
                });
                v.findViewById(R.id.go_money).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goDoTask();
                        if (null != wechatTaskDialog) {
                            wechatTaskDialog.doDismiss();
                        }
                        wechatTaskDialog = null;
                    }
                });
            }

        }));
    }

    @Override
    public void goWhereLent(GoWhereLentBean beans) {
        // A null result shows nothing. Otherwise its coin count picks the dialog text.
        if (null == beans) return;
        showWechatTaskResultDialog(beans.coin);
    }

    /**
     * A null or zero coin shows a completion title with the coin row hidden and a note that the
     * reward arrives later. A positive coin shows "+coin" in the coin row.
     */
    private void showWechatTaskResultDialog(Integer coin) {

        wechatTaskDialog = CustomDialog.show(getBaseActivity(), R.layout.dialog_wechat_task_finish, v -> {
            TextView tvTitle = v.findViewById(com.drabevia.sdk.mdsdk.R.id.tv_title);
            LinearLayout lljCoin = v.findViewById(com.hh.fanliwang.R.id.ll_coin);
            TextView tvCoin = v.findViewById(R.id.tv_gold);
            TextView tvInfo = v.findViewById(R.id.tv_info);
            v.findViewById(R.id.go_money).setOnClickListener(v1 -> {
                if (!Utils.isFastClick()) return;
                if (null != wechatTaskDialog) {
                    wechatTaskDialog.doDismiss();
                }
            });
            if (null == coin || coin == 0) {
                tvTitle.setText("任务完成");
                lljCoin.setVisibility(View.GONE);
                tvInfo.setText("别着急，奖励稍后到账");
            } else {

                tvTitle.setText("恭喜获得");
                tvCoin.setText("+" + coin);
                lljCoin.setVisibility(View.VISIBLE);
                tvInfo.setText("任务完成啦，金币已入账");
            }
        });
    }


    /**
     * 点击
     */

    @OnClick({R.id.tv_more_task, R.id.btn_wechat_money, R.id.btn_more_ym, R.id.btn_sign_enter, R.id.enter_reward})
    public void onClick(View view) {
        // Handles five bound buttons. The more-tasks button reloads only when isFastClick allows
        // it. The extra reward entry opens without a login check. The sign button records an md
        // event and sets REFRESH so tasks reload after signing. The other buttons need login, and
        // one opens the task page with skip type 14.
        switch (view.getId()) {
            case R.id.tv_more_task:
                if (Utils.isFastClick()) {
                    refresh();
                }
                break;
            case R.id.btn_wechat_money:
                if (!UserSession.isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                SkipBean skipBean = new SkipBean();
                skipBean.skipType = 14;
                Skip.skipTaskPage(getBaseActivity(), skipBean);
                break;
            case R.id.btn_more_ym:
                if (!UserSession.isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(DownloadAppActivity.class);
                break;
            case R.id.enter_reward:
                startActivity(YmExtraTaskActivity.class);
                break;
            case R.id.btn_sign_enter://签到
                if (!UserSession.isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                requestNewPageIdMd(FlagBean.MD_ZQ, "0", FlagBean.MD_SLOT_QDRK, "0", FlagBean.MD_TYPE_2);
                REFRESH = true;
                Skip.skipWebSign(getContext());
                break;
        }
    }

    /**
     * wechat task end
     */
}
