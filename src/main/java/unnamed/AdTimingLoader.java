/*
 * Filters ad loaders by eCPM against thresholds read from AdConfig before they reach the BidGroup
 * superclass. isPriceAcceptable gives the verdict: in price mode it is true when the eCPM is at or
 * below the fixed threshold, and in dynamic price mode when it is strictly below the dynamic one.
 * putLoader and onLoaderUsed drop a ready loader that gets a true verdict and hand every other
 * loader to the superclass. switchLoader removes the current loader, then puts it back only if the
 * verdict is false. Every method times itself and prints the elapsed time only past a fixed
 * constant.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdTimingLoader extends BidGroup implements AdStrings {

    public AdTimingLoader(ViewState viewState) {
        super(viewState);
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String version;
        // The mode flags are tested in this order, and the first true one picks the version text.
        // Only the dynamic price branch also replaces the prefix. With no mode set, the version
        // part of the prefix is empty.
        if (AdConfig.isModeOne()) {
            version = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfig.isPriceMode()) {
            version = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfig.isModeThree()) {
            version = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfig.isDynamicPrice()) {
            version = StringDecoder.decode(new byte[]{}, new byte[]{});
            prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            version = "";
        }

        // Log prefix built from the active mode and the view state
        logPrefix = prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + CodeText +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + viewState.getMode() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + VersionText + StringDecoder.decode(
                        new byte[]{}, new byte[]{}) + 
                version + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns true when the loader's eCPM is at or below the configured limit, and callers treat
     * true as a reason to drop or remove the loader. Outside price and dynamic price modes it
     * always returns false. The loader must be non-null, because getEcpm is called on it first.
     */
    private boolean isPriceAcceptable(AdLoader adLoader) {

        long start = System.currentTimeMillis();

        double adPrice = adLoader.getEcpm();
        LogUtils2.logInfoLocal(LogTag, logPrefix +
                StringDecoder.decode(
                        new byte[]{}, new byte[]{}) + adPrice);

        if (AdConfig.isPriceMode()) {

            // A missing threshold counts as 0.0, so only an eCPM of zero or less passes. For
            // example, with no threshold set, an eCPM of 0.5 returns false.
            double price = AdConfig.getPriceThreshold() != null ?
                    AdConfig.getPriceThreshold() : 0.0;
            LogUtils2.logInfoLocal(LogTag, logPrefix +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + price);

            // The bound is inclusive. With a threshold of 1.5, an eCPM of 1.2 or 1.5 gives true
            // and an eCPM of 2.0 gives false.
            boolean result = adPrice <= price;
            long cost = System.currentTimeMillis() - start;
            // The elapsed milliseconds are printed only when they exceed this constant. The result
            // is returned either way. The same check ends every method below.
            if (cost > 1710758470150L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
            }

            return result;

        } else if (AdConfig.isDynamicPrice()) {

            Double dynamicPrice = AdConfig.getDynamicThreshold();
            LogUtils2.logInfoLocal(LogTag, logPrefix +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + dynamicPrice);

            // The bound is strict, and a null threshold always gives false. With 3.0, an eCPM of
            // 2.9 gives true and 3.0 gives false.
            boolean hasThreshold = dynamicPrice != null && adPrice < dynamicPrice;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1710758470150L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
            }

            return hasThreshold;
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470150L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * Short-circuits on null, so a null loader counts as not ready and isLoaded or isCached is
     * never called on it.
     */
    private boolean isLoadedOrCached(AdLoader loader) {

        long start = System.currentTimeMillis();

        boolean isReady = loader != null &&
                (loader.isLoaded() || loader.isCached());

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470150L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }

        return isReady;
    }

    @Override
    public void switchLoader(AdLoader currentLoader, AdLoader newLoader) {
        long start = System.currentTimeMillis();

        // A null current loader is ignored. Only the timing check runs.
        if (currentLoader != null) {
            double price = currentLoader.getEcpm();
            LogUtils2.logInfoLocal(LogTag, logPrefix +
                    StringDecoder.decode(
                            new byte[]{}, new byte[]{}));

            // On a true verdict the loader is only removed and reported, with a log line that
            // depends on the mode. On a false verdict it is also put back and a retry is counted.
            if (isPriceAcceptable(currentLoader)) {
                if (AdConfig.isPriceMode()) {
                    log.append(StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
                    LogUtils2.logInfoLocal(LogTag, logPrefix +
                            StringDecoder.decode(
                                    new byte[]{}, new byte[]{}));
                } else if (AdConfig.isDynamicPrice()) {
                    log.append(StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
                    LogUtils2.logInfoLocal(LogTag, logPrefix +
                            StringDecoder.decode(
                                    new byte[]{}, new byte[]{}) +
                            currentLoader.isCached() + StringDecoder.decode(
                            new byte[]{}, new byte[]{}) + price +
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                }

                removeLoaderAndReport(currentLoader);
            } else {

                log.append(StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
                removeLoaderAndReport(currentLoader);
                // This goes through this class's putLoader override. With unchanged config the
                // loader fails the same price check again, so it reaches super.putLoader.
                putLoader(PositionKey, currentLoader);
                owner.incrementRetry(PositionKey);
            }
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470150L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void putLoader(String cacheKey, AdLoader loader) {
        long start = System.currentTimeMillis();

        LogUtils2.logDebug(LogTag, logPrefix +
                StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
        // Readiness is checked first, so a null or not-ready loader never reaches
        // isPriceAcceptable and goes straight to the superclass.
        if (isLoadedOrCached(loader) && isPriceAcceptable(loader)) {
            LogUtils2.logWarn(LogTag, logPrefix +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + loader.describe() + StringDecoder.decode(
                    new byte[]{}, new byte[]{}) +
                    loader.getAdType() + StringDecoder.decode(
                    new byte[]{}, new byte[]{}) +
                    loader.getEcpm() + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));

            long cost = System.currentTimeMillis() - start;
            if (cost > 1710758470150L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
            }

            // Returning here keeps a ready loader at or below the threshold out of the superclass.
            // Only a warning records it.
            return;
        }

        super.putLoader(cacheKey, loader);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470150L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaderUsed(AdLoader loader) {
        long start = System.currentTimeMillis();

        LogUtils2.logDebug(LogTag, logPrefix +
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));

        // Uses the same gate as putLoader. The superclass is told a loader was used only when the
        // loader is not ready or fails the price check.
        if (isLoadedOrCached(loader) && isPriceAcceptable(loader)) {
            LogUtils2.logWarn(LogTag, logPrefix +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + loader.describe() + StringDecoder.decode(
                    new byte[]{}, new byte[]{}) +
                    loader.getAdType() + StringDecoder.decode(
                    new byte[]{}, new byte[]{}) +
                    loader.getEcpm() + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));

            long cost = System.currentTimeMillis() - start;
            if (cost > 1710758470150L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
            }

            return;
        }

        super.onLoaderUsed(loader);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470150L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always refuses, whatever the loader, so this group never preempts.
     */
    @Override
    public boolean canPreempt(AdLoader adLoader) {

        long start = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470150L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * Always reports that it cannot load.
     */
    @Override
    public boolean isLoadable() {

        long start = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470150L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * Does nothing with the activity or the event beyond the timing check, so no ad is shown from
     * here.
     */
    @Override
    public void showAd(Activity activity, int event) {

        long start = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470150L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

}
