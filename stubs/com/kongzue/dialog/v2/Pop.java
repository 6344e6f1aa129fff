// Stand-in for kongzue DialogV2's Pop (com.kongzue.dialog.v2), written from this app's callers.
package com.kongzue.dialog.v2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A small dark bubble of text next to a view; tapping it calls the listener and closes it. */
public class Pop {
    /** A position: the bubble below its anchor. Any other value puts it above. */
    public static final int BOTTOM = 3;

    public interface OnPopClickListener {
        void onClick(Pop pop, int index);
    }

    private final PopupWindow mWindow;

    private Pop(Context context, View anchor, String text, int position, OnPopClickListener listener) {
        float dp = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xDD333333);
        view.setPadding((int) (12 * dp), (int) (8 * dp), (int) (12 * dp), (int) (8 * dp));
        mWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOutsideTouchable(true);
        view.setOnClickListener(v -> {
            mWindow.dismiss();
            if (listener != null) {
                listener.onClick(this, 0);
            }
        });
        if (position == BOTTOM) {
            mWindow.showAsDropDown(anchor);
        } else {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mWindow.showAsDropDown(anchor, 0, -anchor.getHeight() - view.getMeasuredHeight());
        }
    }

    /** style picks a colour scheme; callers pass 0, the dark bubble. */
    public static Pop show(Context context, View anchor, String text, int position, int style, OnPopClickListener listener) {
        return new Pop(context, anchor, text, position, listener);
    }

    public static Pop show(Context context, View anchor, String text, int position, int style) {
        return show(context, anchor, text, position, style, null);
    }
}
