package unnamed;

import org.json.JSONObject;

/**
 * An event sink: takes one named event, and sends what it holds on flush.
 */
public interface EventSink {

    void report(String eventName, JSONObject properties);

    void flush();
}
