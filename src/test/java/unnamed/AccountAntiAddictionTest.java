/*
 * These tests drive the anti-addiction login through AppStateTracker against a MockWebServer that
 * answers every request with whatever `reply` holds at that moment. setUp points HttpStackImpl's
 * host property at the server, clears the login flow and play-time record by reflection, then
 * starts the app. Each test sets the local hour, fills the newest dialog through fillLogin and
 * reads the callback's result through await. Dialogs and results reach the test only after the
 * main looper is idled, so each test idles it before it asserts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syvetor.main.MainActivity;
import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.pack.bean.GameAccountLoginResponse;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The anti-addiction account login (AccountSdk.login) and the play-time rules behind it; the backend is a local server. */
@RunWith(RobolectricTestRunner.class)
public class AccountAntiAddictionTest {
    private MockWebServer server;
    /**
     * Volatile because the server's dispatcher threads read it while the test thread swaps in each
     * step's body.
     */
    private volatile MockResponse reply = new MockResponse().setBody("{}");
    /**
     * Holds either the login response or an "error …" string. It stays null until a callback
     * fires.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();
    private MainActivity activity;

    private final GameAccountLoginCallback callback = new GameAccountLoginCallback() {
        public void onLoginSuccess(GameAccountLoginResponse response) { answer.set(response); }
        public void onLoginError(String error) { answer.set("error " + error); }
        public void onLoginStarted() { }
        public void onLoginCancelled() { }
        public void onLoginTimeout() { }
        public void onLogout() { }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // every request gets the step's reply: the start's own requests reach this server too
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return reply;
            }
        });
        server.start();
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
        // The start inits the SDK (JYApplication -> AppStarter.init -> StartServices.attach -> AppStateTracker.init);
        // but AppStarter keeps the process's first Application, so for later tests startApp reruns that step for
        // theirs. What a new process would not have is dropped: the previous test's login flow with its dialogs
        // still showing, and the play-time record bound to its Application's store.
        Field flow = AppStateTracker.class.getDeclaredField("authHelper");
        flow.setAccessible(true);
        flow.set(AppStateTracker.getInstance(), null);
        Field record = UsageTracker.class.getDeclaredField("instance");
        record.setAccessible(true);
        record.set(null, null);
        activity = ReportTestConfig.startApp().get();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(HttpStackImpl.HOST_PROPERTY);
        server.shutdown();
    }

    private Object await() throws InterruptedException {
        // The deadline is ten seconds. If no callback fires by then, await returns null.
        long end = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            // Lets work posted to the main looper run, so a result delivered there can reach
            // answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Clearing the result means the next await waits for a fresh callback rather than
        // returning a stale one.
        return answer.getAndSet(null);
    }

    /** Local time at the given hour now, whatever the machine's clock. */
    private static void atHour(int hour) {
        // Shifts the default zone so local time reads the wanted hour. For example, at 05:00 UTC
        // with hour 23, the offset is (23 - 5) * 3600000 = 64800000 ms. The offset always stays
        // within ±23 hours.
        int now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(new SimpleTimeZone((hour - now) * 3600000, "test"));
    }

    private Dialog fillLogin(String account, String password, boolean agreed) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_account)).setText(account);
        ((EditText) dialog.findViewById(R.id.edt_password)).setText(password);
        // The consent box's first child is clicked to tick it. Without consent the login button
        // sends no request, as loginWaitsForConsentAndReportsTheBackendsRefusal checks.
        if (agreed) {
            ((ViewGroup) dialog.findViewById(R.id.checkbox)).getChildAt(0).performClick();
        }
        dialog.findViewById(R.id.btn_login).performClick();
        return dialog;
    }

    @Test
    public void accountLoginSavesTheMinorsRecordAndStartsThePlayTimeRules() throws Exception {
        atHour(23);
        reply = new MockResponse().setBody("{\"token\":\"tk\",\"deviceId\":\"dev\",\"isAdult\":false,\"juvenilesPlayGameMaxHour\":1.5}");
        // login returns false here, before the dialog has been filled in.
        assertFalse(AppStateTracker.getInstance().login(callback));
        Dialog dialog = fillLogin("kid", "secret", true);
        // shown over the main screen that the start's AppStateTracker.init follows
        assertSame(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());
        GameAccountLoginResponse response = (GameAccountLoginResponse) await();
        assertEquals("tk", response.getToken());
        assertFalse(dialog.isShowing());
        // After a successful login the version code reads 2. After the refused one it stays 0.
        assertEquals(2, AppStateTracker.getInstance().getVersionCode());
        // a minor at night: the play-time rules show the night ban
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ban = ShadowDialog.getLatestDialog();
        // The latest dialog must be a new one, not the closed login dialog.
        assertTrue(ban != dialog && ban.isShowing());
        assertNotNull(ban.findViewById(R.id.tv_content));
    }

    @Test
    public void loginWaitsForConsentAndReportsTheBackendsRefusal() throws Exception {
        assertFalse(AppStateTracker.getInstance().login(callback));
        Dialog dialog = fillLogin("kid", "secret", false);
        shadowOf(Looper.getMainLooper()).idle();
        // Without consent no callback fired and the dialog stays open.
        assertEquals(null, answer.get());
        assertTrue(dialog.isShowing());

        // A body that is not JSON makes the login fail, so onLoginError supplies the "error"
        // string.
        reply = new MockResponse().setBody("refused");
        ((ViewGroup) dialog.findViewById(R.id.checkbox)).getChildAt(0).performClick();
        dialog.findViewById(R.id.btn_login).performClick();
        assertTrue(((String) await()).startsWith("error"));
        assertTrue(dialog.isShowing());
        assertEquals(0, AppStateTracker.getInstance().getVersionCode());
    }

    @Test
    public void anAdultPlaysOnAtNight() throws Exception {
        atHour(23);
        reply = new MockResponse().setBody("{\"token\":\"tk\",\"deviceId\":\"dev\",\"isAdult\":true}");
        AppStateTracker.getInstance().login(callback);
        Dialog dialog = fillLogin("grown", "secret", true);
        assertNotNull(await());
        shadowOf(Looper.getMainLooper()).idle();
        // At the same hour an adult gets no ban. The newest dialog is still the login dialog, now
        // closed.
        assertTrue(ShadowDialog.getLatestDialog() == dialog && !dialog.isShowing());
    }
}
