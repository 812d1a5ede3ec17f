package com.ralrilin.auction.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings (token, user, counters, city). getInstance and init give the same store; the
 * platform keeps one SharedPreferences per name, so a new wrapper each call is cheap.
 */
public class SPUtils {
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("auction", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        return new SPUtils(context);
    }

    public static SPUtils init(Context context) {
        return getInstance(context);
    }

    /** Null when nothing is stored under key. */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, int value) {
        putInt(key, value);
    }
}
