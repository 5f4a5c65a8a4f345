package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
