/*
 * Declares the MVP contract that loads a list of TimeTabBean from a String parameter map and
 * passes it to the view.
 */
package com.hh.fanliwang.module.taocoupon.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.TimeTabBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface TimeTabContract {

    interface View extends IView {
        void showTimeTabData(List<TimeTabBean> dataBen);
    }

    interface Model extends IModel {
        /**
         * Returns the list wrapped in BaseHttpResult inside an Observable.
         */
        Observable<BaseHttpResult<List<TimeTabBean>>> getTabTimeData(Map<String,String> map);
    }
}
