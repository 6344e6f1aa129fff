/*
 * Backs the app-detail contract with three pass-through calls to the HTTP service: fetching detail
 * info keyed by a token map, submitting a prebuilt request body, and uploading one multipart file.
 * The class holds no state, so nothing here enforces an order between the calls; any sequencing is
 * left to the caller.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.contract.AppDetailContract;
import com.hh.fanliwang.network.entity.UploadImageBean;
import com.hh.fanliwang.network.entity.mine.AppDetailBean;
import com.hh.fanliwang.network.entity.money.AppSubmitStatus;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Part;

public class AppDetailModel extends BaseModel implements AppDetailContract.Model {

    @Override
    public Observable<BaseHttpResult<AppDetailBean>> getAppDetailInfo(Map<String,String> tokenMap) {
        return RetrofitUtils.getHttpService().getAppDetailInfo(tokenMap);
    }

    @Override
    public Observable<BaseHttpResult<AppSubmitStatus>> submitAppInfo(RequestBody requestBody) {
        return RetrofitUtils.getHttpService().submitAppInfo(requestBody);
    }

    @Override
    public Observable<BaseHttpResult<UploadImageBean>> uploadImage(@Part MultipartBody.Part file) {
        // The contract method is uploadImage but the service method is upload; the multipart part
        // is passed through with no check on its size or content type.
        return RetrofitUtils.getHttpService().upload(file);
    }
}
