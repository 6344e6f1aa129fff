/*
 * Presenter for a share screen. setShareData loads share content for the view, and doTask reports
 * a completed task and hands the returned task info to the view as the share result. Share loading
 * dismisses the WaitDialog on both outcomes and shows the network error view only for network
 * failures.
 */
package com.hh.fanliwang.module.taocoupon.presenter;

import android.app.Activity;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.taocoupon.contract.ShareContract;
import com.hh.fanliwang.module.taocoupon.model.ShareModel;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.entity.TaoShareBean;
import com.hh.fanliwang.network.entity.money.DailyTaskInfo;
import com.kongzue.dialog.v2.WaitDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class SharePresenter extends BasePresenter<ShareContract.Model,ShareContract.View> {
    @Override
    protected ShareContract.Model createModel() {
        return new ShareModel();
    }

    public void setShareData(Map<String, String> map) {
        getModel().getShareData(map).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<TaoShareBean>(getView()) {
                    @Override
                    public void onSuccess(TaoShareBean taoShareBean) {
                        WaitDialog.dismiss();
                        getView().showData(taoShareBean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        WaitDialog.dismiss();
                        // A failure that is not a network error closes the dialog but gives the
                        // view neither data nor an error message.
                        if(isNetWorkError){
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    public void doTask(Activity cx , Map<String, Object> map) {
        // The only request here that passes an explicit ActivityEvent.DESTROY to the scheduler
        // transformer. cx goes to the observer, and failures are dropped without calling the view.
        getModel().doTask(map).compose(RxSchedulers.applySchedulers(getLifecycleProvider(), ActivityEvent.DESTROY))
                .subscribe(new XZBaseObserver<DailyTaskInfo>(getView(),cx){
                    @Override
                    public void onSuccess(DailyTaskInfo obj) {
                        getView().showShareResult(obj);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {

                    }
                });
    }
}
