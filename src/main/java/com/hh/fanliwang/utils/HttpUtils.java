package com.hh.fanliwang.utils;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.constant.GuideStep;
import com.hh.fanliwang.network.BaseObserverNoView;
import com.hh.fanliwang.network.ClipboardSearchBean;
import com.hh.fanliwang.network.UserBaseObserver;
import com.hh.fanliwang.network.api.CommonReuest;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.RewardVideoResultBean;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.network.entity.ad.AdDoubeReward;
import com.hh.fanliwang.network.entity.event.NewsRewardConfig;
import com.hh.fanliwang.network.entity.mine.SharePosterInfo;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * The requests a screen or dialog makes outside its presenter: reward videos, reading rewards,
 * the clipboard search, the share poster and a few reports. Each owner takes its own instance
 * and cancels what is under way with recycler().
 */
public class HttpUtils {

    /** Reward video kinds: doubling a reward, the news page, a task, the home icon. */
    private static final int VIDEO_DOUBLE = 0;
    private static final int VIDEO_NEWS = 1;
    private static final int VIDEO_TASK = 2;
    private static final int VIDEO_ICON = 3;

    /** The IP lookup and the ad network's conversion report (third-party, placeholder hosts). */
    private static final String IP_URL = "https://ip.example/ip";
    private static final String TUIA_URL = "https://tuia.example/log/effect";

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static HttpUtils getInstance(Context context) {
        return new HttpUtils();
    }

    /**
     * Asks the server whether the copied text names goods to offer a search for.
     */
    public void getClipboardSearchData(String text, BaseObserverNoView<ClipboardSearchBean> observer) {
        request(RetrofitUtils.getHttpService().getClipboardSearchData(text), observer);
    }

    /**
     * A reward video for type (amount the video pays, multiple of a reward it doubles), answered
     * with the ad to show and the requestId to claim the reward with.
     */
    public void getRewardVideoAd(String amount, int multiple, int type, UserBaseObserver<AdDoubeReward> observer) {
        getRewardVideo(amount, multiple, type, null, observer);
    }

    public void getRewardVideoIdByDouble(String coin, int multiple, UserBaseObserver<AdDoubeReward> observer) {
        getRewardVideo(coin, multiple, VIDEO_DOUBLE, null, observer);
    }

    public void getRewardVideoIdByDouble(String coin, int multiple, int busType, UserBaseObserver<AdDoubeReward> observer) {
        getRewardVideo(coin, multiple, VIDEO_DOUBLE, busType, observer);
    }

    public void getRewardVideoIdByNews(UserBaseObserver<AdDoubeReward> observer) {
        getRewardVideo("0", 0, VIDEO_NEWS, null, observer);
    }

    public void getRewardVideoIdByTask(UserBaseObserver<AdDoubeReward> observer) {
        getRewardVideo("0", 0, VIDEO_TASK, null, observer);
    }

    public void getRewardVideoAdByIcon(UserBaseObserver<AdDoubeReward> observer) {
        getRewardVideo("0", 0, VIDEO_ICON, null, observer);
    }

    private void getRewardVideo(String amount, int multiple, int type, Integer busType, UserBaseObserver<AdDoubeReward> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("amount", amount == null || amount.isEmpty() ? "0" : amount);
        map.put("multiple", String.valueOf(multiple));
        map.put("type", String.valueOf(type));
        if (busType != null) {
            map.put("busType", String.valueOf(busType));
        }
        request(RetrofitUtils.getEventHttpService().getRewardVideoAd(map), observer);
    }

    /**
     * Claims the reward of a watched video.
     */
    public void getDoubleRewardByAd(String requestId, UserBaseObserver<RewardVideoResultBean> observer) {
        request(RetrofitUtils.getEventHttpService().getDoubleRewardByAd(requestId), observer);
    }

    /**
     * The reading reward of an article: whether and after how long it pays.
     */
    public void hasGetReadReward(String newsId, UserBaseObserver<NewsRewardConfig> observer) {
        request(RetrofitUtils.getEventHttpService().hasGetReadReward(newsId), observer);
    }

    /**
     * Claims the reading reward of an article.
     */
    public void getReadReward(String newsId, UserBaseObserver<NewsRewardConfig> observer) {
        request(RetrofitUtils.getEventHttpService().getReadReward(newsId), observer);
    }

    /**
     * The pop-up for coins just earned.
     */
    public void getNovelCoinDialog(String coin, UserBaseObserver<UserDialogBean> observer) {
        request(RetrofitUtils.getHttpService().getNovelCoinDialog(coin), observer);
    }

    public void getSharePosterInfo(UserBaseObserver<SharePosterInfo> observer) {
        request(RetrofitUtils.getHttpService().getSharePosterInfo(), observer);
    }

    /**
     * Records that the user saw the new-user red packet.
     */
    public void guideStep() {
        newUserGuideMaiDian(GuideStep.STEP_1);
    }

    /**
     * Records a step of the new-user guide (a GuideStep name).
     */
    public void newUserGuideMaiDian(String step) {
        fire(RetrofitUtils.getHttpService().postGuideStep(UserSession.getUserId(), step));
    }

    public void requestNewMd(int page, String pageId, int slot, String slotId, int type) {
        mDisposables.add(CommonReuest.getInstance().requestNewMd(page, pageId, slot, slotId, type));
    }

    /**
     * Reports an install from the Kuaishou channel.
     */
    public void reportByKuaishouChannel() {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", PackgeUtils.getDeviceId());
        map.put("channel", PackgeUtils.getChanner());
        fire(RetrofitUtils.getHttpService().reportByKuaishouChannel(map));
    }

    /**
     * Reports the ad network's conversion (type 2 opened from its link, 3 registered) with the
     * device's IP and the click id kept under "a_oId".
     */
    public void getIp(int type) {
        mDisposables.add(RetrofitUtils.getHttpService().getIp(IP_URL)
                .flatMap(ip -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("a_oId", SPUtils.getInstance().getString("a_oId"));
                    map.put("subType", String.valueOf(type));
                    map.put("ip", ip.ip == null ? "" : ip.ip);
                    return RetrofitUtils.getHttpService().requestTuia(TUIA_URL, map);
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(result -> {
                }, e -> {
                }));
    }

    public void recycler() {
        mDisposables.clear();
    }

    private <T, O extends DisposableObserver<T>> void request(Observable<T> observable, O observer) {
        mDisposables.add(observable.compose(RxSchedulers.<T>applySchedulers()).subscribeWith(observer));
    }

    private void fire(Observable<?> observable) {
        mDisposables.add(observable.compose(RxSchedulers.applySchedulers())
                .subscribe(result -> {
                }, e -> {
                }));
    }
}
