/*
 * Serves as the community screen's data source: each method hands its arguments unchanged to the
 * service returned by RetrofitUtils.getHttpService() and returns the resulting Observable without
 * subscribing to it. CommunityV2Presenter creates this model and subscribes to every Observable it
 * returns, so threading and error handling live there rather than here.
 */
package com.hh.fanliwang.module.community;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.commodity.CommInfoData;
import com.hh.fanliwang.network.entity.commodity.CommNotice;
import com.hh.fanliwang.network.entity.commodity.CommTabInfo;
import com.hh.fanliwang.network.entity.commodity.HotArticleInfo;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CommunityV2Model extends BaseModel implements CommV2Contract.Model {

    @Override
    public Observable<BaseHttpResult<List<CommTabInfo>>> getTabData(Long lastTime) {
        return RetrofitUtils.getHttpService().getCommTabInfo(lastTime);
    }

    @Override
    public Observable<BaseHttpResult<List<CommNotice>>> getCommNotices() {
        return RetrofitUtils.getHttpService().getCommNotices();
    }

    @Override
    public Observable<BaseHttpResult<List<BannerBean>>> getBannerData(int bannerId) {
        return RetrofitUtils.getHttpService().getCommBanner(bannerId);
    }

    @Override
    public Observable<BaseHttpResult<CommInfoData>> getCommInfoData(int type, int page, int size) {
        return RetrofitUtils.getHttpService().getCommData(type, page, size);
    }

    @Override
    public Observable<BaseHttpResult<HotArticleInfo>> getHotArticleInfo() {
        return RetrofitUtils.getHttpService().getHotArticleInfo();
    }

    @Override
    public Observable<BaseHttpResult<CommodityListBean>> getBindData(Map<String, String> map) {
        return RetrofitUtils.getHttpService().getBindPid(map);
    }

    @Override
    public Observable<BaseHttpResult<String>> getTaokouling(int goodsType, long id, String beforeUrl) {
        return RetrofitUtils.getHttpService().getCommTaokouling(goodsType, id, beforeUrl);
    }

    @Override
    public Observable<BaseHttpResult<Integer>> updateGoodsShareCount(String id) {
        return RetrofitUtils.getHttpService().updateGoodsShareCount(id);
    }
}
