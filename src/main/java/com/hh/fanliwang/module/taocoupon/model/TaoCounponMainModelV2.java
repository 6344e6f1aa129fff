/*
 * Backs the second version of the main coupon contract with every request from TaoCounponMainModel
 * and TaoCounponModel, plus time-limited buy info, rush-to-buy, remind-me and the message count.
 * Each method is a one-line forward to the shared HTTP service and returns its Observable
 * unchanged, so the methods share no state and need no call order; any sequencing between them is
 * up to the subscriber.
 */
package com.hh.fanliwang.module.taocoupon.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.taocoupon.contract.MainTaoCounponContractV2;
import com.hh.fanliwang.network.entity.MainAmbientBean;
import com.hh.fanliwang.network.entity.MainTabBean;
import com.hh.fanliwang.network.entity.MainTaoBean;
import com.hh.fanliwang.network.entity.MineMsgNumBean;
import com.hh.fanliwang.network.entity.OpenRedPackageInfo;
import com.hh.fanliwang.network.entity.PopRedPackage;
import com.hh.fanliwang.network.entity.TimeLimitBuyInfo;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class TaoCounponMainModelV2 extends BaseModel implements MainTaoCounponContractV2.Model {

    @Override
    public Observable<BaseHttpResult<MainTaoBean>> getMainTaoOneData() {
        return RetrofitUtils.getHttpService().getMainTaoOneData();
    }

    @Override
    public Observable<BaseHttpResult<TimeLimitBuyInfo>> getTimeLimitBuyInfo() {
        return RetrofitUtils.getHttpService().getTimeLimitBuyInfo();
    }

    @Override
    public Observable<BaseHttpResult<List<MainTabBean>>> getMainTabData() {
        return RetrofitUtils.getHttpService().getMainTabData();
    }

    @Override
    public Observable<BaseHttpResult<Object>> plantTree() {
        return RetrofitUtils.getHttpService().plantTree();
    }

    @Override
    public Observable<BaseHttpResult<Object>> guideStep(String userId, String step) {
        return RetrofitUtils.getHttpService().postGuideStep(userId, step);
    }

    @Override
    public Observable<BaseHttpResult<MainAmbientBean>> getCouponBg() {
        return RetrofitUtils.getHttpService().getCouponBg();
    }

    /**
     * The contract name differs from the service name: getRedPackagePopData calls getPopRedPackage
     * and returns a list of PopRedPackage entries.
     */
    @Override
    public Observable<BaseHttpResult<List<PopRedPackage>>> getRedPackagePopData() {
        return RetrofitUtils.getHttpService().getPopRedPackage();
    }

    /**
     * openRedPackage takes a string map and returns OpenRedPackageInfo; TaoCounponModel makes the
     * same call with an identical body.
     */
    @Override
    public Observable<BaseHttpResult<OpenRedPackageInfo>> openRedPackage(Map<String, String> map) {
        return RetrofitUtils.getHttpService().openRedPackage(map);
    }

    @Override
    public Observable<BaseHttpResult<Object>> getRemindMe(Map<String, String> map) {
        return RetrofitUtils.getHttpService().getRemindMe(map);
    }

    @Override
    public Observable<BaseHttpResult<Object>> getRushToBuyData(Map<String, String> map) {
        return RetrofitUtils.getHttpService().getRushToBuyData(map);
    }

    /**
     * Among these models only this one exposes getMineMsgNum, which sends no parameters and
     * returns a MineMsgNumBean.
     */
    @Override
    public Observable<BaseHttpResult<MineMsgNumBean>> getMineMsgNum() {
        return RetrofitUtils.getHttpService().getMineMsgNum();
    }
}
