/*
 * Contract for an analytics adapter: init takes a context, event methods carry game events, and
 * the do* methods mirror Activity and Application callbacks. SDKControllerTest shows doStatistics
 * receiving a tag followed by values, such as LevelStart with "1" or Event with 7 and "shop",
 * while the other event methods get the caller's arguments as given.
 */
package com.cloud.sdk.statistics;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public interface IStatistics {
    //初始化
    void init(Context context);
    //统计打点
    void doStatistics(Object... args);
    //玩家等级
    void uMPlayerLevel(int level);
    //追踪统计
    void trackStatistics(String content);
    //谷歌firebase统计
    void firebaseStatistics(int id, String selectLevel, String fireLevel, String speedLevel, String coinNumber);
    //FB统计
    void fBStatistics(int id, String selectLevel, String fireLevel, String speedLevel, String coinNumber);
    //adjust统计
    void adjustStatistics(String id);
    //穿山甲统计
    void pangolinStatistics(String eventId, String id, String extra);
    //退出游戏
    void doExit();
    //应用程序启动方法
    void doApplication(Context context);
    void doAttachBaseContext(Context context);
    void doDestroy(Context context);
    void doPause(Context context);
    void doResume(Context context);
    void doStart(Context context);
    void doStop(Context context);
    void doRestart(Context context);
    void doNewIntent(Intent intent);
    void doRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void doActivityResult(int requestCode, int resultCode, Intent data);
    void doOnTerminate();
    void doOnLowMemory();
    /**
     * No level parameter, so the trim level from Application.onTrimMemory is dropped here.
     */
    void doOnTrimMemory();
    void doOnConfigurationChanged(Configuration newConfig);
}
