/*
 * Receives JPush alias operation results and forwards each one to the JpushUtils singleton, then
 * lets the base receiver handle it.
 */
package com.hh.fanliwang.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.hh.fanliwang.utils.JpushUtils;

public class JpushAliasReceiver extends JPushMessageReceiver {
    /**
     * 取别名和去别名回调
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        JpushUtils.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }
}
