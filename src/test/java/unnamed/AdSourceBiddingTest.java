package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.protobuf.MessageLite;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowLooper;

/** A source among its position's bidders asks the backend for its bid, takes the answer's price and notice URLs, then loads with the bid. */
@RunWith(RobolectricTestRunner.class)
public class AdSourceBiddingTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AdCoreLoadTest.startAds();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the ad-source configs of the global config: the platforms' ids, and bidding by the backend (bidType 1)
        MmkvFactory.openMmkv("").encode("", "[{\"platform\":\"\",\"appId\":\"1\",\"appKey\":\"key-1\",\"bidType\":1}]");
        AdSourceConfigCache.clear();
        PlatformManager.requireInstance().loadConfigs();
        MmkvFactory.openMmkv("").remove("");
        server.start();
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(HttpStackImpl.HOST_PROPERTY);
        server.shutdown();
    }

    private void answer(byte[] body) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(new Buffer().write(body));
            }
        });
    }

    private static byte[] envelope(MessageLite data) {
        return NetProtobuf.Response.newBuilder().setCode(0).setData(data.toByteString()).build().toByteArray();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** The platform's loader of the type, made and loaded as the core does for a position whose bidders hold it. */
    private AdLoader bid(String platformName, int type) throws InterruptedException {
        PlatformManager platforms = PlatformManager.requireInstance();
        platforms.startPlatform(platformName);
        ShadowLooper.idleMainLooper();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(String.valueOf(7000 + type));
        item.setAdType(type);
        item.setAdStyle(1);
        AdState state = new AdState();
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(-1, -1));
        state.setContainer(container);
        AdLoader loader = AdChainBuilder.createLoader(activity, platforms.getPlatform(platformName), item, new AdEventListener2() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailed(String msg) { events.add("failed"); }
            public void onAdShown() { events.add("shown"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdClosed() { events.add("closed"); }
        }, state, "pos-1");
        PositionConfigBean position = new PositionConfigBean();
        position.setBidConfigs(new ArrayList<>(List.of(item)));
        loader.setPositionConfig(position); // as AdChainBuilder does
        loader.load();
        waitFor(() -> !events.isEmpty());
        return loader;
    }

    /** The body of the first request (path and body) that the check accepts (the start's own requests reach the server too). */
    private byte[] sent(java.util.function.BiPredicate<String, byte[]> check) throws InterruptedException {
        RecordedRequest request;
        while ((request = server.takeRequest(5, TimeUnit.SECONDS)) != null) {
            byte[] body = request.getBody().readByteArray();
            try {
                if (check.test(request.getPath(), body)) return body;
            } catch (RuntimeException notIt) {
                // another request's body
            }
        }
        throw new AssertionError("no such request");
    }

    private static <T> T parsed(com.google.protobuf.Parser<T> parser, byte[] body) {
        try {
            return parser.parseFrom(body);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The core's next step for a won bid (BidGroup): the SDK loads with the bid; the ad then shows. */
    private void loadsWithTheBidAndShows(BaseAdLoader loader) throws InterruptedException {
        loader.resetState();
        waitFor(() -> events.size() > 1);
        assertEquals(List.of("loaded", "loaded"), events);
        loader.show(activity);
        ShadowLooper.idleMainLooper();
        assertTrue(events.toString(), events.contains("clicked"));
    }

    @Test
    public void gdtBidGivesThePriceAndNoticesThenLoadsWithItsToken() throws Exception {
        answer(envelope(GDTS2SBiddingBean.Resp.newBuilder().setToken("bid-token").addSeatbid(GDTS2SBiddingBean.SeatBid.newBuilder()
                .addBid(GDTS2SBiddingBean.Bid.newBuilder().setPrice(350).setNurl("win").setLurl("loss"))).build()));
        BaseAdLoader loader = (BaseAdLoader) bid("GdtAdapter", 6);

        GDTS2SBiddingBean.Req request = parsed(GDTS2SBiddingBean.Req.parser(), sent((path, body) ->
                "7006".equals(parsed(GDTS2SBiddingBean.Req.parser(), body).getImp(0).getTagid())));
        assertTrue(request.getExt().getBuyerId().length() > 0); // the SDK's buyer id
        assertEquals(List.of("loaded"), events);
        assertEquals(3.5, loader.getEcpm(), 0); // the answer's 350 fen, in yuan
        assertEquals(List.of("bid-token", "win", "loss"), List.of(loader.positionId, loader.token, loader.extraData));
        loadsWithTheBidAndShows(loader);
    }

    /** Kuaishou's bid: the answer's ad bid gives the price; the whole answer is the bid the SDK's scene loads with. */
    @Test
    public void kuaishouBidGivesThePriceThenTheSceneLoadsWithTheAnswer() throws Exception {
        answer(envelope(KuaiShouS2SBiddingBean.Resp.newBuilder().setKsOriginResponse(KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                .setResult(1).addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setEcpm(350).setLossNoticeUrl("loss"))).build()));
        KuaiShouBidAd loader = (KuaiShouBidAd) bid("KuaishouAdInitializer", 3);

        KuaiShouS2SBiddingBean.Req request = parsed(KuaiShouS2SBiddingBean.Req.parser(), sent((path, body) ->
                parsed(KuaiShouS2SBiddingBean.Req.parser(), body).getAdImpInfo(0).getPosId() == 7003));
        assertTrue(request.getSdkToken().length() > 0); // the SDK's bid request token
        assertEquals(List.of("loaded"), events);
        assertEquals(3.5, loader.getEcpm(), 0);
        assertEquals("loss", loader.extraData);
        assertTrue(loader.bidResponse, loader.bidResponse.contains("\"bid_ecpm\": 350"));
        loadsWithTheBidAndShows(loader);
    }

    /** Sigmob's bid (JSON); the SDK loads with the bid's id, and a won bid sends the answer's win notice. */
    @Test
    public void sigmobBidGivesThePriceAndNoticesAndAWinSendsItsNotice() throws Exception {
        answer("{\"\":{\"bidid\":\"b1\",\"seatbid\":[{\"bid\":[{\"price\":\"3.5\",\"nurl\":\"win\",\"lurl\":\"loss\"}]}]}}".getBytes());
        BaseAdLoader loader = (BaseAdLoader) bid("WindAdProvider", 4);

        sent((path, body) -> com.talratra.guang.convert.Convert.decode(new String(body)).contains("\"placementid\":\"7004\""));
        assertEquals(List.of("loaded"), events);
        assertEquals(3.5, loader.getEcpm(), 0);
        assertEquals(List.of("b1", "win", "loss"), List.of(loader.positionId, loader.token, loader.extraData));
        loadsWithTheBidAndShows(loader);

        loader.onBidWin(loader); // as the core tells the winner (AdLoaderHelper); the price's place in the URL is hidden here
        sent((path, body) -> path.equals("/win"));
    }

    /** CSJ's bid request carries the SDK's token; the answer's success code is hidden (empty) here, so no answer is taken: the load fails. */
    @Test
    public void csjBidAsksWithTheSdksTokenAndARefusedAnswerFailsTheLoad() throws Exception {
        answer(envelope(CSJS2SBiddingBean.Resp.newBuilder().setStatusCode(0).setPrice(3.5).setAdm("adm").build()));
        AdLoader loader = bid("AdSdkInitializer", 2);

        CSJS2SBiddingBean.Req request = parsed(CSJS2SBiddingBean.Req.parser(), sent((path, body) ->
                parsed(CSJS2SBiddingBean.Req.parser(), body).getAdsLots(0).contains("7002")));
        assertEquals(((CsjBiddingLoader) loader).getRequestPayload(), request.getToken());
        assertEquals(List.of("failed"), events);
        assertFalse(loader.hasPrice());
    }

    /** A lost bid keeps the cents of the winner's price (with the configured offset) in the price its loss notice reports. */
    @Test
    public void aLostBidReportsTheWinnersPriceWithItsCents() throws Exception {
        answer("{\"\":{\"bidid\":\"b1\",\"seatbid\":[{\"bid\":[{\"price\":\"1.37\",\"nurl\":\"win\",\"lurl\":\"loss\"}]}]}}".getBytes());
        BaseAdLoader loader = (BaseAdLoader) bid("WindAdProvider", 4);
        assertEquals(1.37, loader.getEcpm(), 0);

        loader.onBidLoss(loader); // as the core tells a loser (BidGroup); the winner here bid the same 1.37
        double offset = AdStrategyConfigManager.getInstance().getDiscountRate().doubleValue();
        assertEquals(Math.round((1.37 + offset) * 100), loader.winPrice);
    }

    /** A loader among its position's bidders is seen bidding in its pool state (AdLoaderSelector's list), not as a loaded ad. */
    @Test
    public void bidderStateIsBidding() throws Exception {
        answer(envelope(GDTS2SBiddingBean.Resp.newBuilder().setToken("bid-token").addSeatbid(GDTS2SBiddingBean.SeatBid.newBuilder()
                .addBid(GDTS2SBiddingBean.Bid.newBuilder().setPrice(350))).build()));
        AdLoaderState state = new AdLoaderState(bid("GdtAdapter", 6));

        assertTrue(state.isBidding());
        assertFalse(state.isSuccess());
        assertEquals(3.5, state.price, 0);
    }
}
