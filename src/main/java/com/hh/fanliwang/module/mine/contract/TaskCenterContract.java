/*
 * Drives a task center: loading task data, doing the daily sign-in, recording a guide step and
 * loading banners, with view callbacks for all but the guide step.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.DailySignBean;
import com.hh.fanliwang.network.entity.money.MoneyInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface TaskCenterContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<MoneyInfo>> getTaskData();

        /**
         * Takes no arguments; its DailySignBean reaches the view through dailySignResult.
         */
        Observable<BaseHttpResult<DailySignBean>> doDailySign();
        //用户引导步骤客户端记录接口
        Observable<BaseHttpResult<Object>> guideStep(String page, String step);

        Observable<BaseHttpResult<List<BannerBean>>> getBannerData(Map<String,String> map);
    }

    interface View extends IView {

        void showTaskData(MoneyInfo moneyInfo);

        void dailySignResult(DailySignBean bean);

        /**
         * Takes a style string next to the banners, but getBannerData returns only the list, so
         * the style has to come from elsewhere.
         */
        void showBannerData(List<BannerBean> dataList, String style);
    }

}
