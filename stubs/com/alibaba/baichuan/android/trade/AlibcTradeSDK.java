// Stand-in for Alibaba Baichuan's AlibcTradeSDK (a vendor SDK that is not served). Taobao trade is a
// service that is not rebuilt: init succeeds and readies the login module.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;

public class AlibcTradeSDK {

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        AlibcLogin.getInstance().init(application);
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public static void destory() {
    }
}
