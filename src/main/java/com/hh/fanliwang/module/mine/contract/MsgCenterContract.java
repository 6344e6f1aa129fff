/*
 * A class holding public model and view interfaces for a message center: messages are fetched by
 * task code and the list goes to the view's getMsgDatas.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.mine.MsgCenterBean;

import io.reactivex.Observable;

import java.util.List;

public class MsgCenterContract {

    public interface Model extends IModel {

        Observable<BaseHttpResult<List<MsgCenterBean>>> getMsgDatas(String taskCode);

    }

    public interface View extends IView {

        void getMsgDatas(List<MsgCenterBean> bean);

    }

}
