/*
 * A single-method test that takes a string and a JSONObject and returns whether to accept them.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonPredicate {

    boolean accept(String s, JSONObject object);
}
