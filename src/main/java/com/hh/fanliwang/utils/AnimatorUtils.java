/*
 * Runs a repeating scale pulse on one view at a time. The running AnimatorSet is kept in a static
 * field so that stop can cancel it later.
 */
package com.hh.fanliwang.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The "heartbeat" pulse of a button: scale 1 → 0.8 → 1 every 1200 ms until stopped. One pulse
 * runs at a time.
 */
public class AnimatorUtils {
    private static AnimatorSet sHeartbeat;

    public static void showHeartbeatAnim(View view) {
        // Cancels any earlier pulse, so starting one on a second view stops the first.
        stopHeartbeatAnim();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        sHeartbeat = new AnimatorSet();
        sHeartbeat.playTogether(scaleX, scaleY);
        // The duration is passed to each child, so one 1 → 0.8 → 1 cycle takes 1200 ms. The repeat
        // is set on the children because an AnimatorSet has no repeat count of its own.
        sHeartbeat.setDuration(1200);
        sHeartbeat.start();
    }

    public static void stopHeartbeatAnim() {
        if (sHeartbeat != null) {
            sHeartbeat.cancel();
            sHeartbeat = null;
        }
    }
}
