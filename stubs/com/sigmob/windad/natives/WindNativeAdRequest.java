// Stand-in for the Sigmob ad SDK: loads answer on the main looper, no network (see README).
package com.sigmob.windad.natives;

import android.content.Context;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

public class WindNativeAdRequest extends WindAdRequest {
    public WindNativeAdRequest(Context context, String placementId, Map<String, Object> options) {
        super(placementId, null, options);
    }
}
