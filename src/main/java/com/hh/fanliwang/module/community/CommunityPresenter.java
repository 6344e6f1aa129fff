/*
 * Presenter for the community screen. It runs the model's two requests through RxSchedulers with
 * the view's lifecycle provider, and BaseObserver callbacks hand the unwrapped results to the
 * view.
 */
package com.hh.fanliwang.module.community;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.network.entity.commodity.CommNotice;
import com.hh.fanliwang.network.entity.commodity.CommTabInfo;

import java.util.List;

public class CommunityPresenter extends BasePresenter<CommunityContract.Model, CommunityContract.View> {
    @Override
    protected CommunityContract.Model createModel() {
        return new CommunityModel();
    }

    public void getTabData() {
        // Tab data is always requested with id 0. On failure, the message goes to showError, and
        // when showNetError is set the error layout also replaces the pager.
        getModel().getTabData(0L).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<CommTabInfo>>(getView()) {
                    @Override
                    public void onSuccess(List<CommTabInfo> commTabInfos) {
                        getView().showTabInfoData(commTabInfos);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean showNetError) {
                        getView().showError(errorMsg, showNetError);
                        if (showNetError){
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    public void getCommNotices() {
        // Uses applySchedulersFragmentD rather than applySchedulers. A failure here makes no view
        // call, so the marquee keeps whatever it showed before.
        getModel().getCommNotices().compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<CommNotice>>(getView()) {
                    @Override
                    public void onSuccess(List<CommNotice> commNotices) {
                        getView().showCommNotices(commNotices);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean showNetError) {

                    }
                });
    }
}
