/*
 * Presenter for the extra-task screen; its only own work is creating a `YmExtraTaskModel`.
 */
package com.hh.fanliwang.module.money;

import com.hazz.baselibs.mvp.BasePresenter;

public class YmExtraTaskPresenter extends BasePresenter<YmExtraTaskContract.Model, YmExtraTaskContract.View> {
    @Override
    protected YmExtraTaskContract.Model createModel() {
        return new YmExtraTaskModel();
    }
}
