/*
 * Gives the app one entry point for its network calls: each public request method joins a relative
 * API path to baseurl and hands it to the shared WebHelper. It also passes along the caller's
 * params map, the showdialog flag, this instance's progress dialog and the caller's
 * ResultCallback. Results arrive only through the callback, because every request method returns
 * void. The WebHelper is held in a static field, so all WebServer instances share it and share its
 * cancellation methods. getDetail is the single GET: it builds its own absolute URL instead of
 * using baseurl.
 */
package com.hh.fanliwang.utils;

import android.content.Context;

import com.hh.fanliwang.R;
import com.hh.fanliwang.callback.ResultCallback;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

/**
 * Construct an instance, which sets up the dialog and the shared helper, before calling any
 * request method.
 */
public class WebServer {
    /**
     * Every post call builds its URL as baseurl plus a relative path, so changing this value moves
     * all of them at once. The value ends with a slash, which is why the relative paths have no
     * leading one. getDetail does not use it.
     */
    private static final String baseurl = "https://m.shop.example/api/";
    /**
     * These public, non-final prefixes are not read anywhere in this class. Other code can read
     * them and also reassign them.
     */
    public static String picurl = "https://m.shop.example/banner/";
    public static String userphoto = "https://m.shop.example/AppUser/";
    public static String html_choujiang = "http://eg.hixiaoman.com/redirect/index?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID";
    public static String downloadWebSite = "https://m.shop.example/api/renewal";
    /**
     * The relative paths are appended exactly as written, including the mixed "user/" and "User/"
     * casing. Several later methods inline their path literal instead of using one of these
     * constants.
     */
    private static final String reg = "user/phoneregister";
    private static final String yzm = "User/send";
    private static final String homedata = "home/product";
    private static final String banner = "home/index";
    private static final String prodetail = "Operation/details";
    private static final String forgetpass = "User/Forget";
    private static final String resetpass = "User/ResetPassword";
    private static final String ticketdata = "home/TheCouponTitle";
    private static final String vip = "User/AddPartner";
    private static final String feedback = "User/feedback";
    private static final String modifyName = "User/ModifyName";
    private static final String modifyPhoto = "User/ModifyPicture";
    private static final String bindpassword = "User/BindingPassword";
    private static final String fansdata = "User/FansList";
    private static final String seachfans = "User/SearchFans";
    private static final String authlogin = "User/AuthLogin";
    private static final String bindphone = "User/BindingPhone";
    private static final String overbalance = "home/overbalance";
    private static final String superdata = "home/TheCoupon";
    private static final String overbalanceproduct = "home/overproduct";

    /**
     * This field is static, so the first WebServer constructed decides which Context is given to
     * WebHelper.getInstance. Later instances reuse that helper, and their own context never
     * reaches it.
     */
    private static WebHelper webHelper;

    /**
     * Each instance has its own dialog. Every post call passes it along with the caller's
     * showdialog flag.
     */
    private CustomDialog customDialog;
    private Context context;

    /**
     * The order matters: the dialog is built from the context first, then initWebhelper runs. That
     * way webHelper is set before any request method dereferences it without a null check.
     */
    public WebServer(Context context) {
        this.context = context;
        customDialog = new CustomDialog(context, R.style.CustomProgressBarDialog);
        initWebhelper();
    }

    private HashMap addParams(HashMap params) {
        return params;
    }

    // 初始化webhelper
    private void initWebhelper() {
        // The null check makes initialisation happen once per process. Constructing more
        // WebServers does not replace the shared helper.
        if (webHelper == null) {
            webHelper = WebHelper.getInstance(context);
        }
    }

    // 销毁所有请求
    public void destroyRequestAll() {
        // Nothing identifying this instance is passed, so the cancellation is not narrowed to
        // requests started through this WebServer.
        if (webHelper != null) {
            webHelper.getCallServer().cancelAll();
        }
    }

    // 按照标志销毁请求
    public void destroyBySign(Object sgin) {
        // The sign object is forwarded unchanged. None of the request methods in this class pass a
        // sign when they post, so any matching is done inside WebHelper.
        if (webHelper != null) {
            webHelper.getCallServer().cancelBySign(sgin);
        }
    }

    //注册
    public void reg(boolean showdialog, HashMap params,
                    ResultCallback resultCallback) {
        // Every post method follows this shape. The caller's map is forwarded as given, with no
        // validation and no added fields, so a null or empty map reaches WebHelper as it is. The
        // integer is the second argument to post, and each method hard-codes its own.
        webHelper.post(baseurl + reg, 1, showdialog, customDialog, params,
                resultCallback);
    }

    //首页产品数据
    public void getHomeData(boolean showdialog, HashMap params,
                            ResultCallback resultCallback) {
        webHelper.post(baseurl + homedata, 2, showdialog, customDialog, params,
                resultCallback);
    }

    //首页banner数据
    public void getBanner(boolean showdialog, HashMap params,
                          ResultCallback resultCallback) {
        webHelper.post(baseurl + banner, 3, showdialog, customDialog, params,
                resultCallback);
    }

    //产品详情
    public void getProDetail(boolean showdialog, HashMap params,
                             ResultCallback resultCallback) {
        webHelper.post(baseurl + prodetail, 4, showdialog, customDialog, params,
                resultCallback);
    }

    //忘记密码
    public void forgetPass(boolean showdialog, HashMap params,
                           ResultCallback resultCallback) {
        webHelper.post(baseurl + forgetpass, 5, showdialog, customDialog, params,
                resultCallback);
    }

    //重置密码
    public void resetPass(boolean showdialog, HashMap params,
                          ResultCallback resultCallback) {
        webHelper.post(baseurl + resetpass, 6, showdialog, customDialog, params,
                resultCallback);
    }

    //超级券广告banner
    public void getSuperTicketBanner(boolean showdialog, HashMap params,
                                     ResultCallback resultCallback) {
        // Banner and data methods for the same section sit next to each other and use consecutive
        // codes, here 7 and 8.
        webHelper.post(baseurl + ticketdata, 7, showdialog, customDialog, params,
                resultCallback);
    }

    //超级券数据
    public void getSuperData(boolean showdialog, HashMap params,
                             ResultCallback resultCallback) {
        webHelper.post(baseurl + superdata, 8, showdialog, customDialog, params,
                resultCallback);
    }

    //获取验证码
    public void getYzm(boolean showdialog, HashMap params,
                       ResultCallback resultCallback) {
        webHelper.post(baseurl + yzm, 9, showdialog, customDialog, params,
                resultCallback);
    }

    //充值vip
    public void chargeVip(boolean showdialog, HashMap params,
                          ResultCallback resultCallback) {
        webHelper.post(baseurl + vip, 10, showdialog, customDialog, params,
                resultCallback);
    }

    //意见反馈
    public void feedback(boolean showdialog, HashMap params,
                         ResultCallback resultCallback) {
        webHelper.post(baseurl + feedback, 11, showdialog, customDialog, params,
                resultCallback);
    }

    //修改昵称
    public void editName(boolean showdialog, HashMap params,
                         ResultCallback resultCallback) {
        webHelper.post(baseurl + modifyName, 12, showdialog, customDialog, params,
                resultCallback);
    }

    //上传头像
    public void upLoadImage(boolean showdialog, HashMap params,
                            ResultCallback resultCallback) {
        // The request goes through the same post as the text endpoints, so any image content has
        // to travel inside the params map.
        webHelper.post(baseurl + modifyPhoto, 13, showdialog, customDialog, params,
                resultCallback);
    }

    //绑定密码
    public void bindPass(boolean showdialog, HashMap params,
                         ResultCallback resultCallback) {
        webHelper.post(baseurl + bindpassword, 14, showdialog, customDialog, params,
                resultCallback);
    }

    //粉丝列表
    public void getFansData(boolean showdialog, HashMap params,
                            ResultCallback resultCallback) {
        webHelper.post(baseurl + fansdata, 15, showdialog, customDialog, params,
                resultCallback);
    }

    //搜索粉丝和直属代理
    public void search(boolean showdialog, HashMap params,
                       ResultCallback resultCallback) {
        webHelper.post(baseurl + seachfans, 16, showdialog, customDialog, params,
                resultCallback);
    }

    //第三方授权登录
    public void authLogin(boolean showdialog, HashMap params,
                          ResultCallback resultCallback) {
        webHelper.post(baseurl + authlogin, 17, showdialog, customDialog, params,
                resultCallback);
    }

    //授权登录重新绑定手机号
    public void bindPhone(boolean showdialog, HashMap params,
                          ResultCallback resultCallback) {
        webHelper.post(baseurl + bindphone, 18, showdialog, customDialog, params,
                resultCallback);
    }

    //9.9专区banner
    public void getOverBalanceBanner(boolean showdialog, HashMap params,
                                     ResultCallback resultCallback) {
        // The 9.9-section pairs use codes 19/20 and 21/22. Each pair reaches its own distinct
        // paths.
        webHelper.post(baseurl + overbalance, 19, showdialog, customDialog, params,
                resultCallback);
    }

    //9.9专区数据
    public void getOverBalance(boolean showdialog, HashMap params,
                               ResultCallback resultCallback) {
        webHelper.post(baseurl + overbalanceproduct, 20, showdialog, customDialog, params,
                resultCallback);
    }

    //9.9包邮banner
    public void get99Banner(boolean showdialog, HashMap params,
                            ResultCallback resultCallback) {
        // The path is a literal here rather than a constant. Changing this endpoint means editing
        // this line, not the constant list above.
        webHelper.post(baseurl + "home/NineExemptionTitle", 21, showdialog, customDialog, params,
                resultCallback);
    }

    //9.9包邮数据
    public void get99Data(boolean showdialog, HashMap params,
                          ResultCallback resultCallback) {
        webHelper.post(baseurl + "home/NineExemption", 22, showdialog, customDialog, params,
                resultCallback);
    }


    //获取产品淘宝详情
    public void getDetail(String itemid, ResultCallback resultCallback) {
        // The map is only passed to the logger. The request below carries the id in its URL
        // instead.
        HashMap<String, String> params = new HashMap<>();
        params.put("item_num_id", itemid);
        Logger.e(params.toString());
        // The query value is a URL-encoded JSON object whose single "id" field holds itemid, which
        // is concatenated in as given. The path does not come from baseurl.
        String url = "https://h5api.m.taobao.com/h5/mtop.taobao.detail.getdesc/6.0/?data=%7B%22id%22:%22" + itemid + "%22%7D";
        Logger.e(url);
        // This is the only GET in the class. It passes null where the post calls pass this
        // instance's customDialog, so this WebServer's dialog is not involved.
        webHelper.get(url, true, null, resultCallback);
    }

    //高佣金banner
    public void getHighCommissionBanner(boolean showdialog, HashMap params,
                                        ResultCallback resultCallback) {
        // The high-commission pair uses codes 23 and 24, and the everyday pair below uses 25 and
        // 26.
        webHelper.post(baseurl + "home/HighCommissionTitle", 23, showdialog, customDialog, params,
                resultCallback);
    }

    //高佣金数据
    public void getHighCommissionData(boolean showdialog, HashMap params,
                                      ResultCallback resultCallback) {
        webHelper.post(baseurl + "home/HighCommission", 24, showdialog, customDialog, params,
                resultCallback);
    }

    //天天特惠banner
    public void getEveryDayBanner(boolean showdialog, HashMap params,
                                  ResultCallback resultCallback) {
        webHelper.post(baseurl + "home/EverydayTitle", 25, showdialog, customDialog, params,
                resultCallback);
    }

    //天天特惠数据
    public void getEveryDayData(boolean showdialog, HashMap params,
                                ResultCallback resultCallback) {
        webHelper.post(baseurl + "home/Everyday", 26, showdialog, customDialog, params,
                resultCallback);
    }

    //收益顶部数据
    public void getIncomeData(boolean showdialog, HashMap params,
                              ResultCallback resultCallback) {
        // From here the order and income endpoints use lowercase "user/" literals, unlike the
        // capitalised "User/" constants above.
        webHelper.post(baseurl + "user/UserOrderStatistics", 27, showdialog, customDialog, params,
                resultCallback);
    }

    //我的订单数据
    public void getMyOrderData(boolean showdialog, HashMap params,
                               ResultCallback resultCallback) {
        webHelper.post(baseurl + "user/MyOrder", 28, showdialog, customDialog, params,
                resultCallback);
    }

    //粉丝订单数据
    public void getFansOrderData(boolean showdialog, HashMap params,
                                 ResultCallback resultCallback) {
        webHelper.post(baseurl + "user/FansOrder", 29, showdialog, customDialog, params,
                resultCallback);
    }

    //订单详情
    public void getOrderDetailData(boolean showdialog, HashMap params,
                                   ResultCallback resultCallback) {
        webHelper.post(baseurl + "user/OrderInfo", 30, showdialog, customDialog, params,
                resultCallback);
    }

    //我的收益
    public void getProfitData(boolean showdialog, HashMap params,
                              ResultCallback resultCallback) {
        webHelper.post(baseurl + "user/EarningsReport", 31, showdialog, customDialog, params,
                resultCallback);
    }

    //提现
    public void withDraw(boolean showdialog, HashMap params,
                         ResultCallback resultCallback) {
        // Withdrawal goes through the same unvalidated post as the read-only queries. Any amount
        // or account fields are whatever the caller put in params.
        webHelper.post(baseurl + "user/WithdrawDeposit", 32, showdialog, customDialog, params,
                resultCallback);
    }

    //提现记录
    public void getWithDrawRecord(boolean showdialog, HashMap params,
                                  ResultCallback resultCallback) {
        webHelper.post(baseurl + "user/WithdrawalRecord", 33, showdialog, customDialog, params,
                resultCallback);
    }

    //收益记录
    public void getProfitRecord(boolean showdialog, HashMap params,
                                ResultCallback resultCallback) {
        webHelper.post(baseurl + "user/MyOrderList", 34, showdialog, customDialog, params,
                resultCallback);
    }

    //搜索
    public void searchProduct(boolean showdialog, HashMap params,
                              ResultCallback resultCallback) {
        webHelper.post(baseurl + "home/Search", 34, showdialog, customDialog, params,
                resultCallback);
    }

    //热搜词
    public void hotWord(boolean showdialog, HashMap params,
                        ResultCallback resultCallback) {
        webHelper.post(baseurl + "home/HotWord", 35, showdialog, customDialog, params,
                resultCallback);
    }

    //签到
    public void sign(boolean showdialog, HashMap params,
                     ResultCallback resultCallback) {
        webHelper.post(baseurl + "User/SignIn", 36, showdialog, customDialog, params,
                resultCallback);
    }

    //主播淘宝渠道
    public void getAds(boolean showdialog, HashMap params,
                       ResultCallback resultCallback) {
        // getAds and getAD differ only in letter case but reach different paths, "home/streamer"
        // and "home/popup". Check the exact name when calling them.
        webHelper.post(baseurl + "home/streamer", 37, showdialog, customDialog, params,
                resultCallback);
    }

    //启动页开屏广告
    public void getAD(boolean showdialog, HashMap params,
                      ResultCallback resultCallback) {
        webHelper.post(baseurl + "home/popup", 38, showdialog, customDialog, params,
                resultCallback);
    }

    //获取签到日期
    public void getSigndays(boolean showdialog, HashMap params,
                            ResultCallback resultCallback) {
        // Sign-in dates and the task list both come from the "activity/" endpoints, unlike the
        // "User/SignIn" call above.
        webHelper.post(baseurl + "activity/index", 39, showdialog, customDialog, params,
                resultCallback);
    }

    //获取任务列表
    public void getTasks(boolean showdialog, HashMap params,
                         ResultCallback resultCallback) {
        webHelper.post(baseurl + "activity/goods", 40, showdialog, customDialog, params,
                resultCallback);
    }

    //绑定邀请码
    public void sendInviteCode(boolean showdialog, HashMap params,
                               ResultCallback resultCallback) {
        // The last request method binds an invitation code. It uses code 41, the highest in the
        // class.
        webHelper.post(baseurl + "User/BindingInvitation", 41, showdialog, customDialog, params,
                resultCallback);
    }
}
