/*
 * Sends two requests for a web content page through WebContentModel, each under the
 * lifecycle-bound applySchedulers transform. setTicketClickData reports a click with the given
 * options and does nothing with the Boolean reply. getArticleRewardRule hands the reward rule to
 * the view.
 */
package com.hh.fanliwang.module.taocoupon.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.taocoupon.contract.WebContentContract;
import com.hh.fanliwang.module.taocoupon.model.WebContentModel;
import com.hh.fanliwang.network.entity.ArticleRewardRule;

import java.util.Map;

public class WebContentPresenter extends BasePresenter<WebContentContract.Model, WebContentContract.View> {
    @Override
    protected WebContentContract.Model createModel() {
        return new WebContentModel();
    }

    /**
     * Neither callback acts, so the Boolean result and any error stay inside this observer and
     * never reach the view.
     */
    public void setTicketClickData(Map<String, String> options) {
        getModel().getTicketClickData(options).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Boolean>(getView()) {
                    @Override
                    public void onSuccess(Boolean result) {

                    }

                    @Override
                    public void onFailure(String errorMessage, boolean isNetWorkError) {

                    }
                });
    }


    /**
     * On failure the view receives nothing, so it keeps whatever rule it already showed, if any.
     */
    public void getArticleRewardRule() {
        getModel().getArticleRewardRule().compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<ArticleRewardRule>(getView()) {
                    @Override
                    public void onSuccess(ArticleRewardRule result) {
                        getView().showArticleRewardRule(result);
                    }

                    @Override
                    public void onFailure(String errorMessage, boolean isNetWorkError) {

                    }
                });
    }
}
