/*
 * Starts activities for a Context or Activity and turns launch failures into a boolean result
 * instead of an exception. startActivitySafely and startActivityForResultSafely are the catch
 * points: each catches any Exception from the launch, prints its stack trace and returns false.
 * openUri, openScheme and openBrowser build an Intent with FLAG_ACTIVITY_NEW_TASK and pass it to
 * startActivitySafely. openBrowser falls back to openScheme when its first launch fails.
 * launchPackage does its own catching around the package lookup and the launch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;

public class IntentLauncher {
    /**
     * True means startActivityForResult returned without throwing. A launch that throws, for
     * example because no activity matches the intent, is caught and yields false, so callers must
     * check the result rather than expect an exception.
     */
    public static boolean startActivityForResultSafely(Activity activity,
                                                       Intent intent,
                                                       int requestCode) {
        boolean result = true;
        try {
            activity.startActivityForResult(intent,
                    requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    // The formatted result is not used.
    public static void formatUrl(String url,
                                 String appId,
                                 boolean isNotch,
                                 boolean isInHomePage,
                                 boolean supportMultipleWindows,
                                 boolean orientation,
                                 boolean onFirstLaunch) {
        String template = StringDecoder.decode(new byte[]{},
                new byte[]{});
        try {
            template = String.format(template,
                    URLEncoder.encode(url,
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}
                            )),
                    appId,
                    Boolean.valueOf(isNotch),
                    Boolean.valueOf(isInHomePage),
                    Boolean.valueOf(supportMultipleWindows),
                    Boolean.valueOf(orientation),
                    Boolean.valueOf(onFirstLaunch));
        } catch (Exception e) {
        }
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        boolean result = true;
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Returns false without building an intent when context is null or uri is null or empty, since
     * TextUtils.isEmpty covers both cases. Otherwise the result is whatever startActivitySafely
     * reports.
     */
    public static boolean openUri(Context context, String uri) {
        boolean success = false;
        if (null != context
                && !TextUtils.isEmpty(uri)) {
            Uri uri1 = Uri.parse(uri);
            if (null != uri1) {
                Intent toLunchLink = new Intent(StringDecoder.decode(new byte[]{},
                        new byte[]{})
                        , uri1);
                // NEW_TASK is needed because context may be an Application or Service context,
                // where starting an activity without it throws. That throw would be caught in
                // startActivitySafely and turn into false.
                toLunchLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                success = startActivitySafely(context, toLunchLink);
            }
        }
        return success;
    }

    public static void decodeUnusedText() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void decodeUnusedLabel() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean openScheme(Context context, String scheme) {
        boolean success = false;
        if (null != context
                && !TextUtils.isEmpty(scheme)) {
            // The scheme argument is appended to the decoded prefix without encoding, so it must
            // already be valid as part of a URI.
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{},
                    new byte[]{}
            ) + scheme);
            Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                    new byte[]{})
                    , uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            success = startActivitySafely(context, intent);
        }
        return success;
    }

    public static void openBrowser(Context context) {
        String url = StringDecoder.decode(new byte[]{},
                new byte[]{});
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                Uri.parse(url));
        boolean success = IntentLauncher.startActivitySafely(context,
                intent);
        // A failed first launch, including one from a null context, falls through to openScheme,
        // which returns false at once for a null context, so this path never throws.
        if (!success) {
            IntentLauncher.openScheme(context,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Any exception, whether from a null context, the package lookup or the launch itself, is
     * caught and reported as false. True comes only when startActivity returned normally.
     */
    public static boolean launchPackage(Context context, String packageName) {
        boolean success = false;
        try {
            Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(packageName
                    );
            context.startActivity(launchIntent);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

}
