/*
 * Handles binding an Alipay account in three steps: request a verification code for a mobile
 * number, check the code the user entered, then bind a real name and account. The steps are
 * separate methods with no shared state. The presenter does not enforce their order; the view
 * moves on when it receives checkSuccess and then bindSuccess. WaitDialog is dismissed when the
 * check fails and on both outcomes of the bind, but not by the code request.
 */
package com.hh.fanliwang.module.mine.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hazz.baselibs.utils.ToastUtils;
import com.hh.fanliwang.module.mine.contract.BindAlipayContract;
import com.hh.fanliwang.module.mine.model.BindAlipayModel;
import com.hh.fanliwang.network.api.HttpMap;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.Map;

public class BindAlipayPresenter extends BasePresenter<BindAlipayContract.Model, BindAlipayContract.View> {

    @Override
    protected BindAlipayContract.Model createModel() {
        return new BindAlipayModel();
    }

    public void getVerificationCode(String mobile) {
        getModel().getVerificationCode(mobile)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Boolean>(getView()) {
                    // After a successful code request the view is not updated and the Boolean is
                    // not read. Only failures reach the view.
                    @Override
                    public void onSuccess(Boolean haveGet) {
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });

    }

    public void checkVerificationCode(String mobile, String verificationCode) {
        getModel().checkVerificationCode(mobile, verificationCode)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Boolean>(getView()) {
                    @Override
                    public void onSuccess(Boolean isCheck) {
                        // The Boolean is not inspected. Reaching onSuccess is enough to move the
                        // view on through checkSuccess.
                        getView().checkSuccess();
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        WaitDialog.dismiss();
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    public void bindAlipay(String realName, String alipayAccount){
        // HttpMap.setBindAlipay builds the request parameters from the name and the account.
        Map<String, String> params = HttpMap.setBindAlipay(realName, alipayAccount);
        getModel().bindAlipay(params)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Boolean>(getView()) {
                    @Override
                    public void onSuccess(Boolean bindSucceed) {
                        // On success the order is: show the toast, close the dialog, then notify
                        // the view. As in the check step, the returned Boolean is not read.
                        ToastUtils.showShort("绑定成功");
                        WaitDialog.dismiss();
                        getView().bindSuccess();
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        WaitDialog.dismiss();
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }
}
