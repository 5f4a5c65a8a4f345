/*
 * Ad views implement this to bind themselves to any AdPresenter's data.
 */
package com.talratra.guang.pack.view;

import unnamed.AdPresenter;

public interface INativeAdView {

    void setNativeData(AdPresenter<?> data);
}
