/*
 * MVP contract for registration: the Model requests and checks a verification code for an account,
 * and the View gets only a boolean outcome through checkResult.
 */
package com.hh.fanliwang.module.auth.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public interface RegistContract {
    interface View extends IView {
        void checkResult(boolean success);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<Boolean>> getVerificationCode(String account);

        Observable<BaseHttpResult<Boolean>> checkVerificationCode(String account, String verifyCode);
    }

}
