package com.talratra.guang.content.base;

/** What a content item shows. */
public enum ContentType {
    NEWS, VIDEO
}
