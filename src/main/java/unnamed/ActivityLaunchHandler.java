/*
 * Handles one step of a handler chain. It parses the input string as a JSON object, reads one
 * field, and compares it with an expected value. On a match it starts the configured home activity
 * and reports the input as handled. A parse error or any other mismatch returns false, so the
 * input is left for other handlers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 启动 Activity Chain Handler
 */
public class ActivityLaunchHandler extends ChainedHandler {
    @Override
    public boolean matchesSelf(final Context context, final String value) {
        long start = System.currentTimeMillis();

        try {
            final JSONObject object = new JSONObject(value);
            final String action = object.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                if (AppBootstrap.getConfigProvider() != null && AppBootstrap.getConfigProvider().getHomeActivity() != null) {
                    final Intent launchIntent = new Intent(context, AppBootstrap.getConfigProvider().getHomeActivity());
                    // The context passed in may not be an Activity, and starting an activity from
                    // a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                }

                long cost = System.currentTimeMillis() - start;
                if (cost > 1710758470222L) {
                    System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }

                // A match returns true even when no config provider or home activity is set, so
                // the input is consumed without launching anything.
                return true;
            }
        } catch (Exception ignored) {
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470222L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }


        return false;
    }
}
