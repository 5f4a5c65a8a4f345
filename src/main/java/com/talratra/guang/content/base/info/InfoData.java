package com.talratra.guang.content.base.info;

/** One item of a content feed. */
public interface InfoData {
}
