/*
 * Loads account detail records, typed as GoldCoinRecordDataBean, by passing the caller's query map
 * straight to the service's getAccountDetails, so any paging or filtering must come through that
 * map.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.contract.IncomenPayContract;
import com.hh.fanliwang.network.entity.GoldCoinRecordDataBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.Map;

public class IncomenPayModel extends BaseModel implements IncomenPayContract.Model {
    @Override
    public Observable<BaseHttpResult<GoldCoinRecordDataBean>> getAccountDetails(Map<String, String> map) {
        return RetrofitUtils.getHttpService().getAccountDetails(map);
    }
}
