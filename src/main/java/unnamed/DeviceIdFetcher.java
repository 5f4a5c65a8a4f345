/*
 * Fetches a device advertising id through the cn.shuzilm Main SDK and reports it to an IdCallback.
 * fetchIds arms a 3000 ms timeout on the main looper, initialises and configures the SDK, then
 * after 200 ms runs a background task that requests the OAID and, when
 * DeviceInfo3.isManufacturerMatchAlt() holds, the HMS id too. Each SDK listener stores its id
 * through the static setters and calls notifyResult, which reaches deliverResult. deliverResult
 * returns early until the ids it needs are set, then cancels the timeout and passes the chosen id
 * or an error code to the callback. If the timeout fires first, onTimeout reports error 500 and
 * drops the callback, so a later id reaches no one.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

public class DeviceIdFetcher {

    /**
     * Passed to onError by onTimeout when no result was delivered within TIMEOUT_MS.
     */
    public static final int TIMEOUT_ERROR_CODE = 500;
    /**
     * Counted from the fetchIds call, so it covers SDK setup, the DELAY_MS wait and both queries.
     */
    private static final long TIMEOUT_MS = 3000;
    public static final int DELAY_MS = 200;
    /**
     * Passed to onError when the chosen id fails isInvalidId.
     */
    public static final int ERROR_UNKNOWN = -1;
    /**
     * deliverResult treats an id equal to this value as one that has not arrived yet.
     */
    private static final String PLACEHOLDER_ID = StringDecoder.decrypt(new byte[]{}, new byte[]{});
    /**
     * Set before the OAID query starts, so whichever listener calls deliverResult first already
     * knows whether it must also wait for hmsId.
     */
    private boolean hmsSupported = false;
    private String oaid = StringDecoder.decrypt(new byte[]{}, new byte[]{});
    private String hmsId = StringDecoder.decrypt(new byte[]{}, new byte[]{});
    /**
     * Nulled by onTimeout; deliverResult checks it before each call, so results after a timeout
     * are dropped.
     */
    private IdCallback callback;
    private Handler handler;
    /**
     * Non-null from fetchIds until deliverResult cancels it, and kept so that exact Runnable can
     * be removed from handler.
     */
    private Runnable timeoutTask;

    public DeviceIdFetcher(IdCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs on the main looper after TIMEOUT_MS unless deliverResult removed timeoutTask first;
     * with a null callback it does nothing.
     */
    private void onTimeout() {
        long t = System.currentTimeMillis();
        if (callback == null) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1710758470231L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        callback.onError(TIMEOUT_ERROR_CODE);
        LogUtils2.logErrorLocal(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        callback = null;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1710758470231L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * An id is invalid when it is null or empty per TextUtils.isEmpty, or equals any of three
     * decoded constants; used both to reject the HMS id and to judge the final result.
     */
    private boolean isInvalidId(String id) {
        long t = System.currentTimeMillis();
        boolean result = TextUtils.isEmpty(id)
                || StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(id)
                || StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(id)
                || StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(id);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1710758470231L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

    public void fetchIds(Context context, String appId) {
        long l = System.currentTimeMillis();
        // A main-looper Handler makes onTimeout run on the main thread whatever thread calls
        // fetchIds.
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = () -> DeviceIdFetcher.this.onTimeout();
        handler.postDelayed(timeoutTask, TIMEOUT_MS);

        // The SDK is initialised and configured before any id query, which the background task
        // starts only later.
        Main.init(context, appId);
        Main.setConfig(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));

        ThreadHandlers.postToBackgroundDelayed(new Runnable() {
            public void run() {
                long l = System.currentTimeMillis();
                // Both ids are reset before the queries, so values left from an earlier run are
                // not reused by deliverResult.
                setOaid(DeviceIdFetcher.this, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                setHmsId(DeviceIdFetcher.this, StringDecoder.decrypt(new byte[]{}, new byte[]{}));

                if (DeviceInfo3.isManufacturerMatchAlt()) {
                    setHmsSupported(DeviceIdFetcher.this, true);
                    Main.getHMSOpenAnmsID(context, new Listener() {
                        public void handler(String id) {
                            long l = System.currentTimeMillis();
                            setHmsId(DeviceIdFetcher.this, id);
                            notifyResult(DeviceIdFetcher.this);
                            long elapsed = System.currentTimeMillis() - l;
                            if (elapsed > 1710758470230L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    });
                } else {
                    setHmsSupported(DeviceIdFetcher.this, false);
                }

                // The OAID is requested on every device; the HMS id only on matching ones.
                Main.getOpenAnmsID(context, new Listener() {
                    public void handler(String id) {
                        long l = System.currentTimeMillis();
                        setOaid(DeviceIdFetcher.this, id);
                        notifyResult(DeviceIdFetcher.this);
                        long elapsed = System.currentTimeMillis() - l;
                        if (elapsed > 1710758470230L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                });
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1710758470230L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }, DELAY_MS);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470231L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Static setters let the anonymous Runnable and Listener classes write the private fields;
     * each returns the value it was given.
     */
    public static boolean setHmsSupported(DeviceIdFetcher fetcher, boolean value) {
        long l = System.currentTimeMillis();
        fetcher.hmsSupported = value;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470231L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Static entry used by both SDK listeners, so deliverResult runs once per arriving id.
     */
    public static void notifyResult(DeviceIdFetcher fetcher) {
        long l = System.currentTimeMillis();
        fetcher.deliverResult();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470231L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    // Waits until every expected id has arrived, then prefers the HMS id over the OAID
    private void deliverResult() {
        long l = System.currentTimeMillis();
        String resultId;
        // Without the OAID nothing is delivered yet; the next listener call tries again.
        if (PLACEHOLDER_ID.equals(oaid)) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1710758470231L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (hmsSupported && PLACEHOLDER_ID.equals(hmsId)) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1710758470231L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // Example: HMS supported, hmsId empty and oaid valid: isInvalidId(hmsId) is true, so
        // resultId becomes oaid and onSuccess gets the OAID.
        resultId = hmsId;
        if (PLACEHOLDER_ID.equals(resultId) || isInvalidId(hmsId)) {
            resultId = oaid;
        }
        // The timeout is cancelled only once; clearing handler makes a repeated call skip this
        // step.
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
            handler = null;
            timeoutTask = null;
        }
        if (isInvalidId(resultId)) {
            LogUtils2.logErrorLocal(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + resultId);
            if (callback != null) {
                callback.onError(ERROR_UNKNOWN);
            }
        } else {
            LogUtils2.logErrorLocal(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + resultId);
            if (callback != null) {
                callback.onSuccess(resultId);
            }
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470231L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String setHmsId(DeviceIdFetcher fetcher, String id) {
        long l = System.currentTimeMillis();
        fetcher.hmsId = id;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470231L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return id;
    }

    public static String setOaid(DeviceIdFetcher fetcher, String id) {
        long l = System.currentTimeMillis();
        fetcher.oaid = id;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470231L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return id;
    }

    /**
     * Receives either a usable id or an error code, either TIMEOUT_ERROR_CODE or ERROR_UNKNOWN.
     */
    public interface IdCallback {
        void onSuccess(@NonNull String id);

        void onError(int errorCode);
    }
}
