/*
 * Feeds the mine page: each method makes one model request, binds it to the lifecycle provider
 * through an RxSchedulers transformer and passes the reply to a matching view callback. No state
 * is kept between calls, so the methods can run in any order. getUserInfo is the only method that
 * uses XZBaseObserver with an activity, and the only one that also shows the network-error view.
 * checkCoinExchange, getMineMsgNum and getTencentAd use the fragment variant of the transformer,
 * the rest use the plain one. Most failures become view.showError, but getTencentAd reports none.
 */
package com.hh.fanliwang.module.mine.presenter;

import android.app.Activity;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.contract.MineContract;
import com.hh.fanliwang.module.mine.model.MineModel;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.MineMsgNumBean;
import com.hh.fanliwang.network.entity.TencentAdBean;
import com.hh.fanliwang.network.entity.auth.UserBean;
import com.hh.fanliwang.network.entity.mine.AccountInfoBean;
import com.hh.fanliwang.network.entity.mine.MineData;

import java.util.List;
import java.util.Map;

/**
 * 描述：MinePresenter
 * 1.网络请求都在这里做处理
 * 2.通过{@link MineContract.Model} 层,从服务端拿到数据后
 * 3.通过{@link MineContract.View} 层,将数据传递给view层
 */
public class MinePresenter extends BasePresenter<MineContract.Model, MineContract.View> {

    @Override
    protected MineContract.Model createModel() {
        return new MineModel();
    }

    /**
     * Loads the user profile for token. super.onSuccess runs before view.userResult, so the base
     * observer handles the result first.
     */
    public void getUserInfo(String token, Activity activity) {
        getModel().userInfo(token)
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(new XZBaseObserver<UserBean>(getView(), activity) {

                @Override
                public void onSuccess(UserBean result) {
                    super.onSuccess(result);
                    getView().userResult(result);
                }

                @Override
                public void onFailure(String msg, boolean isNetworkError) {
                    getView().showError(msg, isNetworkError);
                    // Every failure shows its message. Only a network failure also switches to the
                    // network-error view.
                    if (isNetworkError) {
                        getView().showNetworkErrorView();
                    }
                }
            });
    }

    /**
     * The map is passed to the model unchanged as the banner query, and the list, which may be
     * empty, reaches showBannerData as returned.
     */
    public void getBannerData(Map<String, String> map) {
        getModel().getBannerData(map)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<BannerBean>>(getView()) {

                    @Override
                    public void onSuccess(List<BannerBean> bannerBeans) {
                        getView().showBannerData(bannerBeans);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                    }
                });
    }

    /**
     * Loads the page data for userId and forwards the whole MineData to showMineData.
     */
    public void getMineData(String userId) {
        getModel().getMineData(userId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<MineData>(getView()) {
                    @Override
                    public void onSuccess(MineData mineData) {
                        getView().showMineData(mineData);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                    }
                });
    }

    /**
     * This is the same account request as in the gold-coin presenter, but it takes no activity and
     * so uses the plain BaseObserver.
     */
    public void getAccountInfo() {
        getModel().getAccountInfo()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<AccountInfoBean>(getView()) {
                    @Override
                    public void onSuccess(AccountInfoBean accountInfoBean) {
                        getView().getAccountInfo(accountInfoBean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                    }
                });
    }

    /**
     * The server's Boolean reaches checkCoinExchangeResult unchanged.
     */
    public void checkCoinExchange() {
        getModel().checkExchange()
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<Boolean>(getView()) {
                    @Override
                    public void onSuccess(Boolean canExchange) {
                        getView().checkCoinExchangeResult(canExchange);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                    }
                });
    }

    /**
     * Forwards the MineMsgNumBean to the view's getMineMsgNum as received.
     */
    public void getMineMsgNum() {
        getModel().getMineMsgNum()
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<MineMsgNumBean>(getView()) {
                    @Override
                    public void onSuccess(MineMsgNumBean data) {
                        getView().getMineMsgNum(data);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                    }
                });
    }

    /**
     * Forwards the ad bean to the view. A failure leaves the view unchanged and shows no error.
     */
    public void getTencentAd() {
        getModel().getTencentAd()
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<TencentAdBean>(getView()) {

                    @Override
                    public void onSuccess(TencentAdBean tencentAdBean) {
                        getView().getTencentAd(tencentAdBean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {

                    }
                });
    }
}
