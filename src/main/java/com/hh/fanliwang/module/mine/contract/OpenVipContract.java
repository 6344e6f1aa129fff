/*
 * Empty model and view interfaces that add nothing beyond IModel and IView.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;

public interface OpenVipContract {

    interface Model extends IModel {


    }

    interface View extends IView {


    }
}
