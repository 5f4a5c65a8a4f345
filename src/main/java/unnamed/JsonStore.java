/*
 * Keeps one JSON object as a string under a single preferences key; getJson parses it afresh on
 * each call, and setJson overwrites the whole value.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The analytics' common properties: one JSON object persisted across starts.
 */
public class JsonStore {

    private static final String KEY = "analytics_properties";

    /**
     * A missing key reads as "{}", so the result is an empty object; text that fails to parse also
     * gives an empty object instead of an exception.
     */
    public JSONObject getJson() {
        try {
            return new JSONObject(DefaultPreferences.getInstance(AppHelper.getApplication()).getString(KEY, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void setJson(JSONObject json) {
        DefaultPreferences store = DefaultPreferences.getInstance(AppHelper.getApplication());
        store.putString(KEY, json.toString());
        store.apply();
    }
}
