/*
 * Empty View and Model interfaces that tie the extra-task screen to the base MVP types.
 */
package com.hh.fanliwang.module.money;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;

public interface YmExtraTaskContract {
    interface View extends IView {
    }

    interface  Model extends IModel {
    }
}
