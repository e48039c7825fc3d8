/*
 * Writes warning-level log lines under the tag "App", but only while the build's DEBUG flag is
 * true.
 */
package com.cloud.common;

import android.util.Log;

import com.cloud.BuildConfig;

public class LogUtil {

    private static final String TAG = "App";
    public static final boolean isDebug = BuildConfig.DEBUG;

    public static void initLog() {
        if (isDebug) {
            Log.w(TAG, "debug: 日志开启....");
        } else {
            Log.w(TAG, "release: 日志关闭....");
        }
    }

    /**
     * log形式：类名：消息....消息...
     */
    public static void debug(String className, Object... msg) {
        if (isDebug) {
            StringBuilder  stringBuilder = new StringBuilder ();
            stringBuilder.append(className).append("：");
            for (Object o:msg) {
                stringBuilder.append(o);
                stringBuilder.append("....");
            }
            // Each message is followed by "...." and this drops one trailing character, so
            // debug("A", "x") yields "A：x..."; with no messages it removes the colon instead.
            stringBuilder.deleteCharAt(stringBuilder.length()-1);
            Log.w(TAG, stringBuilder.toString());

        }
    }
}
