/*
 * Static one-line pass-throughs to VivoUnionSDK that keep no state of their own; initSdk is the
 * only one that adds an argument, the app id from Config.
 */
package com.cloud.sdk.vivopay;

import android.app.Activity;
import android.content.Context;

import com.vivo.unionsdk.open.OrderResultEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

//vivo联运SDK调用入口
public class VivoUnionHelper {

    public static void initSdk(Context context, boolean isDebug) {
        // StartTest checks after app start that VivoUnionSDK.appId equals Config.APP_ID, the value
        // passed here.
        VivoUnionSDK.initSdk(context, Config.APP_ID, isDebug);
    }

    public static void login(Activity activity) {
        VivoUnionSDK.login(activity);
    }

    public static void payV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback callback) {
        VivoUnionSDK.payV2(activity, vivoPayInfo, callback);
    }

    public static void queryOrderResult(String cpOrderNumber, String transNo, String orderAmount, QueryOrderCallback callback) {
        VivoUnionSDK.queryOrderResult(cpOrderNumber, transNo, orderAmount, callback);
    }

    public static void sendCompleteOrderNotification(OrderResultInfo orderResultInfo) {
        VivoUnionSDK.sendCompleteOrderNotification(orderResultInfo);
    }

    public static void registerOrderResultEventHandler(OrderResultEventHandler handler) {
        VivoUnionSDK.registerOrderResultEventHandler(handler);
    }
}
