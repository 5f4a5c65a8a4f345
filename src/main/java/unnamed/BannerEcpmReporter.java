/*
 * Reports a price for one kind of loaded ad: load takes a loader whose source type has ordinal 5,
 * rounds its eCPM through EcpmCalculator.withDecimal and hands the resulting value's text to the
 * listener inside that callback, after two debug lines. start does nothing, getType answers 6, and
 * each method times itself, printing the elapsed milliseconds only when they pass a fixed bound.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告价格获取
 */
public class BannerEcpmReporter implements AdSource {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void start(EcpmListener ecpmListener) {
        long startTime = System.currentTimeMillis();
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758470219L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        long startTime = System.currentTimeMillis();
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758470219L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 6;
    }

    @Override
    public void load(AdLoader adLoader, EcpmListener listener) {
        long startTime = System.currentTimeMillis();
        // A null loader ends the call without touching the listener, so the caller hears nothing
        // back.
        if (adLoader == null) {
            long used = System.currentTimeMillis() - startTime;
            if (used > 1710758470219L) {
                System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // the price is only reported for ad source type 5
        if (adLoader.getAdSourceType().ordinal() == 5) {
            String slotId = adLoader.getAdId();
            // The listener is only called from this callback, never directly; a loader of any
            // other source type gets no answer at all.
            EcpmCalculator.getInstance().withDecimal(adLoader.getEcpm(), featurePrice -> {
                long callbackStartTime = System.currentTimeMillis();
                LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
                LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + featurePrice.toString());
                listener.onResult(featurePrice.toString());
                long callbackUsed = System.currentTimeMillis() - callbackStartTime;
                if (callbackUsed > 1710758470219L) {
                    System.out.println(callbackUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758470219L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
