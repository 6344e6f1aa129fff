/*
 * A draggable overlay TextView. The caller adds it to the WindowManager and passes in its layout
 * params and showing flag. From then on, onTouchEvent moves the window by each finger movement.
 * Until both the params and the flag are set, touches fall through to the default TextView
 * handling.
 */
package com.drabevia.sdk.mdsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.drabevia.sdk.mdsdk.common.AdData;

/**
 * 做任务时浮在其他应用上的提示，可拖动。
 */
public class FloatView extends TextView {
    private WindowManager.LayoutParams params;
    private boolean showing;
    private float lastX;
    private float lastY;

    public FloatView(Context context) {
        super(context);
        // Alpha 0xCC makes the black background partly transparent.
        setBackgroundColor(0xCC000000);
        setTextColor(Color.WHITE);
        setPadding(24, 16, 24, 16);
        // Long tips wrap at two thirds of the screen width.
        setMaxWidth(context.getResources().getDisplayMetrics().widthPixels * 2 / 3);
    }

    /**
     * Dragging changes x and y in this object in place and reapplies it with updateViewLayout.
     */
    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    public void setIsShowing(boolean showing) {
        this.showing = showing;
    }

    public void bindData(AdData adData, String tip) {
        setText("在" + adData.getMarketName() + tip);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!showing || params == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Each move shifts the window by the raw screen distance since the previous event; for
            // example, a finger going from x 100 to 130 adds 30 to params.x.
            params.x += (int) (event.getRawX() - lastX);
            params.y += (int) (event.getRawY() - lastY);
            ((WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                    .updateViewLayout(this, params);
        }
        // Recorded on every event, ACTION_DOWN included, so the first move measures from the touch
        // point and not from where an earlier drag ended.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
