/*
 * Asks the model's goWhereLent about the given id and hands the returned GoWhereLentBean to the
 * view method of the same name. The activity goes to XZBaseObserver along with the view.
 */
package com.hh.fanliwang.module.mine.presenter;

import android.app.Activity;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.contract.MdAdActivityContract;
import com.hh.fanliwang.module.mine.model.MdAdActivityModel;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.entity.GoWhereLentBean;

public class MdAdActivityPresenter extends BasePresenter<MdAdActivityContract.Model, MdAdActivityContract.View> {
    @Override
    protected MdAdActivityContract.Model createModel() {
        return new MdAdActivityModel();
    }

    public void goWhereLent(String id, Activity activity) {
        getModel().goWhereLent(id)
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(new XZBaseObserver<GoWhereLentBean>(getView(), activity) {
                @Override
                public void onSuccess(GoWhereLentBean bytes) {
                    // The base observer's onSuccess runs first, so whatever it does with the
                    // result happens before the view sees the bean.
                    super.onSuccess(bytes);
                    getView().goWhereLent(bytes);
                }

                @Override
                public void onFailure(String msg, boolean isNetworkError) {

                }
            });
    }
}
