/*
 * Declares an MVP view that receives a list of MainTabBean, paired with a model that declares no
 * calls.
 */
package com.hh.fanliwang.module.taocoupon.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hh.fanliwang.network.entity.MainTabBean;

import java.util.List;

public interface TaoCounponMainContract {

    interface View extends IView {
        void getTabData(List<MainTabBean> dataBean);
    }

    interface Model extends IModel {

    }
}
