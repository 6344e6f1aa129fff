/*
 * Loads AccountInfoBean for the cash contract through one argument-free HTTP service call,
 * returning the service's Observable without subscribing to it or transforming it.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.contract.CashContract;
import com.hh.fanliwang.network.entity.mine.AccountInfoBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

public class CashModel extends BaseModel implements CashContract.Model {
    @Override
    public Observable<BaseHttpResult<AccountInfoBean>> getAccountInfo() {
        return RetrofitUtils.getHttpService().getAccountInfo();
    }
}
