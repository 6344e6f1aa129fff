/*
 * Loads one page of message-center entries by a string page number, always with the shared
 * HttpMap.PAGE_SIZE, so the caller cannot change how many items a page holds.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.contract.MsgCenterContract;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.entity.mine.MsgCenterBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;

public class MsgCenterModel extends BaseModel implements MsgCenterContract.Model {
    @Override
    public Observable<BaseHttpResult<List<MsgCenterBean>>> getMsgDatas(String page) {
        return RetrofitUtils.getHttpService().getMsgCenterData(page, HttpMap.PAGE_SIZE);
    }
}
