/*
 * Config entry for one share adapter: a name, a path and a numeric id.
 */
package com.cloud.configs;

public class ShareConfig {
    public String name;
    public String path;
    public int id;
}
