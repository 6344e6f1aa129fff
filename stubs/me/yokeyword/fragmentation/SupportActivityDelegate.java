// Stand-in for me.yokeyword:fragmentation SupportActivityDelegate: back presses go to the
// activity's onBackPressedSupport, which pops the support fragment back stack or finishes the
// activity; post runs on the main thread until the activity is destroyed.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final ISupportActivity mSupport;
    private final FragmentActivity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FragmentAnimator mFragmentAnimator;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new IllegalArgumentException("ISupportActivity must be a FragmentActivity");
        }
        mSupport = support;
        mActivity = (FragmentActivity) support;
    }

    public void onCreate(Bundle savedInstanceState) {
        mFragmentAnimator = mSupport.onCreateFragmentAnimator();
    }

    /**
     * Nothing is left to set up once the activity is created.
     */
    public void onPostCreate(Bundle savedInstanceState) {
    }

    /**
     * No fragment transition runs here, so touches are never held back.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    public FragmentAnimator getFragmentAnimator() {
        return mFragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void onBackPressed() {
        mSupport.onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(mActivity);
        }
    }
}
