/*
 * One argument-free fetch: the model returns account info wrapped in BaseHttpResult, and the
 * view's getAccountInfo, a callback despite its getter-style name, receives it unwrapped.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.mine.AccountInfoBean;

import io.reactivex.Observable;

public interface CashContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<AccountInfoBean>> getAccountInfo();
    }

    interface View extends IView {

        void getAccountInfo(AccountInfoBean infoBean);
    }
}
