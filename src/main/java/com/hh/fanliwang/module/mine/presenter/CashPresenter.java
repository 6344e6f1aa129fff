/*
 * Loads the account information for a cash screen in one request through the CashModel from
 * createModel, and gives it to the view.
 */
package com.hh.fanliwang.module.mine.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.contract.CashContract;
import com.hh.fanliwang.module.mine.model.CashModel;
import com.hh.fanliwang.network.entity.mine.AccountInfoBean;

public class CashPresenter extends BasePresenter<CashContract.Model, CashContract.View> {

    @Override
    protected CashContract.Model createModel() {
        return new CashModel();
    }

    public void getAccountInfo() {
        getModel().getAccountInfo()
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<AccountInfoBean>(getView()) {
                    @Override
                    public void onSuccess(AccountInfoBean bean) {
                        getView().getAccountInfo(bean);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        // Here the network error view is shown before showError, the reverse of
                        // the order used in the order and article presenters. A server error runs
                        // only showError.
                        if (isNetWorkError) {
                            getView().showNetworkErrorView();
                        }
                        getView().showError(errorMsg, isNetWorkError);

                    }
                });
    }
}
