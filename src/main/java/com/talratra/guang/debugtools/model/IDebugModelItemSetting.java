package com.talratra.guang.debugtools.model;

/** What a debug panel item shows as its title. */
public interface IDebugModelItemSetting {

    String showTitle();
}
