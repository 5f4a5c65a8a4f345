package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.lang.reflect.Field;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.talratra.guang.convert.Convert;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The program's start in a test, and the local backend's helpers.
 */
final class ReportTestConfig {

    /**
     * The program's first run: the Application (made by Robolectric), then MainActivity, whose creation gives consent
     * and starts the app's services. All tests share one process here: the once-per-process marks are cleared first,
     * and where the start's singleton still holds an earlier test's Application, its set-up is run for this one.
     */
    static ActivityController<MainActivity> startApp() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        if (get(AppStarter.class, AppStarter.getInstance(), "application") != app) {
            set(AppStarter.class, AppStarter.getInstance(), "application", app);
            AppStarter.getInstance().initAll();
            // and the account SDK's step of its init (refreshData: StartServices.attach -> AppStateTracker.init)
            ComponentManager.Companion.getInstance().getTaskService().attach(app);
        }
        set(AppStarter.class, null, "initialized", false);
        set(DefaultPreferences.class, null, "instance", null);
        set(AppLifecycleMonitor.class, AppLifecycleMonitor.getInstance(), "resumedCount", 0);
        for (Field lock : StatsReporter.class.getFields()) {
            if (lock.getType() == AtomicBoolean.class) ((AtomicBoolean) lock.get(null)).set(false);
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Empties the statistics table, which outlives a test (the database stays open in this process). */
    static void emptyStatStore() throws InterruptedException {
        Thread clear = new Thread(() -> StatDatabaseProvider.getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM table_stat_event"));
        clear.start();
        clear.join();
    }

    private static Object get(Class<?> type, Object target, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** The backend for a whole start: every request is answered with an empty success envelope. */
    static void answerAll(MockWebServer server) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"\":{}}");
            }
        });
    }

    /** The first body that reaches the server holding the text, unpacked as the app packs it. */
    static String awaitSent(MockWebServer server, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (request == null) continue;
            String body = request.getBody().readUtf8();
            for (String sent : new String[]{body, unpack(() -> Convert.decode(body)), unpack(() -> GZEncodeUtils.aDe3(body))}) {
                if (sent != null && sent.contains(text)) return sent;
            }
        }
        throw new AssertionError("nothing sent with " + text);
    }

    private static String unpack(Callable<String> decoder) {
        try {
            return decoder.call();
        } catch (Exception e) {
            return null;
        }
    }
}
