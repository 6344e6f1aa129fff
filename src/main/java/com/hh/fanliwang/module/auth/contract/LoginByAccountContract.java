/*
 * MVP contract for logging in with an account: the Model's login call emits a BaseHttpResult
 * wrapping a UserBean, and the View receives the unwrapped UserBean through loginResult.
 */
package com.hh.fanliwang.module.auth.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.auth.UserBean;

import io.reactivex.Observable;

public interface LoginByAccountContract {
    interface View extends IView {
        void loginResult(UserBean result);
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<UserBean>> login(String account, String verifycode, String deviceFeature);
    }

}
