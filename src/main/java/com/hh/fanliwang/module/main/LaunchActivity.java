/*
 * Runs the splash screen: it fetches the open-ad record, asks for the phone, storage and location
 * permissions, and only then decides after a short delay whether to show an SDK splash ad, a
 * custom image, a third-party ad image, or go straight to MainActivity. Control moves from
 * onCreate through initPermission, initLocationPermission and delay into skip and skipAd, and the
 * ad branches end in goToMainActivity. The ad request runs alongside the permission prompts, so
 * mOpenAdBean may still be null when skip runs. Timers, handler messages and Rx subscriptions are
 * torn down in onDestroy so a late callback cannot open MainActivity again.
 */
package com.hh.fanliwang.module.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.hazz.baselibs.glide.GlideApp;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.TTAdManagerHolder;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.network.BaseObserverNoView;
import com.hh.fanliwang.network.SkipBean;
import com.hh.fanliwang.network.api.CommonReuest;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.OpenAdBean;
import com.hh.fanliwang.network.entity.SgAdBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;
import com.hh.fanliwang.utils.AdSkipUtils;
import com.hh.fanliwang.utils.StatusBarUtils;
import com.hh.fanliwang.utils.WeakHandler;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 类概述： 闪屏界面
 *
 */
public class LaunchActivity extends AppCompatActivity implements WeakHandler.IHandler {
    public static final String TAG="LaunchActivity";

    /**
     * Created on first use by addDispose and cleared in onDestroy, so every request added here is
     * cut off when the activity goes away.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Delivers MSG_GO_MAIN back to handleMsg; it is the fallback route to MainActivity when ad
     * data or the SDK ad does not arrive in time.
     */
    private final WeakHandler mHandler = new WeakHandler(this);
    @BindView(R.id.iv_default)
    ImageView mIvDefault;  //闪屏默认图片
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer; //头条广告布局
    @BindView(R.id.iv_imv)
    ImageView mIvAd; //非头条广告图
    @BindView(R.id.tv_skip)
    TextView mTvTime;//跳过时间
    @BindView(R.id.rl_ad)
    RelativeLayout mRlAd;//非头条广告布局

    private Unbinder mUnbinder;
    /**
     * Set by skip so the delayed check in delay() runs the routing only once.
     */
    private boolean isSkip;
    private boolean isFirst = false;
    private long enterTime;
    /**
     * Used both as the delay of the fallback MSG_GO_MAIN message and as the load timeout passed to
     * the SDK splash request.
     */
    private static final int AD_TIME_OUT = 1500;
    private static final int MSG_GO_MAIN = 1;
    /**
     * Records whether the combined phone and storage request was granted; it does not change which
     * path the flow takes.
     */
    private boolean isHavePhonePermission = false;

    private TTAdNative mTTAdNative;
    /**
     * Filled asynchronously by requesData; skip treats null as "no ad data" and falls back to the
     * timed jump.
     */
    private OpenAdBean mOpenAdBean;
    /**
     * The first ad picked by getSgAdData, kept so a click on the image can open it through
     * AdSkipUtils.
     */
    private SgAdBean.GroupsBean.AdsBean mSgAdBean;
    private CommonRequest mCommonRequest;
    /**
     * Held apart from compositeDisposable and disposed on its own in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Reports an open-ad event with the given source flag; skipAd sends MD_TYPE_1 when an ad is
     * routed and the click paths send MD_TYPE_2.
     */
    public void requestMd(int source_flag){
        addDispose(CommonReuest.getInstance()
                .requestNewMd(FlagBean.MD_OPEN_AD_ACTIVITY,"0",0,"0",source_flag));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The audit request and the install SDK are started before the task-root check, so they
        // still run when the activity finishes at once.
        super.onCreate(savedInstanceState);

        mCommonRequest  = CommonRequest.getInstance();
        mCommonRequest.getAuditStatus();//请求审核状态
        initSDK();

        //已有任务栈时从桌面再次启动，直接关闭
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtils.getInstance().setStatus(this, true);
        setContentView(R.layout.activity_launch);
        mUnbinder = ButterKnife.bind(this);
        // isFirst starts false, so the ad data request is sent on every normal launch.
        if (!isFirst){
            requesData();
        }
        hasDevicesRegister();
        // Starting the permission chain is what eventually calls delay() and so starts the
        // routing; nothing else triggers skip.
        initPermission();
    }

    private void hasDevicesRegister() {
        addDispose(RetrofitUtils.getHttpService()
                .hasDevicesRegister()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserverNoView<Boolean>() {
                    @Override
                    public void onSuccess(Boolean registered) {
                        // Failures are ignored, so the stored flag keeps whatever value
                        // UserSession already had.
                        UserSession.setHasDevicesRegister(registered);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {

                    }
                }));
    }

    @OnClick({R.id.iv_imv, R.id.tv_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_imv:
                // The countdown is stopped first so its onFinish cannot also open MainActivity
                // while the click is handled.
                if (timer != null) {
                    timer.cancel();
                }
                if (mOpenAdBean != null){
                    requestMd(FlagBean.MD_TYPE_2);
                    // For a third-party ad, isSkipSgAd has already opened MainActivity and
                    // finished, so the extras below are not built.
                    if (isSkipSgAd()){
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("source_type",FlagBean.outSkipPage);
                    SkipBean skipBean = new SkipBean();
                    // Maps the ad's jump type to a SkipBean for MainActivity: type 1 becomes
                    // skipType 0 with the goods id as keyword, type 2 becomes skipType 2 with the
                    // URL, and type 3 uses the page id as skipType; other values pass an empty
                    // SkipBean.
                    if (mOpenAdBean.advertSkipType == 1){
                        skipBean.skipType = 0;
                        skipBean.keyWord = mOpenAdBean.goodsId+"";
                    }else if (mOpenAdBean.advertSkipType == 2){
                        skipBean.skipType = 2;
                        skipBean.keyWord = mOpenAdBean.url;
                    }else if (mOpenAdBean.advertSkipType == 3){
                        skipBean.skipType = mOpenAdBean.pageId;
                    }
                    bundle.putSerializable("bean",skipBean);
                    Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
                // Reached with or without ad data; when mOpenAdBean is null no MainActivity is
                // started here.
                finish();
                break;

            case R.id.tv_skip:
                LogUtils.d("跳过1");
                if (timer != null) {
                    timer.cancel();
                }
                goToMainActivity();
                break;
        }
    }

    /**
     * 判断是否跳转第三方广告
     */
    private boolean isSkipSgAd(){
        // Channel 3 opens MainActivity first and then the third-party target on top of it, so
        // closing that target returns the user to the main screen.
        if (mOpenAdBean.advertChannelType == 3){
            goToMainActivity();
            if (mSgAdBean != null){
                AdSkipUtils.skipNext(this,mSgAdBean);
            }
            return true;
        }

        return false;
    }

    public void requesData(){
        // Only a non-null body replaces mOpenAdBean; errors leave it null, which skip() turns into
        // the timed fallback jump.
        mDisposable = RetrofitUtils
                .getHttpService()
                .getOpenAdData(UserSession.getUserId())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserverNoView<OpenAdBean>() {
                    @Override
                    public void onSuccess(OpenAdBean adBean) {
                        if (adBean != null){
                            mOpenAdBean = adBean;
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {

                    }
                });

    }

    private void initSDK() {
        // The flag defaults to true and is set to false by installAdapter.onInstallFinish, so the
        // install query runs until one finish with data has been received.
        if (SPUtils.getInstance().getBoolean("is_first_open_install",true)){
            initOpenInstall();
        }
    }

    private void initOpenInstall() {
        OpenInstall.getInstall(installAdapter);
        LogUtils.d("getInstall 16.06");
    }
    /**
     * 初始化分享sdk
     */
    private void initJg() {
        JShareInterface.setDebugMode(true);
        JShareInterface.init(this, new PlatformConfig()
                .setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
                .setQQ("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
                .setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com"));
    }

    private void delay() {
        // The ad client is created here, before skip runs, because loadSplashAd relies on
        // mTTAdNative being set.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        // The 500 ms wait gives requesData a chance to return before skip checks mOpenAdBean; the
        // null check on mIvDefault stops the routing after unbind has cleared the views.
        mIvDefault.postDelayed(() -> {
            if (!isSkip && mIvDefault != null) {
                skip();
            }
        },500);

    }

    /**
     * 跳转相应界面
     */

    private void skip() {
        isSkip = true;
        // On a first launch the guide screen opens instead of any ad, and the flag is saved as
        // false so later launches take the ad branch.
        if (isFirst) {  //第一次启动
            startActivity(new Intent(LaunchActivity.this, GuideActivity.class));
            isFirst = false;
            SPUtils.getInstance().put("isFirst", isFirst);
        } else {//不是第一次启动
            if (mOpenAdBean != null){
                skipAd();
            }else {
                LogUtils.dTag(TAG,"广告数据请求失败");
                // Without ad data the app still waits AD_TIME_OUT (1500 ms) before handleMsg opens
                // MainActivity.
                mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
            }
        }
    }

    private void skipAd() {
        // The display event is sent before the channel is checked, so it is reported even when the
        // channel leads straight to MainActivity.
        requestMd(FlagBean.MD_TYPE_1);
        if (mOpenAdBean.advertChannelType == 1) { //今日头条广告
            if (!StringUtils.isTrimEmpty(mOpenAdBean.advertId)) {
                mRlAd.setVisibility(View.GONE);
                mSplashContainer.setVisibility(View.VISIBLE);
                // advertId holds a JSON object; only its android field is used as the SDK code id.
                OpenAdBean.AdvertId advertId = new Gson().fromJson(mOpenAdBean.advertId, OpenAdBean.AdvertId.class);
                loadSplashAd(advertId.android);
            } else {
                goToMainActivity();
            }
        }else if (mOpenAdBean.advertChannelType == 2){ //自定义
            showAdImage(mOpenAdBean.materialImg);
        }else if (mOpenAdBean.advertChannelType == 3 && !StringUtils.isTrimEmpty(mOpenAdBean.advertId)){ //第三方广告平台
            getSgAdData();
        } else {
            goToMainActivity();
        }
    }

    /**
     * Created by showAdImage and started only once the image has loaded; cancelled by clicks, load
     * failure and onDestroy.
     */
    private MyTimer timer;

    /**
     * Drives the skip-button countdown for custom and third-party image ads and opens MainActivity
     * when it runs out.
     */
    class MyTimer extends CountDownTimer{

        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 时间间隔
         */
        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            LogUtils.d("----" + millisUntilFinished / 1000);
            // Integer division truncates, so 2999 ms left shows as 2; with showTime 3 the label
            // reads about 3, 2, 1 and onFinish then sets 0.
            int secondsLeft = (int) (millisUntilFinished / 1000);
            mTvTime.setText(String.format("跳过%ss",secondsLeft));
        }
        @Override
        public void onFinish() {
            mTvTime.setText(String.format("跳过%ss",0));
            goToMainActivity();
            LogUtils.d("倒计时结束");
        }
    }

    private void showAdImage(String url){
        if (StringUtils.isTrimEmpty(url)){
            goToMainActivity();
            return;
        }
        // showTime is in seconds, so showTime 3 gives a 3000 ms countdown ticking every 1000 ms.
        timer = new MyTimer(mOpenAdBean.showTime * 1000,1000);
        mRlAd.setVisibility(View.VISIBLE);
        mSplashContainer.setVisibility(View.GONE);
        GlideApp.with(this)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        LogUtils.d("onLoadFailed---" + mOpenAdBean.materialImg);
                        if (timer != null){
                            timer.cancel();
                        }
                        goToMainActivity();
                        // Returning false lets Glide go on and call the target's own failure
                        // handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        LogUtils.d("onResourceReady---" + mOpenAdBean.materialImg);
                        if (timer != null){
                            // The countdown starts only when the image is ready, so slow loading
                            // does not eat into the display time.
                            timer.start();
                        }
                        // Returning false lets Glide set the drawable into mIvAd as usual.
                        return false;
                    }
                })
                .into(mIvAd);
    }

    /**
     * 请求第三方广告数据
     */
    private void getSgAdData() {
        OpenAdBean.AdvertId advertId = new Gson().fromJson(mOpenAdBean.advertId, OpenAdBean.AdvertId.class);
            addDispose(RetrofitUtils.getHttpService()
                    .getSdAdData(System.getProperty("fanliwang.splash.ad.url", "http://adx.hixiaoman.com/xmqd/ad"),HttpMap.setSgAdParams(this,advertId.android))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new BaseObserverNoView<SgAdBean>() {
                        @Override
                        public void onSuccess(SgAdBean data) {
                            List<SgAdBean.GroupsBean> groups;
                            // Each level is checked for null and emptiness; only the first group,
                            // its first ad and that ad's first image are used.
                            if ((groups = data.getGroups()) != null && groups.size() > 0){
                                List<SgAdBean.GroupsBean.AdsBean> ads;
                                if ((ads = groups.get(0).getAds()) != null && ads.size() > 0){
                                    SgAdBean.GroupsBean.AdsBean adsBean = ads.get(0);
                                    List<SgAdBean.GroupsBean.AdsBean.ImgsBean> imgs;
                                    if ((imgs = adsBean.getImgs()) != null && imgs.size() > 0){
                                        // Impression URLs are reported before the image is shown,
                                        // and mSgAdBean is kept so a later click can reach
                                        // AdSkipUtils.skipNext.
                                        AdSkipUtils.postUrl(adsBean.getImpTrackUrls());
                                        mSgAdBean = adsBean;
                                        showAdImage(imgs.get(0).getUrl());
                                        return;
                                    }
                                }
                            }
                            // Reached whenever any level of the response is missing or empty.
                            goToMainActivity();
                            LogUtils.e("没有数据");
                        }

                        @Override
                        public void onFailure(String errMsg, boolean isNetError) {
                            LogUtils.e("errMsg");
                            goToMainActivity();
                        }
                    }));
    }

    private void loadSplashAd(String codeId) {
        // Fallback in case the SDK never calls back; onSplashAdLoad removes it once an ad arrives.
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                LogUtils.dTag(TAG,message);
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onTimeout() {
                LogUtils.dTag(TAG, "开屏广告加载超时");
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                // Clears the pending MSG_GO_MAIN so the fallback does not cut the ad short once it
                // has loaded.
                mHandler.removeCallbacksAndMessages(null);
                // A null ad returns after the fallback message has already been removed.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.addView(view);

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        requestMd(FlagBean.MD_TYPE_2);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.dTag(TAG, "开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        LogUtils.dTag(TAG, "开屏广告跳过");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtils.dTag(TAG, "开屏广告倒计时结束");
                        // enterTime is set just before goToMainActivity logs the difference, so on
                        // this path the logged value is about zero; elsewhere enterTime is still
                        // 0.
                        enterTime = System.currentTimeMillis();
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    /**
     * Several paths (timer end, skip click, SDK callbacks, load failure, handler message) can
     * reach this method; each one starts MainActivity and finishes the splash.
     */
    private void goToMainActivity() {
        LogUtils.dTag(TAG, System.currentTimeMillis() - enterTime);
        LogUtils.dTag(TAG,"onDestroy");

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    private AppInstallAdapter installAdapter = new AppInstallAdapter() {
        // 安装激活时，获取appData
        @Override
        public void onInstall(AppData appData) {
            if(appData != null){
                LogUtils.dTag("initOpenInstall", "onInstall :" + appData.getData());
                // The install data is saved at once, and onInstallFinish writes it again together
                // with the flag that stops later install queries.
                SPUtils.getInstance().put("open_install_data",appData.getData());
            }

        }

        // 安装激活完成时，获取全部参数
        @Override
        public void onInstallFinish(AppData appData, com.fm.openinstall.model.Error error) {
            if(appData != null){
                LogUtils.dTag("initOpenInstall", "onInstallFinish: "+ appData.getData());
                SPUtils.getInstance().put("is_first_open_install",false);
                SPUtils.getInstance().put("open_install_data",appData.getData());
            }
        }
    };

    @Override
    public void handleMsg(Message msg) {
        // MSG_GO_MAIN is the only message handled; any other what value is ignored.
        switch (msg.what) {
            case MSG_GO_MAIN:
                goToMainActivity();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void initPermission() {
        // The request runs only if any of the three is missing; requestEachCombined then emits one
        // combined result for all of them.
        if (!PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                    .subscribe(permission -> {
                        // Every outcome, granted or denied, goes on to initLocationPermission, so
                        // refusing only changes isHavePhonePermission.
                        if (permission.granted){
                            // `permission.name` is granted !
                            LogUtils.dTag("权限","phone 同意该权限");
                            isHavePhonePermission = true;
                            initLocationPermission();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            isHavePhonePermission = false;
                            // Denied permission without ask never again
                            LogUtils.dTag("权限","phone 拒绝了权限");
                            initLocationPermission();
                        } else {
                            isHavePhonePermission = false;
                            // Denied permission with ask never again
                            LogUtils.dTag("权限","phone 拒绝了权限,不再询问");
                            initLocationPermission();
                        }
                    });
        }else {
            isHavePhonePermission = true;
            initLocationPermission();
        }
    }

    @SuppressLint("CheckResult")
    private void initLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        //没有获取定位权限，就需要请求一次
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)) {
            rxPermissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            LogUtils.dTag("权限", "Location 同意该权限");
                            delay();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            LogUtils.dTag("权限", "Location 拒绝了权限");
                            delay();
                        } else {
                            // Denied permission with ask never again
                            LogUtils.dTag("权限", "Location 拒绝了权限,不再询问");
                            delay();
                        }
                    });
        }else {
            delay();
        }
    }

    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // requesData's subscription is not in compositeDisposable, so it is disposed here on its
        // own.
        if (mDisposable != null){
            mDisposable.dispose();
        }
        if (timer != null){
            timer.cancel();
        }
        //移除未执行的跳转消息，避免重复打开主界面
        mHandler.removeCallbacksAndMessages(null);
        if (mCommonRequest != null){
            mCommonRequest.recyler();
        }
        // Clears any subscriptions still pending in compositeDisposable, such as the device check,
        // event reports and the third-party ad request, so their callbacks no longer fire after
        // destroy.
        unDispose();
        super.onDestroy();
        LogUtils.dTag(TAG,"onDestroy");
    }

    /**
     * 添加订阅
     */
    public void addDispose(Disposable disposable){
        // Null disposables are ignored, and the composite is created only when the first one is
        // added.
        if (disposable == null){
            return;
        }
        if (compositeDisposable == null){
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * 取消所有订阅
     */
    public void unDispose(){
        if (compositeDisposable != null){
            // clear() disposes the current subscriptions but keeps the container usable for later
            // addDispose calls.
            compositeDisposable.clear();
        }
    }
}
