package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syvetor.main.MainActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher screen asks the backend whether the account was signed out, and tells the user so (the logout tip). */
@RunWith(RobolectricTestRunner.class)
public class AccountLogoutMonitorTest {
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

    private Intent startAndWait(MainActivity activity, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void launchAsksTheBackendAndASignedOutAccountGetsTheLogoutTip() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("GET", server.takeRequest(5, TimeUnit.SECONDS).getMethod());
        assertNull(startAndWait(first, 20));

        // an earlier answer said signed out (its hidden flags share one name): the tip shows without asking again
        AccountManager.getInstance(first).saveFlags(true, true, 0L);
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LogoutTipActivity.class.getName(), startAndWait(second, 500).getComponent().getClassName());
        assertEquals(1, server.getRequestCount());
    }
}
