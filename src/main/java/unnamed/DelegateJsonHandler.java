/*
 * Wraps another JsonPredicate and passes each accept call through to it, treating a missing
 * delegate as a rejection.
 */
package unnamed;

import org.json.JSONObject;

public class DelegateJsonHandler implements JsonPredicate {
    private final JsonPredicate delegate;

    public DelegateJsonHandler(JsonPredicate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean accept(String data, JSONObject status) {
        long currentTimeMillis = System.currentTimeMillis();
        JsonPredicate delegate = this.delegate;
        // A null delegate yields false instead of throwing, so the wrapper may be built with null.
        boolean accepted = delegate != null && delegate.accept(data, status);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758469902L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return accepted;
    }
}
