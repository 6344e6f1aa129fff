/*
 * Presenter with no requests of its own. It only supplies a CashFinishModel through createModel,
 * like every BasePresenter subclass here.
 */
package com.hh.fanliwang.module.mine.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hh.fanliwang.module.mine.contract.CashFinishContract;
import com.hh.fanliwang.module.mine.model.CashFinishModel;

public class CashFinishPresenter extends BasePresenter<CashFinishContract.Model, CashFinishContract.View> {

    @Override
    protected CashFinishContract.Model createModel() {
        return new CashFinishModel();
    }
}
