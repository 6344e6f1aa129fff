/*
 * Supplies the login screen's network calls: each method hands its arguments to the shared HTTP
 * service and returns the resulting Observable unsubscribed. Threading and subscription are left
 * to the caller, LoginPresenter.
 */
package com.hh.fanliwang.module.auth;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.auth.contract.LoginContract;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.entity.auth.UserBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

public class LoginModel extends BaseModel implements LoginContract.Model {
    @Override
    public Observable<BaseHttpResult<Boolean>> getVerificationCode(String phone) {
        return RetrofitUtils.getHttpService().getVerificationCode(phone);
    }

    @Override
    public Observable<BaseHttpResult<UserBean>> loginByPhone(String phone, String code, String imei) {
        return RetrofitUtils.getHttpService().loginByPhone(phone, code, imei);
    }

    @Override
    public Observable<BaseHttpResult<UserBean>> loginByWechat(String openid, String unionid, String nickname, String headimgurl, int sex, String city) {
        // The request map is built by HttpMap.wxLoginParams from openid, unionid, nickname,
        // headimgurl and sex, with null for its last three parameters.
        return RetrofitUtils.getHttpService().loginByWechat(HttpMap.wxLoginParams(openid, unionid, nickname, headimgurl, sex, null, null, null));
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> checkVerificationCode(String phone, String code){
        return RetrofitUtils.getHttpService().checkVerificationCode(phone,code);
    }

    @Override
    public Observable<BaseHttpResult<UserBean>> userInfo(String uid){
        return RetrofitUtils.getHttpService().getUserInfo(uid);
    }

    @Override
    public Observable<BaseHttpResult<String>> useCode(String uid, String code){
        return RetrofitUtils.getHttpService().useCode(uid, code);
    }

}
