/*
 * Empty MVP contract for the city screen; neither interface adds members.
 */
package com.hh.fanliwang.module.city;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;

public class CityContract {
    interface View extends IView {

    }

    interface Model extends IModel {}
}
