/*
 * Fetches one page of MainFolignoData.FolignoBean items through the shared HTTP service for the
 * SupterFolignoContract presenter.
 */
package com.hh.fanliwang.module.taocoupon.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.taocoupon.contract.SupterFolignoContract;
import com.hh.fanliwang.network.entity.MainFolignoData;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;

public class FolignoModel extends BaseModel implements SupterFolignoContract.Model {
    @Override
    public Observable<BaseHttpResult<List<MainFolignoData.FolignoBean>>> getFoligno(int pager,String classId) {
        // The page size is pinned at 10 here, so every request asks for ten items; only pager and
        // classId vary from call to call.
        return RetrofitUtils.getHttpService().getMoreFolignoData(10,pager,classId);
    }
}
