/*
 * Supplies share info for CommWebContract through one argument-free HTTP service call that returns
 * a SchoolShareBean Observable unchanged.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.contract.CommWebContract;
import com.hh.fanliwang.network.entity.commodity.SchoolShareBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

public class CommWebModel extends BaseModel implements CommWebContract.Model {

    @Override
    public Observable<BaseHttpResult<SchoolShareBean>> getCommSchoolShareInfo() {
        return RetrofitUtils.getHttpService().getCommSchoolShareInfo();
    }
}
