/*
 * Routes calls from a web page's JavaScript bridge to native app actions and sends answers back to
 * the page. Each call arrives as a Message whose Bundle holds a method name, a params string
 * (usually JSON) and a callback function name. handleMessage pulls these out and parseJsData
 * switches on the name to a handler. Handlers parse params with Gson, open activities, show
 * dialogs, post EventBus events, or pass the work to WebContentActivity when that is the host.
 * Replies go back by loading "javascript:callback(...)" URLs into the XwebView. Two bridge calls
 * save state that a later public method uses: the pending login callback and the title-bar share
 * parameters.
 */
package com.hh.fanliwang.utils;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseActivity;
import com.hh.fanliwang.app.BaseFragment;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.dialog.H5GoldDialog;
import com.hh.fanliwang.dialog.SharePostersDialog;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.listener.DialogCallback;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.mine.MineFragment;
import com.hh.fanliwang.module.taocoupon.activity.CommodityDetailActivity;
import com.hh.fanliwang.module.taocoupon.activity.WebContentActivity;
import com.hh.fanliwang.network.CommodityListBean0;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.JpushMessageBean;
import com.hh.fanliwang.network.entity.MdBean;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.network.entity.WebShareBean;
import com.hh.fanliwang.network.entity.ad.H5Info;
import com.hh.fanliwang.network.entity.auth.UserBean;
import com.hh.fanliwang.widget.CoinToast;
import com.hh.fanliwang.widget.ShareZeroDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Both constructors call the no-argument Handler constructor implicitly, so messages run on the
 * Looper of the thread that creates this object, and view and activity work here happens on that
 * thread.
 */
public class WebHandle extends Handler {

    /**
     * Host for every navigation and dialog. Both constructors set it, so the handlers use it
     * without a null check.
     */
    private BaseActivity mActivity;
    /**
     * Set only by the fragment constructor and otherwise null; skipWebCallback checks it to decide
     * who receives the activity result.
     */
    private BaseFragment mFragment;
    /**
     * Receives every javascript: URL. setUserData uses it without a null check, while viewLoadJs
     * checks it first.
     */
    private XwebView mWebView;
    /**
     * Saved by the showShareBtn call and replayed by setRightShare; both stay null until the page
     * asks for the title share button.
     */
    private String mRightShareParams;
    private String mRightShareCallback;
    /**
     * Callback name waiting for login to finish; skipLogin sets it, and
     * loginSuccessRefreshUserData uses it once and then clears it.
     */
    private String loginSuccessCallback;

    public WebHandle(BaseActivity activity, XwebView view) {
        // The fields keep the objects returned by get() right away, so they hold the activity and
        // view directly for as long as this handler lives.
        SoftReference<BaseActivity> activityWeak = new SoftReference<>(activity);
        SoftReference<XwebView> viewWeak = new SoftReference<>(view);
        mActivity = activityWeak.get();
        mWebView = viewWeak.get();
    }

    public WebHandle(BaseFragment fragment, XwebView view) {
        SoftReference<BaseFragment> fragmentWeak = new SoftReference<>(fragment);
        SoftReference<XwebView> viewWeak = new SoftReference<>(view);
        mFragment = fragmentWeak.get();
        // The activity is taken from the fragment so the same activity-based handlers work for
        // either host; fragment must not be null here.
        mActivity = mFragment.getBaseActivity();
        mWebView = viewWeak.get();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Missing Bundle keys come back as null, and each handler decides how to treat a null
        // params or callback.
        Bundle data = msg.getData();
        String methodName = data.getString("method");
        String params = data.getString("params");
        String callback = data.getString("callback");

        // Any exception from parsing or from a handler is logged and dropped, including a null
        // method name reaching the switch or malformed JSON. A bad page call therefore never
        // escapes to the Looper.
        try {
            parseJsData(methodName, params, callback);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private void parseJsData(String methodName, String params, String callback) {
        // Names must match exactly, case included. An unknown name matches no case and is ignored
        // with no reply to the page. Several cases navigate or post events inline and ignore
        // params and callback.
        switch (methodName) {
            case "showShare":
                showShare(params, callback);
                break;
            case "getUserId":
                setUserData(callback);
                break;
            case "showLogin":
                skipLogin(callback);
                break;
            case "showCommodityDetail":
                showCommodityDetail(params);
                break;
            case "showShareBtn":
                showTitleShareButton(params, callback);
                break;
            case "hideShareBtn":
                hideTitleShareButton();
                break;
            case "showCustomerService":
                Skip.skipCustomService(mActivity);
                break;
            case "getTCoupon":
                skipTicket(params);
                break;
            case "showZeroCommodityDetail":
                show0CommodityDetail(params);
                break;
            case "closeView":
                closeActivity();
                break;
            case "goBack":
                goBack();
                break;
            case "buyTBGoods":
                skipTb(params);
                break;
            case "showPosterPage":
                shareMoreImageForAddUser();
                break;
            case "createZeroActPost":
                createZeroActPost();
                break;
            case "createZeroGoodsPost":
                createZeroGoodsPost(params);
                break;
            case "showAppIndex":
                Skip.skipHomepage(mActivity, false);
                break;
            case "showProfile":
                skipMineAndRefreshUserData();
                break;
            case "earnMoney":
                Skip.skipMoney(mActivity,false);
                break;
            case "goTaskCenter":
                Skip.skipWebSign(mActivity);
                break;
            case "openWx":
                Skip.skipWx(mActivity);
                break;
            case "activityCoinPop":
                activityCoinPop(params, callback);
                break;
            case "updateRedRainDate":
                // Only posts the event for subscribers to act on; params and callback are not used
                // and the page gets no reply.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.UPDATE_RED_TAIN_DATE));
                break;
            case "showTaskSuccessDialog":
                showTaskSuccessDialog(params);
                break;
            case "updataUserInfo":
                EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_USER_DATA));
                break;
            case "loadRewardedVideoAd":
                loadRewardedVideoAd(params, callback);
                break;
            case "goNewsPage":
                Skip.skipNews(mActivity, "", false);
                break;
            case "ggkRewardDialog":
                ggkRewardDialog(params);
                break;
            case "cityBoxRewardDialog":
                cityBoxRewardDialog(params);
                break;
            case "goShopOrderPage": //跳转订单
                Skip.skipMyOrderList(mActivity);
                break;
            case "skipWebCallback": //打开页面
                skipWebCallback(params, callback);
                break;
            case "hideHeader": //隐藏头部
                hideTitleView();
                break;
            case "newLoadRewardedVideoAd": //签到视频
                rewardVideoBySign(params, callback);
                break;
            case "signSuccess":
                showGuidePop(params, callback);
                break;
            case "openHotNovel":
                openNovel(callback);
                break;
            case "shareTextToWeChat":
                showWxTextShare(params, callback);
                break;
            case "showSharePosterPopup":
                showShareMonthReprot(params,callback);
                break;
            case "saveImgToLocal":
                saveImgToLocal(params);
                break;
            case "showArticleRewardRule":
                showArticleRewardRule();
                break;
            case "checkAppVersion":
                checkAppVersion();
                break;
            case "showImages":
                showImages(params,callback);
                break;
        }
    }



    /**
     * 分享
     */
    public void showShare(String params, String callback) {
        // Blank params end the call before a listener is registered, so an earlier share's
        // listener stays in place.
        if (StringUtils.isTrimEmpty(params)) {
            return;
        }
        Gson gson = new Gson();
        WebShareBean bean = gson.fromJson(params, WebShareBean.class);
        ShareUtils shareUtils = ShareUtils.getInstance();
        String shareType = bean.shareType;
        // ShareUtils is obtained through getInstance, and this listener replaces whatever was set
        // before. The callback runs with no arguments when the listener fires.
        shareUtils.setOnShareListener(() -> {
            if (!StringUtils.isTrimEmpty(callback) && mWebView != null) {
                LogUtils.d("分享回调成功", shareType);
                viewLoadJs(callback);
            }
        });

        // Target choice: a blank shareType means article sharing, "wechat" uses the friend view
        // and "circle" the moments view. Any other value registers the listener but shares
        // nothing; for example {"shareType":"circle"} goes to wx_circle_view.
        if (StringUtils.isTrimEmpty(shareType)) { //热文分享
            // Without articleShareId the generic hot-article dialog opens with cancel allowed.
            // With one, WebContentActivity handles it, and on other hosts nothing is shown.
            if (StringUtils.isEmpty(bean.articleShareId)){
                shareUtils.showHotArticleDialog(mActivity).setShareParams(ShareUtils.getShareWebParams(bean)).setCancel(true).show();
            }else {
                showArticleShareDialog(bean);
            }

        } else if ("wechat".equals(shareType)) { //微信会话
            shareUtils.click(mActivity, R.id.wx_friend_view, ShareUtils.getShareWebParams(bean), -1);
        } else if ("circle".equals(shareType)) { //微信朋友圈
            shareUtils.click(mActivity, R.id.wx_circle_view, ShareUtils.getShareWebParams(bean), -1);
        }
    }

    /**
     * 获取用户资料
     *
     * @param callback
     */
    public void setUserData(String callback) {
        // A fresh bean is built on every call from UserSession and the device id. versionName is
        // the fixed literal "3.0.4", not read from the package.
        UserBean userBean = new UserBean();
        userBean.versionName = "3.0.4";
        userBean.deviceId = DeviceUtils.getAndroidID();
        userBean.userId = UserSession.getUserId();
        userBean.authMaster = UserSession.isIsCz();
        userBean.token = UserSession.getToken();
        Gson gson = new Gson();
        String json = gson.toJson(userBean);
        LogUtils.d(json);
        // The JSON goes in as the call's literal argument: callback "onUser" becomes
        // javascript:onUser({"userId":...}).
        String method = String.format("javascript:%s(%s)", callback, json);
        mWebView.loadUrl(method);
    }

    /**
     * 跳转登录
     */
    private void skipLogin(String callback) {
        // The callback is only stored here; nothing in this class watches the login screen, so the
        // host must call loginSuccessRefreshUserData after login.
        loginSuccessCallback = callback;
        mActivity.startActivity(LoginActivity.class);
    }

    /**
     *
     * 登录成后，刷新页面
     */
    public void loginSuccessRefreshUserData() {
        // Works once: clearing to "" makes later calls do nothing until the page sends showLogin
        // again.
        if (!StringUtils.isTrimEmpty(loginSuccessCallback)) {
            setUserData(loginSuccessCallback);
            loginSuccessCallback = "";
        }
    }

    /**
     * 商详
     *
     * @param params
     */
    private void showCommodityDetail(String params) {
        if (StringUtils.isTrimEmpty(params)) {
            return;
        }
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        CommodityListBean commodityListBean = gson.fromJson(params, CommodityListBean.class);
        bundle.putSerializable("bean", commodityListBean);
        // sourceType 2 is what separates this path from show0CommodityDetail, which sends the same
        // bean without it.
        bundle.putInt("sourceType", 2);
        mActivity.startActivity(CommodityDetailActivity.class, bundle);
    }

    /**
     * 设置标题栏分享按钮
     */
    private void showTitleShareButton(String params, String callback) {
        // Stored even when the host is not WebContentActivity, so setRightShare can still replay
        // them.
        mRightShareParams = params;
        mRightShareCallback = callback;
        if (mActivity instanceof WebContentActivity) {
            ((WebContentActivity) mActivity).showTitleRightShareButton();
        }
    }

    public void setRightShare() {
        // Replays the last saved share request. If none was saved, params is null and showShare
        // returns at its empty check.
        showShare(mRightShareParams, mRightShareCallback);
    }

    /**
     * 隐藏标题栏分享按钮
     */
    private void hideTitleShareButton() {
        if (mActivity instanceof WebContentActivity) {
            ((WebContentActivity) mActivity).hideTitleRightShareButton();
        }
    }

    /**
     * 跳转淘口令
     *
     * @param params
     */
    private void skipTicket(String params) {
        if (StringUtils.isTrimEmpty(params)) {
            return;
        }
        JsonParser parse = new JsonParser();
        JsonElement details = parse.parse(params);
        // Arrays and primitives are ignored. A missing "coupon" key makes get return null and
        // getAsString throw, which handleMessage logs. {"coupon":"abc"} passes "abc" on.
        if (!details.isJsonObject()) {
            return;
        }
        JsonObject asJsonObject = details.getAsJsonObject();
        if (asJsonObject.isJsonNull()) {
            return;
        }
        String coupon = asJsonObject.get("coupon").getAsString();
        if (StringUtils.isTrimEmpty(coupon)) {
            return;
        }
        TbUtils.getInstance().skipTicket(mActivity, coupon);
    }

    /**
     * 0元购商详
     *
     * @param params
     */
    private void show0CommodityDetail(String params) {
        if (StringUtils.isTrimEmpty(params)) {
            return;
        }
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        CommodityListBean commodityListBean = gson.fromJson(params, CommodityListBean.class);
        bundle.putSerializable("bean", commodityListBean);
        mActivity.startActivity(CommodityDetailActivity.class, bundle);
    }

    /**
     * 关闭当前页面
     */
    private void closeActivity() {
        mActivity.finish();
    }

    /**
     * 返回
     */
    private void goBack() {
        // Goes through the activity's own back handling rather than finishing it as closeActivity
        // does.
        mActivity.onBackPressedSupport();
    }

    /**
     * 跳转到淘宝app
     *
     * @param params
     */
    private void skipTb(String params) {
        // params is passed on unparsed, and only a WebContentActivity host reacts.
        if (mActivity instanceof WebContentActivity)
            ((WebContentActivity) mActivity).starTb(params);
    }



    /**
     * 生成多张分享图片
     */
    private void shareMoreImageForAddUser() {
        // requestEach emits one result per requested permission, here exactly one. The posters
        // dialog opens only when it is granted. Both denial branches show the same toast and
        // differ only in the log, which notes whether the system will ask again.
        Disposable disposable = new RxPermissions(mActivity)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        LogUtils.d("权限", "phone 同意该权限");
                        SharePostersDialog dialog = SharePostersDialog
                                .newInstance();
                        dialog.show(mActivity.getFragmentManager(), "");
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        LogUtils.d("权限", "phone 拒绝了权限");
                        ToastUtils.showShort("分享失败");
                    } else {
                        LogUtils.d("权限", "phone 拒绝了权限,不再询问");
                        ToastUtils.showShort("分享失败");
                    }
                });
        // The subscription is handed to the activity's addDispose so it is tied to that activity.
        mActivity.addDispose(disposable);
    }

    /**
     * 生成0元购活动海报
     */
    private void createZeroActPost() {
        ShareZeroDialog.getInstance(mActivity).setAlarm().show();
    }

    /**
     * 生成0元购商品海报
     *
     * @param params
     */
    private void createZeroGoodsPost(String params) {
        Gson gsson = new Gson();
        // params must be JSON with a goods field. Null params make fromJson return null and the
        // next line throws, which handleMessage logs.
        CommodityListBean0 commodityListBean0 = gsson.fromJson(params, CommodityListBean0.class);
        ShareZeroDialog.getInstance(mActivity).setCommodity(commodityListBean0.goods).show();
    }

    /**
     * 跳转自己并刷新资料
     */
    private void skipMineAndRefreshUserData() {
        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_USER_DATA));
        Skip.skipMine(mActivity, false);
    }

    /**
     * H5 活动金币
     *
     * @param params
     */
    private void activityCoinPop(String params, String callback) {
        // Only null or empty params are skipped here; whitespace-only text still goes on to Gson.
        if (StringUtils.isEmpty(params)) {
            return;
        }
        Gson gson = new Gson();
        H5Info h5Info = gson.fromJson(params, H5Info.class);
        H5GoldDialog h5GoldBoxDialog = H5GoldDialog.newInstance(h5Info.actId, h5Info.coinNum);
        h5GoldBoxDialog.show(mActivity.getFragmentManager(), "h5");
        // The listener is attached after show. The callback fires when the dialog is dismissed,
        // and viewLoadJs ignores a blank callback name.
        h5GoldBoxDialog.setOnDialogDissmissListener(() -> {
            viewLoadJs(callback);
        });
    }

    private void showTaskSuccessDialog(String params) {
        if (StringUtils.isTrimEmpty(params)) {
            return;
        }
        Gson gson = new Gson();
        JpushMessageBean jpushMessageBean = gson.fromJson(params, JpushMessageBean.class);
        // Sets the static MineFragment.REFRESH flag before the toast. An amount of 50 shows as
        // "+50" with the page's title.
        MineFragment.REFRESH = true;
        CoinToast.showShort("+" + jpushMessageBean.amount, jpushMessageBean.title, mActivity.getResources().getString(R.string.tips_tree_task_info));
    }

    private void loadRewardedVideoAd(String params, String callback) {
        if (mActivity instanceof WebContentActivity) {
            ((WebContentActivity) mActivity).requestRewardVideo(params, callback);
        }
    }

    /**
     * 刮刮卡
     *
     * @param params
     */
    private void ggkRewardDialog(String params) {
        MdBean mdBean = new MdBean();
        mdBean.page = FlagBean.MD_TQ;
        Gson gson = new Gson();
        UserDialogBean userDialogBean = gson.fromJson(params, UserDialogBean.class);
        // The dialog is tagged with page FlagBean.MD_TQ. When its nextGgk hook fires, the
        // superclass behaviour runs first and then the activity goes back.
        DialogRequestUtils.getInstance(mActivity, null).showDialogPlatId(userDialogBean, new DialogCallback() {
            @Override
            public void nextGgk() {
                super.nextGgk();
                mActivity.onBackPressedSupport();
            }
        }, mdBean);
    }

    /**
     * 城市宝箱
     *
     * @param params
     */
    private void cityBoxRewardDialog(String params) {
        Gson gson = new Gson();
        UserDialogBean userDialogBean = gson.fromJson(params, UserDialogBean.class);
        // Same dialog path as ggkRewardDialog but with no callback object and no MdBean.
        DialogRequestUtils.getInstance(mActivity, null).showDialogPlatId(userDialogBean, null, null);
    }

    /**
     * 打开页
     */
    private void skipWebCallback(String params, String callback) {
        Bundle bundle = new Bundle();
        JsonParser parse = new JsonParser();
        // There is no empty check before parsing. A missing "url" key makes getAsString throw on
        // null, and handleMessage logs it.
        JsonElement details = parse.parse(params);
        if (!details.isJsonObject()) {
            return;
        }
        JsonObject asJsonObject = details.getAsJsonObject();
        if (asJsonObject.isJsonNull()) {
            return;
        }
        String url = asJsonObject.get("url").getAsString();
        bundle.putString("callback", callback);
        bundle.putString("url", url);
        // Request code 7 in both branches. With a fragment host the fragment starts the page, so
        // the result goes to that fragment rather than the activity. The callback name travels in
        // the Bundle under "callback".
        if (mFragment != null) {
            mFragment.startActivityForResult(WebContentActivity.class, bundle, 7);
        } else {
            mActivity.startActivityForResult(WebContentActivity.class, bundle, 7);
        }
    }

    /**
     * 隐藏头部
     */
    private void hideTitleView() {
        if (mActivity instanceof WebContentActivity) {
            ((WebContentActivity) mActivity).hideTitleView();
        }
    }

    /**
     * 签到视频
     *
     * @param params
     * @param callback
     */
    private void rewardVideoBySign(String params, String callback) {
        if (mActivity instanceof WebContentActivity) {
            ((WebContentActivity) mActivity).rewardVideoBySign(params, callback);
        }
    }

    /**
     * 新用户引导
     */
    private void showGuidePop(String params, String callback) {
        if (mActivity instanceof WebContentActivity) {
            ((WebContentActivity) mActivity).showGuidePop(params, callback);
        }
    }

    /**
     * 打开热文，热漫画
     *
     * @param callback
     */
    private void openNovel(String callback) {
        if (mActivity instanceof WebContentActivity) {
            ((WebContentActivity) mActivity).openHotNovel(callback);
        }
    }

    /**
     * 分享文字到微信
     *
     * @param params
     * @param callback
     */
    private void showWxTextShare(String params, String callback) {
        Gson gson = new Gson();
        WebShareBean webShareBean = gson.fromJson(params, WebShareBean.class);
        // Sends params.msg as WeChat text to the friend view. The listener is set on the object
        // returned by click, and a blank callback is skipped.
        ShareUtils.getInstance().click(mActivity, R.id.wx_friend_view, ShareUtils.getShareWechatText(webShareBean.msg))
                .setOnShareListener(() -> {
                    if (!StringUtils.isTrimEmpty(callback)) {
                        viewLoadJs(callback);
                    }
                });
    }

    /**
     * 生成月报分享图片
     *
     * @param callback
     */
    private void showShareMonthReprot(String params, String callback) {
        if (mActivity instanceof WebContentActivity) {
            ((WebContentActivity) mActivity).showShareMonthReprot(params, callback);
        }
    }

    /**
     * 保存图片到本地
     */
    private void saveImgToLocal(String params) {
        if (StringUtils.isTrimEmpty(params)) {
            return;
        }
        JsonElement details = new JsonParser().parse(params);
        // Non-object JSON makes getAsJsonObject throw. A missing or JSON-null imgUrl saves nothing
        // and sends no reply.
        JsonObject asJsonObject = details.getAsJsonObject();
        JsonElement imgUrl = asJsonObject.get("imgUrl");
        if (imgUrl != null && !imgUrl.isJsonNull()) {
            String imgUrlString = imgUrl.getAsString();
            FileUtils.saveImage(mActivity, imgUrlString);
        }
    }

    /**
     * Shared reply path for callbacks that carry no data. It returns quietly when there is no view
     * or the name is blank; "onDone" becomes javascript:onDone().
     */
    private void viewLoadJs(String callback) {
        if (mWebView == null) {
            return;
        }
        if (StringUtils.isTrimEmpty(callback)) {
            return;
        }
        String callbackParams = String.format("javascript:%s()", callback);
        mWebView.loadUrl(callbackParams);
    }

    /**
     * 显示文章上报领取金币的一些说明
     */
    private void showArticleRewardRule() {
        if (mActivity instanceof WebContentActivity) {
            ((WebContentActivity) mActivity).requestArticleRewardRule();
        }
    }

    /**
     * h5 版本更检测
     */
    private void checkAppVersion() {
        if (mActivity instanceof WebContentActivity) {
            ((WebContentActivity) mActivity).checkAppVersion();
        }
    }

    private void showArticleShareDialog(WebShareBean bean) {
        if (mActivity instanceof WebContentActivity) {
            ((WebContentActivity) mActivity).showArticleShareDialog(bean);
        }
    }

    private void showImages(String params, String callback) {
        try {
            Gson gson = new Gson();
            // The TypeToken keeps the generic Map<String,String> type at runtime for Gson. Every
            // value must be a string, so "images" carries its array as JSON text.
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> stringObjectMap = gson.fromJson(params, type);

            String index = stringObjectMap.get("position"); //图片索引
            String imageListStr = stringObjectMap.get("images"); //图片列表
            // The nested string is parsed a second time. For example
            // {"position":"1","images":"[\"a.jpg\",\"b.jpg\"]"} yields two URLs and position 1.
            String[] imageArr = gson.fromJson(imageListStr, String[].class);

            if (imageArr == null || imageArr.length == 0) {
                LogUtils.d("images 为空");
                return;
            }
            List<String> imageList = Arrays.asList(imageArr);
            // A missing position means 0. A non-numeric one throws NumberFormatException, caught
            // below, so nothing is shown; any number is passed on as given.
            int position = StringUtils.isEmpty(index) ? 0 : Integer.parseInt(index);
            //图片展示
            Utils.showImages(mActivity, position, imageList);

        }catch (Exception e){
            // Errors are logged here, so handleMessage's catch is never reached for this method;
            // the page gets no reply either way.
            LogUtils.e(e);
        }
    }

}
