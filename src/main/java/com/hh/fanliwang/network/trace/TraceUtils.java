/*
 * Sends one fire-and-forget trace event: it calls the event service's trace endpoint on an IO
 * thread with the device ID, the given bizType and extra, plus the fixed values 0 and 1. The
 * result is observed on the main thread, and both success and failure are ignored.
 */
package com.hh.fanliwang.network.trace;

import com.hazz.baselibs.net.BaseObserver;
import com.hh.fanliwang.network.repository.RetrofitUtils;
import com.hh.fanliwang.utils.PackgeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TraceUtils {

    public static void trace(int bizType, String extra) {
        RetrofitUtils.getEventHttpService()
                .trace(0, bizType, PackgeUtils.getDeviceId(), extra, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                    }
                });
    }
}
