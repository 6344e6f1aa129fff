/*
 * Reads and writes one private preferences file, share_data, which every method opens afresh
 * through sp. Booleans are kept as booleans and everything else as text. Beans go through Java
 * serialization and then Base64, so they fit in a string entry, and getBean reverses both steps.
 */
package com.hh.fanliwang.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The older screens' preferences: switches and text, and beans
 * (Serializable) stored as Base64 text.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every value that is not a Boolean, numbers and null included, is stored as its
     * String.valueOf text, so putting 5 and reading it back with get gives the string "5".
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, so the caller is not blocked.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // Any default that is not a Boolean must be a String or null, or this cast fails.
        return sp.getString(key, (String) defaultValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /** A null bean removes the key. */
    public static void putBean(Context context, String key, Object bean) {
        if (bean == null) {
            remove(context, key);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(bean);
        } catch (IOException e) {
            // A bean with a field that cannot be serialized fails with an unchecked exception here
            // instead of being skipped silently.
            throw new IllegalArgumentException(key + " is not serializable", e);
        }
        sp(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
    }

    /** The stored bean, or defaultValue when none is stored or it no longer reads. */
    public static Object getBean(Context context, String key, Object defaultValue) {
        String text = sp(context).getString(key, null);
        if (text == null) {
            return defaultValue;
        }
        // Base64.DEFAULT is used on both sides, so the line breaks that encoding inserts are
        // accepted when decoding.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return defaultValue;
        }
    }
}
