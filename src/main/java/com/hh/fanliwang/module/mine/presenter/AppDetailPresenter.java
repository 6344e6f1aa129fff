/*
 * Drives an app task detail screen through three independent network calls. Each is an Rx chain on
 * the AppDetailModel from createModel, observed with a BaseObserver bound to the view.
 * getAppDetailInfo loads one task's details for the session user, uploadImage posts one file as a
 * multipart part, and submitAppInfo posts a JSON string that the caller builds. Each success goes
 * to its own view callback and each failure to showError. The presenter keeps no state between
 * calls, so the upload bookkeeping values are sent back to the view with each result.
 */
package com.hh.fanliwang.module.mine.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.contract.AppDetailContract;
import com.hh.fanliwang.module.mine.model.AppDetailModel;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.UploadImageBean;
import com.hh.fanliwang.network.entity.mine.AppDetailBean;
import com.hh.fanliwang.network.entity.money.AppSubmitStatus;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AppDetailPresenter extends BasePresenter<AppDetailContract.Model, AppDetailContract.View> {

    @Override
    protected AppDetailContract.Model createModel() {
        return new AppDetailModel();
    }

    public void getAppDetailInfo(String taskId){
        // The userId comes from the current UserSession, not from the caller, so the request is
        // always made for the logged-in user, and taskId picks the task.
        HashMap<String ,String> map = new HashMap<>();
        map.put("userId", UserSession.getUserId());
        map.put("taskId", taskId);

        getModel().getAppDetailInfo(map)
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<AppDetailBean>(getView()) {
                    @Override
                    public void onSuccess(AppDetailBean appDetailBean) {
                        getView().showAppDetailInfo(appDetailBean);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showError(errorMsg,isNetWorkError);
                    }
                });
    }

    /**
     * id, position and totalCount are never sent to the server. They are captured by the anonymous
     * observer and returned with the upload result, so the view can match each answer to the image
     * it started.
     */
    public void uploadImage(final String id, File file , final int position, final int totalCount){

        // The whole file goes under the form field named "file", with its own file name. The media
        // type is the generic multipart one for every file, whatever its format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);


        getModel().uploadImage(part)
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<UploadImageBean>(getView()) {
                    @Override
                    public void onSuccess(UploadImageBean bean) {
                        getView().getImageUrl(bean,id,position,totalCount);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showError(errorMsg,isNetWorkError);
                    }
                });
    }

    /**
     * json must already be the complete request body. It is sent as is with a UTF-8 JSON content
     * type, and nothing here parses or checks it.
     */
    public void submitAppInfo(String json){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json);

        getModel().submitAppInfo(body)
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<AppSubmitStatus>(getView()) {
                    @Override
                    public void onSuccess(AppSubmitStatus appSubmitStatus) {
                        getView().submitResult(appSubmitStatus);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showError(errorMsg,isNetWorkError);
                    }
                });
    }
}
