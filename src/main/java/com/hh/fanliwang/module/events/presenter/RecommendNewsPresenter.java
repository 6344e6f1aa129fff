/*
 * Loads the news channel list for the recommend screen and keeps a fallback copy, in the same way
 * as MainEventPresenter.getTabContent. A good response goes to the view and is then cached as JSON
 * under the shared "channel" key. A failed response shows the cached list if there is one, and
 * only otherwise reports the error to the view.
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
import com.hh.fanliwang.module.events.contract.RecommendNewsContract;
import com.hh.fanliwang.module.events.model.RecommendNewsModel;
import com.hh.fanliwang.network.entity.EventChannelBean;

import java.util.List;

public class RecommendNewsPresenter extends BasePresenter<RecommendNewsContract.Model, RecommendNewsContract.View> {
    @Override
    protected RecommendNewsContract.Model createModel() {
        return new RecommendNewsModel();
    }

    public void getTabContent() {
        // Composes with applySchedulersActD, tied to the lifecycle provider, rather than the
        // fragment variant used in MainEventPresenter.
        getModel().getTabData()
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<EventChannelBean>>(getView()) {
                    @Override
                    public void onSuccess(List<EventChannelBean> bean) {
                        getView().showData(bean);
                        // Overwrites the same "channel" entry that MainEventPresenter reads, so
                        // the most recent success from either screen becomes the fallback.
                        SPUtils.getInstance().put("channel", JSON.toJSONString(bean));
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // The log tag is "MainEventPresenter", so filtering logcat by that tag
                        // also shows failures from this class.
                        Log.e("MainEventPresenter", "getTabContent#onFailure: " + msg +isNetWorkError);
                        String channelData = SPUtils.getInstance().getString("channel");
                        // If there is no cached text, the error goes to the view; with a cache,
                        // the stale list is shown and the error is only logged.
                        if(StringUtils.isEmpty(channelData)){
                            getView().showError(msg, isNetWorkError);

                        }else{
                            List<EventChannelBean> list = JSONArray.parseArray(channelData, EventChannelBean.class);
                            getView().showData(list);
                        }
                    }
                });
    }
}
