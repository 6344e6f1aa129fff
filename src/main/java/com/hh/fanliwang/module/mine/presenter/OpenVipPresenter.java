/*
 * Returns an OpenVipModel and adds no request methods, so it only ties the contract's model and
 * view types together.
 */
package com.hh.fanliwang.module.mine.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hh.fanliwang.module.mine.contract.OpenVipContract;
import com.hh.fanliwang.module.mine.model.OpenVipModel;

public class OpenVipPresenter extends BasePresenter<OpenVipContract.Model, OpenVipContract.View> {

    @Override
    protected OpenVipContract.Model createModel() {
        return new OpenVipModel();
    }
}
