/*
 * Declares the MVP pair for a screen showing ShopInfo: the view receives the shop data, and each
 * model call returns an RxJava Observable wrapping its response in BaseHttpResult.
 */
package com.hh.fanliwang.module.taocoupon.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.ShopInfo;
import com.hh.fanliwang.network.entity.money.DailyTaskInfo;

import io.reactivex.Observable;

import java.util.Map;

public interface CommodityDetailContract {

    interface View extends IView {
        void showShopInfo(ShopInfo shopInfo);
    }

    interface Model extends IModel {
        /**
         * Looks the shop up by a numeric id.
         */
        Observable<BaseHttpResult<ShopInfo>> getShopInfo(long id);

        /**
         * Takes an Object-valued map, unlike the String maps used elsewhere in these contracts.
         */
        Observable<BaseHttpResult<DailyTaskInfo>> doTask(Map<String, Object> map);

        Observable<BaseHttpResult<Boolean>> getTicketClickData(Map<String, String> map);
    }
}
