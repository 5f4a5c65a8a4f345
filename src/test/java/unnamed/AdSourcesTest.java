package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;
import com.talratra.guang.pack.activity.YGSdkWebActivity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The ad sources' jobs: registering each SDK, the debug platform block and the content feed. */
@RunWith(RobolectricTestRunner.class)
public class AdSourcesTest {

    /**
     * The start (the Application, then MainActivity) registers the five sources through the manifest's startup
     * provider (androidx.startup's InitializationProvider and the sources' initializers), and the ad SDK's launch makes
     * their platforms.
     */
    @Test
    public void startRegistersEachSource() throws Exception {
        ReportTestConfig.startApp();
        PlatformManager platforms = PlatformManager.requireInstance();
        assertTrue(platforms.getPlatform("AdSdkInitializer") instanceof AdSdkInitializer);
        assertTrue(platforms.getPlatform("GdtAdapter") instanceof GdtAdapter);
        assertTrue(platforms.getPlatform("AdSdkInit") instanceof AdSdkInit);
        assertTrue(platforms.getPlatform("KuaishouAdInitializer") instanceof KuaishouAdInitializer);
        assertTrue(platforms.getPlatform("WindAdProvider") instanceof WindAdProvider);
    }

    /**
     * Init, and each source's load from the start. Before the platforms have ids, a chain of GDT, CSJ and Kuaishou
     * shows GDT: Kuaishou's loader fails at once (its SDK has not started) and stays failed while the layer loads its sources
     * again. The next start, whose former run stored the ad-source ids of the global config (decrypted, under the hidden
     * key: the backend's text is decrypted with a hidden key here), gives each platform its ids and starts its SDK (CSJ's
     * platform starts on demand, which nothing in the code asks; its stand-in loads without); then a position whose chain
     * names one source loads and shows, for each of the five, Kuaishou with formats other than its reward video (type 1).
     */
    @Test
    public void sourceConfigsGiveThePlatformsTheirIdsAndEachSourceLoadsAndShows() throws Exception {
        AdCoreLoadTest backend = new AdCoreLoadTest();
        backend.setUp();
        try {
            backend.configs.put("pos-9", AdCoreLoadTest.config(AdCoreLoadTest.source("GdtAdapter", "7001", 6, 0),
                    AdCoreLoadTest.source("AdSdkInitializer", "7002", 2, 3.0), AdCoreLoadTest.source("KuaishouAdInitializer", "7003", 10, 2.0)));
            String[] platforms = {"AdSdkInitializer", "GdtAdapter", "AdSdkInit", "KuaishouAdInitializer", "KuaishouAdInitializer", "WindAdProvider"};
            int[] types = {5, 6, 2, 10, 2, 2};
            for (int i = 0; i < platforms.length; i++) {
                backend.configs.put("pos-" + (i + 2), AdCoreLoadTest.config(AdCoreLoadTest.source(platforms[i], "710" + i, types[i], i == 1 ? 0 : 3.0)));
            }
            System.setProperty("adstub.ecpm.7001", "700"); // GDT's reward videos bid in its SDK
            System.setProperty("adstub.ecpm.7101", "700");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<String> chain = new ArrayList<>();
            AdComponent first = AdCoreLoadTest.slot(AdCoreLoadTest.startAds(), "game-9", activity, chain);
            first.load();
            AdCoreLoadTest.waitFor(() -> !chain.isEmpty(), 10000);
            assertEquals("loaded", chain.get(0));
            assertEquals("7001", first.getAdReport().getPlacementId());

            MmkvFactory.openMmkv("").encode("", "[{\"platform\":\"\",\"appId\":\"1\",\"appKey\":\"key-1\"}]");
            ReportTestConfig.startApp();
            AppStarter.getInstance().onPrivacyAgreed(); // where consent was given in a former run, the start runs the app at once
            ShadowLooper.idleMainLooper();
            MmkvFactory.openMmkv("").remove(""); // the stores' hidden keys are one name here: the ids leave their place
            assertEquals(List.of("1", "key-1"), AppBootstrap.getConfigProvider().getAppIdList(""));
            for (int i = 1; i < platforms.length; i++) {
                assertTrue(platforms[i], PlatformManager.requireInstance().getPlatform(platforms[i]).isInitialized());
            }
            for (int i = 0; i < platforms.length; i++) {
                List<String> events = new ArrayList<>();
                AdComponent ad = AdCoreLoadTest.slot(ComponentManager.Companion.getInstance().getAdProvider(), "game-" + (i + 2), activity, events);
                ad.load();
                AdCoreLoadTest.waitFor(() -> !events.isEmpty(), 10000);
                assertEquals(platforms[i] + " " + types[i], List.of("loaded"), events);
                assertEquals("710" + i, ad.getAdReport().getPlacementId());
                ad.show(activity);
                AdCoreLoadTest.waitFor(() -> events.contains("visible"), 10000);
                assertEquals(platforms[i] + " " + types[i], List.of("loaded", "visible"), events.subList(0, 2));
            }
        } finally {
            backend.tearDown();
        }
    }

    @Test
    public void contentFeedWithoutContentServiceAnswersNullAndKeepsNoLoader() {
        AppBootstrap.setConfigProvider(AdSdkConfig.builder().build());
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
        MmkvFactory.init(); // as the start does (AppStarter)
        AdPlatformBlockChecker checker = new AdPlatformBlockChecker();
        assertFalse(checker.shouldBlock(item));
        // the debug store's name is hidden (empty) here; a platform is switched off under its upper-case code
        MmkvFactory.openMmkv("").putBoolean("GDTADAPTER", false);
        assertTrue(checker.shouldBlock(item));
        item.setAdPlatform("WindAdProvider");
        assertFalse(checker.shouldBlock(item));
    }

    /**
     * A web page's feed ad through the JS bridge (JYWebInterface, on the SDK's web page): loaded from its position's
     * chain into a layer over the page, shown, clicked, and gone with the page.
     */
    @Test
    public void webPagesFeedAdLoadsShowsAndClicksThroughTheBridge() throws Exception {
        byte[] config = NetProtobuf.Response.newBuilder().setCode(0).setData(AdConfigProto.AdConfigResp.newBuilder().setStgId("s1").setBidShowTargetEcpm(4)
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder().setAdPlatform("AdSdkInitializer").setAdId("csj-16")
                        .setAdType(16).setEcpm(3.0).setOutSort(1)).build().toByteString()).build().toByteArray();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(new Buffer().write(config));
            }
        });
        server.start();
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
        try {
            AdCoreLoadTest.startAds();
            ActivityController<YGSdkWebActivity> page = Robolectric.buildActivity(YGSdkWebActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), YGSdkWebActivity.class).putExtra(YGSdkWebActivity.EXTRA_URL, server.url("/page").toString())).setup();
            ViewGroup content = page.get().findViewById(android.R.id.content);
            WebView webView = (WebView) content.getChildAt(0);
            Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
            Method call = bridge.getClass().getDeclaredMethod("call", String.class, String.class);
            call.setAccessible(true);
            String ad = "{\"data\":{\"\":\"pos-1\"},\"callback\":\"onAd\"}"; // the ad id's key is hidden ("") here

            call.invoke(bridge, "loadAd", ad);
            long end = System.currentTimeMillis() + 10000;
            while (content.getChildCount() < 2 && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            ViewGroup layer = (ViewGroup) content.getChildAt(1);
            assertTrue(layer instanceof FeedAdContainerView);
            end = System.currentTimeMillis() + 10000;
            while (layer.getChildCount() == 0 && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            ViewGroup adView = (ViewGroup) layer.getChildAt(0);
            assertEquals(1, adView.getChildCount()); // the loaded ad drawn in its place
            assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("onAd")); // the page hears of it

            call.invoke(bridge, "showAd", ad);
            ShadowLooper.idleMainLooper();
            assertEquals(View.INVISIBLE, adView.getVisibility()); // until the page says where its slot is in view
            assertEquals("true", call.invoke(bridge, "clickAd", ad));
            assertEquals("false", call.invoke(bridge, "clickAd", "{\"data\":{\"\":\"pos-2\"}}"));

            page.pause().stop().destroy();
            assertEquals(0, layer.getChildCount());
        } finally {
            System.clearProperty(HttpStackImpl.HOST_PROPERTY);
            server.shutdown();
        }
    }
}
