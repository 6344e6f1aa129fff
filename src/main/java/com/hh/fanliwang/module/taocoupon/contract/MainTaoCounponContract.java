/*
 * Declares the MVP view and model for a coupon screen's background and tabs, with each model call
 * returning an Observable of BaseHttpResult. guideStep and plantTree have no matching view
 * callback here.
 */
package com.hh.fanliwang.module.taocoupon.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.MainAmbientBean;
import com.hh.fanliwang.network.entity.MainTabBean;

import io.reactivex.Observable;

import java.util.List;

public interface MainTaoCounponContract {

    interface View extends IView {
        /**
         * A callback that receives data, despite its get prefix, as does getTabData.
         */
        void getCouponBg(MainAmbientBean ambientBean);
        void getTabData(List<MainTabBean> dataBean);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<MainAmbientBean>> getCouponBg();
        Observable<BaseHttpResult<List<MainTabBean>>> getMainTabData();
        Observable<BaseHttpResult<Object>> guideStep(String userId, String step);
        Observable<BaseHttpResult<Object>> plantTree();
    }
}
