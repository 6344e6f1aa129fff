/*
 * Drives the community content screen for CommContentContract.View. Each public method asks the
 * model from createModel for one request, composes a lifecycle-bound transformer from RxSchedulers
 * and subscribes, mostly with a BaseObserver built with the view. getContent and getAllContent
 * share one result path into showContent. The results of clickCommunity, updateShareCount,
 * getCommshareCoin and setClickData never reach the view. Values only the view needs, such as
 * position or imageUrl, stay in the observer and are handed back on success.
 */
package com.hh.fanliwang.module.community.content;

import com.blankj.utilcode.util.ToastUtils;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.commodity.CommContentData;
import com.hh.fanliwang.network.entity.commodity.CommInfoData;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.List;
import java.util.Map;

public class CommContentPresenter extends BasePresenter<CommContentContract.Model, CommContentContract.View> {
    @Override
    protected CommContentContract.Model createModel() {
        return new CommContentModel();
    }

    /**
     * contentId and lastAId are forwarded unchanged. On failure showError always runs, and
     * showNetworkErrorView follows only when isNetError is true.
     */
    public void getContent(int contentId, int lastAId) {
        getModel().getContent(contentId, lastAId).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<CommContentData>(getView()) {
                    @Override
                    public void onSuccess(CommContentData commContentData) {
                        getView().showContent(commContentData);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                        if (isNetError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    /**
     * Handles results the same way as getContent but asks for several ids at once. Both end in
     * showContent, so the view cannot tell which request produced the data.
     */
    public void getAllContent(Integer[] ids, int lastAId) {
        getModel().getAllContent(ids, lastAId).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<CommContentData>(getView()) {
                    @Override
                    public void onSuccess(CommContentData commContentData) {
                        getView().showContent(commContentData);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                        if (isNetError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    /**
     * The map goes unchanged to the bind request. WaitDialog is dismissed on success and failure
     * alike, so a dialog opened before the call always closes.
     */
    public void setDetailData(Map<String, String> map) {
        getModel().getBindData(map)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<CommodityListBean>(getView()) {
                    @Override
                    public void onSuccess(CommodityListBean commodityListBean) {
                        WaitDialog.dismiss();
                        getView().showBindData(commodityListBean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // This fixed toast is shown for every failure, and msg and isNetWorkError
                        // are not read.
                        ToastUtils.showShort("此商品已下架");
                        WaitDialog.dismiss();
                    }
                });
    }

    /**
     * Unlike the other methods, this one subscribes with two lambdas instead of a BaseObserver, so
     * the view is not handed to any observer.
     */
    public void setClickData(Map<String, String> map) {
        // The result is ignored, and an error is consumed here rather than passed to the view.
        getModel().getClickData(map).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(result -> {
        }, throwable -> {
        });
    }

    /**
     * The Boolean result and any failure are both discarded, and the view receives no call.
     */
    public void clickCommunity(int type, String contentId, String userId) {
        getModel().clickCommunity(type, contentId, userId).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Boolean>(getView()) {
                    @Override
                    public void onSuccess(Boolean b) {

                    }

                    @Override
                    public void onFailure(String s, boolean b) {

                    }
                });
    }

    /**
     * Neither the Object result nor a failure reaches the view.
     */
    public void updateShareCount(int id) {
        getModel().updateShareCount(id).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onFailure(String s, boolean b) {

                    }
                });
    }

    public void getCommInfoData(int type, int page) {
        // Page size is fixed at 10, so getCommInfoData(2, 5) requests type 2, page 5, size 10.
        // Errors go to showError without the network error view.
        getModel().getCommInfoData(type, page, 10)
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<CommInfoData>(getView()) {
                    @Override
                    public void onSuccess(CommInfoData commInfoData) {
                        getView().showInfoData(commInfoData);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                    }
                });
    }

    /**
     * bannerType is sent as bannerId, and failures make no view call.
     */
    public void getCommBanner(int bannerType) {
        getModel().getBannerData(bannerType).compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<BannerBean>>(getView()){
                    @Override
                    public void onSuccess(List<BannerBean> bannerBeans) {
                        getView().showBannerData(bannerBeans);
                    }

                    @Override
                    public void onFailure(String s, boolean b) {

                    }
                });
    }

    /**
     * position is not sent to the server. The observer keeps it and passes it back, so
     * getTaokouling(1, 42L, url, 3) ends in showTaokouling(s, 3).
     */
    public void getTaokouling(int type, long id, String beforeUrl, int position) {
        getModel().getTaokouling(type, id, beforeUrl).compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<String>(getView()) {
                    @Override
                    public void onSuccess(String s) {
                        getView().showTaokouling(s, position);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                    }
                });
    }

    /**
     * The Boolean result and any failure are both discarded.
     */
    public void getCommshareCoin(int id) {
        getModel().getCommshareCoin(id).compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<Boolean>(getView()){
                    @Override
                    public void onSuccess(Boolean b) {

                    }

                    @Override
                    public void onFailure(String s, boolean b) {

                    }
                });
    }

    public void shareByLockFans(String imageUrl, boolean shareReward, int id) {
        // The request always sends UserSession.getUserId() and true. imageUrl, shareReward and id
        // stay local and are echoed to the view with the server message. Failures produce no
        // callback.
        getModel().shareByLockFans(UserSession.getUserId(), true).compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<String>(getView()){
                    @Override
                    public void onSuccess(String msg) {
                        // msg is the String payload of the successful result.
                        getView().shareLockFansResult(msg, imageUrl, shareReward, id);
                    }

                    @Override
                    public void onFailure(String s, boolean b) {

                    }
                });
    }
}
