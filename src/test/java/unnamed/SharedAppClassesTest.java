/*
 * Tests for shared app classes: ServiceLocator registration and lookup, PollingTimer cancellation,
 * and three key-value stores whose writes are read back through new instances or from the file
 * itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SharedAppClassesTest {

    /**
     * A concrete, empty subclass to register with ServiceLocator; everything it does comes from
     * BaseApplicationHolder.
     */
    public static class Holder extends BaseApplicationHolder {
    }

    @Test
    public void locatorHandsBackOneRegisteredInstanceHoldingTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, AppHelper.getApplication());
        // Nothing is registered yet, so the lookup gives null.
        assertNull(ServiceLocator.get(AppContextProvider.class));

        ServiceLocator.register(AppContextProvider.class.getCanonicalName(), Holder.class);
        AppContextProvider service = ServiceLocator.get(AppContextProvider.class);
        assertSame(Holder.class, service.getClass());
        // A second lookup returns the same object: the locator keeps one instance per interface.
        assertSame(service, ServiceLocator.get(AppContextProvider.class));
        assertSame(app, service.getApplication());
    }

    @Test
    public void pollingTimerCancelledRightAfterItsStartRunsNoTask() {
        AtomicInteger runs = new AtomicInteger();
        PollingTimer timer = new PollingTimer();
        // Delay and period of 1000 ms; without the cancel, idling five seconds would run the task
        // several times.
        timer.start(runs::incrementAndGet, 1000L, 1000L);
        timer.cancel();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, runs.get());
    }

    @Test
    public void storesKeepWhatIsWrittenAcrossInstances() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new PreferenceStore(app, "shared").putLong("t", 42L);
        assertEquals(42L, new PreferenceStore(app, "shared").getLong("t"));

        DefaultPreferences store = DefaultPreferences.getInstance(app);
        store.putString("k", "v");
        // Not visible before apply: the read falls back to the default "".
        assertEquals("", store.getString("k", ""));
        store.apply();
        assertEquals("v", DefaultPreferences.getInstance(app).getString("k", ""));

        MediaStoreKv.getInstance().put("flag", "true");
        Properties saved = new Properties();
        // MediaStoreKv keeps its pairs in kv.properties under appRoot; the file is read directly
        // here.
        try (FileInputStream in = new FileInputStream(new File(StorageConstants.StoragePaths.appRoot, "kv.properties"))) {
            saved.load(in);
        }
        assertEquals("true", saved.getProperty("flag"));
    }
}
