package com.hazz.baselibs.net;

import android.accounts.NetworkErrorException;

import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.exception.ServerException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * Routes a reply to onSuccess with its data or to onFailure with a message. The view (may be
 * null) is not called here: the callbacks decide what it shows.
 */
public abstract class BaseObserver<T> implements Observer<BaseHttpResult<T>> {

    public BaseObserver(IView view) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * A successful reply hands its data to onSuccess; any other reply, a token that is no longer
     * valid included, hands its desc to onFailure with isNetWorkError false.
     */
    @Override
    public void onNext(BaseHttpResult<T> result) {
        if (result.isSuccessFul()) {
            onSuccess(result.getData());
        } else {
            onFailure(result.getDesc(), false);
        }
    }

    /**
     * isNetWorkError is true only when the device could not reach the server.
     */
    @Override
    public void onError(Throwable e) {
        boolean isNetWorkError = e instanceof ConnectException || e instanceof TimeoutException
                || e instanceof SocketTimeoutException
                || e instanceof NetworkErrorException || e instanceof UnknownHostException;
        onFailure(ServerException.handleException(e).getMessage(), isNetWorkError);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(String msg, boolean isNetWorkError);
}
