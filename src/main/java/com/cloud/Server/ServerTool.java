/*
 * Fetches a remote JSON config over HTTP GET on a background thread and turns it into four static
 * ad-enable flags that other code reads. The two-argument getServerHttp parses the body through
 * serverData and copies its flags. On any HTTP, I/O or JSON failure it instead falls back to
 * boolean meta-data from the app manifest. The one-argument form only stores the raw body, leaving
 * parsing to a later serverData call. Because the work runs on a new thread, callers that read the
 * flags right after starting a request see their earlier values.
 */
package com.cloud.Server;

import android.content.pm.ApplicationInfo;

import com.cloud.common.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class ServerTool {
    //服务器加载存储数据
    private static String _resultData = null;
    //给opt是否开启广告用
    public static boolean isVideoBool = true;
    /**
     * Until a fetch or fallback finishes, the video, interstitial and banner flags start true and
     * screen video starts false.
     */
    public static boolean isInterstitialBool = true;
    public static boolean isBannerBool = true;
    public static boolean isScreenVideoBool = false;
    //一级缓存
    public static ServerData _serverData = null;
    //Http连接对象
    private static HttpURLConnection _connection = null;
    private static String TAG = "App";

    /**
     * 获取服务信息
     */

    public static void getServerHttp(final String urlStr, final ApplicationInfo applicationInfo) {
        // Android does not allow network work on the main thread, so the request runs on a fresh
        // thread and the method returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //创建URL地址 URL(urlStr)
                    URL url = new URL(urlStr);
                    // 创建HttpUrlConnection
                    _connection = (HttpURLConnection) url.openConnection();
                    // setRequestMethod 设置请求方式
                    _connection.setRequestMethod("GET");
                    //设置超时
                    _connection.setConnectTimeout(5 * 1000);
                    //获取返回状态码 getResponseCode
                    if (_connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inStream = _connection.getInputStream();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        // Copies the stream in chunks of up to 1024 bytes until read returns -1 at
                        // end of stream.
                        while ((len = inStream.read(buffer)) != -1) {
                            baos.write(buffer, 0, len);
                        }

                        inStream.close();
                        // Stores the body in the static field that serverData parses; toString
                        // decodes the bytes with the platform default charset.
                        _resultData = baos.toString();


                        // A body that doesn't parse, or parses to null, takes the manifest
                        // fallback as well.
                        _serverData = serverData();
                        //赋值给自定义的静态类
                        if (_serverData != null) {
                            setServerData(_serverData);
                        } else {
                            setIsAd(applicationInfo);
                        }
                    } else {
                        // Any status other than 200, such as 404 or 500, uses the manifest flags.
                        setIsAd(applicationInfo);
                    }
                } catch (MalformedURLException e) {
                    // Each failure path logs the stack trace and then applies the manifest
                    // fallback, so the flags are set on every exit that reaches a catch.
                    e.printStackTrace();
                    setIsAd(applicationInfo);
                } catch (ProtocolException e) {
                    e.printStackTrace();
                    setIsAd(applicationInfo);
                } catch (IOException e) {
                    e.printStackTrace();
                    setIsAd(applicationInfo);
                } catch (JsonParseException e) {
                    // Gson reports malformed JSON from serverData as a JsonParseException subtype,
                    // which lands here.
                    e.printStackTrace();
                    setIsAd(applicationInfo);
                } finally {
                    // Disconnects on every path, success or exception, releasing the connection
                    // opened above.
                    if (_connection != null) {
                        _connection.disconnect();
                    }
                }
            }
        }).start();

    }

    /**
     * 获取服务信息
     */

    public static void getServerHttp(final String urlStr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //创建URL地址 URL(urlStr)
                    URL url = new URL(urlStr);
                    // 创建HttpUrlConnection
                    _connection = (HttpURLConnection) url.openConnection();
                    // setRequestMethod 设置请求方式
                    _connection.setRequestMethod("GET");
                    //设置超时
                    _connection.setConnectTimeout(5 * 1000);
                    //获取返回状态码 getResponseCode
                    if (_connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inStream = _connection.getInputStream();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = inStream.read(buffer)) != -1) {
                            baos.write(buffer, 0, len);
                        }

                        inStream.close();
                        // Only the body is stored for a later serverData call; unlike the other
                        // overload, no flags change here.
                        _resultData = baos.toString();

                        LogUtil.debug("ServerTool", "serverHttp: 从服务器获取数据成功");
                    } else {
                        LogUtil.debug("ServerTool", "serverHttp: 从服务器获取数据失败");
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    LogUtil.debug("ServerTool", "serverHttp: 从服务器获取数据失败");
                } catch (ProtocolException e) {
                    e.printStackTrace();
                    LogUtil.debug("ServerTool", "serverHttp: 从服务器获取数据失败");
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil.debug("ServerTool", "serverHttp: 从服务器获取数据失败");
                } finally {
                    if (_connection != null) {
                        _connection.disconnect();
                    }
                }
            }
        }).start();

    }


    /**
     * 获取服务器数据
     */
    public static ServerData serverData() {
        // Returns null before any body has been stored; otherwise Gson maps the JSON onto
        // ServerData and may throw on malformed text.
        if (_resultData != null) {
            Gson gson = new Gson();
            return gson.fromJson(_resultData, ServerData.class);
        } else {
            return null;
        }
    }

    private static void setIsAd(ApplicationInfo applicationInfo) {
        LogUtil.debug("ServerTool", "getApplicationInfo: 从服务器获取数据失败");
        // A missing meta-data key reads as false, so the fallback disables each ad type the
        // manifest does not name.
        isVideoBool = applicationInfo.metaData.getBoolean("isVideo", false);
        isInterstitialBool = applicationInfo.metaData.getBoolean("isInterstitial", false);
        isBannerBool = applicationInfo.metaData.getBoolean("isBanner", false);
        isScreenVideoBool = applicationInfo.metaData.getBoolean("isScreenVideo", false);

    }

    private static void setServerData(ServerData serverData) {
        LogUtil.debug("ServerTool", "getServerData: 从服务器获取数据成功");
        // Copies all four flags from the parsed response, replacing the defaults and any earlier
        // fallback.
        isBannerBool = serverData.isBanner;
        isInterstitialBool = serverData.isInterstitial;
        isVideoBool = serverData.isVideo;
        isScreenVideoBool = serverData.isScreenVideo;
    }
}
