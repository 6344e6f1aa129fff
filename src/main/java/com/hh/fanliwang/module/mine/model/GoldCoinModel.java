/*
 * Backs the gold coin contract with account info, paged coin records, exchange info and the
 * exchange check, the user's coin summary, coin exchange, and guide steps. Two of the calls,
 * getUserCoinGeneral and exchangeCoin, go to the event HTTP service while the rest use the main
 * HTTP service, so a change to one service does not reach the other. No state is kept.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.contract.GoldIconContract;
import com.hh.fanliwang.network.entity.GoldCoinRecordDataBean;
import com.hh.fanliwang.network.entity.UserCoinGeneral;
import com.hh.fanliwang.network.entity.mine.AccountInfoBean;
import com.hh.fanliwang.network.entity.mine.CoinExchangeInfo;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

public class GoldCoinModel extends BaseModel implements GoldIconContract.Model {

    @Override
    public Observable<BaseHttpResult<AccountInfoBean>> getAccountInfo() {
        return RetrofitUtils.getHttpService().getAccountInfo();
    }

    @Override
    public Observable<BaseHttpResult<GoldCoinRecordDataBean>> getGoldCoinRecordData(int page) {
        // The page size is fixed at 10 here rather than the shared HttpMap.PAGE_SIZE, so only the
        // page number varies.
        return RetrofitUtils.getHttpService().getCoinRecordData(page, 10);
    }

    @Override
    public Observable<BaseHttpResult<CoinExchangeInfo>> getCoinExchangeInfo() {
        return RetrofitUtils.getHttpService().getCoinExchangeInfo();
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> checkExchange() {
        return RetrofitUtils.getHttpService().checkExchange();
    }

    @Override
    public Observable<BaseHttpResult<UserCoinGeneral>> getUserCoinGeneral() {
        return RetrofitUtils.getEventHttpService().getUserCoinGeneral();
    }

    @Override
    public Observable<BaseHttpResult<Object>> exchangeCoin(Long model) {
        // The boxed Long named model is forwarded as it is, so a null reaches the event service
        // unchanged.
        return RetrofitUtils.getEventHttpService().exchangeCoin(model);
    }

    @Override
    public Observable<BaseHttpResult<Object>> guideStep(String token, String guideStep) {
        return RetrofitUtils.getHttpService().postGuideStep(token, guideStep);
    }

}
