/*
 * Builds the ad loader for one placement item. It resolves the component's label and the item's ad
 * type, rejects labels that differ from one decoded name by returning null, and maps each known
 * type number to one loader class. Unknown types also give null, with a warning logged, and each
 * path prints its elapsed time only past a fixed bound.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class CsjAdLoaderFactory implements PlatformAdLoaderFactory {
    @Override
    public AdLoader createAdLoader(Context context, LoadableComponent component,
                                                        PositionConfigBean.PositionConfigItem item,
                                                        AdEventListener2 eventListener, AdState AdState, String adPosition) {
        long start_tc_log = System.currentTimeMillis();
        // A null component gives an empty label, and a null item gives the type -1, which no case
        // of the switch below matches.
        String adLabel = component != null ? component.resolveLabel() : "";
        int adType = item != null ? item.getAdType() : -1;
        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        // The label has to match the decoded name ignoring case; any other label is logged as an
        // error, and no loader is made.
        if (!adLabel.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils2.logErrorLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLabel + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (System.currentTimeMillis() - start_tc_log > 1710758470549L) {
                System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader baseAdLoader = null;
        // Label and type are read again instead of reused, and the label check below compares
        // case-sensitively.
        String label = component != null ? component.resolveLabel() : "";
        int type = item != null ? item.getAdType() : -1;
        if (label.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Type numbers map one-to-one to loader classes, each built with the same six
                // arguments; for example, 5 gives CsjFullScreenVideoAdLoader and 26 gives
                // CsjFullScreenInteractionAdLoader.
                switch (type) {
                    case 1:
                        baseAdLoader = new TtBiddingAdapter(context, component, item, eventListener, AdState, adPosition);
                        break;
                    case 2:
                        baseAdLoader = new RewardVideoAdController(context, component, item, eventListener, AdState, adPosition);
                        break;
                    case 4:
                        baseAdLoader = new TtFeedAdLoader(context, component, item, eventListener, AdState, adPosition);
                        break;
                    case 5:
                        baseAdLoader = new CsjFullScreenVideoAdLoader(context, component, item, eventListener, AdState, adPosition);
                        break;
                    case 6:
                        baseAdLoader = new CsjNativeInteractionAdLoader(context, component, item, eventListener, AdState, adPosition);
                        break;
                    case 7:
                        baseAdLoader = new SplashAdAdapter(context, component, item, eventListener, AdState, adPosition);
                        break;
                    case 8:
                        baseAdLoader = new Type8AdLoader(context, component, item, eventListener, AdState, adPosition);
                        break;
                    case 12:
                        baseAdLoader = new SceneAdLoader(context, component, item, eventListener, AdState, adPosition);
                        break;
                    case 15:
                        baseAdLoader = new ExpressInteractionAd(context, component, item, eventListener, AdState, adPosition);
                        break;
                    case 16:
                        baseAdLoader = new ExpressNativeAd(context, component, item, eventListener, AdState, adPosition);
                        break;
                    case 17:
                        baseAdLoader = new ExpressFeedAd(context, component, item, eventListener, AdState, adPosition);
                        break;
                    case 20:
                        baseAdLoader = new ExpressBannerAd(context, component, item, eventListener, AdState, adPosition);
                        break;
                    case 21:
                        baseAdLoader = new NativeAdProvider(context, component, item, eventListener, AdState, adPosition);
                        break;
                    case 22:
                        baseAdLoader = new Type22AdLoader(context, component, item, eventListener, AdState, adPosition);
                        break;
                    case 23:
                        baseAdLoader = new Type23AdLoader(context, component, item, eventListener, AdState, adPosition);
                        break;
                    case 25:
                        baseAdLoader = new BaseFullScreenVideoLoader(context, component, item, eventListener, AdState, adPosition);
                        break;
                    case 26:
                        baseAdLoader = new CsjFullScreenInteractionAdLoader(context, component, item, eventListener, AdState, adPosition);
                        break;
                    case 27:
                        baseAdLoader = new FullScreenVideoAdLoader(context, component, item, eventListener, AdState, adPosition);
                        break;
                    // Types without a case, such as 3, 9 or -1, leave the loader null.
                    default:
                        break;
                }
        }

        // A built loader is logged by its class name. A null one is logged as a warning with the
        // type; it comes from an unmatched type or from a label that passed only the
        // case-insensitive check.
        if (baseAdLoader != null) {
            LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + baseAdLoader.getClass().getSimpleName());
        } else {
            LogUtils2.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (System.currentTimeMillis() - start_tc_log > 1710758470549L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Callers must handle null, which comes back for a rejected label or an unmatched type.
        return baseAdLoader;
    }
}
