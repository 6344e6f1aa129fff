package com.hh.fanliwang.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device checks: whether a usable SIM card is in (login and withdrawal need one) and whether the
 * app runs in an emulator.
 */
public class DeviceIdUtil {

    /**
     * True only when the telephony service reports the SIM as ready (SIM_STATE_READY); no SIM,
     * an unknown, locked or broken SIM, or no telephony service give false.
     */
    public static boolean isMountSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /** Guessed from the build properties that emulator images carry. */
    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.PRODUCT.contains("sdk")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }
}
