/*
 * Loads the community screen's data for CommV2Contract.View. Each public method asks the model
 * from createModel for one resource, composes a lifecycle-bound scheduler transformer from
 * RxSchedulers, and subscribes a BaseObserver built with the view, whose onSuccess hands the
 * payload to a matching view method. getTabData and setDetailData use applySchedulers and the
 * others use applySchedulersFragmentD. Failure handling differs per method: some report through
 * showError, setDetailData shows a toast, and notices, banners, hot articles and share counts stay
 * silent.
 */
package com.hh.fanliwang.module.community;

import com.blankj.utilcode.util.ToastUtils;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.commodity.CommInfoData;
import com.hh.fanliwang.network.entity.commodity.CommNotice;
import com.hh.fanliwang.network.entity.commodity.CommTabInfo;
import com.hh.fanliwang.network.entity.commodity.HotArticleInfo;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.List;
import java.util.Map;

public class CommunityV2Presenter extends BasePresenter<CommV2Contract.Model, CommV2Contract.View> {
    @Override
    protected CommV2Contract.Model createModel() {
        return new CommunityV2Model();
    }

    /**
     * A failed notice request makes no view call, so no error is shown.
     */
    public void getCommNotices() {
        getModel().getCommNotices().compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<CommNotice>>(getView()) {
                    @Override
                    public void onSuccess(List<CommNotice> commNotices) {
                        getView().showCommNotices(commNotices);
                    }

                    @Override
                    public void onFailure(String s, boolean b) {
                    }
                });
    }

    public void getTabData() {
        // lastTime is fixed at 0L, so every call sends the same request, and a successful response
        // is not passed to the view.
        getModel().getTabData(0L).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<CommTabInfo>>(getView()) {
                    @Override
                    public void onSuccess(List<CommTabInfo> commTabInfos) {
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // The message is always shown. isNetError marks a network error, and only
                        // then is the network error view shown as well.
                        getView().showError(msg, isNetError);
                        if (isNetError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    /**
     * bannerType is sent as the model's bannerId, and failures produce no view call.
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

    public void getCommInfoData(int type, int page) {
        // Page size is fixed at 10 and only type and page vary, so getCommInfoData(1, 2) requests
        // type 1, page 2, size 10.
        getModel().getCommInfoData(type, page, 10)
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<CommInfoData>(getView()) {
                    @Override
                    public void onSuccess(CommInfoData commInfoData) {
                        getView().showInfoData(commInfoData);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Errors reach showError, but unlike getTabData the network error view is
                        // not shown.
                        getView().showError(msg, isNetError);
                    }
                });
    }

    /**
     * Failures here are ignored and the view gets no call.
     */
    public void getHotArticleInfo() {
        getModel().getHotArticleInfo().compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<HotArticleInfo>(getView()) {
                    @Override
                    public void onSuccess(HotArticleInfo hotArticleInfo) {
                        getView().showHotArticleInfo(hotArticleInfo);
                    }

                    @Override
                    public void onFailure(String s, boolean b) {

                    }
                });
    }


    /**
     * The map is passed unchanged to the bind request. WaitDialog is dismissed on both success and
     * failure, so a wait dialog opened by the caller closes either way.
     */
    public void setDetailData(Map<String, String> map) {
        getModel().getBindData(map)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<CommodityListBean>(getView()) {
                    @Override
                    public void onSuccess(CommodityListBean commodityListBean) {
                        // The dialog is dismissed before showBindData runs, so it is gone before
                        // the view acts on the result.
                        WaitDialog.dismiss();
                        getView().showBindData(commodityListBean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // The same fixed toast text is shown for every failure, and msg and
                        // isNetWorkError are not used.
                        ToastUtils.showShort("此商品已下架");
                        WaitDialog.dismiss();
                    }
                });
    }

    /**
     * position is not sent to the server. The observer captures it and returns it with the result
     * so showTaokouling can tell which item asked; a call with position 4 ends in
     * showTaokouling(s, 4).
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
     * The Integer from the server goes straight to the view's updateGoodsShareCount, and failures
     * are silent.
     */
    public void updateGoodsShareCount(String id){
        getModel().updateGoodsShareCount(id).compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<Integer>(getView()) {
                    @Override
                    public void onSuccess(Integer result) {
                        getView().updateGoodsShareCount(result);
                    }

                    @Override
                    public void onFailure(String s, boolean b) {

                    }
                });
    }
}
