package com.talratra.guang.content.core;

import android.content.Context;

import com.talratra.guang.content.base.info.InfoLoader;
import com.talratra.guang.content.base.info.InfoParams;

/** The content feed's entry point. */
public class ContentSdk {
    private static final ContentSdk API = new ContentSdk();

    public static ContentSdk api() {
        return API;
    }

    /** Loads the first page of a channel; the params' listener hears the outcome. */
    public void load(Context context, InfoParams params) {
        new InfoLoader(context, params).load();
    }
}
