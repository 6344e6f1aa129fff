package com.hazz.baselibs.mvp;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Holds the view it is attached to and its model, created when the view attaches (presenters set
 * up their helpers in createModel) or on first use.
 */
public abstract class BasePresenter<M extends IModel, V extends IView> {

    private M model;
    private V view;

    protected abstract M createModel();

    public void attachView(V view) {
        this.view = view;
        getModel();
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }

    public M getModel() {
        if (model == null) {
            model = createModel();
        }
        return model;
    }

    /**
     * The attached view when it is an Rx activity or fragment, else null (requests are then not
     * bound to a lifecycle).
     */
    public LifecycleProvider<?> getLifecycleProvider() {
        return view instanceof LifecycleProvider ? (LifecycleProvider<?>) view : null;
    }
}
