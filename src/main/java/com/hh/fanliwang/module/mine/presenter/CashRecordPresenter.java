/*
 * Loads one page of withdrawal records. HttpMap.setReferenceRecordData turns the page number into
 * request parameters, and only the inner data field of the response reaches the view.
 */
package com.hh.fanliwang.module.mine.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.contract.CashRecordContract;
import com.hh.fanliwang.module.mine.model.CashRecordModel;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.entity.CrashRecordBean;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.Map;

public class CashRecordPresenter extends BasePresenter<CashRecordContract.Model, CashRecordContract.View> {
    @Override
    protected CashRecordContract.Model createModel() {
        return new CashRecordModel();
    }

    public void referenceRecordData(int page) {
        Map<String, String> params = HttpMap.setReferenceRecordData(page);
        getModel().referenceRecordData(params)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<CrashRecordBean>(getView()) {
                    @Override
                    public void onSuccess(CrashRecordBean data) {
                        // The WaitDialog is closed on both outcomes before the view is updated. On
                        // success only data.data is passed on, and the CrashRecordBean wrapper is
                        // dropped.
                        WaitDialog.dismiss();
                        getView().referenceRecordSuccess(data.data);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        WaitDialog.dismiss();
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

}
