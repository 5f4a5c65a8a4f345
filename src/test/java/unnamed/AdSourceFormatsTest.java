package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each format of each source, made by the source's factory as the loading core makes it, loads and shows. */
@RunWith(RobolectricTestRunner.class)
public class AdSourceFormatsTest {
    private Activity activity;

    @Before
    public void setUp() {
        AdCoreLoadTest.startAds();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the ad-source configs of the global config give the platforms their ids (PlatformManager.loadConfigs)
        MmkvFactory.openMmkv("").encode("", "[{\"platform\":\"\",\"appId\":\"1\",\"appKey\":\"key-1\"}]");
        AdSourceConfigCache.clear();
        PlatformManager.requireInstance().loadConfigs();
        MmkvFactory.openMmkv("").remove("");
    }

    /** Loads and shows each ad type of the platform through the core's loader creation (AdChainBuilder.createLoader). */
    private void loadsAndShows(String platformName, Class<?> factory, int... types) {
        PlatformManager platforms = PlatformManager.requireInstance();
        platforms.startPlatform(platformName);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(factory, PlatformManager.findEntry(platformName).ownerClass);
        for (int type : types) {
            List<String> events = new ArrayList<>();
            AdLoader loader = loadAndShow(platformName, type, events, true);
            // the shown ad is the SDK's: it tells the app it was shown (a self-drawn ad too), then its click; each event once
            assertEquals(type + " " + loader.getClass().getSimpleName(), List.of("loaded", "shown", "clicked"), events.subList(0, 3));
            assertEquals(type + " " + loader.getClass().getSimpleName(), new ArrayList<>(new LinkedHashSet<>(events)), events);
        }
    }

    /** Loads one ad type of the platform, by the chain's first step or (chainFirstStep false) by the platform's factory. */
    private AdLoader loadAndShow(String platformName, int type, List<String> events, boolean chainFirstStep) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(String.valueOf(7000 + type));
        item.setAdType(type);
        item.setAdStyle(1);
        AdState state = new AdState();
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(-1, -1));
        state.setContainer(container);
        AdEventListener2 listener = new AdEventListener2() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailed(String msg) { events.add("failed"); }
            public void onAdShown() { events.add("shown"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdRewarded() { events.add("rewarded"); }
        };
        LoadableComponent platform = PlatformManager.requireInstance().getPlatform(platformName);
        AdLoader loader = chainFirstStep ? AdChainBuilder.createLoader(activity, platform, item, listener, state, "pos-1")
                : PlatformLoaderResolver.loadAd(activity, platform, item, listener, state, "pos-1");
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(type + " " + loader.getClass().getSimpleName(), List.of("loaded"), events);
        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return loader;
    }

    @Test
    public void csjFormats() {
        loadsAndShows("AdSdkInitializer", CsjAdLoaderFactory.class, 2, 4, 5, 6, 7, 8, 12, 15, 16, 17, 20, 21, 22, 23, 25, 26, 27);
    }

    @Test
    public void gdtFormats() {
        loadsAndShows("GdtAdapter", DefaultAdLoaderProvider.class, 3, 6, 7, 8, 9, 10, 11, 12, 13, 22, 23);
    }

    /** Baidu's banner (type 7) is left out: its loader no longer loads and fails at once, as the code says. */
    @Test
    public void baiduFormats() {
        loadsAndShows("AdSdkInit", AdLoadCoordinator.class, 2, 3, 4, 5, 6, 8, 9, 10);
    }

    @Test
    public void kuaishouFormats() {
        loadsAndShows("KuaishouAdInitializer", KuaishouAdLoaderFactory.class, 1, 2, 3, 4, 5, 7, 9, 10, 11);
        assertEquals(AdSourceType.SPLASH, loadAndShow("KuaishouAdInitializer", 7, new ArrayList<>(), true).getAdSourceType());
        assertEquals(AdSourceType.INTERACTION, loadAndShow("KuaishouAdInitializer", 9, new ArrayList<>(), true).getAdSourceType());
    }

    /**
     * Kuaishou's reward video (type 1) rewards the app. The chain's first step (RendererNativeAdLoaderFactory) takes every source's type 1
     * as the renderer's native ad under the hidden labels, so the platform's own factory (the chain's next step) makes it.
     */
    @Test
    public void kuaishouRewardVideoRewards() {
        PlatformManager.requireInstance().startPlatform("KuaishouAdInitializer");
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new ArrayList<>();
        AdLoader loader = loadAndShow("KuaishouAdInitializer", 1, events, false);
        assertEquals(AdSourceType.REWARD_VIDEO, loader.getAdSourceType());
        assertEquals(List.of("loaded", "shown", "clicked", "rewarded", "closed"), events);
    }

    @Test
    public void sigmobFormats() {
        loadsAndShows("WindAdProvider", TimedAdLoaderFactory.class, 1, 2, 3, 4, 5);
    }

    /** GDT's interstitial (type 9) with no ad for an empty ad id tells the app its load failed. */
    @Test
    public void gdtInterstitialWithNoAdFails() {
        failsWithNoAd("GdtAdapter", 9);
    }

    /** Sigmob's feed ad (type 4), whose SDK answers an empty ad id with an error, tells the app its load failed. */
    @Test
    public void sigmobFeedWithAnErrorFails() {
        failsWithNoAd("WindAdProvider", 4);
    }

    /** Sigmob's interstitial (type 5) shows once: a second show tells the app the show failed. */
    @Test
    public void sigmobInterstitialShownTwiceFailsToShow() {
        PlatformManager.requireInstance().startPlatform("WindAdProvider");
        shadowOf(Looper.getMainLooper()).idle();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("7005");
        item.setAdType(5);
        List<String> events = new ArrayList<>();
        AdEventListener2 listener = new AdEventListener2() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailed(String msg) { events.add("failed"); }
            public void onAdShown() { events.add("shown"); }
            public void onAdClicked() { }
            public void onAdClosed() { }
            public void onAdShowFailed() { events.add("showFailed"); }
        };
        AdLoader loader = AdChainBuilder.createLoader(activity, PlatformManager.requireInstance().getPlatform("WindAdProvider"),
                item, listener, new AdState(), "pos-1");
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "shown", "showFailed"), events);
    }

    private void failsWithNoAd(String platformName, int type) {
        PlatformManager.requireInstance().startPlatform(platformName);
        shadowOf(Looper.getMainLooper()).idle();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("");
        item.setAdType(type);
        List<String> events = new ArrayList<>();
        AdEventListener2 listener = new AdEventListener2() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailed(String msg) { events.add("failed"); }
            public void onAdShown() { }
            public void onAdClicked() { }
            public void onAdClosed() { }
        };
        AdLoader loader = AdChainBuilder.createLoader(activity, PlatformManager.requireInstance().getPlatform(platformName),
                item, listener, new AdState(), "pos-1");
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed"), events);
    }
}
