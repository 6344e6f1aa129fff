/*
 * Presenter behind a version check: createModel supplies an AboutModel, and checkVersion sends one
 * update query through it and hands the result to the view.
 */
package com.hh.fanliwang.module.mine.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.contract.AboutContract;
import com.hh.fanliwang.module.mine.model.AboutModel;
import com.hh.fanliwang.network.entity.UpdateBean;

public class AboutPresenter extends BasePresenter<AboutContract.Model, AboutContract.View> {

    @Override
    protected AboutContract.Model createModel() {
        return new AboutModel();
    }

    public void checkVersion(String version) {
        // The first argument is always the fixed string "0", and only the version changes per
        // call. On success the UpdateBean is passed on unchanged; on failure the message and
        // network flag go to showError.
        getModel().checkVersion("0",version)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<UpdateBean>(getView()) {
                    @Override
                    public void onSuccess(UpdateBean bean) {
                        getView().checkVersionResult(bean);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }
}
