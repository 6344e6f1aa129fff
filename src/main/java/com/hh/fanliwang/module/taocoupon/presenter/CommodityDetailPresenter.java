/*
 * Presenter for a commodity detail screen that sends three requests through its model and routes
 * the results back. A ticket-click report ignores its result. A task completion flags two other
 * screens for refresh and shows a coin toast. A shop lookup is delivered to the view. Each request
 * is composed with an RxSchedulers transformer bound to the presenter's lifecycle provider before
 * it is subscribed, and each observer is handed the view.
 */
package com.hh.fanliwang.module.taocoupon.presenter;

import android.app.Activity;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.mine.MineFragment;
import com.hh.fanliwang.module.money.MoneyFragment;
import com.hh.fanliwang.module.taocoupon.contract.CommodityDetailContract;
import com.hh.fanliwang.module.taocoupon.model.CommodityDetailModel;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.entity.ShopInfo;
import com.hh.fanliwang.network.entity.money.DailyTaskInfo;
import com.hh.fanliwang.widget.CoinToast;

import java.util.Map;

public class CommodityDetailPresenter extends BasePresenter<CommodityDetailContract.Model, CommodityDetailContract.View> {

    @Override
    protected CommodityDetailContract.Model createModel() {
        return new CommodityDetailModel();
    }

    /**
     * Fire-and-forget: both callbacks are empty, so neither success nor failure reaches the view.
     */
    public void setTicketClickData(Map<String, String> map) {
        getModel().getTicketClickData(map).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Boolean>(getView()) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {

                    }
                });
    }

    /**
     * cx must be a live Activity, because it goes to the observer and its resources supply the
     * toast's third line.
     */
    public void doTask(Activity cx, Map<String, Object> map) {
        getModel().doTask(map).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<DailyTaskInfo>(getView(), cx) {
                    @Override
                    public void onSuccess(DailyTaskInfo dailyTaskInfo) {
                        // The static refresh flags are raised before the null check, so the money
                        // and mine screens are marked for refresh even when the response body is
                        // null.
                        MoneyFragment.REFRESH = true;
                        MineFragment.REFRESH = true;
                        if (dailyTaskInfo != null) {
                            // The amount gets a plus sign in front, so an amount of 10 shows as
                            // "+10", with the task title next to it.
                            CoinToast.showShort("+" + dailyTaskInfo.amount, dailyTaskInfo.taskTitle, cx.getResources().getString(R.string.tips_tree_task_info));
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {

                    }
                });
    }

    public void getShopInfo(long id) {
        // Uses applySchedulersActD rather than applySchedulers, unlike the other two requests; a
        // failure is dropped without telling the view.
        getModel().getShopInfo(id).compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<ShopInfo>(getView()) {
                    @Override
                    public void onSuccess(ShopInfo shopInfo) {
                        getView().showShopInfo(shopInfo);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {

                    }
                });
    }
}
