/*
 * Declares the MVP contract for commodity, banner and bind data, each requested with a String map
 * and returned as an Observable of BaseHttpResult. Commodity lists are always requested together
 * with a pageType string.
 */
package com.hh.fanliwang.module.taocoupon.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.CommodityListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SweaterContract {

    interface View extends IView {
        void showCommodityData(List<CommodityListBean> dataBeen);

        void showBannerData(List<BannerBean> dataBeen);

        /**
         * Receives the single bean that getBindData returns.
         */
        void showBindData(CommodityListBean bindBean);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<CommodityListBean>>> getCommodityData(String pageType, Map<String, String> map);

        Observable<BaseHttpResult<List<BannerBean>>> getBannerData(Map<String, String> map);

        Observable<BaseHttpResult<CommodityListBean>> getBindData(Map<String, String> map);
    }
}
