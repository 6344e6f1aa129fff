// Stand-in for UMeng Share's UMShareAPI (com.umeng.socialize, a vendor SDK that is not served).
// Sign-in is a service that is not rebuilt: a configured platform counts as present, and its
// profile (asked for only after isInstall) is the account kept for this device. Results arrive on
// the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    public static final int ACTION_GET_PROFILE = 2;
    private final SharedPreferences prefs;

    private UMShareAPI(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umshare_stub", Context.MODE_PRIVATE);
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** The profile is always given, so the config changes nothing. */
    public void setShareConfig(UMShareConfig config) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return PlatformConfig.CONFIGURED.contains(platform);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String key = "uid_" + platform;
        String uid = prefs.getString(key, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, uid).apply();
        }
        Map<String, String> profile = new HashMap<>();
        profile.put("unionid", uid);
        profile.put("screen_name", platform.getName() + "用户" + uid.substring(0, 6));
        profile.put("gender", "");
        profile.put("profile_image_url", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
