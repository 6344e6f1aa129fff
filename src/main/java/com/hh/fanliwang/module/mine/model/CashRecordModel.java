/*
 * Fetches the cash record data as a single CrashRecordBean by passing the caller's token map to
 * the service's referenceRecordData, with no paging logic or state kept in this class.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.contract.CashRecordContract;
import com.hh.fanliwang.network.entity.CrashRecordBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.Map;

public class CashRecordModel extends BaseModel implements CashRecordContract.Model {
    @Override
    public Observable<BaseHttpResult<CrashRecordBean>> referenceRecordData(Map<String, String> tokenMap) {
        return RetrofitUtils.getHttpService().referenceRecordData(tokenMap);
    }
}
