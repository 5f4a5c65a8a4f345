/*
 * Obtains a device risk token ("black box") from the TDRisk SDK and hands it to callers who ask
 * for it, even before the SDK has produced one. init starts the SDK on a background thread, where
 * an asynchronous callback and a synchronous call each store a result pair and go through
 * dispatchResult, which answers waiting listeners on the main thread. fetchBlackBox answers a
 * listener at once from the stored pairs or persisted text, or queues it and schedules a delayed
 * fallback using the wait saved by saveFetchTime. Shared static state is the two pairs,
 * cachedToken, the listener list and the dispatched and initialized flags.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.zenbedex.mobrisk.TDRisk;
import cn.zenbedex.mobrisk.TDRiskCallback;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class BlackBoxManager {
    /**
     * Result of the synchronous TDRisk.getBlackBox() in init, tagged with SUCCESS_CODE;
     * loadCachedToken uses it only while freshBlackBoxPair is still null.
     */
    public static Pair<String, Integer> cachedBlackBoxPair;
    /**
     * Result of the asynchronous SDK callback, tagged with FAILURE_CODE; loadCachedToken prefers
     * it over cachedBlackBoxPair.
     */
    public static Pair<String, Integer> freshBlackBoxPair;
    public static final int SUCCESS_CODE = 1;
    public static final int FAILURE_CODE = 0;
    /**
     * Code passed to BlackBoxReporter.logState when listeners are answered, as opposed to the
     * pair's mode that loadCachedToken reports.
     */
    public static final int NO_ERROR_CODE = -1;
    /**
     * Last value handed to listeners and read back by getCachedToken; it can be an empty string
     * when the delayed fallback found nothing.
     */
    private static String cachedToken;
    /**
     * Baseline for every elapsed-time report; it is set at class load and reset by init, so
     * reports measure from the latest init.
     */
    public static long initTimeMillis = SystemClock.elapsedRealtime();
    /**
     * Listeners waiting for a token. It is copy-on-write so the main-thread loops can iterate
     * while fetchBlackBox adds from other threads, and it is cleared after each batch is answered.
     */
    private static final List<ResultListener> pendingListeners = new CopyOnWriteArrayList<>();
    /**
     * Set once the waiting batch has been answered, so dispatchResult and the delayed fallback do
     * not both answer it; fetchBlackBox resets it on every request.
     */
    private static final AtomicBoolean callbacksDispatched = new AtomicBoolean(false);
    /**
     * Set by the first dispatchResult to run on the main thread, so BlackBoxReporter.logValues is
     * reported once per process.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Must run before the stored pairs can fill. fetchBlackBox calls made earlier either get the
     * persisted text or wait in pendingListeners.
     */
    public static void init(Context context) {
        long st = System.currentTimeMillis();
        LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        initTimeMillis = SystemClock.elapsedRealtime();
        // The options turn off the installed-package list and sensor collection and set the
        // country to TDRisk.COUNTRY_CN.
        TDRisk.Builder options = new TDRisk.Builder()
                .partnerCode(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .country(TDRisk.COUNTRY_CN)
                .disableInstallPackageList()
                .disableSensor();
        // The SDK work runs off the caller's thread, so init returns right after posting it.
        ThreadHandlers.postToBackground(() -> {
            long st1 = System.currentTimeMillis();
            try {
                // A failed initialisation is logged, and toasted when AppBootstrap.isDebugConfig()
                // is true, but both token requests below still run.
                TDRisk.initWithOptions(context, options);
            } catch (Exception e) {
                if (AppBootstrap.isDebugConfig()) {
                    ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
            // This is the asynchronous path. The callback may arrive before or after the
            // synchronous call below, and whichever dispatch reaches the main thread first with
            // listeners waiting answers them.
            TDRisk.getBlackBox(new TDRiskCallback() {
                @Override
                public void onEvent(String result) {
                    long st2 = System.currentTimeMillis();
                    LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - initTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                    freshBlackBoxPair = new Pair<>(result, FAILURE_CODE);
                    deliverResult(result, FAILURE_CODE, initTimeMillis);
                    // Only a non-empty token is persisted, so an empty callback result keeps any
                    // earlier stored text.
                    if (!TextUtils.isEmpty(result)) {
                        MmkvStorage.saveText(result);
                    }
                    // The token is also posted through ApiClient7, even when it is empty.
                    new ApiClient7(context).postJson(result, null,null);
                    long s2 = System.currentTimeMillis() - st2;
                    if (s2 > 1710758470314L) {
                        System.out.println(s2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            try {
                // This is the synchronous path. An exception here leaves cachedBlackBoxPair
                // unchanged and skips its dispatch.
                String blackBoxResult = TDRisk.getBlackBox();
                LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - initTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBoxResult);
                cachedBlackBoxPair = new Pair<>(blackBoxResult, SUCCESS_CODE);
                dispatchResult(blackBoxResult, SUCCESS_CODE, initTimeMillis);

            } catch (Exception e) {
                e.printStackTrace();
            }
            long s1 = System.currentTimeMillis() - st1;
            // The elapsed-time print fires only when the duration exceeds the fixed constant.
            if (s1 > 1710758470314L) {
                System.out.println(s1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long s = System.currentTimeMillis() - st;
        if (s > 1710758470314L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs its work on the main thread, so listener calls and flag changes happen there. Listeners
     * are answered only for a non-empty result, with someone waiting and no earlier answer; for
     * example, an empty SDK result leaves queued listeners to the delayed fallback.
     */
    private static void dispatchResult(String result, int mode, long startTime) {
        long st = System.currentTimeMillis();
        ThreadHandlers.postToMainThread(() -> {
            long st1 = System.currentTimeMillis();
            if (!TextUtils.isEmpty(result) && pendingListeners.size() > 0 && !callbacksDispatched.get()) {
                callbacksDispatched.set(true);
                cachedToken = result;
                for (ResultListener listener : pendingListeners) {
                    listener.onResult(result);
                }
                pendingListeners.clear();
                BlackBoxReporter.logState(!TextUtils.isEmpty(result), NO_ERROR_CODE, SystemClock.elapsedRealtime() - startTime);
                LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{}) + mode);
            }
            // After the first call on the main thread, later calls stop here. Only the first
            // reports logValues, with the mode of whichever result came first (0 for the callback,
            // 1 for the synchronous call).
            if (initialized.get()) {
                long s = System.currentTimeMillis() - st1;
                if (s > 1710758470314L) {
                    System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            initialized.set(true);
            BlackBoxReporter.logValues(false, SystemClock.elapsedRealtime() - startTime, mode);
            long s = System.currentTimeMillis() - st1;
            if (s > 1710758470314L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long s = System.currentTimeMillis() - st;
        if (s > 1710758470314L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until some listener has been answered.
     */
    public static String getCachedToken() {
        long st = System.currentTimeMillis();
        String result = cachedToken;
        long s = System.currentTimeMillis() - st;
        if (s > 1710758470314L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Answers the listener either immediately or after a wait. Sources are tried in order:
     * freshBlackBoxPair, then cachedBlackBoxPair, then the persisted text if its timestamp is
     * under seven days old.
     */
    public static void fetchBlackBox(ResultListener listener) {
        long st = System.currentTimeMillis();
        LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + listener);
        // Each request reopens dispatching so that a new batch can be answered.
        callbacksDispatched.set(false);
        if (listener == null) {
            // A null listener only recomputes the flag. The flag stays false while listeners are
            // queued, so their pending answer is not blocked.
            callbacksDispatched.set(pendingListeners.isEmpty());
            long s = System.currentTimeMillis() - st;
            if (s > 1710758470314L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String blackBox = loadCachedToken();
        if (TextUtils.isEmpty(blackBox)) {
            // fall back to the stored value if it is less than seven days old
            long timestamp = MmkvStorage.getTimestamp();
            long rangeMillis = System.currentTimeMillis() - timestamp;
            // For example, a timestamp three days old gives 259,200,000 ms, which is under the
            // limit, so the stored text is used; eight days gives 691,200,000 ms and the text is
            // ignored.
            if (rangeMillis < 604800000L) {
                blackBox = MmkvStorage.getText();
                LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBox);
            } else {
                LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // The wait in milliseconds, read with MmkvStorage.getNumber; saveFetchTime writes through
        // MmkvStorage.saveNumber. A value of 0 means no waiting.
        long cachedTimeout = MmkvStorage.getNumber();
        LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedTimeout);
        // With a stored wait of 3000, an empty token queues the listener and answers it 3000 ms
        // later, unless dispatchResult serves the batch first.
        if (TextUtils.isEmpty(blackBox) && cachedTimeout != 0) {
            // wait for the SDK result; after the timeout answer the listeners with whatever is available
            pendingListeners.add(listener);
            ThreadHandlers.postToBackgroundDelayed(() -> {
                long st1 = System.currentTimeMillis();
                // Stops if dispatchResult already answered the batch or the list is empty.
                if (callbacksDispatched.get() || pendingListeners.size() < 1) {
                    long s = System.currentTimeMillis() - st1;
                    if (s > 1710758470314L) {
                        System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                ThreadHandlers.postToMainThread(() -> {
                    long st2 = System.currentTimeMillis();
                    callbacksDispatched.set(true);
                    // Rereads the pairs when the wait ends, so a result stored during the wait is
                    // used. Otherwise listeners receive an empty string, and the persisted text is
                    // not consulted here.
                    String cachedData = loadCachedToken();
                    cachedToken = cachedData;
                    for (ResultListener cachedListener : pendingListeners) {
                        cachedListener.onResult(cachedData);
                    }
                    LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedData + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingListeners.size());
                    pendingListeners.clear();
                    BlackBoxReporter.logState(!TextUtils.isEmpty(cachedData), NO_ERROR_CODE, SystemClock.elapsedRealtime() - initTimeMillis);
                    long s2 = System.currentTimeMillis() - st2;
                    if (s2 > 1710758470314L) {
                        System.out.println(s2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                long s = System.currentTimeMillis() - st1;
                if (s > 1710758470314L) {
                    System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, cachedTimeout);
        } else {
            // Answers directly when a token was found or no wait is set; with a wait of 0 and
            // nothing found, the listener still gets blackBox. The flag stays false while other
            // listeners are queued, so their fallback still fires.
            callbacksDispatched.set(pendingListeners.isEmpty());
            cachedToken = blackBox;
            listener.onResult(blackBox);
            BlackBoxReporter.logState(!TextUtils.isEmpty(blackBox), NO_ERROR_CODE, SystemClock.elapsedRealtime() - initTimeMillis);
            LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBox);
        }
        long s = System.currentTimeMillis() - st;
        if (s > 1710758470314L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite the method name, fetchBlackBox reads this stored value back through
     * MmkvStorage.getNumber and uses it as its delay in milliseconds.
     */
    public static void saveFetchTime(long timestamp) {
        long st = System.currentTimeMillis();
        LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp);
        MmkvStorage.saveNumber(timestamp);
        long s = System.currentTimeMillis() - st;
        if (s > 1710758470314L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry to dispatchResult, used by the SDK callback in init.
     */
    public static void deliverResult(String result, int mode, long startTime) {
        long st = System.currentTimeMillis();
        dispatchResult(result, mode, startTime);
        long s = System.currentTimeMillis() - st;
        if (s > 1710758470314L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True once the current batch has been answered, or when fetchBlackBox answered directly and
     * nothing was left queued.
     */
    public static boolean isDispatched() {
        long st = System.currentTimeMillis();
        boolean dispatched = callbacksDispatched.get();
        long s = System.currentTimeMillis() - st;
        if (s > 1710758470314L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dispatched;
    }

    /**
     * Prefers the callback pair over the synchronous one and reports logState with that pair's
     * mode each time it returns one. Returns an empty string when neither pair is set.
     */
    private static String loadCachedToken() {
        long st = System.currentTimeMillis();
        if (freshBlackBoxPair != null) {
            BlackBoxReporter.logState(true, (Integer) freshBlackBoxPair.second, SystemClock.elapsedRealtime() - initTimeMillis);
            String result = freshBlackBoxPair.first;
            long s = System.currentTimeMillis() - st;
            if (s > 1710758470314L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (cachedBlackBoxPair != null) {
            BlackBoxReporter.logState(true, (Integer) cachedBlackBoxPair.second, SystemClock.elapsedRealtime() - initTimeMillis);
            String result = cachedBlackBoxPair.first;
            long s = System.currentTimeMillis() - st;
            if (s > 1710758470314L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long s = System.currentTimeMillis() - st;
        if (s > 1710758470314L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Called from the main thread when a batch is answered, and on the caller's thread when
     * fetchBlackBox answers directly.
     */
    public interface ResultListener {
        void onResult(String blackBox);
    }
}
