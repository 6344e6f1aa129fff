/*
 * Supplies the main screen's network requests by handing each call straight to a Retrofit service
 * interface, with no caching, mapping or threading of its own. The presenter subscribes to the
 * returned Observables and applies its schedulers, so no request is sent until that subscription.
 * The service object is fetched from RetrofitUtils on every call rather than held in a field.
 */
package com.hh.fanliwang.module.main;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.EventChannelBean;
import com.hh.fanliwang.network.entity.TklDataBean;
import com.hh.fanliwang.network.entity.TreeStatus;
import com.hh.fanliwang.network.entity.UpdateBean;
import com.hh.fanliwang.network.entity.mine.ExitTipsInfo;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;

public class MainModel extends BaseModel implements MainContract.Model {

  @Override
  public Observable<BaseHttpResult<UpdateBean>> checkVersion(String type, String appCode) {
    return RetrofitUtils.getHttpService()
        .checkVersion(type, appCode);
  }

  @Override
  public Observable<BaseHttpResult<TklDataBean>> getTklData(String tkl) {
    return RetrofitUtils.getHttpService()
        .getTklData(tkl);
  }

  @Override
  public Observable<BaseHttpResult<Boolean>> findVersionRecord() {
    return RetrofitUtils.getHttpService()
        .findVersionRecord();
  }

  @Override
  public Observable<BaseHttpResult<Boolean>> saveVersionRecord() {
    return RetrofitUtils.getHttpService()
        .saveVersionRecord();
  }

  @Override
  public Observable<BaseHttpResult<List<EventChannelBean>>> getTabData() {
    // Tab data is the one request sent through the event service, and it maps onto that service's
    // getNewsColumn endpoint rather than a method of the same name.
    return RetrofitUtils.getEventHttpService()
        .getNewsColumn();
  }

  @Override
  public Observable<BaseHttpResult<TreeStatus>> getTreeStatus() {
    return RetrofitUtils.getHttpService()
        .getTreeStatus();
  }

  @Override
  public Observable<BaseHttpResult<ExitTipsInfo>> getExitTipsInfo() {
      return RetrofitUtils.getHttpService()
              .getExitTipsInfo();
  }

    @Override
    public Observable<BaseHttpResult<Object>> reportToutiao(String phoneHash, String macHash) {
      return RetrofitUtils.getHttpService()
              .reportToutiao(phoneHash, macHash);
    }
}
