/*
 * Declares the MVP contract for sharing: the model fetches TaoShareBean with a String map and runs
 * a task with an Object map, and the view receives each result.
 */
package com.hh.fanliwang.module.taocoupon.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.TaoShareBean;
import com.hh.fanliwang.network.entity.money.DailyTaskInfo;

import io.reactivex.Observable;

import java.util.Map;

public interface ShareContract {

    interface View extends IView {
        void showData(TaoShareBean shareBean);

        void showShareResult(DailyTaskInfo dailyTaskInfo);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<TaoShareBean>> getShareData(Map<String, String> map);

        /**
         * Returns the same DailyTaskInfo type as doTask in CommodityDetailContract.
         */
        Observable<BaseHttpResult<DailyTaskInfo>> doTask(Map<String, Object> map);
    }
}
