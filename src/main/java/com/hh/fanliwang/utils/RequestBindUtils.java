/*
 * Runs the Taobao relation-id binding flow, and related network calls, for one Activity. Each
 * request is added to one CompositeDisposable and reports through an optional CallBack. The
 * binding checks also update FlagBean.isBindRelationId. preBindrelationId shows a wait dialog,
 * sets a 5000 ms timeout on a Handler created on first use, and starts polling. Each status 0
 * reply sends the next poll at once through that Handler. Any other status, or the timeout, clears
 * the Handler and closes the dialog. detach cancels the requests still tracked and the Handler's
 * pending messages.
 */
package com.hh.fanliwang.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.R;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.network.BaseObserverNoView;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.BindRelationIdBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.map.TbLoginBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;
import com.hh.fanliwang.widget.CoinToast;
import com.kongzue.dialog.v2.WaitDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.Map;

/**
 * 查询绑定
 */

public class RequestBindUtils {

    /**
     * 对请求倒计时的传参
     */
    private final static int whate_request_one = 1;
    /**
     * 倒计时结束后，要更新ui的传参
     */
    private final static int whate_delay_end = 2;
    /**
     * 请求倒计时时长（毫秒）
     */
    private final static int request_time = 5000;
    /**
     * One Handler carries both the poll and the timeout messages, so recycleHandler stops both at
     * once.
     */
    private RelationIdHandler mHandler;
    private CompositeDisposable compositeDisposable;
    /**
     * Holds the latest poll request on its own so the timeout can cancel a poll that is still
     * running.
     */
    private Disposable mPollDisposable;
    private CallBack mCallBack;
    private Activity mContext;


    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Each call returns a new instance, so the Handler, callback and disposables belong to one
     * caller and are not shared.
     */
    public static RequestBindUtils getInstance(Activity mContext) {
        return new RequestBindUtils(mContext);
    }

    private RequestBindUtils(Activity mContext) {
        SoftReference<Activity> contextRef = new SoftReference<>(mContext);
        this.mContext = contextRef.get();
    }

    /**
     * 在使用时才创建Handler
     */
    private Handler getHandler() {
        if (mHandler == null) {
            // new Handler() binds to the calling thread's Looper, so the first getHandler call
            // must run on a thread that has one, such as the main thread.
            mHandler = new RelationIdHandler(this);
        }
        return mHandler;
    }

    /**
     * 是否已经关联Id
     */
    public void getIsBindRelationId() {
        // When the server reports no binding, alibcLogin starts the Taobao login; when it reports
        // a binding, getRelationIdSuccess fires. A null body only logs, and a failure only closes
        // the dialog, so the caller gets neither callback in those cases.
        addDispose(RetrofitUtils.getHttpService().getIsBindRelationId2(UserSession.getUserId())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserverNoView<BindRelationIdBean>() {
                    @Override
                    public void onSuccess(BindRelationIdBean result) {
                        WaitDialog.dismiss();
                        if (result != null) {
                            if (mCallBack != null) {
                                mCallBack.isRelationId(result.getBinding());
                            }
                            FlagBean.isBindRelationId = result.getBinding();
                            if (!result.getBinding()) {
                                alibcLogin(mContext);
                            } else {
                                if (mCallBack != null) {
                                    mCallBack.getRelationIdSuccess();
                                }
                            }
                        } else {
                            LogUtils.e("getIsBindRelationId2-----数据为空");
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean _isNetWorkError) {
                        WaitDialog.dismiss();
                    }
                }));
    }

    /**
     * Unlike getIsBindRelationId, this passes the whole bean to the caller and never starts a
     * login.
     */
    public void isBindRelationId() {
        addDispose(RetrofitUtils.getHttpService().getIsBindRelationId2(UserSession.getUserId())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserverNoView<BindRelationIdBean>() {
                    @Override
                    public void onSuccess(BindRelationIdBean result) {
                        WaitDialog.dismiss();
                        if (result != null) {
                            if (mCallBack != null) {
                                mCallBack.isRelationId(result);
                            }
                            FlagBean.isBindRelationId = result.getBinding();
                        } else {
                            LogUtils.e("getIsBindRelationId2-----数据为空");
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean _isNetWorkError) {
                        WaitDialog.dismiss();
                    }
                }));
    }

    /**
     * 去请求淘宝，轮询后台留id接口
     */
    public void preBindrelationId() {
        // The dialog opens before the timeout is set and the first poll is sent. It is closed by
        // whichever comes first: the timeout or a non-zero status.
        WaitDialog.show(mContext, "正在加载中");
        getHandler().sendEmptyMessageDelayed(whate_delay_end, request_time);
        getBindRelationId();

    }


    /**
     * 获取绑定的id
     */
    public void getBindRelationId() {
        // mPollDisposable is replaced on each poll so it always points to the latest request;
        // earlier requests stay in compositeDisposable.
        addDispose(mPollDisposable = RetrofitUtils.getHttpService().getRelationIdData2(UserSession.getUserId())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserverNoView<BindRelationIdBean>() {
                    @Override
                    public void onSuccess(BindRelationIdBean bean) {
                        if (bean == null) {
                            WaitDialog.dismiss();
                            // A null body sends the user to the result screen with status -1.
                            Skip.skipRelationResult(mContext, -1);
                            LogUtils.e("getRelationIdData2--授权接口返回为空");
                            return;
                        }
                        int status = bean.getStatus();

                        // status为0时继续轮询
                        if (status == 0) {
                            // Status 0 sends the next poll through the Handler with no delay.
                            // Polling goes on until another status or the timeout arrives.
                            getHandler().sendEmptyMessage(whate_request_one);
                        } else {
                            // Any non-zero status marks the account as bound and removes the
                            // pending timeout, so the timeout's getRelationIdSuccess does not fire
                            // as well.
                            FlagBean.isBindRelationId = true;
                            WaitDialog.dismiss();
                            recycleHandler(mHandler);
                            // Status 2 stays in the app, shows the coin toast when coins were
                            // given, and calls getRelationIdSuccess. Every other non-zero status
                            // opens the result screen.
                            if (status != 2) {
                                Skip.skipRelationResult(mContext, status);
                            } else {

                                if (bean.getCoin() > 0) {
                                    CoinToast.showShort(String.valueOf(bean.getCoin()), "淘宝授权奖励", R.drawable.icon_coin_exchange);
                                }

                                if (mCallBack != null) {
                                    mCallBack.getRelationIdSuccess();
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(String message, boolean _isNetWorkError) {
                        // A failed poll closes the dialog but leaves the timeout pending, so
                        // getRelationIdSuccess still fires after 5000 ms.
                        WaitDialog.dismiss();
                    }
                }));
    }

    /**
     * 获取Banner的链接返回
     *
     * @param url
     */
    public void getBannerTbUrl(String url) {

        WaitDialog.show(mContext, "正在加载中");
        addDispose(RetrofitUtils.getHttpService().getBannerTaoUrl(url)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserverNoView<String>() {

                    @Override
                    public void onSuccess(String result) {
                        WaitDialog.dismiss();
                        // The response body is not used; once the request succeeds, the original
                        // url is opened through TbUtils.
                        TbUtils.getInstance().skipTicket(mContext, url);
                    }

                    @Override
                    public void onFailure(String message, boolean _isNetWorkError) {
                        WaitDialog.dismiss();
                    }
                }));

    }

    /**
     * 获取活动的淘宝链接
     */
    public void getTbActivityUrl(String url) {

        WaitDialog.show(mContext, "正在加载中");
        addDispose(RetrofitUtils.getHttpService().getTbActivityUrl(url)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserverNoView<String>() {

                    @Override
                    public void onSuccess(String result) {
                        WaitDialog.dismiss();
                        // As with the banner call, only success matters here, and the url passed
                        // in is the one that gets opened.
                        TbUtils.getInstance().skipTicket(mContext, url);
                    }

                    @Override
                    public void onFailure(String message, boolean _isNetWorkError) {
                        WaitDialog.dismiss();
                    }
                }));

    }

    /**
     * 回收
     *
     * @param handler
     */
    private void recycleHandler(Handler handler) {
        if (handler != null) {
            // A null token removes every pending message, both polls and the timeout.
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Because the class is static, it reaches its owner only through mRequestBindUtils and holds
     * no hidden outer reference.
     */
    private static class RelationIdHandler extends Handler {
        private RequestBindUtils mRequestBindUtils;

        public RelationIdHandler(RequestBindUtils requestUtils) {
            this.mRequestBindUtils = requestUtils;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case whate_request_one:
                    mRequestBindUtils.getBindRelationId();
                    break;
                // On timeout the caller continues as if binding had worked. Pending polls are
                // removed and the latest request is cancelled.
                case whate_delay_end:
                    if (mRequestBindUtils.mCallBack != null)
                        mRequestBindUtils.mCallBack.getRelationIdSuccess();

                    mRequestBindUtils.recycleHandler(mRequestBindUtils.mHandler);
                    if (mRequestBindUtils.mPollDisposable != null) {
                        mRequestBindUtils.mPollDisposable.dispose();
                    }
                    WaitDialog.dismiss();
                    break;
            }
        }
    }

    /**
     * 获取商品数据
     *
     * @param map
     */
    public void getCommodityData(final Map<String, String> map) {
        addDispose(RetrofitUtils.getHttpService().getBindPid(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserverNoView<CommodityListBean>() {

                    @Override
                    public void onSuccess(CommodityListBean bean) {

                        // Closes any WaitDialog the caller may have shown; this method does not
                        // open one itself.
                        WaitDialog.dismiss();
                        if (mCallBack != null) {
                            mCallBack.getCommodityData(bean);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean _isNetWorkError) {
                        WaitDialog.dismiss();
                        // A network error shows the server's message; any other failure is
                        // reported as the item being off the shelf.
                        if (_isNetWorkError) {
                            ToastUtils.showShort(message);
                        } else {
                            ToastUtils.showShort("此商品已下架");
                        }
                    }

                }));
    }


    public void recordTbData(final Map<String, String> map) {
        addDispose(RetrofitUtils.getHttpService().tbLogin(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserverNoView<Boolean>() {
                    @Override
                    public void onSuccess(Boolean b) {
                        if (mCallBack != null) {
                            mCallBack.tbLoginSuccess();
                        }
                        UserSession.setIsTxcTbLogin(b);
                    }

                    @Override
                    public void onFailure(String message, boolean _isNetWorkError) {
                        // tbLoginSuccess fires on failure too, so the caller continues either way;
                        // only the stored login flag is different.
                        if (mCallBack != null) {
                            mCallBack.tbLoginSuccess();
                        }
                        UserSession.setIsTxcTbLogin(false);
                    }
                }));
    }


    /**
     * 淘宝登录
     *
     * @param mContext
     */
    public void alibcLogin(Activity mContext) {
        // If Taobao login already exists, the SDK is skipped and tbLoginSuccess fires at once.
        // Otherwise, after a successful SDK login, the session is saved and sent to the server by
        // recordTbData.
        if (UserSession.isTbLogin()) {
            if (mCallBack != null) {
                mCallBack.tbLoginSuccess();
            }
        } else {
            TbUtils.getInstance().showLogin(mContext, success -> {
                // A failed SDK login shows only a toast, and no callback fires.
                if (!success) {
                    ToastUtils.showShort("淘宝登录失败");
                    return;
                }

                Session session = AlibcLogin.getInstance().getSession();
                UserSession.setLoginAlibc(session);
                TbLoginBean bean = new TbLoginBean();
                bean.avatarUrl = session.avatarUrl;
                bean.nick = session.nick;
                bean.openId = session.openId;
                bean.openSid = session.openSid;
                recordTbData(bean.toMap());
            });
        }
    }

    private void addDispose(Disposable disposable) {
        // Null disposables are ignored, and the composite is created the first time one is added.
        if (disposable == null) {
            return;
        }
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    private void unDispose() {
        if (compositeDisposable != null) {
            // clear cancels every tracked request but keeps the composite usable, so this instance
            // can still send requests after detach.
            compositeDisposable.clear();
        }
    }

    public void detach() {

        unDispose();
        recycleHandler(mHandler);
    }

    /**
     * Its hooks are empty methods, not interface methods, so a caller overrides only the ones it
     * needs.
     */
    public static class CallBack {
        public void getRelationIdSuccess() {
        }

        public void isRelationId(boolean isBind) {
        }

        public void isRelationId(BindRelationIdBean isBind) {
        }

        public void getCommodityData(CommodityListBean data) {
        }

        public void tbLoginSuccess() {
        }

    }
}
