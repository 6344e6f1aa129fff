/*
 * Loads a list of order details for the balance-order contract by handing the caller's token map
 * straight to the HTTP service.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.contract.BalanceOrderContract;
import com.hh.fanliwang.network.entity.mine.OrderDetailBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class BalanceOrderModel extends BaseModel implements BalanceOrderContract.Model {
    @Override
    public Observable<BaseHttpResult<List<OrderDetailBean>>> getOrderData(Map<String, String> tokenMap) {
        // The contract name getOrderData maps to the service's getOrderDetail; the map is passed
        // without checks, so its entries are whatever the caller put in it.
        return RetrofitUtils.getHttpService()
                .getOrderDetail(tokenMap);
    }
}
