/*
 * Updates a user's WeChat number from a user id, the number and an int type, and reports the
 * Boolean outcome to the view.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public interface InfoModifyContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<Boolean>> updateWechatNum(String userId, String wechatNumber, int type);
    }

    interface View extends IView {

        /**
         * Takes a boxed Boolean, so it may receive null.
         */
        void bindWechatNumResult(Boolean isSuccess);
    }

}
