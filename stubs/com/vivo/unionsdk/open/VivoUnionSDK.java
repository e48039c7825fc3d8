// Stand-in for the vivo union SDK (billing and sign-in are not rebuilt): just what this project calls.
// It signs in a local player, records each order and answers it unpaid; a test alone may set paid.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class VivoUnionSDK {
    public static final int PAID = 0;
    public static final int UNPAID = -1;
    public static final int QUERY_ERROR = 3;

    /** Whether the player pays: false here; only test code sets it. */
    public static boolean paid = false;
    public static String appId;
    /** Every order made, by transaction number, and those paid and reported complete. */
    public static final Map<String, OrderResultInfo> orders = new LinkedHashMap<String, OrderResultInfo>();
    public static final Set<String> paidOrders = new HashSet<String>();
    public static final Set<String> completedOrders = new HashSet<String>();
    /** The callback of the last pay, through which a test may answer as the SDK. */
    public static VivoPayCallback payCallback;

    private static VivoAccountCallback accountCallback;
    private static int transCounter = 0;

    public static void initSdk(Context context, String id, boolean isDebug) {
        appId = id;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        accountCallback.onVivoAccountLogin("player", UUID.randomUUID().toString(), UUID.randomUUID().toString());
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        OrderResultInfo order = new OrderResultInfo(payInfo.getCpOrderNumber(), "T" + (++transCounter), payInfo.getOrderAmount());
        orders.put(order.getTransNo(), order);
        payCallback = callback;
        if (paid) {
            paidOrders.add(order.getTransNo());
        }
        callback.onVivoPayResult(paid ? PAID : UNPAID, order);
    }

    public static void queryOrderResult(String cpOrderNumber, String transNo, String orderAmount, QueryOrderCallback callback) {
        OrderResultInfo order = orders.get(transNo);
        if (order == null || !order.getCpOrderNumber().equals(cpOrderNumber)) {
            callback.onResult(QUERY_ERROR, new OrderResultInfo(cpOrderNumber, transNo, orderAmount));
        } else {
            callback.onResult(paidOrders.contains(transNo) ? PAID : UNPAID, order);
        }
    }

    public static void sendCompleteOrderNotification(OrderResultInfo orderResultInfo) {
        completedOrders.add(orderResultInfo.getTransNo());
    }

    /** Hands the handler each paid order not yet reported complete. */
    public static void registerOrderResultEventHandler(OrderResultEventHandler handler) {
        for (String transNo : paidOrders) {
            if (!completedOrders.contains(transNo)) {
                handler.process(orders.get(transNo));
            }
        }
    }

    /** The player confirms. */
    public static void exit(Activity activity, VivoExitCallback callback) {
        callback.onExitConfirm();
    }
}
