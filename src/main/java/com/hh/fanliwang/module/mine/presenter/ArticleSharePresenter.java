/*
 * Loads two independent things for an article sharing screen: one page of the user's shared news
 * items, and the reward rule for sharing articles. The list request closes the global WaitDialog
 * whether it succeeds or fails. The rule request leaves the dialog alone. It reports a failure
 * only through its own showRuleError callback, so a failed rule load does not disturb the list's
 * error handling.
 */
package com.hh.fanliwang.module.mine.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.contract.ArticleShareContract;
import com.hh.fanliwang.module.mine.model.ArticleShareModel;
import com.hh.fanliwang.network.entity.ArticleRewardRule;
import com.hh.fanliwang.network.entity.mine.MineNewsShareBean;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.List;

public class ArticleSharePresenter extends BasePresenter<ArticleShareContract.Model, ArticleShareContract.View> {

    @Override
    protected ArticleShareContract.Model createModel() {
        return new ArticleShareModel();
    }

    public void getMineNewShare(int page){
        // The page number is sent as its decimal string; for example, page 2 becomes "2".
        getModel().getMineNewShare(page + "")
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<MineNewsShareBean>>(getView()) {
                    @Override
                    public void onSuccess(List<MineNewsShareBean> list) {
                        WaitDialog.dismiss();
                        getView().getMineNewShare(list);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        WaitDialog.dismiss();
                        getView().showError(errorMsg,isNetWorkError);
                        // On a network failure the network error view is shown as well, after
                        // showError. A server error reaches only showError.
                        if (isNetWorkError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    public void getArticleRewardRule(){
        getModel().getArticleRewardRule()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<ArticleRewardRule>(getView()) {
                    @Override
                    public void onSuccess(ArticleRewardRule bean) {
                        getView().showArticleRewardRule(bean);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        // The error message and the network flag are dropped here, so the view
                        // learns only that the rule could not be loaded.
                        getView().showRuleError();
                    }
                });
    }
}
