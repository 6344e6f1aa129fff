/*
 * Holds the model and view interfaces for an article sharing screen: a share list fetched by task
 * code and a reward rule fetched with no arguments.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.ArticleRewardRule;
import com.hh.fanliwang.network.entity.mine.MineNewsShareBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Being a class rather than an interface, its nested interfaces need the explicit public modifier
 * to be visible outside this package.
 */
public class ArticleShareContract {

    public interface Model extends IModel {

        Observable<BaseHttpResult<List<MineNewsShareBean>>> getMineNewShare(String taskCode);

        Observable<BaseHttpResult<ArticleRewardRule>> getArticleRewardRule();
    }

    public interface View extends IView {

        void getMineNewShare(List<MineNewsShareBean> bean);

        /**
         * Only the rule request has an error callback; a failed share list load has no matching
         * view method.
         */
        void showRuleError();

        void showArticleRewardRule(ArticleRewardRule rule);
    }

}
