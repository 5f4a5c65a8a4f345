package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talratra.guang.convert.Convert;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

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

/** The batched event store, posting to a local server that the host setting points the app's queue at. */
@RunWith(RobolectricTestRunner.class)
public class ReportEventStoreTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
        // the app configuration the store asks (ConfigProvider, registered at the start): consent given, no blocked packages
        Application app = RuntimeEnvironment.getApplication();
        Object config = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{AppConfigProvider.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == Application.class) return app;
                    if (type == List.class) return Collections.emptyList();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    return null;
                });
        Field instances = ServiceLocator.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((Map<String, Object>) instances.get(null)).put(AppConfigProvider.class.getCanonicalName(), config);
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
}
