/*
 * Immutable bundle of six order strings that VivoSign.createPayInfo signs into a VivoPayInfo.
 */
package com.cloud.sdk.vivopay;

//vivo支付订单信息
public class OrderBean {
    //CP订单号
    public final String cpOrderNumber;
    //扩展参数
    public final String extInfo;
    //支付结果通知地址
    public final String notifyUrl;
    //订单金额（分）
    public final String orderAmount;
    //商品名称
    public final String productName;
    //商品描述
    public final String productDesc;

    /**
     * Nothing is checked; a null argument ends up as the text "null" in the signed string, and the
     * amount stays a string throughout.
     */
    public OrderBean(String cpOrderNumber, String extInfo, String notifyUrl, String orderAmount,
        String productName, String productDesc) {
        this.cpOrderNumber = cpOrderNumber;
        this.extInfo = extInfo;
        this.notifyUrl = notifyUrl;
        this.orderAmount = orderAmount;
        this.productName = productName;
        this.productDesc = productDesc;
    }
}
