/*
 * Declares the MVP view and model for a commodity list screen. Each model call takes a String
 * parameter map and returns an Observable of BaseHttpResult. The view gets the parsed commodity
 * bean, and the rush-to-buy and remind results arrive as untyped objects.
 */
package com.hh.fanliwang.module.taocoupon.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.MainTaoOneCommodityBean;

import io.reactivex.Observable;

import java.util.Map;

public interface MainCommodityContract {

    interface View extends IView {
        void showCommodityData(MainTaoOneCommodityBean commodityBean);
        /**
         * Receives the untyped result together with a CommodityListBean, since the matching model
         * call returns only Object.
         */
        void getRushToBuyData(Object dataBean, CommodityListBean dataBeanBean);
        void getRemindMe(Object dataBean);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<MainTaoOneCommodityBean>> getCommodityData(Map<String,String> map);
        Observable<BaseHttpResult<Object>> getRushToBuyData(Map<String,String> map);
        Observable<BaseHttpResult<Object>> getRemindMe(Map<String,String> map);
    }
}
