/*
 * Hosts an H5 page in an XwebView and serves as the native side of that page's JavaScript bridge.
 * getIntent reads the URL, an optional title and an optional callback name. init then registers a
 * download receiver, builds and loads the web view with session headers, and wires up the title
 * bar. The page drives rewards, sharing, novel, guide and commodity flows through the public
 * methods, which usually reply by loading "javascript:name()" with a callback name the page
 * supplied. Callbacks that must wait until the user comes back are stored in fields and fired from
 * onResume. Link routing and back navigation are decided by the page URL, and the final back can
 * hand mCallBackStr to the calling screen.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.common.AppDefine;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.dialog.ShareSinglePosterDialog;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.listener.OnRewardVideoListener;
import com.hh.fanliwang.module.community.CommV2Fragment;
import com.hh.fanliwang.module.taocoupon.contract.WebContentContract;
import com.hh.fanliwang.module.taocoupon.presenter.WebContentPresenter;
import com.hh.fanliwang.network.BaseObserverNoView;
import com.hh.fanliwang.network.UserBaseObserver;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.ArticleRewardRule;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.MdBean;
import com.hh.fanliwang.network.entity.RewardVideoResultBean;
import com.hh.fanliwang.network.entity.UpdateBean;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.network.entity.WebShareBean;
import com.hh.fanliwang.network.entity.ad.AdDoubeReward;
import com.hh.fanliwang.network.entity.ad.H5RedPackage;
import com.hh.fanliwang.network.entity.map.TicketDataBean;
import com.hh.fanliwang.utils.AdUtils;
import com.hh.fanliwang.utils.DateUtils;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.DownloadManagerUtils;
import com.hh.fanliwang.utils.HttpUtils;
import com.hh.fanliwang.utils.RequestBindUtils;
import com.hh.fanliwang.utils.ShareUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.TbUtils;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.WebHandle;
import com.hh.fanliwang.utils.XwebView;
import com.hh.fanliwang.utils.update.MyOnDownloadListener;
import com.hh.fanliwang.utils.update.UpdateInfo;
import com.hh.fanliwang.utils.update.UpdateUtil;
import com.hh.fanliwang.widget.CoinToast;
import com.hh.fanliwang.widget.HotArticleDialog;
import com.hh.fanliwang.widget.TitleView;
import com.kongzue.dialog.v2.Pop;
import com.tencent.smtt.sdk.WebView;

import iwangzha.com.novel.manager.NovelManager;
import iwangzha.com.novel.manager.NovelTxcCallback;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebContentActivity extends BaseMvpActivity<WebContentPresenter>
        implements WebContentContract.View {
    /**
     * Page to open, taken from the "url" extra; stays null when the intent has no extras.
     * downloadCplApk also uses its host as the reference host.
     */
    private String loadUrl;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;   //用于存放webView的布局
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    /**
     * Created in addWebView during init; most methods below use it without a null check, so they
     * assume init has already run.
     */
    private XwebView mXwebView;
    /**
     * Set by openHotNovel and consumed once by the next onResume.
     */
    private boolean isEnterNovel;
    private String novelCallback;   //从小说页返回时调用的回调

    private HttpUtils mHttpUtils;
    private CommonRequest mCommonRequest;
    private DownloadManagerUtils mDownloadManagerUtils;
    /**
     * When non-blank, the last back press returns this name through setActivityResult instead of
     * leaving normally.
     */
    private String mCallBackStr;    //退出时回传给上一页的回调
    private WebHandle mWebHandle;
    @BindView(R.id.title_view)
    TitleView mTitleView;
    /**
     * Stored by the month-report share listener, then fired and cleared by the next onResume.
     */
    private String shareMonthReprotCallback;
    /**
     * Once a relation id has been obtained in this activity instance, later starTb calls skip the
     * relation request.
     */
    private boolean isAutoSuccess;
    /**
     * Newline-joined rule lines built by showArticleRewardRule; tapping the right text shows the
     * popup only when this is non-empty.
     */
    private String popRuleInfo; //文章奖励规则弹窗
    /**
     * Defaults to "" when extras exist; when non-blank, it overrides every title the page reports.
     */
    private String tabTitle;
    /**
     * The guide views are built lazily by guideStepByNewUser, and showGuidePop does nothing while
     * the step layouts are still null.
     */
    private ViewGroup mGuideRootView;   // 新手引导的根视图
    private LinearLayout mGuideLayoutStep1; // 新手引导步骤1布局
    private FrameLayout mGuideLayoutStep2;  // 新手引导步骤2布局
    private View mGuideView;    //新手引导
    private TextView mTvGoldStep2;  // 新手引导Step2 金币数字


    @Override
    protected void getIntent(Intent intent) {
        // Obtained here, before init, so the singleton is ready for every later request, and
        // onDestroy releases it.
        mCommonRequest = CommonRequest.getInstance();
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            loadUrl = bundle.getString("url");
            tabTitle = bundle.getString("title", "");
            mCallBackStr = bundle.getString("callback");
            LogUtils.d(loadUrl);
        }
    }

    /**
     * Order of setup: the download receiver is registered, then the web view is attached to the
     * bound FrameLayout and loaded, and finally the title bar listeners are set.
     */
    @Override
    protected void init() {
        //设置webview背景透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Global flag. onEvent requests the doubled reward only while it still equals 3, so if
        // another screen changes it, that path stops running here.
        FlagBean.COIN_DOUBLE = 3;
        initDownCpl();
        addWebView();
        initTitleView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_content2;
    }

    private void initTitleView(){
        // The close button first tells the page through landPage.onClose and then runs the same
        // back handling as the hardware back key.
        mTitleView.setListener(v -> {
            mXwebView.loadUrl(String.format("javascript:%s()", "landPage.onClose"));
            onBackPressed();
        });
        mTitleView.setRightListener(v -> {
            // The right text opens the reward-rule popup. The right icon passes sharing to the web
            // view's handler.
            switch (v.getId()){
                case R.id.tv_right:
                    if(!StringUtils.isEmpty(popRuleInfo)){
                        Pop.show(this,mTitleView.getRightTextView(),popRuleInfo,3,0);
                    }
                    break;
                case R.id.iv_right:
                    if(mWebHandle!=null){
                        mWebHandle.setRightShare();
                    }
                    break;
            }
        });

    }

    //自定义下载处理
    private void initDownCpl() {
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        mDownloadManagerUtils = DownloadManagerUtils.getInstance(this);
        mDownloadManagerUtils.registerDownloadReceiver();
    }

    private void addWebView() {
        mXwebView = new XwebView(this);
        // Registers this activity with the view's JavaScript bridge, so page scripts can reach the
        // public methods of this class.
        mXwebView.addJavascriptInterface(this);
        // The handler from the view is kept for right-button sharing and for refreshing user data
        // after login.
        mWebHandle = mXwebView.getHandler();
        mXwebView.setWebViewClient(new WebContentClient(mXwebView));
        mXwebView.setWebChromeClient(new WebContentChromeClient(mXwebView));
        mFrameLayout.addView(mXwebView);
        // The device id goes out under two key spellings, together with the session token and
        // fixed systemOpt and version values, on the first load of loadUrl.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("device_id", SPUtils.getInstance().getString("device_id"));
        headerMap.put("deviceId", SPUtils.getInstance().getString("device_id"));
        headerMap.put("token", UserSession.getToken());
        headerMap.put("systemOpt", "0");
        headerMap.put("version", "3.0.4");
        mXwebView.loadUrl(loadUrl, headerMap);
        // Any download the page starts is handed to Skip.setWebDownload with only its URL; the
        // user agent, disposition, MIME type and length are ignored.
        mXwebView.setDownloadListener((s, s1, s2, s3, l) ->
                Skip.setWebDownload(WebContentActivity.this, s));
    }

    /**
     * 设置新手引导的View
     */
    private void guideStepByNewUser() {
        // The first call inflates the guide into the window's content view, so it covers the whole
        // screen. Later calls show step 1 again and report a tracking event with the values shown.
        if (!AppDefine.GUIDE_NEW_USER) return;
        if(mGuideRootView == null) {
            mGuideRootView = (ViewGroup) findViewById(android.R.id.content);
            // Inflating with a non-null root attaches the layout to that root right away.
            mGuideView = LayoutInflater.from(this).inflate(R.layout.guide_sign_daily, mGuideRootView);
            mGuideLayoutStep1 = mGuideView.findViewById(R.id.layout_step1);
            mGuideLayoutStep2 = mGuideView.findViewById(R.id.layout_step2);
            mTvGoldStep2 = mGuideView.findViewById(R.id.tv_gold);
        } else {
            mGuideLayoutStep1.setVisibility(View.VISIBLE);
            requestNewPageIdMd(FlagBean.MD_GUIDE_NEW_USER,"0",FlagBean.MD_SLOT_GUIDE_NEW_USER,"8",FlagBean.MD_TYPE_2);
        }
    }

    /**
     * 显示新手引导，展示在新手任务第一步的完成按钮上
     */
    public void showGuidePop(String json, String callback) {
        // Posted before any check, so subscribers hear of the sign-in even when no guide is shown.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.SIGN_IN_SUCCESS));
        // With the guide turned off, the page's callback is answered with false at once.
        if (!AppDefine.GUIDE_NEW_USER) {
            mXwebView.loadUrl(String.format("javascript:%s(%s)", callback, false));
            return;
        }
        // With empty JSON, or before the guide views exist, the method returns without answering
        // the callback.
        if (StringUtils.isEmpty(json)) return;
        if (mGuideLayoutStep1 == null || mGuideLayoutStep2 == null ) return;
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        // The JSON is read as a string map and only "coin" is used; for example {"coin":"50"}
        // shows "+50".
        Map<String, String> data = new Gson().fromJson(json, type);
        String amount = data.get("coin");
        if(mTvGoldStep2 != null) {
            mTvGoldStep2.setText(String.format("+%s", amount));
        }

        // Step 1 is swapped for step 2, and the step-2 view is reported with its own tracking
        // values.
        mGuideLayoutStep1.setVisibility(View.GONE);
        mGuideLayoutStep2.setVisibility(View.VISIBLE);
        requestNewPageIdMd(FlagBean.MD_GUIDE_NEW_USER,"0",FlagBean.MD_SLOT_GUIDE_NEW_USER,"10",FlagBean.MD_TYPE_2);
        // The click acts only when Utils.isFastClick() returns true. It then answers the page with
        // true, marks the last guide step globally, opens the money screen and removes the guide
        // overlay.
        mGuideView.findViewById(R.id.go_money).setOnClickListener(v -> {
            if (Utils.isFastClick()) {
                mXwebView.loadUrl(String.format("javascript:%s(%s)", callback, true));
                AppDefine.GUIDE_NEW_USER_LAST_STEP = true;
                Skip.skipMoney(this, false);
                mGuideRootView.removeView(mGuideView);
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected WebContentPresenter createPresenter() {
        return new WebContentPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared even when no callback is stored, so returning from the novel screen
        // triggers this at most once.
        if (isEnterNovel) {   //从小说页回到前台时回调给h5
            isEnterNovel = false;
            if (mXwebView != null && !StringUtils.isTrimEmpty(novelCallback)) {
                LogUtils.d(String.format("javascript:%s()", novelCallback));
                mXwebView.loadUrl(String.format("javascript:%s()", novelCallback));
                novelCallback = "";
            }
        }
        // Fires the callback stored by the month-report share, then clears it so the callback runs
        // only on the first resume after sharing.
        if (!StringUtils.isEmpty(shareMonthReprotCallback)) {
            mXwebView.loadUrl(String.format("javascript:%s()", shareMonthReprotCallback));
            shareMonthReprotCallback = "";
        }
    }

    public void showTitleRightShareButton() {
        mTitleView.setRightImageViewVisible(View.VISIBLE);
    }

    public void hideTitleRightShareButton() {
        mTitleView.setRightImageViewVisible(View.GONE);
    }

    public void hideTitleView() {
        mTitleView.setVisibility(View.GONE);
    }
    //关注
    public void starTb(String data) {
        // The page sends a commodity as JSON, and only its numIid (turned into a string) and its
        // title go on to the relation flow.
        CommodityListBean intentData = new Gson().fromJson(data, CommodityListBean.class);
        requestRelation(String.valueOf(intentData.getNumIid()), intentData.getTitle());
    }
    //关联
    private void requestRelation(String numIid, String title) {
        if (isAutoSuccess) {
            //直接请求，已经绑定
            bindRelationIdSuccess(numIid, title);
        } else {
            //请求已经绑定父Id
            mCommonRequest.requestRelationIdCallBack(this, null, 4, new RequestBindUtils.CallBack() {
                @Override
                public void getRelationIdSuccess() {
                    super.getRelationIdSuccess();
                    isAutoSuccess = true;
                    bindRelationIdSuccess(numIid, title);
                }
            });
        }
    }
    //重新获取绑定父Id，或把回调交给h5
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult---",requestCode);
        // Code 4 re-checks the relation id after the binding screen returns OK. Code 7 receives a
        // callback name under "call_back", the key that setActivityResult writes, and runs it in
        // the page on the view's queue.
        switch (requestCode) {
            case 4:
                if (RESULT_OK == resultCode) {
                    mCommonRequest.getRelationIdState();
                }
                break;
            case 7:
                if(RESULT_OK == resultCode){
                    String callback = data.getStringExtra("call_back");
                    LogUtils.d(callback);
                    if (mXwebView == null || StringUtils.isTrimEmpty(callback)) return;
                    mXwebView.post(()
                            -> mXwebView.loadUrl(String.format("javascript:%s()", callback)));
                }
                break;
        }
    }

    public void bindRelationIdSuccess(String numIid, String commodityTitle) {
        LogUtils.d("bindRelationIdSuccess");
        // A blank id or title ends the flow silently, with no toast.
        if (StringUtils.isTrimEmpty(numIid) || StringUtils.isTrimEmpty(commodityTitle)) {
            return;
        }
        getCommodityData(Long.valueOf(numIid), commodityTitle);
    }
    private void getCommodityData(long numIid, String commodityTitle) {
        // Looks the commodity up on the server by id and title. A null item is taken to mean it
        // has been taken off sale, and the user is told so.
        mCommonRequest.getCommodityData(this, HttpMap.setBindData(numIid, commodityTitle), new RequestBindUtils.CallBack() {
            @Override
            public void getCommodityData(CommodityListBean item) {
                super.getCommodityData(item);
                if (item != null)
                    skipTicket(item);
                else
                    ToastUtils.showShort("此商品已下架");
            }
        });
    }
    private void skipTicket(CommodityListBean item) {
        if (item != null) {
            // Prefers the coupon share URL and falls back to the plain item URL. The click is
            // recorded before the coupon page opens.
            String tOrderUrl = item.getCouponShareUrl();
            if (StringUtils.isTrimEmpty(tOrderUrl))
                tOrderUrl = item.getUrl();
            requestGetTicket(item);
            TbUtils.getInstance().skipTicket(this, tOrderUrl);
        }
    }
    /**
     * Each price string is multiplied by 100 and rounded to an int string, and a blank value
     * becomes "0". The finished ticket map goes to the presenter.
     */
    private void requestGetTicket(CommodityListBean data) {
        String ticketFee = "";    //优惠卷费用
        String realPrice = "";    //申请优惠卷价格
        String originalPrice = ""; //原价
        String estimateFee = "";   //预估值费用
        if (!StringUtils.isTrimEmpty(data.getCouponPrice())) {
            // Math.round absorbs floating error: "12.34" becomes 1233.9999… after multiplying,
            // which rounds to 1234.
            int ticketFeePrice = (int) Math.round(Double.parseDouble(data.getCouponPrice()) * 100);
            ticketFee = ticketFeePrice + "";
        } else {
            ticketFee = "0";
        }
        if (!StringUtils.isTrimEmpty(data.getDiscountPrice())) {
            int tRealPrice = (int) Math.round(Double.parseDouble(data.getDiscountPrice()) * 100);
            realPrice = tRealPrice + "";
        } else {
            realPrice = "0";
        }
        if (!StringUtils.isTrimEmpty(data.getPrice())) {
            int fOriginalPrice = (int) Math.round(Double.parseDouble(data.getPrice()) * 100);
            originalPrice = fOriginalPrice + "";
        } else {
            originalPrice = "0";
        }
        if (!StringUtils.isTrimEmpty(data.getProfitable())) {
            int estimate = (int) Math.round(Double.parseDouble(data.getProfitable()) * 100);
            estimateFee = estimate + "";
        } else {
            estimateFee = "0";
        }
        TicketDataBean ticketDataBean = new TicketDataBean();
        ticketDataBean.ticketFee = ticketFee;
        ticketDataBean.estimateFee = estimateFee;
        ticketDataBean.goodId = data.getNumIid() + "";
        ticketDataBean.goodName = data.getTitle();
        ticketDataBean.goodsImg = data.getImg();
        ticketDataBean.realPrice = realPrice;
        ticketDataBean.originalPrice = originalPrice;
        // Coupon start and end times are converted through DateUtils.getTime before sending.
        ticketDataBean.start = DateUtils.getTime(data.getCouponStartTime());
        ticketDataBean.end = DateUtils.getTime(data.getCouponEndTime());
        mPresenter.setTicketClickData(ticketDataBean.toMap());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // After login, the page's user data is refreshed. For reward tips, the event message is
        // used as the uuid of the doubled-reward request.
        switch (event.getCode()) {
            case MessageEvent.LOGIN_CALLBACK:
                if (mWebHandle != null)
                    mWebHandle.loginSuccessRefreshUserData();
                break;
            case MessageEvent.TASK_CENTER_SHOW_REWARD_TIPS:
                if (FlagBean.COIN_DOUBLE == 3) {
                    getDoubleReward(event.getMsg());
                }
                break;
        }
    }

    private void getDoubleReward(String uuid) {
        // A coin toast appears only when the server reports a positive amount; failures are only
        // logged.
        getHttpUtils().getDoubleRewardByAd(uuid, new UserBaseObserver<RewardVideoResultBean>(this) {
            @Override
            public void onSuccess(RewardVideoResultBean bean) {
                if (bean == null) return;
                if (bean.rewardAmount > 0)
                    CoinToast.showShort(bean.rewardAmountText, "奖励翻倍");
            }

            @Override
            public void onFailure(String message, boolean netError) {
                LogUtils.d("onFailure " + message);
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        LogUtils.d("onBackPressedSupport");
        // For the one page path checked here, the page is first asked canBack(), and only a result
        // of "1" continues. Any other result leaves the user on the page.
        boolean isLudckGudck = false;// 该页面需先询问h5能否后退
        if (mXwebView != null && !StringUtils.isTrimEmpty(mXwebView.getUrl()))
            isLudckGudck = mXwebView.getUrl().contains("bx-h5/guagua/index.html");
        if (isLudckGudck) {
            mXwebView.evaluateJavascript("javascript:canBack()", value -> {
                if("1".equals(value))
                    onBackEvent();
            });
        }else {
            onBackEvent();
        }
    }

    private void onBackEvent() {
        // The page is told through txcOutmd() on every back press; its result is ignored.
        if (mXwebView != null)
            mXwebView.evaluateJavascript("javascript:txcOutmd()", value -> {});

        if (mXwebView == null) return;
        // When history exists, the view goes back, except on the taoCity page path, where back
        // does nothing.
        if (mXwebView.canGoBack()) {
            boolean isTaoCity = false;
            if (mXwebView != null && !StringUtils.isTrimEmpty(mXwebView.getUrl()))
                isTaoCity = mXwebView.getUrl().contains("bx-h5/taoCity/index.html");
            if (!isTaoCity && mXwebView != null)
                mXwebView.goBack();
        } else {
            // With no history: a pending callback returns it to the caller; the two listed game
            // paths load a fixed page instead of leaving; anything else takes the default back.
            boolean isAirWar = false;
            if (mXwebView != null && !StringUtils.isTrimEmpty(mXwebView.getUrl()))
                isAirWar = mXwebView.getUrl().contains("bx-h5/guaList/index.html")
                        || mXwebView.getUrl().contains("bx-h5/airwar/index.html");

            if (!StringUtils.isTrimEmpty(mCallBackStr))
                setActivityResult();
            else if (isAirWar) {
                mXwebView.loadUrl("https://c.app-h5.example/bx-h5/taoCity2/index.html");
                // History is cleared after a delay so that it runs after the new page has loaded;
                // the next back from that page then closes the screen instead of returning to the
                // game.
                mXwebView.postDelayed(() -> mXwebView.clearHistory(), 500);
            } else
                super.onBackPressedSupport();
        }
    }

    /**
     * Returns the callback name as RESULT_OK under "call_back" and closes, which is the shape
     * onActivityResult case 7 expects.
     */
    private void setActivityResult() {
        Intent intent = new Intent();
        intent.putExtra("call_back", mCallBackStr);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Created lazily; onDestroy recycles it only if it was ever created.
     */
    private HttpUtils getHttpUtils() {
        if (mHttpUtils == null) mHttpUtils = HttpUtils.getInstance(this);
        return mHttpUtils;
    }

    /**
     * 请求广告
     *
     * @param result
     * @param callback
     */
    public void requestRewardVideo(String result, String callback) {
        // Empty input or a null type does nothing. Type 0 asks for a doubling video, using value
        // as the uuid, and any other type asks for a task video.
        if (StringUtils.isEmpty(result)) return;
        H5RedPackage redPackage = new Gson().fromJson(result, H5RedPackage.class);
        if (redPackage.type == null) return;
        if (redPackage.type == 0) {
            requestRewardVideoByDouble(redPackage.value, callback);
        } else {
            requestRewardVideoByTask(callback);
        }
    }

    //翻倍
    private void requestRewardVideoByDouble(String uuid, String callback) {
        // A failed request is ignored, so the page's callback is never called in that case.
        getHttpUtils().getRewardVideoAd(uuid, 2, 0, new UserBaseObserver<AdDoubeReward>(this) {
            @Override
            public void onSuccess(AdDoubeReward result) {
                if (result == null) return;
                loadRewardVideo(result, callback, true);
            }

            @Override
            public void onFailure(String message, boolean netError) {
            }
        });
    }

    //任务
    private void requestRewardVideoByTask(String callback) {
        getHttpUtils().getRewardVideoAd("", 0, 2, new UserBaseObserver<AdDoubeReward>(this) {
            @Override
            public void onSuccess(AdDoubeReward result) {
                if (result == null) return;
                loadRewardVideo(result, callback, true);
            }

            @Override
            public void onFailure(String message, boolean netError) {
            }
        });
    }

    /**
     * The JSON keys are amount, multiple, type and showToast, and type is required. For example
     * {"type":"1","showToast":"false"} requests amount "0", multiple 0, type 1, with no toast.
     */
    public void rewardVideoBySign(String result, String callback) {
        if (StringUtils.isEmpty(result)) return;
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> map = new Gson().fromJson(result, type);
        String amount = map.get("amount");
        String multiple = map.get("multiple");
        String rewardType = map.get("type");
        String showToast = map.get("showToast");
        if (StringUtils.isEmpty(rewardType)) return;
        getHttpUtils().getRewardVideoAd(StringUtils.isEmpty(amount) ? "0" :
                        amount, Integer.parseInt(StringUtils.isEmpty(multiple) ? "0" : multiple),
                Integer.parseInt(rewardType), new UserBaseObserver<AdDoubeReward>(this) {
                    @Override
                    public void onSuccess(AdDoubeReward result) {
                        if (result == null) return;
                        // A toast is shown when showToast is missing or exactly "true"; any other
                        // value suppresses it.
                        loadRewardVideo(result, callback,
                                StringUtils.isEmpty(showToast) || StringUtils.equals("true", showToast));
                    }

                    @Override
                    public void onFailure(String message, boolean netError) {
                    }
                });
    }


    /**
     * Plays the ad described in result.content, with its reward amount parsed as an int.
     * Completion claims the reward through result.requestId. Closing the ad fires the page
     * callback whether or not the video completed, gated by Utils.isFastRequest().
     */
    private void loadRewardVideo(AdDoubeReward result, String callback, boolean showToast) {
        LogUtils.dTag("爹爹告", "loadRewardVideo");
        AdDoubeReward.Info ad = result.content;
        if (ad == null) return;
        AdUtils.loadRewardVideoAd(this, ad.adId, ad.rewardName,
                Integer.parseInt(ad.rewardAmount), new OnRewardVideoListener() {
                    @Override
                    public void onVideoComplete() {
                        getHttpUtils().getDoubleRewardByAd(result.requestId,
                                new UserBaseObserver<RewardVideoResultBean>(WebContentActivity.this) {
                                    @Override
                                    public void onSuccess(RewardVideoResultBean bean) {
                                        if (bean == null) return;
                                        if (bean.rewardAmount > 0 && showToast)
                                            CoinToast.showShort(bean.rewardAmountText, "奖励");
                                    }

                                    @Override
                                    public void onFailure(String message, boolean netError) {

                                        LogUtils.dTag("WebContentActivity", message);
                                    }
                                });
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.dTag("爹爹告", "onAdClose");
                        if (!StringUtils.isEmpty(callback) && Utils.isFastRequest()) {
                            LogUtils.dTag("爹爹告", "onAdClose  isFastRequest");
                            mXwebView.loadUrl(String.format("javascript:%s()", callback));
                        }
                    }
                });
    }
    ///热门小说
    public void openHotNovel(String callback) {
        // Both fields are set before the SDK opens, so returning from the novel screen lets
        // onResume fire the callback.
        isEnterNovel = true;
        novelCallback = callback;
        NovelManager.init(this, UserSession.getUserId(),
                new NovelTxcCallback() {
                    @Override
                    public void onSuccess(Activity activity, String taskId) {
                        super.onSuccess(activity, taskId);
                        LogUtils.dTag("openHotNovel",taskId);
                        // The SDK gives the novel screen's activity, and the coin dialog is shown
                        // on that activity rather than on this one.
                        showNovelCoinDialog(taskId, activity);
                    }
                });
    }
    private void showNovelCoinDialog(String taskId, Activity activity) {
        getHttpUtils().getNovelCoinDialog(taskId, new UserBaseObserver<UserDialogBean>(this) {
            @Override
            public void onSuccess(UserDialogBean bean) {
                if (bean == null) return;
                MdBean mdBean = new MdBean();
                mdBean.page = FlagBean.MD_ZQ;
                // The dialog is tagged with the MD_ZQ page for tracking; failures are ignored.
                DialogRequestUtils.getInstance(activity, null).showDialogPlatId(bean, null, mdBean);
            }
            @Override
            public void onFailure(String message, boolean netError) {}
        });
    }
    ///月度报告分享
    public void showShareMonthReprot(String params, String callback) {
        // Empty params do nothing. The callback is stored only when the dialog reports a share,
        // and it runs on the next resume.
        if (StringUtils.isEmpty(params)) return;
        ShareSinglePosterDialog shareSinglePosterDialog = ShareSinglePosterDialog.newInstance(params);
        shareSinglePosterDialog.show(getFragmentManager(), "");
        shareSinglePosterDialog.setOnShareListener(() -> {
            shareMonthReprotCallback = callback;   //分享后在onResume中回调给h5
        });
    }

    /**
     * MyWebClient is a non-static inner class of XwebView, so its constructor must be called
     * through the xwebView.super() qualified form.
     */
    public class WebContentClient extends XwebView.MyWebClient {
        public WebContentClient(XwebView xwebView) {
            xwebView.super();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.dTag("sss", "onPageStarted", url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means the URL was handled natively and the view must not load it.
            return skipScheme(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Checks run in order: WeChat and WeChat Pay, then the commodity marker, then mp4, then
     * http(s). Only URLs starting with "http" that passed the earlier checks are left to the view.
     */
    private boolean skipScheme(String url) {
        //微信
        if (skipSchemeWx(url)) return true;
        if (isSchemeCommodityDetail(url))
            return parseCommodityScheme(url);
        //视频播放
        if (startVideo(url)) return true;
        // The "http" prefix also covers https.
        if (url.startsWith("http")) return false;
        try {
            if (url.startsWith("intent://")) {
                // The browsable category is added and the component and selector are cleared, so
                // the target is resolved from the intent's action and data rather than from a
                // class named in the URL.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("您所打开的第三方App未安装！");
        }
        return true;
    }

    //mp4链接打开视频播放页
    private boolean startVideo(String url) {
        // A match anywhere in the URL, including the query, opens the native video screen, and
        // this applies to http links too.
        if (url.contains(".mp4")) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            startActivity(WebVideoActivity.class, bundle);
            return true;
        } else return false;
    }

    private boolean skipSchemeWx(String url) {
        if (url.startsWith("weixin://")) {
            Skip.skipSchemeApp(this, url, "未检测到微信客户端，请安装后重试。");
            return true;
        } else if (url.contains("https://wx.tenpay.com")) {
            Map<String, String> header = new HashMap<>(8);
            header.put("Referer", "https://web.app-h5.example/");
            mXwebView.loadUrl(url, header);
            return true;
        }
        return false;
    }

    private boolean isSchemeCommodityDetail(String url) {
        return url.contains("//beixiang.txc");
    }

    /**
     * Always returns true, so commodity-scheme links never load in the view. Only a goodsDetail
     * link whose query parsed opens the detail screen.
     */
    private boolean parseCommodityScheme(String url) {
        HashMap<String, String> commodityData = getSchemeCommdodityData(url);
        if (url.contains("goodsDetail") && null != commodityData) {
            CommodityListBean commodity = new CommodityListBean();
            try {
                // A missing goodsId reaches Long.valueOf(null), which also throws
                // NumberFormatException, so it is caught here as well.
                commodity.setNumIid(Long.valueOf(commodityData.get("goodsId")));
            } catch (NumberFormatException e) {
                LogUtils.e(e);
                return true;
            }
            commodity.setTitle(commodityData.get("goodsTitle"));
            Skip.skipCommodityDetail(this, commodity, 2);
            return true;
        }
        return true;
    }

    /**
     * Splits on every '?' and keeps only the text between the first and second one. Values are
     * decoded once, so for example goodsId=123&goodsTitle=a%20b gives {goodsId=123, goodsTitle=a
     * b}. Returns null when there is no '?' or nothing follows it.
     */
    private HashMap<String, String> getSchemeCommdodityData(String url) {
        if (!StringUtils.isTrimEmpty(url) && url.contains("?")) {
            String[] tmpUrl = url.split("\\?");
            if (tmpUrl.length > 1) {
                String tmpParams = tmpUrl[1];
                String[] param = tmpParams.split("&");
                if (param.length > 0) {
                    HashMap<String, String> params = new HashMap<>();
                    for (String p : param) {
                        String[] keyValue = p.split("=");
                        // Because split drops trailing empty strings, "k=" and a bare "k" both map
                        // to "". Text after a second '=' is lost.
                        String value = keyValue.length > 1 ? URLDecoder.decode(keyValue[1]) : "";//参数值进行一次解码
                        params.put(keyValue[0], value);
                    }
                    return params;
                }
            }
        }
        return null;
    }

    public void downloadCplApk(String downloadUrl) {
        // Posted so that getUrl and the download start on the view's thread, since bridge calls
        // can arrive on another thread.
        mXwebView.post(() -> {
            // Only a page on the host this screen was opened with installs apps.
            String page = mXwebView.getUrl();
            // Hosts are compared with Uri.parse on both URLs; a null current URL or loadUrl aborts
            // the download.
            if (page == null || loadUrl == null || !StringUtils.equals(Uri.parse(page).getHost(), Uri.parse(loadUrl).getHost())) return;
            // After the download finishes, the page is reloaded on the view's thread.
            mDownloadManagerUtils.downloadApk(downloadUrl, () -> {
                if (mXwebView != null) {
                    mXwebView.post(() -> mXwebView.reload());
                }
            });
        });
    }

    @Override
    public void showError(String errorMsg, boolean isNetworkError) {

    }

    public class WebContentChromeClient extends XwebView.MyWebChromeClient {
        public WebContentChromeClient(XwebView xwebView) {
            xwebView.super();
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // An explicit tab title always wins over the title the page reports.
            mTitleView.setTitle(!StringUtils.isTrimEmpty(tabTitle) ? tabTitle : title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mProgressBar != null) {
                // The bar is hidden from 80% on, so it disappears before loading is fully
                // complete.
                if (newProgress >= 80)
                    mProgressBar.setVisibility(View.GONE);
                else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        }
    }

    @Override
    public void showNetworkErrorView() {}
    public void requestArticleRewardRule(){
        // The presenter answers through showArticleRewardRule.
        mPresenter.getArticleRewardRule();
    }

    @Override
    public void showArticleRewardRule(ArticleRewardRule rule) {
        // The label is set before the null check, so it shows even with no rules. In that case
        // popRuleInfo stays empty and tapping it does nothing.
        mTitleView.setRightText("奖励规则");
        if(rule==null||rule.ruleList.isEmpty())return;
        // The day text follows the title. The gray 13dp style set after it applies only to that
        // last append.
        SpanUtils.with(mTitleView.getTitleView())
                .append(rule.title)
                .append(rule.curentDay)
                .setForegroundColor(ColorUtils.getColor(R.color.gray_999))
                .setFontSize(SizeUtils.dp2px(13),false)
                .create();
        // Lines are joined with "\n" and no trailing newline; for example ["a","b"] becomes
        // "a\nb".
        StringBuffer stringBuffer = new StringBuffer();
        for(int i=0;i<rule.ruleList.size();i++){
            String ruleItem = rule.ruleList.get(i);
            if(i==rule.ruleList.size()-1){
                stringBuffer.append(ruleItem);
            }else {
                stringBuffer.append(ruleItem+"\n");
            }
        }
        popRuleInfo = stringBuffer.toString();

    }
    //检查app版本
    public void checkAppVersion() {
        mCommonRequest.checkVersion(new BaseObserverNoView<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean result) {
                // An update dialog appears only when system is 0 and the version parsed as an int
                // exceeds 58; type 3 is passed as the dialog's boolean flag. Every other
                // successful reply toasts "already latest".
                if(result!=null&&result.system == 0){
                    if(Integer.parseInt(result.version)>58){
                        UpdateInfo updateInfo = new UpdateInfo().setInfo(result.desc).setVer(result.title).setDownloadUrl(result.url);
                        new UpdateUtil(WebContentActivity.this, "com.hh.fanliwang").setOnDownloadListener(new MyOnDownloadListener(){
                            @Override
                            public void onSuccess(long downloadId) {
                                // Once the update download succeeds, this screen closes.
                                WebContentActivity.this.finish();
                            }
                        }).showNormalUpdateDialog(updateInfo,result.type==3);
                        return;
                    }
                }
                ToastUtils.showShort("已经是最新版本");
            }

            @Override
            public void onFailure(String message, boolean netError) {
            }
        });
    }

    /**
     *          文章二次分享弹窗
     * @param webShareBean

     */
    public void showArticleShareDialog(WebShareBean webShareBean){
        HotArticleDialog dialog = ShareUtils.getInstance().showHotArticleDialog(this)
                .setShareParams(ShareUtils.getShareWebParams(webShareBean)).setCancel(true);
        dialog.setListner(new HotArticleDialog.onClickListner() {
            @Override
            public void click(int position) {
                // Any click in the dialog sets the community fragment's static flag and reports
                // the article share id.
                CommV2Fragment.IS_CLICK_ARTICLE_SHARE=true;
                mCommonRequest.reportArticleShareAction(webShareBean.articleShareId);
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        if (mXwebView != null) {
            // The view is detached from its container before it is destroyed. Afterwards, the
            // request helpers and the download receiver are released.
            mFrameLayout.removeAllViews();
            mXwebView.destroy();
        }
        if (mCommonRequest != null)
            mCommonRequest.recyler();
        if (mDownloadManagerUtils != null) {
            mDownloadManagerUtils.unRegisterReceiver();
        }
        if(mHttpUtils!=null){
            mHttpUtils.recycler();
        }
        super.onDestroy();
    }
}
