package com.hh.fanliwang.widget.refresh;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener;

/**
 * Lets a refresh layout follow the AppBarLayouts of the CoordinatorLayouts inside its content.
 */
public class DesignUtil {

    /**
     * For each AppBarLayout under a CoordinatorLayout in content, tells the listener now and on
     * every offset change: isRefresh when the bar is fully expanded (a pull may refresh), isSecondFloor
     * when it is fully collapsed.
     */
    public static void checkCoordinatorLayout(View content, SmartRefreshLayout layout, CoordinatorLayoutListener listener) {
        if (content instanceof CoordinatorLayout) {
            ViewGroup coordinator = (ViewGroup) content;
            for (int i = 0; i < coordinator.getChildCount(); i++) {
                if (coordinator.getChildAt(i) instanceof AppBarLayout) {
                    AppBarLayout appBar = (AppBarLayout) coordinator.getChildAt(i);
                    listener.onCoordinatorUpdate(appBar.getTop() >= 0, appBar.getTotalScrollRange() + appBar.getTop() <= 0);
                    appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) ->
                            listener.onCoordinatorUpdate(offset >= 0, bar.getTotalScrollRange() + offset <= 0));
                }
            }
        } else if (content instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) content;
            for (int i = 0; i < group.getChildCount(); i++) {
                checkCoordinatorLayout(group.getChildAt(i), layout, listener);
            }
        }
    }
}
