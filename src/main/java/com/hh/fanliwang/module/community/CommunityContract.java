/*
 * MVP contract for the community screen: the Model fetches tab descriptions by id and a list of
 * notices, and the View shows the tabs as pages and the notices in a marquee.
 */
package com.hh.fanliwang.module.community;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.commodity.CommNotice;
import com.hh.fanliwang.network.entity.commodity.CommTabInfo;

import io.reactivex.Observable;

import java.util.List;

public class CommunityContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<List<CommTabInfo>>> getTabData(Long id);

        Observable<BaseHttpResult<List<CommNotice>>> getCommNotices();
    }

    interface View extends IView {
        void showTabInfoData(List<CommTabInfo> commTabInfos);
        void showCommNotices(List<CommNotice> commNotices);
    }
}
