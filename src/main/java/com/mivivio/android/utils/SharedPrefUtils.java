/*
 * Thin wrappers over one private SharedPreferences file named by FILE_NAME; every read and write
 * opens it by that name, so all keys share one namespace. Writes use apply, so they return at once
 * and are saved in the background.
 */
package com.mivivio.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @description: 工具类
 **/
public class SharedPrefUtils {
    // xml文件名
    private static final String FILE_NAME = "SPC_ANDROID_360";

    /**
     * 读取字符串值，默认为""
     */
    public static String getString2(Context ctx, String key) {
        SharedPreferences setPreferences = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // A missing key reads as an empty string, so callers cannot tell it from a stored empty
        // string.
        return setPreferences.getString(key, "");
    }

    public static void putInt(Context ctx, String key, int value) {
        SharedPreferences setPreferences = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putString(Context ctx, String key, String value) {
        SharedPreferences setPreferences = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static int getInt2(Context ctx, String key) {
        SharedPreferences setPreferences = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // A missing key reads as -1, so it cannot be told apart from a stored -1.
        return setPreferences.getInt(key, -1);
    }

    public static void remove(Context ctx, String key) {
        SharedPreferences setPreferences = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setPreferences.edit();
        // A null key clears every entry in the file rather than removing one.
        if (key != null) {
            editor.remove(key);
        } else {
            editor.clear();
        }
        editor.apply();
    }
}
