/*
 * Loads the time tabs for the given request options from TimeTabModel and passes the list to the
 * view. Unlike the coupon presenters, it uses applySchedulers rather than applySchedulersFragmentD
 * and keeps no cache.
 */
package com.hh.fanliwang.module.taocoupon.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.taocoupon.contract.TimeTabContract;
import com.hh.fanliwang.module.taocoupon.model.TimeTabModel;
import com.hh.fanliwang.network.entity.TimeTabBean;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.List;
import java.util.Map;

public class TimeTabPresenter extends BasePresenter<TimeTabContract.Model, TimeTabContract.View>{

    @Override
    protected TimeTabContract.Model createModel() {
        return new TimeTabModel();
    }

    /**
     * Both callbacks dismiss the WaitDialog. On failure the view shows the network-error view only
     * for a network error; any other error leads to no view call.
     */
    public void setTabTimeData(Map<String, String> options){
        getModel().getTabTimeData(options).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<TimeTabBean>>(getView()) {
                    @Override
                    public void onSuccess(List<TimeTabBean> result) {
                        WaitDialog.dismiss();
                        getView().showTimeTabData(result);
                    }

                    @Override
                    public void onFailure(String errorMessage, boolean isNetWorkError) {
                        if (isNetWorkError)
                            getView().showNetworkErrorView();
                        WaitDialog.dismiss();
                    }
                });
    }
}
