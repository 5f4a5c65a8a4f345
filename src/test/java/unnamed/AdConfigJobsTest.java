package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.google.protobuf.MessageLite;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.AdPresetStrategyProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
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

/**
 * The ad configuration and strategy jobs from the program's start (AdCoreLoadTest.startAds: the Application, then
 * MainActivity, whose consent runs the ad SDK's init and launch), with the backend's answers as their input.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigJobsTest {

    private MockWebServer server;
    /** The backend's strategy tables, one answer for all: a start asks once in their window, which outlasts a test here. */
    private static final AdAutoStrategyProto.AdAutoStrategyResponse STRATEGIES = AdAutoStrategyProto.AdAutoStrategyResponse.newBuilder()
            .addAutoV2Strategies(AdAutoStrategyProto.AdAutoStrategy.newBuilder().setAutoStrategyId("auto-5").setAdPositionType(3)
                    .addAdAutoStrategyTables(AdAutoStrategyProto.AdAutoStrategyTable.newBuilder().setAbscissa(2)
                            .addAutoStrategyDetails(AdAutoStrategyProto.AdAutoStrategyDetail.newBuilder().setOrdinate(1).setProbability(0.5))))
            .build();
    /** The backend's other answers: the global config, each position's config (an envelope), every JSON ask. */
    private volatile GlobalConfigBeanPb.Resp global = GlobalConfigBeanPb.Resp.getDefaultInstance();
    private final Map<String, byte[]> positions = new ConcurrentHashMap<>();
    private volatile String json = "{\"\":{}}";

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                byte[] body = request.getBody().readByteArray();
                if (new String(body, StandardCharsets.ISO_8859_1).matches("[A-Za-z0-9+/=]+|\\{.*")) {
                    return new MockResponse().setBody(json);
                }
                if (body.length == 0) {
                    // the strategy tables' ask carries no field, nor does the global config's before the first operation: one
                    // answer holds both messages, each skipping the other's fields (their numbers and kinds differ)
                    return answer(NetProtobuf.Response.newBuilder().setData(global.toByteString().concat(STRATEGIES.toByteString())).build().toByteArray());
                }
                try {
                    String position = AdConfigProto.AdConfigRequest.parseFrom(body).getPosition();
                    if (!position.isEmpty()) {
                        return answer(positions.getOrDefault(position, envelope(0, AdConfigProto.AdConfigResp.getDefaultInstance())));
                    }
                } catch (Exception ignored) {
                }
                return answer(envelope(0, global));
            }
        });
        server.start();
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
        MmkvFactory.openMmkv("").clearAll(); // a fresh install: the ad stores (hidden names: one store) hold no other test's records
    }

    @After
    public void tearDown() throws Exception {
        Flags.isDebugMode = false;
        System.clearProperty(HttpStackImpl.HOST_PROPERTY);
        server.shutdown();
    }

    /** The backend's protobuf envelope around a message, with its code. */
    private static byte[] envelope(int code, MessageLite message) {
        return NetProtobuf.Response.newBuilder().setCode(code).setMsg("busy").setData(message.toByteString()).build().toByteArray();
    }

    private static MockResponse answer(byte[] body) {
        return new MockResponse().setBody(new Buffer().write(body));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        AdCoreLoadTest.waitFor(done, 30000);
    }

    /** The SDK's init fetches the global config, which sets prices, sampling, per-type timeouts and the cache limit. */
    @Test
    public void startAppliesTheGlobalConfig() throws Exception {
        global = GlobalConfigBeanPb.Resp.newBuilder().setWiPrice(2.5).setFaPrice(0.8).setUploadRate(0).setProjectId("p7")
                .setBidCacheLimit(4)
                .addPositionAdTypeConfigs(GlobalConfigBeanPb.PositionAdTypeConfig.newBuilder().setAdType("3").setExpireTime(600).setOverTime(9))
                .build();
        AdCoreLoadTest.startAds();
        AdStrategyConfigManager manager = AdStrategyConfigManager.getInstance();
        waitFor(() -> manager.getFloorPrice().doubleValue() == 2.5);

        assertEquals(new BigDecimal("2.5"), manager.getFloorPrice());
        assertEquals(new BigDecimal("0.8"), manager.getDiscountRate());
        assertEquals(4, manager.getRetryCount());
        assertEquals(9, manager.getSlotConfig(3).overTime);
        assertEquals(600, manager.getSlotConfig(3).expireTime);
        assertEquals(false, manager.isSampledIn("src-1"));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get(); // the SDK's page tracker follows the pages
        assertSame(page, ActivityTracker.getCurrentActivity());
    }

    /** The global config's window: the applied config is fetched again only once it is older than twelve hours. */
    @Test
    public void globalConfigIsFetchedAgainOnlyAfterItsWindow() throws Exception {
        global = GlobalConfigBeanPb.Resp.newBuilder().setWiPrice(101).build();
        AdCoreLoadTest.startAds();
        AdStrategyConfigManager manager = AdStrategyConfigManager.getInstance();
        waitFor(() -> manager.getFloorPrice().intValue() == 101);

        global = GlobalConfigBeanPb.Resp.newBuilder().setWiPrice(102).build();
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

    /** After consent the start fetches the product-id list (JSON), which maps a product to its ad position. */
    @Test
    public void startMapsAProductToItsPosition() throws Exception {
        json = "{\"\":{\"\":[{\"productID\":\"p7\",\"positionId\":\"pos-7\"}]}}";
        AdCoreLoadTest.startAds();
        AdStrategyConfigManager manager = AdStrategyConfigManager.getInstance();
        waitFor(() -> manager.containsProdId("p7")); // asked three seconds after the init

        assertEquals("pos-7", manager.getPositionId("p7"));
        assertEquals("p8", manager.getPositionId("p8")); // an unmapped product is its own position
    }

    private static final class Answer implements PositionConfigCallback {
        final AtomicReference<Object> result = new AtomicReference<>();

        public void onSuccess(PositionConfigBean config) {
            result.set(config);
        }

        public void onError(int code, String message) {
            result.set(code);
        }
    }

    /** A position's config as the loading core asks it (AdConfigManager.loadConfig): the config, or the error code. */
    private Object loadPosition(String position) throws InterruptedException {
        Answer answer = new Answer();
        AdConfigManager.getInstance(RuntimeEnvironment.getApplication())
                .loadConfig(ConnectionState.builder().setHost(position).setTitle(position).setTag("s1").setCallback(answer).build());
        waitFor(() -> answer.result.get() != null);
        return answer.result.get();
    }

    /**
     * The position config's rules (its load: AdCoreLoadTest's slots, whose positions' configs come from the backend): a failed
     * request falls back to the cached config, else maps the error to a code.
     */
    @Test
    public void positionConfigFallsBackToTheCacheElseReportsTheErrorCode() throws Exception {
        AdCoreLoadTest.startAds();
        positions.put("pos-32", envelope(0, AdConfigProto.AdConfigResp.newBuilder().setStgId("stg-32")
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder().setAdId("ks-1").setAdType(4)).build()));
        assertEquals("stg-32", ((PositionConfigBean) loadPosition("pos-32")).getStgId());
        assertTrue(AdConfigCache.containsPositionId("pos-32"));
        byte[] busy = envelope(40010, AdConfigProto.AdConfigResp.getDefaultInstance());
        positions.put("pos-32", busy);
        PositionConfigBean cached = (PositionConfigBean) loadPosition("pos-32");
        assertEquals("stg-32", cached.getStgId());
        assertTrue(cached.isConfigFromCache());

        positions.put("pos-33", busy);
        assertEquals(40010, loadPosition("pos-33"));
        positions.put("pos-34", "not protobuf".getBytes(StandardCharsets.UTF_8));
        assertEquals(-500, loadPosition("pos-34"));
    }

    /** The channel's preset strategies (a debug build reads them beside the cache), loaded at the init, give a position its config. */
    @Test
    public void presetStrategiesGiveThePositionItsConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Flags.isDebugMode = true;
        MediaStoreKv.getInstance().put("", "1"); // the debug panel's number, which a debug start reads (hidden names: one key)
        AdPresetStrategyProto.PresetStrategyData data = AdPresetStrategyProto.PresetStrategyData.newBuilder()
                .addData(AdPresetStrategyProto.PersetStrategy.newBuilder()
                        .setAdConfig(AdConfigProto.AdConfigResp.newBuilder().setStgId("preset-1").setFillAdTargetNum(0)
                                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder().setAdId("csj-1").setAdType(3).setEcpm(12.5)))
                        .addAdPositionIdList("pos-9").setAdPositionType(5).setAdPositionTypeName("splash"))
                .build();
        try (FileOutputStream out = new FileOutputStream(app.getExternalCacheDir() + AppBootstrap.getChannel())) {
            data.writeTo(out);
        }
        AdCoreLoadTest.startAds();
        AdStyleProvider positions = AdPositionManager.getInstance();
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

    /** The start's strategy refresh (AdStrategyConfigManager.refreshOnSchedule) fetches the auto-strategy tables (protobuf) into a catalog. */
    @Test
    public void startFetchesTheStrategyTablesIntoACatalog() throws Exception {
        AdCoreLoadTest.startAds();
        waitFor(() -> AdConfigCache.loadConfigCache() != null && !AdConfigCache.loadConfigCache().getArchivedCategories().isEmpty());

        Catalog.Category strategy = AdConfigCache.loadConfigCache().getArchivedCategories().get(0);
        assertEquals("auto-5", strategy.getName());
        assertEquals(3, strategy.getPriority());
        assertEquals(2, strategy.getSections().get(0).getRank());
        assertEquals(0.5, strategy.getSections().get(0).getMetricsList().get(0).getScale(), 0);
        assertTrue(AdStrategyManager.getInstance().isLoaded());
    }

    /**
     * The high-eCPM pools (JSON), their pool ids standing for the position ids. The start asks them (after the map: preload
     * config, whose positions AdCoreLoadTest sees preloaded, then HighEcpmPoolLoader.startLoading), but what it keeps shares the
     * ad stores' one hidden slot, and the pool's own load ends in the ad sources: the test asks as the pool filler does.
     */
    @Test
    public void highEcpmPoolsComeFromTheBackend() throws Exception {
        json = "{\"\":{\"poolConfigs\":[{\"adPoolId\":\"pool-1\",\"adPoolName\":\"top\",\"minCacheCount\":2}]}}";
        AdCoreLoadTest.startAds();
        AtomicReference<HighEcpmPositionConfigBean> high = new AtomicReference<>();
        AdConfigManager.getInstance(RuntimeEnvironment.getApplication()).fetchHighEcpmConfig(new ResultCallback2<HighEcpmPositionConfigBean>() {
            public void onSuccess(HighEcpmPositionConfigBean bean) { high.set(bean); }
            public void onError(String message) { }
        });
        waitFor(() -> high.get() != null);

        HighEcpmPositionConfigBean.SuccessPositionConfigItem pool = high.get().poolConfigs.get(0);
        assertEquals(2, pool.minCacheCount);
        assertEquals("pool-1", pool.getCpAdPosId());
        assertEquals("top", pool.getAdPosName());
    }

    /** A positive cache duration, once made to expire, reads as expired: the stored duration turns negative. */
    @Test
    public void storedCacheDurationMadeToExpireReadsAsExpired() {
        Application app = RuntimeEnvironment.getApplication();
        CacheUtils.setCacheDuration(app, 3600);
        CacheUtils.expireCache(app);
        assertTrue(CacheUtils.isCacheExpired(app));
    }
}
