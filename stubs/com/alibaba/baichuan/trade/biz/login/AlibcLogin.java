// Stand-in for Alibaba Baichuan's AlibcLogin (a vendor SDK that is not served). Taobao sign-in is a
// service that is not rebuilt: login signs in the Taobao account kept for this device, and the
// session lasts until logout, across restarts. Results arrive on the main thread.
package com.alibaba.baichuan.trade.biz.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

import java.util.UUID;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private final Handler main = new Handler(Looper.getMainLooper());
    private SharedPreferences prefs;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    /** Called by AlibcTradeSDK.asyncInit. */
    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("alibc_stub", Context.MODE_PRIVATE);
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (prefs == null) {
            main.post(() -> callback.onFailure(-1, "AlibcTradeSDK is not initialised"));
            return;
        }
        String openId = prefs.getString("account", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("account", openId).apply();
        }
        prefs.edit().putString("openSid", UUID.randomUUID().toString().replace("-", "")).apply();
        Session session = getSession();
        main.post(() -> callback.onSuccess(0, session.openId, session.nick));
    }

    public void logout(AlibcLoginCallback callback) {
        if (prefs != null) {
            prefs.edit().remove("openSid").apply();
        }
        main.post(() -> callback.onSuccess(0, null, null));
    }

    public boolean isLogin() {
        return prefs != null && prefs.contains("openSid");
    }

    public Session getSession() {
        Session session = new Session();
        if (isLogin()) {
            session.openId = prefs.getString("account", null);
            session.openSid = prefs.getString("openSid", null);
            session.nick = "淘宝用户" + session.openId.substring(0, 6);
            session.avatarUrl = "";
        }
        return session;
    }
}
