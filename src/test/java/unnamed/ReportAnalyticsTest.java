package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

import com.android.encode.encode24.GZEncodeUtils;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Event analytics to the backend (a local server), from the program's first start in this JVM. */
@RunWith(RobolectricTestRunner.class)
public class ReportAnalyticsTest {

    @Test
    public void analyticsEventsWaitForConsentThenGoWithTheSessionsStart() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
        ReportTestConfig.answerAll(server);
        // before consent (the start's SDK init before it) the event is held
        AnalyticsReporter.getInstance().sendNamedEvent("page", new JSONObject().put("name", "home"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));

        // consent sends it; the new session's first activity goes too (their names and fields, hidden, make one body here)
        ReportTestConfig.startApp();
        int sent = 0;
        long end = System.currentTimeMillis() + 15000;
        while (sent < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (request != null && request.getBody().readUtf8().equals("{\"\":{\"\":true}}")) {
                sent++;
            }
        }
        assertEquals(2, sent);
        System.clearProperty(HttpStackImpl.HOST_PROPERTY);
        server.shutdown();
    }

    @Test
    public void theIdleAppAfterConsentSendsFewRequestsAndALaterEventReachesTheBackend() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
        ReportTestConfig.answerAll(server);
        ReportTestConfig.startApp(); // consent; the events pass the app's own configuration (ConfigProvider)
        AdCoreLoadTest.waitFor(() -> false, 5000); // the idle app, its clock running
        assertTrue("requests: " + server.getRequestCount(), server.getRequestCount() < 20); // the start's own, no flood

        AdSessionReporter.sendJson("ad_show", new JSONObject().put("position", "home_banner"));
        String sent = "";
        long end = System.currentTimeMillis() + 15000;
        while (!sent.contains("home_banner") && System.currentTimeMillis() < end) {
            // the store's flush, as consent runs it (its 15 s timer is an earlier test's, cleared by the host between tests)
            AppEventReporter.getInstance(RuntimeEnvironment.getApplication()).flushPending(false);
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (request == null) continue;
            String body = request.getBody().readUtf8();
            sent = body.contains("\"") ? body : GZEncodeUtils.aDe3(body);
        }
        assertTrue(sent, sent.contains("home_banner"));
        System.clearProperty(HttpStackImpl.HOST_PROPERTY);
        server.shutdown();
    }
}
