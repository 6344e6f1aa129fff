/*
 * MVP contract for a community page. The Model declares its network requests as Observables of
 * BaseHttpResult: banners by ad type, paged info data, hot articles, goods from a parameter map, a
 * share string, share count updates, notices and tabs. The View declares callbacks that receive
 * the unwrapped payloads.
 */
package com.hh.fanliwang.module.community;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.commodity.CommInfoData;
import com.hh.fanliwang.network.entity.commodity.CommNotice;
import com.hh.fanliwang.network.entity.commodity.CommTabInfo;
import com.hh.fanliwang.network.entity.commodity.HotArticleInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CommV2Contract {
    interface Model extends IModel {
        Observable<BaseHttpResult<List<BannerBean>>> getBannerData(int adType);
        Observable<BaseHttpResult<CommInfoData>> getCommInfoData(int type,int page,int pageSize);
        Observable<BaseHttpResult<HotArticleInfo>> getHotArticleInfo();
        /**
         * Parameters go in as string key-value pairs, so numeric values must be turned into
         * strings before the call.
         */
        Observable<BaseHttpResult<CommodityListBean>> getBindData(Map<String, String> maps);
        Observable<BaseHttpResult<String>> getTaokouling(int type, long id, String from);
        /**
         * The resulting count is an Integer, the same type the View's updateGoodsShareCount
         * receives.
         */
        Observable<BaseHttpResult<Integer>> updateGoodsShareCount(String goodsId);
        Observable<BaseHttpResult<List<CommNotice>>> getCommNotices();
        Observable<BaseHttpResult<List<CommTabInfo>>> getTabData(Long id);
    }

    interface View extends IView {
        void showBannerData(List<BannerBean> bannerData);
        void showInfoData(CommInfoData infoData);
        void showHotArticleInfo(HotArticleInfo hotArticleInfo);
        void showBindData(CommodityListBean bindData);
        void showTaokouling(String taokouling, int shareType);
        void updateGoodsShareCount(Integer countNum);
        void showCommNotices(List<CommNotice> commNotices);
    }
}
