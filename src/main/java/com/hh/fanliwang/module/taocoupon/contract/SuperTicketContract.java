/*
 * Declares the MVP contract that loads a list of TaoTabBean from a String parameter map and hands
 * the list to the view.
 */
package com.hh.fanliwang.module.taocoupon.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.TaoTabBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SuperTicketContract {

    interface View extends IView {
        void showData(List<TaoTabBean> tabBeans);
    }

    interface Model extends IModel {
        /**
         * Returns the tab list wrapped in BaseHttpResult inside an Observable.
         */
        Observable<BaseHttpResult<List<TaoTabBean>>> getTabData(Map<String,String> map);
    }
}
