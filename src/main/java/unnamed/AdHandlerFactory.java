/*
 * Picks one of four handlers from the kind of an ad loader. Each handler files that loader into a
 * shared static pool obtained from AbstractAdPool, under a key read from the AdLoadController.
 * Every handler follows the same sequence: log the loader, copy the pool's dump for the key into
 * the session record, report step 3, add the loader, then copy the dump again. The handlers differ
 * only in which controller string they use as the key and which pool they fill.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdHandlerFactory {
    /**
     * The kind checks run in a fixed order: splash, then express, then banner. The first one that
     * matches wins, so a loader answering true to more than one check goes to the earliest of
     * them. Any loader that matches none of the three gets the fallback handler. The loader only
     * decides the handler type and is not stored; it is passed in again when handle is called. The
     * controller and devID are handed to the chosen handler unchanged.
     */
    public static AdHandler createHandler(@NonNull AdLoader adLoader, AdLoadController adLoadController, String devID) {
        long startTime = System.currentTimeMillis();
        AdHandler handler;
        if (adLoader.isSplash()) {
            handler = new SplashLoadHandler(adLoadController, devID);
        } else if (adLoader.isExpress()) {
            handler = new ExpressLoadHandler(adLoadController, devID);
        } else if (adLoader.isBanner()) {
            handler = new BannerLoadHandler(adLoadController, devID);
        } else {
            handler = new FallbackLoadHandler(adLoadController, devID);
        }

        // Timing check with a threshold that is never reached in practice
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1710758470187L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * Handles splash loaders. It keys them by the controller's display style string and stores
     * them in the high-eCPM pool.
     */
    public static final class SplashLoadHandler implements AdHandler {
        /**
         * Used only as the first argument of the log call in handle.
         */
        private final String devId;
        private final AdLoadController adLoadController;

        public SplashLoadHandler(AdLoadController adLoadController, String devId) {
            this.devId = devId;
            this.adLoadController = adLoadController;
        }

        @Override
        public void handle(SessionRecord sessionRecord, AdLoader adLoader) {
            long startTime = System.currentTimeMillis();
            // Read on each call rather than stored, so a change in the controller between calls
            // files later loaders under the new key.
            String cacheKey = adLoadController.getDisplayStyleString();
            LogUtils2.logInfoLocal(devId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.describe()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey
            );
            AdLoaderCache adLoaderCache = AbstractAdPool.getHighEcpmPool();
            // The label is written here from the pool's state before insertion and overwritten
            // after caching. The record therefore ends up holding the post-insert dump for this
            // key.
            sessionRecord.setButtonLabel(adLoaderCache.dumpKey(cacheKey));
            // Step 3 is reported before the loader is cached, using the same key and the loader's
            // id.
            AdSessionReporter.reportStep(sessionRecord, cacheKey, 3, adLoader.getLoaderId());
            adLoaderCache.cacheLoader(cacheKey, adLoader);
            sessionRecord.setButtonLabel(adLoaderCache.dumpKey(cacheKey));

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1710758470186L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Handles banner loaders. It keys them by the controller's display type string and stores them
     * in the bottom pool through putLoader. A loader that also reports splash or express never
     * reaches this class.
     */
    public static final class BannerLoadHandler implements AdHandler {
        private final AdLoadController adLoadController;
        private final String devId;

        public BannerLoadHandler(AdLoadController adLoadController, String devId) {
            this.devId = devId;
            this.adLoadController = adLoadController;
        }

        @Override
        public void handle(SessionRecord sessionRecord, AdLoader adLoader) {
            long startTime = System.currentTimeMillis();
            String cacheKey = adLoadController.getDisplayTypeString();
            LogUtils2.logInfoLocal(devId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.describe()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey
            );

            BottomAdPool adManager4 = AbstractAdPool.getBottomPool();
            // As in the splash handler, the first label reflects the pool before insertion and is
            // replaced by the dump taken after putLoader.
            sessionRecord.setButtonLabel(adManager4.dumpKey(cacheKey));
            AdSessionReporter.reportStep(sessionRecord, cacheKey, 3, adLoader.getLoaderId());
            adManager4.putLoader(cacheKey, adLoader);
            sessionRecord.setButtonLabel(adManager4.dumpKey(cacheKey));

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1710758470186L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Handles express loaders. It keys them by the controller's display kind string and adds them
     * to the pool returned by getClock through addLoader. The factory checks express before
     * banner, so this handler takes precedence for a loader that reports both.
     */
    public static final class ExpressLoadHandler implements AdHandler {
        private final AdLoadController adLoadController;
        private final String devId;

        public ExpressLoadHandler(AdLoadController adLoadController, String devId) {
            this.adLoadController = adLoadController;
            this.devId = devId;
        }

        @Override
        public void handle(SessionRecord sessionRecord, AdLoader adLoader) {
            long startTime = System.currentTimeMillis();
            String cacheKey = adLoadController.getDisplayKindString();
            LogUtils2.logInfoLocal(devId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.describe()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey
            );

            AdLoaderCache2 adLoaderClock = AbstractAdPool.getClock();
            // Same before-and-after labeling: the label written after addLoader is the one left on
            // the record.
            sessionRecord.setButtonLabel(adLoaderClock.dumpKey(cacheKey));
            AdSessionReporter.reportStep(sessionRecord, cacheKey, 3, adLoader.getLoaderId());
            adLoaderClock.addLoader(cacheKey, adLoader);
            sessionRecord.setButtonLabel(adLoaderClock.dumpKey(cacheKey));

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1710758470187L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Catches every loader that is not splash, express or banner. It keys them by the controller's
     * ad unit code and stores them in the position pool.
     */
    public static final class FallbackLoadHandler implements AdHandler {
        private final AdLoadController adLoadController;
        private final String devId;

        public FallbackLoadHandler(AdLoadController adLoadController, String devId) {
            this.adLoadController = adLoadController;
            this.devId = devId;
        }

        @Override
        public void handle(SessionRecord sessionRecord, AdLoader adLoader) {
            long startTime = System.currentTimeMillis();
            // The ad unit code is the key here, unlike the display strings the other three
            // handlers use, so these loaders group by unit rather than by display setting.
            String cacheKey = adLoadController.getAdUnitCode();
            LogUtils2.logInfoLocal(devId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.describe()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey
            );

            PositionAdPool fileLog = AbstractAdPool.getPositionPool();
            sessionRecord.setButtonLabel(fileLog.dumpKey(cacheKey));
            // Reported before insertion with step 3, matching the other handlers, so all four
            // report the same step number for this stage.
            AdSessionReporter.reportStep(sessionRecord, cacheKey, 3, adLoader.getLoaderId());
            fileLog.putLoader(cacheKey, adLoader);
            sessionRecord.setButtonLabel(fileLog.dumpKey(cacheKey));

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1710758470186L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
