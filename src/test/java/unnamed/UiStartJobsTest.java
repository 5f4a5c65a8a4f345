/*
 * Robolectric tests for jobs run at launch, each against a MockWebServer whose dispatcher answers
 * "/update" with a newer version while newerVersion is set and answers every other request with
 * one empty envelope. Most tests start the app through ReportTestConfig.startApp, then idle the
 * main looper and poll, with deadlines, for a dialog, toast or recorded request. They cover the
 * update offer and its download, how HttpUrlConnectionService encodes a POST, the debug self-check
 * dialog, PermissionManager's once-a-day rule, a web page's download, and DialogUtils on a theme
 * wrapper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvetor.main.MainActivity;
import com.talratra.guang.pack.activity.YGSdkWebActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The launch screen's update check, the integration self-check, the SDK's permission request and the page's downloads. */
@RunWith(RobolectricTestRunner.class)
public class UiStartJobsTest {
    private MockWebServer server;
    /**
     * Volatile because the server's dispatcher thread reads it while the test thread writes it.
     */
    private volatile boolean newerVersion;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Both the flag and the path matter: "/api/update" gets the newer version only
                // while newerVersion is true.
                if (newerVersion && request.getPath().endsWith("/update")) {
                    // The updateUrl points back at this server's "/app.apk", so the download
                    // appears as a recorded request.
                    return new MockResponse().setBody("{\"versionCode\":2,\"versionName\":\"2.0.1\",\"updateContent\":\"Faster start\","
                            + "\"updateUrl\":\"" + server.url("/app.apk") + "\"}");
                }
                return new MockResponse().setBody("{\"\":{}}");
            }
        });
        server.start();
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(HttpStackImpl.HOST_PROPERTY);
        server.shutdown();
    }

    /**
     * Polls every 20 ms, idling the main looper, until the supplier gives non-null or ten seconds
     * pass; on timeout it returns null, which the caller's assertion then reports.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        T value = found.get();
        while (value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            value = found.get();
        }
        return value;
    }

    /**
     * Reads the dialog's android.R.id.message view; a dialog without one throws
     * NullPointerException.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void launchChecksForAnUpdateAndOffersTheNewerVersion() throws Exception {
        // Set before the start, so the launch's check gets the newer version.
        newerVersion = true;
        ReportTestConfig.startApp();
        Dialog dialog = await(() -> ShadowDialog.getLatestDialog());
        assertNotNull(dialog);
        assertTrue(message(dialog).contains("2.0.1"));
        assertTrue(message(dialog).contains("Faster start"));
        // taking it downloads the version's package
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest request;
        // Skips other requests, such as reports, until "/app.apk"; a ten-second silence returns
        // null and ends the loop.
        do {
            request = server.takeRequest(10, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().equals("/app.apk"));
        assertNotNull(request);
    }

    /** An update check sent as a POST carries its headers as headers and its params in the body (HttpUrlConnectionService). */
    @Test
    public void postedUpdateCheckSendsItsHeadersAsHeadersAndItsParamsInTheBody() throws Exception {
        HttpRequestBuilder check = new HttpRequestBuilder().setUrl(server.url("/check").toString()).setMethod("POST")
                .setHeaders(Map.of("X-App", "jieya")).setParams(Map.of("version", "1"));
        new HttpUrlConnectionService().fetchResponse(check);
        RecordedRequest request;
        do {
            request = server.takeRequest(10, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().equals("/check"));
        // If the loop ended on null, this line throws NullPointerException rather than failing the
        // assertion.
        assertEquals("jieya", request.getHeader("X-App"));
        // The params go as a form body: one pair gives "version=1".
        assertEquals("version=1", request.getBody().readUtf8());
    }

    @Test
    public void debugBuildShowsTheUnfinishedSelfCheckItemsOnceAfterTwentySeconds() throws Exception {
        ActivityController<MainActivity> main = ReportTestConfig.startApp();
        // Switched on after the start and reset in finally, so no other test runs in debug mode.
        Flags.isDebugMode = true;
        try {
            main.pause().resume(); // the first page shown: the twenty seconds start
            ShadowDialog.reset();
            // Twenty-one seconds moves past the twenty-second wait.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(21));
            // never shown on this device: its mark shares the one hidden name with the start's stored flags here
            new PreferenceStore(RuntimeEnvironment.getApplication(), "").remove("");
            main.pause().resume();
            // each unfinished item: its id, then its (hidden) title and hint
            assertEquals("1\n \n2\n \n3\n ", message(ShadowDialog.getLatestDialog()));
            ShadowDialog.reset();
            // After the reset, a further resume shows no dialog: the list appears once.
            main.pause().resume();
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            Flags.isDebugMode = false;
        }
    }

    @Test
    public void sdkAsksForItsPermissionOnTheFirstPageOnceADayThenPointsToTheSettings() throws Exception {
        ReportTestConfig.startApp();
        ShadowDialog.reset();
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get(); // the first page after the SDK's start
        shadowOf(Looper.getMainLooper()).idle();
        // A stored time above zero shows the first page made the request; no dialog appears that
        // time.
        assertTrue(PermissionManager.getInstance().getLastTime("") > 0);
        assertNull(ShadowDialog.getLatestDialog());

        // asked again the same day (by a new process, whose manager reads the time stored): refused at once, and the
        // way to the app's settings page is offered
        Field instance = PermissionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AtomicBoolean denied = new AtomicBoolean();
        // The refusal comes synchronously: denied is set before requestPermission returns.
        PermissionManager.getInstance().requestPermission(page, null, () -> { }, () -> denied.set(true));
        assertTrue(denied.get());
        while (shadowOf(page).getNextStartedActivity() != null) ;
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings intent's data has the package name as its scheme-specific part.
        assertEquals(page.getPackageName(), shadowOf(page).getNextStartedActivity().getData().getSchemeSpecificPart());
    }

    @Test
    public void pageDownloadLinkGoesToTheDownloadManager() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YGSdkWebActivity.class)
                .putExtra(YGSdkWebActivity.EXTRA_URL, "about:blank");
        YGSdkWebActivity page = Robolectric.buildActivity(YGSdkWebActivity.class, intent).setup().get();
        // The WebView is the first child of the content view.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The listener is called directly, with a content length of 10.
        shadowOf(webView).getDownloadListener().onDownloadStart(server.url("/game.apk").toString(), "",
                "attachment; filename=game.apk", "application/vnd.android.package-archive", 10);
        // the system's download service is asked under a hidden (empty) name, which this host has not: the failure toast
        assertEquals("game.apk", await(() -> ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void dialogOnASupportThemeWrapperAroundThePageIsShownAndDismissed() throws Exception {
        MainActivity page = ReportTestConfig.startApp().get();
        // The dialog's context is a support ContextThemeWrapper around the page, not the page
        // itself.
        Dialog dialog = new Dialog(new androidx.appcompat.view.ContextThemeWrapper(page, android.R.style.Theme_Material_Light_Dialog));
        DialogUtils.showSafely(dialog);
        assertTrue(dialog.isShowing());
        DialogUtils.dismissSafely(dialog);
        assertFalse(dialog.isShowing());
    }
}
