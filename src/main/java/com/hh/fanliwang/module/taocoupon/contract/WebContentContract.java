/*
 * Declares the MVP contract for a web-content screen. The model fetches an article reward rule and
 * reports ticket-click data, each as an Observable of BaseHttpResult, and the view receives the
 * loaded rule.
 */
package com.hh.fanliwang.module.taocoupon.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.ArticleRewardRule;

import io.reactivex.Observable;

import java.util.Map;

public interface WebContentContract {
    interface Model extends IModel {

        Observable<BaseHttpResult<ArticleRewardRule>> getArticleRewardRule();

        Observable<BaseHttpResult<Boolean>> getTicketClickData(Map<String, String> params);
    }

    interface View extends IView {
        void showArticleRewardRule(ArticleRewardRule rule);
    }
}
