/*
 * Loads the list of TaoTabBean tabs for the super-ticket contract by forwarding the query map to
 * the service's getTaoTab call and returning its Observable unchanged.
 */
package com.hh.fanliwang.module.taocoupon.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.taocoupon.contract.SuperTicketContract;
import com.hh.fanliwang.network.entity.TaoTabBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SuperTicketModel extends BaseModel implements SuperTicketContract.Model {
    @Override
    public Observable<BaseHttpResult<List<TaoTabBean>>> getTabData(Map<String,String> map) {
        return RetrofitUtils.getHttpService().getTaoTab(map);
    }
}
