package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.commodity.CommInfoData;

import io.reactivex.Observable;

public interface PromotionCourseContract {

    interface Model extends IModel {

        /**
         * linkType is passed together with page and limit. The view gets the CommInfoData
         * unwrapped.
         */
        Observable<BaseHttpResult<CommInfoData>> getCommInfoData(int linkType, int page, int limit);
    }

    interface View extends IView {

        void showInfoData(CommInfoData commInfoData);
    }

}
