/*
 * Thin wrapper over one private preferences file. Every getInstance call makes a new wrapper, but
 * all wrappers read and write the same file, and missing keys read as "" or 0.
 */
package com.ad.channel.connection;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file.
 */
public class SPUtil {
    private static final String NAME = "ad_channel_sp";

    private final SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance(Context context) {
        return new SPUtil(context);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void saveString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        return sp.getLong(key, 0);
    }

    public void saveLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
