/*
 * Defines one round trip for a balance order list: the model takes a string parameter map and
 * returns a wrapped list of OrderDetailBean, and the view receives the bare list.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.mine.OrderDetailBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface BalanceOrderContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<List<OrderDetailBean>>> getOrderData(Map<String, String> params);
    }

    interface View extends IView {

        void showOrderData(List<OrderDetailBean> dataList);
    }

}
