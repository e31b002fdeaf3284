/*
 * Keeps key-value settings in one private SharedPreferences file through static methods that share
 * a single preferences instance and a single editor. init must run before any other method,
 * because every read and write goes through those static fields and would throw a
 * NullPointerException while they are still null. Writes use apply, so the in-memory value changes
 * at once and the disk write happens in the background.
 */
package com.velvefen.focus.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    private static SharedPreferences.Editor editor;
    private static final String FILE_NAME = "velvefen";
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * string操作
     *
     * @param key
     * @param value
     */
    public static void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * boolean 操作
     *
     * @param key
     * @param value
     */
    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    /**
     * A key that was never stored reads as true here, not false.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, true);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * int 操作
     *
     * @param key
     * @param value
     */
    public static void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    /**
     * 删除指定的key 的值
     *
     * @param key
     */
    public static void clearValue(String key) {
        editor.remove(key).apply();
    }

    public static void clear() {
        editor.clear().apply();
    }

    /**
     * Removes only these four keys and leaves every other stored value, unlike clear, which
     * empties the whole file.
     */
    public static void logout() {
        clearValue("token");
        clearValue("user");
        clearValue("config");
        clearValue("search_his");
    }
}
