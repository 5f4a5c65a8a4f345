package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web pages' offline cache: a page's resource comes from the network once, then from the cache when offline. */
@RunWith(RobolectricTestRunner.class)
public class UiWebCacheTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static WebResourceRequest get(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static String read(WebResourceResponse response) throws Exception {
        try (InputStream in = response.getData()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void resourceIsFetchedOnceThenServedFromTheCacheWhenOffline() throws Exception {
        WebResourceInterceptor interceptor = WebResourceInterceptor.getInstance2();
        interceptor.setConfig(new InterceptorSettings.InterceptorConfig(RuntimeEnvironment.getApplication()));
        server.enqueue(new MockResponse().setHeader("Cache-Control", "max-age=600")
                .setHeader("Content-Type", "application/javascript").setBody("var page = 1;"));
        String url = server.url("/static/page.js").toString();

        WebResourceResponse online = interceptor.shouldInterceptRequest(get(url));
        assertEquals("application/javascript", online.getMimeType());
        assertEquals("var page = 1;", read(online));
        assertEquals(1, server.getRequestCount());

        interceptor.setOfflineMode(true);
        assertEquals("var page = 1;", read(interceptor.shouldInterceptRequest(get(url))));
        // offline, what was never fetched is not served, and the server is not asked
        assertNull(interceptor.shouldInterceptRequest(get(server.url("/static/other.js").toString())));
        assertEquals(1, server.getRequestCount());
        interceptor.setOfflineMode(false);
    }
}
