/*
 * Defers a fragment's first data load until its view exists and it is visible, then loads once.
 * onCreateView inflates and binds the layout once and reuses it afterwards. onViewCreated and
 * setUserVisibleHint each set one flag and call lazyLoad, which runs loadData only when both flags
 * and isFirstLoad are set. Subclasses supply the layout id, the view setup and the load itself.
 */
package com.hh.fanliwang.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment懒加载基类
 *
 */
public abstract class BaseFragment extends Fragment {

    protected boolean isViewCreated = false;

    /**
     * Stays false after the first load until onDestroy, so later visibility changes do not reload;
     * subclasses may set it back to true to force one more load.
     */
    protected boolean isFirstLoad = true;

    /**
     * If the visibility hint arrives before the view exists, this stays true so that onViewCreated
     * can start the load.
     */
    private boolean isUIVisible = false;

    private View rootview;
    private Unbinder unbinder;
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity, otherwise the cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public synchronized View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootview == null){//判断是否新建过view
            rootview = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this,rootview);
            // Runs only when the view is first inflated, so setup in initView is not repeated when
            // the cached view is handed back after onDestroyView.
            initView(rootview, savedInstanceState);
        }
        return rootview;
    }


    protected abstract int getLayoutId();


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Covers the case where setUserVisibleHint(true) came first and its lazyLoad was skipped
        // because the view did not exist yet.
        if (isUIVisible) {
            lazyLoad();
        }
    }


    protected abstract void initView(View view, @Nullable Bundle savedInstanceState);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers lazyLoad; becoming hidden just clears the flag and does
        // not cancel a load.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isUIVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the cached view and resetting isFirstLoad makes the next view creation inflate,
        // bind and load from scratch.
        rootview = null;
        isFirstLoad = true;
    }

    private void lazyLoad() {
        if (isViewCreated && isUIVisible && isFirstLoad) {
            loadData();
            // All three flags are cleared, so a repeat hint or onViewCreated does nothing until
            // isFirstLoad is re-armed.
            isViewCreated = false;
            isUIVisible = false;
            isFirstLoad = false;//加载过数据之后就改为false
        }
    }

    protected abstract void loadData();

    public void showSoftInput(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Hides the keyboard using the window token of the focused view; with no focused view nothing
     * happens, and false is returned either way.
     */
    public boolean hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        return false;
    }
}
