/*
 * Loads share info for a school page through an argument-free model call and hands the unwrapped
 * SchoolShareBean to the view's showSchoolShareInfo.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.commodity.SchoolShareBean;

import io.reactivex.Observable;

public interface CommWebContract {

    interface Model extends IModel {


        Observable<BaseHttpResult<SchoolShareBean>> getCommSchoolShareInfo();

    }

    interface View extends IView {

        void showSchoolShareInfo(SchoolShareBean bean);

    }
}
