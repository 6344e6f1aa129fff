/*
 * Serves a profile editing screen: uploading an image as a multipart part, changing profile fields
 * with a token, and reloading user info by token.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.bean.User;
import com.hh.fanliwang.network.entity.UploadImageBean;
import com.hh.fanliwang.network.entity.auth.UserBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public interface PersonInfoContract {

    interface Model extends IModel {


        Observable<BaseHttpResult<UploadImageBean>> uploadImage(MultipartBody.Part file);

        /**
         * Names User by its full name although it is imported; every value, sex and os included,
         * travels as a string, and the view later gets the unwrapped User through getModifyResult.
         */
        Observable<BaseHttpResult<com.hh.fanliwang.module.mine.bean.User>> modifyUserInfo(String token, String img,
                                                                                           String nickName, String sex, String os);


        Observable<BaseHttpResult<UserBean>> userInfo(String token);
    }

    interface View extends IView {

        /**
         * Receives the whole BaseHttpResult rather than the UserBean, so the view has to unwrap
         * the data itself.
         */
        void userResult(BaseHttpResult<UserBean> result);

        void getImageUrl(UploadImageBean bean);

        void getModifyResult(User user);
    }

}
