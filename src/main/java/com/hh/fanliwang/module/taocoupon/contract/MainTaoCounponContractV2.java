/*
 * Gathers into one MVP contract the model calls declared separately in MainTaoCounponContract,
 * TaoCounponContract and MainCommodityContract, and adds time-limited buy and message count calls.
 * Each call returns an Observable of BaseHttpResult. The view has a receiver for most of the
 * results. guideStep, plantTree and getRemindMe have no matching view method here.
 */
package com.hh.fanliwang.module.taocoupon.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.MainAmbientBean;
import com.hh.fanliwang.network.entity.MainTabBean;
import com.hh.fanliwang.network.entity.MainTaoBean;
import com.hh.fanliwang.network.entity.MineMsgNumBean;
import com.hh.fanliwang.network.entity.OpenRedPackageInfo;
import com.hh.fanliwang.network.entity.PopRedPackage;
import com.hh.fanliwang.network.entity.TimeLimitBuyInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MainTaoCounponContractV2 {

    interface View extends IView {
        /**
         * A receiver for loaded data despite its get prefix, as is getCouponBg below.
         */
        void getData(MainTaoBean taoBean);

        void getCouponBg(MainAmbientBean ambientBean);

        void showTabData(List<MainTabBean> dataBean);

        /**
         * Gets the untyped rush-to-buy result alongside a CommodityListBean, since
         * getRushToBuyData in the model returns Object.
         */
        void showRushToBuyData(Object dataBean, CommodityListBean dataBeanBean);

        void showRedPackageData(List<PopRedPackage> popRedPackages);

        /**
         * Gets a list position along with the result, so the view can tell which red package was
         * opened.
         */
        void showOpenRedPackageInfo(OpenRedPackageInfo openRedPackageInfo, int position);

        void showTimeLimitBuyInfo(TimeLimitBuyInfo bean);

        void showMineMsgNum(MineMsgNumBean bean);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<MainAmbientBean>> getCouponBg();

        Observable<BaseHttpResult<List<MainTabBean>>> getMainTabData();

        Observable<BaseHttpResult<Object>> guideStep(String userId, String step);

        Observable<BaseHttpResult<Object>> plantTree();

        Observable<BaseHttpResult<MainTaoBean>> getMainTaoOneData();

        Observable<BaseHttpResult<Object>> getRushToBuyData(Map<String, String> map);

        Observable<BaseHttpResult<Object>> getRemindMe(Map<String, String> map);

        Observable<BaseHttpResult<List<PopRedPackage>>> getRedPackagePopData();

        /**
         * Parameters go in a String map; the response is parsed into OpenRedPackageInfo.
         */
        Observable<BaseHttpResult<OpenRedPackageInfo>> openRedPackage(Map<String, String> map);

        Observable<BaseHttpResult<TimeLimitBuyInfo>> getTimeLimitBuyInfo();

        Observable<BaseHttpResult<MineMsgNumBean>> getMineMsgNum();
    }
}
