package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad sources' jobs: registering each SDK, the debug platform block and the content feed. */
@RunWith(RobolectricTestRunner.class)
public class AdSourcesTest {

    /** Job 1: the sources' initializers (androidx.startup, from the manifest) give the ad SDK's start its five platforms. */
    @Test
    public void startRegistersEachSource() {
        AdCoreLoadTest.startAds();
        PlatformManager platforms = PlatformManager.requireInstance();
        assertTrue(platforms.getPlatform("AdSdkInitializer") instanceof AdSdkInitializer);
        assertTrue(platforms.getPlatform("GdtAdapter") instanceof GdtAdapter);
        assertTrue(platforms.getPlatform("AdSdkInit") instanceof AdSdkInit);
        assertTrue(platforms.getPlatform("KuaishouAdInitializer") instanceof KuaishouAdInitializer);
        assertTrue(platforms.getPlatform("WindAdProvider") instanceof WindAdProvider);
    }

    /**
     * Job 1, init: the ad-source configs of the global config give each platform its ids (PlatformManager.loadConfigs), with
     * which its SDK starts. The backend's text is decrypted with a hidden key here, so the store holds what it gives.
     */
    @Test
    public void sourceConfigsGiveThePlatformsTheirIdsAndTheSdkStarts() {
        AdCoreLoadTest.startAds();
        PlatformManager platforms = PlatformManager.requireInstance();
        assertFalse(platforms.getPlatform("AdSdkInitializer").isInitialized());

        // the platform names are hidden (empty) here too, so every platform reads this one entry
        MmkvFactory.openMmkv("").encode("", "[{\"platform\":\"\",\"appId\":\"app-1\",\"appKey\":\"key-1\"}]");
        AdSourceConfigCache.clear();
        platforms.loadConfigs();
        MmkvFactory.openMmkv("").remove(""); // the stores' hidden keys are one name here: the entry leaves its place
        assertEquals(List.of("app-1", "key-1"), AppBootstrap.getConfigProvider().getAppIdList(""));
        platforms.startPlatform("AdSdkInitializer");
        platforms.startPlatform("WindAdProvider");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(platforms.getPlatform("AdSdkInitializer").isInitialized());
        assertTrue(platforms.getPlatform("WindAdProvider").isInitialized());
    }

    @Test
    public void contentFeedWithoutContentServiceAnswersNullAndKeepsNoLoader() {
        AppBootstrap.setConfigProvider(AdConfig2.builder().build());
        InfoRequest request = new InfoRequest();
        request.channelId = "1022";
        AtomicReference<Object> answer = new AtomicReference<>();
        InfoLoaderRegistry.getInstance().load(RuntimeEnvironment.getApplication(), request, list -> {
            answer.set(list == null ? "none" : list);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("none", answer.get());
        assertNull(InfoLoaderRegistry.getInstance().getLoader("1022"));
    }

    @Test
    public void debugBlockSkipsOnlyThePlatformSwitchedOff() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("GdtAdapter");
        MmkvFactory.init(); // as the start does (AppBootstrap2)
        AdPlatformBlockChecker checker = new AdPlatformBlockChecker();
        assertFalse(checker.shouldBlock(item));
        // the debug store's name is hidden (empty) here; a platform is switched off under its upper-case code
        MmkvFactory.openMmkv("").putBoolean("GDTADAPTER", false);
        assertTrue(checker.shouldBlock(item));
        item.setAdPlatform("WindAdProvider");
        assertFalse(checker.shouldBlock(item));
    }
}
