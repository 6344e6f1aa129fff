package com.hh.fanliwang.network.api;

import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.EventChannelBean;
import com.hh.fanliwang.network.entity.EventListBean;
import com.hh.fanliwang.network.entity.GoldCoinRecordDataBean;
import com.hh.fanliwang.network.entity.RewardVideoResultBean;
import com.hh.fanliwang.network.entity.UserCoinGeneral;
import com.hh.fanliwang.network.entity.ad.AdDoubeReward;
import com.hh.fanliwang.network.entity.event.NewsAd;
import com.hh.fanliwang.network.entity.event.NewsDurationReward;
import com.hh.fanliwang.network.entity.event.NewsRewardConfig;
import com.hh.fanliwang.network.entity.event.RewardInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The news, coin, reward-video and trace service, on BaseRetrofit.getEventRetrofit().
 */
public interface EventApiService {

    /* =====================news===================== */
    //资讯栏目
    @GET("news/column")
    Observable<BaseHttpResult<List<EventChannelBean>>> getNewsColumn();

    //资讯列表
    @GET("news/list")
    Observable<BaseHttpResult<EventListBean>> getEventList(@Query("channelId") int channelId,
                                                           @Query("tabCode") String tabCode,
                                                           @Query("page") int page,
                                                           @Query("userType") int userType,
                                                           @Query("enableConfig") int enableConfig);

    //相关推荐
    @GET("news/recommend")
    Observable<BaseHttpResult<EventListBean>> getRecommendNews(@QueryMap Map<String, String> params);

    //资讯广告
    @GET("news/ad")
    Observable<BaseHttpResult<List<NewsAd>>> getNewsAd(@Query("adType") int adType, @Query("count") int count);

    //广告展示记录
    @FormUrlEncoded
    @POST("news/ad/show")
    Observable<BaseHttpResult<Object>> adShowLog(@Field("id") int id);

    //资讯红包
    @FormUrlEncoded
    @POST("news/redPackage/reward")
    Observable<BaseHttpResult<RewardInfo>> getRedPackageReward(@Field("newsId") String newsId);

    //阅读任务 (readChannel, newsId, newsTitle, newsColumnId, sign)
    @FormUrlEncoded
    @POST("news/read/task")
    Observable<BaseHttpResult<Boolean>> doReadTask(@FieldMap Map<String, Object> params);

    //分享资讯 (in the order the detail screens pass them: the article, its column and channel, the page, the share
    // target, then what is shared)
    @FormUrlEncoded
    @POST("news/share")
    Observable<BaseHttpResult<Object>> share(@Field("newsId") String newsId,
                                             @Field("newsColumnId") String newsColumnId,
                                             @Field("readChannel") String readChannel,
                                             @Field("newsUrl") String newsUrl,
                                             @Field("shareType") String shareType,
                                             @Field("shareTitle") String shareTitle,
                                             @Field("logoUrl") String logoUrl,
                                             @Field("shareContent") String shareContent);

    //行为追踪 (bizType: TraceBizTypeEnum)
    @FormUrlEncoded
    @POST("trace")
    Observable<BaseHttpResult<Object>> trace(@Field("traceType") int traceType,
                                             @Field("bizType") int bizType,
                                             @Field("deviceId") String deviceId,
                                             @Field("extra") String extra,
                                             @Field("platform") int platform);

    //阅读时长奖励配置
    @GET("news/duration/config")
    Observable<BaseHttpResult<NewsDurationReward>> getNewsDurationRewardConfig();

    //领取阅读时长奖励
    @POST("news/duration/reward")
    Observable<BaseHttpResult<NewsDurationReward>> getDurationReward();

    //是否多广告
    @GET("news/ad/multiple")
    Observable<BaseHttpResult<Boolean>> checkMultipleAd();

    /* =====================coin===================== */
    //金币概况
    @GET("user/coin/getUserCoinGeneral")
    Observable<BaseHttpResult<UserCoinGeneral>> getUserCoinGeneral();

    //金币明细 (null filters are left out)
    @GET("user/coin/getUserCoinDetail")
    Observable<BaseHttpResult<GoldCoinRecordDataBean>> getUserCoinDetail(@Query("orderType") Integer orderType,
                                                                         @Query("busType") Integer busType,
                                                                         @Query("pageNo") int pageNo,
                                                                         @Query("pageSize") int pageSize);

    //零钱明细
    @GET("user/coin/getUserCoinMoneyDetail")
    Observable<BaseHttpResult<GoldCoinRecordDataBean>> getUserCoinMoneyDetail(@Query("orderType") Integer orderType,
                                                                              @Query("busType") Integer busType,
                                                                              @Query("pageNo") int pageNo,
                                                                              @Query("pageSize") int pageSize);

    //金币兑换
    @FormUrlEncoded
    @POST("user/coin/exchange")
    Observable<BaseHttpResult<Object>> exchangeCoin(@Field("coin") Long coin);

    /* =====================reward video===================== */
    //看激励视频领奖励: 下发广告位和 requestId (amount, multiple, type, busType)
    @FormUrlEncoded
    @POST("ad/reward/video")
    Observable<BaseHttpResult<AdDoubeReward>> getRewardVideoAd(@FieldMap Map<String, String> params);

    //视频看完, 按 requestId 发奖励
    @FormUrlEncoded
    @POST("ad/reward/double")
    Observable<BaseHttpResult<RewardVideoResultBean>> getDoubleRewardByAd(@Field("requestId") String requestId);

    //资讯阅读奖励配置
    @GET("news/read/reward/config")
    Observable<BaseHttpResult<NewsRewardConfig>> hasGetReadReward(@Query("newsId") String newsId);

    //领取资讯阅读奖励
    @FormUrlEncoded
    @POST("news/read/reward")
    Observable<BaseHttpResult<NewsRewardConfig>> getReadReward(@Field("newsId") String newsId);
}
