/*
 * Fetches the list of TimeTabBean time tabs for the time-tab contract by passing the query map to
 * the service's getTaoTimeTab call and returning that Observable as is.
 */
package com.hh.fanliwang.module.taocoupon.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.taocoupon.contract.TimeTabContract;
import com.hh.fanliwang.network.entity.TimeTabBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class TimeTabModel extends BaseModel implements TimeTabContract.Model {

    @Override
    public Observable<BaseHttpResult<List<TimeTabBean>>> getTabTimeData(Map<String, String> map) {
        return RetrofitUtils.getHttpService().getTaoTimeTab(map);
    }
}
