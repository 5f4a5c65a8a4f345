/*
 * Sends analytics reports and fires event requests on top of BaseRequest, using the appContext and
 * createNetworkHelper that BaseRequest supplies. sendAsync hands work to BackgroundExecutor; the
 * task goes through sendTimedReport into sendReport, which forwards the tag and payload to the
 * AnalyticsTracker instance for the app context. trackEvent instead builds a network request and
 * executes it.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class JsonEventReporter extends BaseRequest {

    public JsonEventReporter(Context context) {
        super(context);
    }

    /**
     * Runs on the background task, so the timing here covers the report call on that thread rather
     * than on the caller's thread.
     */
    private void sendTimedReport(String tag, JSONObject payload) {
        long start = System.currentTimeMillis();
        sendReport(tag, payload);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns as soon as the task is handed to BackgroundExecutor, so the measured time covers
     * only scheduling, not the report itself. The lambda captures tag and payload unchanged.
     */
    public void sendAsync(final String tag, final JSONObject payload) {
        long start = System.currentTimeMillis();
        BackgroundExecutor.runInBackground(() -> {
            sendTimedReport(tag, payload);
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendReport(String tag, JSONObject payload) {
        long start = System.currentTimeMillis();
        AnalyticsTracker.getInstance(this.appContext).report(tag, payload);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a fixed decoded string, the same for every instance.
     */
    @Override
    public String getRequestKey() {
        long start = System.currentTimeMillis();
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * eventName is passed to setUrl, with cache mode 0 and a null body. The success listener only
     * writes a local log line, with a null first argument and a decoded message, timed like the
     * other methods.
     */
    public void trackEvent(String eventName) {
        long start = System.currentTimeMillis();
        this.createNetworkHelper()
            .setUrl(eventName)
            .setCacheMode(0)
            .setBody(null)
            .setSuccessListener(response -> {
                long inner = System.currentTimeMillis();
                LogUtils2.logInfoLocal(
                    null,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                long innerElapsed = System.currentTimeMillis() - inner;
                if (innerElapsed > 1710758469893L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).build().execute();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
