/*
 * onAdEvent is overridden with a body that never reads its context, event name or ad JSON, so ad
 * events reaching this tracker change no state here.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class AdImpressionTracker extends ServiceBaseActivity {

    @Override
    public void onAdEvent(Context context, String event, JSONObject adInfo) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469907L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
