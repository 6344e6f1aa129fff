/*
 * Lists credit card orders from a string parameter map and deletes an order using a map with
 * Object values.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.mine.CreditCardOrderInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface CreditCardContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<List<CreditCardOrderInfo>>> getBankOrderList(Map<String, String> map);

        Observable<BaseHttpResult<Boolean>> deleteOrder(Map<String, Object> map);
    }

    interface View extends IView {

        void showOrderData(List<CreditCardOrderInfo> dataList);

        /**
         * Takes the list position alongside the Boolean result so the view can drop that row;
         * deleteOrder itself gets no position, so the caller has to keep it until the reply
         * arrives.
         */
        void isDelete(Boolean isDelete, int position);
    }

}
