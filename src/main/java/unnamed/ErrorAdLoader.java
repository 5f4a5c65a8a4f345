/*
 * Provides an ad loader whose load always fails. The constructor records the source label, the
 * platform and the request parameters. loadAd logs the position and source details, then goes
 * straight to the inherited failure handler without making any request. getRequestParams returns
 * the stored parameters, getAdSourceType reports the ERROR source type, and showAd displays
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

public class ErrorAdLoader extends AdLoader {

    public String adSourceId;

    public String adPlatform; // 广告平台

    public LoadableComponent adInfo;

    public ErrorAdLoader(Context context, LoadableComponent params, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 listener, AdState state, String s) {
        // The raw params, which may be null, go to the base class; the null fallback below applies
        // only to this class's own fields.
        super(context, params, positionConfigItem, listener, state, s);
        // A null params gives an empty source id instead of null, so the log text in loadAd
        // carries an empty segment for it.
        adSourceId = params != null ? params.resolveLabel() : "";
        // positionConfigItem is dereferenced without a check, so callers must pass a non-null
        // item.
        adPlatform = positionConfigItem.getAdPlatform();
        // If params is null, a StubFeatureSwitch is stored instead, so getRequestParams still
        // returns a non-null value.
        adInfo = params == null ? new StubFeatureSwitch() : params;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Control goes directly to the inherited failure path, so every call ends in a reported
        // failure whatever the configuration.
        handleLoadFailure();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470166L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public LoadableComponent getRequestParams() {
        long currentTimeMillis = System.currentTimeMillis();
        LoadableComponent adInfo = this.adInfo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470166L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.ERROR;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470166L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470166L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
