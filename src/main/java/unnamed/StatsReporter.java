/*
 * Builds JSON parameter objects for a chain of startup and privacy-flow tracking events and hands
 * each one to SensorsReporter.trackEvent. Each report method starts from createBaseParam (event
 * code string, numeric level, enabled flag), adds fields through helpers such as addTiming,
 * addNetworkField, addTag and addDuration, and then records its stage in the static lastEventCode.
 * All state is static: the mark methods set timestamps, and AtomicBoolean locks use compareAndSet
 * so the first caller of a guarded event reports and later callers do nothing, since nothing in
 * this class sets a lock back to false. reportForeground depends on reportServiceOff having opened
 * START_REPORT_LOCK; if it is called earlier, it leaves a pending flag that reportServiceOff
 * consumes.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计上报工具类，组装各阶段埋点事件的参数并上报，记录当前所处阶段以及各阶段之间的耗时。
 * 采用原子变量作为上报锁，避免同一事件重复上报。
 */
public class StatsReporter {

    // flags
    public static final float CODE_BOOT              = 1.0F;
    /**
     * Stage codes are compared as floats in reportBackground and reportBackgroundC, so their
     * numeric order is the stage order: a result code such as 2.11 sits between its step 2.1 and
     * the next step 2.2, and any code from 1.0 up to but not including 7.0 lets reportBackground
     * fire.
     */
    public static final float CODE_START             = 2.0F;
    public static final float CODE_RESET             = 2.1F;
    public static final float CODE_RESET_ON          = 2.11F;
    public static final float CODE_RESET_OFF         = 2.12F;
    public static final float CODE_LOGIN_INFO        = 2.2F;
    public static final float CODE_LOGIN_INFO_ON     = 2.21F;
    public static final float CODE_LOGIN_INFO_OFF    = 2.22F;
    public static final float CODE_SUMMARY_B         = 2.3F;
    public static final float CODE_SUMMARY_B_ON      = 2.31F;
    public static final float CODE_SUMMARY_B_OFF     = 2.32F;
    public static final float CODE_NOTE              = 2.4F;
    public static final float CODE_NOTE_ON           = 2.41F;
    public static final float CODE_NOTE_OFF          = 2.42F;
    public static final float CODE_SUMMARY_A         = 2.5F;
    public static final float CODE_SUMMARY_ON        = 2.51F;
    public static final float CODE_SUMMARY_OFF       = 2.52F;
    public static final float CODE_ENABLE            = 3.0F;
    public static final float CODE_SWITCH_OFF        = 4.1F;
    public static final float CODE_SWITCH_ON         = 4.2F;
    public static final float CODE_TOGGLE_ON         = 4.3F;
    public static final float CODE_TOGGLE_OFF        = 5.1F;
    public static final float CODE_CLICK_OFF         = 5.2F;
    public static final float CODE_LEVEL_SIX         = 6.0F;
    public static final float CODE_RESUME            = 7.0F;
    public static final float CODE_LEVEL_EIGHT       = 8.0F;
    public static final float CODE_LIMIT_NINE        = 9.0F;
    public static final float CODE_LEVEL_TEN         = 10.0F;
    /**
     * Null means the settings have not been read yet; isEnabled fills it on first use and returns
     * the cached value after that.
     */
    public static Boolean cachedEnabledState;
    /**
     * Starts at 0, below CODE_BOOT, so both background reports return early until some report
     * method has recorded a stage.
     */
    public static float lastEventCode;
    // timing
    public static long sessionStartTs;
    /**
     * Epoch milliseconds from System.currentTimeMillis, where 0 means not yet recorded;
     * markColdStart, markAppStart and markTimestamp each set theirs once, while reportForeground
     * stamps loginSuccessTs when it passes its lock.
     */
    public static long coldStartTs;
    public static long appStartTs;
    public static long loginSuccessTs;
    public static final String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String field = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Starts empty; setTagIfAbsent fills it once, and addTag writes it only while it is non-empty.
     */
    public static String tag = "";
    // 一次性上报锁，保证各事件只上报一次
    public static final AtomicBoolean START_ME_LATER = new AtomicBoolean(false);
    /**
     * Besides guarding reportServiceOff, this flag gates reportForeground, which does nothing but
     * defer until it is true.
     */
    public static final AtomicBoolean START_REPORT_LOCK = new AtomicBoolean(false);
    public static final AtomicBoolean SUMMARY_LOCK_B = new AtomicBoolean(false);
    /**
     * Shared by reportBackground and reportBackgroundC, so at most one of the two events is ever
     * sent.
     */
    public static final AtomicBoolean SUMMARY_LOCK_C = new AtomicBoolean(false);
    /**
     * Shared by reportSwitchOff, reportSwitchOn and reportPermissionOn, so whichever of the three
     * runs first is the only one that reports.
     */
    public static final AtomicBoolean PRIVACY_SWITCH_OFF_LOCK = new AtomicBoolean(false);
    /**
     * Shared by reportPrivacyStart and reportPrivacyClick, so only the first of them reports.
     */
    public static final AtomicBoolean PRIVACY_DIALOG_LOCK = new AtomicBoolean(false);
    public static final AtomicBoolean ENABLE_REPORT_LOCK = new AtomicBoolean(false);
    public static final AtomicBoolean LOGIN_SUCCESS_LOCK = new AtomicBoolean(false);

    /**
     * Not guarded by a lock, so each call sends the event again; recording CODE_BOOT lifts
     * lastEventCode to the threshold the background reports need.
     */
    public static void reportBoot() {
        JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), param);
        lastEventCode = CODE_BOOT;
    }

    /**
     * Same as reportBoot but with level 2 and stage CODE_START; also unguarded.
     */
    public static void reportStart() {
        JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), param);
        lastEventCode = CODE_START;
    }

    /**
     * Level 50 step event; the second value passed to putNonEmptyFields is empty, so only the
     * first of its two fields is written.
     */
    public static void reportSummaryC() {
        JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putNonEmptyFields(param, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), param);
        lastEventCode = CODE_RESET;
    }

    /**
     * Level 51 result event; isOn picks one of two fixed byte contents, which are decoded into the
     * value for the second field that putNonEmptyFields writes.
     */
    public static void reportSummaryCResult(boolean isOn) {
        JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String field2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        byte[] data = new byte[6];
        String value2;
        // Both branches fill the same six-byte buffer and differ only in its contents; the second
        // decode argument is empty in both.
        if (isOn) {
            data[0] = -56;
            data[1] = -94;
            data[2] = -67;
            data[3] = -33;
            data[4] = -68;
            data[5] = -67;
            value2 = StringDecoder.decode(data, new byte[]{});
        } else {
            data[0] = -53;
            data[1] = -71;
            data[2] = -93;
            data[3] = -34;
            data[4] = -125;
            data[5] = -81;
            value2 = StringDecoder.decode(data, new byte[]{});
        }
        putNonEmptyFields(param, field2, value2);
        SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), param);
        // The ON or OFF sub-code is recorded only after trackEvent, so it sits just above this
        // step's own code, for example 2.11 or 2.12 after 2.1.
        if (isOn) {
            lastEventCode = CODE_RESET_ON;
        } else {
            lastEventCode = CODE_RESET_OFF;
        }
    }

    /**
     * Same shape as reportSummaryC at level 50, but it records CODE_LOGIN_INFO as the stage.
     */
    public static void reportSummaryD() {
        JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putNonEmptyFields(param, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), param);
        lastEventCode = CODE_LOGIN_INFO;
    }

    /**
     * Same two-way value choice as reportSummaryCResult, recording CODE_LOGIN_INFO_ON or
     * CODE_LOGIN_INFO_OFF.
     */
    public static void reportSummaryDResult(boolean isOn) {
        JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String field2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        byte[] data = new byte[6];
        String value2;
        if (isOn) {
            data[0] = -56;
            data[1] = -94;
            data[2] = -67;
            data[3] = -33;
            data[4] = -68;
            data[5] = -67;
            value2 = StringDecoder.decode(data, new byte[]{});
        } else {
            data[0] = -53;
            data[1] = -71;
            data[2] = -93;
            data[3] = -34;
            data[4] = -125;
            data[5] = -81;
            value2 = StringDecoder.decode(data, new byte[]{});
        }
        putNonEmptyFields(param, field2, value2);
        SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), param);
        if (isOn) {
            lastEventCode = CODE_LOGIN_INFO_ON;
        } else {
            lastEventCode = CODE_LOGIN_INFO_OFF;
        }
    }

    /**
     * Level 50 step event that records CODE_SUMMARY_B; unguarded like the other step events.
     */
    public static void reportSummaryB() {
        JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putNonEmptyFields(param, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), param);
        lastEventCode = CODE_SUMMARY_B;
    }

    /**
     * Result for the CODE_SUMMARY_B step, recording 2.31 when isOn and 2.32 otherwise.
     */
    public static void reportSummaryBResult(boolean isOn) {
        JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String field2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        byte[] data = new byte[6];
        String value2;
        if (isOn) {
            data[0] = -56;
            data[1] = -94;
            data[2] = -67;
            data[3] = -33;
            data[4] = -68;
            data[5] = -67;
            value2 = StringDecoder.decode(data, new byte[]{});
        } else {
            data[0] = -53;
            data[1] = -71;
            data[2] = -93;
            data[3] = -34;
            data[4] = -125;
            data[5] = -81;
            value2 = StringDecoder.decode(data, new byte[]{});
        }
        putNonEmptyFields(param, field2, value2);
        SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), param);
        if (isOn) {
            lastEventCode = CODE_SUMMARY_B_ON;
        } else {
            lastEventCode = CODE_SUMMARY_B_OFF;
        }
    }

    /**
     * Level 50 step event that records CODE_NOTE.
     */
    public static void reportSummaryE() {
        JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putNonEmptyFields(param, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), param);
        lastEventCode = CODE_NOTE;
    }

    /**
     * Result for the CODE_NOTE step, recording 2.41 when isOn and 2.42 otherwise.
     */
    public static void reportSummaryEResult(boolean isOn) {
        JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String field2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        byte[] data = new byte[6];
        String value2;
        if (isOn) {
            data[0] = -56;
            data[1] = -94;
            data[2] = -67;
            data[3] = -33;
            data[4] = -68;
            data[5] = -67;
            value2 = StringDecoder.decode(data, new byte[]{});
        } else {
            data[0] = -53;
            data[1] = -71;
            data[2] = -93;
            data[3] = -34;
            data[4] = -125;
            data[5] = -81;
            value2 = StringDecoder.decode(data, new byte[]{});
        }
        putNonEmptyFields(param, field2, value2);
        SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), param);
        if (isOn) {
            lastEventCode = CODE_NOTE_ON;
        } else {
            lastEventCode = CODE_NOTE_OFF;
        }
    }

    /**
     * Level 50 step event that records CODE_SUMMARY_A.
     */
    public static void reportSummary() {
        JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putNonEmptyFields(param, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), param);
        lastEventCode = CODE_SUMMARY_A;
    }

    /**
     * Result for the CODE_SUMMARY_A step, recording CODE_SUMMARY_ON (2.51) or CODE_SUMMARY_OFF
     * (2.52).
     */
    public static void reportSummaryResult(boolean isOn) {
        JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String field2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        byte[] data = new byte[6];
        String value2;
        if (isOn) {
            data[0] = -56;
            data[1] = -94;
            data[2] = -67;
            data[3] = -33;
            data[4] = -68;
            data[5] = -67;
            value2 = StringDecoder.decode(data, new byte[]{});
        } else {
            data[0] = -53;
            data[1] = -71;
            data[2] = -93;
            data[3] = -34;
            data[4] = -125;
            data[5] = -81;
            value2 = StringDecoder.decode(data, new byte[]{});
        }
        putNonEmptyFields(param, field2, value2);
        SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), param);
        if (isOn) {
            lastEventCode = CODE_SUMMARY_ON;
        } else {
            lastEventCode = CODE_SUMMARY_OFF;
        }
    }

    /**
     * Sent once per process, guarded by ENABLE_REPORT_LOCK; it carries the caller's flag at level
     * 3 and then stamps appStartTs.
     */
    public static void reportEnabled(boolean enabled) {
        if (ENABLE_REPORT_LOCK.compareAndSet(false, true)) {
            JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            // If the put fails, the exception is printed and the event is still tracked without
            // the flag.
            try {
                param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), param);
            lastEventCode = CODE_ENABLE;
            // After this stamp, later addTiming calls also write the time since app start;
            // markAppStart keeps the first stamp if it is called again.
            markAppStart();
        }
    }

    /**
     * Level 4 event that merges the caller's JSON into the base fields and adds timing; it records
     * 4.1 only if it wins the shared lock.
     */
    public static void reportSwitchOff(JSONObject jsonObject) {
        if (PRIVACY_SWITCH_OFF_LOCK.compareAndSet(false, true)) {
            JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            // The copy runs after createBaseParam, so a caller key equal to a base key replaces
            // it, and addTiming runs last so its values win over both.
            copyJsonFields(param, jsonObject);
            addTiming(param);
            SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), param);
            lastEventCode = CODE_SWITCH_OFF;
        }
    }

    /**
     * Identical payload to reportSwitchOff; only the recorded code (4.2) differs, and it is sent
     * only if no sibling has taken PRIVACY_SWITCH_OFF_LOCK.
     */
    public static void reportSwitchOn(JSONObject jsonObject) {
        if (PRIVACY_SWITCH_OFF_LOCK.compareAndSet(false, true)) {
            JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            copyJsonFields(param, jsonObject);
            addTiming(param);
            SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), param);
            lastEventCode = CODE_SWITCH_ON;
        }
    }

    /**
     * Third user of PRIVACY_SWITCH_OFF_LOCK; records 4.3 when it is first.
     */
    public static void reportPermissionOn(JSONObject jsonObject) {
        if (PRIVACY_SWITCH_OFF_LOCK.compareAndSet(false, true)) {
            JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 4);
            copyJsonFields(param, jsonObject);
            addTiming(param);
            SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), param);
            lastEventCode = CODE_TOGGLE_ON;
        }
    }

    /**
     * Level 5 event with timing fields and the caller's willShow flag, recording 5.1 if it takes
     * PRIVACY_DIALOG_LOCK first.
     */
    public static void reportPrivacyStart(boolean willShow) {
        if (PRIVACY_DIALOG_LOCK.compareAndSet(false, true)) {
            JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addTiming(param);
            try {
                param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), willShow);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), param);
            lastEventCode = CODE_TOGGLE_OFF;
        }
    }

    /**
     * Same payload as reportPrivacyStart, but it records CODE_CLICK_OFF (5.2) when it is the first
     * to take the shared lock.
     */
    public static void reportPrivacyClick(boolean willShow) {
        if (PRIVACY_DIALOG_LOCK.compareAndSet(false, true)) {
            JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addTiming(param);
            try {
                param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), willShow);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), param);
            lastEventCode = CODE_CLICK_OFF;
        }
    }

    /**
     * Routes to reportForeground, which defers itself if reportServiceOff has not run yet.
     */
    public static void reportPrivacyStop() {
        runDelayedReport();
    }

    /**
     * Same route as reportPrivacyStop; both end in the single guarded foreground report.
     */
    public static void notifyForeground() {
        runDelayedReport();
    }

    /**
     * Level 6 event sent once; it reads the pending flag before building the payload so that the
     * payload and the follow-up call see the same value.
     */
    public static void reportServiceOff() {
        if (START_REPORT_LOCK.compareAndSet(false, true)) {
            // 若在此之前已请求过前台上报，则在本事件之后补报
            boolean pending = START_ME_LATER.get();
            JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            addNetworkField(param);
            try {
                param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pending);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), param);
            lastEventCode = CODE_LEVEL_SIX;
            // The session stamp must be set before the deferred call below, because
            // reportForeground measures its elapsed field from it; for example, a stamp of 1000
            // and a foreground report at 1250 give 250.
            markTimestamp();
            // START_REPORT_LOCK is already true at this point, so the forwarded reportForeground
            // goes straight to its own lock instead of deferring again.
            if (pending) {
                runDelayedReport();
            }
        }
    }

    public static void reportForeground() {
        // Before reportServiceOff has run, the only effect is to remember the request;
        // reportServiceOff replays it once it finishes.
        if (!START_REPORT_LOCK.get()) {
            START_ME_LATER.set(true);
            return;
        }
        // loginSuccessTs is stamped only when this lock is won, so addDuration measures from the
        // first foreground report.
        if (SUMMARY_LOCK_B.compareAndSet(false, true)) {
            loginSuccessTs = System.currentTimeMillis();
            JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
            addNetworkField(param);
            try {
                // The elapsed field is left out while sessionStartTs is still 0, which would
                // otherwise give the full epoch time instead of a duration.
                if (sessionStartTs > 0L) {
                    param.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), System.currentTimeMillis() - sessionStartTs);
                }
                // Sitting inside the same try, the tag is skipped if the elapsed put throws.
                addTag(param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), param);
            lastEventCode = CODE_RESUME;
        }
    }

    /**
     * Level 9 background event sent only while the recorded stage is at least 1.0 and below 7.0;
     * for example, 5.2 reports, while 0 or 7.0 sends nothing. It does not change lastEventCode.
     */
    public static void reportBackground(@NonNull String taskInfo) {
        float currentCode = lastEventCode;
        if (currentCode < CODE_BOOT) {
            return;
        }
        // This also covers every sub-code such as 2.52, because the comparison is numeric.
        if (currentCode < CODE_RESUME) {
            if (SUMMARY_LOCK_C.compareAndSet(false, true)) {
                JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                addTiming(param);
                try {
                    param.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), taskInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                addTag(param);
                addDuration(param);
                SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                        new byte[]{}), param);
            }
        }
    }

    /**
     * Level 10 variant with a higher bound of 8.0, so a stage of 7.0 still reports here; sharing
     * SUMMARY_LOCK_C with reportBackground means a prior report from either blocks the other.
     */
    public static void reportBackgroundC(@NonNull String taskInfo) {
        float currentCode = lastEventCode;
        if (currentCode < CODE_BOOT) {
            return;
        }
        if (currentCode < CODE_LEVEL_EIGHT) {
            if (SUMMARY_LOCK_C.compareAndSet(false, true)) {
                JSONObject param = createBaseParam(StringDecoder.decode(new byte[]{},
                        new byte[]{}), 10);
                addTiming(param);
                try {
                    param.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), taskInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                addTag(param);
                addDuration(param);
                SensorsReporter.trackEvent(StringDecoder.decode(new byte[]{},
                        new byte[]{}), param);
            }
        }
    }

    /**
     * The first non-empty value wins, and later calls cannot replace it; TextUtils.isEmpty treats
     * null as empty, so a null argument is ignored.
     */
    public static void setTagIfAbsent(String newTag) {
        if (TextUtils.isEmpty(tag) && !TextUtils.isEmpty(newTag)) {
            tag = newTag;
        }
    }

    private static void runDelayedReport() {
        reportForeground();
    }

    /**
     * Does nothing if either object is null; any exception during the copy is swallowed, and keys
     * already copied stay in the target.
     */
    public static void copyJsonFields(JSONObject targetJson, JSONObject sourceJson) {
        if (targetJson != null && sourceJson != null) {
            try {
                Iterator<String> keys = sourceJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    targetJson.put(key, sourceJson.get(key));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads UserSettings once and caches the answer; later calls return the cache even if the
     * setting changes.
     */
    public static boolean isEnabled() {
        if (cachedEnabledState == null) {
            cachedEnabledState = UserSettings.getInstance().isEnabledByDefault();
        }
        return cachedEnabledState;
    }

    /**
     * Sets FALSE rather than null, so isEnabled keeps returning false without reading the settings
     * again.
     */
    public static void resetEnabledState() {
        cachedEnabledState = Boolean.FALSE;
    }

    /**
     * Returns a new object with the event code, the level and the current isEnabled value; if a
     * put fails, the partly filled object is still returned rather than null.
     */
    @NonNull
    public static JSONObject createBaseParam(@NonNull String eventCode, int eventLevel) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventCode);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventLevel);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isEnabled());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public static void addTag(@NonNull JSONObject params) {
        if (params == null) {
            return;
        }
        if (!TextUtils.isEmpty(tag)) {
            try {
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the milliseconds since loginSuccessTs once it is set; for example, a foreground
     * report at 5000 and a call at 8000 give 3000.
     */
    public static void addDuration(@NonNull JSONObject params) {
        if (params == null) {
            return;
        }
        try {
            if (loginSuccessTs > 0L) {
                long duration = System.currentTimeMillis() - loginSuccessTs;
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both differences use one reading of the clock. The cold-start difference is written even
     * while coldStartTs is 0, in which case it equals the current epoch time; the app-start one
     * appears only after markAppStart. For example, cold start at 1000, app start at 1400 and now
     * 2000 give 1000 and 600.
     */
    public static void addTiming(@NonNull JSONObject params) {
        if (params == null) {
            return;
        }
        try {
            long currentTs = System.currentTimeMillis();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTs - coldStartTs);
            if (appStartTs > 0L) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        currentTs - appStartTs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of three values in priority order: the restricted-channel check first, then
     * whether the privacy dialog may show, and otherwise the third value.
     */
    public static void addNetworkField(@NonNull JSONObject params) {
        if (params == null) {
            return;
        }
        String networkStatus;
        if (DeviceChannelChecker.isAdwareRestricted(AppHelper.getApplication())) {
            networkStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (UserSettings.getInstance().canShowPrivacyDialog()) {
            networkStatus = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else {
            networkStatus = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
        try {
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), networkStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each value is written under its own key only when it is non-null and non-empty, so an empty
     * val2 leaves the object with just the first field.
     */
    public static void putNonEmptyFields(@NonNull JSONObject params, @NonNull String val1, String val2) {
        if (params == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(val1)) {
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), val1);
            }
            if (!TextUtils.isEmpty(val2)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets coldStartTs the first time; later calls leave it unchanged while it is non-zero.
     */
    public static void markColdStart() {
        if (coldStartTs == 0L) {
            coldStartTs = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + coldStartTs;
        }
    }

    /**
     * Same write-once rule for appStartTs; reportEnabled calls it after its event.
     */
    public static void markAppStart() {
        if (appStartTs == 0L) {
            appStartTs = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + appStartTs;
        }
    }

    /**
     * Write-once stamp for sessionStartTs, set by reportServiceOff and read by reportForeground.
     */
    public static void markTimestamp() {
        if (sessionStartTs == 0L) {
            sessionStartTs = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionStartTs;
        }
    }
}
