/*
 * Implements the loader over HTTP GET. Each request goes through url() to get a signed address, is
 * sent with HttpUtil, and has its JSON reply parsed in the callback. requestToken saves a received
 * token through AdManager before calling back. All list calls share list(), which turns the data
 * array into AdData objects with Gson, records each one by id in AdManager's shared map, and
 * reports success, empty or failure. startMarketTask makes no request.
 */
package com.drabevia.sdk.mdsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.drabevia.sdk.mdsdk.common.AdData;
import com.drabevia.sdk.mdsdk.util.DeviceUtil2;
import com.drabevia.sdk.mdsdk.util.HttpUtil;
import com.drabevia.sdk.mdsdk.util.Md5Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * 请求形如 {API}{path}?cid=..&secret=..&imei=..[&参数]&sign=md5(参数串+signKey)，
 * 应答为 {"code":1,"msg":"","data":...}：令牌时 data 为令牌字符串，列表时为 AdData 的 JSON 数组。
 */
class DefaultAdLoader implements AdLoader {

    @Override
    public void requestToken(Activity activity, final CommonCallBack callBack) {
        final AdManager adManager = AdManager.getInstance(activity);
        HttpUtil.get(url(activity, "/api/ads/token", ""), new CommonCallBack() {
            @Override
            public void onSuccess(String str) {
                // token stays null when the JSON is malformed or the code is not 1; optString
                // gives an empty string when data is missing, and TextUtils.isEmpty treats both as
                // failure below.
                String token = null;
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    if (jSONObject.optInt("code", -1) == 1) {
                        token = jSONObject.optString("data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(token)) {
                    callBack.onFailure();
                } else {
                    // Saved through AdManager under the key token before the caller is told of
                    // success.
                    adManager.saveString("token", token);
                    callBack.onSuccess(token);
                }
            }

            // Both failure forms from HttpUtil collapse into the message-less onFailure of the
            // caller's callback.
            @Override
            public void onFailure(String str) {
                callBack.onFailure();
            }

            @Override
            public void onFailure() {
                callBack.onFailure();
            }
        });
    }

    @Override
    public void loadAds(Activity activity, GetAdListListener listener, int type, int index, int pageSize) {
        // Example: type 1, index 2, pageSize 20 appends &type=1&page=2&size=20 before signing, so
        // the paging values are covered by the sign.
        list(activity, listener, url(activity, "/api/ads/list", "&type=" + type + "&page=" + index + "&size=" + pageSize));
    }

    @Override
    public void loadAds(Activity activity, GetAdListListener listener, int type, int kind) {
        // Uses /api/mini/list instead of /api/ads/list; type and kind are added to the signed
        // parameter string.
        list(activity, listener, url(activity, "/api/mini/list", "&type=" + type + "&kind=" + kind));
    }

    @Override
    public void loadCplGameList(Activity activity, GetCplListListener listener) {
        // A GetCplListListener is a GetAdListListener, so CPL games go through the same parsing
        // and id recording.
        list(activity, listener, url(activity, "/api/ads/cpl", ""));
    }

    @Override
    public void loadMarketTasks(Activity activity, GetAdListListener listener) {
        list(activity, listener, url(activity, "/api/aso/list", ""));
    }

    @Override
    public void loadWakeUpList(Activity activity, GetAdListListener listener) {
        list(activity, listener, url(activity, "/api/ads/wakeup", ""));
    }

    @Override
    public void startMarketTask(Activity activity, AdData adData, CommonCallBack callBack) {
        // No server call: the detail screen opens directly, and the callback gets "1" at once.
        AdManager.getInstance(activity).goMarketDetailActivity(activity, adData);
        // callBack may be null here, unlike in the other methods.
        if (callBack != null) {
            callBack.onSuccess("1");
        }
    }

    /**
     * Joins cid, secret, the device IMEI and extra into params, so extra must start with &. sign
     * is the MD5 of params followed by the sign-key setting. Example: extra "&type=1" gives params
     * "cid=C&secret=S&imei=I&type=1", and the URL ends with "&sign=" plus the hash of that string
     * plus the sign key. Values are joined without URL encoding.
     */
    private static String url(Context context, String path, String extra) {
        AdManager adManager = AdManager.getInstance(context);
        String params = "cid=" + adManager.getSetting(Constants.CID_KEY) + "&secret=" + adManager.getSetting(Constants.SECRET_KEY)
                + "&imei=" + DeviceUtil2.getImei(context) + extra;
        return Constants.API + path + "?" + params + "&sign=" + Md5Util.md5(params + adManager.getSetting(Constants.SIGN_KEY));
    }

    /** 取列表：code 不为 1 或应答有误为失败，空数组为无任务；取到的任务按 id 记入 AdManager */
    private static void list(Context context, final GetAdListListener listener, String url) {
        // The map is fetched once before the request, then filled from the callback.
        final Map<String, AdData> adDataById = AdManager.getInstance(context).getAdDataById();
        HttpUtil.get(url, new CommonCallBack() {
            @Override
            public void onSuccess(String str) {
                List<AdData> list = null;
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // A missing or non-integer code reads as -1, so it fails like any code other
                    // than 1.
                    if (jSONObject.optInt("code", -1) != 1) {
                        listener.onLoadAdFailure();
                        return;
                    }
                    JSONArray data = jSONObject.optJSONArray("data");
                    // When data is missing or not an array, list stays null, and this is reported
                    // below as empty rather than as failure.
                    if (data != null) {
                        list = new Gson().fromJson(data.toString(), new TypeToken<List<AdData>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onLoadAdFailure();
                    return;
                }
                if (list == null || list.isEmpty()) {
                    listener.onAdEmpty();
                    return;
                }
                for (AdData adData : list) {
                    // An AdData whose id is already in the map replaces the older entry. This runs
                    // before onLoadAdSuccess, so listeners can already look tasks up by id.
                    adDataById.put(adData.getId(), adData);
                }
                listener.onLoadAdSuccess(list);
            }

            @Override
            public void onFailure(String str) {
                listener.onLoadAdFailure();
            }

            @Override
            public void onFailure() {
                listener.onLoadAdFailure();
            }
        });
    }
}
