/*
 * Robolectric tests that open the SDK's web activity and check it from outside. open builds the
 * activity with a URL extra and takes the WebView from its content frame, and call invokes the
 * _dsbridge JavaScript interface through reflection, as a page script would. The cache tests pass
 * hand-made GET requests to the activity's WebViewClient and switch offline mode on the
 * interceptor singleton. That singleton outlives a test, so each test turns offline mode off again
 * in a finally block. A MockWebServer, started before and shut down after each test, serves the
 * scripts and the update package.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talratra.guang.pack.activity.YGSdkWebActivity;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import wendu.dsbridge.DWebView;

/** The web page: its JavaScript calls reach the app through the web interface, its resources go through the cache. */
@RunWith(RobolectricTestRunner.class)
public class UiWebPageTest {
    /**
     * Each test gets a fresh server, so queued responses and request counts never carry over from
     * another test.
     */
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

    /**
     * setup drives the activity through create, start and resume before the view is read; the cast
     * holds only while the web view is the first child of the content frame.
     */
    private WebView open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YGSdkWebActivity.class)
                .putExtra(YGSdkWebActivity.EXTRA_URL, url);
        YGSdkWebActivity page = Robolectric.buildActivity(YGSdkWebActivity.class, intent).setup().get();
        return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** What the page's script does: _dsbridge.call("name", {"data": ...}). */
    private static Object call(WebView webView, String name, String args) throws Exception {
        // Robolectric's shadow keeps the objects added with addJavascriptInterface; call is found
        // by its declared signature and made accessible, since it need not be public.
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getDeclaredMethod("call", String.class, String.class);
        call.setAccessible(true);
        return call.invoke(bridge, name, args);
    }

    @Test
    public void pageCallsReachTheAppThroughItsWebInterface() throws Exception {
        WebView webView = open(server.url("/index.html").toString());
        assertEquals(server.url("/index.html").toString(), shadowOf(webView).getLastLoadedUrl());
        // The toast text sits under the data object, the shape the bridge reads its arguments
        // from.
        call(webView, "showToast", "{\"data\":{\"\":\"saved\"}}");
        // The toast is posted to the main looper, so idling it runs that pending work before the
        // latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A sub-frame GET with no headers, which is all shouldInterceptRequest reads in these tests.
     */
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

    /**
     * try-with-resources closes the response stream once the whole body has been read as UTF-8.
     */
    private static String read(WebResourceResponse response) throws Exception {
        try (InputStream in = response.getData()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void pageResourceIsFetchedOnceThenServedFromTheOfflineCache() throws Exception {
        // max-age=600 makes the script cacheable for ten minutes, so the second request can be
        // answered from the cache.
        server.enqueue(new MockResponse().setHeader("Cache-Control", "max-age=600")
                .setHeader("Content-Type", "application/javascript").setBody("var page = 1;"));
        // about:blank loads nothing from the server, so the one queued response is left for the
        // script request.
        WebView webView = open("about:blank");
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String url = server.url("/static/page.js").toString();

        WebResourceResponse online = client.shouldInterceptRequest(webView, get(url));
        assertEquals("application/javascript", online.getMimeType());
        assertEquals("var page = 1;", read(online));

        WebResourceInterceptor.getInstance2().setOfflineMode(true);
        try {
            assertEquals("var page = 1;", read(client.shouldInterceptRequest(webView, get(url))));
            // offline, what was never fetched is not served, and the server is not asked
            assertNull(client.shouldInterceptRequest(webView, get(server.url("/static/other.js").toString())));
            // The count is one because only the first online fetch reached the server; the cached
            // hit and the unknown file did not.
            assertEquals(1, server.getRequestCount());
        } finally {
            WebResourceInterceptor.getInstance2().setOfflineMode(false);
        }
    }

    @Test
    public void clearedCacheServesNothingOffline() throws Exception {
        server.enqueue(new MockResponse().setHeader("Cache-Control", "max-age=600").setBody("var page = 1;"));
        WebView webView = open("about:blank");
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String url = server.url("/static/cleared.js").toString();
        // The first fetch goes online and its whole body is read before the cache is cleared.
        read(client.shouldInterceptRequest(webView, get(url)));

        // The cache is cleared before going offline, so the same URL that was fetched now gives
        // null.
        WebResourceInterceptor.getInstance2().clearCache();
        WebResourceInterceptor.getInstance2().setOfflineMode(true);
        try {
            assertNull(client.shouldInterceptRequest(webView, get(url)));
        } finally {
            WebResourceInterceptor.getInstance2().setOfflineMode(false);
        }
    }

    @Test
    public void scriptCheckWithoutAScriptAnswersOnceFalse() {
        List<Boolean> answers = new ArrayList<>();
        // With a null script the callback is called with false; the list keeps every answer, so a
        // second call would make the list unequal.
        WebViewUtils2.checkJavascriptResult(open("about:blank"), null, answers::add);
        assertEquals(List.of(false), answers);
    }

    @Test
    public void pageInstallsTheUpdateItNamesOnceDownloadedAndVerified() throws Exception {
        // an installable package: the app's own compiled resources make a valid archive
        byte[] apk = Files.readAllBytes(Paths.get("target/resources.ap_"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        WebView webView = open("about:blank");
        String url = server.url("/app.apk").toString();
        // The download runs away from the test thread, so the loop below polls for the install
        // activity.
        call(webView, "installUpdate", "{\"data\":{\"\":\"" + url + "\"}}");
        Intent install = null;
        // The loop polls for at most ten seconds, idling the main looper each round so posted work
        // runs, and sleeps 20 ms so the download can progress.
        long end = System.currentTimeMillis() + 10000;
        while (install == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(20);
        }
        // takeRequest waits up to a second and gives null when no request came, and the test then
        // fails with an exception.
        assertEquals("/app.apk", server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS).getPath());
        assertNotNull(install);
        // The install intent carries the downloaded package as its data URI.
        assertNotNull(install.getData());
    }

    @Test
    public void securePageLoadsNoPlainHttpResources() {
        WebView webView = open("about:blank");
        // MIXED_CONTENT_NEVER_ALLOW means an https page never loads http subresources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void bridgeViewWithItsPageClientLoadsNoPlainHttpResourcesIntoASecurePage() {
        DWebView webView = new DWebView(RuntimeEnvironment.getApplication());
        // Only the page client's setup runs on this bare bridge view, so that setup must set the
        // mixed-content mode itself.
        WebViewUtils.configureWebViewClient(webView, false, null);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void downloadWithNoListenerLetsGoOfItsFileWhenItFails() {
        // A 404 answer makes the download fail.
        server.enqueue(new MockResponse().setResponseCode(404));
        UpdateInfo info = new UpdateInfo();
        info.setUpdateUrl(server.url("/app.apk").toString());
        info.setVersionName("2");
        UpdateRequest request = UpdateRequest.createDefault();
        request.setQueue(new DiskCacheFiles());
        request.setRetryPolicy(new FileExistenceCheck());
        // The task is run on the test thread with run, so the failure has been handled when run
        // returns.
        DownloadTask task = new DefaultDownloadService();
        task.setRequest(info);
        task.setConfig(request);
        task.run();
        // The failing download reached the server once.
        assertEquals(1, server.getRequestCount());
        // a later download of the same file is not refused as a second one
        assertFalse(DownloadTask.getDownloadingFiles().containsKey(task));
    }
}
