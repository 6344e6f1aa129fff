/*
 * Drives the events main screen: each public method asks the model for one result, passes the
 * stream through a lifecycle-bound scheduler transformer from RxSchedulers, and hands a successful
 * result to one matching view callback. Only the channel tab request keeps state. It stores the
 * last good list as JSON under the shared preferences key "channel" and shows that copy again when
 * a later request fails. The other four requests act only on success.
 */
package com.hh.fanliwang.module.events.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.SPUtils;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hazz.baselibs.utils.StringUtils;
import com.hh.fanliwang.module.events.contract.MainEventContract;
import com.hh.fanliwang.module.events.model.MainEventModel;
import com.hh.fanliwang.network.entity.EventChannelBean;
import com.hh.fanliwang.network.entity.SearchBean;
import com.hh.fanliwang.network.entity.event.NewsDurationReward;

import java.util.List;

public class MainEventPresenter extends BasePresenter<MainEventContract.Model, MainEventContract.View> {
    @Override
    protected MainEventContract.Model createModel() {
        return new MainEventModel();
    }

    /**
     * Loads the channel tabs. On success the view is served first and the cache is refreshed
     * after, so the display does not wait on the JSON write.
     */
    public void getTabContent() {
        // Uses applySchedulers, while every other request in this presenter uses the
        // applySchedulersFragmentD variant.
        getModel().getTabData()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<EventChannelBean>>(getView()) {
                    @Override
                    public void onSuccess(List<EventChannelBean> bean) {
                        getView().showData(bean);
                        // RecommendNewsPresenter writes and reads this same "channel" key, so a
                        // success in either presenter refreshes the fallback copy used by both.
                        SPUtils.getInstance().put("channel", JSON.toJSONString(bean));
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        Log.e("MainEventPresenter", "getTabContent#onFailure: " + msg +isNetWorkError);
                        // If no cached text exists, the view gets the error. Otherwise the last
                        // good list is shown instead, and the failure is only logged.
                        String channelData = SPUtils.getInstance().getString("channel");
                        if(StringUtils.isEmpty(channelData)){
                            getView().showError(msg, isNetWorkError);

                        }else{
                            // parseArray rebuilds the list from the JSON array that
                            // JSON.toJSONString wrote in onSuccess; a list cached by either
                            // presenter works here.
                            List<EventChannelBean> list = JSONArray.parseArray(channelData, EventChannelBean.class);
                            getView().showData(list);
                        }
                    }
                });
    }

    /**
     * Fetches the hot search entries and passes them unchanged to the view's getBdHotData
     * callback.
     */
    public void getBdHotData() {
        getModel().getBdHotData()
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<SearchBean>>(getView()) {
                    @Override
                    public void onSuccess(List<SearchBean> bean) {
                        getView().getBdHotData(bean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {

                    }
                });
    }

    /**
     * Fetches the reading-duration reward configuration. It shares its result type with
     * getDurationReward but reports through showDurationRewardConfig.
     */
    public void getNewsDurationRewardConfig() {
        getModel().getNewsDurationRewardConfig()
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<NewsDurationReward>(getView()) {
                    @Override
                    public void onSuccess(NewsDurationReward bean) {
                        getView().showDurationRewardConfig(bean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {

                    }
                });
    }

    /**
     * Requests the duration reward itself, delivered as a NewsDurationReward through
     * showDurationReward.
     */
    public void getDurationReward() {
        getModel().getDurationReward()
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<NewsDurationReward>(getView()) {
                    @Override
                    public void onSuccess(NewsDurationReward bean) {
                        getView().showDurationReward(bean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {

                    }
                });
    }

    /**
     * Passes the model's Boolean answer from checkMultipleAd straight to showcheckMultipAd.
     */
    public void checkMultipAd() {
        getModel().checkMultipleAd()
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<Boolean>(getView()) {
                    @Override
                    public void onSuccess(Boolean bean) {
                        getView().showcheckMultipAd(bean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {

                    }
                });
    }
}
