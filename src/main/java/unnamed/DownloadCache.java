/*
 * Downloads a file per key over HTTP into a location chosen by the store, and avoids repeat work
 * for the same key. fetch returns an already stored file at once, otherwise starts one download
 * per key and reports the saved path or an error. refresh deletes the stored file and downloads it
 * again, but at most once per key every five minutes. Both paths share the inFlight set: a key is
 * added before download and removed in both completion callbacks, so later calls for that key are
 * ignored until the download ends.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class DownloadCache {

    /**
     * Keys whose download is running. It is synchronized because keys are removed from OkHttp
     * callback threads while fetch and refresh add them on the caller's thread.
     */
    private final Set<String> inFlight;
    private final AdStrategyCache store;
    /**
     * Start time in milliseconds of the last refresh per key. Only refresh reads or writes it, so
     * fetch is never throttled.
     */
    private final Map<String, Long> lastAttempt;
    /**
     * Minimum gap between two refreshes of the same key: 300000 ms, which is five minutes.
     */
    public static final int EXPIRY_MS = 300000;

    /**
     * Static accessor the anonymous callbacks use to reach the store field of the enclosing
     * instance.
     */
    public static AdStrategyCache getStore(DownloadCache d) {
        long executionTracker = System.currentTimeMillis();
        AdStrategyCache adStrategyCache = d.store;
        long duration = System.currentTimeMillis() - executionTracker;
        if (duration > 1710758469999L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStrategyCache;
    }

    /**
     * Enqueues a GET request and returns at once. The callback runs later on an OkHttp thread, and
     * only after the body has been fully written and the file closed.
     */
    private void download(String key, String url, ResultCallback2<String> callback) {
        long executionTracker = System.currentTimeMillis();
        Request req = new Request.Builder().url(url).build();
        ApiRequester2.getClient().newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                long executionTracker = System.currentTimeMillis();
                // Network-level failure: no file is written and only the exception message is
                // passed on.
                if (callback != null) callback.onError(e.getMessage());
                long duration = System.currentTimeMillis() - executionTracker;
                if (duration > 1710758469998L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final long executionTracker = System.currentTimeMillis();
                // The target file comes from the store for this key. Okio.sink(file) overwrites
                // any existing content.
                File file = getStore(DownloadCache.this).getStrategyFile(key);
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsolutePath());
                BufferedSink sink = null;
                boolean success = false;
                String error = null;
                try {
                    // A non-2xx status is turned into an exception whose message is the code. For
                    // example, a 404 sets error to "404", and that text ends up in the onError
                    // message.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException(String.valueOf(response.code()));
                    }
                    sink = Okio.buffer(Okio.sink(file));
                    sink.writeAll(response.body().source());
                    // Closing here flushes the buffer before success is set. The finally block
                    // only matters when writeAll or the status check throws before this line.
                    sink.close();
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    error = e.getMessage();
                } finally {
                    if (sink != null) sink.close();
                }

                // The callback is optional. A failure message is built from a prefix plus the
                // caught message.
                if (callback != null) {
                    if (success) callback.onSuccess(file.getAbsolutePath());
                    else callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                }
                long duration = System.currentTimeMillis() - executionTracker;
                if (duration > 1710758469998L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long duration = System.currentTimeMillis() - executionTracker;
        if (duration > 1710758469999L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor the anonymous callbacks use to reach inFlight.
     */
    public static Set getInFlight(DownloadCache d) {
        long executionTracker = System.currentTimeMillis();
        Set set = d.inFlight;
        long duration = System.currentTimeMillis() - executionTracker;
        if (duration > 1710758469999L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * Has three outcomes: a stored file is reported at once, a key already downloading is dropped,
     * and otherwise a new download is started.
     */
    public void fetch(final String key, String url, final ResultCallback2<String> callback) {
        long executionTracker = System.currentTimeMillis();
        File existing = store.findStrategyFile(key);
        // Cache hit: the callback is invoked directly on the caller's thread, with no null check,
        // before any network work.
        if (existing != null) {
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onSuccess(existing.getAbsolutePath());
            long duration = System.currentTimeMillis() - executionTracker;
            if (duration > 1710758469999L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A duplicate request returns without ever calling its callback. Only the caller that
        // started the download is notified.
        if (inFlight.contains(key)) {
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - executionTracker;
            if (duration > 1710758469999L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        inFlight.add(key);
        download(key, url, new ResultCallback2<String>() {
            @Override
            public void onSuccess(String path) {
                long executionTracker = System.currentTimeMillis();
                // The key is cleared before the caller is notified, so a fetch made from inside
                // the callback can start a new download.
                getInFlight(DownloadCache.this).remove(key);
                if (callback != null) callback.onSuccess(path);
                long duration = System.currentTimeMillis() - executionTracker;
                if (duration > 1710758469998L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String msg) {
                long executionTracker = System.currentTimeMillis();
                getInFlight(DownloadCache.this).remove(key);
                if (callback != null) callback.onError(msg);
                long duration = System.currentTimeMillis() - executionTracker;
                if (duration > 1710758469998L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long duration = System.currentTimeMillis() - executionTracker;
        if (duration > 1710758469999L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public DownloadCache(AdStrategyCache store) {
        this.store = store;
        this.inFlight = Collections.synchronizedSet(new HashSet<>());
        this.lastAttempt = new HashMap<>();
    }

    /**
     * Forces a fresh download of a key without reporting the result. It is skipped while that key
     * is in flight or was refreshed less than EXPIRY_MS ago.
     */
    public void refresh(final String key, String url) {
        long executionTracker = System.currentTimeMillis();
        if (inFlight.contains(key)) {
            long duration = System.currentTimeMillis() - executionTracker;
            if (duration > 1710758469999L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Long lastTime = lastAttempt.get(key);
        // A key never refreshed uses 0, so elapsed is the whole current epoch time and passes the
        // check. Example: a refresh at t=1000000 followed by a call at t=1200000 gives 200000,
        // which is less than 300000, so the call returns.
        long elapsed = System.currentTimeMillis() - (lastTime != null ? lastTime : 0);
        if (elapsed < EXPIRY_MS) {
            long duration = System.currentTimeMillis() - executionTracker;
            if (duration > 1710758469999L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The time is recorded before the download, so a failed attempt also blocks retries for
        // five minutes.
        lastAttempt.put(key, System.currentTimeMillis());
        inFlight.add(key);
        // The old file is deleted before downloading. A fetch during the download finds no file
        // and the key in flight, so it returns silently. If the download fails, no file remains.
        File oldFile = store.findStrategyFile(key);
        if (oldFile != null) store.deleteFile(oldFile);
        // Both callbacks only release the key. Success or failure is not reported anywhere.
        download(key, url, new ResultCallback2<String>() {
            @Override
            public void onSuccess(String path) {
                long executionTracker = System.currentTimeMillis();
                getInFlight(DownloadCache.this).remove(key);
                long duration = System.currentTimeMillis() - executionTracker;
                if (duration > 1710758469998L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String msg) {
                long executionTracker = System.currentTimeMillis();
                getInFlight(DownloadCache.this).remove(key);
                long duration = System.currentTimeMillis() - executionTracker;
                if (duration > 1710758469998L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long duration = System.currentTimeMillis() - executionTracker;
        if (duration > 1710758469999L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
