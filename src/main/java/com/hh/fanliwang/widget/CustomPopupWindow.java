/*
 * Wraps a PopupWindow whose content is inflated from a layout id. The Builder gathers the context,
 * layout, size, focusability, outside-touch closing and animation. builder() inflates the layout
 * once and creates the PopupWindow. After that, getItemView finds views in that layout, and
 * showAsDropDown, setOnDismissListener and dismiss pass through to the window.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout by its Builder. Width and height default to wrap_content.
 */
public class CustomPopupWindow {
    private final PopupWindow mPopupWindow;
    private final View mContentView;

    private CustomPopupWindow(Builder builder) {
        // setContext and setContentView must come before builder(), because the context starts
        // null and the layout id starts at 0.
        mContentView = LayoutInflater.from(builder.context).inflate(builder.contentViewId, null);
        mPopupWindow = new PopupWindow(mContentView, builder.width, builder.height, builder.focusable);
        mPopupWindow.setOutsideTouchable(builder.outSideCancel);
        // A background is needed for outside touches to close the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 0 is the Builder's default and keeps the platform's default animation.
        if (builder.animationStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.animationStyle);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getItemView(int viewId) {
        // Returns null when the id is not in the layout; a wrong T fails with ClassCastException
        // where the caller assigns the result.
        return (T) mContentView.findViewById(viewId);
    }

    /** Shows the window below anchor, placed by gravity and moved by x and y. */
    public CustomPopupWindow showAsDropDown(View anchor, int gravity, int x, int y) {
        // The platform method takes the offsets before the gravity, so the arguments are reordered
        // here; this overload needs API 19 or later.
        mPopupWindow.showAsDropDown(anchor, x, y, gravity);
        return this;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mPopupWindow.setOnDismissListener(listener);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public static class Builder {
        private Context context;
        private int contentViewId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * focusable and outSideCancel default to false, so without their setters the window
         * neither takes focus nor closes on outside touches.
         */
        private boolean focusable;
        private boolean outSideCancel;
        private int animationStyle;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutSideCancel(boolean outSideCancel) {
            this.outSideCancel = outSideCancel;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }
    }
}
