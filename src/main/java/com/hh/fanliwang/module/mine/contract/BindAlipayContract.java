/*
 * Model calls cover requesting a verification code for a phone, checking that code, and binding
 * Alipay with a parameter map, each returning a Boolean result.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

public interface BindAlipayContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<Boolean>> getVerificationCode(String phone);

        Observable<BaseHttpResult<Boolean>> checkVerificationCode(String phone, String code);

        Observable<BaseHttpResult<Boolean>> bindAlipay(Map<String, String> params);
    }

    /**
     * Only the check and bind steps have success callbacks; requesting a code reports nothing to
     * the view.
     */
    interface View extends IView {

        void checkSuccess();

        void bindSuccess();
    }

}
