/*
 * Presenter for the main coupon screen: each public method starts one request from
 * TaoCounponMainModelV2, applies the same lifecycle-bound scheduler transform, and hands the
 * decoded result to the matching View method. Two of the requests, the tab data and the main data,
 * first go through the shared RxCacheUtils singleton with a FlagBean cache key. The calls do not
 * depend on one another. The exception is that createModel must have run before the two cached
 * requests, because it is what sets the cache helper.
 */
package com.hh.fanliwang.module.taocoupon.presenter;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hazz.baselibs.utils.ToastUtils;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.module.taocoupon.contract.MainTaoCounponContractV2;
import com.hh.fanliwang.module.taocoupon.model.TaoCounponMainModelV2;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.MainTabBean;
import com.hh.fanliwang.network.entity.MainTaoBean;
import com.hh.fanliwang.network.entity.MineMsgNumBean;
import com.hh.fanliwang.network.entity.OpenRedPackageInfo;
import com.hh.fanliwang.network.entity.PopRedPackage;
import com.hh.fanliwang.network.entity.TimeLimitBuyInfo;
import com.hh.fanliwang.utils.RxCacheUtils;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.List;
import java.util.Map;

public class TaoCounponMainPresenterV2 extends BasePresenter<MainTaoCounponContractV2.Model, MainTaoCounponContractV2.View> {
    /**
     * Obtained in createModel rather than at construction; only getMainTabData and getData use it.
     */
    private RxCacheUtils mRxCacheUtils;

    @Override
    protected MainTaoCounponContractV2.Model createModel() {
        // getMainTabData and getData depend on this assignment having happened before they are
        // called.
        mRxCacheUtils = RxCacheUtils.getInstance();
        return new TaoCounponMainModelV2();
    }

    /**
     * 获取tab数据
     */
    public void getMainTabData() {
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseHttpResult<List<MainTabBean>> at runtime, which erasure would otherwise drop. That
        // type is given to configListCache together with the MAIN_TAB_CACHE key and the live
        // request.
        mRxCacheUtils.configListCache(getModel().getMainTabData(),
                FlagBean.MAIN_TAB_CACHE, new TypeToken<BaseHttpResult<List<MainTabBean>>>() {
                }.getType()).compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<MainTabBean>>(getView()) {
                    @Override
                    public void onSuccess(List<MainTabBean> data) {
                        // The wait dialog is dismissed in both callbacks, so it is closed
                        // whichever way the request ends.
                        WaitDialog.dismiss();
                        getView().showTabData(data);
                    }

                    @Override
                    public void onFailure(String errorMessage, boolean isNetWorkError) {
                        WaitDialog.dismiss();
                        // A network error gets only the network-error view and any other error
                        // gets only showError. getData differs: it calls showError on every
                        // failure and adds the network view.
                        if (isNetWorkError)
                            getView().showNetworkErrorView();
                        else getView().showError(errorMessage, isNetWorkError);
                    }
                });
    }


    /**
     * Fetches the pop-up red packet list, passing activity to XZBaseObserver along with the view;
     * a failure causes no call on the view.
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
     * The observer captures position and returns it with the result, so the view can tell which
     * red packet the reply belongs to; for example, position 2 comes back as
     * showOpenRedPackageInfo(info, 2).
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

    public void getData() {
        // The MAIN_TAO_JX_CACHE key is paired with MainTaoBean.class; a plain Class is enough
        // because this payload is not generic, unlike the tab list above.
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
                        // showError runs for every failure, and a network failure additionally
                        // switches to the network-error view.
                        getView().showError(errorMessage, isNetWorkError);
                        if (isNetWorkError)
                            getView().showNetworkErrorView();
                    }
                });
    }

    /**
     * Sends the given guide step together with the current UserSession user id; neither callback
     * touches the view.
     */
    public void guideStep(String step) {
        getModel().guideStep(UserSession.getUserId(), step)
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onFailure(String errorMessage, boolean isNetWorkError) {

                    }
                });
    }


    /**
     * The time-limited sale info goes straight to the view; a failure leaves the view unchanged.
     */
    public void getTimeLimitBuyInfo() {
        getModel().getTimeLimitBuyInfo().compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<TimeLimitBuyInfo>(getView()) {
                    @Override
                    public void onSuccess(TimeLimitBuyInfo result) {
                        getView().showTimeLimitBuyInfo(result);
                    }

                    @Override
                    public void onFailure(String errorMessage, boolean isNetWorkError) {

                    }
                });
    }

    /**
     * Registers a reminder with the given options. Success closes the wait dialog and shows a
     * fixed toast saying the user will be reminded five minutes before the session opens; failure
     * toasts the error message and closes the dialog.
     */
    public void getRemindMe(Map<String, String> options) {
        getModel().getRemindMe(options).compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object result) {
                        WaitDialog.dismiss();
                        ToastUtils.showShort("设置成功！开场前5分钟将会提醒您哦");
                    }

                    @Override
                    public void onFailure(String errorMessage, boolean isNetWorkError) {
                        ToastUtils.showShort(errorMessage);
                        WaitDialog.dismiss();
                    }
                });
    }

    /**
     * The observer captures bean and hands it back with the raw result, so the view can match the
     * reply to the commodity the request was made for. A failure toasts the error message and
     * closes the wait dialog.
     */
    public void getRushToBuyData(Map<String, String> options, CommodityListBean bean) {
        getModel().getRushToBuyData(options).compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object result) {
                        WaitDialog.dismiss();
                        getView().showRushToBuyData(result, bean);
                    }

                    @Override
                    public void onFailure(String errorMessage, boolean isNetWorkError) {
                        ToastUtils.showShort(errorMessage);
                        WaitDialog.dismiss();
                    }
                });
    }

    /**
     * Unread message counts go to showMineMsgNum. A failure goes only to showError, with no
     * network-error view and no WaitDialog dismissal.
     */
    public void getMineMsgNum() {
        getModel().getMineMsgNum().compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<MineMsgNumBean>(getView()) {
                    @Override
                    public void onSuccess(MineMsgNumBean result) {
                        getView().showMineMsgNum(result);
                    }

                    @Override
                    public void onFailure(String errorMessage, boolean isNetWorkError) {
                        getView().showError(errorMessage, isNetWorkError);
                    }
                });
    }
}
