/*
 * Root of the parsed config, with one list of entries per adapter kind: pay, statistics, ad and
 * share.
 */
package com.cloud.configs;

import java.util.List;

//assets/Configs.json 的全部配置
public class SdkConfig {
    public List<PayConfig> payConfig;
    public List<StatisticsConfig> statisticsConfig;
    public List<AdConfig> adConfig;
    public List<ShareConfig> shareConfig;
}
