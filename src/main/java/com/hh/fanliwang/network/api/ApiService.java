/*
 * Declares the HTTP contract between the app and its backend for Retrofit, covering sign-in and
 * registration, account and income data, goods search and sharing, withdrawals, tasks and rewards,
 * ads, the community feed, banners and messages. Retrofit builds the implementation at run time
 * from the annotations, so each method only binds its arguments to form fields, query parameters,
 * path segments, headers or a request body. Every call returns an RxJava Observable, and the
 * request is sent only when that Observable is subscribed. Nearly all responses decode into the
 * BaseHttpResult envelope with a typed payload. No state is held here: tokens and user ids travel
 * as per-call arguments wherever a method declares them.
 */
package com.hh.fanliwang.network.api;

import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.bean.User;
import com.hh.fanliwang.network.ClipboardSearchBean;
import com.hh.fanliwang.network.entity.ActiveBean;
import com.hh.fanliwang.network.entity.AdBean;
import com.hh.fanliwang.network.entity.ArticleRewardRule;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.BdSearchConfigBean;
import com.hh.fanliwang.network.entity.BindRelationIdBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.CommunityBean;
import com.hh.fanliwang.network.entity.CrashMoneyBean;
import com.hh.fanliwang.network.entity.CrashRecordBean;
import com.hh.fanliwang.network.entity.DailySignBean;
import com.hh.fanliwang.network.entity.GoWhereLentBean;
import com.hh.fanliwang.network.entity.GoldCoinRecordDataBean;
import com.hh.fanliwang.network.entity.HotTaskInfo;
import com.hh.fanliwang.network.entity.HotWordsBean;
import com.hh.fanliwang.network.entity.IpBy360;
import com.hh.fanliwang.network.entity.Main9Bean;
import com.hh.fanliwang.network.entity.MainAmbientBean;
import com.hh.fanliwang.network.entity.MainFolignoData;
import com.hh.fanliwang.network.entity.MainFourBean;
import com.hh.fanliwang.network.entity.MainFunctionBean;
import com.hh.fanliwang.network.entity.MainHeadTwoBean;
import com.hh.fanliwang.network.entity.MainMarqueueBean;
import com.hh.fanliwang.network.entity.MainTabBean;
import com.hh.fanliwang.network.entity.MainTaoBean;
import com.hh.fanliwang.network.entity.MainTaoOneCommodityBean;
import com.hh.fanliwang.network.entity.MainWindowBean;
import com.hh.fanliwang.network.entity.MineMsgNumBean;
import com.hh.fanliwang.network.entity.OpenAdBean;
import com.hh.fanliwang.network.entity.OpenRedPackageInfo;
import com.hh.fanliwang.network.entity.PopRedPackage;
import com.hh.fanliwang.network.entity.RecommendProduct;
import com.hh.fanliwang.network.entity.SearchBean;
import com.hh.fanliwang.network.entity.SearchRewardBean;
import com.hh.fanliwang.network.entity.SgAdBean;
import com.hh.fanliwang.network.entity.ShareArticleBean;
import com.hh.fanliwang.network.entity.ShopCartBean;
import com.hh.fanliwang.network.entity.ShopInfo;
import com.hh.fanliwang.network.entity.ShopRedBean;
import com.hh.fanliwang.network.entity.SuperFolignoBean;
import com.hh.fanliwang.network.entity.SystemConfigBean;
import com.hh.fanliwang.network.entity.TaoShareBean;
import com.hh.fanliwang.network.entity.TaoTabBean;
import com.hh.fanliwang.network.entity.TencentAdBean;
import com.hh.fanliwang.network.entity.TestData;
import com.hh.fanliwang.network.entity.TimeLimitBuyInfo;
import com.hh.fanliwang.network.entity.TimeTabBean;
import com.hh.fanliwang.network.entity.TklDataBean;
import com.hh.fanliwang.network.entity.TreeStatus;
import com.hh.fanliwang.network.entity.UpdateBean;
import com.hh.fanliwang.network.entity.UploadImageBean;
import com.hh.fanliwang.network.entity.UserCoinGeneral;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.network.entity.auth.CheckPhoneInfoBean;
import com.hh.fanliwang.network.entity.auth.UserBean;
import com.hh.fanliwang.network.entity.auth.UserBindBean;
import com.hh.fanliwang.network.entity.auth.UserImgName;
import com.hh.fanliwang.network.entity.commodity.CommContentData;
import com.hh.fanliwang.network.entity.commodity.CommInfoData;
import com.hh.fanliwang.network.entity.commodity.CommNotice;
import com.hh.fanliwang.network.entity.commodity.CommTabInfo;
import com.hh.fanliwang.network.entity.commodity.HotArticleInfo;
import com.hh.fanliwang.network.entity.commodity.SchoolShareBean;
import com.hh.fanliwang.network.entity.commodity.TabInfoBean;
import com.hh.fanliwang.network.entity.mine.AccountInfoBean;
import com.hh.fanliwang.network.entity.mine.AddressInfo;
import com.hh.fanliwang.network.entity.mine.AppDetailBean;
import com.hh.fanliwang.network.entity.mine.ApplyCashBean;
import com.hh.fanliwang.network.entity.mine.CashConfigBean;
import com.hh.fanliwang.network.entity.mine.CashDialogBean;
import com.hh.fanliwang.network.entity.mine.CodeDesc;
import com.hh.fanliwang.network.entity.mine.CoinExchangeInfo;
import com.hh.fanliwang.network.entity.mine.CreditCardInfo;
import com.hh.fanliwang.network.entity.mine.CreditCardOrderInfo;
import com.hh.fanliwang.network.entity.mine.ExitTipsInfo;
import com.hh.fanliwang.network.entity.mine.FansInfo;
import com.hh.fanliwang.network.entity.mine.MineData;
import com.hh.fanliwang.network.entity.mine.MineNewsShareBean;
import com.hh.fanliwang.network.entity.mine.MsgCenterBean;
import com.hh.fanliwang.network.entity.mine.OrderDetailBean;
import com.hh.fanliwang.network.entity.mine.SharePosterInfo;
import com.hh.fanliwang.network.entity.mine.TaskDownloadBean;
import com.hh.fanliwang.network.entity.mine.UserCurrentMonthIncome;
import com.hh.fanliwang.network.entity.mine.UserIncome;
import com.hh.fanliwang.network.entity.mine.UserIncomeByDayOrMonth;
import com.hh.fanliwang.network.entity.mine.UserInfo;
import com.hh.fanliwang.network.entity.money.AppSubmitStatus;
import com.hh.fanliwang.network.entity.money.DailyTaskInfo;
import com.hh.fanliwang.network.entity.money.MoneyInfo;
import com.hh.fanliwang.network.entity.money.SignEnterInfo;
import com.hh.fanliwang.network.entity.money.TaskCenterInfo;
import com.hh.fanliwang.network.entity.money.TreeInfo;
import com.hh.fanliwang.network.entity.money.YmTodayInfo;
import com.hh.fanliwang.network.entity.money.ZoneInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    /* =====================auth start===================== */
    //短信
    @FormUrlEncoded
    @POST("user/sendMessageCode")
    Observable<BaseHttpResult<Boolean>> getVerificationCode(@Field("phone") String phone);

    //注册
    @FormUrlEncoded
    @POST("user/registerByPhone")
    Observable<BaseHttpResult<UserBean>> registerByPhone(@Field("phone") String phone,
                                                         @Field("password") String code,
                                                         @Field("invitecode") String invitecode,
                                                         @Field("systemtype") String systemType,
                                                         @Field("activityParam") String activityParam);

    //验证码验证
    @FormUrlEncoded
    @POST("user/judgeCode")
    Observable<BaseHttpResult<Boolean>> checkVerificationCode(@Field("phone") String phone, @Field("code") String code);


    //修改用户基本信息
    @FormUrlEncoded
    @POST("user/updateMiddfiConsumer")
    Observable<BaseHttpResult<User>> modifyUserInfo(@Field("token") String token,
                                                    @Field("img") String img,
                                                    @Field("nickName") String nickName,
                                                    @Field("sex") String sex,
                                                    @Field("os") String os,
                                                    @Field("weixin") String weixin);


    //不验证 验证码注册
    @FormUrlEncoded
    @POST("user/registerByPhone")
    Observable<BaseHttpResult<Object>> registByPhone(@Field("phone") String phone, @Field("password") String password);

    //验证码登录
    @FormUrlEncoded
    @POST("user/loginByPhone")
    Observable<BaseHttpResult<UserBean>> loginByPhone(@Field("loginType") String loginType, @Field("phone") String phone, @Field("password") String password);

    //登出
    @POST("user/outLogin")
    Observable<BaseHttpResult<UserInfo>> logout(@Query("token") String token);

    //上传文件
    @Multipart
    @POST("upload/index")
    Observable<BaseHttpResult<UploadImageBean>> upload(@Part MultipartBody.Part file);

    //验证码登录 || 注册
    @FormUrlEncoded
    @POST("user/loginByPhone2")
    Observable<BaseHttpResult<UserBean>> loginPhone(@FieldMap Map<String, String> requestMap);

    //登录_发送验证码
    @FormUrlEncoded
    @POST("user/sendMessageCode2")
    Observable<BaseHttpResult<Integer>> loginSendCode(@Field("phone") String phone,
                                                      @Field("type") int type);

    //微信登录
    @FormUrlEncoded
    @POST("user/registerByWeiXin")
    Observable<BaseHttpResult<UserBean>> loginByWechat(@FieldMap Map<String, String> requestMap);

    //判断微信用户是否是新用户
    @FormUrlEncoded
    @POST("user/selectByUnionIdAndOpenId")
    Observable<BaseHttpResult<Boolean>> isOldUserByWechat(@Field("openId") String url,
                                                          @Field("unionId") String androidOrIos);

    //判断手机号用户是否是新用户
    @FormUrlEncoded
    @POST("user/selectByPhoneAndSystemType")
    Observable<BaseHttpResult<Boolean>> isNewUser(@Field("phone") String phone);

    //获取token的用户信息
    @FormUrlEncoded
    @POST("user/getUserPhoneInfo")
    Observable<BaseHttpResult<UserBean>> getUserInfo(@Field("token") String token);

    //微信注册，绑定手机
    @FormUrlEncoded
    @POST("user/weiXinBindPhone2")
    Observable<BaseHttpResult<UserBindBean>> wxBindPhone(@FieldMap Map<String, String> requestMap);

    //微信登录或注册，绑定手机
    @FormUrlEncoded
    @POST("user/registerByWeiXin2")
    Observable<BaseHttpResult<UserBean>> wechatLoginAndRegister(@FieldMap Map<String, String> requestMap);

    //微信注册，绑定手机
    @FormUrlEncoded
    @POST("user/weiXinBindPhone")
    Observable<BaseHttpResult<UserBindBean>> wechatBindPhone(@Field("phone") String phone,
                                                             @Field("userId") String userId,
                                                             @Field("activityParam") String activityParam);

    //校验手机号能否绑定微信
    @GET("user/judgePhoneIsCanBindWechat")
    Observable<BaseHttpResult<CheckPhoneInfoBean>> checkPhone(@Query("phone") String phone);

    //设备注册
    @POST("user/register/device")
    Observable<BaseHttpResult<Boolean>> hasDevicesRegister();

    /* =====================auth end===================== */

    /* =====================user start===================== */

    /**
     * 获取我的界面数据数据
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("my/tasklist")
    Observable<BaseHttpResult<MineData>> getMineData(@Field("userId") String userId);


    /**
     * 获取开屏广告信息
     *
     * @return
     */
    @GET("spreadAdvert/select")
    Observable<BaseHttpResult<OpenAdBean>> getOpenAdData(@Query("userId") String directId);


    /**
     * Takes no arguments, so every call requests the same URL. The payload is a list of Main9Bean,
     * the same element type that getMainOemData returns from tbkGoods/findConfigGoodListByClassId,
     * so code written for one of these list shapes also accepts the other.
     */
    @GET("tbkGoods/get99BaoYouGoodList")
    Observable<BaseHttpResult<List<Main9Bean>>> getMain9();
    /* =====================user end===================== */

    /* =====================商品搜索 start===================== */

    /**
     * 获取社区分类数据
     *
     * @return
     */
    @GET("communityType/select")
    Observable<BaseHttpResult<List<TabInfoBean>>> getCommunityTabData();

    /**
     * 获取赚钱页面数据
     *
     * @return
     */
    @GET("pageCenter/makeMoney")
    Observable<BaseHttpResult<MoneyInfo>> getTaskData();

    /**
     * 超级福利列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("tbkGoods/getPageSuperFuliList")
    Observable<BaseHttpResult<SuperFolignoBean>> getSuperFolignoData(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo);


    /* =====================商品搜索 end===================== */

    /* =====================搜索界面 start===================== */

    @FormUrlEncoded
    @POST("tbkGoods/textSearch")
    Observable<BaseHttpResult<List<CommodityListBean>>> getSearchResultData(@FieldMap Map<String, String> queryMap);

    //搜索联想词
    @GET("/search/suggest")
    Observable<BaseHttpResult<List<String>>> getSearchTipsData(@Query("keyWord") String keyWord);

    @GET("coupon/category")
    Observable<BaseHttpResult<List<MainTabBean>>> getMainTabData();

    /**
     * Reads the list of MainHeadTwoBean items with a plain GET and no arguments. The path has no
     * leading slash, so it resolves relative to the base URL, including any path prefix the base
     * URL carries.
     */
    @GET("plateInfo/list")
    Observable<BaseHttpResult<List<MainHeadTwoBean>>> getMainHeadLinesData();

    //redrain/activity/record/guessYouLike
    @FormUrlEncoded
    @POST("redrain/activity/record/guessYouLike")
    Observable<BaseHttpResult<List<CommodityListBean>>> getMainTapCommodityData1(@FieldMap Map<String, String> requestMap);

    //coupon/category/goodsList
    @GET("coupon/category/goodsList")
    Observable<BaseHttpResult<List<CommodityListBean>>> getMainTapCommodityData2(@QueryMap Map<String, String> requestMap);

    /**
     * The payload is declared as a list of the nested MainMarqueueBean.Data type, not as
     * MainMarqueueBean itself. The envelope's payload is therefore read directly as an array of
     * items, and this call never builds an outer MainMarqueueBean. getMainWindow with
     * MainWindowBean.Data and getMoreFolignoData with MainFolignoData.FolignoBean follow the same
     * pattern.
     */
    @GET("scrollBar/list")
    Observable<BaseHttpResult<List<MainMarqueueBean.Data>>> getMarqueeData();


    /**
     * Reads coupon/pageBody as a single MainTaoBean object rather than a list. Flash-sale goods
     * are fetched by separate calls, getMainTaoOneCommodityData and getTaoMainCommodityData, which
     * both return MainTaoOneCommodityBean.
     */
    @GET("coupon/pageBody")
    Observable<BaseHttpResult<MainTaoBean>> getMainTaoOneData();


    /**
     * This method and getTaoMainCommodityData (coupon/flashSale/getNewFlashSalePage) both decode
     * into MainTaoOneCommodityBean, so the same handling can consume either response. Here every
     * map entry becomes one name=value query pair, in the map's iteration order. For example, a
     * map {pageNo=1, pageSize=20} yields coupon/flashSale/goodsList?pageNo=1&pageSize=20. A null
     * map, key or value makes Retrofit throw when the request is created.
     */
    @GET("coupon/flashSale/goodsList")
    Observable<BaseHttpResult<MainTaoOneCommodityBean>> getMainTaoOneCommodityData(@QueryMap Map<String, String> requestMap);


    /**
     * The whole relative path is supplied at call time as two segments, so one method serves any
     * two-segment form POST whose payload is a list of CommodityListBean. For example, path_one
     * "tbkGoods" with path_two "goodsSearch" posts to tbkGoods/goodsSearch relative to the base
     * URL. Retrofit percent-encodes each value by default, so a "/" inside a value becomes "%2F"
     * within one segment instead of adding a segment. A null value throws when the request is
     * built. The request map supplies the form body.
     */
    @FormUrlEncoded
    @POST("{path_one}/{pathStr}")
    Observable<BaseHttpResult<List<CommodityListBean>>> getMainFuncCommodityData(
            @Path("path_one") String path_one,
            @Path("pathStr") String path_two,
            @FieldMap Map<String, String> requestMap);


    //获取轮播通知
    @GET("shareMake/getCarousel")
    Observable<BaseHttpResult<List<CommNotice>>> getCommNotices();


    /**
     * 查找热词
     *
     * @return
     */
    @GET("goodsHotWords/select")
    Observable<BaseHttpResult<List<HotWordsBean>>> getHotKeyword();


    /* =====================搜索界面 end===================== */

    /* =====================分享界面 start===================== */

    /**
     * 剪切板内容搜索
     *
     * @param shareUrl
     * @return
     */
    @FormUrlEncoded
    @POST("tbkGoods/tpwd")
    Observable<BaseHttpResult<ClipboardSearchBean>> getClipboardSearchData(@Field("q") String shareUrl);


    /**
     * 获取分享的淘口令和短链接
     *
     * @param shareRequestMap
     * @return
     */
    @FormUrlEncoded
    @POST("share/tklAndShortUrl2")
    Observable<BaseHttpResult<TaoShareBean>> getShareData(@FieldMap Map<String, String> shareRequestMap);

    /**
     * 解析淘口令
     *
     * @param decTkl
     * @return
     */
    @FormUrlEncoded
    @POST("share/dec/tkl")
    Observable<BaseHttpResult<TklDataBean>> getTklData(@Field("decTkl") String decTkl);


    /**
     * 上报应用启动日志
     *
     * @param requestMap
     * @return
     */
    @FormUrlEncoded
    @POST("app-log/insertAppStartLog")
    Observable<BaseHttpResult<Boolean>> getAppAliveTime(@FieldMap Map<String, String> requestMap);

    /**
     * 绑定淘宝授权
     *
     * @param requestMap
     * @return
     */
    @FormUrlEncoded
    @POST("user/bindTbAuthorize")
    Observable<BaseHttpResult<Boolean>> tbLogin(@FieldMap Map<String, String> requestMap);

    /**
     * 解除淘宝授权
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("user/untyingTbAuthorize")
    Observable<BaseHttpResult<Boolean>> tbLogout(@Field("userId") String userId);


    /**
     * 商品搜索
     *
     * @param queryMap
     * @return
     */
    @FormUrlEncoded
    @POST("tbkGoods/goodsSearch")
    Observable<BaseHttpResult<List<CommodityListBean>>> getTaoCommodityData(@FieldMap Map<String, String> queryMap);


    /**
     * 商品搜索（新地址）
     *
     * @param queryMap
     * @return
     */
    @FormUrlEncoded
    @POST("tbkGoods/goodsSearchV2")
    Observable<BaseHttpResult<List<CommodityListBean>>> getTaoCommodityDataV2(@FieldMap Map<String, String> queryMap);

    /**
     * Adds an address record. The leading "/" makes Retrofit resolve this path from the host root,
     * dropping any path the base URL carries, unlike the relative paths most methods here use.
     * isDefault is a primitive int, so it is always posted as its decimal text; for example, 1
     * becomes isDefault=1. A null String argument is omitted from the form rather than sent empty.
     * getAddressInfo and updateAddressInfo below use the same root-relative /address prefix.
     */
    @FormUrlEncoded
    @POST("/address/insert")
    Observable<BaseHttpResult<Boolean>> insertAddressInfo(@Field("userId") String userId,
                                                          @Field("userName") String userName,
                                                          @Field("phone") String phone,
                                                          @Field("address") String address,
                                                          @Field("isDefault") int isDefault);

    @POST("/address/list")
    Observable<BaseHttpResult<List<AddressInfo>>> getAddressInfo(@Query("userId") String userId);

    /**
     * Posts every field of insertAddressInfo plus the record id and an isDelete int, so one call
     * both rewrites the stored fields and sets that flag. isDefault and isDelete are primitive
     * ints and are always posted, for example isDelete=1. A null String argument, including id, is
     * simply dropped from the form.
     */
    @FormUrlEncoded
    @POST("/address/update")
    Observable<BaseHttpResult<Boolean>> updateAddressInfo(@Field("id") String id,
                                                          @Field("userId") String userId,
                                                          @Field("userName") String userName,
                                                          @Field("phone") String phone,
                                                          @Field("address") String address,
                                                          @Field("isDefault") int isDefault,
                                                          @Field("isDelete") int isDelete);

    /**
     * 首页折扣查询，用于首页分享页面
     *
     * @param queryMap
     * @return
     */
    @FormUrlEncoded
    @POST("category/list")
    Observable<BaseHttpResult<List<TaoTabBean>>> getTaoTab(@FieldMap Map<String, String> queryMap);


    /**
     * 首页特价查询，用于首页分享页面
     *
     * @param queryMap
     * @return
     */
    @FormUrlEncoded
    @POST("category/timeCategory")
    Observable<BaseHttpResult<List<TimeTabBean>>> getTaoTimeTab(@FieldMap Map<String, String> queryMap);


    /**
     * 限时抢购商品
     *
     * @param queryMap
     * @return
     */
    @GET("coupon/flashSale/getNewFlashSalePage")
    Observable<BaseHttpResult<MainTaoOneCommodityBean>> getTaoMainCommodityData(@QueryMap Map<String, String> queryMap);

    /**
     * 随机商品
     *
     * @param queryMap
     * @return
     */
    @FormUrlEncoded
    @POST("my/queryRandGoods")
    Observable<BaseHttpResult<CashDialogBean>> getRandGoods(@FieldMap Map<String, String> queryMap);

    /**
     * Form POST to banner/test whose payload is a plain String inside the BaseHttpResult envelope.
     * It takes the same kind of field map as getRandGoods but does not share that method's
     * CashDialogBean result type.
     */
    @FormUrlEncoded
    @POST("banner/test")
    Observable<BaseHttpResult<String>> getRandGoodss(@FieldMap Map<String, String> queryMap);


    /**
     * The target URL is passed in full at call time. An absolute URL overrides the base URL
     * entirely, while a relative one is resolved against it, and the map's entries are appended as
     * query parameters. The result is a bare String with no BaseHttpResult envelope, so the
     * Retrofit instance needs a converter that can produce a String from the raw body. adPostUrl,
     * getIp and requestTuia use the same dynamic-URL pattern.
     */
    @GET
    Observable<String> getRandGoodsss(@Url String url, @QueryMap Map<String, String> queryMap);


    /**
     * 用户金币概况
     *
     * @return
     */
    @GET("user/coin/getUserCoinGeneral")
    Observable<BaseHttpResult<UserCoinGeneral>> getUserGold();

    /**
     * 用户金币明细
     *
     * @return
     */
    @GET("user/coin/getUserCoinDetail")
    Observable<BaseHttpResult<Object>> getUserGoldDetail(@Header("token") String token,
                                                         @Query("orderType") int orderType,
                                                         @Query("busType") int busType,
                                                         @Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize);


    /**
     * PID返利绑定
     *
     * @return
     */
    @FormUrlEncoded
    @POST("pid/bind/relationId")
    Observable<BaseHttpResult<Boolean>> getIsBindRelationId(@Field("userId") String userId);

    /**
     * PID返利绑定2
     *
     * @return
     */
    @FormUrlEncoded
    @POST("pid/bind/relationId2")
    Observable<BaseHttpResult<BindRelationIdBean>> getIsBindRelationId2(@Field("userId") String userId);


    /**
     * PID返利绑定回调
     *
     * @return
     */
    @FormUrlEncoded
    @POST("pid/callBack/status")
    Observable<BaseHttpResult<Integer>> getRelationIdData(@Field("userId") String userId);


    /**
     * PID返利绑定回调2
     *
     * @return
     */
    @FormUrlEncoded
    @POST("pid/callBack/status2")
    Observable<BaseHttpResult<BindRelationIdBean>> getRelationIdData2(@Field("userId") String userId);

    /**
     * 快手注册上报
     *
     * @return
     */
    @GET("toutiao/conver/kuaishou")
    Observable<BaseHttpResult<Boolean>> reportByKuaishouChannel(@QueryMap Map<String, Object> map);

    /**
     * 头条转化上报
     *
     * @return
     */
    @GET("/toutiao/conver")
    Observable<BaseHttpResult<Object>> reportToutiao(@Query("imei") String imei, @Query("mac") String mac);

    /**
     * @param adUrl
     * @return
     */
    @GET
    Observable<String> adPostUrl(@Url String adUrl);

    /**
     * ip
     *
     * @param ipUrl
     * @return
     */
    @GET
    Observable<IpBy360> getIp(@Url String ipUrl);

    /**
     * 推啊
     *
     * @return
     */
    @GET
    Observable<Object> requestTuia(@Url String url, @QueryMap Map<String, String> queryMap);

    /**
     * 以JSON提交的广告请求
     *
     * @return
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Observable<BaseHttpResult<SgAdBean>> getSdAdData(@Url String url, @Body Map<String, String> body);

    /**
     * 腾讯广告
     *
     * @return
     */
    @POST("advert/tencent/screen")
    Observable<BaseHttpResult<TencentAdBean>> getTencentAd();

    /**
     * 测试
     *
     * @return
     */
    @POST("/test")
    Observable<BaseHttpResult<List<TestData>>> getTestData();

    /**
     * 系统配置
     *
     * @return
     */
    @GET("system/list")
    Observable<BaseHttpResult<SystemConfigBean>> getSystemConfig();


    /**
     * 首页功能入口
     *
     * @return
     */
    @GET("category/getConfigHomePageLableList")
    Observable<BaseHttpResult<List<MainFunctionBean>>> getMainFunction();


    /**
     * 通知服务器存储微信号
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/insertOrUpdateWechatRecord")
    Observable<BaseHttpResult<Boolean>> postWechatNumber(@Field("userId") String userId,
                                                         @Field("wechatNumber") String wechatNumber,
                                                         @Field("type") int type);


    /**
     * 获取提现记录记录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("settlement/findPagePayRecordByUserId")
    Observable<BaseHttpResult<CrashRecordBean>> referenceRecordData(@FieldMap Map<String, String> queryMap);

    /**
     * 获取信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("settlement/applyWithdraw")
    Observable<BaseHttpResult<CrashMoneyBean>> infomationReferenceData(@FieldMap Map<String, String> queryMap);

    /**
     * 提现接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("settlement/applySettlement")
    Observable<BaseHttpResult<CrashMoneyBean>> referenceData(@FieldMap Map<String, String> queryMap);


    /**
     * 获取购物车数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("shopCar/getData")
    Observable<BaseHttpResult<ShopCartBean>> getShopCartData(@Field("goodIds") String[] goodIds);


    /**
     * 获取提现配置
     *
     * @return
     */
    @GET("account/getCashConfig")
    Observable<BaseHttpResult<CashConfigBean>> getCashConfig();

    /**
     * 申请普通提现
     *
     * @return
     */
    @FormUrlEncoded
    @POST("account/applyCommonCash")
    Observable<BaseHttpResult<ApplyCashBean>> applyCommonCash(@FieldMap Map<String, String> queryMap);

    /**
     * 更新邀请码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/edit/invite/code")
    Observable<BaseHttpResult<Boolean>> modifyInviteCode(@Field("inviteCode") String inviteCode);

    /**
     * 收徒功能
     *
     * @return
     */
    @GET("auth/wx/getInviteInfo")
    Observable<BaseHttpResult<SharePosterInfo>> getSharePosterInfo();


    /**
     * 开通会员
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/openConsumerVip")
    Observable<BaseHttpResult<Object>> openVIP(@Field("userId") String userId);

    /**
     * 获取锁粉链接
     *
     * @return
     */
    @GET("auth/wx/getLockFansUrl")
    Observable<BaseHttpResult<String>> commShareByLockFans(@Query("userId") String userId, @Query("lockFans") boolean lockFans);


    /**
     * 福利商品
     *
     * @return
     */
    @GET("tbkGoods/getWelfare")
    Observable<BaseHttpResult<List<MainFolignoData>>> getMainFolignoData();

    /**
     * 活动一
     * 转账到用户支付宝账号
     *
     * @return
     */
    @FormUrlEncoded
    @POST("activity-one/transferByAliPayAccount")
    Observable<BaseHttpResult<CodeDesc>> newcomerCashing(@Field("alipayAccount") String alipayAccount,
                                                         @Field("realName") String realName,
                                                         @Field("userId") String userId);

    /**
     * 活动一
     * 验证支付宝是否有效
     *
     * @return
     */
    @FormUrlEncoded
    @POST("activity-one/isValidByAlipayAccountAndRealName")
    Observable<BaseHttpResult<Boolean>> newcomerCashIsValid(@Field("alipayAccount") String alipayAccount,
                                                            @Field("realName") String realName);

    /**
     * 活动一
     * 上报用户观看视频
     *
     * @return
     */
    @GET("activity-one/insertVideoByUserWatch")
    Observable<BaseHttpResult<Boolean>> watchVideo(@Query("userId") String userId);

    /**
     * 查询订单是否存
     *
     * @return
     */
    @GET("stream-order/findOrderByUserId")
    Observable<BaseHttpResult<Boolean>> findOrder(@Query("userId") String userId,
                                                  @Query("pubStreamId") String pubStreamId);

    /**
     * 保存用户支付宝信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("account/insertAliPayAccount")
    Observable<BaseHttpResult<Boolean>> bindAliPay(@FieldMap Map<String, String> queryMap);

    /**
     * 检查是否可兑换金币
     *
     * @return
     */
    @GET("account/checkExchangeCoin")
    Observable<BaseHttpResult<Boolean>> checkExchange();

    /**
     * 兑换金币
     *
     * @return
     */
    @POST("account/exchangeCoin")
    Observable<BaseHttpResult<CoinExchangeInfo>> getCoinExchangeInfo();

    /**
     * 查询用户账户信息
     *
     * @return
     */
    @GET("account/getAccountInfo")
    Observable<BaseHttpResult<AccountInfoBean>> getAccountInfo();


    /**
     * 金币明细
     *
     * @return
     */
    @GET("account/getCoinDetails")
    Observable<BaseHttpResult<GoldCoinRecordDataBean>> getCoinRecordData(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 账户明细
     *
     * @return
     */
    @GET("account/getAccountDetails")
    Observable<BaseHttpResult<GoldCoinRecordDataBean>> getAccountDetails(@QueryMap Map<String, String> queryMap);


    /**
     * 申请快速提现
     *
     * @return
     */
    @FormUrlEncoded
    @POST("account/applyFastCash")
    Observable<BaseHttpResult<ApplyCashBean>> applyFastCash(@FieldMap Map<String, String> queryMap);


    /**
     * 浏览量
     *
     * @return
     */
    @FormUrlEncoded
    @POST("userLog/stayTime")
    Observable<BaseHttpResult<Integer>> requestTimeMd(@FieldMap Map<String, String> queryMap);

    /**
     * 浏览量1
     *
     * @return
     */
    @FormUrlEncoded
    @POST("userLog/action")
    Observable<BaseHttpResult<Boolean>> requestNewMd(@FieldMap Map<String, String> queryMap);

    /**
     * 首页点击埋点
     *
     * @return
     */
    @FormUrlEncoded
    @POST("click/insertIndexClickRecord")
    Observable<BaseHttpResult<Boolean>> buryingPoint(@FieldMap Map<String, String> queryMap);

    /**
     * 零元购浏览埋点
     *
     * @return
     */
    @FormUrlEncoded
    @POST("zero-purchase/insertZeroPurchaseBrowseLog")
    Observable<BaseHttpResult<Boolean>> get0MdData(@FieldMap Map<String, String> queryMap);

    /**
     * 领券点击记录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("stream-order/insertClickTicket")
    Observable<BaseHttpResult<Boolean>> getTicketData(@FieldMap Map<String, String> queryMap);

    /**
     * 百度搜索金币配置
     *
     * @return
     */
    @GET("baiDuSearch/selectGoldConfig")
    Observable<BaseHttpResult<BdSearchConfigBean>> getBdConfigData(@Query("userId") String userId);

    /**
     * 获取百度url
     *
     * @return
     */
    @GET("baiDuSearch/baiDuSearchUrl")
    Observable<BaseHttpResult<String>> getBdUrl(@Query("word") String word);

    /**
     * 获取百度热词
     *
     * @return
     */
    @GET("baiDuSearch/hotWordsSearch")
    Observable<BaseHttpResult<List<SearchBean>>> getBdHotData();


    /**
     * 用户收入详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("stream-order/getIncomeDetail")
    Observable<BaseHttpResult<UserIncome>> getUserIncome(@Field("userId") String userId);


    /**
     * 用户收入详情2
     *
     * @return
     */
    @FormUrlEncoded
    @POST("stream-order/findCurrentMonthIncomeByUserId")
    Observable<BaseHttpResult<UserCurrentMonthIncome>> getCurrentMonthIncome(@Field("userId") String userId);

    /**
     * 日预估和月预估
     *
     * @return
     */
    @FormUrlEncoded
    @POST("stream-order/getEstimateFeeByDayOrMonth")
    Observable<BaseHttpResult<UserIncomeByDayOrMonth>> getIncomeByDayOrMonth(@Field("userId") String userId,
                                                                             @Field("time") String time,
                                                                             @Field("type") String type);

    /**
     * 全部预估和月预估
     *
     * @return
     */
    @GET("account/estimateFeeInfo")
    Observable<BaseHttpResult<UserIncomeByDayOrMonth>> getTotalIncomeByDayOrMonth(@Query("time") String time,
                                                                                  @Query("type") String type);

    /**
     * 订单明细
     *
     * @return
     */
    @FormUrlEncoded
    @POST("stream-order/findStreamOrderByUserId")
    Observable<BaseHttpResult<List<OrderDetailBean>>> getOrderDetail(@FieldMap Map<String, String> queryMap);

    /**
     * 是否有信用卡订单
     *
     * @return
     */
    @GET("stream-order/getCreditCardOrder")
    Observable<BaseHttpResult<Boolean>> hasCreditOrder();


    /**
     * 更换绑定pid
     *
     * @return
     */
    @FormUrlEncoded
    @POST("tbkGoods/changeBindPid")
    Observable<BaseHttpResult<CommodityListBean>> getBindPid(@FieldMap Map<String, String> queryMap);


    /**
     * 百度判断是否已经搜索
     *
     * @return
     */
    @GET("baiDuSearch/selectName")
    Observable<BaseHttpResult<Boolean>> isBdWordSearched(@Query("userId") String userId, @Query("word") String word);

    /**
     * 百度搜索金币奖励
     *
     * @return
     */
    @FormUrlEncoded
    @POST("baiDuSearch/baiDuSearchGoldAward")
    Observable<BaseHttpResult<List<SearchRewardBean>>> getBdRewardData(@Field("userId") String userId, @Field("word") String word);


    /**
     * 保存用户引导步骤
     *
     * @return
     */
    @GET("user/flow/save")
    Observable<BaseHttpResult<Object>> postGuideStep(@Query("userId") String userId, @Query("flowName") String flowName);


    /*============================任务与赚钱界面======================================*/

    /**
     * 任务中心
     *
     * @return
     */
    @GET("pageCenter/taskCenter")
    Observable<BaseHttpResult<MoneyInfo>> getTaskCenter();

    /**
     * 弹窗广告
     *
     * @return
     */
    @FormUrlEncoded
    @POST("elastic/open2")
    Observable<BaseHttpResult<AdBean>> openAd(@FieldMap Map<String, String> queryMap);


    /**
     * 首页弹窗广告
     *
     * @return
     */
    @FormUrlEncoded
    @POST("elastic/open3")
    Observable<BaseHttpResult<AdBean>> openMainAd(@FieldMap Map<String, String> queryMap);

    /**
     * 新用户弹窗
     *
     * @return
     */
    @POST("elastic/new/user/open")
    Observable<BaseHttpResult<AdBean>> getNewShowDialog();

    /**
     * 查询版本弹窗记录
     *
     * @return
     */
    @POST("elastic/select/app/version")
    Observable<BaseHttpResult<Boolean>> findVersionRecord();

    /**
     * 保存版本弹窗记录
     *
     * @return
     */
    @POST("elastic/save/app/version")
    Observable<BaseHttpResult<Boolean>> saveVersionRecord();


    /**
     * 任务中心首页
     *
     * @return
     */
    @GET("task/taskCenter")
    Observable<BaseHttpResult<TaskCenterInfo>> getTaskCenterInfo();

    /**
     * 参与任务
     *
     * @return
     */
    @GET("/task/join/task")
    Observable<BaseHttpResult<DailyTaskInfo>> doTask(@QueryMap Map<String, Object> queryMap);

    /**
     * 随机热门任务
     *
     * @return
     */
    @GET("/random/task/queryByUserId")
    Observable<BaseHttpResult<HotTaskInfo>> getHotTaskInfo(@Query("userId") String userId);


    /**
     * 更多福利商品
     *
     * @return
     */
    @GET("tbkGoods/getMoreWelfare")
    Observable<BaseHttpResult<List<MainFolignoData.FolignoBean>>> getMoreFolignoData(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("classId") String classId);


    /**
     * 查询用户签到首页
     *
     * @return
     */
    @GET("user/sign/getSignHeadInfo")
    Observable<BaseHttpResult<SignEnterInfo>> getSignEnterInfo();

    /**
     * 每日签到
     *
     * @return
     */
    @POST("user/sign/doDailySign")
    Observable<BaseHttpResult<DailySignBean>> doDailySign();

    /**
     * 获取阅读文章赚钱数据
     *
     * @return
     */
    @GET("shareMake/getNewsList")
    Observable<BaseHttpResult<HotArticleInfo>> getHotArticleInfo();

    /**
     * 获取阅读文章赚钱数据规则
     *
     * @return
     */
    @GET("shareMake/getRule")
    Observable<BaseHttpResult<ArticleRewardRule>> getArticleRewardRule();

    /**
     * 获取阅读文章分享详情类
     *
     * @return
     */
    @GET("shareMake/share")
    Observable<BaseHttpResult<ShareArticleBean>> getShareHotArticle(@QueryMap Map<String, String> queryMap);

    /**
     * 上报用户分享信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("shareMake/shareSuccess")
    Observable<BaseHttpResult<Object>> reportArticleShareAction(@Field("shareId") String shareId);

    /**
     * 我的文章分享记录
     *
     * @return
     */
    @GET("shareMake/getRecordList")
    Observable<BaseHttpResult<List<MineNewsShareBean>>> getMineNewShare(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * 首页轮播图
     *
     * @return
     */
    @GET("category/getThreeXiaoChengTouTiaoShow")
    Observable<BaseHttpResult<List<MainWindowBean.Data>>> getMainWindow();

    /**
     * 金币弹窗
     *
     * @return
     */
    @GET("elastic/getCoinElastic")
    Observable<BaseHttpResult<UserDialogBean>> getNovelCoinDialog(@Query("coin") String coin);


    /**
     * 粉丝
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/getFansByUserId")
    Observable<BaseHttpResult<FansInfo>> getFansInfo(@Field("userId") String userId,
                                                     @Field("type") int type,
                                                     @Field("pageNo") int pageNo,
                                                     @Field("pageSize") int pageSize);


    /**
     * 粉丝2
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/getFansByUserId2")
    Observable<BaseHttpResult<FansInfo>> getFansInfo2(@Field("userId") String userId,
                                                      @Field("type") int type,
                                                      @Field("pageNo") int pageNo,
                                                      @Field("pageSize") int pageSize);


    /**
     * 淘宝活动链接
     *
     * @return
     */
    @GET("category/tbk/url")
    Observable<BaseHttpResult<String>> getTbActivityUrl(@Query("url") String url);

    /**
     * 淘宝活动淘口令
     *
     * @return
     */
    @GET("tpwd/tbk/activity")
    Observable<BaseHttpResult<String>> getActivityTklText();

    /**
     * 限时抢购信息
     *
     * @return
     */
    @GET("coupon/flashSale/getRushBuy")
    Observable<BaseHttpResult<TimeLimitBuyInfo>> getTimeLimitBuyInfo();

    /**
     * 商家信息
     *
     * @return
     */
    @GET("category/getXiaoChengTouTiaoImgUrl")
    Observable<BaseHttpResult<List<MainFourBean>>> getMainFourData();

    /**
     * 首页配置商品
     *
     * @return
     */
    @GET("tbkGoods/findConfigGoodListByClassId")
    Observable<BaseHttpResult<List<Main9Bean>>> getMainOemData();

    /**
     * 店铺详情
     *
     * @return
     */
    @GET("tbkGoods/shop/detail")
    Observable<BaseHttpResult<ShopInfo>> getShopInfo(@Query("numIid") long numIid);

    /**
     * 领券页背景
     *
     * @return
     */
    @GET("coupon/bgImgs")
    Observable<BaseHttpResult<MainAmbientBean>> getCouponBg();

    /**
     * 首页红包图标
     *
     * @return
     */
    @GET("coupon/icon/red/envelop")
    Observable<BaseHttpResult<List<PopRedPackage>>> getPopRedPackage();

    /**
     * 拆红包
     *
     * @return
     */
    @FormUrlEncoded
    @POST("coupon/icon/red/envelop/insertRecord")
    Observable<BaseHttpResult<OpenRedPackageInfo>> openRedPackage(@FieldMap Map<String, String> queryMap);

    /**
     * 商品提醒我
     *
     * @return
     */
    @FormUrlEncoded
    @POST("coupon/goods/remindMe")
    Observable<BaseHttpResult<Object>> getRemindMe(@FieldMap Map<String, String> queryMap);

    /**
     * 商品马上抢
     *
     * @return
     */
    @FormUrlEncoded
    @POST("coupon/goods/rushToBuy")
    Observable<BaseHttpResult<Object>> getRushToBuyData(@FieldMap Map<String, String> queryMap);

    /**
     * 猜你喜欢推荐商品
     *
     * @return
     */
    @GET("redrain/activity/record/guessYouLike")
    Observable<BaseHttpResult<List<RecommendProduct>>> getRecommendProductData(@QueryMap Map<String, Object> queryMap);

    /**
     * 购物红包
     *
     * @return
     */
    @GET("front/red/envelop/selectByUserId")
    Observable<BaseHttpResult<ShopRedBean>> getShopRedData();

    /**
     * 领取购物红包
     *
     * @return
     */
    @GET("front/red/envelop/insertRecord")
    Observable<BaseHttpResult<ShopRedBean>> getReceiveRedData();

    /**
     * 摇钱树状态
     *
     * @return
     */
    @GET("app/v2/money/status")
    Observable<BaseHttpResult<TreeStatus>> getTreeStatus();

    /**
     * 摇钱树地址
     *
     * @return
     */
    @GET("pageCenter/getMoneyTree")
    Observable<BaseHttpResult<TreeInfo>> getTreeUrl();

    /**
     * 种树
     *
     * @return
     */
    @POST("app/v1/money/plant")
    Observable<BaseHttpResult<Object>> plantTree();


    /**
     * 专区列表
     *
     * @return
     */
    @GET("earn/list")
    Observable<BaseHttpResult<List<ZoneInfo>>> getZoneData();

    /**
     * 专区跳转
     *
     * @return
     */
    @FormUrlEncoded
    @POST("earn/wechat/complete/task/md")
    Observable<BaseHttpResult<GoWhereLentBean>> goWhereLent(@Field("adid") String adid);

    /**
     * [信用卡]-H5分享地址
     *
     * @return
     */
    @GET("creditCard/{type}/kdf")
    Observable<BaseHttpResult<String>> getBankUrl(@Path("type") String type);

    /**
     * [信用卡]-我的推广额度
     *
     * @return
     */
    @GET("creditCard/order/groupInfo")
    Observable<BaseHttpResult<CreditCardInfo>> getBankOrderInfo();

    /**
     * [信用卡]-下单记录列表
     *
     * @return
     */
    @GET("creditCard/order/list")
    Observable<BaseHttpResult<List<CreditCardOrderInfo>>> getBankOrderList(@QueryMap Map<String, String> queryMap);

    /**
     * [信用卡]-下单记录删除单条记录
     *
     * @return
     */
    @POST("creditCard/order/delete")
    Observable<BaseHttpResult<Boolean>> deleteOrder(@QueryMap Map<String, Object> orderList);

    /**
     * 退出提示
     *
     * @return
     */
    @GET("user/signOut/retention")
    Observable<BaseHttpResult<ExitTipsInfo>> getExitTipsInfo();


    /**
     * 返利弹窗
     *
     * @return
     */
    @FormUrlEncoded
    @POST("elastic/new/open")
    Observable<BaseHttpResult<UserDialogBean>> getUserDialogBean(@Field("plateId") String plateId);

    /**
     * 悬浮按钮
     *
     * @return
     */
    @FormUrlEncoded
    @POST("suspensionButton/new/selectSingle")
    Observable<BaseHttpResult<ActiveBean>> suspensionButton(@Field("plateId") String plateId);

    /**
     * 获取邀请人信息
     */
    @FormUrlEncoded
    @POST("user/getInviterInfoByUserId")
    Observable<BaseHttpResult<UserImgName>> getUserIdName(@Field("userId") String userId);

    /**
     * Posts an id and a code to the root-relative /threeRelation/useCode path and reads back a
     * String payload. As with the /address methods, the leading "/" means this call ignores any
     * path prefix in the base URL. Either argument is omitted from the form when it is null.
     */
    @FormUrlEncoded
    @POST("/threeRelation/useCode")
    Observable<BaseHttpResult<String>> useCode(@Field("id") String id, @Field("code") String code);

    /*============================android审核======================================*/

    /**
     * 审核状态
     *
     * @return
     */
    @GET("systemServer/getAndroidAuditStatus")
    Observable<BaseHttpResult<Boolean>> getAuditStatus();

    /**
     * 检查版本更新
     *
     * @return
     */
    @FormUrlEncoded
    @POST("upload/findVersionRecord")
    Observable<BaseHttpResult<UpdateBean>> checkVersion(@Field("system") String system, @Field("version") String version);

    /*==========================应用下载任务=======================================*/

    /**
     * 单个下载任务详情
     *
     * @return
     */
    @GET("/jfq/task/queryOneTask")
    Observable<BaseHttpResult<AppDetailBean>> getAppDetailInfo(@QueryMap Map<String, String> queryMap);

    /**
     * 用户下载任务列表
     *
     * @return
     */
    @GET("/jfq/task/queryTaskByUserId")
    Observable<BaseHttpResult<List<AppDetailBean>>> getAppInfoData(@Query("userId") String userId);

    /**
     * 提交下载任务记录
     *
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/jfq/task/insertRecord")
    Observable<BaseHttpResult<AppSubmitStatus>> submitAppInfo(@Body RequestBody requestBody);

    /**
     * 今日下载任务
     *
     * @return
     */
    @GET("jfq/groupInfo")
    Observable<BaseHttpResult<TaskDownloadBean>> getDownloadTaskToday();

    /**
     * 今日收益
     *
     * @return
     */
    @GET("/jfq/youmi/queryCurrentProfit")
    Observable<BaseHttpResult<YmTodayInfo>> getTodayCoinNum(@Query("userId") String userId);

    /*==========================社区=======================================*/

    @FormUrlEncoded
    @POST("community/list")
    Observable<BaseHttpResult<List<CommunityBean>>> getCommunityData(@FieldMap Map<String, String> queryMap);

    /**
     * The envelope is declared without a type argument, so the converter receives the raw
     * BaseHttpResult class. Whatever the payload holds is not bound to any specific bean, so
     * callers can rely only on the envelope's own fields. clickCommunity, just below, posts fixed
     * fields to communityInfoLog/save and gets a typed Boolean payload instead.
     */
    @FormUrlEncoded
    @POST("community/clickCommunity")
    Observable<BaseHttpResult> getCommunityClickData(@FieldMap Map<String, String> queryMap);

    /**
     * communityInfoId is a primitive int, so it is always sent, even when it is 0. type and userId
     * are Strings, and each is dropped from the form when null. The payload is a Boolean.
     */
    @FormUrlEncoded
    @POST("communityInfoLog/save")
    Observable<BaseHttpResult<Boolean>> clickCommunity(@Field("communityInfoId") int communityInfoId,
                                                       @Field("type") String type,
                                                       @Field("userId") String userId);

    /**
     * typeId is a primitive int and is always added to the query, so this method cannot request
     * banners without a type filter. For example, typeId 2 produces
     * communityInfo/selectCircleBanner?typeId=2, resolved against the base URL.
     */
    @GET("communityInfo/selectCircleBanner")
    Observable<BaseHttpResult<List<BannerBean>>> getCommBanner(@Query("typeId") int typeId);

    /**
     * This method and the next two all GET communityInfo/select, but each binds different
     * parameters and decodes the response into a different payload type. This one sends typeId,
     * pageNo and pageSize and expects CommInfoData. getCommunityAllContent and getCommunityContent
     * omit pageSize and expect CommContentData. All three ints here are always sent; for example,
     * (4, 1, 10) gives communityInfo/select?typeId=4&pageNo=1&pageSize=10.
     */
    @GET("communityInfo/select")
    Observable<BaseHttpResult<CommInfoData>> getCommData(@Query("typeId") int typeId,
                                                         @Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize);

    @GET("communityInfo/select")
    Observable<BaseHttpResult<CommContentData>> getCommunityAllContent(@Query("status") Boolean status,
                                                                       @Query("typeIds") Integer[] typeIds,
                                                                       @Query("pageNo") int pageNo);

    /**
     * Uses the same endpoint and result type as getCommunityAllContent but filters by a single int
     * typeId, which is always sent. Only status can be left out, by passing null; for example,
     * (null, 6, 1) yields communityInfo/select?typeId=6&pageNo=1.
     */
    @GET("communityInfo/select")
    Observable<BaseHttpResult<CommContentData>> getCommunityContent(@Query("status") Boolean status,
                                                                    @Query("typeId") int typeId,
                                                                    @Query("pageNo") int pageNo);

    /**
     * Reads a single SchoolShareBean from communityInfo/selectLandPage. It takes no arguments, so
     * every call requests the same URL.
     */
    @GET("communityInfo/selectLandPage")
    Observable<BaseHttpResult<SchoolShareBean>> getCommSchoolShareInfo();

    /**
     * pid is a boxed Long, so a null pid leaves the parameter out of the query instead of failing.
     * A value such as 7 yields communityInfo/selectByPid?pid=7. The payload is a list of
     * CommTabInfo.
     */
    @GET("communityInfo/selectByPid")
    Observable<BaseHttpResult<List<CommTabInfo>>> getCommTabInfo(@Query("pid") Long pid);

    //生成社区商品淘口令
    @GET("communityInfo/createTkl")
    Observable<BaseHttpResult<String>> getCommTaokouling(@Query("id") int id,
                                                         @Query("goodsId") long goodsId,
                                                         @Query("userId") String userId);

    //社区分享奖励
    @GET("communityInfo/shareReward")
    Observable<BaseHttpResult<Boolean>> getCommshareCoin(@Query("id") int id);

    /**
     * Two methods post an id to updateShareCount. This one uses the relative path, sends the id as
     * a String and reads an Integer payload. updateShareCount below uses a root-relative path,
     * posts an int id and reads an Object payload. With a base URL whose path is /api/, this call
     * goes to /api/communityInfo/updateShareCount and the other goes to
     * /communityInfo/updateShareCount, so they reach the same endpoint only when the base URL has
     * no path. A null id here leaves the form body empty.
     */
    @FormUrlEncoded
    @POST("communityInfo/updateShareCount")
    Observable<BaseHttpResult<Integer>> updateGoodsShareCount(@Field("id") String id);

    /**
     * Because the path starts with "/", Retrofit discards the base URL's path and resolves from
     * the host root. The int id is always posted; for example, 12 becomes id=12. The payload is
     * typed Object, so unlike updateGoodsShareCount, nothing in the response is bound to a
     * specific type.
     */
    @FormUrlEncoded
    @POST("/communityInfo/updateShareCount")
    Observable<BaseHttpResult<Object>> updateShareCount(@Field("id") int id);

    /*==========================banner与消息=======================================*/

    @FormUrlEncoded
    @POST("banner/getListByPlateId")
    Observable<BaseHttpResult<List<BannerBean>>> getBanner(@FieldMap Map<String, String> queryMap);

    /**
     * Posts a taoUrl form field and reads a String payload. A null taoUrl is dropped from the
     * form, leaving an empty body. It sits beside getBanner, which sends its banner filters as a
     * field map to banner/getListByPlateId and receives a list of BannerBean.
     */
    @FormUrlEncoded
    @POST("banner/tao/url")
    Observable<BaseHttpResult<String>> getBannerTaoUrl(@Field("taoUrl") String taoUrl);

    //我的消息数
    @GET("my/getMessage")
    Observable<BaseHttpResult<MineMsgNumBean>> getMineMsgNum();

    //消息中心列表
    @GET("messageCenter/message/list")
    Observable<BaseHttpResult<List<MsgCenterBean>>> getMsgCenterData(@Query("pageNo") String pageNo,
                                                                     @Query("pageSize") String pageSize);
}
