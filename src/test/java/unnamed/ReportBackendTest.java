package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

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
        server.start();
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(HttpStackImpl.HOST_PROPERTY);
        server.shutdown();
    }

    @Test
    public void adEventsAreStoredAndPostedToTheBackendWhenFlushed() throws Exception {
        ReportTestConfig.answerAll(server);
        ReportTestConfig.emptyStatStore();
        AppEventReporter store = AppEventReporter.getInstance(RuntimeEnvironment.getApplication());
        store.reportDeviceInfo();
        AdSessionReporter.sendJson("ad_show", new JSONObject().put("position", "home_banner"));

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
        ReportTestConfig.answerAll(server);
        BlackBoxManager.freshBlackBoxPair = null;
        ReportTestConfig.startApp(); // consent starts the risk SDK

        AtomicReference<String> token = new AtomicReference<>();
        long end = System.currentTimeMillis() + 10000;
        while (BlackBoxManager.freshBlackBoxPair == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        BlackBoxManager.fetchBlackBox(token::set);
        assertNotNull(token.get());
        ReportTestConfig.awaitSent(server, token.get());
    }
}
