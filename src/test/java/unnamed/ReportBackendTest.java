/*
 * Robolectric tests that run the app's reporting against a MockWebServer, which each test starts
 * fresh and whose URL it puts in the HttpStackImpl host property, clearing it afterwards. The
 * event test stores events, flushes again and again and reads each recorded body until one carries
 * the ad event. The risk-token tests set and clear BlackBoxManager's static pairs, ask through
 * fetchBlackBox with listeners, and idle the main looper so answers handed out on the main thread
 * reach them. BlackBoxManager and the stat table are static across tests in this JVM, so each test
 * resets the parts it reads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;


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
    /**
     * A new server for each test, so requests made during one test are never recorded by another's
     * server.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Set before the test body runs, so every request the app makes during the test reaches
        // this server; server.url("/") gives the base URL with its trailing slash.
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared before shutdown, so a later test in the JVM does not send to this server's dead
        // port.
        System.clearProperty(HttpStackImpl.HOST_PROPERTY);
        server.shutdown();
    }

    @Test
    public void adEventsAreStoredAndPostedToTheBackendWhenFlushed() throws Exception {
        // Every request gets the same reply, so no upload stalls for lack of an answer.
        ReportTestConfig.answerAll(server);
        ReportTestConfig.emptyStatStore();
        AppEventReporter store = AppEventReporter.getInstance(RuntimeEnvironment.getApplication());
        store.reportDeviceInfo();
        AdSessionReporter.sendJson("ad_show", new JSONObject().put("position", "home_banner"));

        // earlier tests' events may go first, in their own batch
        String sent = "";
        // Fifteen seconds in all; each pass waits at most 100 ms for a request.
        long end = System.currentTimeMillis() + 15000;
        while (!sent.contains("ad_show") && System.currentTimeMillis() < end) {
            // Flushed on every pass so that batches after an earlier test's batch are sent in
            // turn.
            store.flushPending(false);
            // Runs the main-looper work the flush posted.
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            // Null means no request within 100 ms: flush and wait again.
            if (request == null) continue;
            String body = request.getBody().readUtf8();
            // A body with a double quote is read as plain JSON, e.g. {"event":"ad_show"}; any
            // other body is unpacked with GZEncodeUtils.aDe3.
            sent = body.contains("\"") ? body : GZEncodeUtils.aDe3(body);
        }
        // The last body is the failure message, so a miss shows what was actually sent.
        assertTrue(sent, sent.contains("ad_show") && sent.contains("home_banner"));
    }

    @Test
    public void riskTokenIsPostedToTheBackendAndHandedToLaterAsks() throws Exception {
        ReportTestConfig.answerAll(server);
        // Cleared so the wait below ends only on a pair set by this start.
        BlackBoxManager.freshBlackBoxPair = null;
        ReportTestConfig.startApp(); // consent starts the risk SDK

        AtomicReference<String> token = new AtomicReference<>();
        long end = System.currentTimeMillis() + 10000;
        // Waits up to ten seconds for the SDK's answer, idling so its main-thread work runs.
        while (BlackBoxManager.freshBlackBoxPair == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The assertion just after this call needs the listener to be called before fetchBlackBox
        // returns when a pair is at hand.
        BlackBoxManager.fetchBlackBox(token::set);
        assertNotNull(token.get());
        // awaitSent checks the raw body and both decoded forms for the token.
        ReportTestConfig.awaitSent(server, token.get());
    }

    /** The start's risk SDK has answered; then no token is at hand, so the next ask waits for the SDK's answer. */
    private static void startAndForgetTheRiskToken() throws Exception {
        // Cleared so the loop waits for a pair set by this start, not an earlier test's.
        BlackBoxManager.cachedBlackBoxPair = null;
        ReportTestConfig.startApp();
        long end = System.currentTimeMillis() + 10000;
        while (BlackBoxManager.cachedBlackBoxPair == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Lets the start's posted main-thread work finish before the token is forgotten.
        shadowOf(Looper.getMainLooper()).idle();
        BlackBoxManager.freshBlackBoxPair = null;
        BlackBoxManager.cachedBlackBoxPair = null;
        MmkvStorage.saveText("");
        BlackBoxManager.saveFetchTime(60000);
    }

    @Test
    public void aWaitingRiskTokenAskIsAnsweredWhenALaterAskIsAnsweredAtOnce() throws Exception {
        ReportTestConfig.answerAll(server);
        startAndForgetTheRiskToken();
        AtomicReference<String> waiting = new AtomicReference<>();
        AtomicReference<String> answered = new AtomicReference<>();
        // No pair and no stored text: this listener is left waiting.
        BlackBoxManager.fetchBlackBox(waiting::set);

        // Set by hand exactly as the SDK's callback would set it, ahead of the delivery.
        BlackBoxManager.freshBlackBoxPair = new Pair<>("t1", BlackBoxManager.FAILURE_CODE); // the SDK's answer, as its callback
        BlackBoxManager.deliverResult("t1", BlackBoxManager.FAILURE_CODE, SystemClock.elapsedRealtime());
        // Finds the fresh pair and is answered at once, while the delivery posted for the main
        // thread has not run yet.
        BlackBoxManager.fetchBlackBox(answered::set); // before the main thread hands the answer out
        // Running the posted delivery must still answer the listener queued first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("t1", answered.get());
        assertEquals("t1", waiting.get());
    }

    @Test
    public void aWaitingRiskTokenAskIsAnsweredAfterAnAskWithoutListener() throws Exception {
        ReportTestConfig.answerAll(server);
        startAndForgetTheRiskToken();
        AtomicReference<String> waiting = new AtomicReference<>();
        BlackBoxManager.fetchBlackBox(waiting::set);
        // An ask with a null listener comes between, and the queued listener must still get the
        // delivered token.
        BlackBoxManager.fetchBlackBox(null);

        BlackBoxManager.deliverResult("t2", BlackBoxManager.FAILURE_CODE, SystemClock.elapsedRealtime());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("t2", waiting.get());
    }
}
