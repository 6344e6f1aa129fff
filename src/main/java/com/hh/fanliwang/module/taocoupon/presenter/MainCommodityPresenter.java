/*
 * Presenter for a commodity list screen that loads a commodity page through an optional cache and
 * forwards rush-to-buy and remind-me results to the view. The cache helper is taken in createModel
 * and used only by setCommodityList. There the model's request is wrapped with a strategy chosen
 * by cacheType and a key built from subId. Every callback in the three requests dismisses the
 * global WaitDialog, so a dialog shown before a request is closed on either outcome.
 */
package com.hh.fanliwang.module.taocoupon.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hazz.baselibs.utils.ToastUtils;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.module.taocoupon.contract.MainCommodityContract;
import com.hh.fanliwang.module.taocoupon.model.MainCommodityModel;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.MainTaoOneCommodityBean;
import com.hh.fanliwang.rxcache.stategy.CacheStrategy;
import com.hh.fanliwang.rxcache.stategy.IStrategy;
import com.hh.fanliwang.utils.RxCacheUtils;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.Map;

public class MainCommodityPresenter extends BasePresenter<MainCommodityContract.Model, MainCommodityContract.View> {

    /**
     * Shared RxCacheUtils instance, assigned in createModel, so it is null until createModel has
     * run.
     */
    private RxCacheUtils mRxCacheUtils;

    @Override
    protected MainCommodityContract.Model createModel() {
        mRxCacheUtils = RxCacheUtils.getInstance();
        return new MainCommodityModel();
    }

    /**
     * cacheType 1 selects CacheStrategy.firstRemote; any other value, such as 0 or 2, keeps
     * CacheStrategy.none.
     */
    public void setCommodityList(Map<String, String> map, String subId, int cacheType) {
        IStrategy strategy = CacheStrategy.none();
        if (cacheType == 1) {
            strategy = CacheStrategy.firstRemote();
        }
        // The key is FlagBean.MAIN_TAO_JX_COMMODITY_CACHE formatted with subId, so each subId has
        // its own cache entry; the Class argument names the single-bean type the body is read as.
        mRxCacheUtils.configCacheStrategy(getModel().getCommodityData(map),
                String.format(FlagBean.MAIN_TAO_JX_COMMODITY_CACHE, subId),
                MainTaoOneCommodityBean.class, strategy)
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<MainTaoOneCommodityBean>(getView()) {
                    @Override
                    public void onSuccess(MainTaoOneCommodityBean mainCommodityData) {
                        WaitDialog.dismiss();
                        getView().showCommodityData(mainCommodityData);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        WaitDialog.dismiss();
                        getView().showError(msg, isNetWorkError);
                        // showError is called for every failure; a network failure also shows the
                        // network error view.
                        if (isNetWorkError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    /**
     * clb is not passed to the model; it is handed back unchanged with the response, so the view
     * knows which item the result belongs to.
     */
    public void getRushToBuyData(Map<String, String> map, CommodityListBean clb) {
        getModel().getRushToBuyData(map).compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {
                        WaitDialog.dismiss();
                        getView().getRushToBuyData(o, clb);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // A failure of either action request is reported only as a toast of the
                        // server message; the view is not called.
                        ToastUtils.showShort(msg);
                        WaitDialog.dismiss();
                    }
                });
    }

    public void getRemindMe(Map<String, String> map) {
        getModel().getRemindMe(map).compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {
                        WaitDialog.dismiss();
                        getView().getRemindMe(o);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        ToastUtils.showShort(msg);
                        WaitDialog.dismiss();
                    }
                });
    }
}
