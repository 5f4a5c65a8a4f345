/*
 * Counts usage in seconds and reports it to the backend through UsageReportClient. startTracking
 * and stopTracking bracket a session, and a Handler tick every 60 seconds runs the same
 * accumulateUsage step in between. Each step adds the seconds since sessionStartMillis to
 * accumulatedSeconds and restarts the clock. Reports go out only when UserSettings holds a saved
 * value, and a successful upload subtracts just the seconds it carried.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;

public class UsageTimeReporter {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int REFRESH_INTERVAL_SECONDS = 60;
    private long sessionStartMillis = 0L; // 某次会话活跃后，初始化后的时间戳
    private long accumulatedSeconds = 0L; // 累计记录的时间
    private final Runnable tickTask = () -> tick();
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that first
     * calls getInstance.
     */
    private final Handler handler = new Handler();

    public static class InstanceHolder {
        private static final UsageTimeReporter INSTANCE = new UsageTimeReporter();

        private InstanceHolder() {}

        public static UsageTimeReporter getInstance() {
            return INSTANCE;
        }
    }

    public static UsageTimeReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    private UsageTimeReporter(){}


    private void tick() {
        accumulateUsage(false);
    }

    private void scheduleNextTick() {
        // Clearing first keeps at most one tick pending, so repeated calls never stack timers.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(tickTask, REFRESH_INTERVAL_SECONDS * 1000);
    }

    private boolean isUserActiveToday() {
        UserInfo userInfo = ComponentManager.Companion.getInstance().getUserService().getUserInfo();
        return userInfo != null && DateUtils.isToday(userInfo.getCtime());
    }

    // 启动事件埋点
    public void startTracking() {
        handler.removeCallbacksAndMessages(null); // 移除所有任务
        accumulateUsage(false);
    }

    // 结束事件埋点
    public void stopTracking() {
        handler.removeCallbacksAndMessages(null);
        accumulateUsage(true);
    }

    // 用于累计使用时间
    private void accumulateUsage(boolean isDestroy) {
        // Zero means no session is running: this call only starts the clock and the tick, and
        // counts nothing.
        if (sessionStartMillis == 0L) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            sessionStartMillis = SystemClock.elapsedRealtime();
            scheduleNextTick();
            return;
        }
        long diff = (SystemClock.elapsedRealtime() - sessionStartMillis);
        // Example: 61,500 ms elapsed gives 61 seconds; the fraction is dropped.
        int diffSeconds = (int) diff / 1000;
        // The bound is five ticks, 300 seconds: a gap of 301 is dropped and the clock restarts
        // from now.
        if (diffSeconds < 0 || diffSeconds > REFRESH_INTERVAL_SECONDS * 5) {
            // 时间差为负或超过5分钟则不累计，重新开始计时
            sessionStartMillis = SystemClock.elapsedRealtime();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return;
        }

        accumulatedSeconds += diffSeconds;
        String usageMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedSeconds;
        // On stop the clock returns to zero so the next startTracking opens a fresh session;
        // otherwise it restarts now and the next tick is queued.
        if (isDestroy) {
            sessionStartMillis = 0L;
        } else {
            sessionStartMillis = SystemClock.elapsedRealtime();
            scheduleNextTick();
        }
        // Without a saved value the seconds stay in accumulatedSeconds and count toward a later
        // report.
        if (!UserSettings.getInstance().hasSavedValue()) {
            return;
        }

        reportUsage(isDestroy);

    }

    private void reportUsage(boolean isDestroy) {
        // 结束时或累计满59秒时才上报
        if (isDestroy || accumulatedSeconds >= REFRESH_INTERVAL_SECONDS - 1) {
            try {
                // Captured so the callbacks know exactly how much this request carried, even if
                // more seconds pile up before it answers.
                final int usageSeconds = (int) accumulatedSeconds;
                // 上报给服务端
                UsageReportClient.getInstance().postUsage(isUserActiveToday(), usageSeconds,
                        jsonObject -> {
                            onUploadSuccess(usageSeconds, jsonObject);
                        },
                        volleyError -> {
                            onUploadError(usageSeconds, volleyError);
                        });
            } catch (Exception e) {

            }
        }
    }

    private void onUploadSuccess(int uploadedSeconds, JSONObject jsonObject) {
        // Subtracting rather than zeroing keeps seconds added while the request was in flight; for
        // example, with 60 sent and 62 now held, 2 remain.
        accumulatedSeconds -= uploadedSeconds;
        String successMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + uploadedSeconds
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + accumulatedSeconds;
    }

    /**
     * On failure nothing is subtracted, so these seconds go out with the next report.
     */
    private void onUploadError(int uploadedSeconds, VolleyError volleyError) {
        String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + uploadedSeconds
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedSeconds;
    }
}
