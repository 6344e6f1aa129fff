/*
 * Pairs one model call that checks for an app update from a type and a version code with the view
 * callback for its outcome.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.UpdateBean;

import io.reactivex.Observable;

public interface AboutContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<UpdateBean>> checkVersion(String type, String versionCode);
    }

    interface View extends IView {

        /**
         * Receives the bare UpdateBean rather than the BaseHttpResult wrapper the model returns.
         */
        void checkVersionResult(UpdateBean updateBean);
    }
}
