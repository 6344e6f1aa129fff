/*
 * Loads one page of account details, builds the request parameters from the page number with
 * HttpMap.setAccountDetailsParams, and passes the bean's data field to view.getAccountDetails.
 */
package com.hh.fanliwang.module.mine.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.contract.IncomenPayContract;
import com.hh.fanliwang.module.mine.model.IncomenPayModel;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.entity.GoldCoinRecordDataBean;
import com.kongzue.dialog.v2.WaitDialog;

public class IncomentPayPresenter extends BasePresenter<IncomenPayContract.Model, IncomenPayContract.View> {

    @Override
    protected IncomenPayContract.Model createModel() {
        return new IncomenPayModel();
    }

    public void getAccountDetails(int page) {
        getModel().getAccountDetails(HttpMap.setAccountDetailsParams(page))
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<GoldCoinRecordDataBean>(getView()) {

                    @Override
                    public void onSuccess(GoldCoinRecordDataBean goldCoinRecordDataBean) {
                        // The WaitDialog is dismissed first on both success and failure, before
                        // the view is touched, so it does not stay up once the request has ended.
                        WaitDialog.dismiss();
                        getView().getAccountDetails(goldCoinRecordDataBean.data);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        WaitDialog.dismiss();
                        getView().showError(msg, isNetworkError);
                    }
                });
    }
}
