/*
 * Typed access to the app's preference files: the default file, a named file, or a file chosen by
 * tag.
 */
package com.common.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

public class SharedPreferencesUtil {
    /**
     * One shared instance; it holds no state of its own.
     */
    private static final SharedPreferencesUtil instance = new SharedPreferencesUtil();

    public static SharedPreferencesUtil getInstance() {
        return instance;
    }

    /**
     * Needs AppContext's context to be set, as UserApp.onCreate does; before that getContext() is
     * null and every call here throws.
     */
    private SharedPreferences prefs(String name) {
        return AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences prefs() {
        // Methods without a file name use this default file, so the argument count picks the file:
        // getLong(key, d) reads the default file, getLong(name, key, d) a named one.
        return prefs(AppContext.getPrefsName());
    }

    public void setString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String name, String key, String defaultValue) {
        return prefs(name).getString(key, defaultValue);
    }

    public void setString(String name, String key, String value) {
        prefs(name).edit().putString(key, value).apply();
    }

    /**
     * The tag is used as the file name, so these behave exactly like the named-file methods.
     */
    public String getStringWithTag(String tag, String key, String defaultValue) {
        return getString(tag, key, defaultValue);
    }

    public void setStringWithTag(String tag, String key, String value) {
        setString(tag, key, value);
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public void setLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public long getLong(String name, String key, long defaultValue) {
        return prefs(name).getLong(key, defaultValue);
    }

    public void setLong(String name, String key, long value) {
        prefs(name).edit().putLong(key, value).apply();
    }
}
