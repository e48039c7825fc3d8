/*
 * Holds the vivo union SDK account constants; APP_ID is passed to initSdk and logged by the other
 * vivo classes.
 */
package com.cloud.sdk.vivopay;

public class Config {
    //VOS投放的appId VivoChannel
    public static final String APP_ID = "YOUR_APP_ID";
    //VOS投放的cpId VivoChannel
    public static final String CP_ID = "YOUR_CP_ID";
    //服务端生成的账号key
    public static final String APP_KEY = "YOUR_APP_KEY";

}
