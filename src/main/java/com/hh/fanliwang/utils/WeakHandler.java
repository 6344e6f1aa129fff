package com.hh.fanliwang.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its receiver weakly, so a pending message does not keep a
 * finished activity alive.
 */
public class WeakHandler extends Handler {
    private final WeakReference<IHandler> mReceiver;

    public interface IHandler {
        void handleMsg(Message msg);
    }

    public WeakHandler(IHandler receiver) {
        super(Looper.getMainLooper());
        mReceiver = new WeakReference<>(receiver);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler receiver = mReceiver.get();
        if (receiver != null) {
            receiver.handleMsg(msg);
        }
    }
}
