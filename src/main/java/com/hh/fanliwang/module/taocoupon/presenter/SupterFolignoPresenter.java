/*
 * Presenter that loads one page of Foligno items of a given type through FolignoModel and passes
 * the list to the view, dismissing the WaitDialog whatever the outcome.
 */
package com.hh.fanliwang.module.taocoupon.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.taocoupon.contract.SupterFolignoContract;
import com.hh.fanliwang.module.taocoupon.model.FolignoModel;
import com.hh.fanliwang.network.entity.MainFolignoData;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.List;

public class SupterFolignoPresenter extends BasePresenter<SupterFolignoContract.Model, SupterFolignoContract.View> {
    @Override
    protected SupterFolignoContract.Model createModel() {
        return new FolignoModel();
    }

    /**
     * page and type go straight to the model; no paging state is kept in this presenter, so the
     * caller tracks which page to ask for.
     */
    public void getSuperFolignoData(int page, String type) {
        getModel().getFoligno(page, type).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<MainFolignoData.FolignoBean>>(getView()) {
                    @Override
                    public void onSuccess(List<MainFolignoData.FolignoBean> folignoData) {
                        WaitDialog.dismiss();
                        getView().getFoligno(folignoData);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // Every failure is toasted with the server message through the utilcode
                        // ToastUtils; a network failure also shows the network error view.
                        ToastUtils.showShort(msg);
                        WaitDialog.dismiss();
                        if(isNetWorkError){
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }
}
