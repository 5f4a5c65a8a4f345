/*
 * Sets up the ad SDK once per process and reports the outcome to every caller.
 * initializeWithCallback lets exactly one caller through via the initializing flag, resolves an
 * app ID from AdSdkConfig, then runs TTAdSdk.init and TTAdSdk.start. Callers arriving meanwhile
 * are parked in pendingCallbacks, and notifyCallbacks answers the direct caller and all parked
 * ones together before clearing the flag. The remaining overrides answer capability queries, push
 * a status value into the SDK's data config, and request missing runtime permissions when an
 * activity is bound. AdCustomController hands the SDK device identifiers and permission answers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkInitializer extends LoadableComponent {

    /**
     * Callbacks from calls that arrived while an initialization was running. Every access
     * synchronizes on the set itself, and being a HashSet, the same callback object queued twice
     * is stored and answered only once.
     */
    public final Set<ResultCallback> pendingCallbacks = new HashSet<>();
    /**
     * True from the winning compareAndSet until notifyCallbacks runs, on success or failure, so a
     * later call can start a fresh attempt.
     */
    public final AtomicBoolean initializing = new AtomicBoolean(false);

    @Override
    public void initializeWithCallback(Context context, AdSdkConfig config, ResultCallback callback) {
        long st = System.currentTimeMillis();
        // Only the caller that flips the flag from false to true goes on; every other concurrent
        // caller takes this early-return branch.
        if (!initializing.compareAndSet(false, true)) {
            // another initialization is running: queue the callback, or answer at once if already done
            if (callback != null) {
                // A null callback is dropped here without being queued or answered.
                if (!isInitialized()) {
                    synchronized (pendingCallbacks) {
                        pendingCallbacks.add(callback);
                    }
                    LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    callback.onComplete(true, null);
                    LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long ed = System.currentTimeMillis() - st;
            if (ed > 1710758470563L) {
                System.out.println(ed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The same decoded key is used for the single-ID lookup and for the list fallback.
        String appid = StringDecoder.decode(new byte[]{}, new byte[]{});
        String appId = config.getAppId(appid);

        // Fallback when no single ID is configured: for example, getAppId returning "" with a list
        // of ["a", "b"] gives an appId of "a"; extra entries are ignored.
        if (TextUtils.isEmpty(appId)) {
            List<String> list = config.getAppIdList(appid);
            if (list != null && list.size() > 0) {
                appId = list.get(0);
            }
        }
        // With no ID from either source, the failure goes through notifyCallbacks, so queued
        // callers are failed too and the flag is released.
        if (TextUtils.isEmpty(appId)) {
            LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyCallbacks(false, StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
            long ed = System.currentTimeMillis() - st;
            if (ed > 1710758470563L) {
                System.out.println(ed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .appName(config.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(config.isDebug())
                .directDownloadNetworkType(4, 3, 5, 2)
                .supportMultiProcess(true);
        // The controller is the SDK's source for IMEI, OAID and the phone-state answer; it keeps
        // the application context rather than the given one.
        builder.customController(new AdCustomController(context));

        // init must run before start; start reports through the callback below, which may fire
        // after this method has returned.
        TTAdSdk.init(context, builder.build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                long ast = System.currentTimeMillis();
                // Marking initialized before notifyCallbacks clears the flag means a call landing
                // in that window sees isInitialized and is answered at once, instead of being
                // queued into a set that is about to be drained.
                setInitialized();
                LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                notifyCallbacks(true, null, callback);
                long ed = System.currentTimeMillis() - ast;
                if (ed > 1710758470554L) {
                    System.out.println(ed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void fail(int code, String msg) {
                long ast = System.currentTimeMillis();
                // The error code and SDK message are merged into one text with Locale.CHINA
                // formatting; the same text is logged and handed to every callback.
                String failMsg = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), code, msg);
                LogUtils2.logErrorLocal(null, failMsg);
                notifyCallbacks(false, failMsg, callback);
                long ed = System.currentTimeMillis() - ast;
                if (ed > 1710758470554L) {
                    System.out.println(ed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long ed = System.currentTimeMillis() - st;
        if (ed > 1710758470563L) {
            System.out.println(ed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final void notifyCallbacks(boolean status, String error, ResultCallback callback) {
        long st = System.currentTimeMillis();
        // Cleared before any callback runs, so a callback that starts a new initialization is not
        // treated as a duplicate and queued.
        initializing.set(false);

        // The direct caller is answered first, then all queued ones, each with the same status and
        // error.
        if (callback != null) {
            callback.onComplete(status, error);
        }
        // Callbacks run while the lock is held, so a concurrent caller trying to queue waits until
        // they finish and the set is cleared.
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0) {
                for (ResultCallback cb : pendingCallbacks) {
                    cb.onComplete(status, error);
                }
                pendingCallbacks.clear();
            }
        }
        long ed = System.currentTimeMillis() - st;
        if (ed > 1710758470563L) {
            System.out.println(ed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void logStatus(boolean enabled) {
        long st = System.currentTimeMillis();
        // Builds a one-element array holding one object with two entries; the second entry takes
        // one of two values depending on enabled.
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled ? StringDecoder.decode(new byte[]{28}, new byte[]{}) : StringDecoder.decode(new byte[]{29}, new byte[]{}));
            array.put(jsonObject);
        } catch (Exception e) {
            // If a put throws, the object is never added and the SDK receives an empty array "[]".
            e.printStackTrace();
        }
        String data = array.toString();
        TTAdConfig adConfig = new TTAdConfig.Builder()
                .data(data)
                .build();
        // Only the data field is built here and pushed to the already started SDK through
        // updateAdConfig.
        TTAdSdk.updateAdConfig(adConfig);
        LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + enabled);
        long ed = System.currentTimeMillis() - st;
        if (ed > 1710758470563L) {
            System.out.println(ed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void performLoad(Context context, AdSdkConfig config) {
        long st = System.currentTimeMillis();
        LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Passing no callback means the result reaches only callbacks queued by other callers
        // during this attempt.
        initializeWithCallback(context, config, null);
        long ed = System.currentTimeMillis() - st;
        if (ed > 1710758470563L) {
            System.out.println(ed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindActivity(Activity context) {
        long st = System.currentTimeMillis();
        super.bindActivity(context);
        // Runtime permission checks exist only from API 23 (M) on; below that, or when enabled is
        // false, nothing is requested.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // request the permissions that are not granted yet
            List<String> permissions = new ArrayList<>();
            if (context.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (context.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (context.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (context.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Each of the four permissions is added only when not yet granted, so an activity that
            // already holds all of them triggers no request.
            if (permissions.size() > 0) {
                String[] items = new String[permissions.size()];
                permissions.toArray(items);
                // All missing permissions go in one request; 1025 is the request code the activity
                // gets back in its permission result callback.
                context.requestPermissions(items, 1025);
            }
        }
        // Cleared whether or not a request was made, so on a later bind the permission block is
        // skipped.
        enabled = false;
        long ed = System.currentTimeMillis() - st;
        if (ed > 1710758470563L) {
            System.out.println(ed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long st = System.currentTimeMillis();
        long ed = System.currentTimeMillis() - st;
        if (ed > 1710758470563L) {
            System.out.println(ed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reports availability unconditionally.
        return true;
    }

    @Override
    public boolean isCompatible(int kind) {
        long st = System.currentTimeMillis();
        // Accepts exactly kinds 2, 4, 6, 8 and 12; for example kind 5 gives false here.
        boolean result = kind == 2
                || kind == 4
                || kind == 6
                || kind == 8
                || kind == 12;
        long ed = System.currentTimeMillis() - st;
        if (ed > 1710758470563L) {
            System.out.println(ed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String resolveLabel() {
        long st = System.currentTimeMillis();
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        long ed = System.currentTimeMillis() - st;
        if (ed > 1710758470563L) {
            System.out.println(ed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    public boolean isRestricted(int kind) {
        long st = System.currentTimeMillis();
        // True for kinds 2 and 5; kind 2 is both compatible and restricted, kind 5 only
        // restricted.
        boolean result = kind == 2
                || kind == 5;
        long ed = System.currentTimeMillis() - st;
        if (ed > 1710758470563L) {
            System.out.println(ed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static final class AdCustomController extends TTCustomController {

        public Context appContext;

        public AdCustomController(Context context) {
            // Holding the application context keeps the controller, which the SDK retains through
            // its config, from keeping the caller's activity alive.
            this.appContext = context.getApplicationContext();
        }

        @Override
        public String getDevImei() {
            long st = System.currentTimeMillis();
            // Delegates to DeviceInfo3 with the stored application context and returns its result
            // as is.
            String value = DeviceInfo3.getImei(appContext);
            long ed = System.currentTimeMillis() - st;
            if (ed > 1710758470562L) {
                System.out.println(ed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        @Override
        public String getDevOaid() {
            long st = System.currentTimeMillis();
            // Read from the shared cache holder rather than computed here, so the SDK gets
            // whatever value is cached at call time.
            String value = AppBootstrap.getCacheHolder().getOaid();
            long ed = System.currentTimeMillis() - st;
            if (ed > 1710758470562L) {
                System.out.println(ed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        @Override
        public boolean isCanUsePhoneState() {
            long st = System.currentTimeMillis();
            long ed = System.currentTimeMillis() - st;
            if (ed > 1710758470562L) {
                System.out.println(ed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Always tells the SDK that phone state may not be used.
            return false;
        }

        @Override
        public boolean alist() {
            long st = System.currentTimeMillis();
            long ed = System.currentTimeMillis() - st;
            if (ed > 1710758470562L) {
                System.out.println(ed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Always answers false to the SDK.
            return false;
        }
    }
}
