package unnamed;

import org.json.JSONObject;

/**
 * An event sink: takes one named event, and sends what it holds on flush.
 */
public interface EventReporter2 {

    void report(String eventName, JSONObject properties);

    void flush();
}
