/*
 * Model for the community screen; both requests return the shared Retrofit service's Observable
 * from RetrofitUtils without any further operators.
 */
package com.hh.fanliwang.module.community;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.commodity.CommNotice;
import com.hh.fanliwang.network.entity.commodity.CommTabInfo;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;

public class CommunityModel extends BaseModel implements CommunityContract.Model {
    @Override
    public Observable<BaseHttpResult<List<CommTabInfo>>> getTabData(Long id) {
        // The id is forwarded unchanged; CommunityPresenter passes 0.
        return RetrofitUtils.getHttpService().getCommTabInfo(id);
    }

    @Override
    public Observable<BaseHttpResult<List<CommNotice>>> getCommNotices() {
        return RetrofitUtils.getHttpService().getCommNotices();
    }
}
