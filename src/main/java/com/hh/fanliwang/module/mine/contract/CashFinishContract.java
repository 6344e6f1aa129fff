/*
 * Empty model and view interfaces that only tie a screen into the shared MVP base types.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;

public interface CashFinishContract {

    interface Model extends IModel {


    }

    interface View extends IView {


    }
}
