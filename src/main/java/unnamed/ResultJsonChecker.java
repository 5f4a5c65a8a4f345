/*
 * Link in a handler chain that accepts content only when it parses as a JSON object and one named
 * field equals an expected string. Malformed JSON is caught, printed and rejected; the finally
 * block prints the elapsed time only past its threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class ResultJsonChecker extends ChainedHandler {

    @Override
    public boolean matchesSelf(Context context, String content) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject(content);
            String localAttr = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // optString returns an empty string for a missing field, so an absent field and an
            // empty one are both rejected.
            if (TextUtils.isEmpty(localAttr) || !localAttr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470222L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return false;
    }
}
