/*
 * Contract for a login and share adapter: init takes invite, login and share callbacks, four
 * actions take a type string, and the do* methods mirror Activity callbacks. Unlike IPay and
 * IStatistics it has no permission, new-intent or Application memory hooks.
 */
package com.cloud.sdk.share;

import android.content.Context;
import android.content.Intent;

import com.cloud.sdk.listeners.IInviteListener;
import com.cloud.sdk.listeners.ILoginListeners;
import com.cloud.sdk.listeners.IShareListeners;

public interface IShare {
    //初始化
    void init(Context context, IInviteListener iInviteListener, ILoginListeners iLoginListeners, IShareListeners iShareListeners);
    //登录
    void login(String type);
    //注销
    void loginOut(String type);
    //分享
    void share(String type);
    //邀请
    void invitationFriend(String type);
    //应用程序启动方法
    void doApplication(Context context);
    void doAttachBaseContext(Context context);
    void doDestroy(Context context);
    void doPause(Context context);
    void doResume(Context context);
    void doStart(Context context);
    void doStop(Context context);
    void doRestart(Context context);
    void doActivityResult(int requestCode, int resultCode, Intent data);
}
