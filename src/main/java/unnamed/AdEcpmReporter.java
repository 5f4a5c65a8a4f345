/*
 * Reports an ad loader's eCPM to a listener as a string, but only for loaders whose ad type is 6
 * or 4. load passes the loader's raw eCPM to the shared EcpmCalculator singleton, and its callback
 * logs the position id and value before handing the string to the listener. start and getType do
 * no real work besides the timing check that every method here performs. That check prints the
 * elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdEcpmReporter implements AdSource {

    /**
     * Tag for the two debug log lines written inside load's callback.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void start(EcpmListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470220L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470220L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed type code this source reports to whoever asks getType.
        return 7;
    }

    @Override
    public void load(AdLoader adLoader, EcpmListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null loader returns at once, so the listener is never called in that case.
        if (adLoader == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1710758470220L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        int adType = adLoader.getAdType();
        // Any ad type other than 6 or 4 is skipped without a call to the listener, so callers
        // cannot tell it apart from a pending result.
        if (adType == 6 || adType == 4) {
            // withDecimal turns the loader's eCPM into a decimal value, and the listener receives
            // decimal.toString(), so the string's format follows that value's type.
            EcpmCalculator.getInstance().withDecimal(adLoader.getEcpm(), decimal -> {
                long callbackStartMillis = System.currentTimeMillis();
                String positionId = adLoader.getPositionId();
                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimal.toString());
                listener.onResult(decimal.toString());
                long elapsed = System.currentTimeMillis() - callbackStartMillis;
                if (elapsed > 1710758470220L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470220L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
