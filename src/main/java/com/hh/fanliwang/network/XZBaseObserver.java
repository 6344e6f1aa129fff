/*
 * Maps BaseHttpResult emissions to callbacks in the same way as the other observers. As a plain
 * Observer it ignores the Disposable it receives, so it keeps no handle to cancel the request. On
 * success both onSuccess overloads run, wrapper first and then data; both are empty by default,
 * and only onFailure is abstract. An invalid-session code ends the session and may prompt for
 * login, just as in UserBaseObserver.
 */
package com.hh.fanliwang.network;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Intent;

import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.exception.ServerException;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.utils.JpushUtils;
import com.kongzue.dialog.v2.SelectDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于带有view对象
 */
public abstract class XZBaseObserver<T> implements Observer<BaseHttpResult<T>> {


    private WeakReference<Activity> activityRef;

    public XZBaseObserver(IView pView, Activity activity) {

        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseHttpResult<T> t) {
        if (t.isSuccessFul()) {
            onSuccess(t);
            onSuccess(t.getData());
        } else {
            // getCode() must be numeric, or parseInt throws NumberFormatException. Codes 8011 and
            // 9999998 clear the session and push alias and post LOGIN_OUT, and they skip onFailure.
            if (Integer.parseInt(t.getCode()) == 8011||Integer.parseInt(t.getCode()) == 9999998) {
                UserSession.loginOut();
                JpushUtils.getInstance().deletAlias();
                EventBus.getDefault().post(new MessageEvent(MessageEvent.LOGIN_OUT));
                // The reference may have been cleared, or the activity may be finishing. The
                // prompt is shown only when the activity is alive, while the logout steps above
                // always run.
                Activity activity = activityRef.get();
                if (activity != null && !activity.isFinishing()) {
                    // Choosing Login opens LoginActivity; choosing Cancel closes the dialog and
                    // does nothing else.
                    SelectDialog.show(activity, "", "当前账号已失效,请重新登录", "登录", (dialog, which) -> activity.startActivity(new Intent(activity, LoginActivity.class)), "取消", (dialog, which) -> {
                    });
                }
            } else {
                onFailure(t.getDesc(), false);
            }
        }
    }

    /**
     * Runs before onSuccess(T) and receives the whole wrapper, for subclasses that need its code
     * or desc as well as the data.
     */
    public void onSuccess(BaseHttpResult<T> t) {

    }

    public void onSuccess(T o) {

    }


    @Override
    public void onError(Throwable e) {
        // isNetWorkError is true only for these five connectivity exceptions.
        if (e instanceof ConnectException//对应手机未联网 or 服务器拒绝连接
                || e instanceof TimeoutException//对应手机连接超时
                || e instanceof SocketTimeoutException
                || e instanceof NetworkErrorException//对应手机没有数据连接
                || e instanceof UnknownHostException) {//对应手机网络不可用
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
