/*
 * Exercises AdLoader's state rules with InstantLoader, a subclass whose load, bid and show answer
 * synchronously, and with ErrorAdLoader. Every listener callback appends one word to events, so
 * each test asserts the exact order of callbacks. Covered are a failing load and a loaded ad that
 * stays ready until shown, where a second show reports showFailed. It also covers clearState
 * allowing a reload, a learned eCPM overriding the configured one, and a position's bid list
 * choosing requestBid over loadAd. Last, a cached ad expires after its minutes on Robolectric's
 * clock.
 */
package com.talratra.guang.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AdEventListener2;
import unnamed.AdState;
import unnamed.ErrorAdLoader;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderRulesTest {

    /**
     * JUnit creates a new test instance for each test method, so every test starts with an empty
     * list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Each callback adds one fixed word, so a list such as loaded, shown, showFailed records
     * exactly which callbacks fired and in what order.
     */
    private final AdEventListener2 recorder = new AdEventListener2() {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(String msg) {
            events.add("failed");
        }

        @Override
        public void onAdShown() {
            events.add("shown");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onAdShowFailed() {
            events.add("showFailed");
        }
    };

    /** A platform that answers at once: it fills when {@code fills}, and shows by reporting the show. */
    private class InstantLoader extends AdLoader {
        boolean fills = true;
        /**
         * Set only by requestBid, so a test can tell whether the loader bid or took the waterfall
         * path.
         */
        boolean bidAsked;

        InstantLoader(PositionConfigBean.PositionConfigItem item) {
            // Every InstantLoader reports to the shared recorder, so all its callbacks land in
            // events.
            super(RuntimeEnvironment.getApplication(), null, item, recorder, new AdState(), "10001");
        }

        @Override
        public void loadAd() {
            // A failure goes through AdLoader's onLoadFailed, which leaves the loader failed
            // (clearedLoaderLoadsAgain) while the recorder logs failed.
            if (fills) {
                listener.onAdLoaded();
            } else {
                onLoadFailed("no fill");
            }
        }

        @Override
        public void requestBid() {
            // A bid records that it was asked, sets a learned price of 12.5 and marks the loader
            // loaded, with no call to loadAd.
            bidAsked = true;
            setEcpm(12.5);
            markLoaded();
        }

        @Override
        public boolean supportsBidding() {
            return true;
        }

        @Override
        public void showAd(Activity activity) {
            listener.onAdShown();
        }
    }

    /**
     * Builds a config item for one ad id; a null ecpm means no configured price, which getEcpm
     * reads as 0.0.
     */
    private static PositionConfigBean.PositionConfigItem item(String adId, Double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform("CSJ");
        item.setThirdEcpm(ecpm);
        return item;
    }

    @Test
    public void errorLoaderFailsItsLoadAndIsNeverReady() {
        // An ErrorAdLoader's load fails at once: one failed callback, status STATUS_FAILED,
        // neither loading nor ready.
        ErrorAdLoader loader = new ErrorAdLoader(RuntimeEnvironment.getApplication(), null, item("e1", null), recorder, new AdState(), "10001");
        loader.load();
        assertEquals(List.of("failed"), events);
        assertTrue(loader.isFailed());
        assertFalse(loader.isLoading());
        assertFalse(loader.isReady());
        assertEquals(AdLoader.STATUS_FAILED, loader.getLoadStatus());
    }

    @Test
    public void loadedAdIsReadyUntilShownAndCannotBeShownTwice() {
        InstantLoader loader = new InstantLoader(item("a1", null));
        assertEquals(AdLoader.STATUS_IDLE, loader.getLoadStatus());
        loader.load();
        assertTrue(loader.isLoaded());
        assertTrue(loader.isReady());
        // show(null) is enough here because InstantLoader.showAd never touches the activity.
        loader.show(null);
        assertTrue(loader.isShown());
        assertFalse(loader.isReady());
        // The second show of an already shown ad is refused: no second shown, only showFailed.
        loader.show(null);
        assertEquals(List.of("loaded", "shown", "showFailed"), events);
    }

    @Test
    public void clearedLoaderLoadsAgain() {
        InstantLoader loader = new InstantLoader(item("a1", null));
        loader.fills = false;
        loader.load();
        assertTrue(loader.isFailed());
        // clearState lets the failed loader run load() again, and this time it fills and is ready.
        loader.clearState();
        loader.fills = true;
        loader.load();
        assertTrue(loader.isReady());
    }

    @Test
    public void learnedPriceWinsOverConfiguredOne() {
        // The configured 3.0 is the answer until a price is learned; setEcpm(8.0) makes hasPrice
        // true and 8.0 the answer, and an item with neither gives 0.0.
        InstantLoader loader = new InstantLoader(item("a1", 3.0));
        assertFalse(loader.hasPrice());
        assertEquals(3.0, loader.getEcpm(), 0);
        loader.setEcpm(8.0);
        assertTrue(loader.hasPrice());
        assertEquals(8.0, loader.getEcpm(), 0);
        assertEquals(0.0, new InstantLoader(item("a2", null)).getEcpm(), 0);
    }

    @Test
    public void bidSourceBidsAndWaterfallSourceLoads() {
        PositionConfigBean.PositionConfigItem bidItem = item("b1", null);
        PositionConfigBean.PositionConfigItem waterfallItem = item("w1", 2.0);
        PositionConfigBean position = new PositionConfigBean();
        // The bid item goes into the position's bid configs and the waterfall item into its ad
        // config; the loader's own item decides which list it is in.
        position.setBidConfigs(new ArrayList<>(List.of(bidItem)));
        position.setAdConfig(new ArrayList<>(List.of(waterfallItem)));

        InstantLoader bidder = new InstantLoader(bidItem);
        bidder.setPositionConfig(position);
        // In the bid list, load() asks for a bid instead of loading, giving ecpm 12.5 and a ready
        // loader.
        bidder.load();
        assertTrue(bidder.isBiddingMode());
        assertTrue(bidder.bidAsked);
        assertEquals(12.5, bidder.getEcpm(), 0);
        assertTrue(bidder.isReady());

        InstantLoader waterfall = new InstantLoader(waterfallItem);
        waterfall.setPositionConfig(position);
        // In the waterfall list, load() calls loadAd, so no bid is asked and the loader is ready
        // through onAdLoaded.
        waterfall.load();
        assertFalse(waterfall.isBiddingMode());
        assertFalse(waterfall.bidAsked);
        assertTrue(waterfall.isReady());
    }

    @Test
    public void cachedAdExpiresAfterItsMinutes() {
        InstantLoader loader = new InstantLoader(item("a1", null));
        // With an expiry of 5 minutes, caching after the load starts the clock that isExpired
        // reads.
        loader.setExpireTime(5);
        loader.load();
        loader.prepareForCache();
        assertTrue(loader.isCached());
        // ShadowSystemClock moves SystemClock time: after 4 minutes the ad is still fresh, and
        // after 5 it has expired and is no longer ready.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(4, TimeUnit.MINUTES);
        assertFalse(loader.isExpired());
        org.robolectric.shadows.ShadowSystemClock.advanceBy(1, TimeUnit.MINUTES);
        assertTrue(loader.isExpired());
        assertFalse(loader.isReady());
    }
}
