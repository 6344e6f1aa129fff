package com.hh.fanliwang.module.mine.presenter;

import android.app.Activity;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.contract.InfoModifyContract;
import com.hh.fanliwang.module.mine.model.InfoModifyModel;
import com.hh.fanliwang.network.XZBaseObserver;

public class InfoModifyPresenter extends BasePresenter<InfoModifyContract.Model, InfoModifyContract.View> {
    @Override
    protected InfoModifyContract.Model createModel() {
        return new InfoModifyModel();
    }

    /**
     * Submits the user id, WeChat number and type in that order. The server's Boolean goes to
     * bindWechatNumResult. The activity is passed to XZBaseObserver together with the view.
     */
    public void submitWechatNum(String userId,String wechatNumber,int type, Activity activity) {
        getModel().updateWechatNum(userId,wechatNumber,type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<Boolean>(getView(), activity) {
                    @Override
                    public void onSuccess(Boolean result) {
                        getView().bindWechatNumResult(result);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                    }
                });
    }
}
