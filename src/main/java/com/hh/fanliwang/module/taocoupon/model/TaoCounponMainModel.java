/*
 * Supplies the main coupon contract with tab data, the plant-tree action, guide-step reporting and
 * the ambient background, each a direct call on the shared HTTP service. TaoCounponMainModelV2
 * repeats these four methods with identical bodies.
 */
package com.hh.fanliwang.module.taocoupon.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.taocoupon.contract.MainTaoCounponContract;
import com.hh.fanliwang.network.entity.MainAmbientBean;
import com.hh.fanliwang.network.entity.MainTabBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;

public class TaoCounponMainModel extends BaseModel implements MainTaoCounponContract.Model {


    @Override
    public Observable<BaseHttpResult<List<MainTabBean>>> getMainTabData() {
        return RetrofitUtils.getHttpService().getMainTabData();
    }

    @Override
    public Observable<BaseHttpResult<Object>> plantTree() {
        return RetrofitUtils.getHttpService().plantTree();
    }

    /**
     * userId and step go through as strings to postGuideStep; nothing is validated or converted
     * here, so the caller must supply whatever format the service expects.
     */
    @Override
    public Observable<BaseHttpResult<Object>> guideStep(String userId, String step) {
        return RetrofitUtils.getHttpService().postGuideStep(userId, step);
    }

    @Override
    public Observable<BaseHttpResult<MainAmbientBean>> getCouponBg() {
        return RetrofitUtils.getHttpService().getCouponBg();
    }
}
