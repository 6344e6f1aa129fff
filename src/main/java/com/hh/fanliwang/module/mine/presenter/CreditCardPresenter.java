/*
 * Lists credit card orders page by page and deletes a single order, both through the
 * CreditCardModel from createModel. Unlike the other presenters here, it observes with
 * XZBaseObserver, which takes the calling Activity as well as the view. The delete call carries
 * the list position through the request, so the answer can be tied back to one row.
 */
package com.hh.fanliwang.module.mine.presenter;

import android.app.Activity;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.contract.CreditCardContract;
import com.hh.fanliwang.module.mine.model.CreditCardModel;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.entity.mine.CreditCardOrderInfo;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 信用卡款项
 */

public class CreditCardPresenter extends BasePresenter<CreditCardContract.Model, CreditCardContract.View> {

    @Override
    protected CreditCardContract.Model createModel() {
        return new CreditCardModel();
    }

    /**
     * orderStatus and pageNo arrive as strings and go into the map unchanged. pageSize is always
     * the shared HttpMap.PAGE_SIZE, so every caller gets pages of the same size.
     */
    public void getBankOrderList(Activity activity, String orderStatus, String pageNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderStatus", orderStatus);
        params.put("pageNo", pageNo);
        params.put("pageSize", HttpMap.PAGE_SIZE);
        getModel().getBankOrderList(params)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<List<CreditCardOrderInfo>>(getView(), activity) {
                    @Override
                    public void onSuccess(List<CreditCardOrderInfo> list) {
                        getView().showOrderData(list);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    public void deleteOrderById(Activity activity, String businessId, int businessType, final int position) {
        // The wait dialog is shown on the given activity before the request is built and sent.
        WaitDialog.show(activity, "删除中...");
        // The map has Object values because businessType is an int, unlike the String map used for
        // the list request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("businessId", businessId);
        params.put("businessType", businessType);
        getModel().deleteOrder(params)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<Boolean>(getView(), activity) {
                    @Override
                    public void onSuccess(Boolean deleted) {
                        // The server's Boolean is passed on with the captured position, so the
                        // view decides whether to remove that row.
                        getView().isDelete(deleted, position);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }
}
