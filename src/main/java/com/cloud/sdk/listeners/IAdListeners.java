package com.cloud.sdk.listeners;

//广告回调接口
public interface IAdListeners {
    //广告失败
    void doFail(String type, String msg);
}
