/*
 * Pages through coin details and coin-money details on the event HTTP service, passing the
 * caller's page number and page size.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.contract.GoldRecordContract;
import com.hh.fanliwang.network.entity.GoldCoinRecordDataBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

public class GoldCoinRecordModel extends BaseModel implements GoldRecordContract.Model {
    @Override
    public Observable<BaseHttpResult<GoldCoinRecordDataBean>> getGoldContent(int pagcod, int pageSize) {
        // The first two service arguments are always null here; only pagcod and pageSize vary
        // between calls.
        return RetrofitUtils.getEventHttpService().
                getUserCoinDetail(null, null, pagcod, pageSize);
    }

    @Override
    public Observable<BaseHttpResult<GoldCoinRecordDataBean>> getMoneyContent(int pagcod, int pageSize) {
        return RetrofitUtils.getEventHttpService().
                getUserCoinMoneyDetail(null, null, pagcod, pageSize);
    }
}
