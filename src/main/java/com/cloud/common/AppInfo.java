/*
 * Plain holder for an app's version string and name, with no logic.
 */
package com.cloud.common;

//APP应用信息
public class AppInfo {
    public String version;
    public String name;
}
