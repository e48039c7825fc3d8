/*
 * Signs a vivo pay request: createPayInfo sorts the order fields, app id and uid, hashes them with
 * MD5 and returns the order number, amount and signature.
 */
package com.cloud.sdk.vivopay;

import com.vivo.unionsdk.open.VivoPayInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

//vivo支付参数与签名
public class VivoSign {

    /**
     * 生成支付信息：参数按名称排序拼成 key=value&...，再接上 APP_KEY 的MD5，整体取MD5作签名
     */
    public static VivoPayInfo createPayInfo(String uid, OrderBean orderBean) {
        // TreeMap keeps keys in String order, so productDesc precedes productName in the signed
        // text even though it is put in later.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("appId", Config.APP_ID);
        params.put("cpOrderNumber", orderBean.cpOrderNumber);
        params.put("extInfo", orderBean.extInfo);
        params.put("notifyUrl", orderBean.notifyUrl);
        params.put("orderAmount", orderBean.orderAmount);
        params.put("productName", orderBean.productName);
        params.put("productDesc", orderBean.productDesc);
        params.put("uid", uid);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Every pair ends with '&', so the last one runs straight into the hashed app key, as
            // in "...&uid=42&" followed by 32 hex digits.
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        String signature = md5(text.append(md5(Config.APP_KEY)).toString());
        return new VivoPayInfo(orderBean.cpOrderNumber, orderBean.orderAmount, signature);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0 to 255, and %02x prints two lowercase hex digits, so a 16-byte
                // digest becomes 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
