/*
 * Builds a PopupWindow from one layout and dims the host activity while it is shown. The Builder
 * collects the layout, size, dim level, animation and outside-touch flag. create() inflates the
 * layout, passes it to the private constructor and then hands the inflated view to the
 * ViewInterface so the caller can bind clicks. The dim is applied in the showAtLocation override
 * by lowering the activity window's alpha, and the dismiss listener set in the constructor puts it
 * back to 1.
 */
package com.hh.fanliwang.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A pop-up window of one layout: while it shows, the activity behind is dimmed to the builder's
 * level, and dismissing it lights the activity again.
 */
public class CommonPopupWindow extends PopupWindow {
    private final Activity activity;
    private final float backGroundLevel;

    private CommonPopupWindow(Builder builder, View content) {
        // The fourth argument of PopupWindow's constructor is focusability, so the window is
        // focusable exactly when outside touches are enabled.
        super(content, builder.width, builder.height, builder.outsideTouchable);
        activity = builder.activity;
        backGroundLevel = builder.backGroundLevel;
        // A fully transparent background, so only the layout is visible while the window still has
        // a background drawable.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(builder.outsideTouchable);
        // -1 is the Builder's "not set" value and leaves the platform's default animation.
        if (builder.animationStyle != -1) {
            setAnimationStyle(builder.animationStyle);
        }
        // Restores full opacity on every dismissal, whether by dismiss() or by an outside touch.
        setOnDismissListener(() -> setActivityAlpha(1f));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming happens only here, after the window is shown; the inherited showAsDropDown shows
        // the window without changing the alpha.
        setActivityAlpha(backGroundLevel);
    }

    private void setActivityAlpha(float alpha) {
        // Changes the alpha of the whole activity window; e.g. a level of 0.5 draws the activity
        // at half opacity until dismissal sets it back to 1.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Lets the caller wire up the views of the inflated layout.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Activity activity;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * A level of 1 means no dimming unless setBackGroundLevel is called.
         */
        private float backGroundLevel = 1f;
        private int animationStyle = -1;
        private boolean outsideTouchable = true;
        private ViewInterface viewInterface;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** 1 leaves the activity as it is, 0 makes it black. */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /** A touch outside closes the window only when set. */
        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        /** A new window each time, with the layout inflated afresh. */
        public CommonPopupWindow create() {
            // setView must be called first, because layoutResId starts at 0, which is no layout.
            // Inflating with a null parent drops the root's layout_width and layout_height, so the
            // Builder's width and height (wrap_content by default) decide the size.
            View content = LayoutInflater.from(activity).inflate(layoutResId, null);
            CommonPopupWindow window = new CommonPopupWindow(this, content);
            if (viewInterface != null) {
                // Called after the window exists, with the same inflated view, so listeners bound
                // here act on the window's content.
                viewInterface.getChildView(content, layoutResId);
            }
            return window;
        }
    }
}
