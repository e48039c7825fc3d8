/*
 * Loads payment, statistics, ad and share plugins by reflection and passes calls on to them
 * through static fields. doAttachBaseContext reads id lists and flags from the application's
 * manifest meta-data, keeps the matching entries from the bundled Configs.json, creates each
 * entry's class and stores it in a map for its kind. init then hands the plugins the context and
 * listener objects, and the lifecycle, login, share, statistics and ad methods loop over those
 * maps. Because all state is static, doAttachBaseContext must run before init, and init before any
 * method that reads _app or dm. It also offers helpers for store jumps, vibration, browser links,
 * downloading and launching another APK, and adding banner or splash containers to the activity's
 * content view.
 */
package com.cloud.sdk.controls;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.cloud.Local.LocalTools;
import com.cloud.Server.ServerTool;
import com.cloud.common.AppInfo;
import com.cloud.common.LogUtil;
import com.cloud.common.Tools;
import com.cloud.configs.AdConfig;
import com.cloud.configs.PayConfig;
import com.cloud.configs.SdkConfig;
import com.cloud.configs.ShareConfig;
import com.cloud.configs.StatisticsConfig;
import com.cloud.sdk.ad.IAd;
import com.cloud.sdk.listeners.IAdListeners;
import com.cloud.sdk.listeners.IExitListeners;
import com.cloud.sdk.listeners.IInviteListener;
import com.cloud.sdk.listeners.ILoginListeners;
import com.cloud.sdk.listeners.IOrderListenents;
import com.cloud.sdk.listeners.IPayListeners;
import com.cloud.sdk.listeners.IRedeemListeners;
import com.cloud.sdk.listeners.IShareListeners;
import com.cloud.sdk.pay.IPay;
import com.cloud.sdk.share.IShare;
import com.cloud.sdk.statistics.IStatistics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("ALL")
public class SDKController {

    /**
     * 配置文件  接口字段
     */
    public static String packageClass = "packageClass";
    /**
     * doAttachBaseContext copies manifest meta-data values into these public fields; until then
     * each holds its placeholder default. packageName and packageClass name the other app that
     * jumpApk, isAppInstalled and jumpShop target, not this app.
     */
    public static String packageName = "packageName";
    public static String appIdStr = "appIdStr";
    public static int appIdInt = 0;
    public static String channelStr = "Common";
    public static int channelInt = 0;
    public static String urlStr = "urlStr";
    public static String urlApk = "urlApk";
    public static String nameApk = "nameApk";
    /**
     * Public and set from the manifest key isGameExit, false when the key is absent or before
     * doAttachBaseContext runs.
     */
    public static boolean isGameExit = false;

    /**
     * Holds the id returned by the latest DownloadManager.enqueue in jumpApk. checkStatus and
     * installAPK look up only this id, so a second jumpApk replaces the download being tracked.
     */
    private static long downloadId = 0;
    /**
     * These flags come from manifest meta-data and stay false until doAttachBaseContext runs.
     * isFPS, isPay and CDKEYBool return them.
     */
    private static boolean isFPSBool = false;
    private static boolean isGamePay = false;
    private static boolean isCDKEYBool = false;

    /**
     * 所有的支付接口
     */
    private static HashMap<String, IPay> _iPays = new HashMap<String, IPay>();
    /**
     * 所有的统计接口
     */
    private static HashMap<String, IStatistics> _iStatistics = new HashMap<String, IStatistics>();
    /**
     * 所有的广告接口
     */
    private static HashMap<Integer, IAd> _iAds = new HashMap<Integer, IAd>();

    /**
     * 所有分享接口
     */
    private static HashMap<String, IShare> _iShare = new HashMap<String, IShare>();

    /**
     * 单个广告配置信息
     */
    private static List<AdConfig> _adConfig = new ArrayList<AdConfig>();
    /**
     * 单个统计配置信息
     */
    private static List<StatisticsConfig> _statisticsConfig = new ArrayList<StatisticsConfig>();
    /**
     * 单个支付配置信息
     */
    private static List<PayConfig> _payConfig = new ArrayList<PayConfig>();

    /**
     * 单个分享配置信息
     */
    private static List<ShareConfig> _shareConfig = new ArrayList<ShareConfig>();

    /**
     * 广告顺序加载
     */
    private static List<Integer> adIndex = new ArrayList<Integer>();

    /**
     * 下载
     */
    private static DownloadManager downloadManager = null;
    /**
     * 上下文
     */
    private static Context _app = null;
    /**
     * APP应用信息
     */
    private static AppInfo _appInfo = null;

    /**
     * 设备屏幕宽高
     */
    private static DisplayMetrics dm = null;

    /**
     * Used only by the log lines in jumpApk; the other logs pass the literal "App".
     */
    private static String TAG = "App";
    /**
     * Kept so the two-argument showAd can call doFail when no ad plugin accepts the request; a
     * null value suppresses both that callback and the toast.
     */
    static IAdListeners _iAdListeners = null;

    /**
     * 初始化接口
     *
     * @param context      上下文
     * @param iAdListeners 广告回调接口
     */
    public static void init(Context context, IAdListeners iAdListeners, IPayListeners iPayListeners, IOrderListenents iOrderListenents, IRedeemListeners iRedeemListeners, IExitListeners iExitListeners, IInviteListener iInviteListener, ILoginListeners iLoginListeners, IShareListeners iShareListeners) {
        // Every later helper uses _app as its context. showAd, hideAd, jumpShop and jumpApk's
        // download path rely on it, and the ad methods cast it to Activity, so the context passed
        // here must be an Activity.
        _app = context;
        // Hands the context to LocalTools, which showAd later writes scene values through.
        LocalTools.creator(context);
        _iAdListeners = iAdListeners;
        // dm is filled once here from the default display. width and height return these pixel
        // values, which are not refreshed later, so a later rotation is not reflected.
        WindowManager wm = (WindowManager) _app.getSystemService(Context.WINDOW_SERVICE);
        dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        //支付
        for (IPay iPay : _iPays.values()) {
            // Plugins exist only after doAttachBaseContext; if it has not run, the maps are empty
            // and every loop here does nothing. Pay plugins receive every listener except the ad
            // one.
            iPay.init(context, iPayListeners,iRedeemListeners,iOrderListenents,iExitListeners,iInviteListener,iLoginListeners,iShareListeners);
        }
        //统计
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.init(context);
        }
        //广告
        for (IAd iAd : _iAds.values()) {
            Log.w("App", "-------------》SDKController come in  init：" + _iAds.values());
            // Ad plugins get the ad, exit, invite, login and share listeners, while share plugins
            // below get only invite, login and share.
            iAd.init(context, iAdListeners,iExitListeners,iInviteListener,iLoginListeners,iShareListeners);
        }

        //分享
        for (IShare iShare : _iShare.values()) {
            iShare.init(context,iInviteListener,iLoginListeners,iShareListeners);
        }
        Log.w("App", "-------------》SDKController come in  init：" + _iPays.values());

    }

    /**
     * 初始化接口
     *  @param context    上下文
     */
    public static void doApplication(Context context) {
        //支付
        for (IPay iPay : _iPays.values()) {
            // Passes the Application-level callback to all four plugin kinds. Within a kind, the
            // order follows HashMap iteration, which is unspecified, as in every broadcast in this
            // class.
            iPay.doApplication(context);
        }
        Log.w("App", "come in doApplication:" + _iStatistics.values());
        //统计
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doApplication(context);
        }
        //广告
        for (IAd iAd : _iAds.values()) {
            iAd.doApplication(context);
        }

        for (IShare iShare : _iShare.values()) {
            iShare.doApplication(context);
        }

    }

    /**
     * Empty no-argument overload; calling it sets up nothing.
     */
    public static void init() {
    }

    /**
     * 读取清单文件与配置json，加载各SDK实现
     * 需要在Application的attachBaseContext里执行
     *
     * @param base
     */
    public static void doAttachBaseContext(Context base) {
        //日志处理 debug判断
        LogUtil.initLog();

        //第一步 获取SDK支付Id结合
        List<Integer> payIds = new ArrayList<Integer>();
        //第二步 获取SDK统计Id结合
        List<Integer> statisticsIds = new ArrayList<Integer>();
        //第三步 获取SDK广告Id结合
        List<Integer> adIds = new ArrayList<Integer>();
        //第四步 分享Id集合
        List<Integer> shares = new ArrayList<>();
        // _appInfo is created before the try block, so getAppVersion finds an object even when the
        // package lookup fails. Its version is then never assigned here.
        _appInfo = new AppInfo();
        // If NameNotFoundException is thrown, every step after the throwing call is skipped. The
        // id lists can then stay empty, and no plugin of that kind is loaded further down.
        try {
            // GET_META_DATA is needed for metaData to be filled; without it the reads below would
            // have no bundle to read.
            ApplicationInfo applicationInfo = base.getPackageManager().getApplicationInfo(base.getPackageName(), PackageManager.GET_META_DATA);
            packageClass = applicationInfo.metaData.getString("packageClass", "packageClass");//清单文件  接口class
            packageName = applicationInfo.metaData.getString("packageName", "packageName");//清单文件  接口包名
            nameApk = applicationInfo.metaData.getString("nameApk", "nameApk");//清单文件  APKName
            appIdStr = applicationInfo.metaData.getString("appIdStr", "appIdStr");
            appIdInt = applicationInfo.metaData.getInt("appIdInt", 0);
            channelStr = applicationInfo.metaData.getString("channelStr", "Common");
            channelInt = applicationInfo.metaData.getInt("channelInt", 0);
            urlStr = applicationInfo.metaData.getString("urlStr", "urlStr");
            urlApk = applicationInfo.metaData.getString("urlApk", "urlApk");
            // The key read here is isFPSStr, while the field is isFPSBool.
            isFPSBool = applicationInfo.metaData.getBoolean("isFPSStr", false);
            isGameExit = applicationInfo.metaData.getBoolean("isGameExit", false);
            isGamePay = applicationInfo.metaData.getBoolean("isGamePay", false);
            isCDKEYBool = applicationInfo.metaData.getBoolean("isCDKEYBool", false);

            // Passes the configured URL and the full ApplicationInfo to ServerTool. isScreenVideo,
            // isVideo, isInterstitial and isBanner later read ServerTool's static fields.
            ServerTool.getServerHttp(urlStr, applicationInfo);//网络http请求

            //第一步 获取SDK支付Id结合
            Object pays = applicationInfo.metaData.get("PayIds");
            // A value such as "1-3-1" yields payIds [1, 3]: it is split on '-', each part is
            // parsed, and repeats are dropped. String.valueOf covers meta-data stored as a number
            // or as a string. A part that is not a number throws NumberFormatException, which this
            // try does not catch.
            if (pays != null) {
                String paysStr = String.valueOf(pays);
                String[] paysArray = paysStr.split("-");
                for (String ids : paysArray) {
                    Integer idNumber = Integer.parseInt(ids);
                    if (!payIds.contains(idNumber)) {
                        payIds.add(idNumber);
                    }
                }
            }
            //第二步 获取SDK统计Id结合
            Object statistics = applicationInfo.metaData.get("StatisticsIds");
            // Parsed the same way as PayIds, from the StatisticsIds key.
            if (statistics != null) {
                String statisticsStr = String.valueOf(statistics);
                String[] statisticsArray = statisticsStr.split("-");
                for (String id : statisticsArray) {
                    Integer idNumber = Integer.parseInt(id);
                    if (!statisticsIds.contains(idNumber)) {
                        statisticsIds.add(idNumber);
                    }
                }
            }
            //第三步 获取SDK广告Id结合
            Object ads = applicationInfo.metaData.get("AdIds");
            // Parsed the same way, from the AdIds key; the parsed values decide which ad entries
            // of Configs.json are kept, not the order in which ads are tried.
            if (ads != null) {
                String adsStr = String.valueOf(ads);
                String[] adsArray = adsStr.split("-");
                for (String id : adsArray) {
                    Integer idNumber = Integer.parseInt(id);
                    if (!adIds.contains(idNumber)) {
                        adIds.add(idNumber);
                    }
                }
            }

            //第四步 获取SDK分享Id结合
            Object share = applicationInfo.metaData.get("Shares");
            // Parsed the same way, from the Shares key.
            if (share != null) {
                String shareStr = String.valueOf(share);
                String[] shareArray = shareStr.split("-");
                for (String id : shareArray) {
                    Integer idNumber = Integer.parseInt(id);
                    if (!shares.contains(idNumber)) {
                        shares.add(idNumber);
                    }
                }
            }
            // versionName of this app, which getAppVersion returns; app_name is read as a string
            // resource through Tools.
            _appInfo.version = base.getPackageManager().getPackageInfo(base.getPackageName(), 0).versionName;
            _appInfo.name = Tools.getAppString(base, "app_name");
        } catch (PackageManager.NameNotFoundException e) {
            // Only the localized message is fetched and then discarded, and loading continues with
            // whatever was read before the failure.
            e.getLocalizedMessage();
        }

        //获取配置json
        SdkConfig sdkConfig = getConfig(base);
        //当前支付id对应的配置appId
        for (PayConfig item : sdkConfig.payConfig) {
            // Keeps only the Configs.json entries whose id the manifest listed. The contains check
            // on the static list, judged by equals, stops a repeated doAttachBaseContext from
            // adding the same entry twice.
            if (payIds.contains(item.id) && !_payConfig.contains(item)) {
                _payConfig.add(item);
            }
        }

        //当前统计id对应的配置appId
        for (StatisticsConfig item : sdkConfig.statisticsConfig) {
            if (statisticsIds.contains(item.id) && !_statisticsConfig.contains(item)) {
                _statisticsConfig.add(item);
            }
        }

        //当前广告id对应的配置appId
        for (AdConfig item : sdkConfig.adConfig) {
            if (adIds.contains(item.id) && !_adConfig.contains(item)) {
                _adConfig.add(item);
            }
        }

        //当前分享id对应的配置appId
        for (ShareConfig item : sdkConfig.shareConfig) {
            if (shares.contains(item.id) && !_shareConfig.contains(item)) {
                _shareConfig.add(item);
            }
        }

        for (PayConfig payConfig : _payConfig) {
            try {
                // Each entry's path must name a class with an accessible no-argument constructor.
                // A missing class or a failed construction is printed and that entry is skipped,
                // and the loop goes on with the rest.
                Class<IPay> iPayClass = (Class<IPay>) Class.forName(payConfig.path);
                // The cast to Class<IPay> is unchecked, so a class that does not implement IPay
                // fails here with ClassCastException, which none of these catches handle.
                IPay iPay = iPayClass.newInstance();
                // Plugins are keyed by name, so two entries with the same name leave only the
                // later one in the map.
                _iPays.put(payConfig.name, iPay);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

        for (StatisticsConfig statisticsConfig : _statisticsConfig) {
            try {
                Log.w("App", "statistics:" + statisticsConfig.path);
                Class<IStatistics> iStatisticsClass = (Class<IStatistics>) Class.forName(statisticsConfig.path);
                IStatistics iStatistics = iStatisticsClass.newInstance();
                _iStatistics.put(statisticsConfig.name, iStatistics);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

        for (AdConfig adConfig : _adConfig) {
            try {
                Class<IAd> iAdClass = (Class<IAd>) Class.forName(adConfig.path);
                IAd iAd = iAdClass.newInstance();
                // Ads are keyed by index, not by name. adIndex collects every index and is
                // re-sorted after each add, so with indices 2, 0, 1 showAd tries the plugins at 0,
                // 1 and 2 in that order. A repeated index replaces the map entry but appears twice
                // in adIndex.
                _iAds.put(adConfig.index, iAd);
                adIndex.add(adConfig.index);
                Collections.sort(adIndex);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        for (ShareConfig shareConfig : _shareConfig) {
            // Logs the class path before loading so the path of a share plugin that fails to load
            // still appears in the debug output.
            LogUtil.debug("SDKController", shareConfig.path);
            try {
                Class<IShare> iShareClass = (Class<IShare>) Class.forName(shareConfig.path);
                IShare iShare = iShareClass.newInstance();
                _iShare.put(shareConfig.name, iShare);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }

        }

        for (IPay iPay : _iPays.values()) {
            // Each loaded plugin then gets doAttachBaseContext with the base context, taken kind
            // by kind: pay, statistics, ads, share.
            iPay.doAttachBaseContext(base);
        }
        //统计
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doAttachBaseContext(base);
        }
        //广告
        for (IAd iAd : _iAds.values()) {
            iAd.doAttachBaseContext(base);
        }

        //分享
        for (IShare iShare : _iShare.values()) {
            iShare.doAttachBaseContext(base);
        }

    }

    /**
     * 获取配置JSON文件
     */
    private static SdkConfig getConfig(Context context) {
        Gson gson = new Gson();
        // Reads Configs.json from the assets through Tools, and Gson maps it onto SdkConfig.
        // doAttachBaseContext then walks its payConfig, statisticsConfig, adConfig and shareConfig
        // lists.
        String jsonStr = Tools.getFromAssets(context, "Configs.json");
        return gson.fromJson(jsonStr, SdkConfig.class);
    }

    /**
     * 获取支付配置信息
     */
    public static PayConfig getPayConfig(String name) {
        // Linear search that returns the first loaded entry with this name, or null if none. Only
        // entries kept by doAttachBaseContext are searched, so an entry whose id the manifest did
        // not list is never found.
        for (PayConfig payConfig : _payConfig) {
            if (payConfig.name.equals(name)) {
                return payConfig;
            }
        }
        return null;
    }

    /**
     * 获取统计配置信息
     */
    public static StatisticsConfig getStatisticsConfig(String name) {
        // Same name search over the kept statistics entries.
        for (StatisticsConfig statisticsConfig : _statisticsConfig) {
            if (statisticsConfig.name.equals(name)) {
                return statisticsConfig;
            }
        }
        return null;
    }

    /**
     * 获取广告配置信息
     */
    public static AdConfig getAdConfig(String name) {
        // Same name search over the kept ad entries; ads are stored in _iAds by index, but this
        // lookup goes by name.
        for (AdConfig adConfig : _adConfig) {
            if (adConfig.name.equals(name)) {
                return adConfig;
            }
        }
        return null;
    }

    /**
     * 获取分享配置信息
     */
    public static ShareConfig getShareConfig(final String name) {
        // Same name search over the kept share entries.
        for (ShareConfig shareConfig : _shareConfig) {
            if (shareConfig.name.equals(name)) {
                return shareConfig;
            }
        }
        return null;
    }

    /**
     * 付款
     *
     * @param type 支付类型
     * @param id   商品id
     */
    public static void pay(String type, int id, String code) {
        LogUtil.debug("SDKController", "pay");
        for (IPay iPay : _iPays.values()) {
            // Every pay plugin gets the call. Tools.getOrderIdByTime is called once per plugin
            // inside the loop, not once for the whole payment.
            iPay.pay(type, id, Tools.getOrderIdByTime());
        }
    }

    /**
     * 获取订单详情
     */
    public static void getOrderDetail() {
        LogUtil.debug("SDKController", "getOrderDetail");
        for (IPay ipay : _iPays.values()) {
            // Only pay plugins are asked for order details.
            ipay.getOrderDetail();
        }
    }

    /**
     * 兑换码
     */
    public static void redeemCode(String id) {
        LogUtil.debug("SDKController", "redeemCode");
        for (IPay iPay : _iPays.values()) {
            // The code goes to every pay plugin; no other kind takes part.
            iPay.redeemCode(id);
        }
    }


    /**
     * 退出  是否退出
     *
     * @return 是否退出
     */
    public static boolean isExit() {
        Log.w("App", "SDKControllerssssssssssssss  true!!!");
        LogUtil.debug("SDKControllerssssssssssssss", "isExit");
        // Always returns true after logging; no plugin is consulted.
        return true;
    }

    /**
     * 退出  执行退出
     */
    public static void doExit() {
        LogUtil.debug("SDKController", "doExit");
        // Pay, statistics and ad plugins are told to exit; share plugins are not called here.
        for (IPay iPay : _iPays.values()) {
            iPay.doExit();
        }
        //统计
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doExit();
        }
        //广告
        for (IAd iAd : _iAds.values()) {
            iAd.doExit();
        }
    }

    /**
     * 第三方登出
     *
     * @param type 登出类型
     */
    public static void loginOut(String type) {
        LogUtil.debug("SDKController", "loginOut");

        // Logout goes to pay, ad and share plugins, any of which may implement it; statistics
        // plugins are left out.
        for (IPay iPay : _iPays.values()) {
            iPay.loginOut(type);
        }

        for (IAd iAd : _iAds.values()) {
            iAd.loginOut(type);
        }
        //分享
        for (IShare iShare : _iShare.values()) {
            iShare.loginOut(type);
        }
    }

    /**
     * 第三方登录
     *
     * @param type 登录类型
     */
    public static void login(String type) {
        LogUtil.debug("SDKController", "login");

        for (IPay iPay : _iPays.values()) {
            // Login reaches the same three kinds in the same order as loginOut.
            iPay.login(type);
        }

        for (IAd iAd : _iAds.values()) {
            iAd.login(type);
        }
        //分享
        for (IShare iShare : _iShare.values()) {
            iShare.login(type);
        }
    }


    /**
     * 分享 到第三方平台
     *
     * @param type 分享类型
     */
    public static void share(String type) {
        LogUtil.debug("SDKController", "share");

        for (IPay iPay : _iPays.values()) {
            // Sharing is offered to pay and ad plugins as well as share plugins, so a plugin of
            // any of these kinds can handle it.
            iPay.share(type);
        }

        for (IAd iAd : _iAds.values()) {
            iAd.share(type);
        }

        for (IShare iShare : _iShare.values()) {
            iShare.share(type);
        }
    }


    /**
     * 邀请好友
     *
     * @param type 邀请的类型
     */
    public static void invitationFriend(String type) {
        LogUtil.debug("SDKController", "invitationFriend");

        for (IPay iPay : _iPays.values()) {
            // Invitations follow the same three-kind pattern as share.
            iPay.invitationFriend(type);
        }

        for (IAd iAd : _iAds.values()) {
            iAd.invitationFriend(type);
        }

        for (IShare iShare : _iShare.values()) {
            iShare.invitationFriend(type);
        }
    }


    /**
     * 广告 显示（展示场景）
     *
     * @param type
     * @param adId
     * @param sceneType 场景
     */
    public static void showAd(final String type, final String adId, final String sceneType) {
        LogUtil.debug("SDKController", "showAd");

        // Stores sceneType in LocalTools, using the scene string itself as the key, before the ad
        // is shown.
        LocalTools.setLocalDataStr(sceneType, sceneType);

        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On the UI thread, plugins are tried in ascending adIndex order. Null slots are
                // skipped, and the first showAd that returns true ends the loop. If none accepts,
                // nothing more happens, unlike the two-argument overload.
                for (int i = 0; i < adIndex.size(); i++) {
                    if (_iAds.get(adIndex.get(i)) == null) {
                        continue;
                    }
                    if (_iAds.get(adIndex.get(i)).showAd(type, adId, sceneType)) {
                        break;
                    }
                }
            }
        });
    }
    /**
     * 广告 显示
     *
     * @param type 广告
     * @param adId 广告ID
     */
    public static void showAd(final String type, final String adId) {
        LogUtil.debug("SDKController", "showAd", type, adId);
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same ordered attempt: with adIndex [0, 1], plugin 0 returning false and plugin 1
                // returning true, the method returns at plugin 1. The code after the loop runs
                // only when every plugin declined or adIndex is empty.
                for (int i = 0; i < adIndex.size(); i++) {
                    if (_iAds.get(adIndex.get(i)) == null) {
                        continue;
                    }
                    if (_iAds.get(adIndex.get(i)).showAd(type, adId)) {
                        return;
                    }
                }
                // The toast and doFail both depend on a listener having been given to init; with a
                // null listener a failed request shows nothing.
                if (_iAdListeners != null) {
                    Toast.makeText(_app, "功能暂未开放", Toast.LENGTH_LONG).show();
                    _iAdListeners.doFail(type, "");
                }
            }
        });
    }

    /**
     * 广告 隐藏
     *
     * @param type
     * @param sceneType 场景
     */
    public static void hideAd(final String type, final String sceneType) {
        LogUtil.debug("SDKController", "hideAd");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every ad plugin is told to hide, in HashMap key order rather than adIndex order.
                for (Integer key : _iAds.keySet()) {
                    if (_iAds.get(key) == null) {
                        continue;
                    }
                    _iAds.get(key).hideAd(type, sceneType);
                }
            }
        });
    }

    /**
     * 统计打点，参数原样转发给所有统计接口
     * @param args 打点参数
     */
    public static void doStatistics(Object... args) {
        LogUtil.debug("SDKController", "uMStatisticssss");
        //统计
        for (IStatistics iStatistics : _iStatistics.values()) {
            // args go to each statistics plugin as the same array, so uMStatistics(5, "shop")
            // reaches every plugin as ["Event", 5, "shop"].
            iStatistics.doStatistics(args);
        }
    }


    /**
     * 用友盟统计事件
     */
    public static void uMStatistics(int id, String scene) {
        LogUtil.debug("SDKController", "uMStatisticssssssss");
        // Passes the id and scene behind the "Event" tag through the common statistics path.
        SDKController.doStatistics("Event", id, scene);
    }

    /**
     * 用友盟统计关卡  开始
     */
    public static void uMStartLevel(String level) {
        Log.w("App", "uMStartLevelsss!" + level);
        // The three level methods differ only in the first argument, LevelStart, LevelFinish or
        // LevelFail, followed by the level string.
        SDKController.doStatistics("LevelStart", level);
    }

    /**
     * 用友盟统计关卡  完成
     */
    public static void uMFinishLevel(String level) {
        Log.w("App", "uMFinishLevelsss!" + level);
        SDKController.doStatistics("LevelFinish", level);
    }

    /**
     * 用友盟统计关卡  失败
     */
    public static void uMFailLevel(String level) {
        Log.w("App", "uMFailLevelssss!" + level);
        SDKController.doStatistics("LevelFail", level);
    }

    /**
     * 用友盟统计玩家等级
     */
    public static void uMPlayerLevel(int level) {
        LogUtil.debug("SDKController", "uMPlayerLevel");
        for (IStatistics iStatistics : _iStatistics.values()) {
            // Calls the plugins directly instead of going through doStatistics, so the level
            // arrives as an int argument, not inside an Object array.
            iStatistics.uMPlayerLevel(level);
        }
    }

    /**
     * 追踪统计
     *
     * @param content 追踪内容 字符串
     */
    public static void trackStatistics(String content) {
        LogUtil.debug("SDKController", "trackStatistics");
        for (IStatistics iStatistics : _iStatistics.values()) {
            // Every statistics plugin receives the same content string.
            iStatistics.trackStatistics(content);
        }
    }

    /**
     * 谷歌firebase统计
     */
    public static void firebaseStatistics(int id, String selectLevel, String fireLevel, String speedLevel, String coinNumber) {
        LogUtil.debug("SDKController", "firebaseStatistics");
        for (IStatistics iStatistics : _iStatistics.values()) {
            // Every statistics plugin receives the same five values; this class does not pick a
            // plugin by the backend the method name refers to.
            iStatistics.firebaseStatistics(id, selectLevel, fireLevel, speedLevel, coinNumber);
        }
    }

    /**
     * FB统计
     */
    public static void fBStatistics(int id, String selectLevel, String fireLevel, String speedLevel, String coinNumber) {
        LogUtil.debug("SDKController", "fBStatistics");
        for (IStatistics iStatistics : _iStatistics.values()) {
            // Same fan-out of the five values, through the fBStatistics method of each plugin.
            iStatistics.fBStatistics(id, selectLevel, fireLevel, speedLevel, coinNumber);
        }
    }

    /**
     * adjust统计
     *
     * @param id adjust后台的事件名称
     */
    public static void adjustStatistics(String id) {
        LogUtil.debug("SDKController", "adjustStatistics");
        for (IStatistics iStatistics : _iStatistics.values()) {
            // The event name goes unchanged to every statistics plugin.
            iStatistics.adjustStatistics(id);
        }
    }

    /**
     * 穿山甲统计
     *
     * @param eventId 事件id
     */
    public static void pangolinStatistics(String eventId, String id, String extra) {
        LogUtil.debug("SDKController", "pangolinStatistics");
        for (IStatistics iStatistics : _iStatistics.values()) {
            // All three strings go unchanged to every statistics plugin.
            iStatistics.pangolinStatistics(eventId, id, extra);
        }
    }
    /**
     * 生命周期适配
     *  @param context  上下文
     */
    public static void doDestroy(Context context) {
        //支付
        for (IPay iPay : _iPays.values()) {
            // Destroy reaches all four kinds, pay first and share last.
            iPay.doDestroy(context);
        }
        //统计
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doDestroy(context);
        }
        //广告
        for (IAd iAd : _iAds.values()) {
            iAd.doDestroy(context);
        }

        //分享
        for (IShare iShare : _iShare.values()) {
            iShare.doDestroy(context);
        }
    }

    /**
     * doPause, doResume, doStart, doStop and doRestart each reach all four plugin kinds, in the
     * order pay, statistics, ad, share.
     */
    public static void doPause(Context context) {
        //支付
        for (IPay iPay : _iPays.values()) {
            iPay.doPause(context);
        }
        //统计
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doPause(context);
        }
        //广告
        for (IAd iAd : _iAds.values()) {
            iAd.doPause(context);
        }
        //分享
        for (IShare iShare : _iShare.values()) {
            iShare.doPause(context);
        }
    }

    public static void doResume(Context context) {
        //支付
        for (IPay iPay : _iPays.values()) {
            iPay.doResume(context);
        }
        //统计
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doResume(context);
        }
        //广告
        for (IAd iAd : _iAds.values()) {
            iAd.doResume(context);
        }
        //分享
        for (IShare iShare : _iShare.values()) {
            iShare.doResume(context);
        }
    }

    public static void doStart(Context context) {
        //支付
        for (IPay iPay : _iPays.values()) {
            iPay.doStart(context);
        }
        //统计
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doStart(context);
        }
        //广告
        for (IAd iAd : _iAds.values()) {
            iAd.doStart(context);
        }
        //分享
        for (IShare iShare : _iShare.values()) {
            iShare.doStart(context);
        }
    }

    public static void doStop(Context context) {
        //支付
        for (IPay iPay : _iPays.values()) {
            iPay.doStop(context);
        }
        //统计
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doStop(context);
        }
        //广告
        for (IAd iAd : _iAds.values()) {
            iAd.doStop(context);
        }
        //分享
        for (IShare iShare : _iShare.values()) {
            iShare.doStop(context);
        }
    }

    public static void doRestart(Context context) {
        //支付
        for (IPay iPay : _iPays.values()) {
            iPay.doRestart(context);
        }
        //统计
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doRestart(context);
        }
        //广告
        for (IAd iAd : _iAds.values()) {
            iAd.doRestart(context);
        }
        //分享
        for (IShare iShare : _iShare.values()) {
            iShare.doRestart(context);
        }
    }

    public static void doNewIntent(Intent intent) {
        //支付
        for (IPay iPay : _iPays.values()) {
            // Share plugins are not included here, unlike the lifecycle calls above.
            iPay.doNewIntent(intent);
        }
        //统计
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doNewIntent(intent);
        }
        //广告
        for (IAd iAd : _iAds.values()) {
            iAd.doNewIntent(intent);
        }
    }

    public static void doRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //支付
        for (IPay iPay : _iPays.values()) {
            // Permission results go to pay, statistics and ad plugins only, with the same arrays
            // passed to each.
            iPay.doRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        //统计
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        //广告
        for (IAd iAd : _iAds.values()) {
            iAd.doRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static void doActivityResult(int requestCode, int resultCode, Intent data) {
        //支付
        for (IPay iPay : _iPays.values()) {
            // Activity results also reach share plugins, which the intent and permission forwards
            // leave out.
            iPay.doActivityResult(requestCode, resultCode, data);
        }
        //统计
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doActivityResult(requestCode, resultCode, data);
        }
        //广告
        for (IAd iAd : _iAds.values()) {
            iAd.doActivityResult(requestCode, resultCode, data);
        }
        //分享
        for (IShare iShare : _iShare.values()) {
            iShare.doActivityResult(requestCode, resultCode, data);
        }
    }

    public static void doOnTerminate() {
        //支付
        for (IPay iPay : _iPays.values()) {
            // The Application-level terminate, low-memory, trim-memory and configuration callbacks
            // skip share plugins.
            iPay.doOnTerminate();
        }
        //统计
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doOnTerminate();
        }
        //广告
        for (IAd iAd : _iAds.values()) {
            iAd.doOnTerminate();
        }
    }


    public static void doOnLowMemory() {
        //支付
        for (IPay iPay : _iPays.values()) {
            iPay.doOnLowMemory();
        }
        //统计
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doOnLowMemory();
        }
        //广告
        for (IAd iAd : _iAds.values()) {
            iAd.doOnLowMemory();
        }
    }

    public static void doOnTrimMemory() {
        //支付
        for (IPay iPay : _iPays.values()) {
            iPay.doOnTrimMemory();
        }
        //统计
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doOnTrimMemory();
        }
        //广告
        for (IAd iAd : _iAds.values()) {
            iAd.doOnTrimMemory();
        }
    }

    public static void doOnConfigurationChanged(Configuration newConfig) {
        //支付
        for (IPay iPay : _iPays.values()) {
            iPay.doOnConfigurationChanged(newConfig);
        }
        //统计
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doOnConfigurationChanged(newConfig);
        }
        //广告
        for (IAd iAd : _iAds.values()) {
            iAd.doOnConfigurationChanged(newConfig);
        }
    }

    public static void doRegisterReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        //支付
        for (IPay iPay : _iPays.values()) {
            // Only pay plugins receive receiver registrations; the flags are passed through
            // unchanged.
            iPay.doRegisterReceiver(receiver, filter, flags);
        }
    }

    //隐私
    public static String privacy() {
        // Returns a fixed string constant; nothing else feeds into it.
        return "BaBan";
    }


    public static boolean CDKEYBool() {
        LogUtil.debug("SDKController", "CDKEYBool");
        // Value of the manifest flag isCDKEYBool, false before doAttachBaseContext or when the key
        // is absent.
        return isCDKEYBool;
    }

    /**
     * 是否开启支付
     *
     * @return
     */
    public static boolean isPay() {
        LogUtil.debug("SDKController", "isPay");
        // Value of the manifest flag isGamePay, false until doAttachBaseContext reads it.
        return isGamePay;
    }
    /**
     * 是否开启插屏视频
     *
     * @return
     */
    public static boolean isScreenVideo() {
        LogUtil.debug("SDKController", "isScreenVideo");
        // Read from ServerTool's static field on each call, so it reflects whatever ServerTool
        // holds at that moment; the video, interstitial and banner switches below work the same
        // way.
        return ServerTool.isScreenVideoBool;
    }
    /**
     * 是否开启视频
     *
     * @return
     */
    public static boolean isVideo() {
        LogUtil.debug("SDKController", "isVideo");
        return ServerTool.isVideoBool;
    }
    /**
     * 是否开启插屏
     *
     * @return
     */
    public static boolean isInterstitial() {
        LogUtil.debug("SDKController", "isInterstitial");
        return ServerTool.isInterstitialBool;
    }

    /**
     * 是否开启横幅
     *
     * @return
     */
    public static boolean isBanner() {
        LogUtil.debug("SDKController", "isBanner");
        return ServerTool.isBannerBool;
    }

    /**
     * 是否开启FPS
     *
     * @return
     */
    public static boolean isFPS() {
        LogUtil.debug("SDKController", "isFPS");
        // Value read from the manifest key isFPSStr.
        return isFPSBool;
    }


    /**
     * 跳转商店评价
     */
    public static void jumpShop(String code){
        LogUtil.debug("SDKController", "jumpShop");
        // Needs _app to be an Activity, and passes the manifest packageName, which names the
        // target app, together with the caller's code.
        Tools.shop((Activity) _app, packageName,code);
    }

    /**
     * 判断当前是否联网
     */
    public static boolean getIsNetwork(){
        LogUtil.debug("SDKController", "getIsNetwork");
        // Checks connectivity with the context stored by init, so it must not be called before
        // init.
        return Tools.isNetwork(_app);
    }

    /**
     * 游戏震动
     */
    public static void getVibrations(int time,boolean isVibrations){
        LogUtil.debug("SDKController", time,isVibrations);
        // Vibrates for time only when isVibrations is true; otherwise the call does nothing beyond
        // the log line.
        if (isVibrations) {
            Tools.vibrations(_app,time);
        }
    }
    /**
     * 用外部浏览器打开网址
     */
    public static void jumpWebView(String url){
        LogUtil.debug("SDKController", "jumpWebView");

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // Started from _app without FLAG_ACTIVITY_NEW_TASK, which relies on _app being the
        // Activity given to init. If no app handles the URL, startActivity throws
        // ActivityNotFoundException.
        _app.startActivity(intent);
    }

    /**
     * 获取App应用版本号
     *
     */
    public static String getAppVersion(){
        LogUtil.debug("SDKController", "getAppVersion");
        // _appInfo is null until doAttachBaseContext runs, and version is set only when the
        // package lookup there succeeded.
        return _appInfo.version;
    }
    /**
     * 游戏跨应用跳转
     */
    public static void jumpApk(String url,String name){
        LogUtil.debug("SDKController", "jumpApk");
        // Whether the app is installed is checked against the manifest packageName, not against
        // url or name. If it is missing, url is downloaded into the public Downloads directory
        // under name; if it is installed, packageName/packageClass is launched directly.
        if (!isAppInstalled()) {
            //创建下载任务
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // Roaming downloads are refused, so on a roaming connection the request waits instead
            // of running.
            request.setAllowedOverRoaming(false);//漫游网络是否可以下载
            //在通知栏中显示，默认就是显示的
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle(name);
            request.setDescription("Apk Downloading");
            request.setVisibleInDownloadsUi(true);
            // name becomes the file name in the public Downloads directory, so it should carry the
            // file's extension.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
            downloadManager = (DownloadManager) _app.getSystemService(Context.DOWNLOAD_SERVICE);
            // downloadId is kept for checkStatus and installAPK, and a later jumpApk overwrites
            // it. The receiver registered next stays registered until the download fails, or
            // succeeds with a usable URI.
            downloadId = downloadManager.enqueue(request);//downloadManager.enqueue(request)的唯一标识
            //注册广播接收者，监听下载状态
            _app.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        } else {
            Log.w(TAG,"doJumpApk:已经安装了该应用------>");
            Log.w(TAG,"doJumpApk: "+packageName + packageClass);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // ACTION_MAIN with an explicit component. packageClass must be an activity of
            // packageName that other apps may start, or startActivity throws.
            ComponentName componentName = new ComponentName(packageName, packageClass);
            intent.setComponent(componentName);
            _app.startActivity(intent);

        }
    }

    private static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores the intent's extras and always checks the stored downloadId.
            checkStatus();
        }
    };

    /**
     * 检查下载状态
     */
    private static void checkStatus() {
        // The query matches only downloadId; if no row comes back, the cursor is just closed and
        // the receiver stays registered.
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // Paused, pending and running leave the receiver registered, so a later broadcast
                // checks again.
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成
                    installAPK();
                    break;
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(_app, "下载失败", Toast.LENGTH_SHORT).show();
                    // On failure the receiver is removed, so a new jumpApk is needed to try again.
                    _app.unregisterReceiver(receiver);
                    break;
            }
        }
        // Closed on every path through the switch, including states that match no case.
        c.close();
    }


    /**
     * 下载到本地后执行安装
     */
    private static void installAPK() {
        // Content URI for the finished download; when it is null, nothing is launched and the
        // receiver remains registered.
        Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadId);
        if (downloadFileUri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The package-archive MIME type routes the file to the system package installer.
            intent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_ACTIVITY_NEW_TASK lets the intent start from any context, and read permission
            // lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            _app.startActivity(intent);
            // Unregistering after launch stops later completion broadcasts from reaching
            // checkStatus.
            _app.unregisterReceiver(receiver);
        }
    }

    /**
     * 判断是否安装了某个应用
     *
     * @return
     */
    private static boolean isAppInstalled() {

        try {
            // getPackageInfo throws NameNotFoundException when packageName is not installed, and
            // that exception is the false branch.
            _app.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 在内容根View底部居中添加横幅容器
     */
    public static FrameLayout bannerView(Context context, int width, int height) {
        // android.R.id.content is the activity's content root. The new FrameLayout is built with
        // _app, not the context argument, and added bottom-centered with the given size in pixels
        // or a LayoutParams constant such as MATCH_PARENT.
        ViewGroup contentView  = ((Activity) context).findViewById(android.R.id.content);
        FrameLayout frameBanner = new FrameLayout(_app);
        FrameLayout.LayoutParams _params = new FrameLayout.LayoutParams(width, height);
        _params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        contentView.addView(frameBanner, _params);
        return frameBanner;
    }

    /**
     * Adds the caller's view instead of a new container; the view must not already have a parent,
     * or addView throws IllegalStateException.
     */
    public static void bannerView(Context context,View view, int width, int height) {
        ViewGroup contentView  = ((Activity) context).findViewById(android.R.id.content);
        FrameLayout.LayoutParams _params = new FrameLayout.LayoutParams(width, height);
        _params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        contentView.addView(view, _params);
    }

    /**
     * Same placement as the previous overload, but returns the content root the view was added to.
     */
    public static ViewGroup bannerViews(Context context,View view, int width, int height) {
        ViewGroup contentView  = ((Activity) context).findViewById(android.R.id.content);
        FrameLayout.LayoutParams _params = new FrameLayout.LayoutParams(width, height);
        _params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        contentView.addView(view, _params);
        return contentView;
    }

    /**
     * 在内容根View上添加开屏容器
     */
    public static FrameLayout SplashView(Context context, int width, int height) {
        // No gravity is set, so FrameLayout places the container at the top-left of the content
        // root; with MATCH_PARENT for both sizes it covers the whole content area.
        ViewGroup viewGroup = ((Activity) context).findViewById(android.R.id.content);
        FrameLayout frameSplash = new FrameLayout(context);
        FrameLayout.LayoutParams paramsSplash = new FrameLayout.LayoutParams(width, height);
        viewGroup.addView(frameSplash, paramsSplash);
        return frameSplash;
    }

    /**
     * 获取内容根View
     */
    public static ViewGroup viewGroup(Context context) {
        // Throws ClassCastException if context is not an Activity, like the banner and splash
        // helpers.
        return ((Activity) context).findViewById(android.R.id.content);
    }
    /**
     * 获取整个屏幕宽度
     */
    public static int width(){
        // Pixel width captured by init; dm is null before init, so calling this earlier throws
        // NullPointerException.
        return dm.widthPixels;
    }
    /**
     * 获取整个屏幕高度
     */
    public static int height(){
        // Pixel height from the same snapshot as width, with the same dependence on init.
        return dm.heightPixels;
    }

}
