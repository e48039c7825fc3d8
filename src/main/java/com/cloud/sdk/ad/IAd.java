/*
 * Declares what an ad, account and social provider must offer to the host: one init that takes
 * every listener, showing and hiding ads by type and id, exit, login and logout, share and invite.
 * It also declares a set of lifecycle hooks that the host calls from its own Application and
 * Activity callbacks, so the provider can react to each one.
 */
package com.cloud.sdk.ad;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.cloud.sdk.listeners.IAdListeners;
import com.cloud.sdk.listeners.IExitListeners;
import com.cloud.sdk.listeners.IInviteListener;
import com.cloud.sdk.listeners.ILoginListeners;
import com.cloud.sdk.listeners.IShareListeners;

public interface IAd {
    //初始化
    void init(Context context, IAdListeners iAdListeners, IExitListeners iExitListeners, IInviteListener iInviteListener
        ,ILoginListeners iLoginListeners, IShareListeners iShareListeners);
    //展示广告
    boolean showAd(String type, String id);
    /**
     * Takes the same type and id as the overload above, plus a container id string.
     */
    boolean showAd(String type, String id, String containerId);
    //隐藏广告
    void hideAd(String type, String id);
    //退出游戏
    void  doExit();
    //登录
    void  login(String loginType);
    //注销
    void  loginOut(String type);
    //分享
    void  share(String shareType);
    //邀请
    void  invitationFriend(String invitationType);
    //应用程序启动方法
    void doApplication(Context activity);
    /**
     * The hooks from here down mirror Application and Activity callbacks, such as
     * attachBaseContext, onDestroy, onPause and onResume, so the host can forward each one to the
     * implementation.
     */
    void doAttachBaseContext(Context context);
    void doDestroy(Context activity);
    void doPause(Context activity);
    void doResume(Context activity);
    void doStart(Context activity);
    void doStop(Context activity);
    void doRestart(Context activity);
    void doNewIntent(Intent intent);
    void doRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void doActivityResult(int requestCode, int resultCode, Intent data);
    void doOnTerminate();
    void doOnLowMemory();
    void doOnTrimMemory();
    void doOnConfigurationChanged(Configuration newConfig);
}
