// Stand-in for SmartRefreshLayout 1.x's TwoLevelHeader (com.scwang.smartrefresh), written from this app's callers.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A header that wraps another one and, when pulled floorRage times its height, opens a "second
 * floor": the content slides all the way down until finishTwoLevel().
 */
public class TwoLevelHeader extends FrameLayout implements RefreshHeader {
    private float mFloorRage = 1.9f;
    private boolean mEnableTwoLevel = true;
    private OnTwoLevelListener mTwoLevelListener;

    /** Asked before the second floor opens; returning false keeps it closed. */
    public interface OnTwoLevelListener {
        boolean onTwoLevel(RefreshLayout refreshLayout);
    }

    public TwoLevelHeader(Context context) {
        this(context, null);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                ((RefreshHeader) getChildAt(i)).onStateChanged(layout, oldState, newState);
            }
        }
    }

    public TwoLevelHeader setFloorRage(float rate) {
        mFloorRage = rate;
        return this;
    }

    /** The second floor opens and closes at once here, so the duration is not used. */
    public TwoLevelHeader setFloorDuration(int duration) {
        return this;
    }

    public TwoLevelHeader setEnableTwoLevel(boolean enabled) {
        mEnableTwoLevel = enabled;
        return this;
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        mTwoLevelListener = listener;
        return this;
    }

    /** Whether a pull of offset pixels, released, opens the second floor. */
    public boolean reached(int offset, int headerHeight) {
        return mEnableTwoLevel && headerHeight > 0 && offset >= mFloorRage * headerHeight;
    }

    /** Opens the second floor, first asking the listener when withListener is set. */
    public void openTwoLevel(boolean withListener) {
        SmartRefreshLayout layout = (SmartRefreshLayout) getParent();
        layout.setTwoLevel(!withListener || mTwoLevelListener == null || mTwoLevelListener.onTwoLevel(layout));
    }

    public void finishTwoLevel() {
        ((SmartRefreshLayout) getParent()).setTwoLevel(false);
    }
}
