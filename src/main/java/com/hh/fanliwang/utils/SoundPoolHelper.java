/*
 * Wraps one Android SoundPool that plays short sounds by string key. load decodes a raw resource
 * or a file path and stores the pool's sound ID under the key, and play looks that ID up and
 * starts it. getInstance shares one helper with 80 streams on the music stream, while the public
 * constructor builds independent helpers. The loading and setter methods return this so calls can
 * be chained, and release frees the pool.
 */
package com.hh.fanliwang.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.RawRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class SoundPoolHelper {

    private static final int maxStream = 80;
    public static final int RING_TYPE_RING = RingtoneManager.TYPE_RINGTONE;
    public static final int RING_TYPE_ALARM = RingtoneManager.TYPE_ALARM;
    public static final int RING_TYPE_MUSIC = 4;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed helper
     * to other threads.
     */
    private volatile static SoundPoolHelper instance;
    private static final int TYPE_RING = AudioManager.STREAM_RING;
    private static final int TYPE_ALARM = AudioManager.STREAM_ALARM;
    private static final int TYPE_MUSIC = AudioManager.STREAM_MUSIC;
    private SoundPool soundPool;
    private Map<String, Integer> ringtoneIds;
    /**
     * Ringtone category read only by getSystemDefaultRingtoneUri and changed by setRingtoneType.
     */
    private int NOW_RINGTONE_TYPE = RING_TYPE_ALARM;
    private int bgMusicSteamId;
    private int countDownSteamId;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {TYPE_RING, TYPE_ALARM, TYPE_MUSIC})
    public @interface TYPE {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {RING_TYPE_ALARM, RING_TYPE_RING, RING_TYPE_MUSIC})
    public @interface RING_TYPE {
    }

    public SoundPoolHelper(int maxStream, int streamType) {
        soundPool = new SoundPool(maxStream, streamType, 1);
        ringtoneIds = new HashMap<>();

    }

    public static SoundPoolHelper getInstance() {
        if (instance == null) {
            synchronized (SoundPoolHelper.class) {
                if (instance == null) {
                    instance = new SoundPoolHelper(maxStream, TYPE_MUSIC);
                }
            }
        }
        return instance;
    }

    public SoundPoolHelper setRingtoneType(int ringtoneType) {
        this.NOW_RINGTONE_TYPE = ringtoneType;
        return this;
    }


    public SoundPoolHelper load(Context context, @NonNull String key, @RawRes int raw) {
        // SoundPool loads asynchronously, so a play right after load may not be heard yet. Loading
        // the same key again replaces its stored ID.
        ringtoneIds.put(key, soundPool.load(context, raw, 1));
        return this;
    }

    public SoundPoolHelper load(Context context, @NonNull String key, @NonNull String path) {
        ringtoneIds.put(key, soundPool.load(path, 1));
        return this;
    }

    public int play(@NonNull String key, boolean isCycle) {
        // isCycle becomes a loop count of -1, which loops until stopped, or 0, which plays once,
        // at full volume on both channels and normal rate. An unknown key returns -1 without
        // touching the pool.
        if (ringtoneIds.containsKey(key))
            return soundPool.play(ringtoneIds.get(key), 1f, 1f, 1, isCycle ? -1 : 0, 1f);
        return -1;
    }

    public void release() {
        if (soundPool != null)
            soundPool.release();
    }

    private Uri getSystemDefaultRingtoneUri(Context context) {
        try {
            // Any exception from the lookup is swallowed and reported as null.
            return RingtoneManager.getActualDefaultRingtoneUri(context, NOW_RINGTONE_TYPE);
        } catch (Exception e) {
            return null;
        }
    }
}
