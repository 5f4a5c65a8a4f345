package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talratra.guang.convert.Convert;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The event store and the risk token, posting to a local server that the host setting points the app's queue at. */
@RunWith(RobolectricTestRunner.class)
public class ReportBackendTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
        ReportTestConfig.install();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(HttpStackImpl.HOST_PROPERTY);
        server.shutdown();
    }

    @Test
    public void adEventsAreStoredAndPostedToTheBackendWhenFlushed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":{}}"));
        EventReporter4 store = EventReporter4.getInstance(RuntimeEnvironment.getApplication());
        store.reportDeviceInfo();
        EventReporter3.sendJson("ad_show", new JSONObject().put("position", "home_banner"));

        RecordedRequest request = null;
        long end = System.currentTimeMillis() + 15000;
        while (request == null && System.currentTimeMillis() < end) {
            store.flushPending(false);
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(request);
        String body = request.getBody().readUtf8();
        String sent = body.contains("ad_show") ? body : Convert.decode(body);
        assertTrue(sent, sent.contains("ad_show") && sent.contains("home_banner"));
    }

    @Test
    public void riskTokenIsPostedToTheBackendAndHandedToLaterAsks() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":{}}"));
        // as the start does: the stores, the event store's filter, then the risk SDK after consent
        MmkvFactory.init();
        EventReporter4.getInstance(RuntimeEnvironment.getApplication()).reportDeviceInfo();
        BlackBoxManager.init(RuntimeEnvironment.getApplication());
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);

        AtomicReference<String> token = new AtomicReference<>();
        long end = System.currentTimeMillis() + 10000;
        while (BlackBoxManager.freshBlackBoxPair == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        BlackBoxManager.fetchBlackBox(token::set);
        assertNotNull(token.get());
        String body = request.getBody().readUtf8();
        String sent = body.contains(token.get()) ? body : Convert.decode(body);
        assertTrue(sent, sent.contains(token.get()));
    }
}
