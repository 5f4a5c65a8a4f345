package com.talratra.guang.adcore.global;

/**
 * The ad formats a loader can serve.
 */
public enum AdSourceType {
    SPLASH, REWARD_VIDEO, FULL_VIDEO, FEED, INTERACTION, BANNER, NOTIFICATION, OTHER, ERROR
}
