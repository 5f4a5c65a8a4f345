/*
 * Builds an ad loader for one position, but only when the builder's label matches, ignoring case,
 * the single label this provider accepts; any other label is logged as an error and yields null. A
 * matching request is handed unchanged to AdLoaderFactory. The result is logged under a prefix
 * built around positionId: the loader's class name on success, or a warning carrying the ad type
 * when the factory returns null. Both exits measure elapsed time and print it only past a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class DefaultAdLoaderProvider implements PlatformAdLoaderFactory {
    @Override
    public AdLoader createAdLoader(Context activity, LoadableComponent builder, PositionConfigBean.PositionConfigItem adConfig, AdEventListener2 adListener, AdState adState, String positionId) {
        long _st = System.currentTimeMillis();
        // adCode starts empty and type starts at -1, so the logging and the label check below
        // still run when builder or adConfig is null.
        String adCode = "";
        if (builder != null) {
            adCode = builder.resolveLabel();
        }
        int type = -1;
        if (adConfig != null) {
            type = adConfig.getAdType();
        }
        String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils2.logInfoLocal(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adCode) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (type));
        // A null builder leaves adCode empty, and the request is then accepted only if that empty
        // value matches the label.
        if (!adCode.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils2.logErrorLocal(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adCode) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long _et = System.currentTimeMillis();
            long _dt = (_et - _st);
            if(_dt > 1710758470466L){
                System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Every argument is passed through unchanged, so a null adConfig or listener reaches the
        // factory as null.
        AdLoader adLoader = AdLoaderFactory.createAdLoader(activity, builder, adConfig, adListener, adState, positionId);
        if (adLoader != null) {
            LogUtils2.logInfoLocal(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adLoader.getClass().getSimpleName()));
        } else {
            LogUtils2.logWarn(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + (type) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long _et = System.currentTimeMillis();
        long _dt = (_et - _st);
        if(_dt > 1710758470466L){
            System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
