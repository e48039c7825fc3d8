/*
 * Exercises SDKController under Robolectric: manifest flags, config lookups, store, web and APK
 * intents, network and vibration, view containers, and how calls are routed to adapters. Adapters
 * are java.lang.reflect.Proxy objects put straight into the controller's private static maps by
 * reflection; each records its calls in calls, and removeAdapters takes them out after every test
 * so static state does not carry over. Tests compare calls and game.heard, the Game's callback
 * log, against exact lists.
 */
package com.cloud.sdk.controls;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cloud.Game;
import com.cloud.Local.LocalTools;
import com.cloud.configs.AdConfig;
import com.cloud.configs.PayConfig;
import com.cloud.sdk.ad.IAd;
import com.cloud.sdk.pay.IPay;
import com.cloud.sdk.share.IShare;
import com.cloud.sdk.statistics.IStatistics;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SDKControllerTest {
    /**
     * Rebuilt before each test, so SDKController.init sees a new Activity and heard starts empty.
     */
    private Game game;
    /**
     * Shadow of the Game's Activity, used to read the intents that SDKController starts.
     */
    private ShadowActivity activity;
    /** What the adapters put in below were called with. */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void start() {
        game = new Game();
        activity = shadowOf(game.activity);
    }

    @After
    @SuppressWarnings("unchecked")
    public void removeAdapters() throws Exception {
        // The maps and adIndex are static and outlive a test; removeIf drops only Proxy adapters
        // and keeps those built from config, while adIndex is emptied entirely.
        for (String name : asList("_iPays", "_iAds", "_iStatistics", "_iShare")) {
            ((Map<Object, Object>) field(name)).values().removeIf(adapter -> Proxy.isProxyClass(adapter.getClass()));
        }
        ((List<Integer>) field("adIndex")).clear();
    }

    /**
     * The field is static, so get takes null as its instance.
     */
    private static Object field(String name) throws Exception {
        Field field = SDKController.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /** Puts in an adapter, as Configs.json would, that records its calls and answers showAd with shows. */
    @SuppressWarnings("unchecked")
    private <T> void adapter(Class<T> type, String map, Object key, boolean shows) throws Exception {
        // Each call is logged as key.method followed by its arguments; no-arg methods log only
        // key.method, and a varargs array shows nested, as in S.doStatistics[[Event, 7, shop]].
        // Boolean methods return shows and all others return null.
        Object adapter = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(key + "." + method.getName() + (args == null ? "" : Arrays.deepToString(args)));
            return method.getReturnType() == boolean.class ? shows : null;
        });
        ((Map<Object, Object>) field(map)).put(key, adapter);
    }

    @Test
    public void manifestFlags() {
        // Expected values come from the test app's manifest settings.
        assertTrue(SDKController.isFPS());
        assertTrue(SDKController.isPay());
        assertTrue(SDKController.CDKEYBool());
        assertTrue(SDKController.isGameExit);
        assertEquals("BaBan", SDKController.privacy());
    }

    @Test
    public void configLookUps() {
        PayConfig pay = SDKController.getPayConfig("VivoPayAd");
        // getCommodityPrice gives -1 for an unlisted id, an unlisted name or a negative id.
        assertEquals(-1, pay.getCommodityPrice("diamond", 2));
        assertEquals(-1, pay.getCommodityPrice("coin", 1));
        assertEquals(-1, pay.getCommodityPrice("diamond", -1));
        assertEquals(600, pay.getCommodity("diamond").get(0).price);
        // Unknown config names give null for all four kinds.
        assertNull(SDKController.getPayConfig("none"));
        assertNull(SDKController.getAdConfig("none"));
        assertNull(SDKController.getStatisticsConfig("none"));
        assertNull(SDKController.getShareConfig("none"));

        // Inline config: banner has slot a at top and slot b at bottom, and video has none.
        AdConfig ad = new Gson().fromJson("{\"adSenses\":{\"banner\":[{\"id\":\"a\",\"seat\":\"top\"},"
            + "{\"id\":\"b\",\"seat\":\"bottom\"}],\"video\":[]}}", AdConfig.class);
        // Without a seat, banner returns b, the second entry.
        assertEquals("b", ad.getAdId("banner"));
        assertEquals("a", ad.getAdId("banner", "top"));
        // A seat with no match, or an empty list, gives "", while an unknown kind gives null with
        // or without a seat.
        assertEquals("", ad.getAdId("banner", "left"));
        assertEquals("", ad.getAdId("video"));
        assertNull(ad.getAdId("splash"));
        assertNull(ad.getAdId("splash", "top"));
        assertEquals(2, ad.getAdSense("banner").size());
    }

    @Test
    public void jumpShopAndWebViewStartViewIntents() {
        SDKController.jumpShop("com.store.app");
        Intent shop = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        // The details id is com.cloud.game, and the given store package is set on the intent.
        assertEquals("market://details?id=com.cloud.game", shop.getDataString());
        assertEquals("com.store.app", shop.getPackage());
        // An empty store package leaves the intent without a package, as Tools.shop does.
        SDKController.jumpShop("");
        assertNull(activity.getNextStartedActivity().getPackage());

        SDKController.jumpWebView("https://example.com/page");
        Intent web = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.com/page", web.getDataString());
    }

    @Test
    public void networkState() {
        // Robolectric starts with a connected active network; clearing it makes getIsNetwork
        // false.
        assertTrue(SDKController.getIsNetwork());
        shadowOf((ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(SDKController.getIsNetwork());
    }

    @Test
    public void vibratesOnlyWhenOn() {
        Vibrator vibrator = (Vibrator) game.activity.getSystemService(Context.VIBRATOR_SERVICE);
        // With the flag off nothing vibrates; with it on, the vibrator runs for the given 300 ms.
        SDKController.getVibrations(100, false);
        assertFalse(shadowOf(vibrator).isVibrating());
        SDKController.getVibrations(300, true);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void jumpApkDownloadsAndInstallsOrLaunchesTheInstalledApp() {
        DownloadManager downloads = (DownloadManager) game.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDownloads = shadowOf(downloads);

        // On this first run com.cloud.game is not installed, so jumpApk enqueues a download of the
        // URL into Download/game.apk.
        SDKController.jumpApk("http://127.0.0.1/game.apk", "game.apk");
        // The newest request sits at count minus one.
        DownloadManager.Request request = shadowDownloads.getRequest(shadowDownloads.getRequestCount() - 1);
        assertEquals("http://127.0.0.1/game.apk", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/game.apk"));
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Robolectric delivers the broadcast through the main looper, so idle() is needed before
        // the receiver runs and starts the install intent.
        game.activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        // The install intent opens the file as an APK and grants read access to its URI.
        Intent install = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        SDKController.jumpApk("http://127.0.0.1/game.apk", "game.apk");
        // Marking the download failed makes the receiver show a toast and start nothing.
        shadowOf(shadowDownloads.getRequest(shadowDownloads.getRequestCount() - 1)).setStatus(DownloadManager.STATUS_FAILED);
        game.activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getNextStartedActivity());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.cloud.game";
        // Once com.cloud.game is installed, jumpApk launches its MainActivity instead of
        // downloading.
        shadowOf(game.activity.getPackageManager()).installPackage(installed);
        SDKController.jumpApk("http://127.0.0.1/game.apk", "game.apk");
        assertEquals(new ComponentName("com.cloud.game", "com.cloud.game.MainActivity"),
            activity.getNextStartedActivity().getComponent());
    }

    @Test
    public void containersSitInTheContentView() {
        // viewGroup returns the Activity's android.R.id.content frame, which the containers below
        // are added to.
        ViewGroup content = SDKController.viewGroup(game.activity);
        assertSame(game.activity.findViewById(android.R.id.content), content);

        // A 320 by 50 banner frame is added to content, centred at the bottom.
        FrameLayout banner = SDKController.bannerView(game.activity, 320, 50);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertSame(content, banner.getParent());
        assertEquals(asList(320, 50, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM), asList(params.width, params.height, params.gravity));
        View view = new View(game.activity);
        // Given a view, bannerView sets the same bottom-centre gravity on it; bannerViews returns
        // the content frame.
        SDKController.bannerView(game.activity, view, 300, 40);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
        assertSame(content, SDKController.bannerViews(game.activity, new View(game.activity), 300, 40));
        // SplashView adds a 480 by 800 frame to content.
        FrameLayout splash = SDKController.SplashView(game.activity, 480, 800);
        assertEquals(asList(content, 480, 800), asList(splash.getParent(), splash.getLayoutParams().width, splash.getLayoutParams().height));

        // width and height are the display's size in pixels.
        assertEquals(game.activity.getResources().getDisplayMetrics().widthPixels, SDKController.width());
        assertEquals(game.activity.getResources().getDisplayMetrics().heightPixels, SDKController.height());
    }

    @Test
    public void showAdToastsAndFailsAndKeepsTheScene() {
        // In this setup, showAd for video toasts a notice and calls the ad listener's doFail with
        // type video and an empty message.
        SDKController.showAd("video", "1");
        assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("adFail video "), game.heard);
        // A scene argument is stored in LocalTools under its own name, so "home" maps to "home".
        SDKController.showAd("banner", "1", "home");
        assertEquals("home", LocalTools.getLocalDataStr("home"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void adsAreAskedInIndexOrderUntilOneShows() throws Exception {
        // Map order is 3, 1, 2 but adIndex is 1, 2, 3, so the order of asking comes from adIndex.
        adapter(IAd.class, "_iAds", 3, true);
        adapter(IAd.class, "_iAds", 1, false);
        adapter(IAd.class, "_iAds", 2, true);
        ((List<Integer>) field("adIndex")).addAll(asList(1, 2, 3));
        // Adapter 1 answers false and 2 answers true, which ends the loop, so 3 is never asked in
        // either call.
        SDKController.showAd("video", "v1", "home");
        SDKController.showAd("banner", "b1");
        assertEquals(asList("1.showAd[video, v1, home]", "2.showAd[video, v1, home]",
            "1.showAd[banner, b1]", "2.showAd[banner, b1]"), calls);
        // Because an adapter showed the ad, no doFail reaches the game.
        assertTrue(game.heard.isEmpty());
    }

    @Test
    public void statisticsReachTheStatisticsAdapters() throws Exception {
        adapter(IStatistics.class, "_iStatistics", "S", false);
        // uMStatistics and the three level calls become doStatistics with a leading tag (Event,
        // LevelStart, LevelFinish, LevelFail); the other calls keep their own names and arguments.
        SDKController.uMStatistics(7, "shop");
        SDKController.uMStartLevel("1");
        SDKController.uMFinishLevel("1");
        SDKController.uMFailLevel("2");
        SDKController.uMPlayerLevel(3);
        SDKController.trackStatistics("t");
        SDKController.firebaseStatistics(1, "a", "b", "c", "d");
        SDKController.fBStatistics(2, "a", "b", "c", "d");
        SDKController.adjustStatistics("adj");
        SDKController.pangolinStatistics("e", "i", "x");
        assertEquals(asList("S.doStatistics[[Event, 7, shop]]", "S.doStatistics[[LevelStart, 1]]",
            "S.doStatistics[[LevelFinish, 1]]", "S.doStatistics[[LevelFail, 2]]", "S.uMPlayerLevel[3]",
            "S.trackStatistics[t]", "S.firebaseStatistics[1, a, b, c, d]", "S.fBStatistics[2, a, b, c, d]",
            "S.adjustStatistics[adj]", "S.pangolinStatistics[e, i, x]"), calls);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void callsAndLifecycleReachEachKindOfAdapter() throws Exception {
        adapter(IPay.class, "_iPays", "P", false);
        adapter(IStatistics.class, "_iStatistics", "S", false);
        adapter(IAd.class, "_iAds", 1, false);
        adapter(IShare.class, "_iShare", "H", false);
        ((List<Integer>) field("adIndex")).add(1);
        Intent intent = new Intent();
        // Share, invite and login-out reach the pay, ad and share adapters but not statistics.
        SDKController.share("wx");
        SDKController.invitationFriend("wx");
        SDKController.loginOut("wx");
        // getOrderDetail and redeemCode reach only the pay adapter, hideAd only the ad adapter,
        // and doExit the pay, statistics and ad adapters.
        SDKController.getOrderDetail();
        SDKController.redeemCode("code");
        SDKController.hideAd("banner", "home");
        SDKController.doExit();
        SDKController.doPause(game.activity);
        SDKController.doResume(game.activity);
        SDKController.doStart(game.activity);
        SDKController.doStop(game.activity);
        SDKController.doRestart(game.activity);
        SDKController.doDestroy(game.activity);
        SDKController.doNewIntent(intent);
        SDKController.doRequestPermissionsResult(1, new String[]{"p"}, new int[]{0});
        SDKController.doActivityResult(1, 2, intent);
        // doRegisterReceiver reaches only the pay adapter.
        SDKController.doRegisterReceiver(null, new IntentFilter(), 0);
        Application application = RuntimeEnvironment.getApplication();
        // Driving the Application directly forwards these four callbacks to the pay, statistics
        // and ad adapters, but not to share.
        application.onTerminate();
        application.onLowMemory();
        application.onTrimMemory(0);
        application.onConfigurationChanged(new Configuration());
        List<String> names = new ArrayList<>();
        for (String call : calls) {
            // Cuts everything from the first '[', so only key.method is compared.
            names.add(call.replaceAll("\\[.*", ""));
        }
        // Within every group the order is pay, statistics, ad, share, skipping any kind that does
        // not take the call.
        assertEquals(asList("P.share", "1.share", "H.share", "P.invitationFriend", "1.invitationFriend",
            "H.invitationFriend", "P.loginOut", "1.loginOut", "H.loginOut", "P.getOrderDetail", "P.redeemCode",
            "1.hideAd", "P.doExit", "S.doExit", "1.doExit", "P.doPause", "S.doPause", "1.doPause", "H.doPause",
            "P.doResume", "S.doResume", "1.doResume", "H.doResume", "P.doStart", "S.doStart", "1.doStart",
            "H.doStart", "P.doStop", "S.doStop", "1.doStop", "H.doStop", "P.doRestart", "S.doRestart", "1.doRestart",
            "H.doRestart", "P.doDestroy", "S.doDestroy", "1.doDestroy", "H.doDestroy", "P.doNewIntent",
            "S.doNewIntent", "1.doNewIntent", "P.doRequestPermissionsResult", "S.doRequestPermissionsResult",
            "1.doRequestPermissionsResult", "P.doActivityResult", "S.doActivityResult", "1.doActivityResult",
            "H.doActivityResult", "P.doRegisterReceiver", "P.doOnTerminate", "S.doOnTerminate", "1.doOnTerminate",
            "P.doOnLowMemory", "S.doOnLowMemory", "1.doOnLowMemory", "P.doOnTrimMemory", "S.doOnTrimMemory",
            "1.doOnTrimMemory", "P.doOnConfigurationChanged", "S.doOnConfigurationChanged",
            "1.doOnConfigurationChanged"), names);
    }
}
