/*
 * Loads one page of message-centre entries. pageIndex is sent to the model as a decimal string, so
 * page 2 becomes "2", and the returned list is passed to view.getMsgDatas.
 */
package com.hh.fanliwang.module.mine.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.contract.MsgCenterContract;
import com.hh.fanliwang.module.mine.model.MsgCenterModel;
import com.hh.fanliwang.network.entity.mine.MsgCenterBean;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.List;

public class MsgCenterPresenter extends BasePresenter<MsgCenterContract.Model, MsgCenterContract.View> {
    @Override
    protected MsgCenterContract.Model createModel() {
        return new MsgCenterModel();
    }

    public void getMsgDatas(int pageIndex) {
        getModel().getMsgDatas(String.valueOf(pageIndex))
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<MsgCenterBean>>(getView()) {
                    @Override
                    public void onSuccess(List<MsgCenterBean> msgCenterBeans) {
                        // The WaitDialog is dismissed on both paths so it does not stay up. On a
                        // network failure, the network-error view is shown after the message.
                        WaitDialog.dismiss();
                        getView().getMsgDatas(msgCenterBeans);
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
