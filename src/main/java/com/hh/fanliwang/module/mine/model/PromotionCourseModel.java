/*
 * Loads one page of CommInfoData for a category, forwarding the category, current page and page
 * size unchanged to the service's getCommData; unlike the fixed-size paged calls elsewhere, the
 * caller picks the size here.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.contract.PromotionCourseContract;
import com.hh.fanliwang.network.entity.commodity.CommInfoData;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

public class PromotionCourseModel extends BaseModel implements PromotionCourseContract.Model {
    @Override
    public Observable<BaseHttpResult<CommInfoData>> getCommInfoData(int commCategory, int currentPage, int pageSize) {
        return RetrofitUtils.getHttpService().getCommData(commCategory, currentPage, pageSize);
    }
}
