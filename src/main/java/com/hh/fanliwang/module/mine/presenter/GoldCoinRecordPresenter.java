/*
 * Loads paged records for one of two lists. recordType picks the gold-coin query or the money
 * query, and every request uses the fixed PAGE_SIZE of 20. Both queries share one callback shape:
 * the bean's data goes to view.showContent. A failure shows its message, and a network failure
 * also shows the network-error view. getPageSize returns the same constant, so callers and
 * requests use one page size.
 */
package com.hh.fanliwang.module.mine.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.contract.GoldRecordContract;
import com.hh.fanliwang.module.mine.model.GoldCoinRecordModel;
import com.hh.fanliwang.network.entity.GoldCoinRecordDataBean;

/**
 * 金币记录
 */
public class GoldCoinRecordPresenter extends BasePresenter<GoldRecordContract.Model, GoldRecordContract.View> {
    /**
     * This value is sent with every request in both branches and is also returned by getPageSize,
     * so changing it changes both.
     */
    private final int PAGE_SIZE = 20;

    @Override
    protected GoldRecordContract.Model createModel() {
        return new GoldCoinRecordModel();
    }

    public void getContent(int recordType, int pageIndex) {
        // Only 0 selects the gold query. Any other value, for example 1 or -1, falls through to
        // the money query.
        if(recordType==0){
            getGoldContent(pageIndex);
        }else{
            getMoneyContent(pageIndex);
        }


    }

    /**
     * 获取内容
     * @param pageIndex
     */
    private void getGoldContent(int pageIndex) {
        getModel().getGoldContent(pageIndex,PAGE_SIZE)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<GoldCoinRecordDataBean>(getView()) {
                    @Override
                    public void onSuccess(GoldCoinRecordDataBean goldCoinRecordDataBean) {
                        getView().showContent(goldCoinRecordDataBean.data);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                        if (isNetworkError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    /**
     * 获取内容
     */
    private void getMoneyContent(int pageIndex) {
        // Works like getGoldContent. Only the model query differs.
        getModel().getMoneyContent(pageIndex,PAGE_SIZE)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<GoldCoinRecordDataBean>(getView()) {
                    @Override
                    public void onSuccess(GoldCoinRecordDataBean goldCoinRecordDataBean) {
                        getView().showContent(goldCoinRecordDataBean.data);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                        if (isNetworkError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }


    public  int getPageSize() {
        return PAGE_SIZE;
    }
}
