/*
 * Implements the About contract's model by forwarding checkVersion's platform and version strings
 * unchanged to the HTTP service and returning that service's Observable as it is.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.contract.AboutContract;
import com.hh.fanliwang.network.entity.UpdateBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

public class AboutModel extends BaseModel implements AboutContract.Model {
    @Override
    public Observable<BaseHttpResult<UpdateBean>> checkVersion(String platform, String version) {
        // No subscription, threading or error handling happens here; the caller owns all of that.
        return RetrofitUtils.getHttpService()
                .checkVersion(platform, version);
    }
}
