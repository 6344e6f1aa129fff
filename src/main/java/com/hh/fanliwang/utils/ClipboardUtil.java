package com.hh.fanliwang.utils;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's clipboard: copy, read and clear the text, and hear changes. init(Application) must
 * run first (XZApplication does). Change listeners are told on the main looper after the change,
 * so one added right after copyText still hears that copy.
 */
public class ClipboardUtil {
    private static Context sContext;
    private static ClipboardUtil sInstance;

    private final ClipboardManager mManager;
    private final List<OnPrimaryClipChangedListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface OnPrimaryClipChangedListener {
        void onPrimaryClipChanged(ClipboardManager clipboardManager);
    }

    private ClipboardUtil(Context context) {
        mManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        mManager.addPrimaryClipChangedListener(() -> mHandler.post(this::notifyListeners));
    }

    /** A new start of the application makes a new instance on the next getInstance(). */
    public static synchronized void init(Application application) {
        sContext = application.getApplicationContext();
        sInstance = null;
    }

    public static synchronized ClipboardUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ClipboardUtil(sContext);
        }
        return sInstance;
    }

    private void notifyListeners() {
        for (OnPrimaryClipChangedListener listener : new ArrayList<>(mListeners)) {
            listener.onPrimaryClipChanged(mManager);
        }
    }

    public void copyText(String label, String text) {
        mManager.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * The text of the clip's first item, or null when the clipboard holds none.
     */
    public String getClipText() {
        ClipData clip = mManager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(sContext);
        return text == null ? null : text.toString();
    }

    /** Empties the clipboard, so the same text is not offered again. */
    public void clearClip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mManager.clearPrimaryClip();
        } else {
            mManager.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }

    public void addOnPrimaryClipChangedListener(OnPrimaryClipChangedListener listener) {
        mListeners.add(listener);
    }

    public void removeAllListener() {
        mListeners.clear();
    }
}
