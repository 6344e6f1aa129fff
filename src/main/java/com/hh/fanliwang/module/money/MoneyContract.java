/*
 * Declares the money screen's contract in two parts. Model lists the server requests, each
 * returning an RxJava Observable of a BaseHttpResult wrapper. View lists the callbacks that
 * display results. Most requests pair with a View method taking the same data type, for example
 * getTreeInfo with showTreeView and getSignEnterInfo with showSignEnterInfo. guideStep has no View
 * counterpart.
 */
package com.hh.fanliwang.module.money;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.GoWhereLentBean;
import com.hh.fanliwang.network.entity.money.MoneyInfo;
import com.hh.fanliwang.network.entity.money.SignEnterInfo;
import com.hh.fanliwang.network.entity.money.TreeInfo;
import com.hh.fanliwang.network.entity.money.YmTodayInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MoneyContract {

    interface Model extends IModel{
        /**
         * imgType is the only input, and the wrapped YmTodayInfo has the type that
         * showTodayCoinNum accepts.
         */
        Observable<BaseHttpResult<YmTodayInfo>> getTodayCoinNum(String imgType);

        Observable<BaseHttpResult<TreeInfo>> getTreeInfo();

        Observable<BaseHttpResult<MoneyInfo>> getTaskData();

        Observable<BaseHttpResult<List<BannerBean>>> getBannerData(Map<String, String> params);

        Observable<BaseHttpResult<GoWhereLentBean>> goWhereLent(String goWhereStr);

        /**
         * Takes the user id and step explicitly, and its Object payload matches no View callback.
         */
        Observable<BaseHttpResult<Object>> guideStep(String userId, String stepIndex);

        Observable<BaseHttpResult<SignEnterInfo>> getSignEnterInfo();
    }

    interface View extends IView {
        void showTreeView(TreeInfo treeInfo);

        void showTodayCoinNum(YmTodayInfo info);

        void showTaskData(MoneyInfo info);

        /**
         * Takes only the list, with no position argument for telling banner slots apart.
         */
        void showBannerData(List<BannerBean> bannerDatas);

        void goWhereLent(GoWhereLentBean info);

        void showSignEnterInfo(SignEnterInfo info);
    }
}
