package com.talratra.guang.content.base.info;

/** Whether a feed item is content or an ad. */
public enum InfoType {
    CONTENT, AD
}
