/*
 * Loads pages of course info for the promotion tutorial list. It always calls the model with 3 as
 * the first argument and 10 as the last, with the caller's index between them, and passes the
 * CommInfoData to showInfoData.
 */
package com.hh.fanliwang.module.mine.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.contract.PromotionCourseContract;
import com.hh.fanliwang.module.mine.model.PromotionCourseModel;
import com.hh.fanliwang.network.entity.commodity.CommInfoData;
import com.kongzue.dialog.v2.WaitDialog;

/**
 * 推广教程
 */
public class PromotionCoursePresenter extends BasePresenter<PromotionCourseContract.Model, PromotionCourseContract.View> {
    @Override
    protected PromotionCourseContract.Model createModel() {
        return new PromotionCourseModel();
    }

    public void getCommInfoData(int index) {
        getModel().getCommInfoData(3, index, 10)
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<CommInfoData>(getView()) {
                    @Override
                    public void onSuccess(CommInfoData commInfoData) {
                        // The WaitDialog is dismissed on both paths before the view reacts.
                        // Network failures also switch to the network-error view after the message
                        // is shown.
                        WaitDialog.dismiss();
                        getView().showInfoData(commInfoData);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        WaitDialog.dismiss();
                        getView().showError(msg, isNetworkError);
                        if (isNetworkError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }
}
