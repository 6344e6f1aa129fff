/*
 * Fetches paged MineNewsShareBean lists and the ArticleRewardRule as direct HTTP service calls,
 * with no state kept between them.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.contract.ArticleShareContract;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.entity.ArticleRewardRule;
import com.hh.fanliwang.network.entity.mine.MineNewsShareBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;

public class ArticleShareModel extends BaseModel implements ArticleShareContract.Model {

    @Override
    public Observable<BaseHttpResult<List<MineNewsShareBean>>> getMineNewShare(String page) {
        // The page size is always the shared HttpMap.PAGE_SIZE constant, so callers choose only
        // the page string and cannot ask for a different size.
        return RetrofitUtils.getHttpService().getMineNewShare(page, HttpMap.PAGE_SIZE);
    }

    @Override
    public Observable<BaseHttpResult<ArticleRewardRule>> getArticleRewardRule() {
        return RetrofitUtils.getHttpService().getArticleRewardRule();
    }

}
