/*
 * Connects the search result screen to its model. Each public method takes the model's Observable,
 * applies the shared schedulers bound to the view's lifecycle, and subscribes an XZBaseObserver
 * built from the view and the passed Activity. Successful config, reward and searched-check
 * responses go to the matching View callback, while failures go to showError, plus
 * showNetworkErrorView for network errors. doTask handles its result here instead, marking two
 * fragments for refresh and showing a coin toast.
 */
package com.hh.fanliwang.module.search;

import android.app.Activity;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.mine.MineFragment;
import com.hh.fanliwang.module.money.MoneyFragment;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.entity.BdSearchConfigBean;
import com.hh.fanliwang.network.entity.SearchRewardBean;
import com.hh.fanliwang.network.entity.money.DailyTaskInfo;
import com.hh.fanliwang.widget.CoinToast;

import java.util.List;
import java.util.Map;

public class BdSearchResultPresenter extends BasePresenter<BdSearchResultContract.Model, BdSearchResultContract.View> {
    @Override
    protected BdSearchResultContract.Model createModel() {
        return new BdSearchResultModel();
    }

    /**
     * The activity uses the delivered config either to build the countdown or, when the task is
     * already done, only to fill in the title.
     */
    public void getBdConfigData(Activity activity) {
        getModel().getBdConfigData().compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<BdSearchConfigBean>(getView(), activity) {
                    @Override
                    public void onSuccess(BdSearchConfigBean bdSearchConfigBean) {
                        getView().getBdConfigData(bdSearchConfigBean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().showError(msg, isNetWorkError);
                        // The network-error view is shown in addition to showError, and only when
                        // the failure is a network error.
                        if (isNetWorkError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    /**
     * Called once the countdown reaches zero; the activity turns the returned list into toasts and
     * a refresh event.
     */
    public void getBdRewardData(Activity activity, String keyWord) {
        getModel().getBdRewardData(keyWord).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<List<SearchRewardBean>>(getView(), activity) {
                    @Override
                    public void onSuccess(List<SearchRewardBean> searchRewardBeanList) {
                        getView().getBdRewardData(searchRewardBeanList);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().showError(msg, isNetWorkError);
                        if (isNetWorkError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    public void isBdWordSearched(Activity activity, String keyWord) {
        getModel().isBdWordSearched(keyWord).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<Boolean>(getView(), activity) {
                    @Override
                    public void onSuccess(Boolean isBdWordSearched) {
                        getView().isBdWordSearched(isBdWordSearched);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().showError(msg, isNetWorkError);
                        if (isNetWorkError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    public void doTask(Activity activity, Map<String, Object> params) {
        getModel().doTask(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<DailyTaskInfo>(getView(),activity) {
                    @Override
                    public void onSuccess(DailyTaskInfo taskInfo) {
                        // Both flags are set on every successful response, even when taskInfo is
                        // null.
                        MoneyFragment.REFRESH = true;
                        MineFragment.REFRESH = true;
                        if(taskInfo != null){
                            // The toast shows the amount with a plus sign, the task title and a
                            // fixed string from resources, which is what the Activity is needed
                            // for here.
                            CoinToast.showShort("+" + taskInfo.amount, taskInfo.taskTitle,activity.getResources().getString(R.string.tips_tree_task_info));
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {

                    }
                });
    }
}
