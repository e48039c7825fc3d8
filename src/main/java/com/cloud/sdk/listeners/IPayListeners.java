package com.cloud.sdk.listeners;

//支付回调接口
public interface IPayListeners {
    //支付成功
    void doSuccess(int id, String orderId, String msg);
    //支付取消
    void doCancel(int id, String orderId);
    //支付失败
    void doFail(int id, String orderId, String msg);
}
