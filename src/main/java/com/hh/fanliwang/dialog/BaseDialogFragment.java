/*
 * Base class for dialog fragments that fixes one lifecycle order. onCreate applies the no-title
 * style. onCreateView inflates getLayoutId(), binds ButterKnife views, then calls initData and
 * initView in that order. onStart lets subclasses size the window through changeSize. show and
 * dismiss are overridden to use commits that tolerate state loss, and onDestroy unbinds the views
 * and clears any Rx disposables registered through addDispose.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.fanliwang.R;
import com.hh.fanliwang.network.api.CommonReuest;
import com.trello.rxlifecycle2.components.RxDialogFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDialogFragment extends RxDialogFragment {

    /**
     * Set in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Created lazily by the first addDispose call.
     */
    private CompositeDisposable compositeDisposable;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        View inflate = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before initData and initView so subclass view fields are non-null there.
        // initData runs first so that values read from the arguments are ready when initView uses
        // them.
        unbinder = ButterKnife.bind(this, inflate);
        initData();
        initView(inflate);
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog or its window may be null, and in that case sizing is skipped.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        changeSize(dialog, window);
    }

    /**
     * The default is full screen and centered; several subclasses override this and set only the
     * layout size.
     */
    public void changeSize(Dialog dialog, Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * 上传埋点
     */

    public void requestNewMd(int module, int para, int slotId, long goldCount, int type) {
        // para and goldCount are passed on as strings.
        CommonReuest.getInstance().requestNewMd(module, String.valueOf(para), slotId, String.valueOf(goldCount), type);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager == null) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        // An instance that is already added returns here, so it is never added twice; the
        // transaction begun above is then left uncommitted.
        if (isAdded()) {
            return;
        }
        ft.add(this, tag);
        // Committing this way lets show be called after the host saved its state, but the dialog
        // may then be missing after a restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Every dismiss() call, including those from subclass buttons, goes through the
        // state-loss-tolerant path.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // unbinder is still null if the view was never created.
        if (unbinder != null) unbinder.unbind();
        unDispose();
        super.onDestroy();
    }

    public void addDispose(Disposable disposable) {
        // Null disposables are ignored.
        if (disposable == null) return;
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void unDispose() {
        if (compositeDisposable != null) {
            // clear() disposes the current subscriptions but, unlike dispose(), leaves the
            // container usable for later adds.
            compositeDisposable.clear();
        }
    }
}
