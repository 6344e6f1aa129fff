/*
 * Declares the empty model and view contracts for the detail screen's MVP wiring.
 */
package com.hh.fanliwang.module.money;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;

public interface YmAppDetailContract {

    interface Model extends IModel{
    }

    interface View extends IView{
    }
}
