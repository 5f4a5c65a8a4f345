package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A request's parameters by name: numbers and nested parameter sets. */
public class RequestParams {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putInt(String name, int value) {
        values.put(name, value);
    }

    public void putParams(String name, RequestParams params) {
        values.put(name, params);
    }
}
