package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.Iterator;

import org.json.JSONObject;

/** Hands a push message (a JSON action) down the chain of action handlers, and puts a message's values on an intent. */
public class PushMessageHelper {

    public static void dispatchMessage(Context context, String message) {
        ChainedHandler chain = new ActivityLaunchHandler();
        ChainedHandler web = new WebViewActionHandler();
        chain.setNext(web);
        web.setNext(new ResultJsonChecker());
        chain.isAllowed(context, message);
    }

    public static void putJsonExtra(Intent intent, JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            intent.putExtra(key, json.optString(key));
        }
    }

    public static void putExtras(Intent intent, String key, String value) {
        intent.putExtra(key, value);
    }
}
