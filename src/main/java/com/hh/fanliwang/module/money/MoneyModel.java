/*
 * Supplies the money screen's network calls by handing each request straight to the shared HTTP
 * service and returning its Observable, wrapped in the BaseHttpResult envelope. No threading,
 * subscription or error handling happens here; the presenter adds schedulers and observers to
 * whatever these methods return.
 */
package com.hh.fanliwang.module.money;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.GoWhereLentBean;
import com.hh.fanliwang.network.entity.money.MoneyInfo;
import com.hh.fanliwang.network.entity.money.SignEnterInfo;
import com.hh.fanliwang.network.entity.money.TreeInfo;
import com.hh.fanliwang.network.entity.money.YmTodayInfo;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own; each call fetches the service from RetrofitUtils at the moment it is
 * made.
 */
public class MoneyModel extends BaseModel implements MoneyContract.Model {

   @Override
   public Observable<BaseHttpResult<List<BannerBean>>> getBannerData(Map<String,String> params) {
      return RetrofitUtils.getHttpService().getBanner(params);
   }

   @Override
   public Observable<BaseHttpResult<TreeInfo>> getTreeInfo() {
      return RetrofitUtils.getHttpService().getTreeUrl();
   }

   @Override
   public Observable<BaseHttpResult<YmTodayInfo>> getTodayCoinNum(String type) {
      return RetrofitUtils.getHttpService().getTodayCoinNum(type);
   }

   /**
    * Arguments reach the post call in the same order, user id first and then the guide step value.
    */
   @Override
   public Observable<BaseHttpResult<Object>> guideStep(String userId,String userGuidestep) {
      return RetrofitUtils.getHttpService().postGuideStep(userId,userGuidestep);
   }

   /**
    * 新人任务 or 每日任务
    */
   @Override
   public Observable<BaseHttpResult<MoneyInfo>> getTaskData() {
      return RetrofitUtils.getHttpService().getTaskCenter();
   }

   /**
    * 签到入口
    */
   @Override
   public Observable<BaseHttpResult<SignEnterInfo>> getSignEnterInfo() {
      return RetrofitUtils.getHttpService().getSignEnterInfo();
   }

   /**
    * The type string is forwarded unchanged; which values are valid is decided by the caller.
    */
   @Override
   public Observable<BaseHttpResult<GoWhereLentBean>> goWhereLent(String type) {
      return RetrofitUtils.getHttpService().goWhereLent(type);
   }
}
