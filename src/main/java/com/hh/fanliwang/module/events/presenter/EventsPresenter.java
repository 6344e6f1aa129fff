/*
 * Presenter for the empty events contract; createModel returns null, so it has no model to call.
 */
package com.hh.fanliwang.module.events.presenter;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hh.fanliwang.module.events.contract.EventsContract;

public class EventsPresenter extends BasePresenter<EventsContract.Model, EventsContract.View> {
    @Override
    protected EventsContract.Model createModel() {
        return null;
    }
}
