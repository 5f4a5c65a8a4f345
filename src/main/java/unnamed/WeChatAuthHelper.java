/*
 * Wraps the Umeng UMShareAPI WeChat calls that remove authorization and fetch the user profile,
 * turning UMAuthListener callbacks into AdLoadListener calls. Completion maps to onAdLoaded,
 * errors map to onError with a message string, cancel maps to onCancel, and onStart is ignored.
 * Every callback checks the listener for null, so a caller can pass null and get no notification.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeChatAuthHelper {

    public static void deleteAuth(Activity activity, AdLoadListener listener) {
        // A successful deletion passes null to onAdLoaded, since removing authorization returns no
        // profile.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (listener != null) listener.onAdLoaded(null);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // The throwable and the action code are dropped; the listener gets only a fixed
                // message.
                if (listener != null) listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (listener != null) listener.onCancel();
            }
        });
    }

    public static void getUserInfo(Activity activity, AdLoadListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (listener != null) {
                    // A new WeChatProfile is built on each call; a key missing from the map leaves
                    // its field null, because Map.get returns null.
                    WeChatProfile adInfo4 = new WeChatProfile();
                    
                    // Copy the platform profile fields out of the result map
                    adInfo4.value1 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adInfo4.value2 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adInfo4.value3 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adInfo4.value4 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adInfo4.value5 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adInfo4.value6 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adInfo4.value7 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adInfo4.value8 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adInfo4.value9 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adInfo4.value10 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adInfo4.value11 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    
                    // The profile is delivered even when some or all of its fields are null.
                    listener.onAdLoaded(adInfo4);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // The message is built from fixed text, the action code, more fixed text and the
                // throwable's message, with an empty string used when t is null.
                if (listener != null) listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + action + StringDecoder.decode(new byte[]{}, new byte[]{}) + (t != null ? t.getMessage() : ""));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (listener != null) listener.onCancel();
            }
        });
    }
}
