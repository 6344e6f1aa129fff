package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.contract.InfoModifyContract;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

public class InfoModifyModel extends BaseModel implements InfoModifyContract.Model {
    @Override
    public Observable<BaseHttpResult<Boolean>> updateWechatNum(String userId,
                                                               String wechatNumber,
                                                               int wechatModify) {
        // The user id is passed explicitly. The number and the int flag are forwarded without
        // validation.
        return RetrofitUtils.getHttpService()
                .postWechatNumber(userId,wechatNumber,wechatModify);
    }
}
