package com.hh.fanliwang.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.mvp.IView;
import com.hh.fanliwang.network.api.CommonReuest;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

/**
 * The fragments' counterpart of BaseMvpActivity: the presenter is created and attached in
 * onCreate, so init() can use it; the layout of getLayoutId() (none for 0) is bound with
 * ButterKnife, then init() runs.
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements IView {

    public P mPresenter;
    private Unbinder unBinder;
    private CompositeDisposable compositeDisposable;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void init();

    protected boolean useEventBus() {
        return false;
    }

    /**
     * Whether this tab wants the clipboard search prompt; the host activity shows it.
     */
    protected boolean isNeedSearchDialog() {
        return false;
    }

    /**
     * Called by the host when its pop-up ads may be shown on this tab.
     */
    public void showAdDialog() {
    }

    /**
     * Called by the host's pull-to-refresh to reload this page.
     */
    public void smartRefresh() {
    }

    @Override
    public void showNetworkErrorView() {
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            return null;
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        unBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before init, so events posted during init are received.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unBinder != null) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The result comes back to this fragment's onActivityResult.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 埋点上报
     */
    public void requestNewMd(int _md, int area, int point, long _pos_id, int stype) {
        requestNewPageIdMd(_md, String.valueOf(area), point, String.valueOf(_pos_id), stype);
    }

    public void requestNewPageIdMd(int _md, String area, int point, String _pos_id, int stype) {
        addDispose(CommonReuest.getInstance().requestNewMd(_md, area, point, _pos_id, stype));
    }

    /**
     * Holds -1 until the first report hands back an id; later reports send the last id received.
     */
    private int mOutId = -1;

    public void requestTimeMd(int _md, int point, int stype) {
        addDispose(CommonReuest.getInstance().requestTimeMd(_md, point, stype, mOutId, new CommonReuest.CallBack() {
            @Override
            public void getOutId(int outId) {
                mOutId = outId;
            }
        }));
    }

    private void addDispose(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}
