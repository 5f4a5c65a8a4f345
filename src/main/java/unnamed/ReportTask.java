/*
 * A Runnable that sends a single analytics event holding the timestamp and sequence given to its
 * constructor. run sends only when the timestamp is zero or more, and sendReport builds a JSON
 * payload, logs the values locally and hands the payload to the AnalyticsReporter singleton.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTask implements Runnable {

    /**
     * Both values are fixed at construction, so running the same task twice sends the same payload
     * each time.
     */
    private final long timestamp;
    private final int sequence;

    public ReportTask(long timestamp, int sequence) {
        this.timestamp = timestamp;
        this.sequence = sequence;
    }

    /**
     * A negative timestamp skips the report entirely; zero still sends.
     */
    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        if (timestamp >= 0) {
            sendReport();
        }
        long currentTime = System.currentTimeMillis();
        long n = currentTime - startTime;
        if (n > 1710758470240L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both puts come before the send, so if either throws JSONException nothing is sent and the
     * stack trace is printed instead.
     */
    private void sendReport() {
        long startTime = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sequence);

            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp +
                    StringDecoder.decode(new byte[]{}, new byte[]{})+ sequence);

            AnalyticsReporter.getInstance().sendNamedEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long currentTime = System.currentTimeMillis();
        long n = currentTime - startTime;
        if (n > 1710758470240L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
