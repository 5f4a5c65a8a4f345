/*
 * Resolves a device identifier, keeps it in a preference store, and reports how the first timed
 * lookup went. fetchDeviceId hands back a stored id at once and starts one silent background
 * refresh. If a retry flag is set instead, it dispatches state 4 and starts that refresh.
 * Otherwise it starts a timed lookup through requestDeviceId, which uses MiitHelper when no app
 * key is configured and DeviceIdFetcher with the key otherwise. Non-silent results go through
 * reportResult, which reads and clears the shared static requestStartTime, sends the analytics
 * event at most once, and may set the retry flag.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DeviceIdManager instance;
    /**
     * Elapsed-realtime start of the current timed lookup, with -1 meaning no timing is running.
     * For example, a start at 1000 ms and a result at 1350 ms give realtime 350 in reportResult.
     */
    public static long requestStartTime = -1;

    /**
     * Loaded from the store in the constructor and rewritten whenever a lookup succeeds.
     */
    private String deviceId;
    private PreferenceStore store;
    private boolean reported;
    private boolean needRetry;
    /**
     * Kept only in memory, so each instance starts the silent refresh at most once whatever the
     * stored flags say.
     */
    private boolean started = false;

    /**
     * The context is used only by the first call. Later calls return the existing instance and
     * ignore their argument.
     */
    public static DeviceIdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reads the stored id and both flags. reported and needRetry default to false when nothing is
     * stored yet.
     */
    public DeviceIdManager(Context context) {
        store = new PreferenceStore(context,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
        deviceId = store.getString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        reported = store.getBooleanWithDefault(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), false);
        needRetry = store.getBooleanWithDefault(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), false);
    }

    /**
     * Always uses silent mode with no callback, so it only refreshes the stored id and never
     * reports.
     */
    private void startOnce(Context context) {
        if (started) {
            return;
        }
        started = true;
        requestDeviceId(context, true, null);
    }

    /**
     * In the first branch onReady runs synchronously, before any refresh. The retry branch does
     * not run onReady at all.
     */
    public void fetchDeviceId(Context context, Runnable onReady) {
        if (!TextUtils.isEmpty(deviceId)) {
            LogUtils2.logInfoLocal(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + deviceId
            );
            onIdReady(deviceId, onReady);
            startOnce(context);
        } else if (needRetry) {
            LogUtils2.logInfoLocal(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
            UserSessionManager.getInstance().dispatchNetworkState(4);
            startOnce(context);
        } else {
            // The start time is set only when no timing is running, so overlapping calls are
            // measured from the earliest one.
            if (requestStartTime == -1) {
                requestStartTime = SystemClock.elapsedRealtime();
            }
            requestDeviceId(context, false, onReady);
        }
    }

    // In silent mode a fetched id only refreshes the cache; nothing is reported.
    private void requestDeviceId(Context context, boolean silentMode, Runnable onReady) {
        AdSdkConfig info = AppBootstrap.getConfigProvider();
        // Any missing config or empty app key leads to the MiitHelper path, because no key is
        // available for DeviceIdFetcher.
        if (shouldSkip() || info == null || TextUtils.isEmpty(info.getAppKey())) {
            // A null manufacturer is replaced by a fixed default so the comparisons below never
            // get null, and other values are trimmed first.
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer == null) {
                manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                manufacturer = manufacturer.trim();
            }
            // For the two manufacturers matched here, the lookup ends at once with INVALID_APPID
            // and no fetcher is created.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer)
                    || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer)) {
                if (!silentMode) {
                    reportResult(context, Constans.CodeError.INVALID_APPID, "");
                    UserSessionManager.getInstance().dispatchNetworkState(4);
                }
            } else {
                new MiitHelper(new MiitHelper.IdCallback() {
                    @Override
                    public void onError(int errorCode) {
                        if (!silentMode) {
                            reportResult(context, errorCode, "");
                            UserSessionManager.getInstance().dispatchNetworkState(4);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull String deviceId) {
                        // The silent path updates only the field and the store. It runs no
                        // callback and dispatches no state.
                        if (silentMode) {
                            AppBootstrap.putCacheItem(deviceId);
                            DeviceIdManager.this.deviceId = deviceId;
                            store.putString(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ), deviceId);
                        } else {
                            // The code 200 equals NO_ERROR, so the event records success. The
                            // result is reported before onIdReady runs the caller's callback.
                            reportResult(context, 200, deviceId);
                            onIdReady(deviceId, onReady);
                        }
                    }
                }).fetchIds(context);
            }
        } else {
            // These callbacks mirror the MiitHelper ones above, differing only in the fetcher used
            // and the app key passed to it.
            new DeviceIdFetcher(new DeviceIdFetcher.IdCallback() {
                @Override
                public void onError(int errorCode) {
                    if (!silentMode) {
                        reportResult(context, errorCode, "");
                        UserSessionManager.getInstance().dispatchNetworkState(4);
                    }
                }

                @Override
                public void onSuccess(@NonNull String deviceId) {
                    if (silentMode) {
                        AppBootstrap.putCacheItem(deviceId);
                        DeviceIdManager.this.deviceId = deviceId;
                        store.putString(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), deviceId);
                    } else {
                        reportResult(context, 200, deviceId);
                        onIdReady(deviceId, onReady);
                    }
                }
            }).fetchIds(context, info.getAppKey());
        }
    }

    /**
     * The callback runs before the id is written to the store, so it cannot rely on the stored
     * copy yet. State 3 is dispatched last.
     */
    private void onIdReady(String deviceId, Runnable onReady) {
        AppBootstrap.putCacheItem(deviceId);
        if (onReady != null) {
            onReady.run();
        }
        store.putString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), deviceId);
        UserSessionManager.getInstance().dispatchNetworkState(3);
    }

    private boolean shouldSkip() {
        return false;
    }

    private void reportResult(Context context, int errorCode, String deviceId) {
        // Non-silent lookups start only from the fetchDeviceId branch that sets requestStartTime,
        // so this difference is measured from that start.
        long realtime = SystemClock.elapsedRealtime() - requestStartTime;
        LogUtils2.logInfoLocal(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + realtime
                        + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + errorCode
                        + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + deviceId
        );
        // Cleared before the reported check, so every result ends the current timing even when no
        // event is sent.
        requestStartTime = -1;
        // The persisted flag limits the analytics event to the first reported result. Later
        // results are only logged.
        if (reported) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), realtime);
            jsonObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), errorCode == Constans.CodeError.NO_ERROR);
            if (errorCode != Constans.CodeError.NO_ERROR) {
                // This default reason stays for any error code not listed in the switch.
                String reason = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );
                switch (errorCode) {
                    case Constans.CodeError.TIME_OUT:
                        reason = StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        );
                        break;
                    case Constans.CodeError.SERVER_ERROR:
                        reason = StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        );
                        break;
                    case Constans.CodeError.INVALID_APPID:
                        reason = StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        );
                        break;
                    case Constans.CodeError.INVALID_IDENTIFIER:
                        reason = StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        );
                        break;
                    case Constans.CodeError.NETWORK_ERROR:
                        reason = StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        );
                        break;
                }
                jsonObject.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), reason);
            } else {
                // On success the event carries the id instead of a reason.
                jsonObject.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), deviceId);
            }
        } catch (JSONException e) {
            // If a put fails, the event is still sent below with the fields added before the
            // failure.
            e.printStackTrace();
        }
        AnalyticsReporter.getInstance().sendNamedEvent(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), jsonObject);
        store.putBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), true);
        reported = true;
        // Only a 500 while the network is connected sets the retry flag. Because of the early
        // return above, this happens only on the first reported result. Once set, later
        // fetchDeviceId calls with no stored id take the retry branch.
        if (errorCode == Constans.CodeError.SERVER_ERROR
                && DeviceInfo3.isNetworkConnected(context)) {
            needRetry = true;
            store.putBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), true);
        }
    }


    /**
     * 200 and 500 are compared against codes from the fetcher callbacks as success and server
     * error. The other values are separate codes this class matches in its switch.
     */
    private interface Constans {
        interface CodeError {

            int NO_ERROR = 200;

            int INVALID_APPID = 1008611;

            int INVALID_IDENTIFIER = 1008612;

            int NETWORK_ERROR = 1008613;

            int TIME_OUT = 1008615;

            int SERVER_ERROR = 500;
        }
    }
}
