/*
 * Ad slot entry from config: an ad unit id and the seat it belongs to.
 */
package com.cloud.configs;

//广告位：广告ID与位置
public class AdSense {
    public String id;
    public String seat;
}
