/*
 * Gathers the data the mine contract pulls from the server: user info by token, banners by a
 * parameter map, mine data by user id, account info, the exchange check, message counts and a
 * TencentAdBean. Each method is an independent pass-through to the main HTTP service and holds no
 * state, so nothing here orders the calls.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.contract.MineContract;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.MineMsgNumBean;
import com.hh.fanliwang.network.entity.TencentAdBean;
import com.hh.fanliwang.network.entity.auth.UserBean;
import com.hh.fanliwang.network.entity.mine.AccountInfoBean;
import com.hh.fanliwang.network.entity.mine.MineData;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MineModel extends BaseModel implements MineContract.Model {
    /**
     * Uses the same service call as PersonInfoModel.userInfo and SettingModel.userInfo; the token
     * is passed as given.
     */
    @Override
    public Observable<BaseHttpResult<UserBean>> userInfo(String token) {
        return RetrofitUtils.getHttpService()
                .getUserInfo(token);
    }

    @Override
    public Observable<BaseHttpResult<List<BannerBean>>> getBannerData(Map<String,String> params) {
        return RetrofitUtils.getHttpService()
                .getBanner(params);
    }

    /**
     * Keyed by userId rather than by the token used in userInfo above.
     */
    @Override
    public Observable<BaseHttpResult<MineData>> getMineData(String userId) {
        return RetrofitUtils.getHttpService().getMineData(userId);
    }

    @Override
    public Observable<BaseHttpResult<AccountInfoBean>> getAccountInfo() {
        return RetrofitUtils.getHttpService().getAccountInfo();
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> checkExchange() {
        return RetrofitUtils.getHttpService().checkExchange();
    }

    @Override
    public Observable<BaseHttpResult<MineMsgNumBean>> getMineMsgNum() {
        return RetrofitUtils.getHttpService().getMineMsgNum();
    }

  @Override
  public Observable<BaseHttpResult<TencentAdBean>> getTencentAd() {
    return RetrofitUtils.getHttpService().getTencentAd();
  }
}
