/*
 * Declares the MVP contract for main page data and red packages. The model loads the page bean and
 * the list of red packages to pop up, and it opens a package from a String map. Results come back
 * as Observables of BaseHttpResult.
 */
package com.hh.fanliwang.module.taocoupon.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.MainTaoBean;
import com.hh.fanliwang.network.entity.OpenRedPackageInfo;
import com.hh.fanliwang.network.entity.PopRedPackage;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface TaoCounponContract {

    interface View extends IView {
        /**
         * A receiver for loaded data despite its get prefix.
         */
        void getData(MainTaoBean taoBean);

        void showRedPackageData(List<PopRedPackage> popRedPackages);

        /**
         * The position arrives with the result, so the view can match it to a list item.
         */
        void showOpenRedPackageInfo(OpenRedPackageInfo openRedPackageInfo,int position);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<MainTaoBean>> getMainTaoOneData();
        Observable<BaseHttpResult<List<PopRedPackage>>> getRedPackagePopData();
        Observable<BaseHttpResult<OpenRedPackageInfo>> openRedPackage(Map<String,String> map);
    }
}
