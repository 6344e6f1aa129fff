/*
 * Handles JPush broadcasts by action string. Registration and notification-received broadcasts are
 * only logged. For a custom message, the JSON extra is parsed into JpushMessageBean: type 3 shows
 * a red-rain dialog or stores the JSON for later, type 5 may refresh user data and then shows a
 * coin toast or queues the message, and type 6 posts a task-refresh event. For an opened
 * notification, the same extra is parsed and the action type picks a navigation route through
 * Skip. isAppAlive is a separate check of running process names.
 */
package com.hh.fanliwang.receiver;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hazz.baselibs.app.AppManager;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.XZApplication;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.dialog.RedRainDialog;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.module.main.LaunchActivity;
import com.hh.fanliwang.module.mine.activity.WebCaduofenActivity;
import com.hh.fanliwang.module.taocoupon.activity.CommodityDetailActivity;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.JpushMessageBean;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.CoinToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JpushReceiver extends BroadcastReceiver {


    public JpushReceiver() {

    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        //获得广播携带的内容
        String action = intent.getAction();
        final Bundle bundle = intent.getExtras();
        Log.d("TAG", "onReceive: " + action);
        // The intent must carry an action, because switching on a null String throws
        // NullPointerException.
        switch (action) {
            case "cn.jpush.android.intent.REGISTRATION":
                //获取用户唯一标识id
                LogUtils.d(bundle.getString("cn.jpush.android.REGISTRATION_ID"));
                break;
            case "cn.jpush.android.intent.MESSAGE_RECEIVED": {
                //自定义消息
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                LogUtils.d("自定义消息---" + extra);
                // A blank extra ends handling before any JSON parsing.
                if (StringUtils.isTrimEmpty(extra)) return;

                Gson gson = new Gson();
                JpushMessageBean data = gson.fromJson(extra, JpushMessageBean.class);
                // A message without an actionType is dropped; the type string chooses the branch
                // below.
                if (data.getActionType() == null) return;
                switch (data.getActionType()) {
                    case "3":
                        //红包雨
                        if (System.currentTimeMillis() >= data.endTime) return;
                        // When FlagBean.isFont is false, the raw JSON is only saved under
                        // red_rain_jpush_data and no dialog is shown.
                        if (FlagBean.isFont) {
                            Activity topActivity = AppManager.getInstance().currentActivity();
                            if (topActivity != null && !topActivity.isFinishing()) {
                                // On the launch screen the JSON is saved instead of shown. On any
                                // other live top activity, the saved value is cleared to "" and
                                // the dialog is shown with tag red_rain.
                                if (topActivity instanceof LaunchActivity) {
                                    SPUtils.getInstance().put("red_rain_jpush_data", extra);
                                } else {
                                    SPUtils.getInstance().put("red_rain_jpush_data", "");
                                    RedRainDialog redRainDialog = RedRainDialog.newInstance(data.url);
                                    redRainDialog.show(topActivity.getFragmentManager(), "red_rain");
                                }
                            }
                        } else {
                            SPUtils.getInstance().put("red_rain_jpush_data", extra);
                        }
                        break;
                    case "5": {
                        //通知
                        if (Utils.isFastRequest()) {
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_USER_DATA));
                        }

                        // effectType selects the display: 0 shows a coin toast with the task tip,
                        // or queues the message; 2 shows the same short coin toast directly; 1
                        // shows a long coin toast without the tip; any other value shows an HTML
                        // toast.
                        if (data.effectType == 0) {
                            //弹窗
                            if (FlagBean.isShowTaskDialog) return;
                            // This branch takes the top activity from XZApplication, while the
                            // red-rain branch uses AppManager.
                            Activity topActivity = ((XZApplication) XZApplication.getContext()).getTopActivity();
                            if (topActivity != null && !topActivity.isFinishing()) {
                                CoinToast.showShort(
                                        "+" + data.amount,
                                        data.title,
                                        context.getResources().getString(R.string.tips_tree_task_info));
                            } else {
                                //没有可见页面时先缓存，稍后弹出
                                LogUtils.d("----1");
                                // With no live activity, the message is added to the application's
                                // mJpushDialogData list; if that list is null, the message is
                                // discarded.
                                List<JpushMessageBean> mData = ((XZApplication) XZApplication.getContext()).mJpushDialogData;
                                if (mData != null) mData.add(data);
                            }
                        } else if (data.effectType == 2) {
                            //2浮动框
                            CoinToast.showShort(
                                    "+" + data.amount,
                                    data.title,
                                    context.getResources().getString(R.string.tips_tree_task_info));
                        } else if (data.effectType == 1) {
                            //1Toast
                            CoinToast.showLong(
                                    "+" + data.amount,
                                    data.title);
                        } else {
                            // The title and content are joined by the &ensp entity text, and the
                            // content is wrapped in a colored font tag before Html.fromHtml
                            // renders it.
                            ToastUtils.showLong(Html.fromHtml(data.getTitle() + "&ensp" + "<font color='#EED49F'>" + data.getContent() + "</font>"));
                        }
                        break;
                    }
                    case "6":
                        //通知刷新任务
                        EventBus.getDefault().post(new MessageEvent(1136));
                        break;
                    default:
                        break;
                }
                break;
            }
            case "cn.jpush.android.intent.NOTIFICATION_RECEIVED":
                //接收通知
                Log.d("TAG", "onReceive----:NOTIFICATION_RECEIVED " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
                break;
            case "cn.jpush.android.intent.NOTIFICATION_OPENED":
                //点击推送消息。
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                Gson gson = new Gson();
                JpushMessageBean data = gson.fromJson(extra, JpushMessageBean.class);
                // Unlike the custom-message branch, a null bean is checked here; a blank
                // actionType also ends handling.
                if (data != null) {
                    String actionType = data.getActionType();
                    if (StringUtils.isTrimEmpty(actionType)) return;
                    switch (actionType) {
                        case "1":
                            //打开APP
                            if (!FlagBean.isFont) {
                                Skip.outsideSkipNoBundle(context, LaunchActivity.class);
                            }
                            break;
                        case "2":
                            //打开APP指定页面
                            String appPage = data.appPage;
                            // appPage must be non-null here. For page "5", content and msg are
                            // stored as "1#content#msg" under event_daily_gold_count, and a
                            // JSPU_PROFIT event is posted before navigating; for example, content
                            // 10 and msg ok store "1#10#ok".
                            if (appPage.equals("5")) {
                                SPUtils.getInstance().put("event_daily_gold_count", "1#" + data.content + "#" + data.msg);
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.JSPU_PROFIT));
                            }
                            Skip.skipJpushPaga(context, appPage);
                            break;
                        case "3":
                            //打开网页
                            Skip.outsideWeb(context, data.url);
                            break;
                        case "4":
                            //打开商品详情页
                            Bundle b = new Bundle();
                            CommodityListBean bean = new CommodityListBean();
                            // goodsId is parsed with Long.valueOf, so a null or non-numeric ID
                            // throws NumberFormatException before navigation.
                            bean.setNumIid(Long.valueOf(data.goodsId));
                            bean.setTitle(data.goodsName);
                            b.putSerializable("bean", bean);
                            b.putInt("sourceType", 3);
                            Skip.outsideSkip(context, b, CommodityDetailActivity.class);
                            break;
                        case "6":
                            //新手课程
                            Bundle b6 = new Bundle();
                            b6.putInt("type", 1);
                            Skip.outsideSkip(context, b6, WebCaduofenActivity.class);
                            break;
                        case "5":   //跳转任务中心
                            Skip.skipMine(context, true);
                            break;
                        default:
                            break;
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Returns true as soon as a running process name equals packageName exactly, and false
     * otherwise. On recent Android versions, getRunningAppProcesses reports only the caller's own
     * processes.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for (int i = 0; i < processInfos.size(); i++) {
            if (processInfos.get(i).processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

}
