/*
 * Creates a SearchModel and turns its two requests into View callbacks. Each request is composed
 * with RxSchedulers.applySchedulers using the lifecycle provider and handled by a BaseObserver.
 * The observer's onSuccess forwards the data, getHotKeyword to hotKeywordResult and
 * getSearchTipsData to showSearchTipsREsult, and its onFailure reports the error.
 */
package com.hh.fanliwang.module.search;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.network.entity.HotWordsBean;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchContract.Model, SearchContract.View> {
    @Override
    protected SearchContract.Model createModel() {
        return new SearchModel();
    }

    public void getHotKeyword() {
        getModel().getHotKeyword()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<HotWordsBean>>(getView()) {
                    @Override
                    public void onSuccess(List<HotWordsBean> hotWordsBeans) {
                        getView().hotKeywordResult(hotWordsBeans);
                    }

                    @Override
                    public void onFailure(String error, boolean isNetWorkError) {
                        getView().showError(error, isNetWorkError);
                        // The error layout replaces the content only when isNetWorkError is true.
                        // Otherwise the failure shows just a toast and the content stays.
                        if (isNetWorkError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    /**
     * Called on each text change. Each call starts its own request, and the replies update the
     * list in the order they arrive.
     */
    public void getSearchTipsData(String searchKey) {
        getModel().getSearchTipsData(searchKey)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<String>>(getView()) {
                    @Override
                    public void onSuccess(List<String> strings) {
                        getView().showSearchTipsREsult(strings);
                    }

                    @Override
                    public void onFailure(String error, boolean isNetWorkError) {
                        // A failure here only shows a toast, so the screen content stays visible.
                        getView().showError(error, isNetWorkError);
                    }
                });
    }
}
