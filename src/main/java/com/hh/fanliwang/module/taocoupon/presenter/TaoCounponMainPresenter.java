/*
 * Presenter for the main coupon screen. It loads the main function tabs through a cache and loads
 * the screen's background data. It also sends two requests whose results are ignored, one planting
 * a tree and one recording a guide step. The cache helper is taken in createModel and used only
 * for the tab list. Every request is composed with applySchedulersFragmentD and the presenter's
 * lifecycle provider.
 */
package com.hh.fanliwang.module.taocoupon.presenter;

import com.google.gson.reflect.TypeToken;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hazz.baselibs.utils.LogUtils;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.module.taocoupon.contract.MainTaoCounponContract;
import com.hh.fanliwang.module.taocoupon.model.TaoCounponMainModel;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.MainAmbientBean;
import com.hh.fanliwang.network.entity.MainTabBean;
import com.hh.fanliwang.utils.RxCacheUtils;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.List;

public class TaoCounponMainPresenter extends BasePresenter<MainTaoCounponContract.Model, MainTaoCounponContract.View> {

    /**
     * Assigned in createModel; getMainFunction needs it set before it runs.
     */
    private RxCacheUtils mRxCacheUtils;


    @Override
    protected MainTaoCounponContract.Model createModel() {
        mRxCacheUtils = RxCacheUtils.getInstance();
        return new TaoCounponMainModel();
    }

    public void getMainFunction() {
        // No strategy is passed here: configListCache takes only the request, the fixed key
        // FlagBean.MAIN_TAB_CACHE and the TypeToken-captured generic type, so every call uses one
        // cache key.
        mRxCacheUtils.configListCache(getModel().getMainTabData(), FlagBean.MAIN_TAB_CACHE,
                new TypeToken<BaseHttpResult<List<MainTabBean>>>() {
                }.getType())
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<MainTabBean>>(getView()) {
                    @Override
                    public void onSuccess(List<MainTabBean> mainTabBeanList) {
                        WaitDialog.dismiss();
                        getView().getTabData(mainTabBeanList);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        WaitDialog.dismiss();
                        // A network failure shows only the network error view, and any other
                        // failure only calls showError, so the two never appear together here.
                        if(isNetWorkError){
                            getView().showNetworkErrorView();
                        }else {
                            getView().showError(msg,isNetWorkError);
                        }
                    }
                });
    }

    public void plantTree() {
        // Fire-and-forget: both callbacks are empty, so the view hears nothing either way.
        getModel().plantTree().compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {

                    }
                });
    }

    public void setMainAmbientData() {
        // A debug log only; the result goes to getCouponBg, and a failure is dropped.
        LogUtils.d( "setMainAmbientData");
        getModel().getCouponBg()
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<MainAmbientBean>(getView()) {
                    @Override
                    public void onSuccess(MainAmbientBean mainAmbientBean) {
                        getView().getCouponBg(mainAmbientBean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {

                    }
                });
    }

    public void guideStep(String step) {
        // The user id is read from UserSession at call time and sent with step; the result is
        // ignored.
        getModel().guideStep(UserSession.getUserId(), step).compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {

                    }
                });
    }
}
