/*
 * Fetches a boolean result from a JSON POST, keeps it in memory, and hands the stored value to
 * later callers until the UTC day changes. initialize clears all three cache fields and then sends
 * a device report. setResultCallback either answers from the cache or sends a request through
 * JsonApiClient. A successful response goes to handleResponse, which fills the cache and notifies
 * the callback. A request error reports false and leaves the cache untouched, so the next call
 * asks again.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class ConsentStatusChecker implements SdkInitializer {
    /**
     * Stays null until handleResponse runs and is set back to null by initialize, which is why the
     * cache check tests it as well as the flag.
     */
    private Boolean cachedConsent;//缓存的结果
    /**
     * Zero means nothing was fetched since the last initialize; the cache check rejects zero
     * before comparing days.
     */
    private long fetchTimeMillis = 0;
    private boolean fetched = false;//标志位，是否已经获取过结果

    @Override
    public void initialize(Context context) {
        long MethodMethodMethodMethodMethodStart = System.currentTimeMillis();
        // The reset runs before the report is sent, so a value cached before re-initialization is
        // never handed out afterwards.
        fetched = false;
        fetchTimeMillis = 0;
        cachedConsent = null;

        SignatureVerifier.sendDeviceReport(context);

        long MethodMethodMethodMethodMethodEnd = System.currentTimeMillis();
        if (MethodMethodMethodMethodMethodEnd - MethodMethodMethodMethodMethodStart > 1710758470454L) {
            long MethodMethodMethodMethodMethodTimeCost =
                MethodMethodMethodMethodMethodEnd - MethodMethodMethodMethodMethodStart;
            System.out.println(MethodMethodMethodMethodMethodTimeCost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        }
    }

    @Override
    public void setResultCallback(ResultCallback4<Boolean> callback) {
        long MethodMethodMethodMethodSetResultCallbackStart = System.currentTimeMillis();
        // Every condition must hold to answer from the cache. For example, a value fetched at
        // 23:59 UTC and asked for at 00:01 the next day fails isSameDay and triggers a new
        // request. With a null callback this branch does not return, so a request is still sent
        // and its result refreshes the cache.
        if (fetched && cachedConsent != null && fetchTimeMillis > 0 && isSameDay(fetchTimeMillis)) {
            if (callback != null) {
                callback.onSuccess(cachedConsent);
                long MethodMethodMethodMethodSetResultCallbackEnd = System.currentTimeMillis();
                if (MethodMethodMethodMethodSetResultCallbackEnd - MethodMethodMethodMethodSetResultCallbackStart
                    > 1710758470454L) {
                    long MethodMethodMethodMethodSetResultCallbackTimeCost =
                        MethodMethodMethodMethodSetResultCallbackEnd - MethodMethodMethodMethodSetResultCallbackStart;
                    System.out.println(MethodMethodMethodMethodSetResultCallbackTimeCost
                        + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                }
                return;
            }
        }

        // Success goes to handleResponse. The error lambda only reports false and writes no cache
        // field, so a failed request is never cached.
        new JsonApiClient(AppBootstrap.getAppContext()).postJson(json -> {
            handleResponse(callback, json);
        }, error -> {
            long MethodMethodMethodMethodLambdaErrorStart = System.currentTimeMillis();
            if (callback != null) {
                callback.onSuccess(false);
            }
            long MethodMethodMethodMethodLambdaErrorEnd = System.currentTimeMillis();
            if (MethodMethodMethodMethodLambdaErrorEnd - MethodMethodMethodMethodLambdaErrorStart > 1710758470454L) {
                long MethodMethodMethodMethodLambdaErrorTimeCost =
                    MethodMethodMethodMethodLambdaErrorEnd - MethodMethodMethodMethodLambdaErrorStart;
                System.out.println(MethodMethodMethodMethodLambdaErrorTimeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            }
        });

        long MethodMethodMethodMethodSetResultCallbackEnd = System.currentTimeMillis();
        if (MethodMethodMethodMethodSetResultCallbackEnd - MethodMethodMethodMethodSetResultCallbackStart
            > 1710758470454L) {
            long MethodMethodMethodMethodSetResultCallbackTimeCost =
                MethodMethodMethodMethodSetResultCallbackEnd - MethodMethodMethodMethodSetResultCallbackStart;
            System.out.println(MethodMethodMethodMethodSetResultCallbackTimeCost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        }
    }

    private void handleResponse(ResultCallback4<Boolean> callback, JSONObject json) {
        long MethodMethodMethodHandleResponseStart = System.currentTimeMillis();
        // The result is true only when the key is present and optBoolean reads it as true; a
        // missing key or an unconvertible value both give false.
        boolean value = json.has(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        )) && json.optBoolean(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), false);
        // The fields are written before the callback runs, so a callback that calls
        // setResultCallback again is answered from the cache.
        fetched = true;
        fetchTimeMillis = System.currentTimeMillis();
        cachedConsent = value;
        if (callback != null) {
            callback.onSuccess(value);
        }
        long MethodMethodMethodHandleResponseEnd = System.currentTimeMillis();
        if (MethodMethodMethodHandleResponseEnd - MethodMethodMethodHandleResponseStart > 1710758470454L) {
            long MethodMethodMethodHandleResponseTimeCost =
                MethodMethodMethodHandleResponseEnd - MethodMethodMethodHandleResponseStart;
            System.out.println(MethodMethodMethodHandleResponseTimeCost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        }
    }

    // 按UTC自然日比较
    private boolean isSameDay(long time) {
        long MethodMethodMethodIsSameDayStart = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis();
        // Subtracting the remainder truncates each time to the start of its UTC day. For example,
        // time 90,000,000 becomes 86,400,000, and now 172,000,000 minus 85,600,000 also becomes
        // 86,400,000, so both fall on the same day.
        boolean sameDay = currentTimeMillis - (currentTimeMillis % 86400000)
            == time - (time % 86400000);
        long MethodMethodMethodIsSameDayEnd = System.currentTimeMillis();
        if (MethodMethodMethodIsSameDayEnd - MethodMethodMethodIsSameDayStart > 1710758470454L) {
            long MethodMethodMethodIsSameDayTimeCost =
                MethodMethodMethodIsSameDayEnd - MethodMethodMethodIsSameDayStart;
            System.out.println(MethodMethodMethodIsSameDayTimeCost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        }
        return sameDay;
    }
}
