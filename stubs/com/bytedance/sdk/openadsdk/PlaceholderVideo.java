// Part of the ad SDK stand-ins (Pangle here, GDT in com.qq.e): ads are a service that is not rebuilt.
// A video ad that was asked for "plays" as a plain placeholder: a dark full-screen dialog with a label
// that shows for a few seconds, is then reported watched to the end, and closes by itself.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class PlaceholderVideo {
    /** How long the placeholder plays. */
    private static final long PLAY_MILLIS = 3000;

    private PlaceholderVideo() {
    }

    /** Shows the placeholder on activity; shown runs at once, watched when it has played, closed after it. */
    public static void play(Activity activity, String label, Runnable shown, Runnable watched, Runnable closed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setTextSize(20);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(Color.rgb(0x22, 0x22, 0x22));
        dialog.setContentView(text);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
        shown.run();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            watched.run();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }, PLAY_MILLIS);
    }
}
