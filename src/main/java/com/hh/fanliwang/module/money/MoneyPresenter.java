/*
 * Drives the money screen's data loads: each public method asks the model for one request, applies
 * lifecycle-bound schedulers, and subscribes an observer that hands a successful payload to the
 * matching view method. Task list and banner failures go to the view's showError, while the tree,
 * reading-coin, guide-step, sign-entry and destination calls leave the view unchanged on failure.
 * The task list and destination calls use an observer that also takes the calling Activity; the
 * rest use the plain base observer.
 */
package com.hh.fanliwang.module.money;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.GoWhereLentBean;
import com.hh.fanliwang.network.entity.money.MoneyInfo;
import com.hh.fanliwang.network.entity.money.SignEnterInfo;
import com.hh.fanliwang.network.entity.money.TreeInfo;
import com.hh.fanliwang.network.entity.money.YmTodayInfo;

import java.util.List;
import java.util.Map;

/**
 * Parameterised with the contract's model and view types, so getModel and getView return those
 * types in the methods below.
 */
public class MoneyPresenter extends BasePresenter<MoneyContract.Model, MoneyContract.View> {

   /**
    * Returns a fresh MoneyModel, which is enough because the model keeps no state.
    */
   @Override
   protected MoneyContract.Model createModel() {
      return new MoneyModel();
   }


   /**
    * 任务列表 [新人任务，每日任务]
    */
   public void getTaskData(Activity activity) {
      // Logs under the name of the view callback that will receive the result, before the request
      // starts.
      LogUtils.dTag("MoneyPresenter", "showTaskData 新人任务 or 每日任务");
      // Uses the Activity-aware observer; the task payload goes to showTaskData, and a failure
      // goes to showError with its network-error flag.
      getModel().getTaskData()
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(new XZBaseObserver<MoneyInfo>(getView(), activity) {
               @Override
               public void onSuccess(MoneyInfo moneyInfo) {
                  getView().showTaskData(moneyInfo);
               }

               @Override
               public void onFailure(String resultMsg, boolean isNetError) {
                  getView().showError(resultMsg, isNetError);
               }
            });

   }

   /**
    * banner广告
    */
   public void getBannerData(Map<String,String> map) {
      // The map is forwarded unchanged as request parameters; the list result goes to
      // showBannerData and a failure goes to showError.
      getModel().getBannerData(map)
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(new BaseObserver<List<BannerBean>>(getView()) {
               @Override
               public void onSuccess(List<BannerBean> bannerBeans) {
                  getView().showBannerData(bannerBeans);
               }

               @Override
               public void onFailure(String resultMsg, boolean isNetError) {
                  getView().showError(resultMsg, isNetError);
               }
            });
   }

   /**
    * 饭粒树
    */
   public void getTreeUrl() {
      getModel().getTreeInfo()
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(new BaseObserver<TreeInfo>(getView()) {

               @Override
               public void onSuccess(TreeInfo treeInfo) {
                  getView().showTreeView(treeInfo);
               }

               // Failure is ignored, so the tree view keeps whatever it last showed.
               @Override
               public void onFailure(String resultMsg, boolean isNetError) {
               }
            });
   }

   /**
    * 阅读模块用户数据
    */
   public void getTodayCoinNum(String type) {
      getModel().getTodayCoinNum(type)
            .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
            .subscribe(new BaseObserver<YmTodayInfo>(getView()) {
               @Override
               public void onSuccess(YmTodayInfo ymTodayInfo) {
                   getView().showTodayCoinNum(ymTodayInfo);
               }

               @Override
               public void onFailure(String resultMsg, boolean isNetError) {

               }
            });
   }

   /**
    * Reports a guide step for the current user, whose id is read from UserSession when the call is
    * made; neither success nor failure changes the view.
    */
   public void guideStep(String guideStep) {
      getModel().guideStep(UserSession.getUserId(),guideStep)
            .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
            .subscribe(new BaseObserver<Object>(getView()) {

               @Override
               public void onSuccess(Object obj) {

               }

               @Override
               public void onFailure(String resultMsg, boolean isNetError) {
               }
            });
   }

   /**
    * 签到入口
    */
   public void getSignEnterInfo() {
      // Sign-entry data goes to showSignEnterInfo; on failure the entry is left as it was.
      getModel().getSignEnterInfo()
            .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
            .subscribe(new BaseObserver<SignEnterInfo>(getView()) {
               @Override
               public void onSuccess(SignEnterInfo signEnterInfo) {
                  getView().showSignEnterInfo(signEnterInfo);
               }

               @Override
               public void onFailure(String resultMsg, boolean isNetError) {

               }
            });
   }

   /**
    * toWhere is forwarded as the request type, and the Activity is given only to the observer.
    */
   public void goWhereLent(String toWhere, Activity activity) {
      getModel().goWhereLent(toWhere)
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(new XZBaseObserver<GoWhereLentBean>(getView(), activity) {
               @Override
               public void onSuccess(GoWhereLentBean bean) {
                  // The base observer's own success handling runs first, and only then does the
                  // view act on the bean.
                  super.onSuccess(bean);
                  getView().goWhereLent(bean);
               }

               @Override
               public void onFailure(String resultMsg, boolean isNetError) {

               }
            });
   }
}
