/*
 * Turns navigation requests into Intents and starts in-app pages, web pages or other apps from the
 * given Context. Numeric skip codes from three dispatchers (jumpConfigType, materialSkipPages and
 * skipTaskPage) and string codes from push messages are mapped by separate switches onto a shared
 * set of targets: MainActivity tabs, the web content page, news columns and fixed activities. Each
 * in-app target has a plain variant built on skip/skipNoBundle and an outside variant that adds
 * FLAG_ACTIVITY_NEW_TASK. skipConfig runs the login and authorization gates in order and only then
 * dispatches the stored SkipBean through jumpConfigType.
 */
package com.hh.fanliwang.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.events.RecommendNewsActivity;
import com.hh.fanliwang.module.main.MainActivity;
import com.hh.fanliwang.module.main.TbAuthorizeResultActivity;
import com.hh.fanliwang.module.mine.activity.ArticleShareActivity;
import com.hh.fanliwang.module.mine.activity.BalanceDetailActivity;
import com.hh.fanliwang.module.mine.activity.DownloadAppActivity;
import com.hh.fanliwang.module.mine.activity.IncomeDetailActivity;
import com.hh.fanliwang.module.mine.activity.MdAdActivity;
import com.hh.fanliwang.module.mine.activity.MsgCenterActivity;
import com.hh.fanliwang.module.mine.activity.MyFansActivity;
import com.hh.fanliwang.module.mine.activity.PromotionCourseActivity;
import com.hh.fanliwang.module.mine.activity.WebCaduofenActivity;
import com.hh.fanliwang.module.search.BdSearchActivity;
import com.hh.fanliwang.module.search.SearchCenterActivity;
import com.hh.fanliwang.module.taocoupon.activity.CommodityDetailActivity;
import com.hh.fanliwang.module.taocoupon.activity.WebActiveActivity;
import com.hh.fanliwang.module.taocoupon.activity.WebContentActivity;
import com.hh.fanliwang.network.SkipBean;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.CommonRequestBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every member is static and the class keeps no fields; the only state it writes is
 * DailyTaskUtils.TASK_SOURCE_FROM, in skipTaskPage.
 */
public class Skip {

    /**
     * Maps a configured SkipBean to a destination. For example, skipType 10054 gives 54 and opens
     * the "tuijian" news column, while 10020 opens main tab 0. Any code not listed falls to the
     * default toast, including values below 10000: 5, for instance, gives -9995.
     */
    public static void jumpConfigType(RequestBindUtils requestUtils, Activity context, SkipBean skipBean) {
        // configured skip types are offset by 10000
        switch (skipBean.skipType - 10000) {
            case 20:
                skipHomepage(context, false);
                break;

            case 10:
                skipMoney(context, false);
                break;

            case 4:
                skipWebSign(context);
                break;

            case 54:
                skipNews(context, "tuijian", false);
                break;

            case 21:
                skipShareProfits(context, false);
                break;

            case 13:
                skipNoBundle(context, WebCaduofenActivity.class);
                break;

            case 12:
                skipNoBundle(context, DownloadAppActivity.class);
                break;

            case 19:
                skipNoBundle(context, MdAdActivity.class);
                break;

            case 0:
                if (!StringUtils.isTrimEmpty(skipBean.keyWord)) {
                    skipBannerWeb(context, skipBean.keyWord);
                }
                break;

            case 67:
                break;
            case 52:
                // Cases 52 and 66 only hand keyWord to requestUtils and start nothing here, so a
                // null requestUtils or a blank keyWord makes them a no-op.
                if (!StringUtils.isTrimEmpty(skipBean.keyWord) && requestUtils != null) {
                    requestUtils.getBannerTbUrl(skipBean.keyWord);
                }
                break;
            case 66:
                if (!StringUtils.isTrimEmpty(skipBean.keyWord) && requestUtils != null) {
                    requestUtils.getTbActivityUrl(skipBean.keyWord);
                }
                break;
            case 50:
                if (!StringUtils.isTrimEmpty(skipBean.keyWord)) {
                    CommodityListBean commodityListBean = new CommodityListBean();
                    // keyWord must be a decimal item id, because Long.valueOf throws
                    // NumberFormatException out of this method for text such as "abc". Only numIid
                    // is set on the bean, and source type 2 is passed.
                    commodityListBean.setNumIid(Long.valueOf(skipBean.keyWord));
                    skipCommodityDetail(context, commodityListBean, 2);
                }
                break;
            case 53:
                skipCpl(context);
                break;

            case 55:
                skipNews(context, "shipin", false);
                break;

            case 56:
                skipNews(context, "xiaoshuo", false);
                break;

            default:
                ToastUtils.showShort("请下载新版本");
                break;
        }
    }

    /**
     * Handles push-message page types given as strings. Every branch uses an outside variant that
     * adds FLAG_ACTIVITY_NEW_TASK, which lets the calls work from a non-Activity Context. A blank
     * or unknown type does nothing.
     */
    public static void skipJpushPaga(Context context, String type) {
        if (StringUtils.isTrimEmpty(type))
            return;
        switch (type) {
            case "2":
                outsideWeb(context, "https://c.app.example/app-h5/1.0.4/copy_wechat.html");
                break;
            case "3":
                Bundle mFansBundle = new Bundle();
                mFansBundle.putString("user_id", UserSession.getUserId());
                outsideSkip(context, mFansBundle, MyFansActivity.class);
                break;
            case "4":
                Bundle mIncomeBundle = new Bundle();
                mIncomeBundle.putString("user_id", UserSession.getUserId());
                mIncomeBundle.putSerializable("alipay", UserSession.getAccountDto());
                mIncomeBundle.putInt("fee", Integer.valueOf(UserSession.getFee()));
                outsideSkip(context, mIncomeBundle, IncomeDetailActivity.class);
                break;
            case "5":
                // An empty column id opens the news page with no extras at all.
                skipNews(context, "", true);
                break;
            case "7":
                skipHomepage(context, true);
                break;
            case "8":
                skipMoney(context, true);
                break;
            case "9":
                outsideWeb(context, "https://c.app.example/bx-h5/signIn/index.html");
                break;
            case "10":
                skipShareProfits(context, true);
                break;
            case "12":
                outsideSkipNoBundle(context, MdAdActivity.class);
                break;
            case "13":
                outsideSkipNoBundle(context, DownloadAppActivity.class);
                break;
            case "14":
                skipNews(context, "xiaoshuo", true);
                break;
            case "15":
                skipNews(context, "shipin", true);
                break;
            case "16":
                skipNews(context, "tuijian", true);
                break;
            default:
                break;
        }
    }

    /**
     * Reads skipType with no 10000 offset, so the same number can mean a different target than in
     * the other dispatchers. For example, 8 opens the home tab here but the money tab in
     * skipTaskPage. Types not listed do nothing, with no toast.
     */
    public static void materialSkipPages(Activity context, SkipBean skipBean) {
        switch (skipBean.skipType) {
            case 8:
                skipHomepage(context, false);
                break;
            case 7:
                skipMoney(context, false);
                break;
            case 2:
            case 3:
            case 4:
                // keyWord is used as the URL here; a blank one is dropped inside skipBannerWeb.
                skipBannerWeb(context, skipBean.keyWord);
                break;
            case 1:
            case 6:
                skipWebSign(context);
                break;
            case 9:
                skipNews(context, "", false);
                break;
            case 10:
                skipNoBundle(context, DownloadAppActivity.class);
                break;
            case 11:
                skipNoBundle(context, WebCaduofenActivity.class);
                break;
            case 12:
                skipNoBundle(context, MdAdActivity.class);
                break;
            case 0:
                if (!StringUtils.isTrimEmpty(skipBean.keyWord)) {
                    CommodityListBean commodityListBean = new CommodityListBean();
                    // Follows the same numeric-id rule as case 50 of jumpConfigType.
                    commodityListBean.setNumIid(Long.valueOf(skipBean.keyWord));
                    skipCommodityDetail(context, commodityListBean, 2);
                }
                break;
            case 53:
                skipCpl(context);
                break;

            case 55:
                skipNews(context, "shipin", false);
                break;

            case 56:
                skipNews(context, "xiaoshuo", false);
                break;
        }
    }

    /**
     * Login is checked first. A logged-out user is sent to the login page and nothing else
     * happens, not even the TASK_SOURCE_FROM update.
     */
    public static void skipTaskPage(Activity context, SkipBean skipBean) {
        if (!UserSession.isLogin()) {
            skipLoginPage(context);
            return;
        }
        // TASK_SOURCE_FROM is set before navigating. It becomes TASK_SOURCE_FROM_DAILY for types
        // 0, 2, 3, 4 and 26, stays unchanged for 19, and becomes TASK_SOURCE_FROM_NORMAL for every
        // other type, including types the switch below ignores.
        if (skipBean.skipType == 0
                || skipBean.skipType == 2
                || skipBean.skipType == 3
                || skipBean.skipType == 4
                || skipBean.skipType == 26) {
            DailyTaskUtils.TASK_SOURCE_FROM = DailyTaskUtils.TASK_SOURCE_FROM_DAILY;
        } else if (skipBean.skipType != 19) {
            DailyTaskUtils.TASK_SOURCE_FROM = DailyTaskUtils.TASK_SOURCE_FROM_NORMAL;
        }
        switch (skipBean.skipType) {
            case 15:
                skipHomepage(context, false);
                break;
            case 8:
                skipMoney(context, false);
                break;
            case 10:
            case 19:
                skipWebSign(context);
                break;
            case 0:
            case 1:
            case 2:
            case 9:
            case 12:
            case 20:
            case 27:
            case 30:
                // Task web types read skipUrl, whereas the other dispatchers read keyWord for
                // their web cases.
                skipBannerWeb(context, skipBean.skipUrl);
                break;
            case 3:
            case 4:
            case 17:
                skipNews(context, "", false);
                break;
            case 13:
                skipNoBundle(context, DownloadAppActivity.class);
                break;
            case 16:
                skipNoBundle(context, WebCaduofenActivity.class);
                break;
            case 14:
                skipNoBundle(context, MdAdActivity.class);
                break;
            case 25:
                skipCpl(context);
                break;
            case 18:
                skipNoBundle(context, SearchCenterActivity.class);
                break;
            case 26:
                skipNoBundle(context, BdSearchActivity.class);
                break;
        }
    }

    public static void skipTeamMonthly(Context context) {
    }

    /**
     * These four helpers pick MainActivity tab positions: 0 here, 1 in skipMoney, 4 in skipMine
     * and 3 in skipShareProfits. isOutside chooses the variant that adds FLAG_ACTIVITY_NEW_TASK.
     */
    public static void skipHomepage(Context context, boolean isOutside) {
        if (isOutside)
            outsideSkipMain(context, 0);
        else
            skipMain(context, 0);
    }

    public static void skipMoney(Context context, boolean isOutside) {
        if (isOutside)
            outsideSkipMain(context, 1);
        else
            skipMain(context, 1);
    }

    public static void skipMine(Context context, boolean isOutside) {
        if (isOutside)
            outsideSkipMain(context, 4);
        else
            skipMain(context, 4);
    }

    public static void skipShareProfits(Context context, boolean isOutside) {
        if (isOutside)
            outsideSkipMain(context, 3);
        else
            skipMain(context, 3);
    }

    /**
     * Uses isEmpty rather than isTrimEmpty, so a whitespace-only columnId is still sent as the
     * "columnId" extra. Only null or "" opens the page without extras.
     */
    public static void skipNews(Context context, String columnId, boolean isOutside) {
        if (StringUtils.isEmpty(columnId)) {
            if (isOutside)
                outsideSkipNoBundle(context, RecommendNewsActivity.class);
            else
                skipNoBundle(context, RecommendNewsActivity.class);
        } else {
            Bundle mBundle = new Bundle();
            mBundle.putString("columnId", columnId);
            if (isOutside)
                outsideSkip(context, mBundle, RecommendNewsActivity.class);
            else
                skip(context, mBundle, RecommendNewsActivity.class);
        }
    }

    /**
     * Runs the gates in order: skipLogin, then skipTbLogin, then skipRelationId. The first gate
     * whose flag is set starts its own flow and ends this call, and the bean's SkipBean is
     * dispatched only when no gate interrupts. A null requestUtils makes the whole call a no-op.
     */
    public static void skipConfig(CommonRequest requestUtils, Activity activity, Fragment fragment, CommonRequestBean mCommonRequestBean) {
        if (requestUtils == null)
            return;
        if (skipLogin(activity, mCommonRequestBean.needLogin, mCommonRequestBean)) return;
        if (skipTbLogin(requestUtils, activity, mCommonRequestBean.needTbLogin, mCommonRequestBean))
            return;
        if (skipRelationId(requestUtils, activity, fragment, mCommonRequestBean.needTbAuthorize, mCommonRequestBean))
            return;
        // getUtils(activity) supplies the RequestBindUtils that jumpConfigType needs for cases 52
        // and 66.
        skipBindSuccess(requestUtils.getUtils(activity), activity, mCommonRequestBean);
    }

    /**
     * Most in-app web pages in this class go through here. The URL travels as the "url" extra, and
     * a null or whitespace-only URL opens nothing.
     */
    public static void skipBannerWeb(Context context, String url) {
        if (StringUtils.isTrimEmpty(url)) return;
        Bundle mBundle = new Bundle();
        mBundle.putString("url", url);
        skip(context, mBundle, WebContentActivity.class);
    }

    public static void skipDryEnvelopes(Context context, int orderId) {
        // orderId is appended as a query value, so 42 gives a URL ending in "?orderId=42".
        skipBannerWeb(context, "https://c.app.example/bx-h5/shareOrderPaket/index.html?orderId=" + orderId);
    }

    public static void skipCustomService(Context context) {
        skipBannerWeb(context, "https://c.app.example/app-h5/1.0.4/copy_wechat.html");
    }

    public static void skipGuideWeb(Context context) {
        skipBannerWeb(context, "http://c.app.example/app-h5/1.0.3/money_saving.html");
    }

    public static void skipOrderRecoverWeb(Context context) {
        skipBannerWeb(context, "http://c.app.example/bx-h5/recoverOrder/index.html");
    }

    /**
     * The bean is passed whole as a Serializable under "bean", together with the caller's
     * sourceType; jumpConfigType and materialSkipPages both pass 2.
     */
    public static void skipCommodityDetail(Context context, CommodityListBean mCommodityListBean, int sourceType) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("bean", mCommodityListBean);
        mBundle.putInt("sourceType", sourceType);
        skip(context, mBundle, CommodityDetailActivity.class);
    }

    public static void skipMyFans(Context context) {
        skipBannerWeb(context, "https://c.app.example/bx-h5/fansList/index.html");
    }

    public static void skipAddUser(Context context) {
        // The invite URL comes from UserSession; if it is blank, nothing opens.
        skipBannerWeb(context, UserSession.getInviteUser());
    }

    public static void skipMsgCenter(Context context) {
        skipNoBundle(context, MsgCenterActivity.class);
    }

    public static void skipMineNews(Context context) {
        skipNoBundle(context, ArticleShareActivity.class);
    }

    public static void skipMinePromotion(Context context) {
        skipNoBundle(context, PromotionCourseActivity.class);
    }

    public static void skipMyOrderList(Context context) {
        // Both order-list helpers open the same activity and differ only in order_type: "0" here
        // and "1" in skipFansOrderList.
        Bundle orderBundle = new Bundle();
        orderBundle.putString("order_type", "0");
        skip(context, orderBundle, BalanceDetailActivity.class);
    }

    public static void skipFansOrderList(Context context) {
        Bundle orderBundle = new Bundle();
        orderBundle.putString("order_type", "1");
        skip(context, orderBundle, BalanceDetailActivity.class);
    }

    public static void skipHotNewsShare(Context context) {
        // %s puts the base in front of the path; the base already ends in a slash, so no separator
        // is added.
        skipBannerWeb(context, String.format("%sredirect/function/redirect?aId=43", "https://web.app.example/"));
    }

    /**
     * When logged out, opens the login page and returns false. Unlike skipLogin, it stores no
     * pending CommonRequestBean.
     */
    public static boolean isAlreadyLogged(Context context) {
        if (!UserSession.isLogin()) {
            skipNoBundle(context, LoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * isInterrupt is the bean's needLogin flag, and a true result tells skipConfig to stop. The
     * bean is stored through CommonRequestBean.setmCommonRequestBean before the login page opens.
     */
    public static boolean skipLogin(Context context, boolean isInterrupt, CommonRequestBean mCommonRequestBean) {
        if (isInterrupt && !UserSession.isLogin()) {
            CommonRequestBean.setmCommonRequestBean(mCommonRequestBean);
            skip(context, new Bundle(), LoginActivity.class);
            return true;
        }
        return false;
    }

    public static void skipLoginPage(Context context) {
        skipNoBundle(context, LoginActivity.class);
    }

    public static void skipLoginPage(Context context, Bundle bundle) {
        skip(context, bundle, LoginActivity.class);
    }

    /**
     * Returns true whenever isInterrupt is set, without checking any login state here;
     * requestTbLogin receives the bean and decides what follows.
     */
    public static boolean skipTbLogin(CommonRequest requestUtils, Activity activity, boolean isInterrupt, CommonRequestBean mCommonRequestBean) {
        if (isInterrupt) {
            requestUtils.requestTbLogin(activity, mCommonRequestBean);
            return true;
        }
        return false;
    }

    /**
     * Follows the same pattern as skipTbLogin: the flag alone decides, and the fragment is
     * forwarded as given, possibly null.
     */
    public static boolean skipRelationId(CommonRequest requestUtils, Activity activity, Fragment fragment, boolean isInterrupt, CommonRequestBean mCommonRequestBean) {
        if (isInterrupt) {
            requestUtils.skipAndRequestRelationId(activity, fragment, mCommonRequestBean);
            return true;
        }
        return false;
    }

    /**
     * Opens the authorize page in WebActiveActivity for a result, with the current user id
     * appended as the state parameter. requestCode serves both as the result code and as the
     * "code" extra. A non-null fragment receives the result; otherwise the activity does. The
     * activity is needed in both cases because it builds the Intent.
     */
    public static void skipRelatioinId(Fragment fragment, Activity activity, int requestCode) {
        Intent webOriRelationIdIntent = new Intent(activity, WebActiveActivity.class);
        Bundle mBundle = new Bundle();
        String mOriRelationIdWebUrl = "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_TAOBAO_APP_KEY&" +
                "view=wap&redirect_uri=https://web.app.example/pid/callBack&state="
                + UserSession.getUserId();
        mBundle.putString("url", mOriRelationIdWebUrl);
        mBundle.putString("title", "淘宝授权");
        mBundle.putInt("code", requestCode);
        webOriRelationIdIntent.putExtras(mBundle);
        if (fragment != null)
            fragment.startActivityForResult(webOriRelationIdIntent, requestCode);
        else
            activity.startActivityForResult(webOriRelationIdIntent, requestCode);
    }

    /**
     * auth_status is passed unchanged as an extra.
     */
    public static void skipRelationResult(Context context, int auth_status) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("auth_status", auth_status);
        skip(context, mBundle, TbAuthorizeResultActivity.class);
    }

    /**
     * A null bean ends the dispatch silently.
     */
    public static void skipBindSuccess(RequestBindUtils requestUtils, Activity context, CommonRequestBean mCommonRequestBean) {
        if (mCommonRequestBean == null) return;
        jumpConfigType(requestUtils, context, mCommonRequestBean.mSkipBean);
    }

    /**
     * Base launcher for in-app pages: the bundle's extras are copied and the activity starts in
     * the caller's task. Starting an activity from a non-Activity Context without
     * FLAG_ACTIVITY_NEW_TASK generally throws, so such callers use the outside variants.
     */
    public static void skip(Context context, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void skipNoBundle(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    public static void outsideWeb(Context context, String url) {
        if (StringUtils.isTrimEmpty(url)) return;
        Bundle mBundle = new Bundle();
        mBundle.putString("url", url);
        outsideSkip(context, mBundle, WebContentActivity.class);
    }

    /**
     * Works like skip but adds FLAG_ACTIVITY_NEW_TASK, which lets a non-Activity Context start the
     * page.
     */
    public static void outsideSkip(Context context, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void outsideSkipNoBundle(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Checks the hard-coded package through PackgeUtils and launches its entry activity, or shows
     * a toast if the package is not installed; true is returned in both branches.
     */
    public static boolean skipWx(Context context) {
        if (PackgeUtils.isAppInstall(context, "com.tencent.mm")) {
            PackgeUtils.skipOtherApp(context, "com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        } else {
            ToastUtils.showShort("请先安装微信");
        }
        return true;
    }

    /**
     * Any exception from startActivity is caught, such as ActivityNotFoundException when no app
     * handles the URI. The toast appears only when errorStr is not blank, so a caller can pass
     * null to fail silently.
     */
    public static void skipSchemeApp(Context context, String uriString, String errorStr) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uriString));
            context.startActivity(intent);
        } catch (Exception e) {
            if (!StringUtils.isTrimEmpty(errorStr))
                ToastUtils.showShort(errorStr);
        }

    }

    /**
     * Uses the same install check and launch as skipWx, with a different package and entry class.
     */
    public static boolean skipAlipay(Context context) {
        if (PackgeUtils.isAppInstall(context, "com.eg.android.AlipayGphone")) {
            PackgeUtils.skipOtherApp(context, "com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.AlipayLogin");
        } else {
            ToastUtils.showShort("未检测到支付宝客户端，请安装后重试。");
        }
        return true;
    }

    /**
     * Sends the images straight to a hard-coded component with ACTION_SEND_MULTIPLE. The URIs are
     * copied into an ArrayList because the extra requires one, and an empty text list is sent
     * alongside "Kdescription". No install check or catch is made here, so a missing target
     * reaches the caller as ActivityNotFoundException.
     */
    public static void skipQQShare(Context context, List<Uri> declrationUriList, String declrationUriDescribe) {
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        mIntent.setComponent(new ComponentName("com.tencent.mobileqq",
                "com.tencent.mobileqq.activity.JumpActivity"));
        mIntent.setType("image/*");
        mIntent.putStringArrayListExtra(Intent.EXTRA_TEXT, new ArrayList<String>());
        mIntent.putExtra("Kdescription", declrationUriDescribe);
        mIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<Uri>(declrationUriList));
        context.startActivity(mIntent);
    }

    /**
     * Hands the URL to any browsable handler through ACTION_VIEW instead of the in-app web page;
     * blank URLs are ignored.
     */
    public static void setWebDownload(Context context, String url) {
        if (StringUtils.isTrimEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Appends "key=value&" after the domain for each parameter, so params a=1 and b=2 give domain
     * + "a=1&b=2&". No "?" is inserted and the trailing "&" stays, so the domain must already end
     * where parameters may start. Null or empty keys are skipped, the order follows the map's
     * iteration, and a null value is appended as the text "null".
     */
    public static void skipCpl(Context context) {
        StringBuilder mUrl = new StringBuilder(UserSession.getCplApiDomain());
        Map<String, String> mParams = HttpMap.setCplParams();
        Set<String> mKeys = mParams.keySet();
        for (String key : mKeys) {
            if (StringUtils.isEmpty(key)) continue;
            mUrl.append(key).append("=").append(mParams.get(key)).append("&");
        }
        skipBannerWeb(context, mUrl.toString());
    }

    public static void skipFancFocusList(Context context) {
        skipBannerWeb(context, "https://c.app.example/bx-h5/billboard/index.html");
    }

    public static void skipGgkList(Context context) {
        skipBannerWeb(context, "https://c.app.example/bx-h5/guaList/index.html");
    }

    public static void skipVip(Context context) {
        skipBannerWeb(context, "https://c.app.example/app-h5/1.0.5/membership_active.html");
    }

    /**
     * Also reached from case 4 of jumpConfigType, cases 1 and 6 of materialSkipPages, and cases 10
     * and 19 of skipTaskPage.
     */
    public static void skipWebSign(Context context) {
        skipBannerWeb(context, "https://c.app.example/bx-h5/signIn/index.html");
    }

    /**
     * Private tab launcher behind the skip* tab helpers when isOutside is true; the tab index goes
     * into MainActivity's "position" extra.
     */
    private static void outsideSkipMain(Context context, int position) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("position", position);
        outsideSkip(context, mBundle, MainActivity.class);
    }

    /**
     * Same as outsideSkipMain, but without FLAG_ACTIVITY_NEW_TASK, so the Context is expected to
     * be an Activity.
     */
    private static void skipMain(Context context, int position) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("position", position);
        skip(context, mBundle, MainActivity.class);
    }

}
