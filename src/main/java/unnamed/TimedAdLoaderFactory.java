/*
 * Creates an ad loader only for positions whose resolved label matches one fixed decoded string,
 * ignoring case, and passes the actual construction to SigmobAdLoaderFactory.createAdLoader. Each
 * call first logs the label and ad type. It then logs one of three things: an error for a
 * mismatched label, the created loader's simple class name, or a warning when the delegate returns
 * null. Null is returned both for a mismatched label and when the delegate yields no loader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class TimedAdLoaderFactory implements PlatformAdLoaderFactory {
    @Override
    public AdLoader createAdLoader(Context context, LoadableComponent position, PositionConfigBean.PositionConfigItem config, AdEventListener2 adListener, AdState adState, String tag) {
        long start = System.currentTimeMillis();

        // A null position yields an empty label rather than null, so the equalsIgnoreCase call
        // below does not throw in that case. An adType of -1 marks a missing config and is used
        // only in log messages.
        String label = null != position ? position.resolveLabel() : "";
        int adType = config != null ? config.getAdType() : -1;

        // The tag is wrapped between two decoded pieces, so every log line from one call carries
        // the same tag.
        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils2.logInfoLocal(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        // 标签不匹配时不创建加载器
        if (!label.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils2.logErrorLocal(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1710758470532L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        // All arguments pass through unchanged; this factory adds only the label check and the
        // logging.
        AdLoader loader = SigmobAdLoaderFactory.createAdLoader(context, position, config, adListener, adState, tag);

        if (null != loader) {
            LogUtils2.logInfoLocal(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getClass().getSimpleName());
        } else {
            LogUtils2.logWarn(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470532L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // This can still be null when the delegate returned no loader, after the warning above.
        return loader;
    }
}
