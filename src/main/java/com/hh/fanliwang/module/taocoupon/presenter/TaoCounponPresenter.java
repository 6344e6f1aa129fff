/*
 * Presenter for a coupon screen whose three requests (main data, pop-up red packets, and opening a
 * red packet) are wired like the same-named methods of TaoCounponMainPresenterV2, but against
 * TaoCounponModel and TaoCounponContract.View. Each method fetches from the model, applies the
 * lifecycle-bound scheduler transform and pushes the result to the view. Only getData goes through
 * the RxCacheUtils singleton, using FlagBean.MAIN_TAO_JX_CACHE, the same key the V2 presenter
 * uses.
 */
package com.hh.fanliwang.module.taocoupon.presenter;

import android.app.Activity;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.module.taocoupon.contract.TaoCounponContract;
import com.hh.fanliwang.module.taocoupon.model.TaoCounponModel;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.entity.MainTaoBean;
import com.hh.fanliwang.network.entity.OpenRedPackageInfo;
import com.hh.fanliwang.network.entity.PopRedPackage;
import com.hh.fanliwang.utils.RxCacheUtils;

import java.util.List;
import java.util.Map;

public class TaoCounponPresenter extends BasePresenter<TaoCounponContract.Model, TaoCounponContract.View> {
    /**
     * Set in createModel, so getData relies on createModel having run first; no other method uses
     * it.
     */
    private RxCacheUtils mRxCacheUtils;

    @Override
    protected TaoCounponContract.Model createModel() {
        mRxCacheUtils = RxCacheUtils.getInstance();
        return new TaoCounponModel();
    }

    public void getData() {
        // MainTaoBean.class serves as the cache type because the payload is not generic and needs
        // no TypeToken.
        mRxCacheUtils.configCache(getModel().getMainTaoOneData(),
                FlagBean.MAIN_TAO_JX_CACHE, MainTaoBean.class)
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<MainTaoBean>(getView()) {
                    @Override
                    public void onSuccess(MainTaoBean result) {
                        getView().getData(result);
                    }

                    @Override
                    public void onFailure(String errorMessage, boolean isNetWorkError) {
                        // showError runs on every failure; a network failure also shows the
                        // network-error view.
                        getView().showError(errorMessage, isNetWorkError);
                        if (isNetWorkError)
                            getView().showNetworkErrorView();
                    }
                });
    }

    /**
     * activity is passed to XZBaseObserver together with the view; a failure produces no view
     * call.
     */
    public void getRedPackageData(Activity activity) {
        getModel().getRedPackagePopData().compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<List<PopRedPackage>>(getView(), activity) {

                    @Override
                    public void onSuccess(List<PopRedPackage> popRedPackages) {
                        getView().showRedPackageData(popRedPackages);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {

                    }
                });
    }

    /**
     * The captured position is returned alongside the result so the view can update the red packet
     * it refers to.
     */
    public void openRedPackage(Activity activity, Map<String, String> options, int position) {
        getModel().openRedPackage(options).compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<OpenRedPackageInfo>(getView(), activity) {
                    @Override
                    public void onSuccess(OpenRedPackageInfo info) {
                        getView().showOpenRedPackageInfo(info, position);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {

                    }
                });
    }
}
