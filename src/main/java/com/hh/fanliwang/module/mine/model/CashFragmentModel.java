/*
 * Serves the cash-withdrawal fragment: it loads the cash configuration, submits either a common or
 * a fast cash application with the caller's token map, and posts a guide step. Each method only
 * forwards to the HTTP service, so choosing between the two application paths is the caller's job.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.contract.CashFragmentContract;
import com.hh.fanliwang.network.entity.mine.ApplyCashBean;
import com.hh.fanliwang.network.entity.mine.CashConfigBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.Map;

public class CashFragmentModel extends BaseModel implements CashFragmentContract.Model {

    @Override
    public Observable<BaseHttpResult<CashConfigBean>> getCashConfig() {
        return RetrofitUtils.getHttpService().getCashConfig();
    }

    @Override
    public Observable<BaseHttpResult<ApplyCashBean>> applyCommonCash(Map<String, String> tokenMap) {
        return RetrofitUtils.getHttpService().applyCommonCash(tokenMap);
    }

    /**
     * Same argument and result types as applyCommonCash; only the service endpoint differs.
     */
    @Override
    public Observable<BaseHttpResult<ApplyCashBean>> applyFastCash(Map<String, String> tokenMap) {
        return RetrofitUtils.getHttpService().applyFastCash(tokenMap);
    }

    @Override
    public Observable<BaseHttpResult<Object>> guideStep(String token, String guideStep) {
        return RetrofitUtils.getHttpService()
                .postGuideStep(token, guideStep);
    }
}
