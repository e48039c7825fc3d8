/*
 * An Application subclass that starts the vivo union SDK with Config.APP_ID before running the
 * parent onCreate, then logs that id.
 */
package com.cloud.sdk.vivopay;

import android.util.Log;

import com.cloud.MyApplication;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class MyAppApplication extends MyApplication {

    @Override
    public void onCreate() {
        VivoUnionSDK.initSdk(this,Config.APP_ID,true);
        super.onCreate();
        Log.w("App","---------vivoMyAppApplication支付初始化-----------appid："+Config.APP_ID);
    }
}
