/*
 * Reads and writes string and boolean values in one private preferences file named by SP_NAME.
 * Every call looks the file up again through the given Context, so callers never hold a
 * preferences instance themselves.
 */
package com.torratix.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本应用的 SharedPreferences 读写（同一个配置文件）
 */
public class SharedPreUtils {

    /**
     * 配置文件名
     */
    public static final String SP_NAME = "config";

    /**
     * MODE_PRIVATE keeps the file to this app, and the same name always opens the same file, so
     * every method here sees the same values.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 读取字符串，不存在时返回 ""
     */
    public static String getString(Context context, String key) {
        // A missing key gives the empty string, so the result is never null unless null was
        // stored.
        return getSp(context).getString(key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // commit writes to disk before returning, and its boolean result is not passed back to the
        // caller.
        getSp(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).commit();
    }
}
