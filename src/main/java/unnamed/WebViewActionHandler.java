/*
 * Handles one kind of pushed message by opening YGSdkWebActivity. matchesSelf parses the message
 * as JSON and reads an action string and a params object. If the action is empty, differs from the
 * expected value, or params is missing, it returns false and starts nothing. Otherwise it copies
 * many params fields into Intent extras, with typed defaults for missing keys. It also passes the
 * whole params object and one key value to PushMessageHelper, starts the activity in a new task
 * and returns true. Any exception, such as malformed JSON or a failed launch, prints a stack trace
 * and returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.pack.activity.YGSdkWebActivity;

import org.json.JSONObject;

public class WebViewActionHandler
  extends ChainedHandler
{
  @Override
  public boolean matchesSelf(Context context, String message)
  {
    long startTime = System.currentTimeMillis();
    try
    {
      // The JSONObject constructor throws on text that is not a JSON object, and the catch at the
      // end turns that into false.
      JSONObject json = new JSONObject(message);
      String action = json.optString(StringDecoder.decrypt(new byte[] {}, new byte[] {}));
      JSONObject params = json.optJSONObject(StringDecoder.decrypt(new byte[] {}, new byte[] {}));
      // optJSONObject returns null when the key is missing or holds a non-object, so such messages
      // are rejected here as well.
      if ((TextUtils.isEmpty(action)) || (!action.equals(StringDecoder.decrypt(new byte[] {}, new byte[] {}))) || (params == null)) {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470222L) {
          System.out.println(elapsed + StringDecoder.decrypt(new byte[] {}, new byte[] {}));
        }
        return false;
      }
      // optInt yields 0 for a missing or non-numeric key, so this extra is always present.
      int intExtra = params.optInt(StringDecoder.decrypt(new byte[] {}, new byte[] {}));
      Intent intent = new Intent();
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), intExtra);
      // A missing string key still produces an extra, holding optString's fallback instead of
      // null.
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optString(StringDecoder.decrypt(new byte[] {}, new byte[] {})));
      // This value is kept in a local because it is written three times: here, again near the end,
      // and through PushMessageHelper.putExtras.
      String mainExtra = params.optString(StringDecoder.decrypt(new byte[] {}, new byte[] {}));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), mainExtra);
      // Each boolean read passes an explicit fallback, true or false, so a missing or non-boolean
      // key still gives the activity a definite value.
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optBoolean(StringDecoder.decrypt(new byte[] {}, new byte[] {}), true));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optBoolean(StringDecoder.decrypt(new byte[] {}, new byte[] {}), false));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optBoolean(StringDecoder.decrypt(new byte[] {}, new byte[] {}), false));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optString(StringDecoder.decrypt(new byte[] {}, new byte[] {})));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optBoolean(StringDecoder.decrypt(new byte[] {}, new byte[] {}), false));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optBoolean(StringDecoder.decrypt(new byte[] {}, new byte[] {}), false));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optBoolean(StringDecoder.decrypt(new byte[] {}, new byte[] {}), false));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optBoolean(StringDecoder.decrypt(new byte[] {}, new byte[] {}), true));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optString(StringDecoder.decrypt(new byte[] {}, new byte[] {})));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optBoolean(StringDecoder.decrypt(new byte[] {}, new byte[] {}), false));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optString(StringDecoder.decrypt(new byte[] {}, new byte[] {})));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optString(StringDecoder.decrypt(new byte[] {}, new byte[] {})));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optString(StringDecoder.decrypt(new byte[] {}, new byte[] {})));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optString(StringDecoder.decrypt(new byte[] {}, new byte[] {})));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optString(StringDecoder.decrypt(new byte[] {}, new byte[] {})));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optString(StringDecoder.decrypt(new byte[] {}, new byte[] {})));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optBoolean(StringDecoder.decrypt(new byte[] {}, new byte[] {}), true));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optBoolean(StringDecoder.decrypt(new byte[] {}, new byte[] {}), true));
      // These two values are read first and written together just below, next to the repeat of
      // mainExtra.
      String firstExtra = params.optString(StringDecoder.decrypt(new byte[] {}, new byte[] {}));
      String secondExtra = params.optString(StringDecoder.decrypt(new byte[] {}, new byte[] {}));
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), firstExtra);
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), secondExtra);
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), mainExtra);
      // FLAG_ACTIVITY_NEW_TASK
      intent.setFlags(268435456);
      // The one-argument optBoolean falls back to false.
      intent.putExtra(StringDecoder.decrypt(new byte[] {}, new byte[] {}), params.optBoolean(StringDecoder.decrypt(new byte[] {}, new byte[] {})));
      // PushMessageHelper receives the whole params object after the individual extras are set, in
      // addition to them.
      PushMessageHelper.putJsonExtra(intent, params);
      PushMessageHelper.putExtras(intent, StringDecoder.decrypt(new byte[] {}, new byte[] {}), mainExtra);
      // Sets an explicit target, so only YGSdkWebActivity can receive this intent.
      intent.setClass(context, YGSdkWebActivity.class);
      // A launch failure, for example an undeclared activity, throws here, so the method returns
      // false instead of true.
      context.startActivity(intent);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1710758470222L) {
        System.out.println(elapsed + StringDecoder.decrypt(new byte[] {}, new byte[] {}));
      }
      return true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1710758470222L) {
      System.out.println(elapsed + StringDecoder.decrypt(new byte[] {}, new byte[] {}));
    }
    return false;
  }
}
