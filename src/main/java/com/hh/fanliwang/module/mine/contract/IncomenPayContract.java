/*
 * Fetches income and payment details with a string parameter map; the model returns a
 * GoldCoinRecordDataBean, and the view's getAccountDetails callback receives only its list of
 * GoldCoinRecordBean.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.GoldCoinRecordBean;
import com.hh.fanliwang.network.entity.GoldCoinRecordDataBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IncomenPayContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<GoldCoinRecordDataBean>> getAccountDetails(Map<String, String> map);
    }

    interface View extends IView {

        void getAccountDetails(List<GoldCoinRecordBean> dataBeanList);

    }

}
