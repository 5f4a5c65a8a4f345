/*
 * Declares the calls a caller uses to load an ad into an activity, bind an Alipay account and post
 * a notification message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface AdLauncher extends AppContextProvider {

    void loadAd(Activity activity, String id, String type, AlipayCallback callback);

    void bindAlipayAccount(Activity activity, boolean requireVideo, AlipayBindCallback callback);

    void sendNotification(Context context, String message);
}
