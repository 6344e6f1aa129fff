/*
 * Supports editing the personal profile: it reads user info by token, uploads an avatar as a
 * multipart part, and saves profile fields. The class stores nothing between calls and enforces no
 * order among them.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.bean.User;
import com.hh.fanliwang.module.mine.contract.PersonInfoContract;
import com.hh.fanliwang.network.entity.UploadImageBean;
import com.hh.fanliwang.network.entity.auth.UserBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Part;

public class PersonInfoModel extends BaseModel implements PersonInfoContract.Model {
    @Override
    public Observable<BaseHttpResult<UserBean>> userInfo(String token) {
        return RetrofitUtils.getHttpService()
                .getUserInfo(token);
    }

    @Override
    public Observable<BaseHttpResult<UploadImageBean>> uploadImage(@Part MultipartBody.Part avatar) {
        return RetrofitUtils.getHttpService().upload(avatar);
    }

    @Override
    public Observable<BaseHttpResult<User>> modifyUserInfo(String token, String img, String nickName, String sex, String os) {
        // The sixth service argument is always an empty string here, while
        // SettingModel.updateWechatNumber uses the same call with only that slot filled, so these
        // two methods share one endpoint for different fields.
        return RetrofitUtils.getHttpService().modifyUserInfo(token, img, nickName, sex, os,"");
    }
}
