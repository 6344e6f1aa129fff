/*
 * Supports binding an Alipay account through three server calls: requesting a verification code
 * for a phone number, checking that code, and submitting the binding parameters. Each is a bare
 * pass-through with no shared state, so the request, check, then bind order is not enforced here
 * and rests on the caller.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.contract.BindAlipayContract;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.Map;

public class BindAlipayModel extends BaseModel implements BindAlipayContract.Model {
    @Override
    public Observable<BaseHttpResult<Boolean>> getVerificationCode(String phoneNumber) {
        return RetrofitUtils.getHttpService().getVerificationCode(phoneNumber);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> checkVerificationCode(String phoneNumber, String verificationCode) {
        return RetrofitUtils.getHttpService().checkVerificationCode(phoneNumber, verificationCode);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> bindAlipay(Map<String, String> params) {
        return RetrofitUtils.getHttpService().bindAliPay(params);
    }
}
