package com.talratra.guang.content.base.info;

import java.util.List;

/** Hears a channel's load: the loader with the titles of the items it loaded, or why it failed. */
public interface InfoListener {

    void onLoaded(InfoLoader infoLoader, List<String> titles);

    void onLoadFailed(String errMsg);
}
