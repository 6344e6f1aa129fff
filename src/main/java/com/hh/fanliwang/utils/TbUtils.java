/*
 * Routes the app's Taobao actions through the Alibaba Baichuan SDK: showing the Taobao login,
 * logging out, and opening a coupon or product URL in the Taobao client. Every action first calls
 * isInstallTb. When Taobao is missing, that check opens a fallback web page, and the action
 * returns without calling the SDK or the callback. Login and logout results reach the caller
 * through one-method boolean callbacks, while trade results from skipTicket are only logged.
 */
package com.hh.fanliwang.utils;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.blankj.utilcode.util.AppUtils;
import com.hazz.baselibs.utils.LogUtils;

import java.util.HashMap;

public class TbUtils {
    private static TbUtils mTbUtils;
    public static TbUtils getInstance(){
        if (mTbUtils==null){
            synchronized (TbUtils.class){
                // The nested holder class creates the single instance when it is first touched, so
                // the lock here only copies that already-built object into mTbUtils.
                mTbUtils=INTANCE.Intance;
            }
        }
        return mTbUtils;
    }

    private static class INTANCE{
        private static TbUtils Intance=new TbUtils();
    }

    private TbUtils(){

    }
    public void showLogin(Activity activity,LoginCallback callback){
        if (!isInstallTb(activity)){
            return;
        }
        // The SDK reports the outcome asynchronously. callback may be null, in which case the
        // result is only logged.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {

            @Override
            public void onSuccess(int i, String s, String s2) {
                LogUtils.d("淘宝登录成功："+i+"----"+s+"----"+s2);
                if(null != callback){
                    callback.callBack(true);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtils.d("淘宝登录失败："+i+"----"+s);
                if(null != callback){
                    callback.callBack(false);
                }
            }
        });
    }

    public void loginOut(Activity activity,LogoutCallback callback){
        if (!isInstallTb(activity)){
            return;
        }
        // Same pattern as showLogin, except that failures are not logged before the callback.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s2) {
                LogUtils.d("淘宝退出登录成功："+i+"----"+s+"----"+s2);
                if(null != callback){
                    callback.callBack(true);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if(null != callback){
                    callback.callBack(false);
                }
            }
        });
    }

    public void skipTicket(Activity activity,String urlStr){
        if (!isInstallTb(activity)){
            return;
        }
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // Opens the URL natively in the Taobao client with a back URL, and sets the native-open
        // failure mode to AlibcNativeFailModeJumpDOWNLOAD.
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("alisdk://");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        // Taoke parameters and extra parameters are passed empty. Success and failure of the trade
        // are logged but never returned to the caller.
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        HashMap<String, String> exParams = new HashMap<>();
        AlibcTrade.openByUrl(activity, "", urlStr, null,
                new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        LogUtils.d("淘宝领券="+alibcTradeResult);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        LogUtils.e("电商SDK出错,错误码="+i+" / 错误消息="+s);
                    }
                });
    }

    public boolean isInstallTb(Activity activity){
        // Callers must expect navigation here: a false result has already launched
        // Skip.skipBannerWeb with the fixed link in the given activity, so each gated method
        // simply returns.
        if(!AppUtils.isAppInstalled("com.taobao.taobao")){
            com.blankj.utilcode.util.LogUtils.d("没有安装淘宝");
            // 未安装淘宝时改用网页打开
            Skip.skipBannerWeb(activity,"https://s.click.taobao.com/k8hqr0w");
            return false;
        }
        return true;
    }

    /**
     * Receives true from the SDK's onSuccess and false from onFailure. isOk carries no error code
     * or message.
     */
    public interface LoginCallback{
        void callBack(boolean isOk);
    }

    /**
     * Same contract as LoginCallback, for logout results.
     */
    public interface LogoutCallback{
        void callBack(boolean isOk);
    }
}
