package com.hh.fanliwang.common;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.hazz.baselibs.app.AppManager;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.listener.ShopRedCallback;
import com.hh.fanliwang.network.BaseObserverNoView;
import com.hh.fanliwang.network.UserBaseObserver;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.BindRelationIdBean;
import com.hh.fanliwang.network.entity.CommonRequestBean;
import com.hh.fanliwang.network.entity.ShareArticleBean;
import com.hh.fanliwang.network.entity.ShopRedBean;
import com.hh.fanliwang.network.entity.SystemConfigBean;
import com.hh.fanliwang.network.entity.UpdateBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;
import com.hh.fanliwang.utils.RequestBindUtils;
import com.hh.fanliwang.utils.Skip;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * The requests screens share: the Taobao login and relation-id (authorization) gates, goods
 * binding, system settings and article shares. Each screen takes its own instance and releases
 * it with recyler().
 */
public class CommonRequest {

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private Activity mActivity;
    private RequestBindUtils mBindUtils;
    /**
     * Told of the result once the authorization page has returned (getRelationIdState).
     */
    private RequestBindUtils.CallBack mRelationCallBack;
    /**
     * A jump that waits for the authorization page.
     */
    private CommonRequestBean mPendingJump;

    public static CommonRequest getInstance() {
        return new CommonRequest();
    }

    /**
     * The RequestBindUtils of the given screen.
     */
    public RequestBindUtils getUtils(Activity activity) {
        if (mBindUtils == null || activity != mActivity) {
            if (mBindUtils != null) {
                mBindUtils.detach();
            }
            mActivity = activity;
            mBindUtils = RequestBindUtils.getInstance(activity);
        }
        return mBindUtils;
    }

    /**
     * Reports whether the user is bound; a bound user gets getRelationIdSuccess at once, otherwise
     * the Taobao authorization page opens for requestCode, whose RESULT_OK the caller hands to
     * getRelationIdState.
     */
    public void requestRelationIdCallBack(Activity activity, Fragment fragment, int requestCode, RequestBindUtils.CallBack callBack) {
        mRelationCallBack = callBack;
        RequestBindUtils utils = getUtils(activity);
        utils.setCallBack(new RequestBindUtils.CallBack() {
            @Override
            public void isRelationId(BindRelationIdBean bean) {
                callBack.isRelationId(bean.getBinding());
                if (bean.getBinding()) {
                    callBack.getRelationIdSuccess();
                } else {
                    Skip.skipRelatioinId(fragment, activity, requestCode);
                }
            }
        });
        utils.isBindRelationId();
    }

    /**
     * As requestRelationIdCallBack, with the Taobao login before the authorization page.
     */
    public void tbLoginAndRelationId(Activity activity, Fragment fragment, int requestCode, RequestBindUtils.CallBack callBack) {
        mRelationCallBack = callBack;
        RequestBindUtils utils = getUtils(activity);
        utils.setCallBack(new RequestBindUtils.CallBack() {
            @Override
            public void isRelationId(boolean isBind) {
                callBack.isRelationId(isBind);
            }

            @Override
            public void getRelationIdSuccess() {
                callBack.getRelationIdSuccess();
            }

            @Override
            public void tbLoginSuccess() {
                Skip.skipRelatioinId(fragment, activity, requestCode);
            }
        });
        utils.getIsBindRelationId();
    }

    /**
     * After the authorization page returned RESULT_OK: asks the server until the binding is
     * there, then tells the waiting callback and goes on with a waiting jump.
     */
    public void getRelationIdState() {
        Activity activity = mActivity != null ? mActivity : AppManager.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        RequestBindUtils utils = getUtils(activity);
        utils.setCallBack(new RequestBindUtils.CallBack() {
            @Override
            public void getRelationIdSuccess() {
                if (mRelationCallBack != null) {
                    mRelationCallBack.getRelationIdSuccess();
                }
                CommonRequestBean jump = mPendingJump;
                mPendingJump = null;
                if (jump != null) {
                    Skip.skipBindSuccess(utils, activity, jump);
                }
            }
        });
        utils.preBindrelationId();
    }

    /**
     * Whether the user is bound, handed to callBack.isRelationId(BindRelationIdBean).
     */
    public void isBindRelationId(Activity activity, RequestBindUtils.CallBack callBack) {
        RequestBindUtils utils = getUtils(activity);
        utils.setCallBack(callBack);
        utils.isBindRelationId();
    }

    /**
     * The jump's Taobao login gate: logs in, then goes on with the authorization gate or the
     * jump.
     */
    public void requestTbLogin(Activity activity, CommonRequestBean bean) {
        RequestBindUtils utils = getUtils(activity);
        utils.setCallBack(new RequestBindUtils.CallBack() {
            @Override
            public void tbLoginSuccess() {
                if (!Skip.skipRelationId(CommonRequest.this, activity, null, bean.needTbAuthorize, bean)) {
                    Skip.skipBindSuccess(utils, activity, bean);
                }
            }
        });
        utils.alibcLogin(activity);
    }

    /**
     * The jump's authorization gate: a bound user jumps at once, otherwise the jump waits for the
     * authorization page (bean.requestCode).
     */
    public void skipAndRequestRelationId(Activity activity, Fragment fragment, CommonRequestBean bean) {
        RequestBindUtils utils = getUtils(activity);
        utils.setCallBack(new RequestBindUtils.CallBack() {
            @Override
            public void isRelationId(BindRelationIdBean result) {
                if (result.getBinding()) {
                    Skip.skipBindSuccess(utils, activity, bean);
                } else {
                    mPendingJump = bean;
                    Skip.skipRelatioinId(fragment, activity, bean.requestCode);
                }
            }
        });
        utils.isBindRelationId();
    }

    /**
     * Binds the goods of map to the user and hands the goods with its links to
     * callBack.getCommodityData.
     */
    public void getCommodityData(Activity activity, Map<String, String> map, RequestBindUtils.CallBack callBack) {
        RequestBindUtils utils = getUtils(activity);
        utils.setCallBack(callBack);
        utils.getCommodityData(map);
    }

    /**
     * Whether this version is under store review.
     */
    public void getAuditStatus() {
        addDispose(RetrofitUtils.getHttpService().getAuditStatus()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserverNoView<Boolean>() {
                    @Override
                    public void onSuccess(Boolean review) {
                        boolean isReview = Boolean.TRUE.equals(review);
                        UserSession.setIsAuditStatus(isReview);
                        AppDefine.VERSION_REVIEW = isReview;
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                    }
                }));
    }

    public void requestSystemConfig() {
        addDispose(RetrofitUtils.getHttpService().getSystemConfig()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserverNoView<SystemConfigBean>() {
                    @Override
                    public void onSuccess(SystemConfigBean config) {
                        UserSession.setSytemConfig(config);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                    }
                }));
    }

    /**
     * The latest version for this system (0, Android), compared with version 58 as the other
     * checks do.
     */
    public void checkVersion(BaseObserverNoView<UpdateBean> observer) {
        addDispose(RetrofitUtils.getHttpService().checkVersion("0", "58")
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(observer));
    }

    public void getShopRedData(ShopRedCallback callback) {
        addDispose(RetrofitUtils.getHttpService().getShopRedData()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserverNoView<ShopRedBean>() {
                    @Override
                    public void onSuccess(ShopRedBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        callback.onFailure();
                    }
                }));
    }

    /**
     * The share texts of an article.
     */
    public void getShareHotArticle(String newsId, String type, UserBaseObserver<ShareArticleBean> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("type", type);
        addDispose(RetrofitUtils.getHttpService().getShareHotArticle(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(observer));
    }

    /**
     * Reports that the user shared an article.
     */
    public void reportArticleShareAction(String shareId) {
        addDispose(RetrofitUtils.getHttpService().reportArticleShareAction(shareId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(result -> {
                }, e -> {
                }));
    }

    /**
     * Cancels the requests under way and forgets the waiting callback and jump.
     */
    public void recyler() {
        mDisposables.clear();
        if (mBindUtils != null) {
            mBindUtils.detach();
        }
        mRelationCallBack = null;
        mPendingJump = null;
    }

    private void addDispose(Disposable disposable) {
        mDisposables.add(disposable);
    }
}
