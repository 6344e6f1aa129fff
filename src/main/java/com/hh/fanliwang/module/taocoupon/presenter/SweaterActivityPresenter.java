/*
 * Presenter for an activity-style commodity screen that loads a commodity list, banners and one
 * bound commodity through SweaterActivityModel. The list and detail requests dismiss the
 * WaitDialog on both outcomes, while the banner request never touches it, so a dialog shown before
 * a banner load stays up. Failures of the list requests are silent. The banner request toasts the
 * server message, and the detail request toasts a fixed message.
 */
package com.hh.fanliwang.module.taocoupon.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.taocoupon.contract.SweaterActivityContract;
import com.hh.fanliwang.module.taocoupon.model.SweaterActivityModel;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.List;
import java.util.Map;

public class SweaterActivityPresenter extends BasePresenter<SweaterActivityContract.Model, SweaterActivityContract.View> {
    @Override
    protected SweaterActivityContract.Model createModel() {
        return new SweaterActivityModel();
    }

    /**
     * The two overloads differ only in whether a funcPath is passed to the model; both handle the
     * result the same way.
     */
    public void setCommdodityList(Map<String, String> map) {
        // A failure only closes the dialog; the view gets no error callback.
        getModel().getCommodityData(map)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<CommodityListBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CommodityListBean> commodityList) {
                        WaitDialog.dismiss();
                        getView().showCommodityData(commodityList);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        WaitDialog.dismiss();
                    }
                });
    }

    /**
     * funcPath is handed to the model along with map; how it shapes the request is decided in the
     * model, not here.
     */
    public void setCommdodityList(String funcPath,Map<String, String> map) {
        getModel().getCommodityData(funcPath,map)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<CommodityListBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CommodityListBean> commodityList) {
                        WaitDialog.dismiss();
                        getView().showCommodityData(commodityList);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        WaitDialog.dismiss();
                    }
                });
    }

    /**
     * Banner results go to the view without dismissing the WaitDialog; a failure shows the server
     * message as a toast.
     */
    public void setBannerData(Map<String, String> map) {
        getModel().getBannerData(map).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<BannerBean>>(getView()) {
                    @Override
                    public void onSuccess(List<BannerBean> bannerBeans) {
                        getView().showBannerData(bannerBeans);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Calls the model's getBindData and delivers a single CommodityListBean rather than a list.
     */
    public void setDetailData(Map<String, String> map) {
        getModel().getBindData(map)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<CommodityListBean>(getView()) {
                    @Override
                    public void onSuccess(CommodityListBean commodityList) {
                        WaitDialog.dismiss();
                        getView().showBindData(commodityList);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // The server message is ignored: any failure, network or not, shows the
                        // fixed text saying the item has been removed from sale.
                        ToastUtils.showShort("此商品已下架");
                        WaitDialog.dismiss();
                    }
                });
    }
}
