/*
 * Delivers messages on the main thread to a listener held only weakly. A pending message therefore
 * cannot keep that listener, such as an activity, from being collected. Once the listener is
 * collected, its messages are dropped.
 */
package com.hh.fanliwang.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * HandlerHolder passes main-thread messages to a listener it holds weakly.
 */
public class HandlerUtils {

    public interface OnReceiveMessageListener {
        void handlerMessage(Message msg);
    }

    public static class HandlerHolder extends Handler {
        /**
         * The owner must hold its own strong reference; a lambda held nowhere else can be
         * collected at any time.
         */
        private final WeakReference<OnReceiveMessageListener> mListener;

        public HandlerHolder(OnReceiveMessageListener listener) {
            super(Looper.getMainLooper());
            mListener = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            OnReceiveMessageListener listener = mListener.get();
            if (listener != null) {
                listener.handlerMessage(msg);
            }
        }
    }
}
