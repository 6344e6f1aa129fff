/*
 * Covers a withdrawal screen: loading its config, applying for a common or a fast withdrawal with
 * a parameter map, and recording a guide step.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.mine.ApplyCashBean;
import com.hh.fanliwang.network.entity.mine.CashConfigBean;

import io.reactivex.Observable;

import java.util.Map;

public interface CashFragmentContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<ApplyCashBean>> applyCommonCash(Map<String, String> params);

        /**
         * Shares its parameter and result types with applyCommonCash, and both results reach the
         * view through the single applyCash callback, which cannot tell them apart by its
         * argument.
         */
        Observable<BaseHttpResult<ApplyCashBean>> applyFastCash(Map<String, String> params);

        Observable<BaseHttpResult<CashConfigBean>> getCashConfig();

        /**
         * Returns an untyped Object result and has no matching view callback.
         */
        Observable<BaseHttpResult<Object>> guideStep(String type, String step);
    }

    interface View extends IView {

        void getCashConfig(CashConfigBean bean);

        void applyCash(ApplyCashBean bean);

    }
}
