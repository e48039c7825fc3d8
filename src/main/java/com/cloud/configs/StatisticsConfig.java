/*
 * Config entry for one statistics adapter, with the same three fields as ShareConfig.
 */
package com.cloud.configs;

public class StatisticsConfig {
    public String name;
    public String path;
    public int id;
}
