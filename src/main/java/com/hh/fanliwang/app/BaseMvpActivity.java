/*
 * Adds a presenter to BaseActivity. After the base onCreate has run init(), createPresenter() is
 * called, a non-null result is attached to this view, and requestData() runs last, so init()
 * cannot yet use mPresenter.
 */
package com.hh.fanliwang.app;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.mvp.IView;

public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements IView {

    public T mPresenter;

    protected abstract T createPresenter();

    /**
     * 请求数据
     */
    public void requestData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        requestData();
    }
}
