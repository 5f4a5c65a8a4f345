package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import androidx.startup.InitializationProvider;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.IAdProvider;
import com.syvetor.basis.componentprovider.ISdkService;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The ad loading core (issue 10): a slot of the ad provider loads its position's chain and shows the best-priced ad. */
@RunWith(RobolectricTestRunner.class)
public class AdCoreLoadTest {
    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        System.clearProperty(HttpStackImpl.HOST_PROPERTY);
        server.shutdown();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static AdConfigProto.AdConfigResp.AdRuleConfig.Builder source(String platform, String adId, int adType, double ecpm) {
        return AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder().setAdPlatform(platform).setAdId(adId).setAdType(adType)
                .setEcpm(ecpm).setOutSort(1);
    }

    /** The backend answers each position's config request with this config (in the protobuf envelope). */
    private void serve(AdConfigProto.AdConfigResp.Builder config) throws Exception {
        byte[] body = NetProtobuf.Response.newBuilder().setCode(0).setData(config.build().toByteString()).build().toByteArray();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(new Buffer().write(body));
            }
        });
        server.start();
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
    }

    /** The program's start as far as the ads go: the sources' initializers, the services, the ad SDK's start (AppBootstrap2). */
    static IAdProvider startAds() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.syvetor.jieya.androidx-startup");
        MmkvFactory.init();
        ComponentRegistrar.registerAll();
        AdConfigCache.saveStatsMap(Collections.singletonMap("pos-1", "pos-1")); // the product-id map a former run fetched
        AdRequest request = new AdRequest();
        request.enabled = true;
        ISdkService sdk = ComponentManager.Companion.getInstance().getSdkService();
        sdk.configure(app, request);
        sdk.init(app, false);
        sdk.launch(app, request);
        // the stores' hidden keys are one name here: the map, read at the start, leaves its place to the other records
        MmkvFactory.openMmkv("").remove("");
        IAdProvider provider = ComponentManager.Companion.getInstance().getAdProvider();
        provider.onAppForeground(); // the app comes to the front (AppLifecycleMonitor)
        return provider;
    }

    /** Jobs 1, 2 and 8: the waterfall layer (server-sorted) loads both sources; the GDT bid (7 yuan) beats CSJ's 3 and is shown. */
    @Test
    public void slotShowsTheBestPricedSourceOfTheChain() throws Exception {
        serve(AdConfigProto.AdConfigResp.newBuilder().setStgId("s1").setBidShowTargetEcpm(4)
                .addConfigs(source("GdtAdapter", "gdt-1", 6, 0))
                .addConfigs(source("AdSdkInitializer", "csj-1", 2, 3.0)));
        System.setProperty("adstub.ecpm.gdt-1", "700");
        IAdProvider provider = startAds();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdComponent ad = slot(provider, activity, events);
        ad.load();
        waitFor(() -> !events.isEmpty());
        assertEquals(List.of("loaded"), events);
        assertTrue(ad.getAdReady());
        assertEquals("gdt-1", ad.getAdReport().getPlacementId());
        assertEquals(7.0, ad.getAdReport().getPrice(), 0);

        BigDecimal dayEcpm = EcpmCalculator.getInstance().getLastEcpm();
        ad.show(activity);
        waitFor(() -> events.contains("closed"));
        assertEquals(List.of("loaded", "visible", "closed"), events);
        // job 8: the shown price reaches the eCPM sources (AdLoaderDispatcher.loadAds); the day's revenue per mille is 0.7 more
        waitFor(() -> EcpmCalculator.getInstance().getLastEcpm().compareTo(dayEcpm) != 0);
        assertEquals(0, dayEcpm.add(new BigDecimal("0.7")).compareTo(EcpmCalculator.getInstance().getLastEcpm()));
    }

    static AdComponent slot(IAdProvider provider, Activity activity, List<String> events) {
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setActivity(activity);
        builder.setAdId("pos-1");
        builder.setContainer(new FrameLayout(activity));
        return provider.createAd(builder, new AdCallback() {
            @Override public void onLoaded() { events.add("loaded"); }
            @Override public void onFailed(String e) { events.add("failed"); }
            @Override public void onVisible() { events.add("visible"); }
            @Override public void onClosed() { events.add("closed"); }
            @Override public void onError(LabeledValue e) { events.add("error"); }
        });
    }

    /** Job 6: two slots of one position load at once; the second request is merged into the first (AdPreloadManager.load). */
    @Test
    public void secondLoadOfAPositionIsMergedIntoTheFirst() throws Exception {
        serve(AdConfigProto.AdConfigResp.newBuilder().setStgId("s1").setBidShowTargetEcpm(4)
                .addConfigs(source("AdSdkInitializer", "csj-1", 2, 3.0)));
        IAdProvider provider = startAds();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        AdComponent one = slot(provider, activity, first);
        AdComponent two = slot(provider, activity, second);
        one.load();
        two.load();
        waitFor(() -> !first.isEmpty());
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("loaded"), first);
        assertEquals(List.of(), second);
        assertTrue(one.getAdReady());
    }
}
