package com.talratra.guang.adcore.ad.loader.config;

/**
 * A platform's app ids as the server hands them out, and its bidding type.
 */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public Integer bidType;
}
