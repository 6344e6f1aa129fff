/*
 * Fetches sharing information for a web page screen and hands it to the view. It makes a single
 * request and keeps no state.
 */
package com.hh.fanliwang.module.mine.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.contract.CommWebContract;
import com.hh.fanliwang.module.mine.model.CommWebModel;
import com.hh.fanliwang.network.entity.commodity.SchoolShareBean;

public class CommWebPresenter extends BasePresenter<CommWebContract.Model ,CommWebContract.View> {




    @Override
    protected CommWebContract.Model createModel() {
        return new CommWebModel();
    }

    /**
     * The method calls getCommSchoolShareInfo and delivers a SchoolShareBean to
     * showSchoolShareInfo. Failures go only to showError; no separate network error view is shown.
     */
    public void getCommShareBean() {
        getModel().getCommSchoolShareInfo()
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<SchoolShareBean>(getView()) {
                    @Override
                    public void onSuccess(SchoolShareBean bean) {
                        getView().showSchoolShareInfo(bean);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

}
