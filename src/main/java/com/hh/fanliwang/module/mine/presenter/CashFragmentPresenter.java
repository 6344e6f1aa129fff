/*
 * Backs a cash withdrawal fragment. It loads the withdrawal configuration, submits a normal or a
 * fast withdrawal for an amount, and reports a guide step the user has reached. The two withdrawal
 * calls build the same parameters through HttpMap.setCashParams and differ only in the model
 * endpoint they call. Both deliver an ApplyCashBean to the same applyCash callback, so the
 * callback alone does not tell the view which kind answered. Every chain uses the fragment
 * schedulers variant with the fragment's lifecycle provider.
 */
package com.hh.fanliwang.module.mine.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.contract.CashFragmentContract;
import com.hh.fanliwang.module.mine.model.CashFragmentModel;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.mine.ApplyCashBean;
import com.hh.fanliwang.network.entity.mine.CashConfigBean;
import com.kongzue.dialog.v2.WaitDialog;

public class CashFragmentPresenter extends BasePresenter<CashFragmentContract.Model, CashFragmentContract.View> {

    @Override
    protected CashFragmentContract.Model createModel() {
        return new CashFragmentModel();
    }

    public void getCashConfig() {
        getModel().getCashConfig()
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<CashConfigBean>(getView()) {
                    @Override
                    public void onSuccess(CashConfigBean bean) {
                        // The configuration load closes the WaitDialog on either outcome. The
                        // withdrawal calls below do not touch the dialog.
                        WaitDialog.dismiss();
                        getView().getCashConfig(bean);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        WaitDialog.dismiss();
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });

    }

    /**
     * cashAccount is a boxed Long passed straight to HttpMap.setCashParams. No range or null check
     * happens in this class.
     */
    public void applyCommonCash(Long cashAccount) {
        getModel().applyCommonCash(HttpMap.setCashParams(cashAccount))
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<ApplyCashBean>(getView()) {
                    @Override
                    public void onSuccess(ApplyCashBean applyCashBean) {
                        getView().applyCash(applyCashBean);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    public void applyFastCash(Long cashAccount) {
        getModel().applyFastCash(HttpMap.setCashParams(cashAccount))
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<ApplyCashBean>(getView()) {
                    @Override
                    public void onSuccess(ApplyCashBean applyCashBean) {
                        getView().applyCash(applyCashBean);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    /**
     * Reports the step for the current session user. Both callbacks are empty, so neither success
     * nor failure shows anything to the user.
     */
    public void guideStep(String step) {
        getModel().guideStep(UserSession.getUserId(), step)
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {

                    }
                });
    }
}
