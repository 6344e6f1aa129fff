/*
 * Backs a settings screen: logout and user info lookup by token, a WeChat number update, and
 * tbLogin and tbLogout, each with its own view callback.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.bean.User;
import com.hh.fanliwang.network.entity.auth.UserBean;
import com.hh.fanliwang.network.entity.mine.UserInfo;

import io.reactivex.Observable;

import java.util.Map;

public interface SettingContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<UserInfo>> logout(String token);

        Observable<BaseHttpResult<UserBean>> userInfo(String token);

        /**
         * Takes only the number, with no token or user id, and its User result reaches the view
         * through updateWechatResult.
         */
        Observable<BaseHttpResult<User>> updateWechatNumber(String wechatNum);

        Observable<BaseHttpResult<Boolean>> tbLogin(Map<String,String> map);

        /**
         * tbLogin takes a parameter map, but tbLogout takes only the user id.
         */
        Observable<BaseHttpResult<Boolean>> tbLogout(String userId);

    }

    interface View extends IView {

        /**
         * Like userResult, it takes the whole BaseHttpResult rather than the inner UserInfo.
         */
        void logoutResult(BaseHttpResult<UserInfo> result);

        void userResult(BaseHttpResult<UserBean> result);

        void updateWechatResult(User user);

        /**
         * Primitive boolean parameters here mean a null Boolean from tbLogin or tbLogout must
         * become true or false before the call.
         */
        void getTbLoginData(boolean tbLoginData);

        void getTbLogoutData(boolean logoutData);
    }

}
