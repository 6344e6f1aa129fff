/*
 * Runs a task-centre screen: init wires a WebView coin tree, a banner, a sign-in entry and four
 * task lists (daily or new-user, WeChat, high, YM), and requestData starts the presenter and SDK
 * loads whose results come back through the MoneyContract.View callbacks. The tree page talks to
 * native code through the "android" JavaScript interface, which dispatches on a JSON method name
 * and answers by loading javascript: URLs back into the WebView. Flags set before leaving for
 * another screen (static REFRESH, isGoToYmDetail, isShowTaskDialog) are consumed in onResume to
 * reload data or check a WeChat task's result. EventBus events, pull-to-refresh and the refresh
 * button each re-run part of the same refresh → refreshTask → refreshTree chain.
 */
package com.hh.fanliwang.module.money;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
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
import com.hh.fanliwang.app.BaseMvpActivity;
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
import com.hh.fanliwang.module.mine.MineFragment;
import com.hh.fanliwang.module.mine.activity.DownloadAppActivity;
import com.hh.fanliwang.module.mine.activity.GoldCoinActivity;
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
import com.hh.fanliwang.widget.guide.HighLightView;
import com.hh.fanliwang.widget.guide.RoundHighLightView;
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
import com.trello.rxlifecycle2.android.ActivityEvent;

import fdg.ewa.wda.os.df.AppSummaryDataInterface;
import fdg.ewa.wda.os.df.AppSummaryObjectList;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class MoneyActivity extends BaseMvpActivity<MoneyPresenter> implements MoneyContract.View,
        HandlerUtils.OnReceiveMessageListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Also used as the log tag, with "ym" appended for the YM SDK logs.
     */
    public static final String TAG = "MoneyFragment";
    /**
     * Static, so it outlives any one instance; set true before opening a task page or the sign-in
     * page, and consumed by the next onResume, which refreshes the tasks once and resets it.
     */
    public static boolean REFRESH = false;
    @BindView(R.id.layout_back)
    FrameLayout mBackLayout;
    @BindView(iwangzha.com.novel.R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.layout_sign_enter)
    LinearLayout mLayoutSign;
    @BindView(R.id.iv_sign)
    ImageView mIvSign;
    @BindView(R.id.tv_sign_info)
    TextView mTvSignInfo;
    @BindView(R.id.list_task_daily)
    RecyclerView mRvDaily;
    @BindView(R.id.list_task_wechat)
    RecyclerView mRvTaskWechat;
    @BindView(R.id.list_high)
    RecyclerView mRvHigh;
    @BindView(R.id.tv_title_daily)
    TextView mTvTitleDaily;
    @BindView(R.id.tv_info_newuser_or_daily)
    TextView mTvInfoUserOrDaily;
    @BindView(R.id.tv_info_wechat)
    TextView mTvInfoWechat;
    @BindView(R.id.tv_info_high)
    TextView mTvInfoHigh;
    @BindView(R.id.iv_daily_finish)
    ImageView mIvDailyFinish;
    @BindView(R.id.tv_info_left_daily)
    TextView mTvInfoDaily;
    @BindView(R.id.layout_info_new_user)
    LinearLayout mNewUserInfoLayout;
    @BindView(R.id.tv_new_user_info_left)
    TextView mTvInfoNewUserLeft;
    @BindView(R.id.tv_new_user_info_right)
    TextView mTvInfoNewUserRight;
    /**
     * Shown by showError when the failure is a network one, and hidden again as soon as
     * showTaskData runs.
     */
    @BindView(2131296812)
    LinearLayout mNetworkError;
    @BindView(R.id.scroll_view)
    LockableNestedScrollView mScrollView;
    @BindView(R.id.tv_title_high)
    TextView mTvTitleHigh;
    @BindView(R.id.line_daily)
    View mVDailyLine;
    /**
     * Coin tree page; its height is fixed in init and it calls back into native code through
     * JavaScriptInterface.
     */
    @BindView(R.id.web_tree)
    XwebView mWebTree;
    /**
     * Floating view whose content is requested through mDialogRequestUtils; it is hidden at init
     * for logged-out users.
     */
    @BindView(R.id.iv_suspension)
    ImageView mIvSuspension;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.layout_wechat)
    RelativeLayout mWechatLayout;
    @BindView(R.id.layout_high)
    RelativeLayout nHighLayout;
    @BindView(R.id.layout_daily)
    FrameLayout nDailyLayout;
    @BindView(R.id.layout_ym)
    RelativeLayout mYmLayout;
    @BindView(R.id.list_ym)
    RecyclerView mRvYm;
    @BindView(R.id.tv_title_ym)
    TextView mTvTitleYm;
    @BindView(R.id.layout_ym_task_title)
    LinearLayout mYmTitleLayout;
    @BindView(R.id.enter_reward)
    LinearLayout mEnterReward;
    /**
     * Reward tip view, shown by showTips and dismissed by a 2-second timer.
     */
    @BindView(R.id.reward_coin_view)
    ReadCoinView mReadCoinView;

    private TaskNewUserAdapter mDailyAdapter;
    private TaskHighAdapter mHighAdapter;
    private WechatTaskAdapter mWechatTaskAdapter;
    private YmAdapter mYmAdapter;
    /**
     * Holds the permission request subscription started by requestPermission; disposed in
     * onDestroy.
     */
    private Disposable wechatDisposable;
    private Disposable redRainDis;
    /**
     * Countdown subscription; while it is non-null doCountDownTimer will not start a second one,
     * and showTaskData disposes and nulls it whenever the daily tag no longer holds a countdown.
     */
    private Disposable mTimer;
    /**
     * Timer that hides mReadCoinView; replaced each time a tip is shown.
     */
    private Disposable readDialogDisposable;

    private LinearLayout mGuideLayoutStep1;
    private RelativeLayout mGuideLayoutStep2;
    private ImageView mGuideTips1;
    private TextView mGuideStep2TvGold;
    private FrameLayout mGuideTips4;
    private GifImageView mGuideGifTips;
    private int statusBarHeight;

    /**
     * One field is shared by the WeChat failure and finish dialogs, so whichever was shown last is
     * the one dismissed.
     */
    private CustomDialog wechatTaskDialog;

    private boolean isShowPermission;
    /**
     * True between opening a WeChat mini program in goDoTask and the next onResume, which then
     * checks whether the task was done.
     */
    private boolean isShowTaskDialog;
    private HandlerUtils.HandlerHolder mHandlerHolder;
    private CommonRequest mCommonRequest;
    private DialogRequestUtils mDialogRequestUtils;
    private HttpUtils mHttpUtils;
    /**
     * WeChat task in progress: set on item click, kept after a failure with a message so the retry
     * button reopens the same task, and cleared on success, on the other failure callback or when
     * the failure dialog is closed.
     */
    private AdData mCurrentAdData;
    /**
     * Popup request settings reused for the first popup in init and for the one after a login
     * callback.
     */
    private MdBean mdBean;
    private int treeMcMargin;
    private int mScreenHeight;
    private int mNavBarHeight;
    private ViewGroup mLastGuideRootView;
    /**
     * Set when a YM app detail page is opened so that onResume reloads today's coin info, which in
     * turn reloads the YM lists.
     */
    private boolean isGoToYmDetail = false;
    private boolean isClickHot = false;
    /**
     * Once true, the back key goes to the homepage instead of popping this screen.
     */
    private boolean goHomePage = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money;
    }

    @Override
    protected MoneyPresenter createPresenter() {
        return new MoneyPresenter();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void init() {
        // The status-bar height pads the top bar and sign entry; the screen and nav-bar heights
        // feed the guide highlight height.
        statusBarHeight = Utils.getStatusBarHeight(XZApplication.getContext());
        mScreenHeight = ScreenUtils.getScreenHeight();
        // navigation bar height
        if (BarUtils.isNavBarVisible(this)) {
            LogUtils.dTag("nav bar", "\u663e\u793a");
            mNavBarHeight = BarUtils.getNavBarHeight();
        } else {
            LogUtils.dTag("nav bar", "\u9690\u85cf");
            mNavBarHeight = 0;
        }

        // Top padding equal to the status bar keeps the back button below it; the sign entry gets
        // the same padding.
        mBackLayout.setPadding(0, statusBarHeight, 0, 0);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });
        mLayoutSign.setPadding(0, statusBarHeight, 0, 0);

        // Keeps the tree at a 375:481 width-to-height ratio; on a 1080-px-wide screen the height
        // is 1080 * 481 / 375 = 1385 px after integer division.
        mWebTree.getLayoutParams().height = ScreenUtils.getScreenWidth() * 481 / 375;
        treeMcMargin = Utils.dp2px(10);
        // Page and slot for the popup request below and for the one repeated after a login
        // callback.
        mdBean = new MdBean();
        mdBean.page = FlagBean.MD_ZX;
        mdBean.slot = FlagBean.MD_SLOT_DIALOG;


        mHandlerHolder = new HandlerUtils.HandlerHolder(this);
        mCommonRequest = CommonRequest.getInstance();
        mHttpUtils = HttpUtils.getInstance(this);
        // The CommonRequest must be set on the dialog helper before its first requestUrl call.
        mDialogRequestUtils = DialogRequestUtils.getInstance(this, null);
        mDialogRequestUtils.setCommonRequest(mCommonRequest);
        // request popup
        mDialogRequestUtils.requestUrl(FlagBean.PLATID_ZQ,
                null, mdBean);

        // Only pull-to-refresh is used; the spinner is stopped by showBannerData, showTaskData or
        // showError, whichever runs first.
        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            refresh();
            // request floating view
            mDialogRequestUtils.requestSuspension(FlagBean.PLATID_ZQ, mIvSuspension);
        });
        // request floating view
        if (UserSession.isLogin()) {
            mDialogRequestUtils.requestSuspension(FlagBean.PLATID_ZQ, mIvSuspension);
        } else {
            mIvSuspension.setVisibility(View.GONE);
        }

        // coin tree
        mWebTree.addJavascriptInterface(new JavaScriptInterface(this), "android");
        // The client scrolls the outer scroll view back to the top each time the tree page
        // finishes loading.
        mWebTree.setWebViewClient(new MyWebViewClient(mWebTree));

        // task views
        initDailayTask(); // new user and daily tasks
        initWechatMoneyTask(); // WeChat tasks
        initHighTask();  // advanced tasks
        initYm();  // YM

    }

    @Override
    public void requestData() {
        // The MD_TIME_TYPE_INT call here pairs with the MD_TIME_TYPE_OUT call made for the same
        // page in onDestroy.
        refresh();
        requestTimeMd(FlagBean.MD_ZQ, 0, FlagBean.MD_TIME_TYPE_INT);
        requestNewMd(FlagBean.MD_ZQ,
                0,
                0,
                0L,
                FlagBean.MD_TYPE_1);
    }


    private void initDailayTask() {
        // Nested scrolling is off so the list moves with the outer LockableNestedScrollView; the
        // adapter starts empty and is filled by showTaskData.
        mRvDaily.setLayoutManager(new LinearLayoutManager(this));
        mRvDaily.setNestedScrollingEnabled(false);
        mDailyAdapter = new TaskNewUserAdapter(null);
        mRvDaily.setAdapter(mDailyAdapter);
        // Daily and new-user clicks go to onItemClick of this activity, which picks the slot from
        // the adapter's task type.
        mDailyAdapter.setOnItemClickListener(this);
    }

    private void initWechatMoneyTask() {
        mRvTaskWechat.setLayoutManager(new LinearLayoutManager(this));
        mRvTaskWechat.setNestedScrollingEnabled(false);
        mWechatTaskAdapter = new WechatTaskAdapter(null);
        mRvTaskWechat.setAdapter(mWechatTaskAdapter);

        mWechatTaskAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The click only acts when Utils.isFastClick() returns true.
            if (Utils.isFastClick()) {
                // Stored before goDoTask because both opening the mini program and the later
                // completion check read this field.
                mCurrentAdData = (AdData) adapter.getData().get(position);
                goDoTask();
            }
        });

    }

    private void initHighTask() {
        mRvHigh.setLayoutManager(new LinearLayoutManager(this));
        mRvHigh.setNestedScrollingEnabled(false);
        mHighAdapter = new TaskHighAdapter(null);
        mRvHigh.setAdapter(mHighAdapter);
        mHighAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A blank taskId is sent as 0, otherwise it is parsed as a long, so "1024" becomes
            // 1024; the call is made before the status check, so it happens even for tasks with
            // status 2.
            MoneyInfo.TaskInfo taskInfo = (MoneyInfo.TaskInfo) adapter.getItem(position);
            requestNewMd(FlagBean.MD_TASK_CENTER,
                    0,
                    FlagBean.MD_SLOT_TASK_HEIGHT,
                    StringUtils.isTrimEmpty(taskInfo.taskId) ? 0 : Long.valueOf(taskInfo.taskId),
                    FlagBean.MD_TYPE_2);
            // Status 2 stops here; task types 5 and 11 play a reward video, and any other type is
            // opened through Skip.skipTaskPage with the type and requestPath.
            if (taskInfo.taskStatus != 2) {
                if (taskInfo.taskType == 5 || taskInfo.taskType == 11) {
                    // reward video task
                    loadRewardVideo();
                    MineFragment.REFRESH = true;
                } else {
                    // open the page for the task type
                    SkipBean skipBean = new SkipBean();
                    skipBean.skipType = taskInfo.taskType;
                    skipBean.skipUrl = taskInfo.requestPath;
                    Skip.skipTaskPage(this, skipBean);
                    MineFragment.REFRESH = true;
                }
            }
        });
    }

    private void initYm() {
        // Two-column grid; handlerMessage puts at most five apps into it.
        mRvYm.setLayoutManager(new GridLayoutManager(this, 2));
        mRvYm.setNestedScrollingEnabled(false);
        mYmAdapter = new YmAdapter(null);
        mRvYm.setAdapter(mYmAdapter);
        mYmAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Logged-out users are sent to login and nothing else happens.
            if (!UserSession.isLogin()) {
                startActivity(LoginActivity.class);
                return;
            }
            MineFragment.REFRESH = true;
            YmAppInfo appInfo = (YmAppInfo) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("app", appInfo.app);
            // Makes the next onResume reload today's coin info and the YM lists.
            isGoToYmDetail = true;
            startActivity(YmAppDetailActivity.class, bundle);
        });
    }

    public void showBindData(CommodityListBean bean) {
        // A null bean shows a short toast instead of opening the detail page.
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            startActivity(CommodityDetailActivity.class, bundle);
        } else {
            ToastUtils.showShort("\u6b64\u5546\u54c1\u5df2\u4e0b\u67b6");
        }
    }

    /**
     * Full reload: refreshTask covers tree, sign-in, tasks, coin info and WeChat tasks, and this
     * adds the banner on top.
     */
    private void refresh() {
        // tasks
        refreshTask();
        // banner
        mPresenter.getBannerData(HttpMap.setBannerData(FlagBean.PLATID_ZQ, 2));

    }

    /**
     * Each call here is asynchronous; results arrive through the matching show* callbacks in no
     * fixed order.
     */
    private void refreshTask() {
        // tree and tree sign-in
        refreshTree();
        // tasks
        mPresenter.getTaskData(this);

        // user's coins today
        mPresenter.getTodayCoinNum(UserSession.getUserId());
        // WeChat tasks
        refreshWechatTask();
    }

    /**
     * Tree URL and sign-in entry are reloaded together, so event code 65 updates both.
     */
    private void refreshTree() {
        // tree
        mPresenter.getTreeUrl();
        // tree sign-in
        mPresenter.getSignEnterInfo();
    }

    private void refreshWechatTask() {
        // In review builds the WeChat section is never loaded; otherwise the permission check
        // decides whether the ad SDK is called.
        if (AppDefine.VERSION_REVIEW) {
            return;
        }
        requestPermission();
    }

    /**
     * Lighter than refreshTask: no sign-in info, coin info or WeChat tasks are reloaded.
     */
    private void refreshTreeAndTask() {
        // tree
        mPresenter.getTreeUrl();
        // tasks
        mPresenter.getTaskData(this);
    }

    /**
     * One-shot flag: set by LOGIN_CALLBACK and cleared by showDialog, so each login callback
     * triggers one popup request.
     */
    private boolean isLoginCallBackDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MessageEvent event) {
        switch (event.getCode()) {
            case 65:
                refreshTree();
                break;
            case MessageEvent.TASK_CENTER_SHOW_REWARD_TIPS:
                // double reward
                if (FlagBean.COIN_DOUBLE == 1) {
                    getDoubleReward(event.getMsg());
                }
                break;
            case MessageEvent.SIGN_IN_SUCCESS:
                mDialogRequestUtils.requestSuspension(FlagBean.PLATID_ZQ, mIvSuspension);
                refreshTask();
                break;
            case MessageEvent.LOGIN_OUT:
                mDialogRequestUtils.requestSuspension(FlagBean.PLATID_ZQ, mIvSuspension);
                refreshTask();
                break;
            case MessageEvent.REFRESH_USER_DATA:
                refreshTreeAndTask();
                break;
            case MessageEvent.LOGIN_CALLBACK:
                // Must be set before showDialog, which only requests the popup while this flag is
                // true.
                isLoginCallBackDialog = true;
                refresh();
                showDialog();
                // floating view as well
                mDialogRequestUtils.requestSuspension(FlagBean.PLATID_ZQ, mIvSuspension);
                break;
        }
    }

    private void showDialog() {
        if (isLoginCallBackDialog) {
            isLoginCallBackDialog = false;
            // request popup
            mDialogRequestUtils.requestUrl(FlagBean.PLATID_ZQ,
                    null, mdBean);
        }
    }

    /**
     * Loads the reward video.
     */
    private void loadRewardVideo() {
        // The chain is: fetch the ad id for the task, play the video, and after it completes ask
        // the server for the doubled reward with the same request id.
        if (!UserSession.isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }

        mHttpUtils.getRewardVideoIdByTask(new UserBaseObserver<AdDoubeReward>(this) {
            @Override
            public void onSuccess(AdDoubeReward result) {
                if (result != null) {
                    // A response without content ends the chain without playing anything.
                    if (null == result.content) {
                        return;
                    }

                    AdDoubeReward.Info info = result.content;
                    // rewardAmount comes back as a string and is parsed to an int for the ad
                    // loader.
                    AdUtils.loadRewardVideoAd(MoneyActivity.this, info.adId, info.rewardName, Integer.parseInt(info.rewardAmount), new OnRewardVideoListener() {
                        @Override
                        public void onVideoComplete() {
                            // result here is still the outer AdDoubeReward, since the inner
                            // callback's parameter is not in scope yet; its requestId links the
                            // reward to this video.
                            mHttpUtils.getDoubleRewardByAd(result.requestId, new UserBaseObserver<RewardVideoResultBean>(MoneyActivity.this) {
                                @Override
                                public void onSuccess(RewardVideoResultBean result) {
                                    if (result == null) {
                                        return;
                                    }
                                    // A zero or negative amount shows no tip.
                                    if (result.rewardAmount > 0) {
                                        showTips(result.rewardAmountText, "\u5956\u52b1\u7ffb\u500d");
                                    }
                                }

                                @Override
                                public void onFailure(String s, boolean isNetWork) {
                                    LogUtils.dTag(TAG, s);
                                }
                            });
                        }

                        @Override
                        public void onAdClose() {

                        }
                    });
                }
            }

            @Override
            public void onFailure(String s, boolean isNetWork) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers the relation-id check; other results are
        // ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                mCommonRequest.getRelationIdState();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each helper is released and every pending subscription and handler message dropped, so
        // no late callback touches views of a destroyed activity.
        if (null != mCommonRequest) {
            mCommonRequest.recyler();
        }

        if (null != mDialogRequestUtils) {
            mDialogRequestUtils.recycler();
        }

        if (null != mHttpUtils) {
            mHttpUtils.recycler();
        }

        if (null != readDialogDisposable) {
            readDialogDisposable.dispose();
        }

        if (null != treeDisposable) {
            treeDisposable.dispose();
        }

        if (null != mTimer) {
            mTimer.dispose();
        }

        if (null != wechatDisposable) {
            wechatDisposable.dispose();
        }

        if (null != mHandlerHolder) {
            mHandlerHolder.removeCallbacksAndMessages(null);
        }

        disRxDisposable(redRainDis);
        // Sent last, after cleanup, as the exit counterpart of the INT call made in requestData.
        requestTimeMd(FlagBean.MD_ZQ, 0, FlagBean.MD_TIME_TYPE_OUT);
    }


    private void loadYmData(int type, int size) {
        // Always asks for page 1; each SDK callback is turned into a Message whose arg1 carries
        // the type, so handlerMessage can tell the ALL list from the EXTRA_TASK check.
        YmUtils.getYmData(this, type, 1, size, new AppSummaryDataInterface() {
            @Override
            public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList obj) {
                // A fresh Message per callback, since a Message may not be sent twice.
                Message message = new Message();
                message.what = YmUtils.HANDLE_SUCCESS;
                message.obj = obj;
                // arg1 is the only thing telling the two parallel requests apart when their
                // results arrive.
                message.arg1 = type;
                mHandlerHolder.sendMessage(message);
            }

            @Override
            public void onLoadAppSumDataFailed() {
                LogUtils.dTag(TAG + "ym", "onLoadAppSumDataFailed");
                Message message = new Message();
                message.what = YmUtils.HANDLE_FAILED;
                message.arg1 = type;
                mHandlerHolder.sendMessage(message);

            }

            @Override
            public void onLoadAppSumDataFailedWithErrorCode(int errorCode) {
                LogUtils.dTag(TAG + "ym", "onLoadAppSumDataFailedWithErrorCode" + errorCode);
                Message message = new Message();
                message.what = YmUtils.HANDLE_ERROR;
                message.arg1 = type;
                mHandlerHolder.sendMessage(message);

            }
        });
    }


    /**
     * Banner carousel.
     */
    private void initBanner(List<BannerBean> bannerList, List<String> photos) {
        // Pages flip automatically every 3000 ms, each drawn by a new CustomRoundViewHolder.
        mBanner.setBannerStyle(0)
                .setAutoPlay(true)
                .setPages(photos, () -> new CustomRoundViewHolder())
                .setDelayTime(3000)
                .setOnBannerClickListener(position -> {
                    // The click position indexes bannerList directly because the photo list was
                    // built from it in the same order.
                    BannerBean bannerBean = bannerList.get(position);
                    // banner click
                    requestNewMd(FlagBean.MD_ZQ,
                            0,
                            FlagBean.MD_SLOT_BANNER,
                            bannerBean.id,
                            FlagBean.MD_TYPE_2);
                    Skip.skipConfig(mCommonRequest, this, null, CommonRequestBean.getBannerRequestBean(bannerBean));
                })
                .start();
    }


    @Override
    public void showBannerData(List<BannerBean> bannerList) {
        // The refresh spinner is stopped even when there is nothing to show.
        refresh_layout.finishRefresh();
        if (null == bannerList || bannerList.isEmpty()) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        mBanner.setVisibility(View.VISIBLE);
        // Keeps a 355:107 ratio minus 10 dp; on a 1080-px-wide, 3x-density screen that is 1080 *
        // 107 / 355 = 325, minus 30 = 295 px.
        mBanner.getLayoutParams().height = (ScreenUtils.getScreenWidth() * 107 / 355) - ConvertUtils.dp2px(10);

        List<String> listPhoto = new ArrayList<>();
        for (BannerBean bannerBean : bannerList) {
            String photUrl = bannerBean.photoUrl;
            // A URL with no "http" anywhere, such as a protocol-relative one starting with "//",
            // gets "https:" put in front; the check is contains, not startsWith.
            if (!photUrl.contains("http")) {
                photUrl = "https:" + photUrl;
            }
            listPhoto.add(photUrl);
        }
        initBanner(bannerList, listPhoto);
    }

    @Override
    public void showTreeView(TreeInfo info) {
        // An empty tree URL hides the WebView rather than loading a blank page.
        if (!StringUtils.isEmpty(info.moneyTreeUrl)) {
            mWebTree.setVisibility(View.VISIBLE);
            mWebTree.loadUrl(info.moneyTreeUrl);
        } else {
            mWebTree.setVisibility(View.GONE);
        }

    }

    @Override
    public void showTodayCoinNum(YmTodayInfo info) {

        // Review builds never show YM content; the section keeps its layout visibility.
        if (AppDefine.VERSION_REVIEW) {
            return;
        }
        // open == 1 starts two loads: up to 10 apps for the list and a single item that only
        // decides whether the extra-task entry is shown.
        if (info.open == 1) {
            loadYmData(YmUtils.ALL, 10);
            loadYmData(YmUtils.EXTRA_TASK, 1);
        } else {
            mYmLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTaskData(MoneyInfo info) {
        // The spinner is stopped and the network error view hidden before the null check, so even
        // an empty response clears them.
        refresh_layout.finishRefresh();


        if (mNetworkError.isShown()) mNetworkError.setVisibility(View.GONE);
        if (null == info) {
            return;
        }

        if (info.dayUserTask != null) {
            // new user or daily tasks
            mTvTitleDaily.setText(info.dayUserTask.taskListName);
            // The adapter is told whether this is a new-user list before its data is set below.
            mDailyAdapter.isNewUser(info.dayUserTask.newsUser);
            if (info.dayUserTask.newsUser) {
                String taskListTag = info.dayUserTask.taskListTag;
                // A "%s" in a new-user tag marks a countdown template; its first variable is the
                // remaining time in seconds.
                if (taskListTag.contains("%s")) { // tag holds a countdown
                    mNewUserInfoLayout.setVisibility(View.VISIBLE);
                    mTvInfoDaily.setVisibility(View.GONE);
                    // doCountDownTimer returns at once if a timer is already running, so a refresh
                    // does not restart the countdown.
                    Long remainingTime = Long.parseLong(info.dayUserTask.taskListTagVariable[0]);
                    doCountDownTimer(remainingTime, taskListTag);
                    mDailyAdapter.setRemainingTime(remainingTime);
                    mDailyAdapter.setTaskType(1); // new user tasks
                } else {
                    if (mTimer != null) { // cancel a running timer
                        mTimer.dispose();
                        mTimer = null;
                    }
                    mTvInfoDaily.setText(taskListTag);
                    mNewUserInfoLayout.setVisibility(View.GONE);
                    mTvInfoDaily.setVisibility(View.VISIBLE);
                }
            } else {
                mNewUserInfoLayout.setVisibility(View.GONE);
                if (mTimer != null) { // cancel a running timer
                    mTimer.dispose();
                    mTimer = null;
                }
                String taskListTag = info.dayUserTask.taskListTag;
                // Colours the substituted value: for the tag "Earned %s coins" and variable "120",
                // the text is "Earned 120 coins", split[0] is "Earned " (7 chars) and red runs
                // from 7 to 10.
                if (taskListTag.contains("%s")) { // colour the variable part red
                    String red = String.format(taskListTag, info.dayUserTask.taskListTagVariable[0]);
                    // The -1 limit keeps trailing empty parts, so a tag ending in "%s" still
                    // splits into two pieces.
                    String[] split = taskListTag.split("%s", -1);
                    SpannableStringBuilder builder = new SpannableStringBuilder(red);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_e85));
                    int start = split[0].length();
                    int end = start + String.valueOf(info.dayUserTask.taskListTagVariable[0]).length();
                    if (end > start) {
                        builder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mTvInfoDaily.setText(builder);
                    mTvInfoDaily.setVisibility(View.VISIBLE);
                    mDailyAdapter.setTaskType(2); // daily tasks
                    nDailyLayout.setVisibility(View.VISIBLE);
                } else {
                    mTvInfoDaily.setText(taskListTag);
                    mNewUserInfoLayout.setVisibility(View.GONE);
                    mTvInfoDaily.setVisibility(View.VISIBLE);
                }

            }
            // A null or empty task list shows the finished image and hides the list and its
            // divider.
            if (info.dayUserTask.centerInfoVOList == null || info.dayUserTask.centerInfoVOList.isEmpty()) {
                mIvDailyFinish.setVisibility(View.VISIBLE);
                mVDailyLine.setVisibility(View.GONE);
                mRvDaily.setVisibility(View.GONE);
            } else {
                mRvDaily.setVisibility(View.VISIBLE);
                mIvDailyFinish.setVisibility(View.GONE);
                mVDailyLine.setVisibility(View.VISIBLE);
                mDailyAdapter.setNewData(info.dayUserTask.centerInfoVOList);
            }
        } else {
            nDailyLayout.setVisibility(View.GONE);
        }

        // Review builds stop here, so the high task section is left as the layout sets it.
        if (AppDefine.VERSION_REVIEW) {
            return;
        }
        if (info.highUserTask != null) {
            mTvTitleHigh.setText(info.highUserTask.taskListName);

            // String.format ignores surplus arguments, so a tag without "%s" is shown as is; the
            // split then has one part, end equals start and no span is set.
            String red = String.format(info.highUserTask.taskListTag, info.highUserTask.taskListTagVariable[0]);
            String[] split = info.highUserTask.taskListTag.split("%s", -1);
            SpannableStringBuilder builder = new SpannableStringBuilder(red);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_e85));
            int start = split[0].length();
            int end = split.length > 1 ? start + String.valueOf(info.highUserTask.taskListTagVariable[0]).length() : start;
            if (end > start) {
                builder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvInfoHigh.setText(builder);
            // Tasks in this list are handled by the listener set in initHighTask, not by
            // onItemClick.
            mHighAdapter.setNewData(info.highUserTask.centerInfoVOList);
            nHighLayout.setVisibility(View.VISIBLE);
        } else {
            nHighLayout.setVisibility(View.GONE);
        }


    }


    @Override
    public void showSignEnterInfo(SignEnterInfo info) {
        // A null info leaves the sign entry as it was, hidden or showing old content.
        if (null == info) {
            return;
        }

        mTvSignInfo.setText(info.content);
        // The icon depends on whether today's sign-in succeeded.
        GlideUtils.loadImage(this, mIvSign, info.success ? R.drawable.icon_sign_enter2 : R.drawable.icon_sign_enter);
        mLayoutSign.setVisibility(View.VISIBLE);
    }

    /**
     * Null-safe dispose used for the disposables that may never have been created.
     */
    private void disRxDisposable(Disposable mDisposable) {
        if (null != mDisposable) {
            mDisposable.dispose();
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // Only HANDLE_SUCCESS is handled; failed and error messages from loadYmData are dropped
        // here.
        switch (msg.what) {
            case YmUtils.HANDLE_SUCCESS: // YM app info loaded
                AppSummaryObjectList obj = (AppSummaryObjectList) msg.obj;
                if (obj == null) return;
                // Guards against a message arriving after the views have been unbound.
                if (mYmLayout == null) return;
                if (msg.arg1 == YmUtils.ALL) { // task list
                    List<YmAppInfo> data = YmUtils.converData(obj);
                    // An empty list leaves the YM section in its current state.
                    if (data.size() == 0) return;
                    mYmLayout.setVisibility(View.VISIBLE);
                    mTvTitleYm.setText(YmUtils.getCoinSum(obj) + "");
                    // Five or more apps are cut to the first five, so 7 apps show 5 and 4 apps
                    // show all 4.
                    if (data.size() > 4) {
                        mYmAdapter.setNewData(data.subList(0, 5));
                    } else {
                        mYmAdapter.setNewData(data);
                    }
                    LogUtils.dTag(TAG + "ym", obj.size());
                } else {

                    // The single-item EXTRA_TASK load only decides whether the extra reward entry
                    // is visible.
                    mEnterReward.setVisibility(obj.size() > 0 ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the daily and new-user list uses this listener; task type 1 records the new-user
        // slot and any other type records the today slot.
        MoneyInfo.TaskInfo taskInfo = (MoneyInfo.TaskInfo) adapter.getItem(position);
        if (null == taskInfo) {
            return;
        }
        if (adapter instanceof TaskNewUserAdapter) {
            requestNewMd(FlagBean.MD_TASK_CENTER,
                    0,
                    ((TaskNewUserAdapter) adapter).getTaskType() == 1 ? FlagBean.MD_SLOT_TASK_NEW_USER : FlagBean.MD_SLOT_TASK_TODAY,
                    StringUtils.isTrimEmpty(taskInfo.taskId) ? 0 : Long.valueOf(taskInfo.taskId),
                    FlagBean.MD_TYPE_2);
        }


        // Locked tasks still record the click above but open nothing.
        if (taskInfo.lockImage) {
            return;
        }

        if (taskInfo.taskStatus != 2) {
            if (taskInfo.taskType == 5 || taskInfo.taskType == 11) {
                // reward video task
                loadRewardVideo();
                MineFragment.REFRESH = true;
                // Both flags are set so this screen and MineFragment reload their data when next
                // resumed.
                REFRESH = true;
            } else {
                // other pages
                SkipBean skipBean = new SkipBean();
                skipBean.skipType = taskInfo.taskType;
                skipBean.skipUrl = taskInfo.requestPath;
                Skip.skipTaskPage(this, skipBean);
                MineFragment.REFRESH = true;
                REFRESH = true;
            }
        }
    }

    /**
     * Handles a task tapped inside the tree page, with the task passed as JSON; unlike onItemClick
     * it records no click.
     */
    private void taskDailyByTree(String paramsMsg) {
        Gson gson = new Gson();
        MoneyInfo.TaskInfo taskInfo = gson.fromJson(paramsMsg, MoneyInfo.TaskInfo.class);
        // Gson returns null for null or empty input, which this check covers.
        if (null == taskInfo) {
            return;
        }

        if (taskInfo.lockImage) {
            return;
        }

        if (taskInfo.taskStatus != 2) {
            if (taskInfo.taskType == 5 || taskInfo.taskType == 11) {
                // reward video task
                loadRewardVideo();
                MineFragment.REFRESH = true;
                REFRESH = true;
            } else {
                // other pages
                SkipBean skipBean = new SkipBean();
                skipBean.skipType = taskInfo.taskType;
                skipBean.skipUrl = taskInfo.requestPath;
                Skip.skipTaskPage(this, skipBean);
                MineFragment.REFRESH = true;
                REFRESH = true;
            }
        }
    }


    private void showDialogByTree(String paramsMsg, String callback) {
        // Setting COIN_DOUBLE lets a later TASK_CENTER_SHOW_REWARD_TIPS event claim the doubled
        // reward.
        FlagBean.COIN_DOUBLE = 1;
        Gson gson = new Gson();
        UserDialogBean dialogBean = gson.fromJson(paramsMsg, UserDialogBean.class);
        if (null == dialogBean) {
            return;
        }
        MdBean mdBean = new MdBean();
        mdBean.page = FlagBean.MD_ZQ;
        mDialogRequestUtils.showDialogPlatId(dialogBean, new DialogCallback() {
            @Override
            public void onTreePopClick(int closeType) {
                if (null == mWebTree) {
                    return;
                }
                LogUtils.dTag("dialog-", "dissmiss");
                Map<String, Object> map = new HashMap<>();
                // Close type 2 maps to true and any other type to false, so the page receives for
                // example callbackName({"doubleTask":true}).
                map.put("doubleTask", closeType == 2 ? true : false);
                mWebTree.loadUrl(String.format("javascript:%s(%s)", callback, new Gson().toJson(map)));
            }
        }, mdBean);
    }

    /**
     * Passes the user info to the tree page's JS callback.
     *
     * @param callBack JS function name
     */
    private void setUserData(String callBack) {
        // The WebView may already be unbound when this runs.
        if (null == mWebTree) {
            return;
        }
        UserBean userBean = new UserBean();
        userBean.token = UserSession.getToken();
        userBean.userId = UserSession.getUserId();
        userBean.versionName = "3.0.4";
        userBean.deviceId = DeviceUtils.getAndroidID();
        // The user info is serialised to a JSON object literal and passed as the single argument
        // to the JS function named by the page.
        mWebTree.loadUrl(String.format("javascript:%s(%s)", callBack, new Gson().toJson(userBean)));
    }


    @OnClick({R.id.iv_refresh, R.id.btn_sign_enter, R.id.btn_more_ym, R.id.btn_wechat_money, R.id.enter_reward})
    public void onClick(View view) {

        switch (view.getId()) {

            // Both the refresh icon and pull-to-refresh call the same full refresh.
            case R.id.iv_refresh:
                if (Utils.isFastClick()) {
                    refresh();
                }
                break;
            case R.id.btn_sign_enter: // tree sign-in
                if (!UserSession.isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // The sign page is opened with REFRESH set, so tree and tasks reload on return.
                requestNewPageIdMd(FlagBean.MD_ZQ,
                        "0",
                        FlagBean.MD_SLOT_QDRK,
                        "0",
                        FlagBean.MD_TYPE_2);
                REFRESH = true;
                Skip.skipWebSign(this);
                break;
            case R.id.btn_more_ym: // more YM apps
                if (!UserSession.isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(DownloadAppActivity.class);
                break;
            case R.id.btn_wechat_money: // WeChat tasks
                SkipBean skipBean = new SkipBean();
                // Skip type 14 is sent without a URL; logged-out users are not redirected to login
                // here.
                skipBean.skipType = 14;
                Skip.skipTaskPage(this, skipBean);
                break;
            case R.id.enter_reward:
                startActivity(YmExtraTaskActivity.class);
                break;
        }
    }


    private void showTips(String amountTips, String tip) {
        // Disposing the previous timer first gives each new tip the full 2 seconds instead of
        // being hidden by an older timer.
        mReadCoinView.show(amountTips, "", tip);
        if (null != readDialogDisposable) {
            readDialogDisposable.dispose();
        }
        readDialogDisposable = Observable
                .timer(2000, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mReadCoinView.dismiss());
    }


    private void getDoubleReward(String requestId) {
        // Used by the double-reward event; the same request flow as the one after a watched reward
        // video.
        mHttpUtils.getDoubleRewardByAd(requestId, new UserBaseObserver<RewardVideoResultBean>(this) {
            @Override
            public void onSuccess(RewardVideoResultBean result) {
                if (result == null) {
                    return;
                }
                if (result.rewardAmount > 0) {
                    showTips(result.rewardAmountText, "\u5956\u52b1\u7ffb\u500d");
                }
            }

            @Override
            public void onFailure(String s, boolean isNetWork) {
                LogUtils.dTag(TAG, "onFailure " + s);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // REFRESH is cleared after refreshTask is called, so only one reload happens per return.
        if (REFRESH) {
            refreshTask();
            REFRESH = false;
        }

        // Reloading coin info re-runs showTodayCoinNum, which reloads both YM lists.
        if (isGoToYmDetail) {
            mPresenter.getTodayCoinNum(UserSession.getUserId());
            isGoToYmDetail = false;
        }
        if (isClickHot) {
            isClickHot = false;
        }

        // Runs the WeChat completion check only when returning from a mini program opened by
        // goDoTask.
        if (isShowTaskDialog) {
            taskSuccessCallback();
        }

    }

    /**
     * True once the page has sent "plantTree", meaning it is ready to receive JS calls.
     */
    private boolean isWebFinish;
    /**
     * Pending plant request, kept until the page is ready and then cleared.
     */
    private String plantTree;

    /**
     * Either order works: if called before the page is ready the value is kept, and the page's
     * "plantTree" message replays this method once isWebFinish is true.
     */
    public void setPlantTree(String plantTree) {
        LogUtils.dTag("treeWebView", "---" + isWebFinish);
        this.plantTree = plantTree;
        if (!StringUtils.isTrimEmpty(plantTree)) {
            // Only the value "1" plants; it is then cleared so a later ready signal does not plant
            // a second time, and the same event 64 as pickMoneyTree is posted.
            if (plantTree.equals("1") && isWebFinish) {
                mWebTree.loadUrl(String.format("javascript:%s()", "plantTree"));
                LogUtils.dTag("treeWebView", "pickMoneyTree");
                EventBus.getDefault().post(new MessageEvent(64));
                MineFragment.REFRESH = true;
                this.plantTree = "";
            }
        }
    }

    private Disposable treeDisposable;

    /**
     * Bridge object registered on the tree WebView under the name "android".
     */
    class JavaScriptInterface {

        Activity context;

        public JavaScriptInterface(Activity context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showInterface(String json) {
            LogUtils.dTag("treeWebView", "json :" + json);
            if (StringUtils.isTrimEmpty(json)) {
                return;
            }
            context.runOnUiThread(() -> {
                Gson gson = new Gson();
                WebNativeBean webNativeBean;
                // Malformed JSON is logged and dropped; an empty method name is also ignored.
                try {
                    webNativeBean = gson.fromJson(json, WebNativeBean.class);
                } catch (JsonSyntaxException e) {
                    LogUtils.e(e);
                    return;
                }
                String method = webNativeBean.method;
                if (StringUtils.isTrimEmpty(method)) {
                    return;
                }
                // Name of the JS function to call back; only getUserId and showMoneyTreePopup use
                // it.
                String callback = webNativeBean.callback;
                switch (method) {
                    case "getUserId":
                        // user info
                        setUserData(callback);
                        break;
                    case "firstShowMoneyTree":
                        // The popup is built from the params JSON; a parse error is logged and no
                        // popup shown.
                        if (!StringUtils.isTrimEmpty(webNativeBean.params)) {
                            UserDialogBean dialogBean;
                            try {
                                dialogBean = gson.fromJson(webNativeBean.params, UserDialogBean.class);
                                MdBean bean = new MdBean();
                                bean.page = FlagBean.MD_ZQ;
                                bean.slot = FlagBean.MD_SLOT_ZS;
                                mDialogRequestUtils.showDialogPlatId(dialogBean, null, bean);
                            } catch (RuntimeException e) {
                                LogUtils.d("json \u89e3\u6790\u5931\u8d25---" + webNativeBean.params);
                            }
                        }
                        break;
                    case "showMoneyTree":
                        if (!StringUtils.isEmpty(webNativeBean.params)) {
                            // Only "1" triggers a task refresh, 500 ms later and bound to the
                            // activity's DESTROY event.
                            if (webNativeBean.params.equals("1")) {
                                treeDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(aLong -> {
                                            refreshTask();
                                        });
                                LogUtils.dTag("treeWebView", "showMoneyTree:" + webNativeBean.params);
                            }

                        }
                        break;
                    case "showMoneyTreePopup":
                        LogUtils.dTag("treeWebView", "showMoneyTreePopup:" + webNativeBean.params);
                        showDialogByTree(webNativeBean.params, callback);
                        break;
                    case "pickMoneyTree":
                        LogUtils.dTag("treeWebView", "pickMoneyTree");
                        EventBus.getDefault().post(new MessageEvent(64));
                        MineFragment.REFRESH = true;
                        break;
                    case "plantTree": // tree page finished loading
                        // Ready signal from the page; replays a plant request that arrived before
                        // the page finished.
                        isWebFinish = true;
                        if (!StringUtils.isTrimEmpty(plantTree)) {
                            setPlantTree(plantTree);
                        }
                        break;
                    case "taskDaily":
                        taskDailyByTree(webNativeBean.params);
                        break;
                    case "showLogin":
                        // go to login
                        if (Utils.isFastClick()) {
                            startActivity(LoginActivity.class);
                        }
                        break;
                    case "gotoTaoCity":
                        if (AppDefine.VERSION_REVIEW) {
                            // In review builds this returns from the UI-thread lambda, so nothing
                            // opens.
                            return;
                        }
                        if (Utils.isFastClick()) {
                            if (!UserSession.isLogin()) {
                                startActivity(LoginActivity.class);
                                return;
                            }
                            String cityUrl = "https://h5.example/bx-h5/taoCity/index.html";
                            Skip.skipBannerWeb(MoneyActivity.this, cityUrl);
                        }
                        break;
                }
            });
        }
    }


    /**
     * Adds a scroll reset to XwebView's client on each finished page.
     */
    public class MyWebViewClient extends XwebView.MyWebClient {

        public MyWebViewClient(XwebView mXWebView) {
            // MyWebClient is an inner class of XwebView, so its constructor must be called on an
            // enclosing instance with this qualified super call.
            mXWebView.super();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Scrolling the outer view to the top keeps the tree in view after it loads or
            // reloads.
            if (null != mScrollView) mScrollView.scrollTo(0, 0);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: ignored during the new-user guide, otherwise it goes
        // home or pops the screen depending on goHomePage.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppDefine.GUIDE_NEW_USER) {
                // ignored during the new user guide
                return true;
            } else {
                if (goHomePage) {
                    Skip.skipHomepage(this, false);
                } else {
                    onBackPressedSupport();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Sets up the guide overlay.
     */
    private ViewGroup mGuideRootView;
    private RoundHighLightView mGuideStep1LightView;

    private void initGuide() {
        if (AppDefine.GUIDE_NEW_USER_LAST_STEP) return;
        mScrollView.setScrollingEnabled(false);
        refresh_layout.setEnableRefresh(false);
        if (mGuideRootView == null) {

            mPresenter.guideStep("makeMoney_clickCoin");
            mGuideRootView = (ViewGroup) this.findViewById(android.R.id.content);
            View guideView = LayoutInflater.from(this).inflate(R.layout.guide_money_get_coin, null);
            mGuideLayoutStep1 = guideView.findViewById(R.id.layout_step1);
            mGuideStep1LightView = guideView.findViewById(R.id.light_view_step1);
            guideView.findViewById(R.id.guide_top).setPadding(0, statusBarHeight, 0, 0);
            mGuideTips1 = guideView.findViewById(R.id.iv_step1);
            mGuideLayoutStep2 = guideView.findViewById(R.id.layout_step2);
            mGuideStep2TvGold = guideView.findViewById(R.id.tv_gold_step2);
            mGuideTips4 = guideView.findViewById(R.id.guide_bottom);
            mGuideGifTips = guideView.findViewById(R.id.gif_coin);
            LogUtils.dTag("MoneyFragment", "statusBarHeight " + statusBarHeight + " treeMcMargin" + " " + treeMcMargin);

            mGuideTips1.setOnClickListener(view -> {

            });
            guideView.findViewById(R.id.btn_guide_bottom).setOnClickListener(view -> {
                if (Utils.isFastClick()) {
                    requestNewPageIdMd(FlagBean.MD_GUIDE_NEW_USER,
                            "0",
                            FlagBean.MD_SLOT_GUIDE_NEW_USER,
                            "4",
                            FlagBean.MD_TYPE_2);
                    mPresenter.guideStep("makeMony_coinExchange");
                    startActivity(GoldCoinActivity.class);
                    finish();
                }
            });
            guideView.findViewById(R.id.btn_step2).setOnClickListener(view -> {
                if (Utils.isFastClick()) {
                    requestNewPageIdMd(FlagBean.MD_GUIDE_NEW_USER,
                            "0",
                            FlagBean.MD_SLOT_GUIDE_NEW_USER,
                            "0",
                            FlagBean.MD_TYPE_2);
                    showGuideGif();
                }
            });
            mGuideRootView.addView(guideView);
        } else {
            mGuideLayoutStep1.setVisibility(View.VISIBLE);
            mGuideTips1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides guide step one and shows step two with the coin amount.
     *
     * @param coin coin amount
     */
    private void showGuideDialog(String coin) {
        mGuideTips1.setVisibility(View.GONE);
        mGuideLayoutStep1.setVisibility(View.GONE);
        mGuideStep2TvGold.setText("+" + coin);
        mGuideLayoutStep2.setVisibility(View.VISIBLE);
    }

    private void initLastGuideStep() {
        if (null != mLastGuideRootView) {
            return;
        }
        mLastGuideRootView = (ViewGroup) this.findViewById(android.R.id.content);
        View guideView = LayoutInflater.from(this).inflate(R.layout.guide_task_center_daily_task_highlight, null);
        HighLightView highLightView = guideView.findViewById(R.id.high_light_view);
        guideView.findViewById(R.id.iv_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppDefine.GUIDE_NEW_USER = false;
                AppDefine.GUIDE_NEW_USER_LAST_STEP = false;
                goHomePage = true;
                mLastGuideRootView.removeView(guideView);
            }
        });
        highLightView.setVisibility(View.VISIBLE);
        nDailyLayout.post(new Runnable() {
            @Override
            public void run() {
                // highlight from the daily task block down to the nav bar
                int[] locations = new int[2];
                nDailyLayout.getLocationOnScreen(locations);
                LogUtils.dTag("\u6700\u540e\u4e00\u6b65", "locations[1] " + locations[1] + " mNavBarHeight " + mNavBarHeight);
                highLightView
                        .setTargetView(nDailyLayout)
                        .setType(2)
                        .setHighLightHeight(mScreenHeight - locations[1] - mNavBarHeight);
            }
        });
        mLastGuideRootView.addView(guideView);
    }

    /**
     * Hides guide step two and shows the coin animation.
     */
    private void showGuideGif() {
        requestNewPageIdMd(FlagBean.MD_GUIDE_NEW_USER,
                "0",
                FlagBean.MD_SLOT_GUIDE_NEW_USER,
                "3",
                FlagBean.MD_TYPE_2);
        mGuideLayoutStep2.setVisibility(View.GONE);
        mGuideGifTips.setVisibility(View.VISIBLE);
        Observable.just("").delay(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        LogUtils.dTag("onNext");
                        mGuideGifTips.setVisibility(View.GONE);
                        mGuideTips4.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        LogUtils.dTag("onComplete");
                    }
                });

    }

    /**
     * The countdown ticks once a second from 0 to totalSeconds inclusive; for 3725 seconds the
     * first tick shows 01:02:05 (1 h, (3725 - 3600) / 60 = 2 min, 5 s).
     */
    private void doCountDownTimer(Long totalSeconds, String tag) {
        // A running countdown is kept, so repeated task loads do not stack timers.
        if (null != mTimer) {
            return;
        }
        mTimer = Observable.intervalRange(0, totalSeconds + 1, 0, 1
                , TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Returns once the field has been cleared because the tag stopped holding a
                    // countdown.
                    if (mTimer == null) return;
                    if (null == mTvInfoUserOrDaily) {
                        return;
                    }
                    long leftTime = totalSeconds - aLong;
                    long hours = leftTime / 3600;
                    long minutes = (leftTime - 3600 * hours) / 60;
                    long seconds = leftTime - 3600 * hours - 60 * minutes;
                    String formatTime = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                    // The tag is split around "%s": the text before it goes to the left view and
                    // the text after it to the right view, with the time in red between them.
                    String[] split = tag.split("%s", -1);
                    mTvInfoUserOrDaily.setText(formatTime);
                    int red = ColorUtils.getColor(R.color.red_FF3F35);
                    mTvInfoUserOrDaily.setTextColor(red);
                    mTvInfoNewUserLeft.setVisibility(View.VISIBLE);
                    mTvInfoNewUserRight.setVisibility(View.VISIBLE);
                    mTvInfoNewUserLeft.setText(split[0]);
                    mTvInfoNewUserRight.setText(split[1]);
                    // On the last tick (leftTime 0) the task data is reloaded so the section shows
                    // the new state.
                    if (leftTime == 0) {
                        mPresenter.getTaskData(this);
                    }

                });
    }


    private void requestPermission() {
        // Only READ_PHONE_STATE is checked; if it is granted the storage permissions are not asked
        // for.
        isShowPermission = false;
        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            LogUtils.dTag("\u6743\u9650", "\u5df2\u6388\u6743");
            requestAdData();
        } else {
            LogUtils.dTag("\u6743\u9650", "\u6709\u672a\u6388\u6743\u7684\u6743\u9650");
            RxPermissions rxPermissions = new RxPermissions(this);
            // requestEachCombined emits one combined result, granted only if all three permissions
            // are granted; any denial hides the WeChat section.
            wechatDisposable = rxPermissions.requestEachCombined(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            LogUtils.dTag("\u6743\u9650", "\u540c\u610f\u8be5\u6743\u9650");
                            requestAdData();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            mWechatLayout.setVisibility(View.GONE);
                            LogUtils.dTag("\u6743\u9650", "\u62d2\u7edd\u4e86\u6743\u9650");

                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            mWechatLayout.setVisibility(View.GONE);
                            LogUtils.dTag("\u6743\u9650", "\u62d2\u7edd\u4e86\u6743\u9650,\u4e0d\u518d\u8be2\u95ee");


                        }
                    });
        }
    }

    private void requestAdData() {
        // The ad SDK is set up with the current user id before the task list is asked for.
        AdManager.getInstance(this).init(this, "YOUR_APP_ID", UserSession.getUserId(), "YOUR_APP_SECRET");
        requestNormal();
    }

    public void requestNormal() {
        // SDK callbacks are moved to the UI thread before any view is touched, and exceptions
        // there are ignored.
        AdManager.getInstance(this).getWeChatTaskList(this, new GetAdListListener() {
            /**
             * Task list loaded.
             * @param adDataList tasks
             */
            @Override
            public void onLoadAdSuccess(List<AdData> adDataList) {
                runOnUiThread(() -> {
                    try {
                        // A null or empty list hides the WeChat section, as do the failure and
                        // empty callbacks.
                        if (adDataList == null || adDataList.size() == 0) {
                            mWechatLayout.setVisibility(View.GONE);
                            return;
                        }
                        LogUtils.d("\u5e42\u52a8\u6570\u636e\u5927\u5c0f" + adDataList.size());
                        setWechatTaskData(adDataList);
                    } catch (Exception ignored) {
                    }
                });
            }

            /**
             * Task list failed to load.
             */
            @Override
            public void onLoadAdFailure() {
                LogUtils.d("\u5e42\u52a8\u52a0\u8f7d\u5931\u8d25");
                runOnUiThread(() -> {
                    try {
                        mWechatLayout.setVisibility(View.GONE);
                    } catch (Exception ignored) {
                    }
                });
            }

            @Override
            public void onAdEmpty() {
                runOnUiThread(() -> {
                    try {
                        mWechatLayout.setVisibility(View.GONE);
                    } catch (Exception ignored) {
                    }
                });
            }
        }, 1);
    }

    private void setWechatTaskData(List<AdData> datas) {
        try {
            mWechatLayout.setVisibility(View.VISIBLE);
            // Six or more tasks are cut to the first six, so 8 tasks show 6.
            if (datas.size() > 5) {
                mWechatTaskAdapter.setNewData(datas.subList(0, 6));
            } else {
                mWechatTaskAdapter.setNewData(datas);
            }
        } catch (Exception e) {
            LogUtils.dTag(TAG, "wehcat data Exception " + e.getMessage());
        }
    }

    /**
     * Checks whether the opened WeChat task was completed.
     */
    private void taskSuccessCallback() {
        // Cleared first so a later onResume does not check the same task again.
        isShowTaskDialog = false;
        if (mCurrentAdData != null) {
            String myCode = mCurrentAdData.getMycode();
            Integer status = mCurrentAdData.getStatus();
            // The task status is sent to the SDK as a string, so 3 becomes "3".
            AdManager.getInstance(this).getTaskIsDone(myCode, status + "", this, new CommonCallBack() {
                @Override
                public void onSuccess(String s) {
                    requestNormal();
                    // The task id is read before mCurrentAdData is cleared; the list is reloaded
                    // and the server's answer arrives in goWhereLent.
                    mPresenter.goWhereLent(mCurrentAdData.getId(), MoneyActivity.this);
                    mCurrentAdData = null;
                }

                @Override
                public void onFailure(String errorMsg) {
                    // A failure with a message keeps mCurrentAdData so the dialog's retry button
                    // can reopen the same task.
                    showTaskFailureDialog();
                    LogUtils.d("\u4efb\u52a1\u5931\u8d25\u4e86---" + errorMsg);
                }

                @Override
                public void onFailure() {

                    // The failure without a message drops the task and shows nothing.
                    mCurrentAdData = null;
                }
            });
        }
    }

    private void goDoTask() {
        // The flag is set before opening the mini program so the next onResume checks the result.
        isShowTaskDialog = true;
        AdManager.getInstance(this).openMiniProgram(this, mCurrentAdData);
    }

    /**
     * Result of reporting a finished WeChat task to the server.
     *
     * @param bean result
     */
    @Override
    public void goWhereLent(GoWhereLentBean bean) {
        // A null result shows nothing; otherwise the coin amount picks the dialog's text.
        if (null == bean) {
            return;
        }
        showWechatTaskResultDialog(bean.coin);
    }

    @Override
    public void showError(String msg, boolean isNetWork) {
        // Any error stops the refresh spinner; only network errors show the error view.
        refresh_layout.finishRefresh();
        if (isNetWork) {
            mNetworkError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetworkErrorView() {

    }

    /**
     * WeChat task failed.
     */
    public void showTaskFailureDialog() {
        // Posted to the UI thread because it is called from an ad SDK callback.
        runOnUiThread(() -> {
            wechatTaskDialog = CustomDialog.show(this, R.layout.dialog_wechat_task_failed, v -> {
                v.findViewById(R.id.iv_dismiss).setOnClickListener(v1 -> {
                    if (wechatTaskDialog != null) {
                        wechatTaskDialog.doDismiss();
                    }
                    // Closing the dialog drops the task, so no further check happens for it.
                    mCurrentAdData = null;
                    wechatTaskDialog = null;
                });
                v.findViewById(R.id.go_money).setOnClickListener(v1 -> {
                    // Retry reopens the same task and sets isShowTaskDialog again, so the next
                    // resume repeats the check.
                    goDoTask();
                    if (wechatTaskDialog != null) {
                        wechatTaskDialog.doDismiss();
                    }
                    wechatTaskDialog = null;
                });
            });

        });
    }

    /**
     * WeChat task finished.
     *
     * @param moneyNum coins earned
     */
    private void showWechatTaskResultDialog(Integer moneyNum) {
        wechatTaskDialog = CustomDialog.show(this, R.layout.dialog_wechat_task_finish, v -> {
            // The title id comes from the ad SDK's resource class, not the app's own.
            TextView tvTitle = v.findViewById(com.drabevia.sdk.mdsdk.R.id.tv_title);
            LinearLayout llCoin = v.findViewById(R.id.ll_coin);
            TextView tvGold = v.findViewById(R.id.tv_gold);
            TextView tvDesc = v.findViewById(R.id.tv_desc);
            v.findViewById(R.id.go_money).setOnClickListener(v1 -> {
                if (Utils.isFastClick()) {
                    if (wechatTaskDialog != null) {
                        wechatTaskDialog.doDismiss();
                    }
                }
            });
            // A null or zero amount hides the coin row and shows the waiting text; any other
            // amount shows "+" followed by the number.
            if (moneyNum == null || moneyNum == 0) {
                tvTitle.setText("\u4efb\u52a1\u5b8c\u6210");
                llCoin.setVisibility(View.GONE);
                tvDesc.setText("\u522b\u7740\u6025\uff0c\u5956\u52b1\u7a0d\u540e\u5230\u8d26");
            } else {
                tvTitle.setText("\u606d\u559c\u83b7\u5f97");
                tvGold.setText("+" + moneyNum);
                llCoin.setVisibility(View.VISIBLE);
                tvDesc.setText("\u4efb\u52a1\u5b8c\u6210\u5566\uff0c\u91d1\u5e01\u5df2\u5165\u8d26");
            }
        });

    }

    public interface RedRainTimeCallBack {
        void redRainTimeCallBack(Disposable disposable);
    }

    public interface CountDownInterface {
        void getCountDownData(long hours, long minutes, long seconds);
    }
}
