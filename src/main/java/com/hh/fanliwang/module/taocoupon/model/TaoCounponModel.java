/*
 * Provides the coupon contract with three requests on the shared HTTP service: the main page data,
 * the red-package popup list, and opening a red package with a string map. Each is returned
 * unchanged, and all three also exist with identical bodies in TaoCounponMainModelV2.
 */
package com.hh.fanliwang.module.taocoupon.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.taocoupon.contract.TaoCounponContract;
import com.hh.fanliwang.network.entity.MainTaoBean;
import com.hh.fanliwang.network.entity.OpenRedPackageInfo;
import com.hh.fanliwang.network.entity.PopRedPackage;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class TaoCounponModel extends BaseModel implements TaoCounponContract.Model {

    @Override
    public Observable<BaseHttpResult<MainTaoBean>> getMainTaoOneData() {
        return RetrofitUtils.getHttpService().getMainTaoOneData();
    }

    /**
     * getRedPackagePopData delegates to the service's getPopRedPackage, so search under that name
     * when tracing the endpoint.
     */
    @Override
    public Observable<BaseHttpResult<List<PopRedPackage>>> getRedPackagePopData() {
        return RetrofitUtils.getHttpService().getPopRedPackage();
    }

    @Override
    public Observable<BaseHttpResult<OpenRedPackageInfo>> openRedPackage(Map<String, String> map) {
        return RetrofitUtils.getHttpService().openRedPackage(map);
    }
}
