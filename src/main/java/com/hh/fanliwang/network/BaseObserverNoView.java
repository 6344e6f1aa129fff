/*
 * Turns an RxJava stream of BaseHttpResult wrappers into callbacks for callers that have no view,
 * and closes any WaitDialog first on both the result path and the error path. A successful result
 * reaches both onSuccess overloads, the full wrapper first and then its data. A failed result or a
 * stream error reaches onFailure with a message and a flag for connection-level errors.
 */
package com.hh.fanliwang.network;

import android.accounts.NetworkErrorException;

import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.exception.ServerException;
import com.kongzue.dialog.v2.WaitDialog;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserverNoView<T> extends DisposableObserver<BaseHttpResult<T>> {

    @Override
    public void onNext(BaseHttpResult<T> t) {
        // The dialog is dismissed before any callback runs, so a callback that shows a new
        // WaitDialog keeps it open.
        WaitDialog.dismiss();
        if (t.isSuccessFul()) {
            onSuccess(t);
            onSuccess(t.getData());
        } else {
            onFailure(t.getDesc(), false);
        }
    }
    /**
     * Empty by default, so a subclass overrides it only when it needs the wrapper's code or desc
     * along with the data. It always runs before onSuccess(T).
     */
    public void onSuccess(BaseHttpResult<T> t) {

    }
    public abstract void onSuccess(T o);


    @Override
    public void onError(Throwable e) {
        WaitDialog.dismiss();
        if (e instanceof ConnectException//对应手机未联网 or 服务器拒绝连接
                || e instanceof TimeoutException//对应手机连接超时
                || e instanceof SocketTimeoutException
                || e instanceof NetworkErrorException//对应手机没有数据连接
                || e instanceof UnknownHostException) {//对应手机网络不可用
            // The flag is true only for these five connection-level exception types. Every other
            // error is reported with false.
            onFailure(ServerException.handleException(e).getMessage(), true);
        } else {
            onFailure(ServerException.handleException(e).getMessage(), false);
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onFailure(String msg, boolean isNetWorkError);

}
