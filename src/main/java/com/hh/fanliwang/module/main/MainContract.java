/*
 * Defines the contract between the main screen's presenter, its data layer and its view. Model
 * calls return Observables of BaseHttpResult wrappers, while View methods receive the unwrapped
 * result after a request succeeds. Five Model calls have a View counterpart. getTabData,
 * saveVersionRecord and reportToutiao do not, so their results stay inside the presenter.
 */
package com.hh.fanliwang.module.main;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.EventChannelBean;
import com.hh.fanliwang.network.entity.TklDataBean;
import com.hh.fanliwang.network.entity.TreeStatus;
import com.hh.fanliwang.network.entity.UpdateBean;
import com.hh.fanliwang.network.entity.mine.ExitTipsInfo;

import io.reactivex.Observable;

import java.util.List;

public interface MainContract {

  interface Model extends IModel {

    Observable<BaseHttpResult<UpdateBean>> checkVersion(String type, String appCode);

    Observable<BaseHttpResult<TklDataBean>> getTklData(String tkl);

    Observable<BaseHttpResult<Boolean>> findVersionRecord();

    Observable<BaseHttpResult<Boolean>> saveVersionRecord();

    Observable<BaseHttpResult<List<EventChannelBean>>> getTabData();

    Observable<BaseHttpResult<TreeStatus>> getTreeStatus();

    Observable<BaseHttpResult<ExitTipsInfo>> getExitTipsInfo();

    /**
     * Takes the two device identifiers already hashed by the caller.
     */
    Observable<BaseHttpResult<Object>> reportToutiao(String phoneHash, String macHash);
  }

  interface View extends IView {

    void checkVersionResult(UpdateBean updateBean);

    void getTklData(TklDataBean bean);

    void findVersionRecord(boolean isFirst);

    void showTreeStatus(TreeStatus status);

    void showExitTipsInfo(ExitTipsInfo tipsInfo);
  }
}
