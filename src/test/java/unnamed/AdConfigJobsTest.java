package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.google.protobuf.MessageLite;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.AdPresetStrategyProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** The ad configuration and strategy jobs (issue 9), with the backend's answers as their input. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigJobsTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
        ReportTestConfig.install();
        MmkvFactory.init(); // as the start does (AppBootstrap2.initAll)
        // the start's configuration (AdManager.buildConfig): its channel and the manifest's group-packages value
        AppBootstrap.setConfigProvider(AdConfig2.builder().setChannel("store7").setMetaValue("").setChannelAllowed(true).build());
    }

    @After
    public void tearDown() throws Exception {
        Flags.isDebugMode = false;
        System.clearProperty(HttpStackImpl.HOST_PROPERTY);
        server.shutdown();
    }

    /** The backend's protobuf envelope (code 0) around a message. */
    private static MockResponse proto(MessageLite message) {
        NetProtobuf.Response envelope = NetProtobuf.Response.newBuilder().setCode(0).setData(message.toByteString()).build();
        return new MockResponse().setBody(new Buffer().write(envelope.toByteArray()));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Job 4: the channel's preset strategies (a debug build reads them beside the cache) give a position its config. */
    @Test
    public void presetStrategiesGiveThePositionItsConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Flags.isDebugMode = true;
        AdPresetStrategyProto.PresetStrategyData data = AdPresetStrategyProto.PresetStrategyData.newBuilder()
                .addData(AdPresetStrategyProto.PersetStrategy.newBuilder()
                        .setAdConfig(AdConfigProto.AdConfigResp.newBuilder().setStgId("preset-1").setFillAdTargetNum(0)
                                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder().setAdId("csj-1").setAdType(3).setEcpm(12.5)))
                        .addAdPositionIdList("pos-9").setAdPositionType(5).setAdPositionTypeName("splash"))
                .build();
        try (FileOutputStream out = new FileOutputStream(app.getExternalCacheDir() + "store7")) {
            data.writeTo(out);
        }

        AdStyleProvider positions = AdPositionManager.getInstance();
        positions.attachContext(app);
        waitFor(() -> positions.createIndexedView("pos-9", 0).getConfig() != null);

        PresetConfigHolder holder = positions.createIndexedView("pos-9", 0);
        assertTrue(holder.presetCacheEnabled);
        PositionConfigBean config = holder.getConfig();
        assertEquals("preset-1", config.getStgId());
        assertEquals(5, config.getAdPositionType());
        assertEquals("splash", config.getAdPositionTypeName());
        assertEquals(1, config.getFillAdTargetNum());
        assertEquals("csj-1", config.getAdConfig().get(0).getAdId());
        assertEquals(12.5, config.getAdConfig().get(0).getThirdEcpm(), 0);
        assertNull(positions.createIndexedView("pos-unknown", 0).getConfig());
    }

    /** Job 1: the global config (loadConfig, as the SDK's init calls it) sets prices, sampling, per-type timeouts and cache limit. */
    @Test
    public void globalConfigSetsPricesSamplingAndTypeTimeouts() throws Exception {
        server.enqueue(proto(GlobalConfigBeanPb.Resp.newBuilder().setWiPrice(2.5).setFaPrice(0.8).setUploadRate(0)
                .setProjectId("p7").setBidCacheLimit(4)
                .addPositionAdTypeConfigs(GlobalConfigBeanPb.PositionAdTypeConfig.newBuilder().setAdType("3").setExpireTime(600).setOverTime(9))
                .build()));
        Flags.isDebugMode = true; // a debug build asks the backend whatever the cache holds
        AdConfigManager2 manager = AdConfigManager2.getInstance();
        manager.loadConfig();
        waitFor(() -> manager.getFloorPrice().doubleValue() == 2.5);

        assertEquals(new BigDecimal("2.5"), manager.getFloorPrice());
        assertEquals(new BigDecimal("0.8"), manager.getDiscountRate());
        assertEquals(4, manager.getRetryCount());
        assertEquals(9, manager.getSlotConfig(3).overTime);
        assertEquals(600, manager.getSlotConfig(3).expireTime);
        assertEquals(false, manager.isSampledIn("src-1"));
    }

    /** Job 2: once the user has agreed, the product-id list (JSON) maps a product to its ad position. */
    @Test
    public void productListMapsAProductToItsPosition() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":{\"\":[{\"productID\":\"p7\",\"positionId\":\"pos-7\"}]}}"));
        AdConfigManager2 manager = AdConfigManager2.getInstance();
        PrivacyPolicyManager.getInstance().updateAgreement(false, false); // consent, as before the SDK's init runs this
        manager.initConfig();
        manager.runPendingInit();
        waitFor(() -> manager.containsProdId("p7"));

        assertEquals("pos-7", manager.getPositionId("p7"));
        assertEquals("p8", manager.getPositionId("p8")); // an unmapped product is its own position
    }

    private static final class Answer implements AdListener3 {
        final AtomicReference<Object> result = new AtomicReference<>();

        public void onSuccess(PositionConfigBean config) {
            result.set(config);
        }

        public void onError(int code, String message) {
            result.set(code);
        }
    }

    private Object loadPosition(String position) throws InterruptedException {
        Answer answer = new Answer();
        AdConfigManager.getInstance(RuntimeEnvironment.getApplication())
                .loadConfig(ConnectionState.builder().setHost(position).setTitle(position).setTag("s1").setCallback(answer).build());
        waitFor(() -> answer.result.get() != null);
        return answer.result.get();
    }

    /** Job 3: the loading core asks a position's waterfall; the backend's protobuf answer becomes its config. */
    @Test
    public void positionConfigComesFromTheBackend() throws Exception {
        server.enqueue(proto(AdConfigProto.AdConfigResp.newBuilder().setStgId("stg-31")
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder().setAdId("gdt-1").setAdType(2).setEcpm(30))
                .build()));
        PositionConfigBean config = (PositionConfigBean) loadPosition("pos-31");

        assertEquals("stg-31", config.getStgId());
        assertEquals("gdt-1", config.getAdConfig().get(0).getAdId());
        assertTrue(AdConfigCache.containsPositionId("pos-31"));
    }

    /** Job 3's rules: a failed request falls back to the cached config, else maps the error to a code. */
    @Test
    public void positionConfigFallsBackToTheCacheElseReportsTheErrorCode() throws Exception {
        server.enqueue(proto(AdConfigProto.AdConfigResp.newBuilder().setStgId("stg-32")
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder().setAdId("ks-1").setAdType(4))
                .build()));
        loadPosition("pos-32");
        server.enqueue(new MockResponse().setBody(new Buffer().write(
                NetProtobuf.Response.newBuilder().setCode(40010).setMsg("busy").build().toByteArray())));
        PositionConfigBean cached = (PositionConfigBean) loadPosition("pos-32");
        assertEquals("stg-32", cached.getStgId());
        assertTrue(cached.isConfigFromCache());

        server.enqueue(new MockResponse().setBody(new Buffer().write(
                NetProtobuf.Response.newBuilder().setCode(40010).setMsg("busy").build().toByteArray())));
        assertEquals(40010, loadPosition("pos-33"));
        server.enqueue(new MockResponse().setBody("not protobuf"));
        assertEquals(-500, loadPosition("pos-34"));
    }

    /** Job 5: the strategy refresh (AdConfigManager2.requestConfig) fetches the auto-strategy tables (protobuf) into a catalog. */
    @Test
    public void strategyTablesAreFetchedIntoACatalog() throws Exception {
        server.enqueue(proto(AdAutoStrategyProto.AdAutoStrategyResponse.newBuilder()
                .addAutoV2Strategies(AdAutoStrategyProto.AdAutoStrategy.newBuilder().setAutoStrategyId("auto-5").setAdPositionType(3)
                        .addAdAutoStrategyTables(AdAutoStrategyProto.AdAutoStrategyTable.newBuilder().setAbscissa(2)
                                .addAutoStrategyDetails(AdAutoStrategyProto.AdAutoStrategyDetail.newBuilder().setOrdinate(1).setProbability(0.5))))
                .build()));
        AtomicReference<Catalog> catalog = new AtomicReference<>();
        AdStrategyManager.getInstance().requestStrategy(catalog::set, error -> { });
        waitFor(() -> catalog.get() != null);

        Catalog.Category strategy = catalog.get().getArchivedCategories().get(0);
        assertEquals("auto-5", strategy.getName());
        assertEquals(3, strategy.getPriority());
        assertEquals(2, strategy.getSections().get(0).getRank());
        assertEquals(0.5, strategy.getSections().get(0).getMetricsList().get(0).getScale(), 0);
        assertTrue(AdStrategyManager.getInstance().isLoaded());
    }

    /** Job 6: the high-eCPM pools and the preload positions (JSON), their pool ids standing for the position ids. */
    @Test
    public void highEcpmPoolsAndPreloadPositionsComeFromTheBackend() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":{\"poolConfigs\":[{\"adPoolId\":\"pool-1\",\"adPoolName\":\"top\",\"minCacheCount\":2}]}}"));
        server.enqueue(new MockResponse().setBody("{\"\":{\"adLoadQueueSize\":3,\"positionList\":[{\"adPosId\":\"pos-6\"}]}}"));
        AtomicReference<Object> high = new AtomicReference<>();
        AtomicReference<Object> preload = new AtomicReference<>();
        AdConfigManager configs = AdConfigManager.getInstance(RuntimeEnvironment.getApplication());
        configs.fetchHighEcpmConfig(new ResultCallback2<HighEcpmPositionConfigBean>() {
            public void onSuccess(HighEcpmPositionConfigBean bean) { high.set(bean); }
            public void onError(String message) { high.set(message); }
        });
        waitFor(() -> high.get() != null);
        configs.fetchPreLoadConfig(new ResultCallback2<PreLoadBean>() {
            public void onSuccess(PreLoadBean bean) { preload.set(bean); }
            public void onError(String message) { preload.set(message); }
        });
        waitFor(() -> preload.get() != null);

        HighEcpmPositionConfigBean.SuccessPositionConfigItem pool = ((HighEcpmPositionConfigBean) high.get()).poolConfigs.get(0);
        assertEquals(2, pool.minCacheCount);
        assertEquals("pool-1", pool.getCpAdPosId());
        assertEquals("top", pool.getAdPosName());
        assertEquals(3, ((PreLoadBean) preload.get()).adLoadQueueSize);
        assertEquals("pos-6", ((PreLoadBean) preload.get()).positionList.get(0).adPosId);
    }

    /** The start: the SDK's init after consent asks for the product map and the global config (the strategy tables too, out of their
     * window), and tracks the pages from then on. */
    @Test
    public void sdkInitRequestsTheAdConfiguration() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        ComponentRegistrar.registerAll(); // as the start does (EarlyInitializer), with the test's app configuration again
        ReportTestConfig.install();
        ComponentManager.Companion.getInstance().getSdkService().init(RuntimeEnvironment.getApplication(), false);
        waitFor(() -> server.getRequestCount() >= 2);

        assertTrue(server.getRequestCount() >= 2);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get(); // the SDK's page tracker follows the pages
        assertSame(page, ActivityTracker.getCurrentActivity());
    }

    /** Job 1's window: the applied global config is fetched again only once it is older than twelve hours. */
    @Test
    public void globalConfigIsFetchedAgainOnlyAfterItsWindow() throws Exception {
        AtomicInteger price = new AtomicInteger(101);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return proto(GlobalConfigBeanPb.Resp.newBuilder().setWiPrice(price.get()).build());
            }
        });
        Flags.isDebugMode = true; // a debug build asks the backend whatever the cache holds
        AdConfigManager2 manager = AdConfigManager2.getInstance();
        manager.loadConfig();
        waitFor(() -> manager.getFloorPrice().intValue() == 101);
        Flags.isDebugMode = false;

        price.set(102);
        ShadowSystemClock.advanceBy(Duration.ofHours(11));
        manager.isSampledIn("src-1");
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(101, manager.getFloorPrice().intValue());
        ShadowSystemClock.advanceBy(Duration.ofHours(2));
        manager.isSampledIn("src-1");
        waitFor(() -> manager.getFloorPrice().intValue() == 102);
        assertEquals(102, manager.getFloorPrice().intValue());
    }
}
