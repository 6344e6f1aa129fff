/*
 * Declares the model and view for an app detail screen: loading detail info from a parameter map,
 * uploading an image as a multipart part, and submitting the form as a raw request body.
 */
package com.hh.fanliwang.module.mine.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.UploadImageBean;
import com.hh.fanliwang.network.entity.mine.AppDetailBean;
import com.hh.fanliwang.network.entity.money.AppSubmitStatus;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface AppDetailContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<AppDetailBean>> getAppDetailInfo(Map<String, String> params);

        Observable<BaseHttpResult<UploadImageBean>> uploadImage(MultipartBody.Part file);

        Observable<BaseHttpResult<AppSubmitStatus>> submitAppInfo(RequestBody body);
    }

    interface View extends IView {

        void showAppDetailInfo(AppDetailBean bean);

        /**
         * Besides the upload result it carries the local path, request code and index, so the view
         * can tell which image slot the URL belongs to; uploadImage takes none of these, so the
         * caller has to keep them.
         */
        void getImageUrl(UploadImageBean imageBean, String path, int requestCode, int index);

        void submitResult(AppSubmitStatus status);
    }

}
