package com.hazz.baselibs.rx;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io scheduler and deliver on the main thread; given a lifecycle provider
 * (an Rx activity or fragment; null binds nothing) the stream also ends with that lifecycle.
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Ends at the event matching the one the stream was subscribed in (e.g. onPause for
     * onResume).
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(LifecycleProvider<?> provider) {
        return upstream -> {
            Observable<T> observable = upstream.compose(RxSchedulers.<T>applySchedulers());
            return provider == null ? observable : observable.compose(provider.<T>bindToLifecycle());
        };
    }

    public static <T> ObservableTransformer<T, T> applySchedulers(LifecycleProvider<?> provider, ActivityEvent event) {
        return bindUntil(provider, event);
    }

    public static <T> ObservableTransformer<T, T> applySchedulersActD(LifecycleProvider<?> provider) {
        return bindUntil(provider, ActivityEvent.DESTROY);
    }

    public static <T> ObservableTransformer<T, T> applySchedulersFragmentD(LifecycleProvider<?> provider) {
        return bindUntil(provider, FragmentEvent.DESTROY);
    }

    /**
     * Ends when the provider emits the event; a provider that never emits it (an activity given a
     * fragment event) leaves the stream unbound.
     */
    @SuppressWarnings("unchecked")
    private static <T> ObservableTransformer<T, T> bindUntil(LifecycleProvider<?> provider, Object event) {
        return upstream -> {
            Observable<T> observable = upstream.compose(RxSchedulers.<T>applySchedulers());
            return provider == null ? observable : observable.compose(
                    RxLifecycle.<T, Object>bindUntilEvent((Observable<Object>) provider.lifecycle(), event));
        };
    }
}
