package com.syvetor.web.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.Flags;
import unnamed.WebViewUtils;
import wendu.dsbridge.DWebView;

/** The app's bridge web view, set up by WebViewUtils when it is made. */
public class BaseWebView extends DWebView {

    public BaseWebView(Context context) {
        this(context, null);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebViewUtils.configureWebView(context, this, Flags.isDebugMode);
    }
}
