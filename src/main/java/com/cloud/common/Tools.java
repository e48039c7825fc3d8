/*
 * Stateless static helpers over an Android Context: look up a string resource by name, read an
 * asset as text, build a time-based order id, open a store details page, check connectivity and
 * vibrate. Each call works only from its arguments, the clock or a system service.
 */
package com.cloud.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

//通用工具类
public class Tools {

    /**
     * 按名称获取应用的字符串资源
     */
    public static String getAppString(Context context, String name) {
        // getIdentifier returns 0 when no string resource has that name, and getString then throws
        // Resources.NotFoundException.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return context.getString(id);
    }

    /**
     * 读取assets中的文本文件
     */
    public static String getFromAssets(Context context, String fileName) {
        try (Scanner scanner = new Scanner(context.getAssets().open(fileName), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so one next() returns the whole
            // file; an empty file has no token and next() throws NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 以当前时间生成订单号
     */
    public static String getOrderIdByTime() {
        // Gives seventeen digits from year to millisecond, so two calls in the same millisecond
        // return the same id.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    /**
     * 跳转应用商店的应用详情页，code为商店应用包名，为空时由系统选择
     */
    public static void shop(Activity activity, String packageName, String code) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // With a null or empty code the intent names no package, so the system picks any app that
        // handles market links.
        if (code != null && !code.isEmpty()) {
            intent.setPackage(code);
        }
        activity.startActivity(intent);
    }

    /**
     * 判断当前是否联网
     */
    public static boolean isNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, which yields false here.
        return info != null && info.isConnected();
    }

    /**
     * 震动time毫秒
     */
    public static void vibrations(Context context, int time) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(time);
    }
}
