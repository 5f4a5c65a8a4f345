package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.IAdProvider;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.ArrayList;
import java.util.List;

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

/** The show counters and the new-user rules on the started ad provider's slots; the splash timeout policy. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigShowRulesTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        byte[] body = NetProtobuf.Response.newBuilder().setCode(0).setData(AdConfigProto.AdConfigResp.newBuilder().setStgId("s7")
                .setBidShowTargetEcpm(4).addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder().setAdPlatform("GdtAdapter")
                        .setAdId("gdt-7").setAdType(6).setEcpm(0).setOutSort(1)).build().toByteString()).build().toByteArray();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(new Buffer().write(body));
            }
        });
        server.start();
        System.setProperty("adstub.ecpm.gdt-7", "700");
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(HttpStackImpl.HOST_PROPERTY);
        server.shutdown();
    }

    /** Loads a slot of product game-1 and shows it once loaded: its callback's events. */
    private static List<String> loadAndShow(IAdProvider provider) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdComponent ad = AdCoreLoadTest.slot(provider, activity, events);
        ad.load();
        long end = System.currentTimeMillis() + 10000;
        while (!events.contains("closed") && !events.contains("failed") && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            if (events.equals(List.of("loaded"))) ad.show(activity);
        }
        return events;
    }

    /** A shown ad counts for its type, today and in total, for its source and for the day. */
    @Test
    public void shownAdCountsForItsTypeAndTheDay() throws Exception {
        IAdProvider provider = AdCoreLoadTest.startAds();
        AdStatsCache stats = AdStatsCache.getInstance();
        int today = stats.getPositionCount(6);
        int total = stats.getTotalCount(6);
        int bySource = stats.getTimedCount("GdtAdapter");
        int day = stats.getDayCount();

        assertEquals(List.of("loaded", "visible", "closed"), loadAndShow(provider));

        assertEquals(today + 1, stats.getPositionCount(6));
        assertEquals(total + 1, stats.getTotalCount(6));
        assertEquals(bySource + 1, stats.getTimedCount("GdtAdapter"));
        assertEquals(day + 1, stats.getDayCount());
    }

    /** A position's new-user rule holds its ads back from this device's group for its first days and launches. */
    @Test
    public void newUserRuleHoldsThePositionBackForItsDaysAndLaunches() throws Exception {
        UserSettings.getInstance().setSavedFlagTrue(); // the user agreed in a former run: the rules' user groups need the device id
        IAdProvider provider = AdCoreLoadTest.startAds();
        String group = String.valueOf(ChecksumUtil.deviceDigit());
        String other = String.valueOf(ChecksumUtil.deviceDigit() % 8 + 1);
        RuleManager rules = RuleManager.getInstance();
        rules.updateRules("[{\"userGroup\":\"" + group + "\",\"adPlacement\":\"game-1\",\"dayAndTimes\":\"99\"},"
                + "{\"userGroup\":\"" + other + "\",\"adPlacement\":\"game-2\",\"dayAndTimes\":\"99\"}]");

        assertEquals(List.of("failed"), loadAndShow(provider));
        assertFalse(rules.rejects("game-2"));

        rules.updateRules("[{\"userGroup\":\"" + group + "\",\"adPlacement\":\"game-1\",\"dayAndTimes\":\"09\"}]");
        assertFalse(rules.rejects("game-1"));
        rules.updateRules("[{\"userGroup\":\"" + group + "\",\"adPlacement\":\"game-1\",\"dayAndTimes\":\"90\"}]");
        assertTrue(rules.rejects("game-1")); // no launch counted yet (the start's stores share one hidden key)
        ComponentManager.Companion.getInstance().getAccountService().openApp(); // the next launch
        assertFalse(rules.rejects("game-1"));
        rules.updateRules("[]");
    }

    /** The first splash's timeout is the one set for this device's user group (SplashAdLoadController reads it; nothing creates that here). */
    @Test
    public void splashTimeoutIsTheOneOfThisDevicesGroup() {
        int group = ChecksumUtil.deviceDigit();
        SplashConfigManager splash = SplashConfigManager.getInstance();
        splash.setTimeoutJson("[{\"userGroup\":" + (group % 8 + 1) + ",\"timeout\":9},{\"userGroup\":" + group + ",\"timeout\":3}]");

        assertEquals(3, splash.getTimeout());
        assertTrue(splash.hasTimeout());
    }

    /** A shown ad whose loader holds no request params counts for its type, today, in total and in the filtered count. */
    @Test
    public void shownAdWithoutRequestParamsCountsForItsType() {
        AdCoreLoadTest.startAds();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(6);
        AdLoader loader = new KsNativeAdLoader(RuntimeEnvironment.getApplication(), null, item, null, new AdState(), "pos-1");
        AdStatsCache stats = AdStatsCache.getInstance();
        int today = stats.getPositionCount(6);
        int total = stats.getTotalCount(6);
        int filtered = stats.getSourceCount(6);

        stats.recordLoad(loader);

        assertEquals(today + 1, stats.getPositionCount(6));
        assertEquals(total + 1, stats.getTotalCount(6));
        assertEquals(filtered + 1, stats.getSourceCount(6));
    }
}
