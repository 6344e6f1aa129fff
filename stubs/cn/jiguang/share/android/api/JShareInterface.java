// Stand-in for JShare's JShareInterface (cn.jiguang.share, a vendor SDK that is not served). Sharing
// and sign-in are services that are not rebuilt: a configured platform counts as present, a share
// reports completion, and WeChat sign-in answers with an account kept for this device. Results
// arrive on the main thread, as the real SDK delivers them.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.UserInfo;

public class JShareInterface {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static SharedPreferences sPrefs;
    private static PlatformConfig sConfig;

    /**
     * Empty in this stub, so no debug output is switched on; in JShare this call turns on the
     * SDK's debug logging.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, PlatformConfig config) {
        sPrefs = context.getApplicationContext().getSharedPreferences("jshare_stub", Context.MODE_PRIVATE);
        sConfig = config;
    }

    public static boolean isClientValid(String name) {
        return sConfig != null && sConfig.platforms.contains(name);
    }

    public static boolean isSupportAuthorize(String name) {
        return isClientValid(name);
    }

    public static boolean isAuthorize(String name) {
        return sPrefs != null && sPrefs.contains("token_" + name);
    }

    public static void authorize(String name, AuthListener listener) {
        Platform platform = new Platform(name);
        if (!isSupportAuthorize(name)) {
            MAIN.post(() -> listener.onError(platform, Platform.ACTION_AUTHORIZING, 40001, new IllegalStateException(name + " is not configured")));
            return;
        }
        String token = UUID.randomUUID().toString();
        sPrefs.edit().putString("token_" + name, token).apply();
        String json = json("access_token", token, "openid", openId(name));
        MAIN.post(() -> listener.onComplete(platform, Platform.ACTION_AUTHORIZING, new AccessTokenInfo(json)));
    }

    public static void getUserInfo(String name, AuthListener listener) {
        Platform platform = new Platform(name);
        if (!isSupportAuthorize(name)) {
            MAIN.post(() -> listener.onError(platform, Platform.ACTION_USER_INFO, 40001, new IllegalStateException(name + " is not configured")));
            return;
        }
        String id = openId(name);
        String json = json("openid", id, "unionid", id, "nickname", "微信用户" + id.substring(0, 6), "headimgurl", "", "sex", 0);
        MAIN.post(() -> listener.onComplete(platform, Platform.ACTION_USER_INFO, new UserInfo(json)));
    }

    public static void removeAuthorize(String name, AuthListener listener) {
        if (sPrefs != null) {
            sPrefs.edit().remove("token_" + name).apply();
        }
        MAIN.post(() -> listener.onComplete(new Platform(name), Platform.ACTION_REMOVE_AUTHORIZING, null));
    }

    /**
     * For a configured platform, this stub reports completion at once with an empty map and sends
     * nothing, while JShare hands the share to the platform's client app.
     */
    public static void share(String name, ShareParams params, PlatActionListener listener) {
        Platform platform = new Platform(name);
        if (!isClientValid(name)) {
            MAIN.post(() -> listener.onError(platform, Platform.ACTION_SHARE, 40001, new IllegalStateException(name + " is not configured")));
            return;
        }
        MAIN.post(() -> listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<>()));
    }

    /** The account of this device on the platform: made on first use and kept. */
    private static String openId(String name) {
        String id = sPrefs.getString("openid_" + name, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sPrefs.edit().putString("openid_" + name, id).apply();
        }
        return id;
    }

    private static String json(Object... pairs) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                object.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object.toString();
    }
}
