/*
 * Sets TaskState.screenOn from screen broadcasts: true for screen-on and false for any other
 * received action. A false value makes TaskState.update clear the foreground app.
 */
package com.drabevia.sdk.mdsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabevia.sdk.mdsdk.common.TaskState;

/**
 * 记录亮屏状态：熄屏时不计体验时长。
 */
public class ScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        TaskState.screenOn = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
    }
}
