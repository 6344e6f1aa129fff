/*
 * Handles the profile screen with three independent calls. The first loads the user for a token.
 * The second uploads a picked image file as one multipart part. The third submits changed profile
 * fields. Each reply goes to its own view callback. Every failure is passed to view.showError, and
 * getUserInfo also shows the network-error view when the failure is a network error.
 */
package com.hh.fanliwang.module.mine.presenter;

import android.app.Activity;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.bean.User;
import com.hh.fanliwang.module.mine.contract.PersonInfoContract;
import com.hh.fanliwang.module.mine.model.PersonInfoModel;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.entity.UploadImageBean;
import com.hh.fanliwang.network.entity.auth.UserBean;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 描述：PersonInfoPresenter
 * 1.网络请求都在这里做处理
 * 2.通过{@link PersonInfoContract.Model} 层,从服务端拿到数据后
 * 3.通过{@link PersonInfoContract.View} 层,将数据传递给view层
 */
public class PersonInfoPresenter extends BasePresenter<PersonInfoContract.Model, PersonInfoContract.View> {
    @Override
    protected PersonInfoContract.Model createModel() {
        return new PersonInfoModel();
    }

    public void getUserInfo(String token, Activity activity) {
        getModel().userInfo(token)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<UserBean>(getView(), activity) {

                    // This override receives the wrapped BaseHttpResult rather than a bare
                    // UserBean, and that wrapper is what reaches view.userResult.
                    @Override
                    public void onSuccess(BaseHttpResult<UserBean> result) {
                        getView().userResult(result);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                        if (isNetworkError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    public void uploadImage(File file) {
        // The part is typed multipart/form-data and read from file by OkHttp. It is sent under the
        // form field name "file" with the file's own name, so photo.jpg is uploaded as photo.jpg.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        getModel().uploadImage(part)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<UploadImageBean>(getView()) {
                    @Override
                    public void onSuccess(UploadImageBean uploadImageBean) {
                        getView().getImageUrl(uploadImageBean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                    }
                });
    }

    public void modifyUserInfo(String token,String nickName,String headImg,String sex) {
        // The model receives headImg before nickName, the reverse of this method's parameter
        // order, plus a fixed "0" as its last argument. Keep the two orders in step when changing
        // either signature.
        getModel().modifyUserInfo(token,headImg,nickName,sex,"0")
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<User>(getView()) {
                    @Override
                    public void onSuccess(User user) {
                        getView().getModifyResult(user);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                    }
                });
    }
}
