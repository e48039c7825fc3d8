/*
 * Forwards the application's lifecycle and memory callbacks to SDKController, each after the
 * framework's own handling, and installs MultiDex when the base context is attached.
 */
package com.cloud;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import com.cloud.sdk.controls.SDKController;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SDKController.doApplication(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The SDK hook receives the application itself rather than base, and it runs before
        // MultiDex.install.
        SDKController.doAttachBaseContext(this);

        MultiDex.install(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SDKController.doOnTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        SDKController.doOnLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The trim level is not passed on to the SDK.
        SDKController.doOnTrimMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKController.doOnConfigurationChanged(newConfig);
    }
}
