package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talratra.guang.convert.Convert;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;

import com.android.encode.encode24.GZEncodeUtils;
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
        // the start's own requests reach this server too: each gets the backend's plain success answer
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"\":{}}");
            }
        });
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
        Thread clear = new Thread(() -> StatDatabaseProvider.getDatabase().clearAllTables()); // the database outlives a test
        clear.start();
        clear.join();
        EventReporter4 store = EventReporter4.getInstance(RuntimeEnvironment.getApplication());
        store.reportDeviceInfo();
        EventReporter3.sendJson("ad_show", new JSONObject().put("position", "home_banner"));

        // earlier tests' events may go first, in their own batch
        String sent = "";
        long end = System.currentTimeMillis() + 15000;
        while (!sent.contains("ad_show") && System.currentTimeMillis() < end) {
            store.flushPending(false);
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (request == null) continue;
            String body = request.getBody().readUtf8();
            sent = body.contains("\"") ? body : GZEncodeUtils.aDe3(body);
        }
        assertTrue(sent, sent.contains("ad_show") && sent.contains("home_banner"));
    }

    @Test
    public void riskTokenIsPostedToTheBackendAndHandedToLaterAsks() throws Exception {
        // as the start does: the stores, the event store's filter, then the risk SDK after consent
        MmkvFactory.init();
        EventReporter4.getInstance(RuntimeEnvironment.getApplication()).reportDeviceInfo();
        BlackBoxManager.init(RuntimeEnvironment.getApplication());

        AtomicReference<String> token = new AtomicReference<>();
        long end = System.currentTimeMillis() + 10000;
        while (BlackBoxManager.freshBlackBoxPair == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        BlackBoxManager.fetchBlackBox(token::set);
        assertNotNull(token.get());
        // the start's own requests may go first
        String sent = "";
        while (!sent.contains(token.get()) && System.currentTimeMillis() < end + 10000) {
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (request == null) continue;
            String body = request.getBody().readUtf8();
            sent = body.contains("\"") ? body : Convert.decode(body);
        }
        assertTrue(sent, sent.contains(token.get()));
    }
}
