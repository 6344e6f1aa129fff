/*
 * Fetches a list of order details for a balance screen and passes it to the view. On failure it
 * shows an error message and, for network failures, also a dedicated error view. The caller builds
 * the whole parameter map, so paging and filtering are decided outside this class.
 */
package com.hh.fanliwang.module.mine.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.contract.BalanceOrderContract;
import com.hh.fanliwang.module.mine.model.BalanceOrderModel;
import com.hh.fanliwang.network.entity.mine.OrderDetailBean;

import java.util.List;
import java.util.Map;

public class BalanceOrderPresenter extends BasePresenter<BalanceOrderContract.Model, BalanceOrderContract.View> {

    @Override
    protected BalanceOrderContract.Model createModel() {
        return new BalanceOrderModel();
    }

    /**
     * Despite its name, this method loads data. params go to the model unchanged, and the
     * resulting list is handed to showOrderData.
     */
    public void setOrderData(Map<String, String> params) {
        getModel().getOrderData(params)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<OrderDetailBean>>(getView()) {
                    @Override
                    public void onSuccess(List<OrderDetailBean> orderList) {
                        getView().showOrderData(orderList);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showError(errorMsg, isNetWorkError);
                        // On a network failure both calls run: showError first, then the network
                        // error view.
                        if (isNetWorkError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });

    }
}
