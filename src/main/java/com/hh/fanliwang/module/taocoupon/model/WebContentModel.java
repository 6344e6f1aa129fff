/*
 * Gives the web content contract two requests on the shared HTTP service: the same getTicketData
 * call used by CommodityDetailModel, which returns a Boolean result, and a parameterless fetch of
 * the ArticleRewardRule.
 */
package com.hh.fanliwang.module.taocoupon.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.taocoupon.contract.WebContentContract;
import com.hh.fanliwang.network.entity.ArticleRewardRule;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.Map;

public class WebContentModel extends BaseModel implements WebContentContract.Model {

    @Override
    public Observable<BaseHttpResult<Boolean>> getTicketClickData(Map<String, String> map) {
        return RetrofitUtils.getHttpService().getTicketData(map);
    }

    @Override
    public Observable<BaseHttpResult<ArticleRewardRule>> getArticleRewardRule() {
        return RetrofitUtils.getHttpService().getArticleRewardRule();
    }
}
