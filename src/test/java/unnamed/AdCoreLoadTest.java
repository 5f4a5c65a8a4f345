package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.protobuf.MessageLite;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.IAdProvider;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The ad loading core from the program's start: the backend (a local server) gives each position its
 * sources, the ad SDK stand-ins load them at the prices the test sets, and the chain's choice is seen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCoreLoadTest {
    private MockWebServer server;
    /** The backend's answer to every JSON ask (hidden names: the data object stands under ""). */
    private volatile String json = "{\"\":{}}";
    /** Each position's config, and its answer to a server-bid request. */
    final Map<String, AdConfigProto.AdConfigResp.Builder> configs = new ConcurrentHashMap<>();
    private final Map<String, AdConfigProto.AdConfigResp.Builder> bidAnswers = new ConcurrentHashMap<>();
    /** The position asks that reached the backend: the position, and the sources' prices a bid request carries. */
    private final List<AdConfigProto.AdConfigRequest> asked = Collections.synchronizedList(new ArrayList<>());
    /** The auto-strategy tables, the answer to the strategy request (an empty message). */
    private volatile MessageLite strategies = NetProtobuf.Response.getDefaultInstance();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                byte[] body = request.getBody().readByteArray();
                String text = new String(body, StandardCharsets.ISO_8859_1);
                if (text.matches("[A-Za-z0-9+/=]+|\\{.*")) {
                    return new MockResponse().setBody(json);
                }
                if (body.length == 0 && request.getMethod().equals("POST")) return proto(strategies);
                try {
                    AdConfigProto.AdConfigRequest ask = AdConfigProto.AdConfigRequest.parseFrom(body);
                    if (!ask.getPosition().isEmpty()) {
                        asked.add(ask);
                        AdConfigProto.AdConfigResp.Builder config = (ask.getRealTimeBidType() == 1 ? bidAnswers : configs).get(ask.getPosition());
                        if (config != null) return proto(config.build());
                    }
                } catch (Exception ignored) {
                }
                return proto(NetProtobuf.Response.getDefaultInstance());
            }
        });
        server.start();
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(HttpStackImpl.HOST_PROPERTY);
        server.shutdown();
    }

    private static MockResponse proto(MessageLite message) {
        byte[] body = NetProtobuf.Response.newBuilder().setCode(0).setData(message.toByteString()).build().toByteArray();
        return new MockResponse().setBody(new Buffer().write(body));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 10000);
    }

    static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS); // the app's clock runs as the test waits
            Thread.sleep(10);
        }
    }

    static AdConfigProto.AdConfigResp.AdRuleConfig.Builder source(String platform, String adId, int adType, double ecpm) {
        return AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder().setAdPlatform(platform).setAdId(adId).setAdType(adType)
                .setEcpm(ecpm).setOutSort(1);
    }

    static AdConfigProto.AdConfigResp.Builder config(AdConfigProto.AdConfigResp.AdRuleConfig.Builder... sources) {
        AdConfigProto.AdConfigResp.Builder config = AdConfigProto.AdConfigResp.newBuilder().setStgId("s1").setBidShowTargetEcpm(4);
        for (AdConfigProto.AdConfigResp.AdRuleConfig.Builder source : sources) config.addConfigs(source);
        return config;
    }

    /**
     * The program's start (the Application, then MainActivity, whose creation gives consent and starts the ad SDK), on a
     * device whose former run fetched the product-id map of the products "game-1" to "game-12" (positions "pos-1" to "pos-12").
     */
    static IAdProvider startAds() {
        return startAds(true);
    }

    /** The start; on a fresh install (mapStored false) no map is there until the backend's product list answers. */
    static IAdProvider startAds(boolean mapStored) {
        try {
            for (String mark : new String[]{"preloadStarted", "loadStarted", "prefetchStarted"}) { // once per process
                java.lang.reflect.Field field = AdPoolPreloader.class.getDeclaredField(mark);
                field.setAccessible(true);
                ((java.util.concurrent.atomic.AtomicBoolean) field.get(AdPoolPreloader.getInstance())).set(false);
            }
            Map<String, String> products = new java.util.HashMap<>();
            for (int i = 1; i < 13; i++) products.put("game-" + i, "pos-" + i);
            if (mapStored) AdConfigCache.saveStatsMap(products);
            for (String map : new String[]{"remoteProdPosMap", "assetProdPosMap"}) { // a new process reads the map from the store
                java.lang.reflect.Field field = AdStrategyConfigManager.class.getDeclaredField(map);
                field.setAccessible(true);
                ((Map<?, ?>) field.get(AdStrategyConfigManager.getInstance())).clear();
            }
            ReportTestConfig.startApp();
            AppStarter.getInstance().onPrivacyAgreed(); // where consent was given in a former run, the start runs the app at once
            ShadowLooper.idleMainLooper();
            if (mapStored) { // a background write of the start under the one hidden key may take the map's place before it is read
                java.lang.reflect.Field field = AdStrategyConfigManager.class.getDeclaredField("assetProdPosMap");
                field.setAccessible(true);
                ((Map<String, String>) field.get(AdStrategyConfigManager.getInstance())).putAll(products);
            }
            // the stores' hidden keys are one name here: the map, read at the start, leaves its place to the other records
            MmkvFactory.openMmkv("").remove("");
            return ComponentManager.Companion.getInstance().getAdProvider();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A slot of the ad provider for product game-1 (position pos-1), whose callback's events land in the list. */
    static AdComponent slot(IAdProvider provider, Activity activity, List<String> events) {
        return slot(provider, "game-1", activity, events);
    }

    static AdComponent slot(IAdProvider provider, String position, Activity activity, List<String> events) {
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setActivity(activity);
        builder.setAdId(position);
        builder.setContainer(new FrameLayout(activity));
        return provider.createAd(builder, new AdCallback() {
            @Override public void onLoaded() { events.add("loaded"); }
            @Override public void onFailed(String e) { events.add("failed"); }
            @Override public void onVisible() { events.add("visible"); }
            @Override public void onClosed() { events.add("closed"); }
            @Override public void onError(LabeledValue e) { events.add("error"); }
        });
    }

    private static AdComponent slot(String position, List<String> events) {
        Activity activity = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        return slot(ComponentManager.Companion.getInstance().getAdProvider(), position, activity, events);
    }

    /** The slot's load controller (AdSlotController's request manager). */
    private static AdLoadController loads(AdComponent ad) throws Exception {
        java.lang.reflect.Field controller = AdSlotController.class.getDeclaredField("requestManager");
        controller.setAccessible(true);
        return AdController.getLoader((AdController) controller.get(ad));
    }

    /**
     * The waterfall layer loads the sources whose platform has a loader, in the backend's (price) order (a
     * source of an unknown platform, at 9 yuan, gets the error loader and drops out); GDT's 7 yuan is shown over CSJ's 3.
     */
    @Test
    public void slotShowsTheBestPricedSourceOfTheChain() throws Exception {
        configs.put("pos-1", config(source("GdtAdapter", "gdt-1", 6, 0), source("AdSdkInitializer", "csj-1", 2, 3.0),
                source("NoSuchSdk", "x-1", 2, 9.0)));
        System.setProperty("adstub.ecpm.gdt-1", "700");
        startAds();

        List<String> events = new ArrayList<>();
        AdComponent ad = slot("game-1", events);
        ad.load();
        waitFor(() -> !events.isEmpty());
        assertEquals(List.of("loaded"), events);
        assertTrue(ad.getAdReady());
        assertEquals("gdt-1", ad.getAdReport().getPlacementId());
        assertEquals(7.0, ad.getAdReport().getPrice(), 0);

        ad.show(null);
        waitFor(() -> events.contains("closed"));
        assertEquals(List.of("loaded", "visible", "closed"), events);
        // the shown price reaches the eCPM sources (AdLoaderDispatcher.loadAds): the device's day eCPM after its first show
        BigDecimal dayEcpm = new BigDecimal("0.7");
        waitFor(() -> EcpmCalculator.getInstance().getLastEcpm().compareTo(dayEcpm) == 0);
        assertEquals(0, dayEcpm.compareTo(EcpmCalculator.getInstance().getLastEcpm()));
    }

    /** Two slots of one position load at once; the second request is merged into the first (AdPreloadManager.load). */
    @Test
    public void secondLoadOfAPositionIsMergedIntoTheFirst() throws Exception {
        configs.put("pos-6", config(source("GdtAdapter", "gdt-6", 6, 0), source("AdSdkInitializer", "csj-6", 2, 3.0)));
        System.setProperty("adstub.ecpm.gdt-6", "500");
        startAds();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        AdComponent one = slot("game-6", first);
        AdComponent two = slot("game-6", second);
        one.load();
        two.load();
        waitFor(() -> !first.isEmpty());
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("loaded"), first);
        assertEquals(List.of(), second);
        assertEquals("gdt-6", one.getAdReport().getPlacementId());
        assertEquals(1, asked.size());
    }

    /**
     * The start of a fresh install preloads the backend's preload products once its product list has mapped them to
     * their positions; the position's pool keeps the best-priced ad of the chain, and a later slot whose own chain brings only
     * CSJ's 3 yuan shows the pooled GDT at 7 (AdLoaderSelector at the show).
     */
    @Test
    public void startPreloadsThePositionsBestAdIntoItsPool() throws Exception {
        json = "{\"\":{\"adLoadQueueSize\":2,\"positionList\":[{\"adPosId\":\"game-5\"}],\"\":[{\"productID\":\"game-5\",\"positionId\":\"pos-5\"}]}}";
        configs.put("pos-5", config(source("GdtAdapter", "gdt-5", 6, 0), source("AdSdkInitializer", "csj-5", 2, 3.0)).setSupportCacheStatus(true));
        System.setProperty("adstub.ecpm.gdt-5", "700");
        startAds(false);
        waitFor(() -> AbstractAdPool.getPositionPool().hasLoader("pos-5"));

        AdLoader pooled = AbstractAdPool.getPositionPool().loaderSetOf("pos-5").iterator().next().loader;
        assertEquals("gdt-5", pooled.getAdId());
        assertEquals(7.0, pooled.getEcpm(), 0);
        assertEquals(1, AbstractAdPool.getPositionPool().loaderSetOf("pos-5").size());

        configs.put("pos-5", config(source("AdSdkInitializer", "csj-5b", 2, 3.0)).setSupportCacheStatus(true));
        List<String> events = new ArrayList<>();
        AdComponent ad = slot("game-5", events);
        ad.load();
        waitFor(() -> !events.isEmpty());
        assertEquals("csj-5b", ad.getAdReport().getPlacementId());
        ad.show(null);
        assertEquals("gdt-5", ad.getAdReport().getPlacementId());
        assertTrue(pooled.isShown());
    }

    /**
     * An ad shown at the risk price (500 yuan) asks the backend for the risky platforms; the pooled ads of those are
     * flagged; a cheaper show (400 yuan) asks nothing.
     */
    @Test
    public void adShownAtTheRiskPriceFlagsThePooledAdsOfRiskyPlatforms() throws Exception {
        json = "{\"\":{\"adLoadQueueSize\":2,\"positionList\":[{\"adPosId\":\"game-7\"}],\"riskPlatforms\":[{\"platform\":"
                + "\"gdtadapter\",\"adIds\":[\"gdt-7\"],\"adPosTypes\":[-99],\"ecpm\":0.5,\"includeBid\":true}]}}";
        configs.put("pos-7", config(source("GdtAdapter", "gdt-7", 6, 0), source("AdSdkInitializer", "csj-7", 2, 3.0)));
        configs.put("pos-2", config(source("GdtAdapter", "gdt-2", 6, 0)));
        configs.put("pos-3", config(source("GdtAdapter", "gdt-3", 6, 0)));
        System.setProperty("adstub.ecpm.gdt-2", "40000");
        System.setProperty("adstub.ecpm.gdt-3", "60000");
        startAds();
        waitFor(() -> AbstractAdPool.getPositionPool().hasLoader("pos-7"));
        AdLoader pooled = AbstractAdPool.getPositionPool().loaderSetOf("pos-7").iterator().next().loader;

        for (String position : new String[]{"game-2", "game-3"}) {
            List<String> events = new ArrayList<>();
            AdComponent ad = slot(position, events);
            ad.load();
            waitFor(() -> events.contains("loaded"));
            ad.show(null);
            waitFor(() -> events.contains("closed"));
            waitFor(() -> pooled.abnormal, position.equals("game-3") ? 10000 : 1000);
            assertEquals(position.equals("game-3"), pooled.abnormal);
        }
    }

    /** A position with server bidding loads its bid source, then asks the backend for the bid (real-time bid type 1). */
    @Test
    public void serverBidPositionSendsItsBidRequestToTheBackend() throws Exception {
        configs.put("pos-4", config().setRealTimeBidType(1).addBidConfigs(source("GdtAdapter", "gdt-4", 6, 0)));
        bidAnswers.put("pos-4", config(source("AdSdkInitializer", "csj-4", 2, 3.0)));
        System.setProperty("adstub.ecpm.gdt-4", "500");
        startAds();

        slot("game-4", new ArrayList<>()).load();
        waitFor(() -> asked.stream().anyMatch(ask -> ask.getRealTimeBidType() == 1));
        assertEquals(List.of(0, 1), asked.stream().map(AdConfigProto.AdConfigRequest::getRealTimeBidType).collect(java.util.stream.Collectors.toList()));
    }

    /**
     * Auto-strategy pricing: the bid source's price (GDT at 7 yuan, bidding in the SDK) picks the row of the position's
     * strategy table, whose gaps keep the waterfall sources priced 0 to 5 yuan above it (AdPriceLoader, EcpmSortedAdList): the
     * layer loads CSJ at 9, not CSJ at 20 or at 3. (The layer's answer to the bid group has hidden labels: it stops there.)
     */
    @Test
    public void autoStrategyLayerLoadsTheSourcesItsTableKeepsForTheBidPrice() throws Exception {
        AdAutoStrategyProto.AdAutoStrategy.Builder table = AdAutoStrategyProto.AdAutoStrategy.newBuilder().setAutoStrategyId("auto-8")
                .addAdAutoStrategyTables(AdAutoStrategyProto.AdAutoStrategyTable.newBuilder().setBidPriceLow(5).setBidPriceHigh(10)
                        .addAdPlatforms("").addAutoStrategyDetails(AdAutoStrategyProto.AdAutoStrategyDetail.newBuilder().setEcpmGapHigh(5)));
        strategies = AdAutoStrategyProto.AdAutoStrategyResponse.newBuilder().addAutoStrategies(table).addAutoV2Strategies(table).build();
        configs.put("pos-8", config(source("AdSdkInitializer", "csj-8a", 2, 9.0), source("AdSdkInitializer", "csj-8b", 2, 20.0),
                source("AdSdkInitializer", "csj-8c", 2, 3.0)).setBidShowTargetEcpm(100).setStrategyAudienceType(1)
                .setAutoStrategyId("auto-8").addBidConfigs(source("GdtAdapter", "gdt-8", 6, 0)));
        System.setProperty("adstub.ecpm.gdt-8", "700");
        startAds();
        waitFor(() -> AdConfigCache.loadConfigCache() != null); // the start's strategy refresh
        com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig sdks = new com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig();
        sdks.bidType = 2; // the global config's source settings: the SDKs bid on the device, not through the backend (1)
        AdSourceConfigCache.getInstance().getConfigs().put("", sdks);

        AdComponent ad = slot("game-8", new ArrayList<>());
        ad.load();
        AdLoadController loads = loads(ad);
        waitFor(() -> loads.getLoaderChain() instanceof BidGroup
                && ((BidGroup) loads.getLoaderChain()).getListener().head != null);
        AdWaterfall bidGroup = loads.getLoaderChain();
        AdWaterfall layer = ((BidGroup) bidGroup).getListener();
        waitFor(() -> layer.head.isLoaded());
        assertEquals("gdt-8", bidGroup.head.getAdId());
        assertEquals(7.0, bidGroup.head.getEcpm(), 0);
        assertEquals("csj-8a", layer.head.getAdId());
        assertTrue(layer.head.isLoaded());
        assertEquals(null, layer.head.getNext());
        AdSourceConfigCache.getInstance().getConfigs().remove(""); // the next tests' SDKs bid through the backend again
        java.lang.reflect.Field bidType = AdStrategyConfigManager.class.getDeclaredField("bidType");
        bidType.setAccessible(true);
        bidType.set(AdStrategyConfigManager.getInstance(), null);
    }

    /** A show failure that comes without its error reaches the slot's callback as an error. */
    @Test
    public void showFailureWithoutItsErrorReachesTheCallback() throws Exception {
        configs.put("pos-9", config(source("GdtAdapter", "gdt-9", 6, 0)));
        System.setProperty("adstub.ecpm.gdt-9", "700");
        startAds();
        List<String> events = new ArrayList<>();
        AdComponent ad = slot("game-9", events);
        ad.load();
        waitFor(() -> !events.isEmpty());

        AdLoadController.getMultiListener(loads(ad)).onAdShowFailed(null);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "error"), events);
    }

    /** A load started by initialize (no price source given) takes its chain's ad (loadFromSlot) and tells the slot. */
    @Test
    public void initializedLoadTakesItsChainsAd() throws Exception {
        configs.put("pos-10", config(source("GdtAdapter", "gdt-10", 6, 0)));
        System.setProperty("adstub.ecpm.gdt-10", "700");
        startAds();
        List<String> events = new ArrayList<>();
        AdComponent ad = slot("game-10", events);
        loads(ad).initialize();
        waitFor(() -> !events.isEmpty());
        assertEquals(List.of("loaded"), events);
    }

    /** A load result that comes without its result, on a position whose load is marked, is still recorded. */
    @Test
    public void loadResultWithoutItsResultIsRecorded() {
        startAds();
        AdPositionLoader positionLoader = new AdPositionLoader("pos-10");
        positionLoader.onReady("");
        positionLoader.onLoadResult(new AdLoadController(RuntimeEnvironment.getApplication(), new TaggedText("pos-10")), null, null);
        assertEquals(-1, positionLoader.getState().getSequence());
    }

    /** A chain's view state copied with its level is equal to the state it was copied from. */
    @Test
    public void copiedViewStateKeepsItsLevel() {
        startAds();
        ViewState state = new ViewState();
        state.setLevel(2);
        assertEquals(state, state.copy());
    }

    /**
     * A high-eCPM pool whose config (JSON) brings a waterfall source and a null bid list: the pool filler's controller
     * (HighEcpmPoolLoader.loadAd) builds its chain from the waterfall alone, and its load comes to an answer (the pool's
     * own load ends in the ad sources here, as AdConfigJobsTest notes).
     */
    @Test
    public void poolWithANullBidListBuildsItsChainFromTheWaterfall() throws Exception {
        json = "{\"\":{\"poolConfigs\":[{\"adPoolId\":\"pool-9\",\"bidConfigs\":null,\"adConfig\":[{\"adPlatform\":\"AdSdkInitializer\","
                + "\"adId\":\"csj-9\",\"adType\":2,\"priorityS\":1}]}]}}";
        startAds();
        AtomicReference<HighEcpmPositionConfigBean> high = new AtomicReference<>();
        AdConfigManager.getInstance(RuntimeEnvironment.getApplication()).fetchHighEcpmConfig(new ResultCallback2<HighEcpmPositionConfigBean>() {
            public void onSuccess(HighEcpmPositionConfigBean bean) { high.set(bean); }
            public void onError(String message) { }
        });
        waitFor(() -> high.get() != null);

        List<String> events = new ArrayList<>();
        AdLoadController pool = new AdLoadController(RuntimeEnvironment.getApplication(), new TaggedText("pool-9"), new AdState());
        pool.setLoadListener(new AdTimingListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
        });
        pool.setConfigWithTimes(high.get().poolConfigs.get(0), 0, 0);
        waitFor(() -> !events.isEmpty());
        assertEquals(1, events.size());
        assertTrue(pool.getLoaderChain() instanceof WaterfallLayer);
    }

    /**
     * A server-bid position whose bid answer brings 32 waterfall sources at two prices, taking turns: the layer sorts
     * them by price (AdListLoader) and takes each of them.
     */
    @Test
    public void serverBidLayerTakesSourcesThatShareTheirPrices() throws Exception {
        configs.put("pos-11", config().setRealTimeBidType(1).addBidConfigs(source("GdtAdapter", "gdt-11", 6, 0)));
        AdConfigProto.AdConfigResp.Builder answer = config();
        for (int i = 0; i < 32; i++) answer.addConfigs(source("AdSdkInitializer", "csj-11-" + i, 2, 2 + i % 2));
        bidAnswers.put("pos-11", answer);
        System.setProperty("adstub.ecpm.gdt-11", "500");
        startAds();

        AdComponent ad = slot("game-11", new ArrayList<>());
        ad.load();
        AdLoadController loads = loads(ad);
        List<String> taken = new ArrayList<>();
        waitFor(() -> { // the layer takes its sources one by one
            taken.clear();
            AdWaterfall layer = loads.getLoaderChain() instanceof BidGroup ? ((BidGroup) loads.getLoaderChain()).getListener() : null;
            for (AdLoader loader = layer != null ? layer.head : null; loader != null; loader = loader.getNext()) taken.add(loader.getAdId());
            return taken.size() == 32;
        });
        assertEquals(32, taken.size());
        // the sixteen at 3 yuan before the sixteen at 2, each price's sources in the backend's order
        assertEquals(List.of("csj-11-1", "csj-11-31", "csj-11-0", "csj-11-30"), List.of(taken.get(0), taken.get(15), taken.get(16), taken.get(31)));
    }

    /**
     * A layer that has placed GDT's 7 yuan keeps it as the ad it holds when CSJ's 3 yuan loads after it
     * (WaterfallLayer.onLoaderAvailable).
     */
    @Test
    public void layerKeepsTheBetterPricedAdItHolds() throws Exception {
        configs.put("pos-12", config(source("GdtAdapter", "gdt-12", 6, 0), source("AdSdkInitializer", "csj-12", 2, 3.0)));
        System.setProperty("adstub.ecpm.gdt-12", "700");
        startAds();

        List<String> events = new ArrayList<>();
        AdComponent ad = slot("game-12", events);
        ad.load();
        waitFor(() -> !events.isEmpty());
        waitFor(() -> false, 300); // CSJ's answer after GDT's
        AdWaterfall chain = loads(ad).getLoaderChain();
        WaterfallLayer layer = (WaterfallLayer) (chain instanceof BidGroup ? ((BidGroup) chain).getListener() : chain);
        assertEquals(List.of("loaded"), events);
        assertEquals("gdt-12", layer.currentAd.getAdId());
    }

    /**
     * A forced prefetch whose positions are all pending (a requested load of each under way) still starts the queued
     * loading (AdPoolPreloader.dispatchBean).
     */
    @Test
    @SuppressWarnings("unchecked")
    public void forcedPrefetchOverPendingPositionsStartsTheQueuedLoading() throws Exception {
        startAds();
        AdPoolPreloader preloader = AdPoolPreloader.getInstance();
        java.lang.reflect.Field pending = AdPoolPreloader.class.getDeclaredField("pendingPositions");
        pending.setAccessible(true);
        ((java.util.Set<String>) pending.get(preloader)).add("pos-14");
        json = "{\"\":{\"adLoadQueueSize\":2,\"positionList\":[{\"adPosId\":\"pos-14\"}]}}";
        for (String mark : new String[]{"preloadStarted", "loadStarted"}) { // the start's own prefetch found no list
            java.lang.reflect.Field field = AdPoolPreloader.class.getDeclaredField(mark);
            field.setAccessible(true);
            ((java.util.concurrent.atomic.AtomicBoolean) field.get(preloader)).set(false);
        }
        try {
            preloader.startPrefetch();
            waitFor(preloader::isLoadStarted, 3000);
            assertTrue(preloader.isLoadStarted());
        } finally {
            ((java.util.Set<String>) pending.get(preloader)).remove("pos-14");
        }
    }

    /** The range resolve gives for a price that no strategy table keeps has no section, and describes itself (RangeResolver). */
    @Test
    public void rangeResolvedWithoutASectionDescribesItself() {
        RangeResolver.RangeMatch match = RangeResolver.resolve(1, "pos-15", 2, 3.0, "GdtAdapter");
        assertEquals(null, match.entry);
        assertTrue(match.describe().contains("3.0"));
    }

    /** A stored reward-video price history that is empty does not meet the price threshold (PriceThresholdChecker). */
    @Test
    public void priceHistoryWithAnEmptyEntryMeetsNoThreshold() {
        String kept = MmkvFactory.openMmkv("").decodeString(""); // the hidden key is the other records' key too
        ConfigCache.saveJson("{\"lastRewardVideoEcpms\":\"\"}");
        ExposureStat stat = new ExposureStat();
        stat.recentTimes = 1;
        try {
            assertFalse(PriceThresholdChecker.meetsThreshold(null, stat, "1"));
        } finally {
            MmkvFactory.openMmkv("").encode("", kept);
        }
    }

    /** eCPM records of two ad types, or of two platforms (EcpmResponse), sort into one order whichever comes first. */
    @Test
    @SuppressWarnings("unchecked")
    public void ecpmRecordsOfTwoKindsSortInOneOrder() {
        EcpmResponse.SeriesEcpm splash = new EcpmResponse.SeriesEcpm();
        splash.adType = 1;
        EcpmResponse.SeriesEcpm video = new EcpmResponse.SeriesEcpm();
        video.adType = 5;
        List<EcpmResponse.SeriesEcpm> types = new ArrayList<>(List.of(video, splash));
        Collections.sort((List) types);
        assertEquals(List.of(splash, video), types);

        EcpmResponse.AdIdEcpm csj = new EcpmResponse.AdIdEcpm();
        csj.adPlatform = "AdSdkInitializer";
        csj.codeId = "csj-13";
        EcpmResponse.AdIdEcpm gdt = new EcpmResponse.AdIdEcpm();
        gdt.adPlatform = "GdtAdapter";
        gdt.codeId = "gdt-13";
        List<EcpmResponse.AdIdEcpm> platforms = new ArrayList<>(List.of(gdt, csj));
        Collections.sort((List) platforms);
        assertEquals(List.of(csj, gdt), platforms);
    }
}
