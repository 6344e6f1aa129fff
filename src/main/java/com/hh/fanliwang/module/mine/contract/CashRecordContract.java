/*
 * Fetches withdrawal records with a string parameter map.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.CrashRecordBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface CashRecordContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<CrashRecordBean>> referenceRecordData(Map<String, String> params);
    }

    interface View extends IView {

        /**
         * Receives only the inner DataBean list, not the CrashRecordBean the model returns, so any
         * other fields of that response stay with whoever unwraps it.
         */
        void referenceRecordSuccess(List<CrashRecordBean.DataBean> dataList);
    }

}
