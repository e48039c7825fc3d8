/*
 * Wraps one private SharedPreferences file named "config" behind static helpers that store and
 * read string, int, float and boolean values. creator must run first, because it sets the shared
 * preferences and editor that every other method uses.
 */
package com.cloud.Local;

import android.content.Context;
import android.content.SharedPreferences;

//本地数据工具类
public class LocalTools {

    // SharedPreferences :轻量级存储
    private static SharedPreferences sPreferences = null;
    private static SharedPreferences.Editor editor = null;

    /**
     * 创建本地存储器入口
     */
    public static void creator(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app, and calling creator again
        // replaces both static fields.
        sPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        //编辑器 添加/修改
        editor = sPreferences.edit();
    }

    /**
     * 查找本地数据中有没有此键
     */

    public static boolean isKey(String key) {
        //contains 用于查看本地有没有此键
        //若有，返回true
        return sPreferences.contains(key);
    }

    /**
     * 设置string类型的本地数据（键已存在时不覆盖）
     */
    public static void setLocalDataStr(String key, String value) {
        // Only an absent key is written, so a second call with the same key keeps the first value;
        // commit writes synchronously on the calling thread.
        if (!sPreferences.contains(key)) {
            editor.putString(key, value);
            editor.commit();
        }
    }

    /**
     * 设置int类型的本地数据（键已存在时不覆盖）
     */
    public static void setLocalDataInt(String key, int value) {
        if (!sPreferences.contains(key)) {
            editor.putInt(key, value);
            editor.commit();
        }
    }

    /**
     * 设置float类型的本地数据（键已存在时不覆盖）
     */
    public static void setLocalDataFloat(String key, float value) {
        if (!sPreferences.contains(key)) {
            editor.putFloat(key, value);
            editor.commit();
        }
    }

    /**
     * 设置Bool类型的本地数据
     */
    public static void setLocalDataBool(String key, boolean value) {
        // Unlike the other setters, booleans always overwrite an existing value.
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 获取String类型的本地数据
     */
    public static String getLocalDataStr(String key) {
        // A missing key yields the string "no", not null.
        return sPreferences.getString(key, "no");
    }

    /**
     * 获取int类型的本地数据
     */
    public static int getLocalDataInt(String key) {
        // A missing key reads as 0, so a stored 0 and an absent key look the same; isKey tells
        // them apart.
        return sPreferences.getInt(key, 0);
    }

    /**
     * 获取boolean类型的本地数据
     */
    public static boolean getLocalDataBool(String key) {
        return sPreferences.getBoolean(key, false);

    }

    /**
     * 获取float类型的本地数据
     */
    public static float getLocalDataFloat(String key) {
        return sPreferences.getFloat(key, 0);
    }

}
