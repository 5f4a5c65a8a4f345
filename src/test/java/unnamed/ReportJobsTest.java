package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.data.adapter.DbAdapter;
import com.syvetor.jieya.permission.JYCheckPermissionActivity;

import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    @Test
    public void uncaughtCrashMakesAReportFileAndStartsTheAppAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        ReportTestConfig.startApp(); // consent sets the crash SDKs and the crash handler up
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);
        // the SDKs' handlers that it hands on to end the process: here the crash goes to it alone
        Thread.setDefaultUncaughtExceptionHandler(null);
        new CrashReporter().initialize(app);
        AppBootstrap.setConfigProvider(AdSdkConfig.builder().setAppName("crashapp").build());
        while (shadowOf(app).getNextStartedActivity() != null) ; // what the start opened

        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom at checkout"));
        Thread.setDefaultUncaughtExceptionHandler(previous);

        File ext = Environment.getExternalStorageDirectory();
        File[] reports = ext.getParentFile().listFiles(f -> f.isFile() && f.getName().startsWith(ext.getName() + "crashapp"));
        // the report's file is made; its text is written with a charset the code hides (empty here), so it stays empty
        assertEquals(1, reports.length);
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertNotNull(restart);
        assertEquals(app.getPackageName(), restart.getComponent().getPackageName());
    }

    /** The reports written are the ones listed, then deleted (the app name's "/" stands for the hidden folder separator). */
    @Test
    public void writtenCrashReportsAreListedAndDeleted() {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandler handler = new CrashHandler();
        handler.install(RuntimeEnvironment.getApplication());
        Thread.setDefaultUncaughtExceptionHandler(previous);
        AppBootstrap.setConfigProvider(AdSdkConfig.builder().setAppName("reports/").build());
        handler.reportSilently(new IllegalStateException("boom at checkout"));

        File folder = new File(Environment.getExternalStorageDirectory() + "reports/");
        assertEquals(1, folder.list().length);
        assertEquals(List.of(folder.list()), List.of(handler.listCrashFiles()));
        handler.deleteCrashFiles();
        assertEquals(0, folder.list().length);
    }

    @Test
    public void longLogMessagesAreSplitAndNothingIsLoggedWhileLoggingIsOff() {
        StringBuilder msg = new StringBuilder();
        while (msg.length() < 9000) {
            msg.append("0123456789");
        }
        LogUtils2.logInfo("Pay", msg.toString(), false); // the start of a release build leaves the log off
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.startsWith("0123")));

        Flags.isDebugMode = true; // a debug build: its start hands the ad SDK's request the switch, which turns the log on
        new StartupComponent(RuntimeEnvironment.getApplication()).initComponents();
        Flags.isDebugMode = false;
        LogUtils2.logInfo("Pay", msg.toString(), false);
        List<Integer> parts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.INFO && item.msg.startsWith("0123")) {
                parts.add(item.msg.length());
            }
        }
        assertEquals(List.of(LogUtils2.MAX_CHUNK_LENGTH, LogUtils2.MAX_CHUNK_LENGTH, 9000 - 2 * LogUtils2.MAX_CHUNK_LENGTH), parts);
        LogUtils2.setEnabled(false);
    }

    @Test
    public void usageTimeRunsWhileTheAppsActivitiesAreStarted() throws Exception {
        UsageTimer timer = UsageTimer.getInstance();
        timer.stop();
        ActivityController<MainActivity> main = ReportTestConfig.startApp(); // the first started activity starts the timer
        long before = timer.getTotalDuration();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        assertEquals(before + 30000, timer.getTotalDuration());
        main.pause().stop(); // the last one stopped stops it, adding the time under a minute
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        assertEquals(before + 30000, timer.getTotalDuration());
    }

    @Test
    public void startUpFunnelAndProfileGoToSensorsEachStageOnce() throws Exception {
        assertEquals(StatsReporter.CODE_BOOT, StatsReporter.lastEventCode, 0); // the Application's create: the boot stage
        AtomicInteger tracked = new AtomicInteger();
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((event, properties) -> {
            if (event.isEmpty()) tracked.incrementAndGet(); // the app's own events (their names are hidden), not the SDK's
            return true;
        });
        // the Application's own events (install, boot) go once collection is on, which an earlier test may have done
        SensorsDataAPI.sharedInstance().enableDataCollect();
        settle(tracked);
        ReportTestConfig.startApp();
        // the channel report, the launch tracker's, and the funnel's stages of the main screen: start, privacy (consent),
        // service (the SDK's init) and foreground, each once; a second main screen repeats none of them
        assertEquals(6, settle(tracked));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, settle(tracked));
        String stored = DbAdapter.getInstance().generateDataString("events", 100)[1];
        assertTrue(stored.contains("\"type\":\"profile_set_once\"") && stored.contains("\"type\":\"profile_set\""));

        // a refusal on the permission statement: its result and the funnel's "enabled" stage; a second one its result alone
        JYCheckPermissionActivity.mJYPermissionCallback = null;
        Robolectric.buildActivity(JYCheckPermissionActivity.class).get().onStorageNotPhoneStateDenied();
        assertEquals(2, settle(tracked));
        Robolectric.buildActivity(JYCheckPermissionActivity.class).get().onStorageNotPhoneStateDenied();
        assertEquals(1, settle(tracked));
    }

    /** The app's events tracked until none has come for a second (the SDK tracks on its own thread). */
    private static int settle(AtomicInteger tracked) throws InterruptedException {
        int last = -1;
        while (tracked.get() != last) {
            last = tracked.get();
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }
        return tracked.getAndSet(0);
    }
}
