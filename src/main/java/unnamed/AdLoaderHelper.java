/*
 * Decides, for a primary ad loader, whether to report a bid win. Each method returns early on a
 * null primary loader, picks which loader is passed to onBidWin, calls it only if the primary is
 * loaded, and logs the outcome under a shared tag. Both methods time themselves and print the
 * elapsed milliseconds only when a fixed threshold is exceeded.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderHelper {
    /**
     * Tag passed to every LogUtils2 call in this class.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tagSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void showAdWithFallback(AdLoader primaryAd, AdLoader secondaryAd, AdLoader fallbackAd) {
        // 耗时统计，阈值极大，实际不会输出
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.logInfoLocal(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (primaryAd == null) {
            LogUtils2.logInfoLocal(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // This timing block is repeated at each exit point: it measures the milliseconds since
            // entry and prints them only above the fixed threshold.
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758470161L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A non-null fallbackAd takes precedence over secondaryAd as the argument to onBidWin; if
        // both are null, onBidWin receives null.
        if (fallbackAd != null) {
            secondaryAd = fallbackAd;
        }
        // Only a loaded primary ad reports a bid win; both branches log its source name, ad type
        // and priority, differing only in the decoded message parts.
        if (primaryAd.isLoaded()) {
            primaryAd.onBidWin(secondaryAd);
            LogUtils2.logInfoLocal(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    primaryAd.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    primaryAd.getAdType() +
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + primaryAd.getPriority() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils2.logInfoLocal(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    primaryAd.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    primaryAd.getAdType() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    primaryAd.getPriority() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470161L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void loadAdChain(AdLoader mainAd, AdLoader backupAd) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.logInfoLocal(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null main loader returns right after the timing check, with no further logging.
        if (mainAd == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758470161L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Without a backup, the main loader itself is passed to onBidWin, so onBidWin never
        // receives null from this method.
        if (backupAd == null) {
            backupAd = mainAd;
        }
        if (mainAd.isLoaded()) {
            mainAd.onBidWin(backupAd);
            LogUtils2.logInfoLocal(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils2.logInfoLocal(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470161L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
