/*
 * Declares the MVP contract for a paged list of MainFolignoData.FolignoBean items, fetched by page
 * number and a type string.
 */
package com.hh.fanliwang.module.taocoupon.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.MainFolignoData;

import io.reactivex.Observable;

import java.util.List;

public interface SupterFolignoContract {

    interface View extends IView {
        void getFoligno(List<MainFolignoData.FolignoBean> folignoBean);
    }

    interface Model extends IModel {
        /**
         * page is an int and type a String; the list comes back wrapped in BaseHttpResult.
         */
        Observable<BaseHttpResult<List<MainFolignoData.FolignoBean>>> getFoligno(int page,String type);
    }
}
