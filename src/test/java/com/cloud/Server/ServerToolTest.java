/*
 * Tests how ServerTool fetches the ad switches over HTTP from a local server. Fetches finish in
 * the background, so waitFor polls, and the SDKController switch getters follow the server reply
 * or, when the fetch or parse fails, the manifest values.
 */
package com.cloud.Server;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.cloud.sdk.controls.SDKController;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class ServerToolTest {
    /** The manifest's switches are banner on, interstitial off, video off, screen video on; these are the opposite. */
    private static final byte[] SWITCHES =
        "{\"isBanner\":false,\"isInterstitial\":true,\"isVideo\":true,\"isScreenVideo\":false}".getBytes(StandardCharsets.UTF_8);
    private HttpServer server;
    private String url;

    @Before
    public void serve() throws Exception {
        // Port 0 asks the system for any free loopback port, so tests never depend on a fixed
        // port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/switch.json", exchange -> {
            exchange.sendResponseHeaders(200, SWITCHES.length);
            exchange.getResponseBody().write(SWITCHES);
            exchange.close();
        });
        server.start();
        // The URL uses the port actually bound, read back after start.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/switch.json";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Polls up to 250 times at 20 ms, about five seconds, then asserts once more so a timeout
     * reports the last value seen.
     */
    private static <T> void waitFor(T expected, Supplier<T> actual) throws InterruptedException {
        for (int i = 0; i < 250 && !expected.equals(actual.get()); i++) {
            Thread.sleep(20);
        }
        assertEquals(expected, actual.get());
    }

    /**
     * Order is banner, interstitial, video, screen video, the same order as the lists asserted
     * below.
     */
    private static List<Boolean> switches() {
        return asList(SDKController.isBanner(), SDKController.isInterstitial(), SDKController.isVideo(), SDKController.isScreenVideo());
    }

    @Test
    public void rawFetchThenServerDataParsesIt() throws Exception {
        // _resultData is static and can still hold a reply from an earlier test, so reflection
        // resets it to null before the fetch is checked.
        Field resultData = ServerTool.class.getDeclaredField("_resultData");
        resultData.setAccessible(true);
        resultData.set(null, null);
        assertNull(ServerTool.serverData());
        ServerTool.getServerHttp(url);
        // getServerHttp returns before the reply is parsed, hence the wait.
        waitFor(true, () -> ServerTool.serverData() != null);
        ServerData data = ServerTool.serverData();
        assertEquals(asList(false, true, true, false), asList(data.isBanner, data.isInterstitial, data.isVideo, data.isScreenVideo));
    }

    @Test
    public void adSwitchesFollowTheServerElseTheManifest() throws Exception {
        // The package info is loaded with meta-data, and the two-argument getServerHttp receives
        // it for the manifest fallback.
        ApplicationInfo info = RuntimeEnvironment.getApplication().getPackageManager()
            .getApplicationInfo("com.cloud", PackageManager.GET_META_DATA);
        ServerTool.getServerHttp(url, info);
        waitFor(asList(false, true, true, false), ServerToolTest::switches);
        // Binding port 0 and then closing the socket gives a port with nothing listening, so the
        // next fetch cannot connect.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ServerTool.getServerHttp("http://127.0.0.1:" + closedPort + "/switch.json", info);
        // After a failed fetch the switches are the manifest values: banner on, interstitial off,
        // video off, screen video on.
        waitFor(asList(true, false, false, true), ServerToolTest::switches);
    }

    @Test
    public void aBodyThatIsNotTheSwitchesTakesTheManifest() throws Exception {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getPackageManager()
            .getApplicationInfo("com.cloud", PackageManager.GET_META_DATA);
        // "null" parses to no object and "not json" is not a switches object; the test expects the
        // manifest values for both.
        List<String> bodies = asList("null", "not json");
        for (int i = 0; i < bodies.size(); i++) {
            byte[] body = bodies.get(i).getBytes(StandardCharsets.UTF_8);
            // Each body gets its own path, body0 and body1, because HttpServer rejects a second
            // context with a path it already has.
            server.createContext("/body" + i, exchange -> {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            // Loading the server values first makes the later return to manifest values
            // observable, so the wait cannot pass on leftovers.
            ServerTool.getServerHttp(url, info);
            waitFor(asList(false, true, true, false), ServerToolTest::switches);
            ServerTool.getServerHttp(url.replace("switch.json", "body" + i), info);
            waitFor(asList(true, false, false, true), ServerToolTest::switches);
        }
    }
}
