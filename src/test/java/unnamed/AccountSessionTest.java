package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * After the program's start: the device's user profile (UserProfileManager behind UserService), the user/session status
 * (UserSessionManager), the Alipay binding (AlipayManager as AdLauncher) and the consent status (ConsentStatusChecker as
 * ConfigContract). The backend is a local server; the profile, session and Alipay clients read its answers with a
 * hidden (empty) charset name, so every answer fails there.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSessionTest {
    private final MockWebServer server = new MockWebServer();
    private final AtomicReference<Object> answer = new AtomicReference<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(HttpStackImpl.HOST_PROPERTY);
        server.shutdown();
    }

    private Object await() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.getAndSet(null);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object target, String name) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(target);
    }

    private final AlipayBindCallback alipay = new AlipayBindCallback() {
        public void onFailure(String text) { answer.set("failed"); }
        public void onBound(StringHolder text) { answer.set(text.value); }
    };

    @Test
    public void theStoredProfileStandsInWhenTheBackendFailsAndOpensTheSessionStatus() throws Exception {
        ReportTestConfig.answerAll(server);
        server.start();
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
        Activity activity = ReportTestConfig.startApp().get();
        UserService user = ComponentManager.Companion.getInstance().getUserService();

        // no profile yet: binding Alipay asks the backend for the sign-in string, which fails
        ServiceLocator.get(AdLauncher.class).bindAlipayAccount(activity, false, alipay);
        assertEquals("failed", await());

        // the profile an earlier run stored (store and key names hidden: ""); the account sync (IAccountService) asks
        // the backend, then falls back on it
        MmkvFactory.openMmkv("").encode("", "{\"userId\":\"u1\",\"bindWeixinFlag\":true,\"bindAliFlag\":true,\"aliUserId\":\"ali7\"}");
        ComponentManager.Companion.getInstance().getAccountService().sync();
        user.setSessionListener(new UserInfoCallback() {
            public void onUserInfoReceived(com.talratra.guang.base.beans.UserInfo info) { answer.set(info.getUserId()); }
            public void onStringReceived(String message) { answer.set("failed"); }
        });
        assertEquals("u1", await());
        assertTrue(user.isLoggedIn());

        // the profile opened the session status: its refresh is under way (the device report waits for the risk token)
        UserSessionManager session = UserSessionManager.getInstance();
        assertTrue(field(session, "loadingConfig"));
        // asked for the status, it answers offline: the connectivity service's name is hidden (empty)
        session.fetchConfig(r -> answer.set(r.statusCode), false);
        assertEquals(-1, await());

        // Alipay already bound: the bound account answers at once
        ServiceLocator.get(AdLauncher.class).bindAlipayAccount(activity, false, alipay);
        assertEquals("ali7", await());
    }

    @Test
    public void consentStatusIsAskedOnceADay() throws Exception {
        AtomicReference<String> reply = new AtomicReference<>("{\"\":{\"\":true}}");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(reply.get());
            }
        });
        server.start();
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
        ReportTestConfig.startApp();
        // the start set the consent check up (StartServices -> ConfigContract.initialize); the backend says yes
        ConfigContract consent = ServiceLocator.get(ConfigContract.class);
        consent.setResultCallback(answer::set);
        assertEquals(true, await());
        // the same day the stored answer stands, whatever the backend would say now
        reply.set("{\"\":40001}");
        consent.setResultCallback(answer::set);
        assertEquals(true, await());
    }

    /** Alipay's sign-in answer without its result part (ConfigParams) still gives its status to the binding. */
    @Test
    public void alipayAnswerWithoutItsResultGivesItsStatus() throws Exception {
        ReportTestConfig.startApp();
        // the hidden keys are all "": the status is read from the "" entry, and no entry stands for the result
        ConfigParams answer = new ConfigParams(Map.of("", "6001"), true);
        assertEquals("6001", answer.getChannel());
    }
}
