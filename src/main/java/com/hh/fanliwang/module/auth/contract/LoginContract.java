/*
 * MVP contract for the login screen that pairs Model requests with View callbacks: sending and
 * checking a verification code, phone and WeChat login, user info lookup and useCode. Each Model
 * method returns an RxJava Observable of BaseHttpResult, which a presenter subscribes to before
 * passing the result on to the View.
 */
package com.hh.fanliwang.module.auth.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.auth.UserBean;

import io.reactivex.Observable;

public interface LoginContract {
    interface View extends IView {
        /**
         * Unlike the other callbacks, this one gets the whole BaseHttpResult rather than the
         * unwrapped payload.
         */
        void checkResult(BaseHttpResult<Boolean> result);
        void loginResult(UserBean result);
        void userResult(UserBean result);
        void useCode(String result);
        void loginWechatResult(UserBean result);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<Boolean>> getVerificationCode(String account);

        Observable<BaseHttpResult<UserBean>> userInfo(String userId);

        Observable<BaseHttpResult<Boolean>> checkVerificationCode(String account,String verifyCode);

        Observable<BaseHttpResult<UserBean>> loginByPhone(String account, String verifycode, String deviceFeature);

        Observable<BaseHttpResult<UserBean>> loginByWechat(String nickname, String headImg, String openId, String unionId,
                                                           int sex, String deviceFeature);

        Observable<BaseHttpResult<String>> useCode(String operType, String token);
    }

}
