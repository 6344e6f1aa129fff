/*
 * Gathers the model calls and view callbacks of a gold coin screen: exchange info, a coin summary,
 * paged coin records, account info, an exchange check, the exchange itself and a guide step
 * record. guideStep, getUserCoinGeneral and exchangeCoin have no view callback here.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.GoldCoinRecordBean;
import com.hh.fanliwang.network.entity.GoldCoinRecordDataBean;
import com.hh.fanliwang.network.entity.UserCoinGeneral;
import com.hh.fanliwang.network.entity.mine.AccountInfoBean;
import com.hh.fanliwang.network.entity.mine.CoinExchangeInfo;

import io.reactivex.Observable;

import java.util.List;

public interface GoldIconContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<CoinExchangeInfo>> getCoinExchangeInfo();

        Observable<BaseHttpResult<Object>> guideStep(String type, String step);

        Observable<BaseHttpResult<UserCoinGeneral>> getUserCoinGeneral();

        /**
         * Takes a page number; the view gets only the record list, not the GoldCoinRecordDataBean
         * that wraps it.
         */
        Observable<BaseHttpResult<GoldCoinRecordDataBean>> getGoldCoinRecordData(int page);

        Observable<BaseHttpResult<AccountInfoBean>> getAccountInfo();

        Observable<BaseHttpResult<Boolean>> checkExchange();

        /**
         * Takes the coin amount as a boxed Long, so null can be passed, and returns an untyped
         * Object that no view callback reports.
         */
        Observable<BaseHttpResult<Object>> exchangeCoin(Long coins);

    }

    interface View extends IView {

        void showCoinExchangeInfo(CoinExchangeInfo infoBean);

        void showGoldCoinRecordData(List<GoldCoinRecordBean> dataList);

        void getAccountInfo(AccountInfoBean accountInfoBean);

        /**
         * Takes a primitive boolean while checkExchange yields a wrapped Boolean, so a null
         * Boolean must become true or false before this is called, or unboxing throws.
         */
        void checkExchangeResult(boolean success);

    }

}
