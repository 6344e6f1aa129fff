/*
 * Declares the two sides of the community content screen: View lists the callbacks
 * CommContentPresenter invokes with results, and Model lists the requests CommContentModel
 * implements, each returning an Observable of BaseHttpResult. Both interfaces are package-private,
 * so only code in this package can implement or reference them.
 */
package com.hh.fanliwang.module.community.content;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.commodity.CommContentData;
import com.hh.fanliwang.network.entity.commodity.CommInfoData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CommContentContract {

    interface View extends IView {

        void showContent(CommContentData commContentData);

        /**
         * Called after a bind request succeeds, with the server's commodity data.
         */
        void showBindData(CommodityListBean commodityListBean);

        void showInfoData(CommInfoData commInfoData);

        void showBannerData(List<BannerBean> bannerBeans);

        /**
         * position is the value the caller passed to the presenter's getTaokouling, returned
         * together with the server string.
         */
        void showTaokouling(String s, int position);

        /**
         * imageUrl, shareReward and id are the values the caller gave to shareByLockFans. They
         * come back unchanged, together with the server message.
         */
        void shareLockFansResult(String msg, String imageUrl, boolean shareReward, int id);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<CommContentData>> getContent(int contentId, int lastAId);

        Observable<BaseHttpResult<CommContentData>> getAllContent(Integer[] ids, int lastAId);

        Observable<BaseHttpResult<CommodityListBean>> getBindData(Map<String, String> map);

        /**
         * Declared with a raw BaseHttpResult, so no payload type is fixed for this request.
         */
        Observable<BaseHttpResult> getClickData(Map<String, String> map);

        Observable<BaseHttpResult<Boolean>> clickCommunity(int type, String contentId, String userId);

        Observable<BaseHttpResult<Object>> updateShareCount(int id);

        Observable<BaseHttpResult<CommInfoData>> getCommInfoData(int type, int page, int size);

        Observable<BaseHttpResult<List<BannerBean>>> getBannerData(int bannerId);

        /**
         * Implementations may name the third parameter differently, and CommContentModel calls it
         * pid.
         */
        Observable<BaseHttpResult<String>> getTaokouling(int goodsType, long id, String beforeUrl);
        Observable<BaseHttpResult<Boolean>> getCommshareCoin(int id);

        Observable<BaseHttpResult<String>> shareByLockFans(String itemId, boolean isShare);
    }
}
