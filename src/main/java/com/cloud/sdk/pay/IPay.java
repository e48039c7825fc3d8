/*
 * Contract for a payment adapter: init hands it the pay listener and six other callback objects,
 * action methods carry the game's pay, redeem, login, share and exit requests, and the do* methods
 * mirror Activity and Application callbacks. In SDKControllerTest a pay adapter is the only kind
 * that receives getOrderDetail, redeemCode and doRegisterReceiver, and for each shared lifecycle
 * event it is called before the statistics, ad and share adapters.
 */
package com.cloud.sdk.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

import com.cloud.sdk.listeners.IExitListeners;
import com.cloud.sdk.listeners.IInviteListener;
import com.cloud.sdk.listeners.ILoginListeners;
import com.cloud.sdk.listeners.IOrderListenents;
import com.cloud.sdk.listeners.IPayListeners;
import com.cloud.sdk.listeners.IRedeemListeners;
import com.cloud.sdk.listeners.IShareListeners;

public interface IPay {
    //初始化
    void init(Context app, IPayListeners iPayListeners, IRedeemListeners iRedeemListeners,
        IOrderListenents iOrderListenents, IExitListeners iExitListeners, IInviteListener iInviteListener
        ,ILoginListeners iLoginListeners, IShareListeners iShareListeners);
    //应用程序启动方法
    void doApplication(Context activity);
    /**
     * Takes the context from attachBaseContext, which Android calls before an Application's
     * onCreate.
     */
    void doAttachBaseContext(Context context);
    //支付
    void pay(String productId, int privilegeId, String channelId);
    //兑换码
    void redeemCode(String s);
    //订单详情
    void getOrderDetail();
    //退出游戏
    void doExit();
    //注销
    void loginOut(String s);
    //登录
    void login(String s);
    //分享
    void share(String s);
    //邀请
    void invitationFriend(String s);
    void doDestroy(Context app);
    void doPause(Context app);
    void doResume(Context app);
    void doStart(Context app);
    void doStop(Context app);
    void doRestart(Context app);
    void doNewIntent(Intent intent);
    void doRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void doActivityResult(int requestCode, int resultCode, Intent data);
    void doRegisterReceiver(BroadcastReceiver broadcastReceiver, IntentFilter filter, int flags);
    void doOnTerminate();
    void doOnLowMemory();
    /**
     * Takes no level, so the value given to Application.onTrimMemory does not reach the adapter.
     */
    void doOnTrimMemory();
    void doOnConfigurationChanged(Configuration configuration);
}
