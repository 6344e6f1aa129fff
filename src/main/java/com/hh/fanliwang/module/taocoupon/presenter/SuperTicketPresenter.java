/*
 * Presenter that fetches the list of tabs for a ticket screen from its model and passes it to the
 * view, closing the WaitDialog on both outcomes.
 */
package com.hh.fanliwang.module.taocoupon.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.taocoupon.contract.SuperTicketContract;
import com.hh.fanliwang.module.taocoupon.model.SuperTicketModel;
import com.hh.fanliwang.network.entity.TaoTabBean;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.List;
import java.util.Map;

public class SuperTicketPresenter extends BasePresenter<SuperTicketContract.Model, SuperTicketContract.View> {
    @Override
    protected SuperTicketContract.Model createModel() {
        return new SuperTicketModel();
    }

    public void setTabData(Map<String, String> map) {
        // map is forwarded to the model unchanged; the presenter adds no parameters of its own.
        getModel().getTabData(map).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<TaoTabBean>>(getView()) {
                    @Override
                    public void onSuccess(List<TaoTabBean> taoTabBeanList) {
                        WaitDialog.dismiss();
                        getView().showData(taoTabBeanList);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // Only network failures reach the view, through the network error view;
                        // any other failure just closes the dialog.
                        if(isNetWorkError){
                            getView().showNetworkErrorView();
                        }
                        WaitDialog.dismiss();
                    }
                });
    }
}
