/*
 * Hosts the app's five bottom tabs. Each tab is backed by a fragment that is added to the
 * container once and afterwards only shown or hidden. init builds the fragments and tabs, styles
 * toasts and posts offer-wall setup. requestData asks the presenter for a version check, and that
 * chain (checkVersionResult, findVersionRecord, setVersionDialog, showVersionDialogNext) ends in
 * initSearchView, which reads the clipboard and may open a search dialog or the home fragment's ad
 * dialog. The flags isCreate, isShowUpdata and FlagBean.isBack2Before together decide when that
 * clipboard check runs. The back key uses a two-press window and, for logged-in users, fetches an
 * exit-tips dialog before leaving.
 */
package com.hh.fanliwang.module.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseFragment;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.common.AppDefine;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.dialog.NewUserRedPacketDialog;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.listener.OnRewardVideoListener;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.city.CityFragment;
import com.hh.fanliwang.module.community.CommV2Fragment;
import com.hh.fanliwang.module.events.MainEventFragment;
import com.hh.fanliwang.module.mine.MineFragment;
import com.hh.fanliwang.module.mine.activity.DownloadAppActivity;
import com.hh.fanliwang.module.money.MoneyFragment;
import com.hh.fanliwang.module.search.SearchResultActivity;
import com.hh.fanliwang.module.taocoupon.activity.WebContentActivity;
import com.hh.fanliwang.module.taocoupon.fragment.MainTaoFragmentV2;
import com.hh.fanliwang.network.BaseObserverNoView;
import com.hh.fanliwang.network.ClipboardSearchBean;
import com.hh.fanliwang.network.SkipBean;
import com.hh.fanliwang.network.UserBaseObserver;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.MainTabEntity;
import com.hh.fanliwang.network.entity.RewardVideoResultBean;
import com.hh.fanliwang.network.entity.TklDataBean;
import com.hh.fanliwang.network.entity.TreeStatus;
import com.hh.fanliwang.network.entity.UpdateBean;
import com.hh.fanliwang.network.entity.ad.AdDoubeReward;
import com.hh.fanliwang.network.entity.mine.ExitTipsInfo;
import com.hh.fanliwang.utils.AdUtils;
import com.hh.fanliwang.utils.ClipboardUtil;
import com.hh.fanliwang.utils.DeviceIdUtil;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.HttpUtils;
import com.hh.fanliwang.utils.PackgeUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.StatusBarUtils;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.update.UpdateInfo;
import com.hh.fanliwang.utils.update.UpdateUtil;
import com.kongzue.dialog.v2.CustomDialog;
import com.drabevia.sdk.mdsdk.AdManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import fdg.ewa.wda.os.OffersManager;
import fdg.ewa.wda.os.df.DiyOfferWallManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter callbacks such as checkVersionResult, findVersionRecord, getTklData and
 * showExitTipsInfo arrive through the MainContract.View methods implemented below.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    /**
     * Indexed the same way as the tabs: position 0 is MainTaoFragmentV2 and position 4 is
     * MineFragment, which switchFragment relies on.
     */
    private ArrayList<BaseFragment> mFragments;
    /**
     * mTitles, mIconUnSelectIds and mIconSelectIds are parallel arrays read by the same index in
     * initTab, so a tab added or removed must change all three and mFragments together.
     */
    private String[] mTitles = {"首页", "点点赚", "桃小城", "分享赚", "收入"};
    private int[] mIconUnSelectIds = {
            R.drawable.main_tab_coupon_nor,
            R.drawable.main_tab_money_nor,
            R.drawable.main_tab_city_nor,
            R.drawable.main_tab_shequn_nor,
            R.drawable.main_tab_mine_nor};
    private int[] mIconSelectIds = {
            R.drawable.main_tab_mid_placeholder,
            R.drawable.main_tab_money_sel,
            R.drawable.main_tab_city_sel,
            R.drawable.main_tab_shequn_sel,
            R.drawable.main_tab_mine_sel};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();//tablayout 数据
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press fall outside the 2000 ms window.
     */
    private long exitTime = 0;
    private HttpUtils mHttpUtils;
    //标记是否点击过“我的”tab
    private boolean isClickMineTab;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.tab_tao_coupon_layout)
    LinearLayout mLayoutTaoCoupon;
    /**
     * Becomes true once the version-check flow has finished or been skipped, which lets
     * initSearchView run during the first creation.
     */
    private boolean isShowUpdata;
    private String tabCode;
    /**
     * Last position passed to switchFragment, exposed through getCurrentPagerIndex.
     */
    private int mCurrentPagerIndex;
    private Disposable tipsDisposable;
    /**
     * Fragment currently on screen. switchFragment hides it when another tab is chosen, and
     * showAdDialog and onKeyDown inspect its type.
     */
    private BaseFragment mCurrentFragment;
    /**
     * Non-null while the exit-tips dialog is open, which stops onKeyDown from requesting the tips
     * again.
     */
    private CustomDialog exitDialog;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * With no super call, nothing is put into outState, including fragment state. After
     * recreation, init builds fresh fragments instead of restoring saved ones.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A default of -1 means the intent carries no tab request, so the current tab is kept.
        int position = intent.getIntExtra("position", -1);
        tabCode = intent.getStringExtra("key_word");
        if (position >= 0) {
            switchMainTab(position);
        }
    }

    @Override
    public void requestData() {
        super.requestData();
        // "58" is the same build number that checkVersionResult compares against, so the two
        // values must be changed together.
        mPresenter.checkVersion("58");
        mPresenter.getTabContent();
        LogUtils.dTag("保存", "请求数据");
        // The channel is read twice; the report is sent only when the channel is non-empty and
        // contains the given marker.
        if (!StringUtils.isEmpty(PackgeUtils.getChanner()) && PackgeUtils.getChanner().contains("douyin")) {
            mPresenter.reportToutiao();
        }
    }

    @OnClick({R.id.iv_tips_open_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping this view only clears the stored new-user flag; it opens nothing.
            case R.id.iv_tips_open_vip:
                SPUtils.getInstance().put("is_new_user", false);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mcEvent(MessageEvent event) {
        switch (event.getCode()) {
            // Login and logout both re-register the offer-wall user. The new-user red packet is
            // shown only to logged-in users while GUIDE_NEW_USER is set.
            case MessageEvent.LOGIN_CALLBACK:
            // Runs on the main thread because of ThreadMode.MAIN, so the dialog code below can
            // touch views directly.
            case MessageEvent.LOGIN_OUT:
                initYmOffers();
                if (AppDefine.GUIDE_NEW_USER) {
                    LogUtils.dTag("GUIDE_NEW_USER", "true");
                    if (!UserSession.isLogin()) {
                        return;
                    }
                    NewUserRedPacketDialog newUserRedPacketDialog = new NewUserRedPacketDialog();
                    // Dismissing the packet clears GUIDE_NEW_USER, which ends the back-key block
                    // in onKeyDown and stops the dialog from showing again, then opens a web page.
                    newUserRedPacketDialog.setOnDismissListener(() -> {
                        AppDefine.GUIDE_NEW_USER = false;
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://c.shop.example/bx-h5/zeroPurchase/index.html");
                        startActivity(WebContentActivity.class, bundle);
                    });
                    newUserRedPacketDialog.show(this.getFragmentManager(), "");
                    // The guide step is reported when the dialog is shown, not when it is
                    // dismissed.
                    mHttpUtils.guideStep();
                }
                break;
            case 50:
                //开始跳转到签到界面
                Skip.skipWebSign(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posted from init onto the decor view, so the offer-wall setup runs after init returns
     * instead of inside it.
     */
    private void initSdk() {
        initYmOffers();
    }

    private void initYmOffers() {
        // The offer wall is bound to the current user id and uses server callbacks for credits. It
        // runs again on login and logout so a changed login is picked up.
        OffersManager.getInstance(this).setCustomUserId(UserSession.getUserId()); // 设置自定义用户ID
        OffersManager.getInstance(this).setUsingServerCallBack(true); // 开启积分服务器回调
        DiyOfferWallManager.getInstance(this).onAppLaunch();
    }

    @SuppressLint("CheckResult")
    private void initPermission() {
        // Nothing is requested when all three permissions are already granted, and in that case
        // the location request is not made from here either.
        if (!PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE).subscribe(permission -> {
                // All three outcomes, granted, denied, or denied with "never ask again", continue
                // to the location request, so denying storage or phone access does not stop the
                // flow.
                if (permission.granted) {
                    // `permission.name` is granted !
                    LogUtils.dTag("权限", "main 同意该权限");
                    initLocationPermission();
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied permission without ask never again
                    LogUtils.dTag("权限", "main 拒绝了权限");
                    initLocationPermission();
                } else {
                    // Denied permission with ask never again
                    LogUtils.dTag("权限", "main 拒绝了权限,不再询问");
                    initLocationPermission();
                }
            });

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d("onPause+++++++++++");
    }

    private void initLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // The result is subscribed without a handler, so a denial is ignored and nothing waits
            // on it.
            rxPermissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION).subscribe();
        }
    }

    @Override
    protected void init() {
        // Must be set before kuaiShouReport and before any presenter callback that uses
        // mHttpUtils.
        mHttpUtils = HttpUtils.getInstance(this);
        StatusBarUtils.getInstance().setStatusBarColor(this, R.color.transparent);
        isClickMineTab = SPUtils.getInstance().getBoolean("is_click_mine_tab", false);

        // The memory and emulator lines below only log values and change no state.
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        int largeMemory = am.getMemoryClass();
        LogUtils.d("可用内存大小---" + largeMemory + "M");
        long maxMemory = Runtime.getRuntime().maxMemory();
        LogUtils.d("占用内存大小---" + maxMemory + "M");
        logEmulator();

        // The default toast maker is shared app-wide, so this centered white-on-background style
        // affects toasts shown from other screens as well.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.getDefaultMaker().setBgResource(R.drawable.bg_toast);
        ToastUtils.getDefaultMaker().setTextColor(Color.WHITE);
        StatusBarUtils.getInstance().setStatus(this, false);
        // initFragments must run before initTab, because initTab calls switchMainTab(0), which
        // reads mFragments.
        initFragments();
        initTab();
        getWindow().getDecorView().post(this::initSdk);
        kuaiShouReport();
    }

    private void kuaiShouReport() {
        // The one-time flag is written before the report call, so a failed report is not retried
        // on a later launch.
        if (SPUtils.getInstance().getBoolean("IS_FIRST_REPORT_BY_KUAISHOU", true) && PackgeUtils.getChanner().contains("kuaishou")) {
            SPUtils.getInstance().put("IS_FIRST_REPORT_BY_KUAISHOU", false);
            mHttpUtils.reportByKuaishouChannel();
        }
    }

    private void logEmulator() {
        LogUtils.d("模拟器", DeviceIdUtil.isEmulator(this));
    }

    private void initTab() {
        // Builds one entry per title, taking the selected and unselected icons at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new MainTabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        /** 页面切换 */
        switchMainTab(0);
        /** 切换页面选中监听==平常正常的切换*/
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A user tap switches the fragment and sends tracking. A tap on the tab that is
                // already selected goes to onTabReselect, which does nothing.
                switchFragment(position);
                pageMainDian(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(new MainTaoFragmentV2());//首页
        mFragments.add(new MoneyFragment());//点点赚
        mFragments.add(new CityFragment());//桃小城
        mFragments.add(new CommV2Fragment());//分享赚
        mFragments.add(new MineFragment());//我的
    }

    private void switchFragment(int position) {
        mCurrentPagerIndex = position;
        // Opening the MineFragment tab sets its static REFRESH flag so that fragment can reload
        // its data.
        if (position == 4) {
            MineFragment.REFRESH = true;
        }
        changeTab(position);
        // The transaction begins before the null check; if mFragments is null, it is dropped
        // without being committed.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mFragments == null) {
            return;
        }
        BaseFragment fragment = mFragments.get(position);
        // A fragment is added to the container the first time and only shown afterwards, so its
        // view and state persist across tab switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_container, fragment);
        }
        //平常切换取消其他全部使用隐藏
        if (mCurrentFragment != null && !mCurrentFragment.equals(fragment)) {
            transaction.hide(mCurrentFragment);
        }

        // commitAllowingStateLoss lets a switch requested after state is saved, for example from
        // onNewIntent, go through instead of throwing.
        transaction.commitAllowingStateLoss();
        mCurrentFragment = fragment;
    }

    private void changeTab(int position) {
        if (mLayoutTaoCoupon != null) {
            // INVISIBLE keeps the layout's space on other tabs, so the content below it does not
            // shift.
            mLayoutTaoCoupon.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }


    public void setRelationStatus() {
    }

    private UpdateBean mUpdateBean;

    @Override
    public void checkVersionResult(UpdateBean updateBean) {
        boolean needUpdate = false;
        if (updateBean != null) {
            // Example: system 0 with version "59" gives 59 > 58, so an update is offered. Version
            // "58" or a non-zero system goes straight to showVersionDialogNext. A non-numeric
            // version string makes parseInt throw NumberFormatException.
            if ((updateBean.system == 0) && (Integer.parseInt(updateBean.version) > 58)) {
                this.mUpdateBean = updateBean;
                needUpdate = true;
                FlagBean.isUpdate = true;
                // Type 3 opens the dialog at once. Other types first ask the presenter whether
                // this version was already shown, and the answer comes back in findVersionRecord.
                if (updateBean.type != 3) {
                    //type==3强制使用，其他非强制使用
                    mPresenter.findVersionRecord();
                } else {
                    setVersionDialog(this.mUpdateBean);
                }
            }
        }
        if (!needUpdate) {
            // A null bean leaves isShowUpdata false, so the first-launch clipboard check is
            // skipped until a later onResume.
            if (updateBean != null) {
                showVersionDialogNext();
            }
        }
    }

    private void setVersionDialog(UpdateBean updateBean) {
        // Without update data, the flow moves on to the clipboard check as if no update existed.
        if (updateBean == null) {
            showVersionDialogNext();
            return;
        }
        //setInfo文本信息描述 setVer标题信息
        UpdateInfo info = new UpdateInfo()
                .setInfo(updateBean.desc)
                .setVer(updateBean.title)
                .setDownloadUrl(updateBean.url);
        new UpdateUtil(this, "com.hh.fanliwang")
                .setOnDownloadListener(new UpdateUtil.OnDownloadListener() {
                    @Override
                    public void onSuccess(long fileSize) {
                        // The activity finishes once the download succeeds.
                        finish();
                    }

                    @Override
                    public void onCancel(long progress) {

                    }

                    @Override
                    public void onStart(long fileSize) {
                    }

                    @Override
                    public void onDownloading(long progress, int fileSize) {
                    }
                })
                .showNormalUpdateDialog(info, updateBean.type == 3)//3强制更新，其他不强制
                .setOnCancelListener(this::showVersionDialogNext);
    }

    private void showVersionDialogNext() {
        // Marks the version flow as done, which is the flag initSearchView needs to pass its guard
        // during the first creation.
        isShowUpdata = true;
        initSearchView();
    }
    @Override
    public void getTklData(TklDataBean tklData) {
        // An error of "-1" shows the parsed item in a dialog; any other value skips the dialog,
        // shows the ad dialog and clears the clipboard. A null error throws.
        if (tklData.error.equals("-1")) {
            tklDialog = CustomDialog.show(this, R.layout.dialog_tkl_clipboard, view -> {
                TextView tvContent = view.findViewById(2131297483);
                RelativeLayout rlFirstLayout = view.findViewById(R.id.rl_first_layout);
                RelativeLayout rlSecondLayout = view.findViewById(R.id.rl_second_layout);
                ImageView img = view.findViewById(R.id.img);
                tvContent.setText(tklData.title);
                GlideUtils.loadRoundImage(MainActivity.this, img,tklData.pict_url);

                rlFirstLayout.setOnClickListener(v -> {
                    // Clearing the clipboard means the next clipboard check finds no text and will
                    // not offer the same content again.
                    ClipboardUtil.getInstance().clearClip();
                    //点击搜索弹出广告弹窗
                    showAdDialog();
                    if (tklDialog != null) {
                        tklDialog.doDismiss();
                    }
                });
                // The second row records a tracking event, closes the dialog, shows the ad dialog,
                // then opens item detail with a bean holding only the id and title.
                rlSecondLayout.setOnClickListener(v -> {
                    requestNewPageIdMd(FlagBean.MD_TQ, "0", FlagBean.MD_SLOT_COPY_SEARCH_BOX, "0", FlagBean.MD_TYPE_2);
                    ClipboardUtil.getInstance().clearClip();
                    if (tklDialog != null) {
                        tklDialog.doDismiss();
                    }
                    showAdDialog();
                    CommodityListBean bean = new CommodityListBean();
                    bean.setNumIid(tklData.num_iid);
                    bean.setTitle(tklData.title);
                    Skip.skipCommodityDetail(this, bean, 2);
                });
            });
        } else {
            showAdDialog();
            ClipboardUtil.getInstance().clearClip();
            LogUtils.d(tklData.msg);
        }
    }

    private void showAdDialog() {
        // The ad dialog belongs to the home fragment, so nothing happens while another tab is
        // shown.
        if (mCurrentFragment instanceof MainTaoFragmentV2) {
            MainTaoFragmentV2 taoFragmentV2 = (MainTaoFragmentV2) mCurrentFragment;
            taoFragmentV2.showAdDialog();
        }
    }

    @Override
    public void findVersionRecord(boolean isShow) {
        // false means this version has not been recorded yet, so it is saved and the dialog is
        // shown. true means it was already shown, so the flow moves on.
        if (!isShow) {
            mPresenter.saveVersionRecord();
            setVersionDialog(mUpdateBean);
        } else {
            showVersionDialogNext();
        }
    }


    @Override
    public void showTreeStatus(TreeStatus ts) {
        // Logs the status and session token and changes nothing.
        LogUtils.dTag("showTreeStatus", "status: " + ts.status + "- plantBefore -" + ts.plantBefore
                + " token:" + UserSession.getToken());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("onResume---" + isCreate + "---" + FlagBean.isBack2Before);
        // isCreate is true on the first resume, where the version flow starts the clipboard check
        // instead. After any onStop it is false, so later resumes check the clipboard.
        if (!isCreate) {
            initSearchView();
        }
        LogUtils.dTag("GUIDE_NEW_USER", "onResume");
    }

    public int getCurrentPagerIndex() {
        return mCurrentPagerIndex;
    }


    private CustomDialog searchDialog, tklDialog;
    /**
     * true from construction until the first onStop, and set back to true by initSearchView once a
     * check passes its guard.
     */
    private boolean isCreate = true;
    //Gson实例
    private Gson gson = new Gson();

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d("onStop---" + isCreate);
        // Clearing isCreate lets the next onResume run the clipboard check. Both dialogs are
        // dismissed so neither is left showing while the screen is stopped.
        isCreate = false;
        if (searchDialog != null ) {
            searchDialog.doDismiss();
        }
        if (tklDialog != null) {
            tklDialog.doDismiss();
        }
    }

    @Override
    protected boolean isNeedSearchDialog() {
        return false;
    }

    private void initSearchView() {
        // Operator precedence groups this as (isCreate && !isShowUpdata) || !isBack2Before.
        // Example: first launch after the update flow gives isCreate true and isShowUpdata true,
        // so only isBack2Before decides. The flag is reset on both paths, so one setting allows at
        // most one check.
        if (isCreate && !isShowUpdata || !FlagBean.isBack2Before) {
            FlagBean.isBack2Before = false;
            return;
        }
        // Setting isCreate again means onResume skips the clipboard check until the next onStop.
        isCreate = true;
        FlagBean.isBack2Before = false;
        String past_text = ClipboardUtil.getInstance().getClipText();
        String befoe_past_text = SPUtils.getInstance().getString("main_past_text");
        past_text = StringUtils.isEmpty(past_text) ? "" : past_text;
        LogUtils.dTag("tuia",past_text);
        // Example: "tuia=abc" stores "abc" under a_oId. The length test rejects a bare "tuia=",
        // and the first '=' is the one in the prefix. This text never reaches the search dialog.
        if (!StringUtils.isEmpty(past_text) && past_text.startsWith("tuia=") && past_text.length() > 5) {
            SPUtils.getInstance().put("a_oId", past_text.substring(past_text.indexOf("=") + 1));
            // getIp(2) is sent only on the first such clipboard text ever seen, because the flag
            // is stored as false right after.
            if (SPUtils.getInstance().getBoolean("is_first_tuia_open", true)){
                mHttpUtils.getIp(2);
                SPUtils.getInstance().put("is_first_tuia_open",false);
            }
            return;
        }
        past_text = past_text.trim();
        // Runs a search only for non-blank text that differs from the stored main_past_text, or
        // when nothing is stored there. Otherwise the else branch shows the ad dialog.
        if (!StringUtils.isTrimEmpty(past_text) && (StringUtils.isTrimEmpty(befoe_past_text) || !past_text.equals(befoe_past_text))) {
            String json = SPUtils.getInstance().getString("search_keyword");
            LogUtils.d("搜过的关键词", json);
            // Search history is kept in preferences as a JSON string array, and an empty value
            // starts a new list.
            ArrayList<String> list = TextUtils.isEmpty(json) ? new ArrayList<>() : gson.fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
            mHttpUtils = HttpUtils.getInstance(this);
            String finalPast_text = past_text;
            mHttpUtils.getClipboardSearchData(past_text, new BaseObserverNoView<ClipboardSearchBean>() {
                @Override
                public void onSuccess(ClipboardSearchBean bean) {
                    // The server decides whether to offer the text. When paste is false, neither a
                    // dialog nor the ad dialog is shown.
                    if (!bean.paste) {
                        return;
                    }
                    int layoutId;
                    // Without goods data, a plain keyword dialog is used. With goods data, a
                    // product card layout is used, and onBind fills the matching view.
                    layoutId = bean.goods == null ? R.layout.dialog_search_clipboard : R.layout.dialog_search_clipboard_precise;
                    searchDialog = CustomDialog.show(MainActivity.this, layoutId, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(View view) {
                            if (bean.goods == null) {
                                initNormalSearchView(finalPast_text, list, gson, view);
                            } else {
                                initPreciseSearchView(finalPast_text, bean.goods, list, gson, view);
                            }
                        }
                    });

                }

                @Override
                public void onFailure(String e, boolean isNetWorkError) {
                }
            });
        } else {
            showAdDialog();
        }

    }

    private boolean isExist(List<String> list, String text) {
        for (String s : list) {
            // The match is an exact, case-sensitive equals, so text differing only in spaces or
            // case counts as new.
            if (s.equals(text)) {
                return true;
            }
        }
        return false;
    }

    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {

        @Override
        public void onWakeUp(AppData appData) {
            // Only logs the wake-up data. onDestroy clears this adapter.
            LogUtils.d("open onWakeUp " + appData.getData());
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the trade SDK, the HTTP helper and the offer-wall and ad managers. mHttpUtils
        // is set in init, so it is non-null here.
        super.onDestroy();
        wakeUpAdapter = null;
        AlibcTradeSDK.destory();
        mHttpUtils.recycler();
        DiyOfferWallManager.getInstance(this).onAppExit();
        AdManager.getInstance(this).onAppExit();
        // Disposes the tips subscription if one was ever assigned.
        if (tipsDisposable != null) {
            tipsDisposable.dispose();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void getIntent(Intent intent) {
        int position = intent.getIntExtra("position", -1);
        // Only positions 0 and 1 switch tabs here. Other values, including the -1 default, leave
        // the current tab as it is.
        if (position == 0) {
            switchMainTab(0);
        } else if (position == 1) {
            switchMainTab(1);
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String type = bundle.getString("source_type");
            // Calling equals on the constant makes a missing source_type simply fail the match, as
            // long as outSkipPage itself is set.
            if (FlagBean.outSkipPage.equals(type)) {
                SkipBean skipBean = (SkipBean) bundle.getSerializable("bean");
                Skip.materialSkipPages(this, skipBean);
            }
        }
    }

    private void switchMainTab(int position) {
        // The fragment is switched even when tabLayout is null. In that case only the tab
        // indicator stays out of sync.
        switchFragment(position);
        if (tabLayout == null) return;
        tabLayout.setCurrentTab(position);
    }

    @Override
    public void showNetworkErrorView() {

    }

    @Override
    public void showError(String error, boolean isNetWorkError) {

    }

    @Override
    public void showExitTipsInfo(ExitTipsInfo exitTipsInfo) {
        // Without tips data, the app exits directly instead of showing a dialog.
        if (exitTipsInfo == null) {
            onBackPressedSupport();
            return;
        }
        showExitTipsDialog(exitTipsInfo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is swallowed while the new-user guide is active, until the red-packet
            // dialog is dismissed.
            if (AppDefine.GUIDE_NEW_USER) {
                return true;
            }
            if (mCurrentFragment != null && mCurrentFragment instanceof MainEventFragment) {
               // A MainEventFragment gets first chance at the back key, and it is consumed when
               // goBack returns true.
               if (((MainEventFragment) mCurrentFragment).goBack()){
                   return true;
               }
            }

            // Example: with exitTime 0, a press at 10000 ms shows the toast and stores 10000. A
            // press at 11500 ms falls within 2000 ms and takes the exit path. A press at 12500 ms
            // would show the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                if (UserSession.isLogin()) {
                    // Logged-in users get the exit-tips dialog instead of leaving, but only when
                    // none is open and isFastClick allows it. The presenter reply then calls
                    // showExitTipsInfo.
                    if (exitDialog == null && Utils.isFastClick()) {
                        mPresenter.getExitTipsInfo(this);
                    }
                } else {
                    onBackPressedSupport();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showExitTipsDialog(ExitTipsInfo exitTipsInfo) {
        // Each button sends the same tracking slot with a different type value: shown 1, action 2,
        // leave 3, cancel 4.
        exitDialog = CustomDialog.show(this, R.layout.dialog_exit_tips,
                view -> {
                    requestNewPageIdMd(FlagBean.MD_TQ, "0", FlagBean.MD_SLOT_FINISH_DIALOG, "0", FlagBean.MD_TYPE_1);
                    ImageView ivIcon = view.findViewById(R.id.iv_icon);
                    TextView tvTips = view.findViewById(R.id.tv_info);
                    TextView tvAction = view.findViewById(R.id.go_action);
                    view.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
                        requestNewPageIdMd(FlagBean.MD_TQ, "0", FlagBean.MD_SLOT_FINISH_DIALOG, "0", FlagBean.MD_TYPE_4);
                        if (exitDialog != null) {
                            exitDialog.doDismiss();
                            exitDialog = null;
                        }
                    });
                    // This button dismisses the dialog and then exits. The cancel button instead
                    // clears exitDialog so the back key can open it again later.
                    view.findViewById(R.id.dissmiss).setOnClickListener(v -> {
                        requestNewPageIdMd(FlagBean.MD_TQ, "0", FlagBean.MD_SLOT_FINISH_DIALOG, "0", FlagBean.MD_TYPE_3);
                        if (exitDialog != null) {
                            exitDialog.doDismiss();
                            onBackPressedSupport();
                        }
                    });
                    // type selects the icon here and the action below: 1 sign-in, 2 reward video,
                    // 3 tab 1, 4 download screen. Other values show no icon and take no action.
                    switch (exitTipsInfo.type) {
                        case 1://签到
                            ivIcon.setImageResource(R.drawable.icon_exit_check);
                            break;
                        case 2://看视频
                            ivIcon.setImageResource(R.drawable.icon_exit_video);
                            break;
                        case 3://阅读资讯
                            ivIcon.setImageResource(R.drawable.icon_exit_read_news);
                            break;
                        case 4://app下载
                            ivIcon.setImageResource(R.drawable.icon_exit_download);
                            break;
                        default:
                            break;
                    }
                    tvAction.setText(exitTipsInfo.action);
                    // content is rendered as HTML, so markup from the server styles the tip text.
                    tvTips.setText(Html.fromHtml(exitTipsInfo.content));
                    tvAction.setOnClickListener(v -> {
                        requestNewPageIdMd(FlagBean.MD_TQ, "0", FlagBean.MD_SLOT_FINISH_DIALOG, "0", FlagBean.MD_TYPE_2);
                        switch (exitTipsInfo.type) {
                            case 1://签到
                                Skip.skipWebSign(this);
                                break;
                            case 2://看视频
                                if (Utils.isFastClick()) {
                                    loadRewardVideo();
                                }
                                break;
                            case 3://阅读资讯
                                // Switches only when tab 1 is not already current, which avoids
                                // re-running the switch for the same tab.
                                if (tabLayout.getCurrentTab() != 1) {
                                    switchMainTab(1);
                                }
                                break;
                            case 4://app下载
                                startActivity(DownloadAppActivity.class);
                                break;
                            default:
                                break;
                        }
                        if (exitDialog != null) {
                            exitDialog.doDismiss();
                            exitDialog = null;
                        }
                    });
                });

    }

    private void loadRewardVideo() {
        // Logged-out users are sent to login. Otherwise the ad id is fetched for the task, the ad
        // is loaded, and completing it requests the doubled reward using the same requestId.
        if (UserSession.isLogin()) {
            mHttpUtils.getRewardVideoIdByTask(new UserBaseObserver<AdDoubeReward>(this) {
                @Override
                public void onSuccess(AdDoubeReward result) {
                    if (result == null) {
                        return;
                    }
                    AdDoubeReward.Info info = result.content;
                    if (info == null) {
                        return;
                    }
                    // rewardAmount arrives as a string, and a non-numeric value makes parseInt
                    // throw.
                    AdUtils.loadRewardVideoAd(MainActivity.this, info.adId, info.rewardName, Integer.parseInt(info.rewardAmount), new OnRewardVideoListener() {
                        @Override
                        public void onVideoComplete() {
                            mHttpUtils.getDoubleRewardByAd(result.requestId, new UserBaseObserver<RewardVideoResultBean>(MainActivity.this) {
                                @Override
                                public void onSuccess(RewardVideoResultBean result) {
                                    if (result == null) {
                                        return;
                                    }
                                    int rewardAmount = result.rewardAmount;
                                }

                                @Override
                                public void onFailure(String e, boolean isNetWorkError) {
                                    LogUtils.dTag("加载激励视频", e);
                                }
                            });
                        }

                        @Override
                        public void onAdClose() {
                            // The mine-tab refresh flag is set on ad close only when
                            // Utils.isFastRequest() returns true.
                            if (Utils.isFastRequest()) {
                                MineFragment.REFRESH = true;
                            }
                        }
                    });
                }

                @Override
                public void onFailure(String e, boolean isNetWorkError) {

                }
            });
        } else {
            startActivity(LoginActivity.class);
        }
    }

    private void initNormalSearchView(String text, List<String> list, Gson gson, View view) {
        TextView tvTitle = view.findViewById(2131297483);
        tvTitle.setText(text);
        view.findViewById(R.id.button).setOnClickListener(v -> {
            requestNewPageIdMd(FlagBean.MD_TQ, "0", FlagBean.MD_SLOT_COPY_SEARCH_BOX, "0", FlagBean.MD_TYPE_2);
            // History holds at most six entries, newest first. Example: with six stored, the last
            // is removed and the new text goes to index 0, leaving six. Text already in the list
            // keeps its old position.
            if (!isExist(list, text)) {
                if (list.size() == 6) {
                    list.remove(list.size() - 1);
                }
                list.add(0, text);
                SPUtils.getInstance().put("search_keyword", gson.toJson(list));
            }
            // The SEARCH_KEYWORD event is posted even when the list was not changed, so listeners
            // can refresh their history.
            EventBus.getDefault().post(new MessageEvent(MessageEvent.SEARCH_KEYWORD));
            Bundle bundle = new Bundle();
            bundle.putString("keyword", text);
            startActivity(SearchResultActivity.class, bundle);
            if (searchDialog != null) {
                searchDialog.doDismiss();
            }
            showAdDialog();
        });
        view.findViewById(R.id.iv_dismiss).setOnClickListener(v -> {
            ClipboardUtil.getInstance().clearClip();
            showAdDialog();
            if (searchDialog != null) {
                searchDialog.doDismiss();
            }
        });

    }

    private void initPreciseSearchView(String text, CommodityListBean bean, List<String> list, Gson gson, View view) {
        ImageView img = view.findViewById(R.id.iv_img);
        TextView title = view.findViewById(R.id.tv_title);
        LinearLayout llayoutTicket = view.findViewById(R.id.llayout_ticket);
        LinearLayout llayoutProfit = view.findViewById(R.id.llayout_profit);
        TextView tvProfit = view.findViewById(R.id.tv_profit);
        LinearLayout ticketLayout = view.findViewById(R.id.ticket);
        TextView tvTicket = view.findViewById(R.id.tv_ticket);
        TextView isTicket = view.findViewById(R.id.tv_is_ticket);
        TextView price = view.findViewById(R.id.tv_price);
        TextView originalPrice = view.findViewById(R.id.tv_original_price);
        ImageView disType = view.findViewById(R.id.iv_source);
        TextView shopTitle = view.findViewById(R.id.tv_shop);
        TextView sales = view.findViewById(R.id.tv_sales);
        // The card is filled from the bean. Rows whose backing value is empty are hidden instead
        // of showing blank text.
        GlideUtils.loadRoundImage2(this, img, bean.getImg(), 6);
        title.setText(bean.getTitle());
        if (StringUtils.isEmpty(bean.getProfitable())) {
            ticketLayout.setVisibility(View.GONE);
        } else {
            ticketLayout.setVisibility(View.VISIBLE);
            tvTicket.setText(String.format("下单返¥%s", bean.getProfitable()));
        }
        if (StringUtils.isEmpty(bean.getCouponPrice())) {
            llayoutProfit.setVisibility(View.GONE);
        } else {
            llayoutProfit.setVisibility(View.VISIBLE);
            tvProfit.setText("¥" + bean.getCouponPrice());
        }
        isTicket.setVisibility(StringUtils.isEmpty(bean.getDiscountPrice()) ? View.GONE : View.VISIBLE);
        // The discount price is shown when present, otherwise the regular price. The original
        // price is struck through beside it.
        price.setText(StringUtils.isEmpty(bean.getDiscountPrice()) ? bean.getPrice() : bean.getDiscountPrice());
        originalPrice.setText(String.format(" ¥ %s", bean.getPrice()));
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A userType of "0" selects one source icon, and any other value, including null, selects
        // the other.
        GlideUtils.loadImage(this, disType, "0".equals(bean.getUserType()) ? R.drawable.icon_taobao1 : R.drawable.icon_tianmao1);
        shopTitle.setText(bean.getShopTitle());
        sales.setText(String.format("月销%s件", bean.getVolume()));
        // The left button searches by the product title and the right one opens item detail.
        // Neither clears the clipboard; only the dismiss icon does.
        view.findViewById(R.id.btn_left).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("keyword", bean.getTitle());
            startActivity(SearchResultActivity.class, bundle);
            if (searchDialog != null) {
                searchDialog.doDismiss();
            }
            showAdDialog();
        });
        view.findViewById(R.id.btn_right).setOnClickListener(v -> {
            Skip.skipCommodityDetail(this, bean, 2);
            if (searchDialog != null) {
                searchDialog.doDismiss();
            }
            showAdDialog();
        });
        view.findViewById(R.id.iv_dismiss).setOnClickListener(v -> {
            ClipboardUtil.getInstance().clearClip();
            showAdDialog();
            if (searchDialog != null) {
                searchDialog.doDismiss();
            }
        });
    }

    /**
     * 动点埋点
     */
    private void pageMainDian(int position) {
        // Page tracking is sent only for tabs 1 and 2, each with its own plate id. Positions 0, 3
        // and 4 return before any request is made.
        int plateId = 0;
        if (position != 1 && position != 2) {
            return;
        }
        switch (position) {
            case 1:
                plateId = FlagBean.MD_ZQ;
                break;
            case 2:
                plateId = FlagBean.MD_CITY;
                break;
            default:
                break;
        }
        requestNewPageIdMd(plateId, "0", 0, "0", FlagBean.MD_TYPE_1);
    }

}
