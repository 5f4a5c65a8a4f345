package com.talratra.guang.adcore.ad.loader;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import unnamed.AdEventListener2;
import unnamed.AdState;
import unnamed.LoadableComponent;

public abstract class AdLoader {

    public AdLoader(Context context, LoadableComponent requestParams, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 listener, AdState adState, String sceneTag) {
    }
}
