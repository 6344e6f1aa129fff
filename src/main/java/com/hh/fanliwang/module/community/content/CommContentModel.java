/*
 * Implements CommContentContract.Model by forwarding each call to the service from
 * RetrofitUtils.getHttpService() and returning its Observable without subscribing. Only getContent
 * and getAllContent add anything, since both insert a fixed true as the first service argument.
 * CommContentPresenter owns the subscriptions, so scheduling and error handling happen there.
 */
package com.hh.fanliwang.module.community.content;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.commodity.CommContentData;
import com.hh.fanliwang.network.entity.commodity.CommInfoData;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CommContentModel extends BaseModel implements CommContentContract.Model {

    @Override
    public Observable<BaseHttpResult<CommContentData>> getContent(int contentId, int lastAId) {
        return RetrofitUtils.getHttpService().getCommunityContent(true, contentId, lastAId);
    }

    @Override
    public Observable<BaseHttpResult<CommContentData>> getAllContent(Integer[] ids, int lastAId) {
        return RetrofitUtils.getHttpService().getCommunityAllContent(true, ids, lastAId);
    }

    @Override
    public Observable<BaseHttpResult<CommodityListBean>> getBindData(Map<String, String> map) {
        return RetrofitUtils.getHttpService().getBindPid(map);
    }

    @Override
    public Observable<BaseHttpResult> getClickData(Map<String, String> map) {
        return RetrofitUtils.getHttpService().getCommunityClickData(map);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> clickCommunity(int type, String contentId, String userId) {
        return RetrofitUtils.getHttpService().clickCommunity(type, contentId, userId);
    }

    @Override
    public Observable<BaseHttpResult<Object>> updateShareCount(int id) {
        return RetrofitUtils.getHttpService().updateShareCount(id);
    }

    @Override
    public Observable<BaseHttpResult<CommInfoData>> getCommInfoData(int type, int page, int size) {
        return RetrofitUtils.getHttpService().getCommData(type, page, size);
    }

    @Override
    public Observable<BaseHttpResult<List<BannerBean>>> getBannerData(int bannerId) {
        return RetrofitUtils.getHttpService().getCommBanner(bannerId);
    }

    @Override
    public Observable<BaseHttpResult<String>> getTaokouling(int type, long id, String pid) {
        return RetrofitUtils.getHttpService().getCommTaokouling(type, id, pid);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> getCommshareCoin(int id) {
        return RetrofitUtils.getHttpService().getCommshareCoin(id);
    }

    @Override
    public Observable<BaseHttpResult<String>> shareByLockFans(String itemId, boolean isShare) {
        return RetrofitUtils.getHttpService().commShareByLockFans(itemId, isShare);
    }
}
