package com.hazz.baselibs.mvp;

/**
 * What every screen offers its presenter.
 */
public interface IView {

    void showError(String msg, boolean isNetworkError);

    void showNetworkErrorView();
}
