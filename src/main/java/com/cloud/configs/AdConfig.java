/*
 * Holds one ad network's settings, with ad unit entries grouped by type in adSenses, and looks up
 * unit ids by type and optionally by seat.
 */
package com.cloud.configs;

import java.util.List;
import java.util.Map;

public class AdConfig {

    public String name;
    public String path;
    public int id;
    public String appId;
    public String appKey;
    public Map<String, List<AdSense>> adSenses;
    public int index;

    /**
     * 获取广告ID 取list中的最后一个值
     */
    public String getAdId(String type) {
        List<AdSense> list = adSenses.get(type);
        if (list == null) {
            return null;
        }
        // Overwrites id on each pass, so for entries a then b the result is b's id; an empty list
        // gives "".
        String id = "";
        for (AdSense adSense : list) {
            id = adSense.id;
        }
        return id;
    }

    /**
     * 获取广告ID 取指定的值
     */
    public String getAdId(String type, String seat) {
        List<AdSense> list = adSenses.get(type);
        if (list == null) {
            return null;
        }
        // Takes the first entry whose seat matches; no match returns "", while an unknown type
        // returns null.
        String id = "";
        for (AdSense adSense : list) {
            if (adSense.seat.equals(seat)) {
                id = adSense.id;
                break;
            }
        }
        return id;
    }

    /**
     * 获取列表广告ID
     */
    public List<AdSense> getAdSense(String type) {
        return adSenses.get(type);
    }


}
