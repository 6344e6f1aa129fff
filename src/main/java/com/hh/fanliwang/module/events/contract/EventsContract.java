/*
 * Empty View and Model pair with no callbacks or operations of its own.
 */
package com.hh.fanliwang.module.events.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;

public interface EventsContract {

    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
