/*
 * A lazily loaded fragment bound to an EventsPresenter that declares layout id 0, leaves init,
 * onLazyLoad and both error callbacks with empty bodies, and opts out of event bus registration by
 * returning false from useEventBus.
 */
package com.hh.fanliwang.module.events;

import com.hh.fanliwang.app.BaseLazyFragment;
import com.hh.fanliwang.module.events.contract.EventsContract;
import com.hh.fanliwang.module.events.presenter.EventsPresenter;

public class NovelFragment extends BaseLazyFragment<EventsPresenter> implements EventsContract.View {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void init() {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    protected EventsPresenter createPresenter() {
        // A new presenter instance is created for each fragment, so no presenter state is shared
        // with other event pages.
        return new EventsPresenter();
    }

    @Override
    public void showError(String errorMsg, boolean showMsg) {

    }

    @Override
    public void showNetworkErrorView() {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }
}
