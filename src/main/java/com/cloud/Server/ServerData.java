/*
 * Four ad on/off switches, one boolean per ad kind, parsed from the server's JSON reply.
 */
package com.cloud.Server;

//服务器广告开关数据，由Gson按字段名填充
public class ServerData {
    public boolean isBanner;
    public boolean isInterstitial;
    public boolean isVideo;
    public boolean isScreenVideo;
}
