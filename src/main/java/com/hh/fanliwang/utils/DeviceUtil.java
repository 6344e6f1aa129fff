/*
 * Reads the device IMEI in two ways, and both return an empty string rather than null. getImei
 * asks TelephonyManager and swallows a SecurityException. getIMEI checks READ_PHONE_STATE against
 * the application context first and logs the value it gets.
 */
package com.hh.fanliwang.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.hh.fanliwang.app.XZApplication;

public class DeviceUtil {

  public static String getImei(Context context) {
    String imei = null;
    try {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      // This call throws SecurityException when phone-state permission is missing; imei then stays
      // null and is turned into "".
      imei = tm.getDeviceId();
    } catch (SecurityException e) {
      e.printStackTrace();
    }
    if (imei == null) {
      imei = "";
    }
    return imei;
  }

  public static String getIMEI(){
    String imei = "";
    // Without the permission this returns "" before PhoneUtils is ever called.
    if (ActivityCompat.checkSelfPermission(XZApplication.getContext(),
            Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED) {
      return imei;
    }
    imei = PhoneUtils.getIMEI();
    LogUtils.dTag("phone info", "imei: " + imei );
    return imei == null ? "" : imei;
  }

}
