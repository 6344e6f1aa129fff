/*
 * Queues JPush alias set and delete calls through a Handler and retries some failed calls once
 * after a minute. setAlias and deletAlias each take a new number from the static sequence counter,
 * cache the request under that number and post a message. MyHander then makes the JPush call with
 * that number. onAliasOperatorResult receives JPush's result for that number. It drops the cache
 * entry on success and otherwise hands the cached request to retryActionIfNeeded, which posts a
 * delayed RETRY_ALIAS message.
 */
package com.hh.fanliwang.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.blankj.utilcode.util.LogUtils;
import com.hh.fanliwang.app.XZApplication;
import com.hh.fanliwang.network.entity.JpushAliasBean;

public class JpushUtils {

    private static final int CREATE_ALIAS = 1;
    private static final int RETRY_ALIAS = 3;
    private static final int DELET_ALIAS = 2;

    /**
     * Shared by every instance and by MyHander. It starts at 1, so the first request uses 2, and
     * each retry also takes the next value.
     */
    private static int sequence = 1;

    public MyHander mHander;

    private static JpushUtils mInstance;

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * JpushUtils, and that thread must have one.
     */
    public static class MyHander extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CREATE_ALIAS:
                    String alias = (String) msg.obj;
                    JPushInterface.setAlias(XZApplication.getContext(), msg.arg1, alias);
                    break;
                case DELET_ALIAS:
                    JPushInterface.deleteAlias(XZApplication.getContext(), msg.arg1);
                    break;
                case RETRY_ALIAS:
                    // The retry takes a fresh number that is never put in the cache. If the retry
                    // also fails, onAliasOperatorResult finds no bean and does not retry again.
                    ++sequence;
                    JpushAliasBean jpushAliasBean = (JpushAliasBean) msg.obj;
                    // CREATE_ALIAS sets the alias. Any other action value deletes it.
                    if (jpushAliasBean.action == CREATE_ALIAS) {
                        JPushInterface.setAlias(XZApplication.getContext(), sequence, jpushAliasBean.alias);
                    } else {
                        JPushInterface.deleteAlias(XZApplication.getContext(), sequence);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static JpushUtils getInstance() {
        if (mInstance == null) {
            synchronized (JpushUtils.class) {
                if (mInstance == null) {
                    mInstance = new JpushUtils();
                }
            }
        }
        return mInstance;

    }


    /**
     * Maps each sequence number to the request sent with it. Entries for successful calls are
     * removed and failed ones stay.
     */
    private SparseArray<JpushAliasBean> setActionCache = new SparseArray<>();

    public JpushUtils() {
        mHander = new MyHander();

    }

    public void put(int key, JpushAliasBean bean) {
        setActionCache.put(key, bean);
    }

    /**
     * With sequence at 1, setAlias("u1") caches key 2 and JPush is called with 2, so a result
     * carrying sequence 2 clears that entry.
     */
    public void setAlias(String alias) {
        ++sequence;
        put(sequence, new JpushAliasBean(alias, CREATE_ALIAS));
        mHander.sendMessage(mHander.obtainMessage(CREATE_ALIAS, sequence, 0, alias));
    }

    public void deletAlias() {
        ++sequence;
        put(sequence, new JpushAliasBean(DELET_ALIAS));
        mHander.sendMessage(mHander.obtainMessage(DELET_ALIAS, sequence, 0));
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        LogUtils.d("极光广播回调---sequence:" + sequence + "，alias:" + jPushMessage.getAlias());
        // bean is null for sequences that were never cached here, such as retries.
        JpushAliasBean bean = setActionCache.get(sequence);
        if (jPushMessage.getErrorCode() == 0) {
            setActionCache.remove(sequence);
        } else {
            LogUtils.d(bean + "--失败");
            retryActionIfNeeded(jPushMessage.getErrorCode(), bean);
        }
    }

    private boolean retryActionIfNeeded(int errorCode, JpushAliasBean bean) {
        // Only error codes 6002 and 6014 are retried. Any other code, or a missing bean, returns
        // false and nothing is posted.
        if ((6002 == errorCode || 6014 == errorCode)) {
            LogUtils.d("极光别名重新请求");
            if (bean != null) {
                Message message = new Message();
                message.what = RETRY_ALIAS;
                message.obj = bean;
                // The delay is 60,000 ms, and the message is handled by the RETRY_ALIAS case in
                // MyHander.
                mHander.sendMessageDelayed(message, 1000 * 60);
            } else {
                return false;
            }
            return true;
        }

        return false;
    }


}
