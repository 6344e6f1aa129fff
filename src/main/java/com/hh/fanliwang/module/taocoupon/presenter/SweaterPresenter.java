/*
 * Presenter for a commodity list screen with banners. Through SweaterModel it loads banners,
 * commodity lists with or without a cache, and one bound commodity. The cache helper is taken in
 * createModel and used only by the four-argument setCommdodityList, which wraps the same model
 * request as the two-argument version. Both list paths report failures to the view with showError
 * and add the network error view for network failures, while the bind request only closes the
 * WaitDialog.
 */
package com.hh.fanliwang.module.taocoupon.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.module.taocoupon.contract.SweaterContract;
import com.hh.fanliwang.module.taocoupon.model.SweaterModel;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.rxcache.stategy.CacheStrategy;
import com.hh.fanliwang.rxcache.stategy.IStrategy;
import com.hh.fanliwang.utils.RxCacheUtils;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.List;
import java.util.Map;

public class SweaterPresenter extends BasePresenter<SweaterContract.Model, SweaterContract.View> {

    /**
     * Assigned in createModel; the cached list request depends on it being set.
     */
    private RxCacheUtils mRxCacheUtils;

    @Override
    protected SweaterContract.Model createModel() {
        mRxCacheUtils = RxCacheUtils.getInstance();
        return new SweaterModel();
    }

    /**
     * Leaves the WaitDialog alone; a failure is shown only as a toast of the server message.
     */
    public void setBannerData(Map<String, String> map) {
        getModel().getBannerData(map).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<BannerBean>>(getView()) {
                    @Override
                    public void onSuccess(List<BannerBean> bannerData) {
                        getView().showBannerData(bannerData);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Uncached list load: type and map go straight to the model.
     */
    public void setCommdodityList(String type,Map<String, String> map) {
        getModel().getCommodityData(type,map)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<CommodityListBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CommodityListBean> commodityList) {
                        WaitDialog.dismiss();
                        getView().showCommodityData(commodityList);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        WaitDialog.dismiss();
                        getView().showError(msg,isNetWorkError);
                        if (isNetWorkError){
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    public void setCommdodityList(String subId, int cacheType, String type, Map<String, String> map) {
        // cacheType 1 chooses firstRemote; every other value, for example 0, turns caching off
        // with CacheStrategy.none.
        IStrategy strategy = CacheStrategy.none();
        if (cacheType == 1) {
            strategy = CacheStrategy.firstRemote();
        }
        // The key formats FlagBean.MAIN_TAO_JX_COMMODITY_CACHE with subId, the same key format
        // MainCommodityPresenter uses, so entries are told apart only by subId. The anonymous
        // TypeToken subclass keeps the full generic type BaseHttpResult<List<CommodityListBean>>
        // at run time, which a plain Class object would lose to erasure.
        mRxCacheUtils.configListCacheStrategy(getModel().getCommodityData(type,map),
                String.format(FlagBean.MAIN_TAO_JX_COMMODITY_CACHE,subId),
                new TypeToken<BaseHttpResult<List<CommodityListBean>>>() {
                }.getType(), strategy)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<CommodityListBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CommodityListBean> mainCommodityData) {
                        WaitDialog.dismiss();
                        getView().showCommodityData(mainCommodityData);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        WaitDialog.dismiss();
                        getView().showError(msg,isNetWorkError);
                        if (isNetWorkError){
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    /**
     * Delivers a single CommodityListBean; a failure just closes the dialog with no message.
     */
    public void setBindData(Map<String, String> map) {
        getModel().getBindData(map).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<CommodityListBean>(getView()) {
                    @Override
                    public void onSuccess(CommodityListBean commodityListBean) {
                        WaitDialog.dismiss();
                        getView().showBindData(commodityListBean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        WaitDialog.dismiss();
                    }
                });
    }
}
