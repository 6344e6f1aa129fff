/*
 * Runs the results screen's two requests through SearchResultModel and reports back to the View.
 * requestSearch builds the query map and may show a WaitDialog. It dismisses that dialog before
 * calling setData or showError. setBindData sends the caller's map and calls WaitDialog.dismiss on
 * both outcomes, whether or not this presenter showed a dialog.
 */
package com.hh.fanliwang.module.search;

import android.content.Context;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultPresenter extends BasePresenter<SearchResultContract.Model, SearchResultContract.View> {
    @Override
    protected SearchResultContract.Model createModel() {
        return new SearchResultModel();
    }

    /**
     * Page size is fixed at 10, and pageNo goes out unchanged. sort is sent as its decimal
     * string.
     */
    public void requestSearch(Context context, int pageNo, int sort, String keyword, boolean hasCoupon, boolean showdialog) {
        // When no view is attached, no dialog appears and no request is sent.
        if (!isViewAttached()) {
            return;
        }
        if (showdialog) {
            WaitDialog.show(context, "载入中...");
        }
        // Every value is a string, so hasCoupon true is sent as "true" and the keyword goes under
        // "q".
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("from", "app");
        map.put("pageNo", "" + pageNo);
        map.put("sort", "" + sort);
        map.put("q", keyword);
        map.put("hasCoupon", String.valueOf(hasCoupon));
        getModel().getSearchResult(map)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<CommodityListBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CommodityListBean> commodityListBeans) {
                        // The dialog is dismissed only if this call showed it, and that happens
                        // before the view updates.
                        if (showdialog) {
                            WaitDialog.dismiss();
                        }
                        getView().setData(commodityListBeans);
                    }

                    @Override
                    public void onFailure(String error, boolean isNetWorkError) {
                        if (showdialog) {
                            WaitDialog.dismiss();
                        }
                        getView().showError(error, isNetWorkError);
                        if (isNetWorkError) {
                            // As in SearchPresenter, the error layout appears only when
                            // isNetWorkError is true.
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    /**
     * The caller supplies the whole parameter map. Unlike requestSearch, there is no
     * isViewAttached check.
     */
    public void setBindData(Map<String, String> params) {
        getModel().getBindData(params)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<CommodityListBean>(getView()) {
                    @Override
                    public void onSuccess(CommodityListBean commodityListBean) {
                        WaitDialog.dismiss();
                        getView().showBindData(commodityListBean);
                    }

                    @Override
                    public void onFailure(String error, boolean isNetWorkError) {
                        WaitDialog.dismiss();
                        getView().showError(error, isNetWorkError);
                    }
                });
    }
}
