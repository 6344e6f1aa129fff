/*
 * Presenter for the detail screen; its only logic of its own is creating a YmAppDetailModel.
 */
package com.hh.fanliwang.module.money;

import com.hazz.baselibs.mvp.BasePresenter;

public class YmAppDetailPresenter extends BasePresenter<YmAppDetailContract.Model,YmAppDetailContract.View> {
    @Override
    protected YmAppDetailContract.Model createModel() {
        return new YmAppDetailModel();
    }


}
