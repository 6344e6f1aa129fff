/*
 * Lists credit card orders and deletes an order, each by forwarding a parameter map to the HTTP
 * service.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.contract.CreditCardContract;
import com.hh.fanliwang.network.entity.mine.CreditCardOrderInfo;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CreditCardModel extends BaseModel implements CreditCardContract.Model {

    @Override
    public Observable<BaseHttpResult<List<CreditCardOrderInfo>>> getBankOrderList(Map<String, String> tokenMap) {
        return RetrofitUtils.getHttpService().getBankOrderList(tokenMap);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> deleteOrder(Map<String, Object> params) {
        // Unlike the listing call, deletion takes a map with Object values, so entries that are
        // not strings are passed on as given.
        return RetrofitUtils.getHttpService().deleteOrder(params);
    }
}
