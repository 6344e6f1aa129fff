/*
 * Serves the settings contract: logout by token, tbLogin with a parameter map, tbLogout by user
 * id, refreshing user info, and updating the WeChat number. Every method forwards to the main HTTP
 * service without keeping state.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.bean.User;
import com.hh.fanliwang.module.mine.contract.SettingContract;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.auth.UserBean;
import com.hh.fanliwang.network.entity.mine.UserInfo;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.Map;

public class SettingModel extends BaseModel implements SettingContract.Model {

    @Override
    public Observable<BaseHttpResult<UserInfo>> logout(String token) {
        return RetrofitUtils.getHttpService().logout(token);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> tbLogin(Map<String, String> params) {
        return RetrofitUtils.getHttpService().tbLogin(params);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> tbLogout(String userId) {
        return RetrofitUtils.getHttpService().tbLogout(userId);
    }

    @Override
    public Observable<BaseHttpResult<UserBean>> userInfo(String token) {
        return RetrofitUtils.getHttpService().getUserInfo(token);
    }

    @Override
    public Observable<BaseHttpResult<User>> updateWechatNumber(String wxNum) {
        // Unlike the other methods, the token comes from UserSession.getToken() rather than a
        // parameter, so the session must already hold a token; the four profile fields go out as
        // empty strings and wxNum fills the last slot.
        return RetrofitUtils.getHttpService().modifyUserInfo(UserSession.getToken(),"","","","",wxNum);
    }
}
