/*
 * Implements IPay over the vivo union SDK: it tracks the logged-in account, builds a fixed
 * 600-diamond order, starts payment and reports the result to an IPayListeners. init must run
 * before pay, login or doExit, because it stores the Activity those calls hand to the SDK and
 * registers the account callback that fills _uid. pay will not start until that callback has
 * stored an openid. It then records the order number and amount in fields that the shared pay
 * callback reads back when the result is unknown. Unfinished orders are queried again through a
 * handler registered in init, and many of the remaining overrides have empty bodies.
 */
package com.cloud.sdk.vivopay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.cloud.sdk.listeners.IExitListeners;
import com.cloud.sdk.listeners.IInviteListener;
import com.cloud.sdk.listeners.ILoginListeners;
import com.cloud.sdk.listeners.IOrderListenents;
import com.cloud.sdk.listeners.IPayListeners;
import com.cloud.sdk.listeners.IRedeemListeners;
import com.cloud.sdk.listeners.IShareListeners;
import com.cloud.sdk.pay.IPay;
import com.vivo.unionsdk.open.OrderResultEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class VivoPayAd implements IPay {

    public static final String name = "VivoPayAd";
    /**
     * Set by init from the Context it receives and used as the Activity for every SDK call, every
     * Toast and the final finish, so it stays null until init runs.
     */
    private Activity _app = null;
    /**
     * Receives doSuccess, doCancel and doFail; each call site checks it for null, so a null
     * listener only silences reporting while the Toasts still show.
     */
    IPayListeners _iPayListeners;
    /**
     * Holds the openid from the last vivo login, or an empty string after a logout or a cancelled
     * login; pay and login both branch on whether it is empty.
     */
    String _uid = "";
    /**
     * Written by getOrderBean on each pay and read by the -100 branch of the pay callback, so the
     * query uses the same order number the payment started with; a later pay overwrites it.
     */
    private String cpPayOrderNumber;
    /**
     * Amount string kept beside the order number for that same query; getOrderBean sets it to
     * "600" on every call.
     */
    private String cpOrderAmount;
    /**
     * One callback is shared by every payment. Code 0 reports success, shows a Toast and confirms
     * the order; -1 reports a cancel; -100 queries the order before deciding; any other code
     * reports failure. The listener always gets the fixed first argument 6, and on success the
     * fixed product text.
     */
    private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
        @Override
        public void onVivoPayResult(int code, OrderResultInfo result) {
            Log.w("App","onVivoPayResult: "+result.getTransNo());
            Log.w("App","CpOrderNumber: "+cpPayOrderNumber);
            Log.w("App","i: "+code);
            if (code == 0) { // used to indicate: the result OK
                if (_iPayListeners != null){
                    _iPayListeners.doSuccess(6,result.getTransNo(),"600钻石");
                }
                Toast.makeText(_app, "支付成功", Toast.LENGTH_SHORT).show();
                // Sent only on the success path, so cancelled or failed orders are never marked
                // complete.
                VivoUnionHelper.sendCompleteOrderNotification(result);
            } else if (code == -1) { // used to indicate: the result CANCELED
                Toast.makeText(_app, "取消支付", Toast.LENGTH_SHORT).show();
                if (_iPayListeners != null){
                    _iPayListeners.doCancel(6,result.getTransNo());
                }
            } else if (code == -100) { // used to indicate: the result UNKNOWN
                Toast.makeText(_app, "未知状态，请查询订单", Toast.LENGTH_SHORT).show();
                // The query uses the stored order number, the transaction number from this result
                // and the stored amount. The outcome is reported from the nested callback, not
                // here, and no Toast follows it.
                VivoUnionHelper.queryOrderResult(cpPayOrderNumber, result.getTransNo(),
                        cpOrderAmount, new QueryOrderCallback() {
                            @Override
                            public void onResult(int code, OrderResultInfo orderInfo) {
                                if (code == 0) { // 订单成功
                                    if (_iPayListeners != null){
                                        _iPayListeners.doSuccess(6,orderInfo.getTransNo(),"600钻石");
                                    }
                                    VivoUnionHelper.sendCompleteOrderNotification(orderInfo);
                                } else if (code == 3) { // 查询接口传参错误
                                    if (_iPayListeners != null){
                                        _iPayListeners.doFail(6,orderInfo.getTransNo(),"查询接口传参错误");
                                    }
                                } else if (_iPayListeners != null){
                                    _iPayListeners.doFail(6,orderInfo.getTransNo(),"支付失败");
                                }
                            }
                        });
            } else {    // used to indicate: the result FAILED
                Toast.makeText(_app, "支付失败", Toast.LENGTH_SHORT).show();
                if (_iPayListeners != null){
                    _iPayListeners.doFail(6,result.getTransNo(),"支付失败");
                }
            }
        }
    };
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * this object; doExit uses it for the delayed shutdown.
     */
    Handler handler =new Handler();

    @Override
    public void init(Context app, IPayListeners iPayListeners, IRedeemListeners iRedeemListeners,
        IOrderListenents iOrderListenents, IExitListeners iExitListeners,IInviteListener iInviteListener
        ,ILoginListeners iLoginListeners, IShareListeners iShareListeners) {
        // The cast throws ClassCastException if init is given a Context that is not an Activity.
        _app = (Activity) app;
        _iPayListeners = iPayListeners;
        Log.w("App", "---------vivoInit-----------_iPayListeners："+_iPayListeners);

        // Login state lives only in _uid: a login stores the openid, while a logout or a cancelled
        // login clears it, which turns the guard in pay back on.
        VivoUnionSDK.registerAccountCallback(_app, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String accountName, String openid, String authToken){
                _uid = openid;
                Log.w("App","---vivo login onVivoAccountLogin:"+accountName+openid);
            }
            @Override
            public void onVivoAccountLogout(int type){
                _uid = "";
                Log.w("App","---vivo login onVivoAccountLogout:"+type);
            }
            @Override
            public void onVivoAccountLoginCancel(){
                _uid = "";
                Log.w("App","---vivo login onVivoAccountLoginCancel!");
            }
        });

        // Handles orders the SDK reports as unfinished by querying each one again with the order's
        // own number and price. On code 0 it reports success and confirms the order; any other
        // code is dropped without a listener call.
        VivoUnionHelper.registerOrderResultEventHandler(new OrderResultEventHandler() {
            @Override
            public void process(OrderResultInfo orderResultInfo){
                Log.w("App","process: "+orderResultInfo.toString());
                Toast.makeText(_app, "未完成订单："+orderResultInfo.getTransNo(), Toast.LENGTH_SHORT).show();
                VivoUnionHelper.queryOrderResult(orderResultInfo.getCpOrderNumber(), orderResultInfo.getTransNo(),
                        orderResultInfo.getProductPrice(), new QueryOrderCallback() {
                            @Override
                            public void onResult(int code, OrderResultInfo orderResultInfo) {
                                if (code == 0) { // 订单成功
                                    if (_iPayListeners != null){
                                        _iPayListeners.doSuccess(6,orderResultInfo.getTransNo(),"600钻石");
                                    }
                                    VivoUnionHelper.sendCompleteOrderNotification(orderResultInfo);
                                }
                            }
                        });
            }
        });
    }

    /**
     * A second init path through the helper, passing false, separate from the VivoUnionSDK.initSdk
     * call in MyAppApplication.
     */
    @Override
    public void doApplication(Context activity) {
        //支付初始化
        VivoUnionHelper.initSdk(activity, false);
        Log.w("App","---------vivo支付初始化-----------appid："+Config.APP_ID);
    }

    @Override
    public void doAttachBaseContext(Context context) {

    }

    @Override
    public void pay(String productId, int privilegeId, String channelId) {
        // Without a stored openid the payment is not started; the user is sent to login instead
        // and must call pay again once the account callback has filled _uid.
        if (_uid == ""){
            Toast.makeText(_app, "支付失败，请先登录", Toast.LENGTH_SHORT).show();
            VivoUnionHelper.login(_app);
            return;
        }
        // getOrderBean runs here, so the order fields are refreshed before the pay callback can
        // read them.
        VivoPayInfo vivoPayInfo = VivoSign.createPayInfo(_uid, getOrderBean());
        // 调用查询订单时，请使用支付传入的参数
        VivoUnionHelper.payV2(_app, vivoPayInfo, mVivoPayCallback);
    }

    /**
     * Builds a new order on each call; the number is the current time in milliseconds as a string,
     * so 12345 ms gives "12345", and two calls in the same millisecond get equal numbers.
     */
    public OrderBean getOrderBean() {
        long time = System.currentTimeMillis();
        cpPayOrderNumber = String.valueOf(time);
        String cpExt = "扩展参数";
        String notifyUrl = "http://urlurlurl";
        cpOrderAmount = "600";//6元；
        String goodsName = "600钻石";
        String goodsDesc = "6元购买600钻石";
        // Every other field is fixed text, so only the order number changes between orders.
        return new OrderBean(cpPayOrderNumber,cpExt, notifyUrl, cpOrderAmount, goodsName, goodsDesc);
    }

    @Override
    public void redeemCode(String s) {

    }

    @Override
    public void getOrderDetail() {

    }

    @Override
    public void doExit() {
        // The SDK shows its exit prompt; a cancel only logs, while a confirm schedules the
        // shutdown.
        VivoUnionSDK.exit(_app, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                //用户取消退出游戏
                Log.w("App","-----vivo玩家取消退出游戏------");
            }
            @Override
            public void onExitConfirm() {
                //用户确认退出游戏
                Log.w("App","-----vivo玩家退出游戏------");
                // After 500 ms, on the handler's thread, the Activity is finished and the process
                // is ended with System.exit(0).
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        _app.finish();
                        System.exit(0);
                    }
                }, 500);
            }
        });
    }

    @Override
    public void loginOut(String s) {

    }

    @Override
    public void login(String s) {
        Log.w("App","-----login!!!------" + _uid + _app);
        // Refuses a second login while _uid holds an openid; otherwise the helper starts the vivo
        // login, and its result arrives through the account callback registered in init.
        if(_uid != ""){
            Toast.makeText(_app, "已登录成功，禁止重复登录", Toast.LENGTH_SHORT).show();
            return;
        }
        VivoUnionHelper.login(_app);
    }

    @Override
    public void share(String s) {

    }

    @Override
    public void invitationFriend(String s) {

    }

    @Override
    public void doDestroy(Context app) {

    }

    @Override
    public void doPause(Context app) {

    }

    @Override
    public void doResume(Context app) {

    }

    @Override
    public void doStart(Context app) {

    }

    @Override
    public void doStop(Context app) {

    }

    @Override
    public void doRestart(Context app) {

    }

    @Override
    public void doNewIntent(Intent intent) {

    }

    @Override
    public void doRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void doRegisterReceiver(BroadcastReceiver broadcastReceiver, IntentFilter filter, int flags) {

    }

    @Override
    public void doOnTerminate() {

    }

    @Override
    public void doOnLowMemory() {

    }

    @Override
    public void doOnTrimMemory() {

    }

    @Override
    public void doOnConfigurationChanged(Configuration configuration) {

    }
}
