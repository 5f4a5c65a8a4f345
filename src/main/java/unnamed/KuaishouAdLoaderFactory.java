/*
 * Entry point for building a Kuaishou loader. It reads the component's label and the config's ad
 * type, logs them under a tag built from posId, and hands off to KuaishouAdTypeLoaderFactory only
 * when the label matches a fixed label. Otherwise it logs an error and returns null.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class KuaishouAdLoaderFactory implements PlatformAdLoaderFactory {

    @Override
    public AdLoader createAdLoader(Context context, LoadableComponent loadableComponent, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 adEventListener, AdState status, String posId) {
        long currentTimeMillis = System.currentTimeMillis();
        // A missing component gives the empty label, and a missing config item gives type -1,
        // which no loader type uses.
        String filterId = loadableComponent != null ? loadableComponent.resolveLabel() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // One tag per call, with posId between two fixed parts, used for every log line below.
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils2.logInfoLocal(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + filterId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        // This check ignores case, but KuaishouAdTypeLoaderFactory compares labels with equals, so
        // a label that differs only in case passes here and comes back null from there.
        if (filterId.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AdLoader adLoaderCreateLoader = KuaishouAdTypeLoaderFactory.createLoader(context, loadableComponent, positionConfigItem, adEventListener, status, posId);
            if (adLoaderCreateLoader != null) {
                LogUtils2.logInfoLocal(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderCreateLoader.getClass().getSimpleName());
            } else {
                // A null loader for an unsupported type is logged as a warning and still returned.
                LogUtils2.logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758469836L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoaderCreateLoader;
        }
        LogUtils2.logErrorLocal(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + filterId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469836L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
