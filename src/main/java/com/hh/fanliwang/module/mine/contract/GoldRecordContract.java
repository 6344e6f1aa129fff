/*
 * Loads money records or gold records, each page chosen by page index and page size.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.GoldCoinRecordBean;
import com.hh.fanliwang.network.entity.GoldCoinRecordDataBean;

import io.reactivex.Observable;

import java.util.List;

public interface GoldRecordContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<GoldCoinRecordDataBean>> getMoneyContent(int pageIndex, int pageSize);

        Observable<BaseHttpResult<GoldCoinRecordDataBean>> getGoldContent(int pageIndex, int pageSize);
    }

    interface View extends IView {

        /**
         * Both model calls feed this one callback with a bare record list, so the view cannot tell
         * from the argument which kind was loaded.
         */
        void showContent(List<GoldCoinRecordBean> dataBeanList);
    }

}
